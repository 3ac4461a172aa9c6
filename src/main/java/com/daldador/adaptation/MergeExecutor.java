/*
 * Executes a merge into the procedure's home. create checks the specification against that home
 * before building the executor. executeMerge reads the source changes, either those of a change
 * set or those of a four-points spec, and handles values first: datasets only on the left are
 * deleted, datasets only on the right are copied, and differing datasets get their values and
 * tables updated. Rights and headers follow through applyDatasetParts. Every change passes
 * isApplied, which marks an applied decision as APPLIED and throws EndUserMergingException on an
 * undecided one.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.BranchedRepository;
import com.daldador.adaptation.rep.filesystem.FileSystemRepositoryHome;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.EndUserMergingException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.comparison.merge.AbstractMergeSpec;
import com.valbenia.service.comparison.merge.ChangeSetToOnePointMergeSpec;
import com.valbenia.service.comparison.merge.FourPointsMergeSpec;
import com.valbenia.service.comparison.merge.decisions.MergeDecision;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;
import com.valbenia.service.comparison.merge.decisions.MergeInstance;
import com.valbenia.service.comparison.merge.decisions.MergeOccurrence;
import com.valbenia.service.comparison.merge.decisions.MergeTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Applies the changes of the source of a merge to its target, the home of the procedure: the
 * datasets added and removed in the source, and the values and records that changed in their
 * values, access rights and headers. In forced mode every change is applied; otherwise only
 * those whose decision is to apply, and a change still undecided stops the merge.
 */
final class MergeExecutor
{
  private final AbstractMergeSpec mergeSpec;
  private final MergeDecisions decisions;
  private final ProcedureContextImpl procedureContext;

  private MergeExecutor(AbstractMergeSpec mergeSpec, MergeDecisions decisions, ProcedureContextImpl procedureContext)
  {
    this.mergeSpec = mergeSpec;
    // A null decision set is replaced by a new MergeDecisions, so the decision lookups below need
    // no null check.
    this.decisions = decisions == null ? new MergeDecisions() : decisions;
    this.procedureContext = procedureContext;
  }

  protected static MergeExecutor create(AbstractMergeSpec mergeSpec, MergeDecisions decisions, ProcedureContextImpl procedureContext)
  {
    // The specification's state is checked against the procedure's home before any executor is
    // built.
    mergeSpec.checkStateReadyForMerge(procedureContext.getAdaptationHome());
    return new MergeExecutor(mergeSpec, decisions, procedureContext);
  }

  /** The changes of the source: from its left part to its right part, or those of the change set. */
  private AdaptationHomesDifference getSourceChanges()
  {
    // A change set takes the procedure's home as its left side and has its first level loaded
    // before use; any other specification is cast to FourPointsMergeSpec, so any other type throws
    // ClassCastException.
    if (this.mergeSpec instanceof ChangeSetToOnePointMergeSpec)
    {
      DcsChangeSet changeSet = ((ChangeSetToOnePointMergeSpec) this.mergeSpec).getChangeSet();
      changeSet.setLeftHome(this.procedureContext.getAdaptationHome());
      AdaptationHomesDifference changes = changeSet.getDcsDiffHome();
      changes.ensureFirstLevelLoading();
      return changes;
    }
    return DcsHelper.toDcsDiffHome(((FourPointsMergeSpec) this.mergeSpec).getSourceChanges());
  }

