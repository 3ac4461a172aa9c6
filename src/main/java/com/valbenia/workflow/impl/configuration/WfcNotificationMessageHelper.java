package com.valbenia.workflow.impl.configuration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.Session;
import com.valbenia.workflow.ProcessDefinitionKey;

import java.util.ArrayList;
import java.util.List;

public final class WfcNotificationMessageHelper
{
  // -------------------------------- Fields --------------------------------

  /** The WFC helper. */
  private final WfcHelper wfcHelper;

  // ----------------------------- Constructors -----------------------------
  protected WfcNotificationMessageHelper(WfcHelper wfcHelper)
  {
    super();
    this.wfcHelper = wfcHelper;
  }

  // ----------------------------- Public methods -----------------------------
  protected AdaptationTable getNotificationMessageTable(ProcessDefinitionKey procDefKey)
  {
    return wfcHelper.getConfigurationAdaptation(procDefKey).getTable(WfsCPaths._NotificationMessage.getPathInSchema());
  }
  
  /**
   * Instantiates a new WFC notification message for creation in the
   * configuration of the given process definition.
   *
   * @param procDefKey the proc def key
   * @param session the session
   * @return the WFC notification message
   */
  public WfcNotificationMessage newWfcNotificationMessageForCreate(
    ProcessDefinitionKey procDefKey, Session session)
  {
    WfcNotificationMessage wfcNotificationMessage = new WfcNotificationMessage();
    wfcNotificationMessage.mdpAdapter().initForCreate(wfcHelper.getConfigurationAdaptation(procDefKey), true, session);
    return wfcNotificationMessage;
  }

  /**
   * Creates a new WFC notification message, which is read from a database
   * given the input proc def key and primary key..
   *
   * @param procDefKey
   *          the proc def key
   * @param primaryKey
   *          the primary key
   * @return the WFC notification message
   *
   * @throws MdpRecordAccessException
   *          the MDP record access exception
   */
  public WfcNotificationMessage newWfcNotificationmessageForKey(ProcessDefinitionKey procDefKey,
    PrimaryKey primaryKey) throws MdpRecordAccessException
  {
    WfcNotificationMessage observer = new WfcNotificationMessage();
    observer.mdpAdapter().initForRead(primaryKey, wfcHelper.getConfigurationAdaptation(procDefKey));
    return observer;
  }

  /**
   * Creates a new WFC notification message from an adaptation.
   *
   * @param adaptation
   *          the adaptation
   * @return the WFC notification message
   */
  public WfcNotificationMessage newWfcNotificationmessageForRead(
    Adaptation adaptation)
  {
    WfcNotificationMessage observer = new WfcNotificationMessage();
    observer.mdpAdapter().initForRead(adaptation);
    return observer;
  }

  /**
   * Gets the list of all notification messages in the configuration.
   * 
   * @param procDefKey the proc def key
   * @return the {@link List} of {@link WfcNotificationMessage}
   */
  public List getAllNotificationMessages(ProcessDefinitionKey procDefKey)
  {
    final boolean disableIteration = WfcNotificationMessage.disableIteration;
    final List observers = new ArrayList();

    AdaptationTable table = getNotificationMessageTable(procDefKey);
    Request request = table.createRequest();
    final RequestResult rst = request.execute();
    try
    {
      Adaptation adaptation = null;
      do
      {
        adaptation = rst.nextAdaptation();
        if (adaptation == null && !disableIteration)
        {
          return observers;
        }
        observers.add(newWfcNotificationmessageForRead(adaptation));
      }
      while (!disableIteration);
    }
    finally
    {
      rst.close();
    }
    return observers;
  }

}
