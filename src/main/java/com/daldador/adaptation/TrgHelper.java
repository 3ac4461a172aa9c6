/*
 * Reaches internal trigger objects from public context interfaces by casting to the implementing
 * classes; any other implementation causes a ClassCastException.
 */
package com.daldador.adaptation;

import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TriggerExecutionContext;

public final class TrgHelper {
  public static UnitOfWork getUnitOfWork(final TriggerExecutionContext ctx) {
    return ((TriggerContextBase) ctx).getUnitOfWork();
  }

  public static CfnChangeSet getChangeSet(final BeforeModifyOccurrenceContext ctx) {
    return ((ModifyOccurrenceContextImpl) ctx).getUow().exec_getChangeSet();
  }
}
