/*
 * Gives an inherited node, and looks up a linked record from a record of a table reference.
 */
package com.valbenia.schema.info;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

public interface SchemaInheritanceProperties
{
  public SchemaNode getInheritedNode();

  public Adaptation getLinkedRecord(Adaptation adaptationOfTableRef);
}
