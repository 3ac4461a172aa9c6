package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.PublicationSpecs;
import com.valbenia.workflow.PublishedProcessKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Helper for ProcessPublication.
 */
public final class WfiProcessPublicationHelper
{

  /** Helper */
  private final WfiHelper helper;

  /**
   * Constructor.
   * @param helper Helper.
   */
  protected WfiProcessPublicationHelper(WfiHelper helper)
  {
    this.helper = helper;
  }

  /**
   * Get PublicationTable.
   * 
   * @return the table.
   */
  protected AdaptationTable getPublicationTable()
  {
    Adaptation adaptation = helper.getContainer().getWorkflowExecutionsAdaptation();
    return adaptation.getTable(WfiPaths._ProcessPublished.getPathInSchema());
  }

  /**************************************************************
   * PROCESS PUBLICATIONS CREATE
   **************************************************************/

  /**
   * Create ProcessPublication.
   * 
   * @return the ProcessPublication.
   */
  public WfiProcessPublication newProcessPublicationForCreate()
  {
    return new WfiProcessPublication(helper);
  }

  /***************************************************************
   * PROCESS PUBLICATIONS READ
   **************************************************************/

  /**
   * To ProcessPublication.
   * 
   * @param key Key.
   * @return Process Publication for Read.
   */
  public WfiProcessPublication newProcessPublicationForRead(PublishedProcessKey key)
  {
    WfiProcessPublication publication = null;
    try
    {
      publication = new WfiProcessPublication(key, helper);
    }
    catch (MdpRecordAccessException e)
    {
      // NOP;
    }
    return publication;
  }

  /**
   * To ProcessPublication.
   * 
   * @return Process Publication.
   */
  protected WfiProcessPublication toProcessPublication(Adaptation record)
  {
    PrimaryKey pk = record.getOccurrencePrimaryKey();
    return this.newProcessPublicationForRead(pk);
  }

  /**
   * To ProcessPublication.
   * 
   * @param key Primary key.
   * @return Process Publication.
   */
  public WfiProcessPublication newProcessPublicationForRead(PrimaryKey key)
  {
    WfiProcessPublication publication = null;
    try
    {
      publication = new WfiProcessPublication(key, helper);
    }
    catch (MdpRecordAccessException e)
    {
      // NOP;
    }
    return publication;
  }

  /**
   * Get the published keys of top-level publications, optionally restricted to available ones.
   * 
   * @param isAvailable a boolean for isAvailable.
   * @return List of {@link PublishedProcessKey}
   */
  public List getAllPublishedKeys(boolean isAvailable)
  {
    List keys = new ArrayList();
    // create the request
    Request request = this.getPublicationTable().createRequest();
    // set filter
    if (isAvailable)
    {
      String predicate = WfiProcessPublicationPredicateUtils.getAvailableProcessPublished();
      request.setXPathFilter(predicate);
    }
    RequestResult result = request.execute();
    try
    {
      Adaptation record = result.nextAdaptation();
      while (record != null)
      {
        WfiProcessPublication publication = this.toProcessPublication(record);
        if (publication.getParent() == null) keys.add(publication.getProcessPublishedKey());
        record = result.nextAdaptation();
      }

    }
    finally
    {
      result.close();
    }
    return keys;

  }

  /**
   * Get all Process Publications.
   * 
   * @return List {@link WfiProcessPublication}
   */
  public List getProcessPublications()
  {
    List keys = new ArrayList();
    RequestResult result = this.getPublicationTable().createRequest().execute();
    try
    {
      Adaptation record = result.nextAdaptation();
      while (record != null)
      {
        keys.add(this.toProcessPublication(record));
        record = result.nextAdaptation();
      }
      return keys;
    }
    finally
    {
      result.close();
    }
  }

  /**
   * Get Process Publication for an occurrence.
   * 
   * @param versionKey Version key.
   * @param adaptationName Adaptation Name.
   * @return Process Publication.
   */
  public WfiProcessPublication getProcessPublication(VersionKey versionKey, AdaptationName adaptationName)
  {
    RequestResult result = this.getPublicationTable().createRequestResult(
        WfiProcessPublicationPredicateUtils.forAdaptationAndVersion(adaptationName, versionKey));
    if (result.isEmpty()) return null;
    if (result.getSize() != 1) throw new IllegalStateException(encodedStrings[1]
        + versionKey.format() + encodedStrings[0] + adaptationName.getStringName());
    return this.toProcessPublication(result.nextAdaptation());
  }

  /***************************************************************
   * PUBLICATIONS
   **************************************************************/

