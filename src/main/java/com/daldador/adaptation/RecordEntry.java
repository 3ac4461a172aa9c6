package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;

/**
 * An entry of a request result whose record is inherited from another table than the one the
 * request is on: the record is read from its own table and seen from the table of the request.
 */
final class RecordEntry implements RecordSource
{
  private final OccurrenceCache recordKey;
  private final CfTableCache fromTable;

  protected RecordEntry(OccurrenceCache recordKey, CfTableCache fromTable)
  {
    this.recordKey = recordKey;
    this.fromTable = fromTable;
  }

  public String getName2()
  {
    return this.recordKey.getName2();
  }

  public TableBlocHolder getSchema()
  {
    return this.recordKey.getSchema();
  }

  public int getPosition()
  {
    return this.recordKey.getPosition();
  }

  public Object getContent()
  {
    return this.recordKey.getContent();
  }

  public ContentOccurrence getRecord(boolean thisThreadOnly)
  {
    return this.recordKey.getRecord(thisThreadOnly);
  }

  public boolean isAccessible()
  {
    return this.recordKey.isAccessible();
  }

  public CfOccurrence createOccurrence(ContentOccurrence occurrence, CfTableCache tableCache)
  {
    if (tableCache == this.fromTable)
      return this.recordKey.createOccurrence(occurrence, tableCache);
    return new InheritingOccurrence(occurrence, this.fromTable, tableCache);
  }

  public Object getNodeContent(boolean optimizeIfNotLoaded, TNode node, ContentOccurrence occurrence, CfTableCache tableCache)
  {
    return this.recordKey.getNodeContent(optimizeIfNotLoaded, node, occurrence, this.fromTable);
  }
}
