/*
 * Reads the JMS settings once from the server properties and keeps them as final fields. It then
 * looks up the connection factory and the six queues in JNDI when general or D3 JMS is switched
 * on. Callers read everything through package-private getters. The only mutable state after
 * construction is the shutdown flag and, through the two physical-name methods, fresh JNDI
 * lookups.
 */
package com.valbenia.jms;

import com.daldador.boot.BootException;
import com.daldador.boot.PropertiesFacade;
import com.daldador.boot.VM;
import com.daldador.boot.jndi.JNDIIntrospectorForJMSQueues;
import com.daldador.boot.jndi.JNDI_DeploymentEntries;

import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Holds the JMS settings of the server and the JMS objects that the application server binds in
 * JNDI: the connection factory and the queues of the data services and of D3.
 * <p>
 * It is kept apart from {@link JMSFacade} so that the server starts without the JMS classes.
 */
final class JMSDelegate
{
  static final String PROPERTY_JMS_ACTIVATED = "jms.activate";
  static final String PROPERTY_DATASERVICES_JMS_ACTIVATED = "jms.activate.dataservices";
  static final String PROPERTY_D3_JMS_ACTIVATED = "jms.activate.d3";
  static final String PROPERTY_LISTENER_THREADS = "jms.listeners.count";
  static final String PROPERTY_ARCHIVE_MAX_SIZE = "jms.d3.archiveMaxSize";
  static final String PROPERTY_USE_JMSX_GROUP_ID = "jms.d3.useJMSXGroupId";
  static final String PROPERTY_MASTER_REPOSITORY_ID = "jms.d3.masterRepositoryId";

  private static final int DEFAULT_LISTENER_THREADS = 3;
  /**
   * Default for the D3 reply timeout read through JMSFacade.JMS_D3_REPLY_TIMEOUT, used when that
   * property is absent or blank.
   */
  private static final int DEFAULT_REPLY_TIMEOUT = 10000;

  private final boolean activatedJMS;
  private final boolean activatedDataServicesJMS;
  private final boolean activatedD3JMS;
  private final int listenerThreadsCount;
  private final int replyTimeOut;
  private final int archiveMaxSize;
  private final boolean useJMSXGroupId;
  private final String masterRepositoryId;

  private ConnectionFactory connectionFactory;
  private Queue queueIn;
  private Queue queueFailure;
  private Queue d3MasterQueue;
  private Queue d3ReplyQueue;
  private Queue d3ArchiveQueue;
  private Queue d3CommunicationQueue;

  /**
   * Volatile so that a flag set by one thread through doShutdown is seen by listener threads
   * polling isShutdown. Nothing shown resets it to false.
   */
  private volatile boolean shutdown = false;

  JMSDelegate(final PropertiesFacade properties)
  {
    this.activatedJMS = properties.getOptionalBoolean(PROPERTY_JMS_ACTIVATED, false);
    // Data-services JMS requires general JMS. With jms.activate=false this is false whatever
    // jms.activate.dataservices says. With jms.activate=true and the second property absent, it
    // defaults to true.
    this.activatedDataServicesJMS = this.activatedJMS && properties.getOptionalBoolean(PROPERTY_DATASERVICES_JMS_ACTIVATED, true);
    // Unlike the data-services flag, D3 JMS does not depend on jms.activate, so D3 alone can
    // trigger the JNDI lookup below.
    this.activatedD3JMS = properties.getOptionalBoolean(PROPERTY_D3_JMS_ACTIVATED, false);
    this.listenerThreadsCount = getInt(properties, PROPERTY_LISTENER_THREADS, DEFAULT_LISTENER_THREADS);
    this.replyTimeOut = getInt(properties, JMSFacade.JMS_D3_REPLY_TIMEOUT, DEFAULT_REPLY_TIMEOUT);
    // 0 is the value used when jms.d3.archiveMaxSize is absent or blank.
    this.archiveMaxSize = getInt(properties, PROPERTY_ARCHIVE_MAX_SIZE, 0);
    this.useJMSXGroupId = properties.getOptionalBoolean(PROPERTY_USE_JMSX_GROUP_ID, false);
    // Null when the property is absent; callers of getMasterRepositoryId must handle that.
    this.masterRepositoryId = properties.getPropertyOrNull(PROPERTY_MASTER_REPOSITORY_ID);
    // When neither flag is set, no lookup happens and the factory and all queue getters return
    // null.
    if (this.activatedJMS || this.activatedD3JMS)
      this.lookupJNDIEntries();
  }

