/*
 * Turns each row of the constraint query into a message on the source record, built from the
 * target record read at the given offset.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.rm.RdbTable;
import com.valbenia.cce.rm.RecordOccurrence;
import com.valbenia.instance.ValueContextForValidationOnTable;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Handler for RDB constraint validation. */
class ConstraintErrorHandler implements AssociationValidator.RowErrorHandler {

  final int                       offSet;
  final ValueContextForValidationOnTable aContext;
  final AssociationValidator      associationValidator;

  ConstraintErrorHandler(AssociationValidator associationValidator, int sourceOffset, ValueContextForValidationOnTable aContext) {
    super();
    this.associationValidator = associationValidator;
    this.offSet = sourceOffset;
    this.aContext = aContext;
  }

  public void handleError(ResultSet rs) throws SQLException {
    // The target is read from offSet onward and is passed as a public reference to build the
    // message. The source is read without an offset, and the message is attached to the
    // association's node.
    Adaptation targetRec = new RecordOccurrence(rs, (RdbTable) associationValidator.targetTable, offSet);
    UserMessage message = associationValidator.associationFunction
        .computeConstraintPredicateMessage(targetRec.toPublicReference());
    RecordOccurrence sourceRec = new RecordOccurrence(rs, (RdbTable) associationValidator.sourceTable);
    aContext.addMessage(sourceRec, associationValidator.associationFunction.getTNode(), message);
  }

}
