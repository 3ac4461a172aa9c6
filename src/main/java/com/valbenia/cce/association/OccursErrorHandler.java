/*
 * Posts one occurs message for each row of the occurs query, on the source record read from that
 * row.
 */
package com.valbenia.cce.association;

import com.daldador.base.text.UserMessage;
import com.valbenia.cce.rm.RdbTable;
import com.valbenia.cce.rm.RecordOccurrence;
import com.valbenia.instance.ValueContextForValidationOnTable;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Handler for RDB occurs validation. */
class OccursErrorHandler implements AssociationValidator.RowErrorHandler {

  final int                       offSet;
  final UserMessage               minMessage;
  final UserMessage               maxMessage;
  final ValueContextForValidationOnTable aContext;
  final AssociationValidator associationValidator;

  OccursErrorHandler(AssociationValidator associationValidator, int sourceOffset, UserMessage minMessage, UserMessage maxMessage,
      ValueContextForValidationOnTable aContext) {
    super();
    this.associationValidator = associationValidator;
    this.offSet = sourceOffset;
    this.minMessage = minMessage;
    this.maxMessage = maxMessage;
    this.aContext = aContext;
  }

  public void handleError(ResultSet rs) throws SQLException {
    RecordOccurrence rec = new RecordOccurrence(rs, (RdbTable) associationValidator.sourceTable);
    // offSet is the index of the count column. Rows arrive only when a bound failed, so any count
    // not below minOccurs is over the maximum. For example, with min 1 and max 3, a count of 0
    // gives minMessage and a count of 5 gives maxMessage.
    int count = rs.getInt(offSet);
    UserMessage message = count < associationValidator.associationFunction.getMinOccurs() ? minMessage : maxMessage;
    aContext.addMessage(rec, message);
  }

}