  protected void executeMerge() throws OperationException, EndUserMergingException
  {
    AdaptationHomesDifference changes = this.getSourceChanges();
    AdaptationHome source = this.mergeSpec.getSourceRightPart();
    AdaptationHome target = this.procedureContext.getAdaptationHome();
    InstanceDifferenceSet values = changes.getValues();
    if (values != null)
    {
      // Deletions: a dataset found only on the left is deleted when its decision applies and the
      // target still has it. isApplied runs first, so the decision becomes APPLIED even when the
      // dataset is absent.
      for (Iterator i = values.iterateExtraOnLeft(); i.hasNext();)
      {
        AdaptationName name = (AdaptationName) i.next();
        if (this.isApplied(this.decisions.getDeletedInstance(name)) && target.findAdaptationOrNull(name) != null)
          this.procedureContext.doDelete(name, false);
      }
      // Additions: the dataset is looked up in the source's right part first, so isApplied is not
      // consulted for a dataset missing there.
      for (Iterator i = values.iterateExtraOnRight(); i.hasNext();)
      {
        AdaptationName name = (AdaptationName) i.next();
        Adaptation added = source.findAdaptationOrNull(name);
        if (added != null && this.isApplied(this.decisions.getAddedInstance(name)))
          this.copyDataset(added, target);
      }
      // Modifications: only datasets the target still has are updated, each with its own decision
      // for the values content.
      for (Iterator i = values.getDifferences().iterator(); i.hasNext();)
      {
        ContentDataSource difference = (ContentDataSource) i.next();
        Adaptation dataset = target.findAdaptationOrNull(difference.getAdaptationName());
        if (dataset != null)
          this.applyContent(difference, dataset, CfContentType.VALUES,
            this.decisions.getModifiedInstanceForContentType(difference.getAdaptationName(), CfContentType.VALUES));
      }
    }
    // Rights and headers are handled after the value phase, once added and deleted datasets have
    // been processed.
    this.applyDatasetParts(changes.getRights(), target, CfContentType.RIGHTS);
    this.applyDatasetParts(changes.getHeader(), target, CfContentType.HEADER);
  }

  /** Applies the changes of the access rights or of the headers of the datasets. */
  private void applyDatasetParts(InstanceDifferenceSet differences, AdaptationHome target, CfContentType contentType)
    throws OperationException, EndUserMergingException
  {
    if (differences == null)
      return;
    for (Iterator i = differences.getDifferences().iterator(); i.hasNext();)
    {
      ContentDataSource difference = (ContentDataSource) i.next();
      Adaptation dataset = target.findAdaptationOrNull(difference.getAdaptationName());
      if (dataset == null)
        continue;
      // The content of the given type is read from the dataset's head, and the changes are applied
      // to that content rather than to the dataset itself.
      CfInstance content = AdaptationBridge.getHead(dataset).getInstance(contentType);
      this.applyContent(difference, content, contentType,
        this.decisions.getModifiedInstanceForContentType(difference.getAdaptationName(), contentType));
    }
  }

  /** Creates in the target a dataset added in the source, with its values and records. */
  private void copyDataset(Adaptation added, AdaptationHome target) throws OperationException, EndUserMergingException
  {
    Adaptation existing = target.findAdaptationOrNull(added.getAdaptationName());
    // During an archive import, a dataset that already exists in the target is replaced instead of
    // created.
    if (existing != null && this.mergeSpec instanceof FourPointsMergeSpec && ((FourPointsMergeSpec) this.mergeSpec).isImportingArchive())
    {
      this.replaceDataset(added, existing);
      return;
    }
    AdaptationReference reference = AdaptationReference.forPersistentName(added.getAdaptationName().getStringName());
    Adaptation parent = added.getParent();
    // A root dataset is copied whole with doCopy; a child is created under its parent's name and
    // then filled.
    if (parent == null)
    {
      this.procedureContext.doCopy(reference, added);
      return;
    }
    Adaptation created = this.procedureContext.doCreateChild(parent.getAdaptationName(), reference);
    // The new child is compared with the source dataset, and the forced executor with a null
    // decision then applies every value path and table change of that difference.
    ContentDataSource difference = (ContentDataSource) DcsHelper.compareInstances(null, created, added, false);
    MergeDecisions all = new MergeDecisions(); // the dataset is added: all its values and records, as doCopy does
    all.setForcedMode(true);
    new MergeExecutor(this.mergeSpec, all, this.procedureContext).applyContent(difference, created, CfContentType.VALUES, null);
  }

