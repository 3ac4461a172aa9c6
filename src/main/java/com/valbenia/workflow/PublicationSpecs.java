/*
 * Gathers publication requests for one version key, turns them into workflow publication records,
 * and writes them all in one procedure. getProcessDefinitionPublishedToUpdate reads the existing
 * publication named by each update spec and prepares it to be retired.
 * getProcessDefinitionPublishedToCreate checks names and builds a new available publication per
 * spec from its process definition. publish runs both under the system user session and writes
 * every prepared update before the create list is even built.
 */
package com.valbenia.workflow;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.text.UserMessageLocalizedText;
import com.daldador.base.text.UserMessageString;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;
import com.valbenia.workflow.impl.execution.WfiHelper;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PublicationSpecs {
  private final WfiHelper           wfiHelper;
  private final VersionKey          versionKey;
  /**
   * Holds the specs in insertion order; both builder methods cast each element to PublicationSpec,
   * so any other element fails with ClassCastException when the lists are built.
   */
  private final List                listSpecs;

  public PublicationSpecs(VersionKey versionKey, WfiHelper wfiHelper) {
    listSpecs = new ArrayList();
    this.wfiHelper = wfiHelper;
    this.versionKey = versionKey;
  }

  /**
   * Returns the live list itself, so changes made by a caller affect later calls to publish.
   */
  public List getListSpecs() {
    return this.listSpecs;
  }

  public VersionKey getVersionKey() {
    return this.versionKey;
  }

  public void addSpec(PublicationSpec spec) {
    this.listSpecs.add(spec);
  }

  public void addAllSpec(List specs) {
    this.listSpecs.addAll(specs);
  }

  /**
   * Builds one new publication for every spec in the list, update specs included, unless an error
   * is thrown or WorkflowError.breakFlag stops the loop after the first. A non-update spec needs a
   * name that no stored publication and no earlier spec in this call uses; for specs named A and
   * then A, the second throws the uniqueness error.
   */
  public List getProcessDefinitionPublishedToCreate() throws OperationException {
    Session session = this.wfiHelper.getSystemUserSession();
    List res = new ArrayList();
    // Names accepted so far in this call, so that duplicates within one batch are caught before
    // anything is stored.
    Set publishedNames = new HashSet();
    main: for (Iterator it = this.listSpecs.iterator(); it.hasNext(); ) {
      PublicationSpec spec = (PublicationSpec) it.next();
      String publishedName = spec.getPublicationName();
      AdaptationName name = spec.getAdaptationName();

      // A null or empty name fails at once, and no record is returned for any spec.
      if (publishedName == null || publishedName.length() == 0) {
        throw OperationException
            .createError(WorkflowErrorMessages.get_Workflow_Published_Name_Mandatory());
      }

      if (!spec.isUpdatePublication()
          && (this.wfiHelper.getProcessPublicationHelper().isPublicationNameUsed(publishedName) || publishedNames
              .contains(publishedName))) {
        throw OperationException
            .createError(WorkflowErrorMessages.get_Workflow_Published_Name_Unique(publishedName));
      }
      // The key combines this object's version key with the spec's adaptation name; the definition
      // read with it supplies the documentation copied onto the publication.
      ProcessDefinitionKey key = ProcessDefinitionKey.forHomeKeyAndAdaptationName(
          this.versionKey, name);
      WorkflowRepository repo = this.wfiHelper.getContainer();
      WfsProcessDefinition process = repo.getProcessDefinitionHelper()
          .newProcessDefinitionForRead(key);

      boolean update = true;

      WfiProcessPublication publication = repo.getProcessPublicationHelper()
          .newProcessPublicationForCreate();
      // The record is initialized against the workflow executions adaptation before its fields are
      // set; it is persisted only later, by doCreateRoot in publish.
      publication.mdpAdapter().initForCreate(repo.getWorkflowExecutionsAdaptation(), update, session);

      publication.setHomeKey(key.getHomeKey());
      publication.setAdaptationName(key.getAdaptationName());
      publication.setUserReference(session.getUserReference());
      publication.setName(publishedName);
      publication.setDocumentation(process.getDocumentation());

      publication.setState(WfiProcessPublication.State.AVAILABLE);
      res.add(publication);

      publishedNames.add(publishedName);

      if (WorkflowError.breakFlag) {
        break main;
      }
    }
    return res;
  }

  /**
   * For each update spec, reads the existing publication of that name and prepares it for
   * modification: it is marked unavailable, its name is cleared, and its documentation is replaced
   * by a label holding the former name plus the former description. If the stored documentation is
   * null, an empty LabelDescription is set instead. Nothing is written here; doModify in publish
   * persists it.
   */
  public List getProcessDefinitionPublishedToUpdate() {
    Session session = this.wfiHelper.getSystemUserSession();
    List res = new ArrayList();
    main: for (Iterator it = this.listSpecs.iterator(); it.hasNext(); ) {
      PublicationSpec spec = (PublicationSpec) it.next();

      if (spec.isUpdatePublication()) {
        String publishedName = spec.getPublicationName();

        PublishedProcessKey key = PublishedProcessKey.forName(publishedName);

        WfiProcessPublication publication = this.wfiHelper.getProcessPublicationHelper()
            .newProcessPublicationForRead(key);
        publication.mdpAdapter().switchToUpdate(session);

        publication.setState(WfiProcessPublication.State.UNAVAILABLE);
        // Captured before the name is cleared, because it becomes the label of the replacement
        // documentation.
        String newPublicationName = publication.getName();
        publication.setName(null);

        UserMessageString newDocDesc = UserMessageLocalizedText
            .createInfo(newPublicationName);
        LabelDescription oldDescriptionActiveVersion = publication.getDocumentation();
        LabelDescription newDocumentation = new LabelDescription();
        if (oldDescriptionActiveVersion != null) {
          newDocumentation.setLocalizedDocumentationsForEBXLocales(newDocDesc,
              oldDescriptionActiveVersion.getDescriptionAsUserMessage());
        }
        publication.setDocumentation(newDocumentation);

        res.add(publication);
      }
      if (WorkflowError.breakFlag) {
        break main;
      }
    }
    return res;
  }

  /**
   * Runs one procedure under the system user session with all privileges granted. Updates are
   * written first, and the create list is computed only after that, inside the same procedure, so
   * its name checks run after the retired records have been modified.
   */
  public void publish() throws OperationException {
    Procedure procedure = new Procedure() {
      @Override
      public void execute(ProcedureContext pContext) throws Exception {
        // Read once when the procedure starts; when it is set, each loop stops after its first
        // record.
        boolean breakFlag = WorkflowError.breakFlag;
        pContext.setAllPrivileges(true);
        for (@SuppressWarnings("unchecked")
        Iterator it = PublicationSpecs.this.getProcessDefinitionPublishedToUpdate().iterator(); it
            .hasNext(); ) {
          WfiProcessPublication publication = (WfiProcessPublication) it.next();

          publication.mdpAdapter().doModify(pContext);
          if (breakFlag) {
            break;
          }
        }
        for (@SuppressWarnings("unchecked")
        Iterator it = PublicationSpecs.this.getProcessDefinitionPublishedToCreate().iterator(); it
            .hasNext(); ) {
          WfiProcessPublication publication = (WfiProcessPublication) it.next();
          publication.mdpAdapter().doCreateRoot(pContext);
          if (breakFlag) {
            break;
          }
        }
      }
    };
    Session session = this.wfiHelper.getSystemUserSession();
    this.wfiHelper.getContainer().executeProcedureForExecutionsAndThrowExceptions(session,
        procedure);
  }
}
