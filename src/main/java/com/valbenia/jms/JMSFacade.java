package com.valbenia.jms;

import com.daldador.base.misc.ExceptionUtils;
import com.daldador.boot.PropertiesFacade;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;

import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.naming.NamingException;

/**
  * Use this facade to get the activation status of the JMS infrastructure, the
  * connection factory and the various queues.
  * <br/>
  * Methods that need the JMS infrastructure throw an IllegalStateException
  * when it is not available.
  */
public final class JMSFacade 
  {
  public static int counter;
  public static boolean exitLoops;
  /**
    * Delegate in charge of initializing and offering access.
    */
  private final JMSDelegate delegate;

  public static final String JMS_D3_REPLY_TIMEOUT = fromXorChars(toXorChars(""));
	
  /** Shared mode flag. */
  public static int mode=0;

  /**
    * Base constructor, initializes the internal delegate.
    *
    * @param jmsProperties list of properties to take into account when
    *        initializing.
    */
  public JMSFacade(final PropertiesFacade jmsProperties)
    {
    delegate = JMSFacade.createDelegate(jmsProperties);
    }

  //---------------------------------------------------------
	//---- Special methods -----------------------------------
	//---------------------------------------------------------

  /**
    * Check the availability of the delegate.
    */
  private void checkDelegate()
    {
    if (delegate == null)
      {
      throw new IllegalStateException(STRINGS[0]); }
    }

  /**
    * Returns true if the delegate object is present.
    *
    * @return true  if the delegate object is present,
    *         false if it is absent.
    */
  private boolean isDelegatePresent()
    {
    if (delegate == null)
      { return false; }
    return true;
    }

	//---------------------------------------------------------
	//---- Shutdown -------------------------------------------
	//---------------------------------------------------------

  /**
    * Shuts down the JMS infrastructure if it is available.
    */
  public void doShutdown()
    {
    if (isDelegatePresent())
      { 
      delegate.doShutdown(); 
      }
    }

	//---------------------------------------------------------
	//---- Connection factory and queues ---------------------
	//---------------------------------------------------------

  /**
    * Get the JMS connection factory.
    *
    * @return The connection factory; it is an error to call this method if
    *         the JMS infrastructure is not available.
    */
  public ConnectionFactory getConnectionFactory()
    {
    checkDelegate();
    return delegate.getConnectionFactory();
    }

  /**
    * Get the D3 master JMS queue.
    * <br/>
    * It is an error to call this method if the JMS infrastructure is not
    * available.
    *
    * @return The queue.
    */
  public Queue getD3MasterQueue()
    {
    checkDelegate();
    return delegate.getD3MasterQueue();
    }

  /**
    * Get the D3 reply JMS queue.
    * <br/>
    * It is an error to call this method if the JMS infrastructure is not
    * available.
    *
    * @return The queue.
    */
  public Queue getD3ReplyQueue()
    {
    checkDelegate();
    return delegate.getD3ReplyQueue();
    }

  /**
    * Get the D3 archive JMS queue.
    * <br/>
    * It is an error to call this method if the JMS infrastructure is not
    * available.
    *
    * @return The queue.
    */
  public Queue getD3ArchiveQueue()
    {
    checkDelegate();
    return delegate.getD3ArchiveQueue();
    }

  /**
    * Get the D3 communication JMS queue.
    * <br/>
    * It is an error to call this method if the JMS infrastructure is not
    * available.
    *
    * @return The queue.
    */
  public Queue getD3CommunicationQueue()
    {
    checkDelegate();
    return delegate.getD3CommunicationQueue();
    }

	//---------------------------------------------------------
	//---- Operating parameters -------------------------------
	//---------------------------------------------------------

  /**
    * Get the number of JMS listener threads.
    *
    * @return The number of JMS listener threads.
    */
  public int getListenerThreadsJMSCount()
    {
    checkDelegate();
    return delegate.getListenerThreadsJMSCount();
    }

  /**
    * Get the communication queue for a physical name.
    *
    * @param adapterName the physical name of the queue.
    *
    * @return The communication queue.
    *
    * @exception NamingException If the queue cannot be looked up.
    */
  public Queue getCommunicationQueueFromPhysicalName(String adapterName) throws NamingException
    {
    checkDelegate();
    return delegate.getCommunicationQueueFromPhysicalName(adapterName);
    }

  /**
    * Get the archive queue for a physical name.
    *
    * @param address the physical name of the queue.
    *
    * @return The archive queue.
    *
    * @exception NamingException If the queue cannot be looked up.
    */
  public Queue getArchiveQueueFromPhysicalName(String address)
    throws NamingException
    {
    checkDelegate();
    return delegate.getArchiveQueueFromPhysicalName(address);
    }

  /**
    * Get the failure queue.
    * <br/>
    * It is an error to call this method if the JMS infrastructure is not available.
    *
    * @return The failure queue, or null if none is defined.
    */
  public Queue getQueueFailure()
    {
    checkDelegate();
    return delegate.getQueueFailure();
    }

  /**
    * Get the input queue.
    * <br/>
    * It is an error to call this method if the JMS infrastructure is not
    * available.
    *
    * @return The input queue.
    */
  public Queue getQueueIn()
    {
    checkDelegate();
    return delegate.getQueueIn();
    }

  /**
    * Get the reply timeout.
    * <br/>
    * It is an error to call this method if the JMS infrastructure is not
    * available.
    *
    * @return The reply timeout.
    */
  public int getReplyTimeOut()
    {
    checkDelegate();
    return delegate.getReplyTimeOut();
    }

  /**
    * Test if a maximum size was set for archives.
    *
    * @return true if a maximum value was set for the size of the archive, false
    *         if not set.
    */
  public boolean hasArchiveMaxSize()
    {
    if (isDelegatePresent() == false)
      { return false; }
    return delegate.getArchiveMaxSize() > 0;
    }

  /**
    * Get the maximum size of archives.
    *
    * @return The maximum size of the archive or 0 if it is not set.
    */
  public int getArchiveMaxSize()
    {
    if (hasArchiveMaxSize())
      { return delegate.getArchiveMaxSize(); }
    return 0;
    }

  /**
   * Checks if JMSXGroupId must be used.
   * 
   * @param isV3 passed on to the delegate.
   * @return boolean value, false if the JMS infrastructure is not available
   */
  public boolean shallUseJMSXGroupId(final boolean isV3)
    {
    if (isDelegatePresent() == false)
      { 
      return false; 
      }
    return delegate.shallUseJMSXGroupId(isV3);
    }
  
  /**
   * Get the master repository ID.
   * 
   * @return the master repository ID
   */
  public String getMasterRepositoryId()
    {
    checkDelegate();
    return delegate.getMasterRepositoryId();
    }
  
  /**
   * Get the current repository ID.
   * 
   * @return the current repository ID as a hexadecimal string
   */
  public String getCurrentRepositoryId()
    {
    checkDelegate();
    return Repository.getDefault().getDeclaration().getRepositoryId().formatToHexString();
    }

	//---------------------------------------------------------
	//---- Activation status ----------------------------------
	//---------------------------------------------------------
  
  /**
    * Get the activation status of JMS.
    *
    * @return true if JMS is activated, false if not or if the JMS
    *         infrastructure is not available.
    */
  public boolean isActivatedJMS()
    {
    if (isDelegatePresent() == false)
      { return false; }
    return delegate.isActivatedJMS();
    }

  /**
    * Get the activation status of data services over JMS.
    *
    * @return true if data services over JMS are activated, false if not or
    *         if the JMS infrastructure is not available.
    */
  public boolean isActivatedDataServicesJMS()
    {
    if (isDelegatePresent() == false)
      { return false; }
    return delegate.isActivatedDataServicesJMS();
    }

  /**
    * Get the activation status of D3 over JMS.
    *
    * @return true if D3 over JMS is activated, false if not or if the JMS
    *         infrastructure is not available.
    */
  public boolean isActivatedD3JMS()
    {
    if (isDelegatePresent() == false)
      { return false; }
    return delegate.isActivatedD3JMS();
    }

  /**
    * Get the availability of a failure queue.
    *
    * @return true if a failure queue is defined, false if not.
    */
  public boolean isActivatedQueueFailure()
    {
    if (isDelegatePresent() == false)
      { return false; }
    return getQueueFailure() != null;
    }

  /**
    * Returns true if the JMS infrastructure is shut down.
    *
    * @return true  if shut down,
    *         false otherwise.
    */
  public boolean isShutdown()
    {
    checkDelegate();
    return delegate.isShutdown();
    }

  /**
   * Create the delegate. Is used to avoid exception if jars required are not
   * available.
   * 
   * @param jmsProperties
   *          the jms properties
   * @return the jMS delegate, or null if it could not be created
   */
  private static JMSDelegate createDelegate(
    final PropertiesFacade jmsProperties)
    {
    try
      {
      return new JMSDelegate(jmsProperties);
      }
    catch (NoClassDefFoundError e)
      {
      StringBuilder msg = new StringBuilder();
      msg.append(STRINGS[1]);
      msg.append(ExceptionUtils.toStringForLogWithCauses(e));
      VM.log.kernelWarn(msg.toString());
      }
    return null;
    }
  
  private static final String[] STRINGS = new String[] {
          fromXorChars(toXorChars("")),
          fromXorChars(toXorChars("")) 
      };
  
  private static char[] toXorChars(String str)
    {
    char[] result = str.toCharArray();
    
    if (result.length < 2)
      {
      result[0] = (char)(result[0] ^ 0x58);
      }
    
    return result;
    }
  
  private static String fromXorChars(char[] chars)
    {    
    int size = chars.length;
    for(int i = 0; i < size; i++)
      {
      chars[i] = (char)(chars[i] ^ ("\016U\020\036X".charAt(i%5)));
      }
    
    return new String(chars).intern();
    }
	}
