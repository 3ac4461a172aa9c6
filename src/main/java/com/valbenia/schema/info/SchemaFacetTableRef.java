/*
 * Enumeration facet backed by a table. The table is named by its path, container reference, home
 * and node, and is resolved through a value context. Linked records are found from either a value
 * context or a record, as a single record or as a list.
 */
package com.valbenia.schema.info;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.InvalidPrimaryKeyException;
import com.daldador.adaptation.Request;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public interface SchemaFacetTableRef extends SchemaFacetEnumeration
{
  public Path getTablePath();

  public AdaptationReference getContainerReference();

  public HomeKey getContainerHome();

  public SchemaNode getTableNode();

  public AdaptationTable getTable(ValueContext valueContext);

  public SchemaNode[] getTablePrimaryKeyNodes();

  /**
   * Turns a primary key string into one value per key node. It declares InvalidPrimaryKeyException
   * and IllegalArgumentException, so callers must handle both.
   */
  public Object[] getTablePrimaryKeyValues(String primaryKeyString) throws InvalidPrimaryKeyException, IllegalArgumentException;
  
  public Request getTableRefRequest(Adaptation record);
  
  public Adaptation getLinkedRecord(ValueContext valueContext);
  
  public List getLinkedRecords(ValueContext valueContext);
  
  public Adaptation getLinkedRecord(Adaptation record);
  
  public List getLinkedRecords(Adaptation record);
}
