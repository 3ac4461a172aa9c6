/*
 * Table record whose values are kept in a PathKeyedMap keyed by schema path, with reads and writes
 * delegated to ContentAccessor over that map. Copying the record to another context either reuses
 * the map or remaps it to the target structure.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.UUID;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.schema.path.PathKeyedMap;

final class PathMapOccurrence extends ContentOccurrence
{
  private final PathKeyedMap pathMap;

  protected PathMapOccurrence(UUID aUUID, PathKeyedMap aValueMap, int anIndex, TableBloc aContext)
  {
    super(aUUID, anIndex, aContext);
    this.pathMap = aValueMap;
  }

  /**
   * Cardinality is the map's entry count, whatever content type is asked for.
   */
  @Override
  public final int getCardinalityOfContent(CfContentType aType)
    throws RuntimeLoadException
  {
    return getPathMap().size();
  }

  @Override
  protected final Object getValue(boolean isPureInput, TNode aTNode)
  {
    return ContentAccessor.getValue(isPureInput, aTNode, getPathMap());
  }

  public final void setInternalIccValue(Object aValue, TNode aTNode)
  {
    ContentAccessor.setValue(aValue, aTNode, getPathMap());
  }

  public final PathKeyedMap getPathMap()
    throws RuntimeLoadException
  {
    return this.pathMap;
  }

  /**
   * Flattens the map into an array laid out by newRoot; the type conversion flag and oldRoot are
   * not consulted.
   */
  @Override
  protected Object[] computeValues(boolean doTypeConv, boolean isNewPublication, TNodeRoot newRoot, TNodeRoot oldRoot)
  {
    return ContentAccessor.toValueArray(newRoot, getPathMap());
  }

  @Override
  protected ContentOccurrence createOccurrence(boolean isNewPublication, int anIndex, TableBloc aContext)
  {
    TNodeRootForOccurrence oldRoot = getEdition().getTableRNode().getRootTNode();

    TNodeRootForOccurrence newRoot = aContext.getTable().getTableRNode().getRootTNode();

    // The map is shared as is only when the structure did not change.
    PathKeyedMap valueMap = (isNewPublication) && (oldRoot == newRoot) ? getPathMap() : ContentAccessor.remapPaths(newRoot, getPathMap());

    // The copy keeps this record's UUID and takes its index and context from the caller.
    return new PathMapOccurrence(getUUID(), valueMap, anIndex, aContext);
  }
}