  /**
   * Replaces a dataset of the target by the one of the archive: when the archive holds both its
   * values and its access rights, they are emptied first; then each part that the archive holds is
   * set as in the archive.
   */
  private void replaceDataset(Adaptation imported, Adaptation existing) throws OperationException, EndUserMergingException
  {
    CfHead head = AdaptationBridge.getHead(existing);
    AdaptationName name = existing.getAdaptationName();
    BranchedRepository sourceStore = AdaptationHomeBridge.getCfRepository(this.mergeSpec.getSourceRightPart()).getRepositoryHome();
    // Only a file-system repository source provides an archive extractor; without one, both values
    // and rights are treated as present in the archive.
    ArchiveExtractor archive = sourceStore instanceof FileSystemRepositoryHome ? ((FileSystemRepositoryHome) sourceStore).getArchiveExtractor() : null;
    boolean values = archive == null || archive.isValuesInArchive(name);
    boolean rights = archive == null || archive.isRightsInArchive(name);
    MergeDecisions all = new MergeDecisions(); // each part that the archive holds is set in full
    all.setForcedMode(true);
    MergeExecutor forced = new MergeExecutor(this.mergeSpec, all, this.procedureContext);
    // The instance is reset in the unit of work only when both parts come from the archive; when
    // only one part does, the other keeps its current content.
    if (values && rights)
      new UowCfInitInstanceForImportArchive(head.getInstance()).attachToParent(this.procedureContext.getUnitOfWork());
    if (values)
      forced.applyContent((ContentDataSource) DcsHelper.compareInstances(null, existing, imported, false), existing, CfContentType.VALUES, null);
    // Rights are compared between the access-rights instances of both heads and written with the
    // RIGHTS content type.
    if (rights)
      forced.applyContent((ContentDataSource) DcsHelper.compareInstances(null, head.getInstanceAccessRights(),
        AdaptationBridge.getHead(imported).getInstanceAccessRights(), false), head.getInstanceAccessRights(), CfContentType.RIGHTS, null);
  }

  /** Whether a change is to be applied: always in forced mode, else as decided. */
  private boolean isApplied(MergeDecision decision) throws EndUserMergingException
  {
    // Forced mode bypasses decisions. Otherwise a missing decision rejects the change, an
    // undecided one stops the whole merge, and only APPLY passes. A passing decision is switched
    // to APPLIED, so a second call with the same decision returns false.
    if (this.decisions.isForcedMode())
      return true;
    if (decision == null)
      return false;
    MergeDecisionState state = decision.getState();
    if (MergeDecisionState.UNDECIDED.isSameAs(state))
      throw new EndUserMergingException(CompilationMessages.get_Uow_EndUserMerge(Severity.ERROR));
    if (!MergeDecisionState.APPLY.isSameAs(state))
      return false;
    decision.changeState(MergeDecisionState.APPLIED);
    return true;
  }

  /** Applies to a content of the target the changes of the same content in the source. */
  private void applyContent(ContentDataSource difference, Adaptation target, CfContentType contentType, MergeInstance decision)
    throws OperationException, EndUserMergingException
  {
    Adaptation source = difference.getInstanceOnRight();
    List<Path> paths = new ArrayList<Path>();
    for (Iterator i = difference.valuePathIterator(); i.hasNext();)
    {
      Path path = (Path) i.next();
      // With no decision for the content, isApplied(null) admits each path only in forced mode.
      if (decision == null ? this.isApplied(null) : this.isApplied(decision.getValue(path)))
        paths.add(path);
    }
    if (!paths.isEmpty())
    {
      // All accepted paths go into one update of the given content type, taking the source's
      // values without resolution.
      ValueContextForUpdate update = this.procedureContext.getContext(target.getAdaptationName(), contentType);
      for (Path path : paths)
        update.setValue(source.getValueWithoutResolution(path), path);
      this.procedureContext.doModifyContent(target, update);
    }
    for (Iterator i = difference.diffTableIterator(); i.hasNext();)
    {
      RecordFilter table = (RecordFilter) i.next();
      // Tables are looked up on both sides by the left path; a null content decision gives a null
      // table decision.
      this.applyTable(table, source.getTable(table.getPathOnLeft()), target.getTable(table.getPathOnLeft()),
        decision == null ? null : decision.getModifiedTable(table.getPathOnLeft()));
    }
  }