  /**
   * Version and publish.
   * 
   * <p>
   * This creates a new version and publishes the process definition with that version. This new
   * process definition must exist.
   * 
   * @param adaptationName :the adaptation name
   * @param completion : The name of the completion
   * @return the published process key.
   * @throws OperationException if any
   */
  public PublishedProcessKey versionAndPublish(AdaptationName adaptationName, String completion)
      throws OperationException
  {
    VersionKey versionKey = HomeKey.forVersionName(XsFormats.SINGLETON.formatDateTime(new Date()));
    UserMessageRef description = WorkflowMessages.get_Workflow_Publication_Default_Description();

    UserMessageLocalized label = new UserMessageLocalized();
    Date now = new Date();
    Locale defaultLocale = VM.getLocalization().getDefaultLocale();
    Iterator languages = VM.getLocalization().getLocalesIterator();
    while (languages.hasNext())
    {
      Locale locale = (Locale) languages.next();
      DisplayPolicyImpl rp = DisplayPolicyFactory.getPolicyForLocale(locale);
      {
        label.setMessage(locale,
            rp.formatUserMessage(WorkflowMessages.get_Workflow_Publication_Default_Label(rp.formatTypeDate(now), rp
                .formatTypeTime(now))));

        if (locale.equals(defaultLocale)) label.setMessage(rp.formatUserMessage(WorkflowMessages
            .get_Workflow_Publication_Default_Label(rp.formatTypeDate(now), rp.formatTypeTime(now))));
      }
    }

    Session session = helper.getSystemUserSession();
    helper.getContainer().getRepository().createHome(
        helper.getContainer().getWorkflowDefinitionsHome(),
        versionKey,
        session.getUserReference(),
        session,
        label,
        description);

    ProcessDefinitionKey key = ProcessDefinitionKey.forHomeKeyAndAdaptationName(versionKey, adaptationName);
    return helper.publishProcess(key, completion, session);

  }

  /**
   * Create version.
   * 
   * @param label :the label
   * @param description : the description
   * @return the version key
   */
  public VersionKey createVersionForPublication(UserMessage label, UserMessage description) throws OperationException
  {
    VersionKey versionKey = HomeKey.forVersionName(XsFormats.SINGLETON.formatDateTime(new Date()));
    Session session = helper.getSystemUserSession();
    helper.getContainer().getRepository().createHome(
        helper.getContainer().getWorkflowDefinitionsHome(),
        versionKey,
        session.getUserReference(),
        session,
        label,
        description);

    return versionKey;
  }

  /**
   * Is already published.
   * 
   * @param adaptationName :the adaptation name
   * @param versionKey : The name of the version key to test
   * @return true or false
   */
  public boolean isAdaptationAlreadyPublished(AdaptationName adaptationName, VersionKey versionKey)
  {
    RequestResult result = this.getPublicationTable().createRequestResult(
        WfiProcessPublicationPredicateUtils.forAdaptationAndVersion(adaptationName, versionKey));
    return !result.isEmpty();
  }

  /**
   * Is publication version already used.
   * 
   * @param versionName : The name of the version
   * @return true or false
   */
  public boolean isPublicationNameUsed(String versionName)
  {
    RequestResult result = this.getPublicationTable().createRequestResult(
        WfiProcessPublicationPredicateUtils.forName(versionName));
    return !result.isEmpty();
  }

  /**
   * Get Publication specs.
   * 
   * @param session Session.
   * @param process Process key.
   * @return Publication Specs.
   */
  public PublicationSpecs newPublicationSpecs(Session session, VersionKey process)
  {
    return new PublicationSpecs(process, helper);
  }

  /******************************************************************
   * PROCESS PUBLICATIONS UTILS
   *****************************************************************/

  /**
   * Get process publication Adaptations.
   * 
   * @return A list of adaptation.
   */
  public List getAllPublicationAdaptations()
  {
    List keys = new ArrayList();
    RequestResult result = this.getPublicationTable().createRequest().execute();
    try
    {
      Adaptation record = result.nextAdaptation();
      while (record != null)
      {
        keys.add(record);
        record = result.nextAdaptation();
      }
      return keys;
    }
    finally
    {
      result.close();
    }
  }

  /**
   * Get sub publications.
   * @param publication Process Publication.
   * @return List.
   */
  protected List getSubPublications(WfiProcessPublication publication)
  {
    List keys = new ArrayList();
    Request request = this.getPublicationTable().createRequest();
    String predicate = WfiProcessPublicationPredicateUtils.getSubPublications(publication);
    request.setXPathFilter(predicate);
    RequestResult result = request.execute();
    try
    {
      Adaptation record = result.nextAdaptation();
      while (record != null)
      {
        PrimaryKey pk = record.getOccurrencePrimaryKey();
        keys.add(this.newProcessPublicationForRead(pk));
        record = result.nextAdaptation();
      }
      return keys;
    }
    finally
    {
      result.close();
    }
  }

  // ************************************************************************

  private static final String[] encodedStrings =
  {
  decodeString(toXorChars("")), decodeString(toXorChars("")) };

  private static char[] toXorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x69;
    }
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0, len = chars.length; i < len; i++)
    {
      chars[i] ^= i % 5 == 0 ? '1' : i % 5 == 1 ? 'W' : i % 5 == 2 ? 't' : i % 5 == 3 ? '&' : 'i';
    }
    return new String(chars).intern();
  }

}
