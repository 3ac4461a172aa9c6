/*
 * Holds the task status values and classifies them. Twelve public constants and a 32-entry table
 * are filled at class initialisation by passing literals through toCharArray and then
 * decodeString. Every query method compares its argument with equals against fixed table
 * positions. getSeverity uses entries 0–11, getLabel entries 19–31, and the running and request
 * checks entries 12–18. TaskStatusEnumeration uses getValues, getSeverity and getLabel to list,
 * check and display statuses.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreSchemasMessages;

import java.util.ArrayList;
import java.util.List;

public final class TaskStatus
{
  public static final String STARTED = decodeString(toCharArray(""));
  public static final String ENDED = decodeString(toCharArray(""));
  public static final String FAILED = decodeString(toCharArray(""));
  public static final String INTERRUPT_REQUESTED = decodeString(toCharArray(""));
  public static final String INTERRUPTED = decodeString(toCharArray(""));
  public static final String INTERRUPT_FAILED = decodeString(toCharArray(""));
  public static final String PAUSE_REQUESTED = decodeString(toCharArray(""));
  public static final String PAUSED = decodeString(toCharArray(""));
  public static final String RESUMED = decodeString(toCharArray(""));
  public static final String PAUSE_FAILED = decodeString(toCharArray(""));
  public static final String RESUME_FAILED = decodeString(toCharArray(""));
  public static final String RESUME_REQUESTED = decodeString(toCharArray(""));

  /**
   * Meaning comes only from position: the methods below read fixed indexes, so reordering the
   * initialisers changes which status maps to which severity, label or check.
   */
  private static final String[] statusStrings;
  /**
   * The list is handed out as is by getValues, so every caller receives this same instance.
   */
  private static final List values;

  static
  {
    String[] strings = new String[32];
    strings[0] = decodeString(toCharArray(""));
    strings[1] = decodeString(toCharArray(""));
    strings[2] = decodeString(toCharArray(""));
    strings[3] = decodeString(toCharArray(""));
    strings[4] = decodeString(toCharArray(""));
    strings[5] = decodeString(toCharArray(""));
    strings[6] = decodeString(toCharArray(""));
    strings[7] = decodeString(toCharArray(""));
    strings[8] = decodeString(toCharArray(""));
    strings[9] = decodeString(toCharArray(""));
    strings[10] = decodeString(toCharArray(""));
    strings[11] = decodeString(toCharArray(""));
    strings[12] = decodeString(toCharArray(""));
    strings[13] = decodeString(toCharArray(""));
    strings[14] = decodeString(toCharArray(""));
    strings[15] = decodeString(toCharArray(""));
    strings[16] = decodeString(toCharArray(""));
    strings[17] = decodeString(toCharArray(""));
    strings[18] = decodeString(toCharArray(""));
    strings[19] = decodeString(toCharArray(""));
    strings[20] = decodeString(toCharArray(""));
    strings[21] = decodeString(toCharArray(""));
    strings[22] = decodeString(toCharArray(""));
    strings[23] = decodeString(toCharArray(""));
    strings[24] = decodeString(toCharArray(""));
    strings[25] = decodeString(toCharArray(""));
    strings[26] = decodeString(toCharArray(""));
    strings[27] = decodeString(toCharArray(""));
    strings[28] = decodeString(toCharArray(""));
    strings[29] = decodeString(toCharArray(""));
    strings[30] = decodeString(toCharArray(""));
    strings[31] = decodeString(toCharArray(""));
    statusStrings = strings;

    // The twelve entries added below, in this order, form the choice list offered by
    // TaskStatusEnumeration.
    values = new ArrayList(6);
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
    values.add(decodeString(toCharArray("")));
  }

  public static List getValues()
  {
    return values;
  }

  /**
   * Entry 8 gives null, meaning no message. Entries 7, 3, 10 and 5 give ERROR, entries 4 and 9
   * give WARNING, and entries 0, 11, 6, 1 and 2 give INFO. Any other value, null included, falls
   * through to ERROR.
   */
  public static Severity getSeverity(Object status) {
    if (statusStrings[8].equals(status))
    {
      return null;
    }

    if (statusStrings[7].equals(status))
    {
      return Severity.ERROR;
    }

    if (statusStrings[4].equals(status))
    {
      return Severity.WARNING;
    }

    if (statusStrings[0].equals(status))
    {
      return Severity.INFO;
    }

    if (statusStrings[9].equals(status))
    {
      return Severity.WARNING;
    }

    if (statusStrings[11].equals(status))
    {
      return Severity.INFO;
    }

    if (statusStrings[6].equals(status))
    {
      return Severity.INFO;
    }

    if (statusStrings[1].equals(status))
    {
      return Severity.INFO;
    }

    if (statusStrings[2].equals(status))
    {
      return Severity.INFO;
    }

    if (statusStrings[3].equals(status))
    {
      return Severity.ERROR;
    }

    if (statusStrings[10].equals(status))
    {
      return Severity.ERROR;
    }

    if (statusStrings[5].equals(status))
    {
      return Severity.ERROR;
    }

    return Severity.ERROR;
  }

  /**
   * Maps each of entries 19 to 31 to a localized label message. Any other value, including null,
   * returns null, which callers treat as "no label".
   */
  public static UserMessage getLabel(Object status)
  {
    if (statusStrings[29].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_Started_Label();
    }

    if (statusStrings[30].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_Ended_Label();
    }

    if (statusStrings[31].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_Failed_Label();
    }

    if (statusStrings[23].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_InterruptRequested_Label();
    }

    if (statusStrings[26].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_InterruptFailed_Label();
    }

    if (statusStrings[22].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_Interrupted_Label();
    }

    if (statusStrings[21].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_Paused_Label();
    }

    if (statusStrings[27].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_PauseRequested_Label();
    }

    if (statusStrings[25].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_PauseFailed_Label();
    }

    if (statusStrings[20].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_Resumed_Label();
    }

    if (statusStrings[19].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_Interrupted_Label();
    }

    if (statusStrings[24].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_ResumeRequested_Label();
    }

    if (statusStrings[28].equals(status))
    {
      return CoreSchemasMessages.get_SchedulerSchemaDefinition_ResultTable_Status_ResumeFailed_Label();
    }

    return null;
  }

  /**
   * True only for entries 16, 17 and 18; a null status is false because equals on a non-null entry
   * returns false for null.
   */
  public static boolean isRunning(String status)
  {
    if (statusStrings[18].equals(status))
    {
      return true;
    }

    if (statusStrings[16].equals(status))
    {
      return true;
    }

    if (statusStrings[17].equals(status))
    {
      return true;
    }

    return false;
  }

  /**
   * Widens isRunning with entry 15 and the three request entries checked by isStatusRequest.
   */
  public static boolean isRunningOrPaused(String status)
  {
    if (isRunning(status))
    {
      return true;
    }

    if (statusStrings[15].equals(status))
    {
      return true;
    }

    if (isStatusRequest(status))
    {
      return true;
    }

    return false;
  }

  /**
   * True for entries 12, 13 and 14 only.
   */
  public static boolean isStatusRequest(String status)
  {
    if (statusStrings[12].equals(status))
    {
      return true;
    }

    if (statusStrings[13].equals(status))
    {
      return true;
    }

    if (statusStrings[14].equals(status))
    {
      return true;
    }

    return false;
  }

  // first step of the string decoding: single-character inputs get an extra XOR
  private static char[] toCharArray(String input) {
    // String.toCharArray returns a new array, so the in-place XOR steps do not touch the literal.
    char[] result = input.toCharArray();
    if (result.length < 2)
    {
      result[0] = (char)(result[0] ^ 0x1E);
    }
    return result;
  }

  // second step of the string decoding: XOR with a repeating five-value key
  private static String decodeString(char[] stringArray)
  {
    // Each character is XORed with a key chosen by its position modulo 5. For example, position 7
    // gives 7 % 5 = 2 and key 95, and position 9 gives 4, the default branch, and key 30.
    for (int i = 0; i < stringArray.length; i++)
    {
      char c = stringArray[i];
      int key;
      switch (i % 5)
      {
      case 0:
        key = 5; break;
      case 1:
        key = 55; break;
      case 2:
        key = 95; break;
      case 3:
        key = 127; break;
      default:
        key = 30;
      }

      c = (char)(c ^ key);
      stringArray[i] = c;
    }

    // Interning makes equal decoded strings share one instance, although all comparisons in this
    // class use equals.
    return new String(stringArray).intern();
  }
}
