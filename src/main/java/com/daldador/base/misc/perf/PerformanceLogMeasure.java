/*
 * Holds one parsed row of a performance log as typed values. Start time and duration arrive as
 * text and are parsed to numbers, and the operation name is merged with an optional sub-operation.
 * Every other value is stored as given, and the final fields with getters only make instances
 * immutable.
 */
package com.daldador.base.misc.perf;

/**
 * Represents an entry of the performance logs.
 */
public class PerformanceLogMeasure
{
  private final String date;
  private final String threadName;
  private final long startTime;
  private final String category;
  private final int duration;
  final private String operation;
  final private String error;
  private static final String operationSeparator = decodeString(toXorChars(""));

  public PerformanceLogMeasure(String date, String threadName, String startTime, String category, String duration, String operation, String subOperation, String error)
  {
    super();
    this.date = date;
    this.threadName = threadName;
    // Long.parseLong and Integer.parseInt throw NumberFormatException for text that is not a
    // number or is out of range, for example a duration above Integer.MAX_VALUE.
    this.startTime = Long.parseLong(startTime);
    this.category = category;
    this.duration = Integer.parseInt(duration);
    // A sub-operation of "-" means none. Otherwise, for example, "load" and "page" give "load",
    // then operationSeparator, then "page]".
    this.operation = "-".equals(subOperation) ? operation : operation + operationSeparator + subOperation + ']'; // detail appended to operation name
    this.error = error;
  }

  public long getStartTime()
  {
    return startTime;
  }

  public int getDuration()
  {
    return duration;
  }

  public String getDate()
  {
    return date;
  }

  public String getThreadName()
  {
    return threadName;
  }

  public String getCategory()
  {
    return category;
  }

  public String getOperation()
  {
    return operation;
  }

  public String getError()
  {
    return error;
  }

  private static char[] toXorChars(String text)
  {
    char[] c = text.toCharArray();
    if (c.length < 2)
      c[0] ^= 'w';
    return c;
  }

  private static String decodeString(char[] c)
  {
    for (int i = 0, length = c.length; i < length; i++)
    {
      // Same cycled five-character XOR scheme as in PerformanceLogHelper, with its own key.
      c[i] ^= (i % 5 == 0 ? 'Z' : (i % 5 == 1 ? '`' : (i % 5 == 2 ? 21 : (i % 5 == 3 ? '\f' : 'w'))));
    }
    return new String(c).intern();
  }

}