  private void applyTable(RecordFilter difference, AdaptationTable sourceTable, AdaptationTable targetTable, MergeTable decision)
    throws OperationException, EndUserMergingException
  {
    // Deleted records are looked up in the target, and added and modified ones in the source; a
    // record that cannot be found is skipped.
    for (Iterator i = difference.deletedOccurrenceIterator(); i.hasNext();)
    {
      AdaptationWrapper record = (AdaptationWrapper) i.next();
      if (!this.isApplied(decision == null ? null : decision.getDeletedOccurence(record.getPredicate())))
        continue;
      Adaptation deleted = record.lookupAdaptation(targetTable, true);
      if (deleted != null)
        this.procedureContext.doDelete(deleted.getAdaptationName(), false);
    }
    for (Iterator i = difference.addedOccurrenceIterator(); i.hasNext();)
    {
      AdaptationWrapper record = (AdaptationWrapper) i.next();
      if (!this.isApplied(decision == null ? null : decision.getAddedOccurrence(record.getPredicate())))
        continue;
      Adaptation added = record.lookupAdaptation(sourceTable, true);
      if (added != null)
        this.copyRecord(added, targetTable, null);
    }
    for (Iterator i = difference.modifiedOccurrenceIterator(); i.hasNext();)
    {
      AdaptationOccurrenceDifference record = (AdaptationOccurrenceDifference) i.next();
      // The modified record is looked up in the source through the left wrapper, and a record
      // missing there is skipped before any of its values are decided.
      MergeOccurrence recordDecision = decision == null ? null : decision.getModifiedOccurrence(record.getLeftWrapper().getPredicate());
      Adaptation modified = record.getLeftWrapper().lookupAdaptation(sourceTable, true);
      if (modified == null)
        continue;
      List<Path> paths = new ArrayList<Path>();
      for (Iterator p = record.iteratePaths(); p.hasNext();)
      {
        Path path = (Path) p.next();
        if (this.isApplied(recordDecision == null ? null : recordDecision.getModifiedValue(path)))
          paths.add(path);
      }
      // Only the accepted fields are copied into the existing target record.
      if (!paths.isEmpty())
        this.copyRecord(modified, targetTable, paths);
    }
  }

  /** Copies a record of the source into the target table: all its values if it is not there, else the values of the paths given. */
  private void copyRecord(Adaptation sourceRecord, AdaptationTable targetTable, List<Path> paths) throws OperationException
  {
    Adaptation targetRecord = targetTable.lookupAdaptationByPrimaryKey(sourceRecord.getOccurrencePrimaryKey());
    // A record missing from the target is created from all the source record's values, whatever
    // paths were given.
    if (targetRecord == null)
    {
      this.procedureContext.doCreateOccurrence(this.procedureContext.getContextForNewOccurrence(sourceRecord, targetTable), targetTable);
      return;
    }
    // A null path list stands for every field of the table's record node; for example, an added
    // record that already exists in the target has all its fields overwritten.
    if (paths == null)
    {
      paths = new ArrayList<Path>();
      List fields = new ArrayList();
      RecordFilter.collectFields(targetTable.getTableOccurrenceRootNode(), fields);
      for (Object field : fields)
        paths.add(((com.valbenia.schema.SchemaNode) field).getPathInAdaptation());
    }
    // All copied values go into one update of the target record.
    ValueContextForUpdate update = this.procedureContext.getContext(targetRecord.getAdaptationName());
    for (Path path : paths)
      update.setValue(sourceRecord.getValueWithoutResolution(path), path);
    this.procedureContext.doModifyContent(targetRecord, update);
  }
}
