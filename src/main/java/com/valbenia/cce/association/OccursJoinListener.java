/*
 * Counts, for each left record of a join, the right records that pass the association link's
 * filter, and checks constraint violations on each one as it arrives. The counter is checked
 * against the occurs bounds when onNextLeft is called. matchCount is mutable state carried between
 * callbacks, so the listener depends on the onMatch and onNextLeft calls arriving in order.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.join.JoinListener;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.SchemaNode;

/**
 * Join listener that checks the occurs and the constraint of each left record.
 */
final class OccursJoinListener implements JoinListener {

  private final SncCfAssociationFunction associationFunction;
  private final ValueContextForValidationOnTable  context;
  private final int                        minOccurs;
  private final int                        maxOccurs;
  private final UserMessage                 minMessage;
  private final UserMessage                 maxMessage;
  private final SchemaNode                 schemaNode;

  /**
   * Holds the matches counted since the last onNextLeft and is reset there after checking.
   */
  private int                              matchCount = 0;

  protected OccursJoinListener(SncCfAssociationFunction associationFunction,ValueContextForValidationOnTable aContext) {
    super();
    this.associationFunction = associationFunction;
    this.context = aContext;
    schemaNode = associationFunction.getTNode();
    minMessage = associationFunction.getMinOccursValidationMessage();
    maxMessage = associationFunction.getMaxOccursValidationMessage();
    minOccurs = associationFunction.getMinOccurs();
    maxOccurs = associationFunction.getMaxOccurs();
  }

  /** Checks the constraint on each matching right record and counts it. */
  public void onMatch(Adaptation leftRecord, Adaptation rightRecord) {
    // Only right records that pass the link filter are checked against the constraint and counted.
    if (matchesConstraint(leftRecord, rightRecord)){
      reportViolation(leftRecord, rightRecord);    
      matchCount++;
    }
  }

  public void onOrphanRight(Adaptation rightRecord) {
  }

  /**
   * The check must come before the reset. Resetting first would judge every left record as having
   * zero matches.
   */
  public void onNextLeft(Adaptation leftRecord) {
    checkOccurs(leftRecord);
    matchCount = 0;
  }

  /** Issues a validation message if the right record violates the constraint. */
  private final void reportViolation(Adaptation leftRecord, Adaptation rightRecord) {
    XPathPredicateFilter predicateFilter = associationFunction.getResolvedXPathConstraint(leftRecord);
    if (null != predicateFilter && !predicateFilter.accept(rightRecord)) {
      UserMessage message = associationFunction.computeConstraintPredicateMessage(rightRecord.toPublicReference());
      context.addMessage(leftRecord, schemaNode, message);           
    }
  }

  /**
   * If there is an association, the right record must be present and pass the filter of the association link.
   */
  private final boolean matchesConstraint(Adaptation leftRecord, Adaptation rightRecord) {
    // Without an association, every match counts and no filter is applied.
    if (!associationFunction.isAssociation())
      return true;
    if (null == rightRecord)
      return false;
    
    XPathPredicateFilter filter = associationFunction.getAssociationLink().getResolvedFilterPredicate(leftRecord);
    if (null != filter && !filter.accept(rightRecord))
      return false;
    
    return true;
  }

  /** Check the occurs constraint. */
  protected final void checkOccurs(Adaptation leftRecord) {
    // The minimum is always checked, but the maximum only when enabled. For example, with min 1
    // and max 2, zero matches gives minMessage, and three matches gives maxMessage only if max
    // validation is on.
    if (matchCount < minOccurs) {
      context.addMessage(leftRecord, minMessage);
    }
    if (associationFunction.shallValidateMaxOccurs()) {
      if (matchCount > maxOccurs) {
        context.addMessage(leftRecord, maxMessage);
      }
    }
  }

}
