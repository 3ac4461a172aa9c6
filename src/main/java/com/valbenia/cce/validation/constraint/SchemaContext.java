package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.TNode;

/** Gives the node whose definition is being compiled. */
interface SchemaContext
{
  /**
   * Returns the node whose definition is being compiled now.
   */
  TNode getCurrentNode();
}
