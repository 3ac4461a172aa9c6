/*
 * Common contract for a table-level check: it validates a table context and exposes the dependency
 * type, constraint key and schema node it belongs to.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.valbenia.instance.ValueContextForValidationOnTable;

public interface Constraint2
{
  void checkTable(ValueContextForValidationOnTable context);

  SdpDependencyType getDependencyType();

  ConstraintKey getConstraintKey();

  TNode getTNode();
}
