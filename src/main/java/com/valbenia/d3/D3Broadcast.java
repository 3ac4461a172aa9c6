package com.valbenia.d3;

import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;

import java.util.List;
import java.util.Locale;

/**
 * A handler for broadcasting a version from the Master to Slaves.
 *
 * @see D3Engine
 */
public interface D3Broadcast {

   /**
    * Get the version on which this broadcast applies.
    * 
    * @return the target version key
    */
   public VersionKey getVersionKey();

   /**
    * Get the distribution modes used for this broadcast.
    *
    * @return the delivery modes
    * @see #getDeliveryStatus(DeliveryMode) 
    */
   public List getDeliveryModes();

   /**
    * Get the status of delivery for all distribution modes involved in this broadcast.
    * 
    * @return the status of the broadcast
    */
   public Status getDeliveryStatus();

   /**
    * Get the status of delivery used for the given distribution mode in this broadcast.
    *
    * @param deliveryMode
    *    the distribution mode
    * @return the status of the distribution 
    */
   public Status getDeliveryStatus(DeliveryMode deliveryMode);

   /**
    * Indicates if this broadcast is a full resynchronization.
    */
   public boolean isFullResync();


   /**
    * Indicate the broadcast status.
    *
    * @see D3Broadcast#getDeliveryStatus(DeliveryMode)
    */
   public interface Status {

      /**
       * Get a label for this status.
       *    
       * @param locale
       *    the locale for label string
       * @return the localized label for this status
       */
      public String getLabel(Locale locale);
      
      
      public boolean isNotInitialized();
      public boolean isInProcess();
      public boolean isCommit();
      public boolean isRollback();
   }

   /**
    * Get the error message of a failed broadcast.
    *
    * @return the error message
    * 
    * @see #getDeliveryStatus(DeliveryMode)
    * @see #getStackTrace() 
    */
   public String getMessage() ;


   /**
    * Gets a stack trace of the error of a failed broadcast.
    *
    * @return a representation of the stack trace of the error
    * 
    * @see #getDeliveryStatus(DeliveryMode)
    * @see #getMessage() 
    */
   public String getStackTrace();

   /**
    * Defines an operation time out for internal operations of this broadcast.
    * 
    * @param milliSeconds
    *    the time out of an operation
    */
   public void setOperationTimeOut(long milliSeconds);

   /**
    * Gets operation time out for internal operations of this broadcast.
    * 
    * @return the time out of an operation
    */
   public long getOperationTimeOut();

   /**
    * Broadcasts the version to the registered Slaves.
    * 
    * @throws OperationException
    *    if the broadcast fails
    */
   public void broadcast() throws OperationException;
}
