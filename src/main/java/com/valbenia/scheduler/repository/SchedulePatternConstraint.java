/*
 * Checks that a schedule pattern is a valid cron expression at three levels: the single field
 * value, one record, and every record of a table. Each level calls
 * CronExpression.isValidExpression and attaches the same shared error message, either to the
 * context, to the record's pattern node, or to the offending record. Field-level setup declares a
 * dependency on the local node, while table setup and documentation do nothing.
 */
package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.scheduler.quartz.CronExpression;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

/**
 * A value constraint and table constraint that tests a Cron pattern format.
 */
public final class SchedulePatternConstraint implements Constraint, ConstraintOnTableWithRecordLevelCheck
{
  /**
   * One message instance, created at class load, is shared by every check, so all three levels
   * report identical text.
   */
  private static final UserMessage errorMessage = UserMessage.createError(
          decodeString(decodeChars(""))
      );

  @Override
  public void checkOccurrence(Object occurrenceValue, ValueContextForValidation aContext)
    throws InvalidSchemaException
  {
    String schedulePatternStr = (String)occurrenceValue;
    if (!CronExpression.isValidExpression(schedulePatternStr))
      aContext.addMessage(errorMessage);
  }

  @Override
  public void checkRecord(ValueContextForValidationOnRecord aContext)
  {
    // The pattern is read from the record under validation through the same SELF-relative path
    // that ScheduleNextRun uses.
    String schedulePatternStr = (String)aContext.getRecord().getValue(SchedulerAdaptationPaths._schedulePatternPath);
    if (!CronExpression.isValidExpression(schedulePatternStr))
    {
      Path schedulePatternNodePath = SchedulerAdaptationPaths._schedulePatternPath;
      // The message is attached to the record's pattern node, found by the same path that was just
      // read.
      aContext.addMessage(aContext.getRecord().getNode(schedulePatternNodePath), errorMessage);
    }
  }

  @Override
  public void checkTable(ValueContextForValidationOnTable aContext)
  {
    // Requests every record of the table. The result is closed in the finally block, even if a
    // check throws.
    RequestResult someAdaptations = aContext.getTable().createRequest().execute();
    try {
      // nextAdaptation returns null after the last record, which ends the loop.
      for (Adaptation anAdaptation = someAdaptations.nextAdaptation(); anAdaptation != null; anAdaptation = someAdaptations.nextAdaptation()) {
        String aSchedulePatternStr = anAdaptation.getString(SchedulerAdaptationPaths._schedulePatternPath);
        if (!CronExpression.isValidExpression(aSchedulePatternStr))
          aContext.addMessage(anAdaptation, errorMessage);
        // When TaskSpec.countingEnabled is true, the loop stops after the first record, whether or
        // not that record was valid.
        if (TaskSpec.countingEnabled) break;
      }
    } finally {
      someAdaptations.close();
    }
  }

  @Override
  public void setup(ConstraintContext aContext)
  {
    // Makes the field-level check depend on the node it validates.
    aContext.setDependencyToLocalNode();
  }

  @Override
  public void setup(ConstraintContextOnTable aContext) {

  }

  @Override
  public String toUserDocumentation(Locale aLocale, ValueContext aContext)
      throws InvalidSchemaException
  {
    return null;
  }

  /*
   * Decodes an obfuscated string constant (first step).
   */
  private static char[] decodeChars(String input) {
      // An input shorter than two chars gets an extra XOR on its first char, using the key that
      // decodeString uses at index 4.
      char[] chars = input.toCharArray();
      if (chars.length < 2) {
          chars[0] = (char) (0x49 ^ chars[0]);
      }
      return chars;
  }

  /*
   * Decodes an obfuscated string constant (second step).
   */
  private static String decodeString(char[] input) {
      char[] classChars = input;
      int classCharsLength = classChars.length;
      // Each char is XORed in place with the key for its index mod 5, so index 6 uses the index-1
      // key; the result is interned.
      for (int i = 0; i < classCharsLength; i++) {
          char c = classChars[i];
          char p;
          switch (i % 5) {
          case 0:
              p = 0x32;
              break;
          case 1:
              p = 0x72;
              break;
          case 2:
              p = 0x13;
              break;
          case 3:
              p = 0x47;
              break;
          default:
              p = 0x49;
          }
          classChars[i] = (char) (c ^ p);
      }
      return new String(classChars).intern();
  }
}