  /**
   * Blank or missing values give the default, and other values are trimmed before parsing. For
   * example " 5 " gives 5, while "five" throws IllegalArgumentException naming the key and the raw
   * value, which aborts the constructor.
   */
  private static int getInt(final PropertiesFacade properties, final String key, final int defaultValue)
  {
    final String value = properties.getPropertyOrNull(key);
    if (value == null || value.trim().length() == 0)
      return defaultValue;
    try
    {
      return Integer.parseInt(value.trim());
    }
    catch (final NumberFormatException e)
    {
      throw new IllegalArgumentException("The property '" + key + "' must be an integer: '" + value + "'");
    }
  }

  /**
   * Lookups run in order. If one throws BootException, the error is logged and the fields after it
   * stay null while those already set keep their values. The constructor still completes.
   */
  private void lookupJNDIEntries()
  {
    try
    {
      this.connectionFactory = JNDI_DeploymentEntries.getJMSConnectionFactory(JNDI_DeploymentEntries.JMS_CONNECTION_FACTORY);
      final JNDIIntrospectorForJMSQueues queues = new JNDIIntrospectorForJMSQueues();
      this.queueIn = queues.getJMSQueue(JNDI_DeploymentEntries.JMS_QUEUE_IN);
      this.queueFailure = queues.getJMSQueue(JNDI_DeploymentEntries.JMS_QUEUE_FAILURE);
      this.d3MasterQueue = queues.getJMSQueue(JNDI_DeploymentEntries.JMS_D3_MASTER_QUEUE);
      this.d3ReplyQueue = queues.getJMSQueue(JNDI_DeploymentEntries.JMS_D3_REPLY_QUEUE);
      this.d3ArchiveQueue = queues.getJMSQueue(JNDI_DeploymentEntries.JMS_D3_ARCHIVE_QUEUE);
      this.d3CommunicationQueue = queues.getJMSQueue(JNDI_DeploymentEntries.JMS_D3_COMMUNICATION_QUEUE);
    }
    catch (final BootException e)
    {
      VM.log.kernelError("The JMS connection factory or queues cannot be found in JNDI", e);
    }
  }

  void doShutdown()
  {
    this.shutdown = true;
  }

  boolean isShutdown()
  {
    return this.shutdown;
  }

  ConnectionFactory getConnectionFactory()
  {
    return this.connectionFactory;
  }

  Queue getD3MasterQueue()
  {
    return this.d3MasterQueue;
  }

  Queue getD3ReplyQueue()
  {
    return this.d3ReplyQueue;
  }

  Queue getD3ArchiveQueue()
  {
    return this.d3ArchiveQueue;
  }

  Queue getD3CommunicationQueue()
  {
    return this.d3CommunicationQueue;
  }

  Queue getQueueFailure()
  {
    return this.queueFailure;
  }

  Queue getQueueIn()
  {
    return this.queueIn;
  }

  int getListenerThreadsJMSCount()
  {
    return this.listenerThreadsCount;
  }

  int getReplyTimeOut()
  {
    return this.replyTimeOut;
  }

  int getArchiveMaxSize()
  {
    return this.archiveMaxSize;
  }

  /** The JMSXGroupID property is set on the messages to D3 nodes of version 3 only. */
  boolean shallUseJMSXGroupId(final boolean isV3)
  {
    // True only when the node is version 3 and jms.d3.useJMSXGroupId is true. With isV3 false the
    // property is ignored.
    return isV3 && this.useJMSXGroupId;
  }

  String getMasterRepositoryId()
  {
    return this.masterRepositoryId;
  }

  /** Looks up, in JNDI, the communication queue of the given name. */
  Queue getCommunicationQueueFromPhysicalName(final String name) throws NamingException
  {
    // Creates a new InitialContext on every call. A bound object that is not a Queue fails the
    // cast with ClassCastException rather than NamingException.
    return (Queue) new InitialContext().lookup(name);
  }

  /** Looks up, in JNDI, the archive queue of the given name. */
  Queue getArchiveQueueFromPhysicalName(final String name) throws NamingException
  {
    // Same lookup as getCommunicationQueueFromPhysicalName; the two differ only in the role the
    // caller gives the result.
    return (Queue) new InitialContext().lookup(name);
  }

  boolean isActivatedJMS()
  {
    return this.activatedJMS;
  }

  boolean isActivatedDataServicesJMS()
  {
    return this.activatedDataServicesJMS;
  }

  boolean isActivatedD3JMS()
  {
    return this.activatedD3JMS;
  }
}
