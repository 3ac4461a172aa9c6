/*
 * Represents a record occurrence backed by its own ContentOccurrence revision inside one table
 * cache. Keys, the occurrence cache and the edition state all come from the revision.
 * Terminal-node values are resolved through each node's content getter, which is handed this
 * occurrence. It can copy its content to raw values and apply change units, writing them into the
 * revision. The revision can be replaced after construction through setRevision.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.cce.icc.IccRecord;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.DefinitionMode;

final class RevisionOccurrence
  extends CfOccurrence
{
  private final CfTableCache tableCache;
  /**
   * Not final: setRevision swaps it, and every delegating getter reads it again on each call, so a
   * swap takes effect immediately.
   */
  private ContentOccurrence revision;
  
  protected RevisionOccurrence(ContentOccurrence revision, CfTableCache tableCache)
  {
    this.tableCache = tableCache;
    this.revision = revision;
  }
  
  public final CfTableCache getTableCache()
  {
    return this.tableCache;
  }
  
  @Override
  public final TableImpl getTableImpl()
  {
    return this.tableCache;
  }
  
  public final ContentOccurrence getRevision()
  {
    return this.revision;
  }
  
  @Override
  public IccRecord getRevisionEntityAsTuple()
  {
    return getRevision();
  }
  
  @Override
  protected OccurrenceCache getOccurrenceContext()
  {
    ContentOccurrence revision = getRevision();
    return revision.getOrCreateCache();
  }
  
  @Override
  public final TerminalValueSource getPrimaryKeyRevision()
  {
    return getRevision();
  }
  
  @Override
  public final Object getIccRecordKey()
  {
    return getOccurrenceContext().getContent();
  }
  
  @Override
  public DefinitionMode getDefinitionMode()
  {
    // The checks run in order. A selected revision yields DEFINE_OCCULT even at the root.
    // Otherwise, no parent occurrence means DEFINE_ROOT and any parent means DEFINE_OVERWRITE.
    if (getRevision().isSelected()) {
      return DefinitionMode.DEFINE_OCCULT;
    }
    if (getParentOccurrence() == null) {
      return DefinitionMode.DEFINE_ROOT;
    }
    return DefinitionMode.DEFINE_OVERWRITE;
  }
  
  @Override
  public CfEditionState getEditionState()
  {
    return getRevision().getEditionState();
  }
  
  public Object getValueForTerminalNode(boolean keepExtendedContent, TNode node)
  {
    return node.getNodeContentGetter().getFromRevisionContentOrParent(keepExtendedContent, this, node);
  }
  
  @Override
  public Object getOwnValueForTerminalNode(boolean keepExtendedContent, TNode node)
  {
    return node.getNodeContentGetter().getFromRevisionContent(keepExtendedContent, this, node);
  }
  
  @Override
  public Object getInheritedValueForTerminalNode(boolean keepExtendedContent, TNode node)
  {
    return node.getNodeContentGetter().getFromParentRevisionContent(keepExtendedContent, this, node);
  }
  
  @Override
  protected boolean isCompatibleWith(CfOccurrence dbOccurrence1)
  {
    // The other occurrence must be a RevisionOccurrence or the cast throws ClassCastException;
    // revisions are compared by reference.
    RevisionOccurrence occurrence1 = (RevisionOccurrence)dbOccurrence1;
    return occurrence1.getRevision() != getRevision();
  }
  
  public boolean isDeleted()
  {
    return getRevision().hasOtherOccurrence();
  }
  
  @Override
  protected final boolean isDeletedIncluded()
  {
    return false;
  }
  
  @Override
  public Object[] copyThisContentToRawValuesOfXtbTuple(boolean keepExtendedContent, TNodeRoot root)
  {
    // Passes true as the first flag and this occurrence's TNode as the starting node, so the
    // revision computes values from that node under the given root.
    return this.revision.computeValues(true, keepExtendedContent, root, getTNode());
  }
  
  @Override
  protected final void applyChange(CfnChangeUnit changeUnit)
  {
    // The change's target path is resolved to a node of this occurrence. The source value, read
    // with true, is then stored into the revision at that node.
    TNode node = getTNode(changeUnit.getTargetPath());
    Object value = changeUnit.getSourceValue(true);
    getRevision().setInternalIccValue(value, node);
  }
  
  protected final void setRevision(ContentOccurrence revision)
  {
    this.revision = revision;
  }
}
