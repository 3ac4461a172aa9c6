/*
 * Carries out the changes a procedure makes to the repository inside one UnitOfWork. Record and
 * dataset changes (create, update, delete, occult, copy, mass update) each build a specialised
 * child unit of work, configure it, run it through runUnitOfWork, and then read the created or
 * updated content back from it. Execution flags such as history, triggers, privileges and commit
 * threshold are forwarded to the ExecutionContext of the current unit of work. Archive export,
 * archive import and merges go through ArchiveGenerator, ArchiveExtractor and MergeExecutor, and
 * their permission checks are skipped when all privileges are on. The CfHome captured at
 * construction is the home that home-match checks compare against and that merges and header edits
 * target.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.filesystem.FileSystemRepository;
import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.adaptation.ximport.ImportResultRootImpl;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.HeaderSchemaDefinition;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.DisplayPolicyHelper;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.ArchiveImportSpecMode;
import com.valbenia.service.EndUserMergingException;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.ImportResult;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecBridge;
import com.valbenia.service.MergeSpecForHome;
import com.valbenia.service.OperationException;
import com.valbenia.service.ReadOnlyProcedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.SelectionSpecBridge;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.comparison.merge.AbstractMergeSpec;
import com.valbenia.service.comparison.merge.ChangeSetToOnePointMergeSpec;
import com.valbenia.service.comparison.merge.FourPointsMergeSpec;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;

import java.util.List;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class ProcedureContextImpl implements ProcedureContext
{
  /**
   * The home is read from the unit of work once and kept in a final field, so every later home
   * check and merge in this context uses that home.
   */
  public ProcedureContextImpl(UnitOfWork paramUnitOfWork)
  {
    this.unitOfWork = paramUnitOfWork;
    this.home = paramUnitOfWork.getHome();
  }
  
  /**
   * Each child unit of work is executed by attaching it to this context's unit of work. Callers
   * read results such as the created instance only after this returns, because the child is
   * configured first and its result exists only once it has run.
   */
  private void runUnitOfWork(UnitOfWork paramUnitOfWork)
    throws OperationException
  {
    paramUnitOfWork.attachToParent(getUnitOfWork());
  }
  
  /**
   * Plain record creation: the occulting flag passed on is false, so an existing occulting record
   * with the same key may be deleted first; see the four-argument overload.
   */
  public Adaptation doCreateOccurrence(ValueContext paramValueContext, AdaptationTable paramAdaptationTable)
    throws OperationException
  {
    return createOccurrenceWithFlag(paramValueContext, false, paramAdaptationTable);
  }
  
  /**
   * The schema location is cast to SchemaName, so any other SchemaLocation fails with
   * ClassCastException before the profile check. A root dataset must have an owner, unlike
   * doCreateChild, where the owner is optional.
   */
  public Adaptation doCreateRoot(SchemaLocation paramSchemaLocation, AdaptationReference paramAdaptationReference, Profile paramProfile)
    throws OperationException
  {
    UowCfCreateInstance localUowCfCreateInstance = new UowCfCreateInstance();
    localUowCfCreateInstance.setSchemaRoot((SchemaName)paramSchemaLocation);
    if (paramProfile == null) {
      throw new IllegalArgumentException(encodedStrings[42]);
    }
    localUowCfCreateInstance.setOwner(paramProfile);
    localUowCfCreateInstance.setRequestedName(paramAdaptationReference);
    runUnitOfWork(localUowCfCreateInstance);
    return localUowCfCreateInstance.exec_getCreatedInstance();
  }

  /**
   * Creates a child dataset under the named parent. No owner is set on the unit of work.
   */
  public Adaptation doCreateChild(AdaptationName paramAdaptationName, AdaptationReference paramAdaptationReference)
    throws OperationException
  {
    if (paramAdaptationName == null) {
      throw new IllegalArgumentException(encodedStrings[26]);
    }
    UowCfCreateInstance localUowCfCreateInstance = new UowCfCreateInstance();
    localUowCfCreateInstance.setParentName(paramAdaptationName);
    localUowCfCreateInstance.setRequestedName(paramAdaptationReference);
    runUnitOfWork(localUowCfCreateInstance);
    return localUowCfCreateInstance.exec_getCreatedInstance();
  }

  /**
   * Same as the two-argument form, except that a non-null profile becomes the owner; a null
   * profile leaves the owner unset.
   */
  public Adaptation doCreateChild(AdaptationName paramAdaptationName, AdaptationReference paramAdaptationReference, Profile paramProfile)
    throws OperationException
  {
    if (paramAdaptationName == null) {
      throw new IllegalArgumentException(encodedStrings[26]);
    }
    UowCfCreateInstance localUowCfCreateInstance = new UowCfCreateInstance();
    localUowCfCreateInstance.setParentName(paramAdaptationName);
    localUowCfCreateInstance.setRequestedName(paramAdaptationReference);
    if (paramProfile != null) {
      localUowCfCreateInstance.setOwner(paramProfile);
    }
    runUnitOfWork(localUowCfCreateInstance);
    return localUowCfCreateInstance.exec_getCreatedInstance();
  }

  /**
   * Converts a value context to the internal content type. A null context gives null, and any
   * implementation that is not an ICfContent is rejected with its toString in the message.
   */
  private ICfContent toContent(ValueContext paramValueContext)
    throws OperationException
  {
    if (paramValueContext == null) {
      return null;
    }

    if (!(paramValueContext instanceof ICfContent)) {
      throw new IllegalArgumentException(encodedStrings[8] + paramValueContext + "");
    }
    return (ICfContent)paramValueContext;
  }

  /**
   * Uses a fresh update unit of work and returns the content it holds after execution, which may
   * be a newly created overwriting record rather than the one passed in.
   */
  public Adaptation doModifyContent(Adaptation paramAdaptation, ValueContext paramValueContext)
    throws OperationException
  {
    UowCfUpdate localUowCfUpdate = new UowCfUpdate();
    doModifyContent_basic(paramAdaptation, paramValueContext, localUowCfUpdate);
    return localUowCfUpdate.exec_getContent();
  }

  /**
   * Public so that a caller can supply and later inspect its own UowCfUpdate. Both arguments must
   * be non-null, and the target must belong to this context's home before any work is done. For
   * records, the content type is left to the unit of work; for datasets, it is copied from the
   * instance.
   */
  public void doModifyContent_basic(Adaptation paramAdaptation, ValueContext paramValueContext, UowCfUpdate paramUowCfUpdate)
    throws OperationException
  {
    if (paramAdaptation == null) {
      throw new IllegalArgumentException(encodedStrings[46]);
    }
    if (paramValueContext == null) {
      throw new IllegalArgumentException(encodedStrings[45]);
    }
    checkAdaptationInHome(paramAdaptation);

    ICfContent localICfContent = toContent(paramValueContext);

    // Target of the update; it changes only when an inherited record has to be materialised first.
    Adaptation localAdaptation = paramAdaptation;

    if (paramAdaptation.isTableOccurrence())
    {
      CfOccurrence localCfOccurrence = (CfOccurrence)AdaptationBridge.toCfContent(paramAdaptation);

      // A record that exists only by inheritance has no local row to update, so an overwriting
      // record is created from its current content, and the update then applies to that new
      // record.
      if (localCfOccurrence.getDefinitionMode().isInherit()) {
        localAdaptation = doCreateOverwriting(localCfOccurrence, localCfOccurrence.getAdaptationTable());
      }

      if (ValueContextInternal.controlFlag != 0) {
        paramUowCfUpdate.setContentType(AdaptationBridge.toCfInstance(paramAdaptation).getContentType());
      }
    }
    else {
      // Dataset-level update: the unit of work must know whether it is editing header or values
      // content, so the type is taken from the instance being modified.
      paramUowCfUpdate.setContentType(AdaptationBridge.toCfInstance(paramAdaptation).getContentType());
    }
    // The key comes from localAdaptation, so after an overwriting record has been created the
    // update lands on it and not on the inherited record.
    paramUowCfUpdate.setTargetName(AdaptationBridge.toCfContent(localAdaptation).getKey());
    paramUowCfUpdate.setSourceContent(localICfContent);
    runUnitOfWork(paramUowCfUpdate);
  }

  /**
   * Returns the executed unit of work itself, so that the caller can query what the mass update
   * did.
   */
  public UowCfMassUpdate doMassUpdate(Request paramRequest, CfnChangeSet paramCfnChangeSet, AdaptationTable paramAdaptationTable)
    throws OperationException
  {
    UowCfMassUpdate localUowCfMassUpdate = new UowCfMassUpdate(paramRequest, paramCfnChangeSet, paramAdaptationTable);
    runUnitOfWork(localUowCfMassUpdate);
    return localUowCfMassUpdate;
  }

  /**
   * Deletion by name. A record inherited from the parent is occulted instead, because no local row
   * exists to delete. A name that resolves to nothing goes straight to the delete unit of work,
   * which decides how to handle it.
   */
  public void doDelete(AdaptationName paramAdaptationName, boolean deletingChildren)
    throws OperationException
  {
    Adaptation localAdaptation = getAdaptationHome().findAdaptationOrNull(paramAdaptationName);
    if ((localAdaptation != null) && (localAdaptation.isOccurrenceInheriting()))
    {
      doOccult(localAdaptation);
      if (ValueContextInternal.controlFlag == 0) {
        return;
      }
    }
    UowCfDelete localUowCfDelete = new UowCfDelete();
    localUowCfDelete.setTargetName(paramAdaptationName);
    localUowCfDelete.setDeletingChildren(deletingChildren);
    runUnitOfWork(localUowCfDelete);
  }

  /**
   * Deletes a record as the user interface asks it: a record inherited from the parent dataset is
   * occulted. The permission of the user to do so is checked.
   */
  public void doDeleteOrOccultInUI(Adaptation paramAdaptation)
    throws OperationException
  {
    // The required permission depends on the record: inherited records need the occult permission
    // and others need the delete permission. The check is bypassed when all privileges are on.
    checkNotNull(paramAdaptation);
    AdaptationTable localAdaptationTable = paramAdaptation.getContainerTable();
    ActionPermission localActionPermission = paramAdaptation.isOccurrenceInheriting()
      ? getPermissions().getOccurrenceActionPermissionToOccult(paramAdaptation, localAdaptationTable)
      : getPermissions().getOccurrenceActionPermissionToDelete(paramAdaptation, localAdaptationTable);
    if ((!isAllPrivileges()) && (!localActionPermission.isEnabled()))
      throw OperationException.createError(localActionPermission.getDisabledReason());
    doDelete(paramAdaptation.getAdaptationName(), false);
  }

  /**
   * Handles the records one at a time in list order. If one fails, the loop stops and the records
   * before it stay deleted or occulted. Each element must be an Adaptation, or the cast fails.
   */
  public void doMassDeleteOrOccultInUI(List records)
    throws OperationException
  {
    for (Object record : records)
      doDeleteOrOccultInUI((Adaptation)record);
  }

  /**
   * Only datasets can be copied; records are rejected by checkSchemaInstance. A null reference
   * leaves the name of the copy unset, so the unit of work chooses it.
   */
  public Adaptation doCopy(AdaptationReference paramAdaptationReference, Adaptation paramAdaptation)
    throws OperationException
  {
    checkNotNull(paramAdaptation);
    checkSchemaInstance(paramAdaptation);
    UowCfCopy localUowCfCopy = new UowCfCopy();
    localUowCfCopy.setSourceContent(AdaptationBridge.toCfContent(paramAdaptation));
    if (paramAdaptationReference != null)
      localUowCfCopy.setRequestedName(paramAdaptationReference);
    runUnitOfWork(localUowCfCopy);
    return localUowCfCopy.exec_getCreatedAdaptation();
  }

  /**
   * Copy with no requested name.
   */
  public Adaptation doCopy(Adaptation paramAdaptation)
    throws OperationException
  {
    return doCopy(null, paramAdaptation);
  }

  /**
   * The error message names the adaptation through its public reference.
   */
  protected void checkAdaptationInHome(Adaptation paramAdaptation)
    throws OperationException
  {
    checkHomeMatches(paramAdaptation.getHome(), encodedStrings[23] + paramAdaptation.toPublicReference());
  }

  private void checkNotNull(Adaptation paramAdaptation) {
    if (paramAdaptation == null)
      throw new IllegalArgumentException(encodedStrings[25]);
  }

  private void checkSchemaInstance(Adaptation paramAdaptation) {
    if (!paramAdaptation.isSchemaInstance())
      throw new IllegalArgumentException(encodedStrings[44]);
  }

  /**
   * Compares the homes by reference, not with equals. When they differ, the error message shows
   * both home keys rendered in the VM's default locale, not the session locale.
   */
  private void checkHomeMatches(AdaptationHome paramAdaptationHome, String paramString)
    throws OperationException
  {
    if (paramAdaptationHome == this.home.getAdaptationHome())
      return;
    Locale localLocale = VM.getLocalization().getDefaultLocale();
    throw OperationException.createError(encodedStrings[21] + this.home.getAdaptationHome().getKey().toDisplayString(localLocale) + encodedStrings[19] + paramString + encodedStrings[20] + paramAdaptationHome.getKey().toDisplayString(localLocale));
  }

  public AdaptationHome getAdaptationHome()
  {
    return this.home.getAdaptationHome();
  }

  /**
   * No edition is reported for any adaptation.
   */
  public boolean hasEdition(Adaptation paramAdaptation) {
    return false;
  }

  /**
   * The last argument of the four-argument create is always false on this path.
   */
  private Adaptation createOccurrenceWithFlag(ValueContext paramValueContext, boolean paramBoolean, AdaptationTable paramAdaptationTable)
    throws OperationException
  {
    return doCreateOccurrence(paramValueContext, paramAdaptationTable, paramBoolean, false);
  }

  /**
   * paramBoolean1 is true only on the occulting path. When it is false and the table belongs to a
   * dataset that is not a root, a record matching the value context is looked up first; if that
   * record is occulting, it is deleted so that the new record can take its place. The duplicate
   * flag is read only from create holders of the class loaded on first use.
   */
  public Adaptation doCreateOccurrence(ValueContext paramValueContext, AdaptationTable paramAdaptationTable, boolean paramBoolean1, boolean paramBoolean2)
    throws OperationException
  {
    checkHomeMatches(paramAdaptationTable.getContainer2().getHome(), encodedStrings[6] + paramAdaptationTable.toPublicReference());

    ICfContent localICfContent = toContent(paramValueContext);

    boolean bool = false;

    if ((!paramBoolean1) && (!paramAdaptationTable.getContainerAdaptation().isRootAdaptation())) {
      // Looks up, in the resolved table, the record that corresponds to the values being created.
      CfOccurrence localCfOccurrence = paramAdaptationTable.resolveTable().lookupRecordByValueContext(localICfContent, true);

      if ((localCfOccurrence != null) && (localCfOccurrence.getDefinitionMode().isOcculting())) {
        doDelete(localCfOccurrence.getAdaptationName(), false);
      }

    }

    // The holder class is resolved by name once and cached in a static field for later calls.
    if (cfContentHolderCreateClass == null) {
      cfContentHolderCreateClass = loadClass(encodedStrings[7]);
    }
    if (cfContentHolderCreateClass.isInstance(paramValueContext)) {
      bool = ((CfContentHolderForCreate)paramValueContext).isForDuplicate();
    }

    // All three booleans and the converted content are handed to the creation unit of work, which
    // produces the record that is returned after it runs.
    UowCfCreateOccurrence localUowCfCreateOccurrence = new UowCfCreateOccurrence(localICfContent, bool, paramBoolean1, paramAdaptationTable, paramBoolean2);

    runUnitOfWork(localUowCfCreateOccurrence);
    return localUowCfCreateOccurrence.getCreatedOccurrence();
  }

  /**
   * Like the other flag accessors that follow, this reads and writes the ExecutionContext of the
   * current unit of work, so a change lasts for the rest of that unit of work.
   */
  public boolean isHistoryActivation()
  {
    return getActivation().isDetailledHistoryActivated();
  }

  public void setHistoryActivation(boolean historyActivation)
  {
    getActivation().setDetailledHistoryActivated(historyActivation);
  }

  public boolean isDatabaseHistoryActivation() {
    return getActivation().getDatabaseHistorySettings().isDatabaseHistoryActivated();
  }

  public void setDatabaseHistoryActivation(boolean historyActivation) {
    getActivation().getDatabaseHistorySettings().setDatabaseHistoryActivated(historyActivation);
  }

  public boolean isHistoryActivatedToKernelLog() {
    return getActivation().isHistoryActivatedToKernelLog();
  }

  public void setHistoryActivatedToKernelLog(boolean historyActivatedToKernelLog) {
    getActivation().setHistoryActivatedToKernelLog(historyActivatedToKernelLog);
  }

  public boolean isTriggerActivation() {
    return getActivation().isTriggerActivation();
  }

  public void setTriggerActivation(boolean activation) {
    getActivation().setTriggerActivation(activation);
  }

  public void setHistoryRestore(boolean historyRestore) {
    getActivation().setHistoryRestore(historyRestore);
  }

  /**
   * Single access point to the execution settings; every flag, privilege and history accessor goes
   * through here.
   */
  protected ExecutionContext getActivation() {
    return getUnitOfWork().getExecution();
  }

  public boolean isRunning() {
    return getActivation().isRunning();
  }

  /**
   * Registration is done on the execution context of the current unit of work.
   */
  public final void registerOnDemandReplication()
  {
    getActivation().registerOnDemandReplication();
  }

  /**
   * Takes the same path as doCreateOccurrence; nothing here sets a different mode for a root
   * record.
   */
  public Adaptation doCreateRoot(ValueContext paramValueContext, AdaptationTable paramAdaptationTable)
    throws OperationException
  {
    return doCreateOccurrence(paramValueContext, paramAdaptationTable);
  }

  /**
   * Also the same creation path. doModifyContent_basic uses it with an inherited record as content
   * to materialise a local copy.
   */
  public Adaptation doCreateOverwriting(ValueContext paramValueContext, AdaptationTable paramAdaptationTable) throws OperationException
  {
    return doCreateOccurrence(paramValueContext, paramAdaptationTable);
  }

  /**
   * Occulting creation: the flag true skips the lookup and deletion of an existing occulting
   * record.
   */
  public Adaptation doCreateOcculting(ValueContext paramValueContext, AdaptationTable paramAdaptationTable) throws OperationException
  {
    return createOccurrenceWithFlag(paramValueContext, true, paramAdaptationTable);
  }

  /**
   * Datasets cannot be occulted. Each definition mode of a record is handled separately: an
   * inheriting record gets an occulting record built from its inherited content; an overwriting or
   * root record is deleted and then recreated as occulting; a record that is already occulting is
   * returned unchanged; any other mode throws.
   */
  public Adaptation doOccult(Adaptation paramAdaptation)
    throws OperationException
  {
    checkNotNull(paramAdaptation);
    if (paramAdaptation.isSchemaInstance())
      throw new IllegalArgumentException(encodedStrings[39] + paramAdaptation.toPublicReference() + "");
    checkAdaptationInHome(paramAdaptation);

    DefinitionMode localDefinitionMode = paramAdaptation.getOccurrenceDefinitionMode();
    if (localDefinitionMode.isInherit())
      return doCreateOcculting(AdaptationBridge.toCfOccurrence(paramAdaptation), paramAdaptation.getContainerTable());
    if ((localDefinitionMode.isOverwriting()) || (localDefinitionMode.isRoot()))
    {
      // The content and table are captured before the delete, so the occulting record is built
      // from the record's last state.
      CfOccurrence localCfOccurrence = AdaptationBridge.toCfOccurrence(paramAdaptation);
      AdaptationTable localAdaptationTable = paramAdaptation.getContainerTable();
      doDelete(paramAdaptation.getAdaptationName(), false);
      return doCreateOcculting(localCfOccurrence, localAdaptationTable); } 
    if (localDefinitionMode.isOcculting())
    {
      return paramAdaptation;
    }
    throw new ShouldNotBeCalledException(encodedStrings[38] + localDefinitionMode.getLabel() + "");
  }

  /**
   * Context for a new record with no user values, carrying the current trigger setting.
   */
  public ValueContextForUpdate getContextForNewOccurrence(AdaptationTable paramAdaptationTable)
  {
    return getContext(isTriggerActivation(), null, paramAdaptationTable);
  }

  /**
   * A non-null adaptation is used as the starting content for the new record; with null, the
   * holder starts empty.
   */
  public ValueContextForUpdate getContextForNewOccurrence(Adaptation paramAdaptation, AdaptationTable paramAdaptationTable) {
    CfContent content = null;
    if (paramAdaptation == null) {
      if (ValueContextInternal.controlFlag != 0)
        content = AdaptationBridge.toCfContent(paramAdaptation);
    }
    else content = AdaptationBridge.toCfContent(paramAdaptation);
    return ValueContextHelper.getContentHolderForCreate(content, paramAdaptationTable, isTriggerActivation(), true, getCfSession());
  }

  /**
   * Same as the two-argument form, plus the bulk-restore flag passed to the holder.
   */
  public ValueContextForUpdate getContextForNewOccurrence(Adaptation paramAdaptation, AdaptationTable paramAdaptationTable, boolean isRestoringBulk) {
    CfContent content = paramAdaptation == null ? null : AdaptationBridge.toCfContent(paramAdaptation);
    return ValueContextHelper.getContentHolderForCreate(content, paramAdaptationTable, isTriggerActivation(), true, isRestoringBulk, getCfSession());
  }

  /**
   * The user part is cast to ICfContent, so only internal implementations are accepted; null
   * passes through as an empty user part.
   */
  public ValueContextForUpdate getContext(boolean triggerActivation, ValueContextForUpdate userPart, AdaptationTable table)
  {
    return ValueContextHelper.getContentHolderForCreate((ICfContent)userPart, table, triggerActivation, true, getCfSession());
  }

  /**
   * Rejects a null name and returns an update context for the values content of the named
   * adaptation.
   */
  public ValueContextForUpdate getContext(AdaptationName paramAdaptationName)
  {
    if (paramAdaptationName == null)
      throw new IllegalArgumentException(encodedStrings[43]);
    return getContext(paramAdaptationName, CfContentType.VALUES);
  }

  /**
   * The update holder comes from the home and is bound to the session of the current unit of work.
   */
  public CfContentHolderForUpdate getContext(AdaptationName paramAdaptationName, CfContentType paramCfContentType)
  {
    return this.home.getContentForUpdate(paramAdaptationName, getCfSession(), paramCfContentType);
  }

  /**
   * In a home that is a data spaces branch, only imports that select the permissions path are
   * allowed. The result object is created with the spec's detailed-result setting, filled by the
   * dispatcher, and then returned.
   */
  public ImportResult doImport(ImportSpec paramImportSpec)
    throws OperationException
  {
    if (RepositoryConstants.isDataSpacesBranch(getAdaptationHome().getKey())
      && !RtaRepositoryAdaptationPaths._permissionsPath.equals(ImportSpecBridge.getSelectionNode(paramImportSpec).getPathInSchema())) {
      throw new IllegalArgumentException(encodedStrings[0] + RtaDataSpacesHomeSpec.BRANCH.getName());
    }
    ImportResultRootImpl localImportResultRootImpl = new ImportResultRootImpl(paramImportSpec.isDetailedResult());

    ImportDispatcher.INSTANCE.execute(paramImportSpec, localImportResultRootImpl, this);

    return localImportResultRootImpl;
  }

  /**
   * Export without a builder, with the flag off.
   */
  public void doExport(ExportSpec paramExportSpec)
    throws OperationException
  {
    doExport(paramExportSpec, null, false);
  }

  public ExportContext doExport(ExportSpec paramExportSpec, AbstractBuilder paramAbstractBuilder)
    throws OperationException
  {
    return doExport(paramExportSpec, paramAbstractBuilder, false);
  }

  /**
   * The builder may be null. The returned context holds whatever the dispatcher collected during
   * the export.
   */
  public ExportContext doExport(ExportSpec paramExportSpec, AbstractBuilder paramAbstractBuilder, boolean paramBoolean)
    throws OperationException
  {
    ExportContext localExportProcess = new ExportContext(paramAbstractBuilder, this);
    localExportProcess.setFlag(paramBoolean);
    ExportDispatcher.INSTANCE.execute(paramExportSpec, localExportProcess);
    return localExportProcess;
  }

  /**
   * Access-rights export: no builder, and the second flag on the context is set instead of the
   * first.
   */
  public ExportContext doExportAccessRights(ExportSpec paramExportSpec)
    throws OperationException
  {
    ExportContext localExportProcess = new ExportContext(null, this);
    localExportProcess.setSecondFlag(true);
    ExportDispatcher.INSTANCE.execute(paramExportSpec, localExportProcess);
    return localExportProcess;
  }

  /**
   * When true, every permission check in this class is skipped.
   */
  public boolean isAllPrivileges()
  {
    return getActivation().isAllPrivileges();
  }

  public void setAllPrivileges(boolean doAllPrivileges)
  {
    getActivation().setAllPrivileges(doAllPrivileges);
  }

  public void setBlockingConstraintsDisabled(boolean isBlockingConstraintsDisabled)
  {
    getActivation().setBlockingConstraintsDisabled(isBlockingConstraintsDisabled);
  }

  public boolean isBlockingConstraintsDisabled()
  {
    return getActivation().isBlockingConstraintsDisabled();
  }

  /** A procedure that declares itself read only. */
  public boolean isReadOnly()
  {
    return (getUnitOfWork() instanceof UowCfProcedure)
      && (((UowCfProcedure) getUnitOfWork()).getProcedure() instanceof ReadOnlyProcedure);
  }

  /**
   * Always reports the privilege; the matching setter ignores its argument.
   */
  public boolean isPrivilegeToModifyReferenceBranch()
  {
    return true;
  }

  public void setPrivilegeToModifyReferenceBranch(boolean doPrivilegesToModifyParent)
  {
  }

  /**
   * Timestamp of the current unit of work, not of this call.
   */
  public Date getExecutionTimestamp()
  {
    return getUnitOfWork().exec_getDate();
  }

  public String getExecutionUUIDString()
  {
    return getUnitOfWork().exec_getActionId().format();
  }

  public String getExecutionInformation()
  {
    return getActivation().getExecutionInformation();
  }

  public void setExecutionInformation(String information)
  {
    getActivation().setExecutionInformation(information);
  }

  public Session getSession()
  {
    return getCfSession();
  }

  /**
   * The session of the unit of work, so getSession and all permission checks use the same session.
   */
  protected SessionImpl getCfSession()
  {
    return getUnitOfWork().getSession();
  }

  private SessionPermissions getPermissions()
  {
    return getSession().getPermissions();
  }

  /**
   * Checks permission unless all privileges are on, then prepares the execution for export before
   * generating. Any failure in generation becomes an OperationException that carries the archive
   * location.
   */
  public void doExportArchive(Archive paramArchive)
    throws OperationException
  {
    if (!isAllPrivileges())
    {
      ActionPermission localActionPermission = getPermissions().getHomeActionPermissionToExportArchive(getAdaptationHome());

      if (!localActionPermission.isEnabled())
        throw OperationException.createError(localActionPermission.getDisabledReason());
    }
    getActivation().prepareArchiveExport();
    try {
      new ArchiveGenerator(paramArchive, getAdaptationHome(), this).generateArchive();
    } catch (Exception localException) {
      throw OperationException.createError(CompilationMessages.get_Uow_Archive_Generate(Severity.ERROR, paramArchive.getLocationInfo()), localException);
    }
  }

  /**
   * The permission check runs before the argument checks, so a caller without permission gets an
   * OperationException even with a null spec. An archive event is fired on both failure and
   * success, each stamped with the current time.
   */
  public void doExportArchive(ArchiveExportSpec paramArchiveExportSpec)
    throws OperationException
  {
    if (!isAllPrivileges())
    {
      ActionPermission localActionPermission = getPermissions().getHomeActionPermissionToExportArchive(getAdaptationHome());

      if (!localActionPermission.isEnabled())
        throw OperationException.createError(localActionPermission.getDisabledReason());
    }
    if (paramArchiveExportSpec == null) {
      throw new IllegalArgumentException(encodedStrings[15]);
    }
    if (paramArchiveExportSpec.getArchive() == null) {
      throw new IllegalArgumentException(encodedStrings[14]);
    }
    getActivation().prepareArchiveExport();
    try {
      new ArchiveGenerator(getAdaptationHome(), paramArchiveExportSpec, this).generateArchive();
    } catch (Exception localException) {
      EvbHomePublisher.getInstance().fireArchive(paramArchiveExportSpec, getAdaptationHome(), this, localException, System.currentTimeMillis());
      throw OperationException.createError(CompilationMessages.get_Uow_Archive_Generate(Severity.ERROR, paramArchiveExportSpec.getArchive()), localException);
    }
    EvbHomePublisher.getInstance().fireArchive(paramArchiveExportSpec, getAdaptationHome(), this, System.currentTimeMillis());
  }

  /**
   * The archive is extracted into a fresh change set. When it yields no differences, its content
   * is merged in full from the archive's home and a DEFAULT-mode event is fired. Otherwise the
   * change set is merged with forced decisions and a CHANGESET-mode event is fired.
   */
  public void doImportArchive(Archive paramArchive)
    throws OperationException
  {
    if (!isAllPrivileges())
    {
      ActionPermission localActionPermission = getPermissions().getHomeActionPermissionToImportArchive(getAdaptationHome());

      if (!localActionPermission.isEnabled())
        throw OperationException.createError(localActionPermission.getDisabledReason());
    }
    DcsChangeSet localDcsChangeSet = new DcsChangeSet();
    extractArchive(localDcsChangeSet, paramArchive);

    if (localDcsChangeSet.getDifferences().isEmpty()) {
      mergeFromHome(localDcsChangeSet.getRightHome());
      if (ValueContextInternal.controlFlag == 0) {
        EvbHomePublisher.getInstance().fireArchive(ArchiveImportSpecMode.DEFAULT, paramArchive, getUnitOfWork().getExecution(), System.currentTimeMillis());
        return;
      }
    }
    MergeDecisions localMergeDecisions = new MergeDecisions();
    localMergeDecisions.setForcedMode(true);
    doMerge(localDcsChangeSet, localMergeDecisions);
    EvbHomePublisher.getInstance().fireArchive(ArchiveImportSpecMode.CHANGESET, paramArchive, getUnitOfWork().getExecution(), System.currentTimeMillis());
  }

  /**
   * Only fills the caller's change set from the archive; nothing is merged here, so the caller
   * decides what to apply.
   */
  public void doImportChangeSet(Archive paramArchive, DcsChangeSet paramDcsChangeSet)
    throws OperationException
  {
    if (paramDcsChangeSet == null) {
      throw new IllegalArgumentException(encodedStrings[5]);
    }
    if (!isAllPrivileges())
    {
      ActionPermission localActionPermission = getPermissions().getHomeActionPermissionToImportArchive(getAdaptationHome());

      if (!localActionPermission.isEnabled())
        throw OperationException.createError(localActionPermission.getDisabledReason());
    }
    extractArchive(paramDcsChangeSet, paramArchive);
  }

  /**
   * Every extraction failure, checked or not, is wrapped with the archive location in the message.
   */
  private void extractArchive(DcsChangeSet paramDcsChangeSet, Archive paramArchive)
    throws OperationException
  {
    try
    {
      ArchiveExtractor.extractArchiveAndFeedChangeSet(paramDcsChangeSet, paramArchive, getAdaptationHome());
    } catch (Exception localException) {
      throw OperationException.createError(encodedStrings[37] + paramArchive.getLocationInfo() + encodedStrings[35], localException);
    }
  }

  /**
   * The mode chooses the merge path. For example, CHANGESET mode with 0 differences throws
   * IllegalStateException; REPLACE mode with 3 differences takes the four-point path; a mode that
   * is neither, with 3 differences, takes the change-set path.
   */
  public void doImportArchive(ArchiveImportSpec paramArchiveImportSpec)
    throws OperationException
  {
    if (!isAllPrivileges())
    {
      ActionPermission localActionPermission = getPermissions().getHomeActionPermissionToImportArchive(getAdaptationHome());

      if (!localActionPermission.isEnabled())
        throw OperationException.createError(localActionPermission.getDisabledReason());
    }
    if (paramArchiveImportSpec == null) {
      throw new IllegalArgumentException(encodedStrings[17]);
    }
    if (paramArchiveImportSpec.getArchive() == null) {
      throw new IllegalArgumentException(encodedStrings[16]);
    }
    DcsChangeSet localDcsChangeSet = new DcsChangeSet();
    extractArchive(localDcsChangeSet, paramArchiveImportSpec.getArchive());
    AdaptationHome localAdaptationHome = localDcsChangeSet.getRightHome();

    if ((paramArchiveImportSpec.getMode().isChangeSet()) && (localDcsChangeSet.getDifferences().isEmpty())) {
      throw new IllegalStateException(encodedStrings[18]);
    }
    // Full-content path: the archive home is compared against the empty home as its base, and both
    // target parts are the current home, so the archive content is merged into this home.
    if ((localDcsChangeSet.getDifferences().isEmpty()) || (paramArchiveImportSpec.getMode().isReplace()))
    {
      FourPointsMergeSpec localFourPointsMergeSpec = new FourPointsMergeSpec();
      localFourPointsMergeSpec.setSourceLeftPart(RepositoryBridge.getEmptyHome());
      localFourPointsMergeSpec.setSourceRightPart(localAdaptationHome);
      localFourPointsMergeSpec.setTargetLeftPart(getAdaptationHome());
      localFourPointsMergeSpec.setTargetRightPart(getAdaptationHome());
      localFourPointsMergeSpec.setImportSpec(paramArchiveImportSpec);
      MergeDecisions localMergeDecisions = new MergeDecisions();
      localMergeDecisions.setForcedMode(true);
      doMerge(localFourPointsMergeSpec, localMergeDecisions);
      if (ValueContextInternal.controlFlag == 0) {
        EvbHomePublisher.getInstance().fireArchive(paramArchiveImportSpec, getUnitOfWork().getExecution(), System.currentTimeMillis());
        return;
      }
    }
    // Change-set path: every difference is marked APPLY, filtered by the selection built from the
    // import spec and the archive home.
    ChangeSetToOnePointMergeSpec localChangeSetToOnePointMergeSpec = new ChangeSetToOnePointMergeSpec();
    localChangeSetToOnePointMergeSpec.setTargetRightPart(this.home.getAdaptationHome());
    localChangeSetToOnePointMergeSpec.setChangeSet(localDcsChangeSet);

    doMerge(localChangeSetToOnePointMergeSpec, DcsHelper.buildMergeDecision(localDcsChangeSet
      .getDifferences(), MergeDecisionState.APPLY, SelectionSpecBridge.buildMergeSpecForHome(false, paramArchiveImportSpec, localAdaptationHome)));
    EvbHomePublisher.getInstance().fireArchive(paramArchiveImportSpec, getUnitOfWork().getExecution(), System.currentTimeMillis());
  }

  /**
   * Four-point merge from the given home into the current one, using the empty home as the
   * source's base and the archive-import flag on. Decisions are forced, so no human choice is
   * needed.
   */
  protected void mergeFromHome(AdaptationHome paramAdaptationHome) throws OperationException {
    MergeDecisions localMergeDecisions = new MergeDecisions();
    localMergeDecisions.setForcedMode(true);
    FourPointsMergeSpec localFourPointsMergeSpec = new FourPointsMergeSpec();
    localFourPointsMergeSpec.setSourceLeftPart(RepositoryBridge.getEmptyHome());
    localFourPointsMergeSpec.setSourceRightPart(paramAdaptationHome);
    localFourPointsMergeSpec.setTargetLeftPart(getAdaptationHome());
    localFourPointsMergeSpec.setTargetRightPart(getAdaptationHome());
    localFourPointsMergeSpec.setImportingArchive(true);
    doMerge(localFourPointsMergeSpec, localMergeDecisions);
  }

  /**
   * Merges a child home into this one with forced decisions.
   */
  public void doMergeToParent(AdaptationHome paramAdaptationHome)
    throws OperationException
  {
    MergeDecisions localMergeDecisions = new MergeDecisions();
    localMergeDecisions.setForcedMode(true);
    doMergeToParent(paramAdaptationHome, localMergeDecisions);
  }

  /**
   * Decisions mark as APPLY each difference found by comparing this home with the home to merge,
   * filtered by the spec.
   */
  public void doMergeToParent(MergeSpecForHome paramMergeSpecForHome)
    throws OperationException
  {
    if (paramMergeSpecForHome == null) {
      throw new IllegalArgumentException(encodedStrings[24]);
    }
    MergeDecisions localMergeDecisions = DcsHelper.buildMergeDecision(DcsHelper.compareHomes(getAdaptationHome(), paramMergeSpecForHome.getHomeToMerge(), false), MergeDecisionState.APPLY, paramMergeSpecForHome);

    doMergeToParent(paramMergeSpecForHome.getHomeToMerge(), localMergeDecisions);
  }

  /**
   * The child must be non-null, must be neither a version nor a branch reference, and must have
   * this home as its parent branch. The child's parent is both source base and target base, the
   * child is the source, and this home is the target.
   */
  public void doMergeToParent(AdaptationHome paramAdaptationHome, MergeDecisions paramMergeDecisions)
    throws OperationException
  {
    AdaptationHome localAdaptationHome = getAdaptationHome();
    if (paramAdaptationHome == null) {
      throw new IllegalArgumentException(encodedStrings[29]);
    }
    if (paramAdaptationHome.isVersion())
      throw new IllegalArgumentException(encodedStrings[32] + paramAdaptationHome.getKey().format() + encodedStrings[35]);
    if (paramAdaptationHome.isBranchReference())
      throw new IllegalArgumentException(encodedStrings[36]);
    if (!paramAdaptationHome.getParentBranch().equals(localAdaptationHome)) {
      throw new IllegalArgumentException(encodedStrings[30] + paramAdaptationHome.getKey().format() + encodedStrings[33]);
    }

    // The permission is checked against the child home, not this one, and is skipped when all
    // privileges are on.
    if ((!isAllPrivileges()) && (!getPermissions().getHomeActionPermissionToInitializeMerge(paramAdaptationHome).isEnabled()))
    {
      throw OperationException.createError(encodedStrings[31] + paramAdaptationHome + encodedStrings[28] + localAdaptationHome + encodedStrings[27] + getSession() + encodedStrings[34]);
    }

    FourPointsMergeSpec localFourPointsMergeSpec = new FourPointsMergeSpec();
    AdaptationHome localAdaptationHome2 = paramAdaptationHome.getParent();
    localFourPointsMergeSpec.setSourceLeftPart(localAdaptationHome2);
    localFourPointsMergeSpec.setSourceRightPart(paramAdaptationHome);
    localFourPointsMergeSpec.setTargetLeftPart(localAdaptationHome2);
    localFourPointsMergeSpec.setTargetRightPart(localAdaptationHome);
    doMerge(localFourPointsMergeSpec, paramMergeDecisions);
  }

  /**
   * Automatic merge: decisions are applied without human input.
   */
  public void doMerge(AbstractMergeSpec paramAbstractMergeSpec, MergeDecisions paramMergeDecisions)
    throws OperationException
  {
    mergeInternal(paramAbstractMergeSpec, false, paramMergeDecisions);
  }

  /**
   * Same merge, but the execution is not flagged as an automatic merge.
   */
  public void doMergeWithHumanDecision(AbstractMergeSpec paramAbstractMergeSpec, MergeDecisions paramMergeDecisions)
    throws OperationException
  {
    mergeInternal(paramAbstractMergeSpec, true, paramMergeDecisions);
  }

  /**
   * A null spec is rejected, and a spec without a source right part does nothing. Merging into a
   * data spaces branch home is refused. During the merge, all privileges are forced on and
   * triggers off; the finally block restores both, clears the automatic-merge flag, releases the
   * source home's merge mark and flushes any pending changes in the source store, whether the
   * merge succeeded or not.
   */
  private void mergeInternal(AbstractMergeSpec paramAbstractMergeSpec, boolean paramBoolean, MergeDecisions paramMergeDecisions)
    throws OperationException
  {
    if (paramAbstractMergeSpec == null) {
      throw new IllegalArgumentException(encodedStrings[4]);
    }
    if (paramAbstractMergeSpec.getSourceRightPart() == null) {
      return;
    }

    CfHome localCfHome = paramAbstractMergeSpec.getSourceRightPart().getCfHome();
    if (ValueContextInternal.controlFlag != 0) return;
    if (RepositoryConstants.isDataSpacesBranch(getAdaptationHome().getKey())) {
      throw new IllegalArgumentException(encodedStrings[0] + RtaDataSpacesHomeSpec.BRANCH.getName());
    }

    // The caller's settings are saved here so that the finally block can put them back.
    boolean bool1 = isAllPrivileges();
    boolean bool2 = isTriggerActivation();
    try
    {
      setAllPrivileges(true);
      setTriggerActivation(false);
      if (!paramBoolean) {
        getActivation().setAutomaticMerge(true);
      }
      localCfHome.setInMergeProcessAsSource(true);

      MergeExecutor localMergeExecutor = MergeExecutor.create(paramAbstractMergeSpec, paramMergeDecisions, this);

      AdaptationStore localRepositoryStore = localCfHome.getRepositoryStore();
      if (fileSystemHomeStoreClass == null) {
        fileSystemHomeStoreClass = loadClass(encodedStrings[2]);
      }
      // With a file-system backend, the backend's repository home is pointed at this home before
      // the merge runs.
      if (fileSystemHomeStoreClass.isInstance(localRepositoryStore.getBackend())) {
        ((FileSystemRepository)localRepositoryStore.getBackend()).getRepositoryHome().setAdaptationHome(getAdaptationHome());

      }

      // The start and end times bracket only executeMerge; both are registered with the run and
      // the end time is also sent with the merge event.
      long l1 = System.currentTimeMillis();
      localMergeExecutor.executeMerge();

      long l2 = System.currentTimeMillis();

      getUnitOfWork().getHvmUnitOfWorkRun().registerMerge(paramAbstractMergeSpec.getSourceRightPart(), l1, l2);
      EvbHomePublisher.getInstance().fireMerge(paramAbstractMergeSpec, paramBoolean, paramMergeDecisions, getUnitOfWork().getExecution(), l2);
      // The merge is recorded in the source's registry only when both homes are in the same
      // repository and the spec is not an instance of the class loaded by name on first use.
      if ((AdaptationHomeBridge.isInSameRepository(localCfHome.getAdaptationHome(), getAdaptationHome())) && (!(mergeSpecClass == null ? (mergeSpecClass = loadClass(encodedStrings[1])) : mergeSpecClass)
        .isInstance(paramAbstractMergeSpec))) {
        localCfHome.getMergeRegistry().recordMerge(localCfHome.getAdaptationHome(), getUnitOfWork());
      }
    }
    catch (EndUserMergingException localEndUserMergingException) {
      // End-user merge errors get their own message; any other exception is wrapped in a generic
      // one.
      throw OperationException.createError(CompilationMessages.get_Uow_EndUserMerge(Severity.ERROR), localEndUserMergingException);
    }
    catch (Exception localException) {
      throw OperationException.createError(encodedStrings[3], localException);
    }
    finally {
      localCfHome.setInMergeProcessAsSource(false);
      if (localCfHome.getRepositoryStore().hasPendingChanges()) {
        localCfHome.getRepositoryStore().flushPendingChanges();
      }
      setAllPrivileges(bool1);
      setTriggerActivation(bool2);
      getActivation().setAutomaticMerge(false);
    }
  }

  protected UnitOfWork getUnitOfWork() {
    return this.unitOfWork;
  }

  public TransactionManager getTxManager() {
    return getUnitOfWork().getTxManager();
  }

  /**
   * Only root datasets can have an owner. The profile is written in its formatted form into the
   * owner field of the header, and that header is then saved through doModifyContent.
   */
  public void setOwner(Adaptation paramAdaptation, Profile paramProfile) throws OperationException
  {
    checkNotNull(paramAdaptation);
    if (paramProfile == null) {
      throw new IllegalArgumentException(encodedStrings[13]);
    }
    if (!paramAdaptation.isRootAdaptation()) {
      throw new IllegalArgumentException(encodedStrings[12]);
    }
    checkAdaptationInHome(paramAdaptation);

    ValueContextForUpdate localValueContextForUpdate = getContext(paramAdaptation.getAdaptationName(), CfContentType.HEADER);

    CfInstance localCfInstance = AdaptationBridge.getInstanceHeader(paramAdaptation);
    localValueContextForUpdate.setValue(paramProfile.format(), HeaderSchemaDefinition._ownerPath);
    doModifyContent(localCfInstance, localValueContextForUpdate);
  }

  /**
   * Replaces the whole documentation value of the header with the given one.
   */
  public void setLocalizedDocumentation(Adaptation paramAdaptation, LabelDescription paramLabelDescription)
    throws OperationException
  {
    checkNotNull(paramAdaptation);
    if (paramLabelDescription == null) {
      throw new IllegalArgumentException(encodedStrings[40]);
    }
    checkAdaptationInHome(paramAdaptation);
    ValueContextForUpdate localValueContextForUpdate = getContext(paramAdaptation.getAdaptationName(), CfContentType.HEADER);

    CfInstance localCfInstance = AdaptationBridge.getInstanceHeader(paramAdaptation);
    localValueContextForUpdate.setValue(paramLabelDescription, HeaderSchemaDefinition._documentationPath);
    doModifyContent(localCfInstance, localValueContextForUpdate);
  }

  /**
   * Applies the change set to this home with the given decisions.
   */
  public void doMerge(DcsChangeSet paramDcsChangeSet, MergeDecisions paramMergeDecisions)
    throws OperationException
  {
    ChangeSetToOnePointMergeSpec localChangeSetToOnePointMergeSpec = new ChangeSetToOnePointMergeSpec();
    localChangeSetToOnePointMergeSpec.setChangeSet(paramDcsChangeSet);
    localChangeSetToOnePointMergeSpec.setTargetRightPart(getAdaptationHome());
    doMerge(localChangeSetToOnePointMergeSpec, paramMergeDecisions);
  }

  /**
   * Read from, and written to, the execution of the unit of work held by this context.
   */
  public int getCommitThreshold()
  {
    return this.unitOfWork.getExecution().getCommitThreshold();
  }

  public void setCommitThreshold(int commitThreshold)
  {
    this.unitOfWork.getExecution().setCommitThreshold(commitThreshold);
  }

  public void setSynchronousValidationMode()
  {
    this.unitOfWork.getExecution().setSynchronousValidationMode();
  }

  /**
   * Records are rejected; activation is a dataset header field. It is stored as a Boolean object.
   */
  public void setInstanceActivation(Adaptation paramAdaptation, boolean paramBoolean) throws OperationException
  {
    checkNotNull(paramAdaptation);
    checkAdaptationInHome(paramAdaptation);
    if (paramAdaptation.isTableOccurrence()) {
      throw new IllegalArgumentException(encodedStrings[10]);
    }
    ValueContextForUpdate localValueContextForUpdate = getContext(paramAdaptation.getAdaptationName(), CfContentType.HEADER);

    CfInstance localCfInstance = AdaptationBridge.getInstanceHeader(paramAdaptation);
    localValueContextForUpdate
      .setValue(new Boolean(paramBoolean), HeaderSchemaDefinition._activatedPath);
    doModifyContent(localCfInstance, localValueContextForUpdate);
  }

  /**
   * Like setOwner, but the profile, record and root checks run before checkNotNull, so a null
   * adaptation fails on the first dereference.
   */
  public void setInstanceOwner(Adaptation paramAdaptation, Profile paramProfile) throws OperationException {
    if (paramProfile == null) {
      throw new IllegalArgumentException(encodedStrings[9]);
    }
    if (paramAdaptation.isTableOccurrence()) {
      throw new IllegalArgumentException(encodedStrings[10]);
    }
    if (!paramAdaptation.isRootAdaptation()) {
      throw new IllegalArgumentException(encodedStrings[11]);
    }
    checkNotNull(paramAdaptation);
    checkAdaptationInHome(paramAdaptation);
    ValueContextForUpdate localValueContextForUpdate = getContext(paramAdaptation.getAdaptationName(), CfContentType.HEADER);

    CfInstance localCfInstance = AdaptationBridge.getInstanceHeader(paramAdaptation);
    localValueContextForUpdate.setValue(paramProfile.format(), HeaderSchemaDefinition._ownerPath);
    doModifyContent(localCfInstance, localValueContextForUpdate);
  }

  /**
   * Label update: the home check and null check are done inside setInstanceMessage.
   */
  public void setInstanceLabel(Adaptation paramAdaptation, UserMessage paramUserMessage)
    throws OperationException
  {
    if (paramUserMessage == null) {
      throw new IllegalArgumentException(encodedStrings[22]);
    }
    setInstanceMessage(paramAdaptation, paramUserMessage, true);
  }

  /**
   * The same checks run again inside setInstanceMessage.
   */
  public void setInstanceDescription(Adaptation paramAdaptation, UserMessage paramUserMessage)
    throws OperationException
  {
    if (paramUserMessage == null) {
      throw new IllegalArgumentException(encodedStrings[41]);
    }
    checkNotNull(paramAdaptation);
    checkAdaptationInHome(paramAdaptation);
    setInstanceMessage(paramAdaptation, paramUserMessage, false);
  }

  // Writes the message as label (isLabel true) or description for every locale of the module.
  private void setInstanceMessage(Adaptation paramAdaptation, UserMessage paramUserMessage, boolean isLabel) throws OperationException {
    int i = ValueContextInternal.controlFlag;
    checkNotNull(paramAdaptation);
    checkAdaptationInHome(paramAdaptation);
    // The update starts from a copy of the current documentation, so entries for other locales and
    // the untouched half of each entry are kept.
    LabelDescription localHeaderDocumentation = AdaptationBridge.getHead(paramAdaptation).getHeaderDocumentation();
    LabelDescription localLabelDescription;
    if (localHeaderDocumentation == null) {
      localLabelDescription = new LabelDescription();
      if (i != 0)
        localLabelDescription = localHeaderDocumentation.copyDocumentation();
    }
    else {
      localLabelDescription = localHeaderDocumentation.copyDocumentation();
    }
    // Locales come from the adaptation's module, with no session passed.
    Iterator localIterator = DisplayPolicyHelper.getAllLocalesForModuleAndSession(ModuleName.forString(paramAdaptation.getModuleName()).resolve(), null).iterator();
    while (localIterator.hasNext()) {
      Locale localLocale = (Locale)localIterator.next();
      String str = paramUserMessage.formatMessage(localLocale);
      // A missing locale entry is replaced by an empty one, so that reading its label or
      // description below does not dereference null.
      LabelDescriptionForLocale localLabelDescriptionForLocale = localLabelDescription.getLocalizedDocumentation(localLocale);
      if (localLabelDescriptionForLocale == null) {
        localLabelDescriptionForLocale = new LabelDescriptionForLocale();
      }
      // A label keeps the existing description and a description keeps the existing label. For
      // example, an entry with label A and description B, given the label message C, becomes label
      // C with description B.
      if (isLabel) {
        localLabelDescription.setLocalizedDocumentations(localLocale, str, localLabelDescriptionForLocale.getDescription());

        if (i != 0)
          localLabelDescription.setLocalizedDocumentations(localLocale, localLabelDescriptionForLocale.getLabel(), str);
      }
      else
      {
        localLabelDescription.setLocalizedDocumentations(localLocale, localLabelDescriptionForLocale.getLabel(), str);
      }
      if (i != 0) {
        break;
      }
    }
    // The merged documentation is written back through a header context, like the other header
    // setters.
    ValueContextForUpdate localValueContextForUpdate = getContext(paramAdaptation.getAdaptationName(), CfContentType.HEADER);

    CfInstance localCfInstance = AdaptationBridge.getInstanceHeader(paramAdaptation);
    localValueContextForUpdate.setValue(localLabelDescription, HeaderSchemaDefinition._documentationPath);
    doModifyContent(localCfInstance, localValueContextForUpdate);
  }

  /**
   * ClassNotFoundException is turned into the unchecked NoClassDefFoundError, with the original as
   * its cause, so the lazy class lookups need no checked-exception handling.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
    }
  }

  /**
   * The unit of work that runs all child work and holds the execution settings.
   */
  private final UnitOfWork unitOfWork;
  /**
   * The home whose adaptation home is the target for home checks, merges and update contexts.
   */
  private final CfHome home;
  /**
   * The three class caches are filled on first use by loadClass and then reused.
   */
  static Class cfContentHolderCreateClass;
  static Class fileSystemHomeStoreClass;
  static Class mergeSpecClass;
  /**
   * Message fragments used by the argument and state checks, selected by index; the array is
   * filled once, when the class is initialised.
   */
  private static String[] encodedStrings;

  static { String[] arrayOfString = 
    { 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")) };
    // The table is published only after all of its entries are computed.
    encodedStrings = arrayOfString; }

  // First step of the string constant decoding: single-character strings get an extra XOR.
  private static char[] toXorChars(String paramString) { char[] arrayOfChar = paramString.toCharArray();
    // Only arrays shorter than two characters get this first XOR with 0x24.
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x24));
    }
    return arrayOfChar;
  }

  // Second step: XOR with a repeating five-value key.
  private static String decodeString(char[] paramArrayOfChar) { char[] arrayOfChar = paramArrayOfChar;
    int i = paramArrayOfChar.length;
    int j = 0;

    while (i > j)
    {
      int m = j;
      int k;
      // The key depends on the position modulo 5. For example, position 7 gives 7 % 5 = 2, so key
      // 48; position 10 gives 0, so key 104.
      switch (j % 5)
      {
      case 0:
        k = 104;
        break;
      case 1:
        k = 3;
        break;
      case 2:
        k = 48;
        break;
      case 3:
        k = 11;
        break;
      default:
        k = 36;
      }

      // The XOR is applied in place, so the array passed in is changed as well.
      arrayOfChar[m] = ((char)(arrayOfChar[m] ^ k));

      // Interning makes equal results share one String instance.
      j++; } return new String(arrayOfChar).intern();
  }

}
