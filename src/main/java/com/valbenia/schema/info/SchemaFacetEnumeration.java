/*
 * Enumeration facet offering its values as a raw list, the path to those values, a node, a
 * nomenclature with its path, and a membership test.
 */
package com.valbenia.schema.info;

import com.daldador.base.text.Nomenclature;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public interface SchemaFacetEnumeration extends SchemaFacet
{
  public List getValues();
  
  public Path getPathToValues();
  
  public SchemaNode getEnumerationNode();
  
  public Nomenclature getNomenclature();
  
  public Path getPathToNomenclature();
  
  /**
   * Membership takes a value context as well as the value, so the same value can give different
   * answers in different contexts.
   */
  public boolean containsValue(Object value, ValueContext valueContext);
}
