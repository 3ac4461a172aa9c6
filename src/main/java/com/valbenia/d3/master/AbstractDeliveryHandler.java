package com.valbenia.d3.master;

import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.master.status.DeliveryStatusDetailedLibrary;

import java.util.Set;

/**
 * Tracks the delivery status of a set of {@link BroadcastContext}s for a given delivery mode.
 * Depending on the delivery mode, a specific counter is associated with successes and failures. 
 */
/*package-private*/abstract class AbstractDeliveryHandler
{
  private final DeliveryMode mode;
  private final DeliveryStatusDetailedLibrary statusLibrary; 
  
  protected AbstractDeliveryHandler(DeliveryMode mode)
  { this.mode=mode;
    this.statusLibrary=DeliveryStatusDetailedLibrary.getStatus(mode);
  }
  
  /**
   * To be called when a {@link BroadcastContext} has terminated its processing.
   * 
   * @param code the result code, 0 on success
   * @param context the {@link BroadcastContext} tracking the delivery to a single slave
   * @param result the result of this step (Error or success message)
   * @param stackTrace optional stack trace. May be null. 
   */
  protected abstract void recordResult(int code, BroadcastContext context,String result,String stackTrace);
  
  /**
   * @return true if all histories terminated their processing (whether success or failure)
   */
  protected abstract boolean isComplete();
  
  /**
   * @return true if at least one history did not complete successfully.
   */
  protected abstract boolean hasFailed();

  /**
   * @return the number of deliveries that succeeded
   */
  protected abstract int countSucceeded();

  /**
   * @return the number of deliveries that failed
   */
  protected abstract int countFailed();
 
  /**
   * Start the multi-threaded deployment
   */
  protected abstract void runDelivery();
  
  /**
   *  @return all contexts tracking the delivery
   */
  protected abstract Set<BroadcastContext> getContexts();    

  /**
   * @return the  {@link BroadcastHandlerAbstract} responsible for persisting the delivery status. 
   */
  protected abstract BroadcastHandlerAbstract getHandler();
  
  /**
   * @return the Delivery Deployment Mode
   */
  protected final DeliveryMode getDeliveryMode() {return mode;}
  
  /**
   * @return the detailed status library of the delivery mode.
   */
  protected final DeliveryStatusDetailedLibrary getDeliveryStatusLibrary() {return statusLibrary;}
  
  /**
   * Reset all histories with {@link DeliveryStatusDetailedLibrary#getAbortedStatus()}.
   */
  protected final void abortAll()
  { boolean stop=MasterRepository.stopAfterFirst; 
	for (BroadcastContext context:getContexts())
    { MdpHistory history=context.getHistory();
      history.setDetailedStatus(statusLibrary.getAbortedStatus());
      if (stop) break;
    }
	getHandler().updateHistories(getContexts());
  }
  
  
}
