/*
 * Builds filter strings for querying process-instance records by concatenating formatted WfiPaths
 * field paths, fixed text fragments from a static table, and formatted values such as states,
 * primary keys and dates. Each public method returns the finished string and keeps no state
 * between calls. The fragment table is filled once when the class loads, by running each entry
 * through the two private character-transform helpers.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.schema.definition.XsFormats;

import java.util.Date;

public final class WfiProcessInstancePredicateUtils {

    /**
     * Fourteen fragments are built once at class load and picked by index in the builders below,
     * so reordering or removing an entry changes every string that refers to it.
     */
    private static final String[] strings = {
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars("")),
      xorString(xorChars(""))
    };

    public static final String getCompleteProcessForDatePriorOrEqual(Date date)
    {
        // The date is formatted once and reused, so both LastUpdate comparisons below carry
        // exactly the same text.
        final String format = XsFormats.SINGLETON.formatDateTime(date);

        // The result joins three conditions: the State path with the COMPLETED code, the Parent
        // path, and the LastUpdate path, which appears twice with the same formatted date. The
        // fragments between them come in the index order 4, 5, 10, 7, 9, 6, 8.
        return WfiPaths._Execution_Process._State.format() + strings[4] + WfiProcessInstance.State.COMPLETED.format()
               + strings[5] + WfiPaths._Execution_Process._Parent.format() + strings[10]
               + WfiPaths._Execution_Process._LastUpdate.format() + strings[7] + format + strings[9]
               + WfiPaths._Execution_Process._LastUpdate.format() + strings[6] + format + strings[8];
    }

    public static final String getActiveProcessForPublication(final WfiProcessPublication processPublication)
    {
        return WfiPaths._Execution_Process._Publication.format() + strings[12] + processPublication.getPrimaryKey().format() + strings[13]
               + WfiPaths._Execution_Process._State.format() + strings[11] + WfiProcessInstance.State.ACTIVE.format() + "";
    }

    public static final String forPublication(final WfiProcessPublication processPublication)
    {
        return WfiPaths._Execution_Process._Publication.format() + strings[0]
               + processPublication.getPrimaryKey().format() + "";
    }

    public static final String getSubWorkflows(final WfiProcessInstance parentProcessInstance, WfiProcessInstance.State state)
    {
        String result = WfiPaths._Execution_Process._Parent.format() + strings[3]
                        + parentProcessInstance.getPrimaryKey().format() + "";
        // When state is null, only the parent condition is returned. Otherwise fragment 1 and a
        // State condition are appended after it.
        if(state != null)
        {
            result = result + strings[1] + WfiPaths._Execution_Process._State.format() + strings[2] + state.format() + "";
        }
        return result;
    }

    /**
     * A one-character input has its first character XORed with 0x62 here. xorString then XORs
     * index 0 again with 0x5E.
     */
    private static char[] xorChars(String value) {
        char[] buffer = value.toCharArray();
        if (buffer.length < 2)
            buffer[0] = (char) (buffer[0] ^ 0x62);
        return buffer;
    }

    /**
     * Each character is XORed with a key chosen by its index modulo 5, so the five keys repeat
     * every five characters; for example, index 7 gives remainder 2 and uses 0x7F. The result is
     * interned, so equal results share one String instance.
     */
    private static String xorString(char[] buffer) {
        for (int i = 0, length = buffer.length; i < length; i++) {
            int away;
            switch (i % 5) {
            case 0:
                away = 0x5E;
                break;
            case 1:
                away = 0x09;
                break;
            case 2:
                away = 0x7F;
                break;
            case 3:
                away = 0x58;
                break;
            default:
                away = 0x62;
                break;
            }
            buffer[i] = (char) (buffer[i] ^ away);
        }
        return new String(buffer).intern();
    }

}
