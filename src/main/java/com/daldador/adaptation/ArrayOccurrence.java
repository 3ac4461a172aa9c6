/*
 * Table record whose values live in a plain object array, with every read, write and count
 * delegated to ContentAccessor over that array. createOccurrence copies a record into another
 * table context by recomputing the array against the target structure.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.UUID;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;

final class ArrayOccurrence extends ContentOccurrence
{
  private final Object[] values;

  protected ArrayOccurrence(UUID aUUID, Object[] aValueArray, int anIndex, TableBloc aContext)
  {
    super(aUUID, anIndex, aContext);
    this.values = aValueArray;
  }

  /**
   * Counts through ContentAccessor over the array; the content type argument is not consulted.
   */
  @Override
  public final int getCardinalityOfContent(CfContentType aType)
    throws RuntimeLoadException
  {
    return ContentAccessor.getCardinality(getValues());
  }

  @Override
  protected final Object getValue(boolean isPureInput, TNode aTNode)
  {
    return ContentAccessor.getValue(isPureInput, aTNode, getValues());
  }

  public final void setInternalIccValue(Object aValue, TNode aTNode)
  {
    ContentAccessor.setValue(aValue, aTNode, getValues());
  }

  protected final Object[] getValues()
    throws RuntimeLoadException
  {
    return this.values;
  }

  /**
   * Builds the copy from values computed against two roots, the target context's table root and
   * this record's own edition root; the UUID is kept, and the index and context come from the
   * caller.
   */
  @Override
  protected ContentOccurrence createOccurrence(boolean isNewPublication, int anIndex, TableBloc aContext)
  {
    TNodeRootForOccurrence oldRoot = getEdition().getTableRNode().getRootTNode();

    Object[] newValues = computeValues(false, isNewPublication, aContext.getTable().getTableRNode().getRootTNode(), oldRoot);

    return new ArrayOccurrence(getUUID(), newValues, anIndex, aContext);
  }

  /**
   * Hands ContentAccessor the roots in the opposite order to this method's parameters: oldRoot
   * first, then newRoot.
   */
  @Override
  protected Object[] computeValues(boolean doTypeConv, boolean isNewPublication, TNodeRoot newRoot, TNodeRoot oldRoot)
  {
    return ContentAccessor.computeValues(doTypeConv, isNewPublication, oldRoot, newRoot, getValues());
  }
}
