package com.valbenia.service;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.trigger.BeforeTransactionCancelContext;

/**
 * A built-in procedure that resets a value when a transaction is cancelled.
 * 
 * @see Procedure_BuiltIn
 */
public interface Procedure_Builtin_ResetOnTransactionCancel extends Procedure_BuiltIn
{

  public void resetValue(TNode value, BeforeTransactionCancelContext context);

}
