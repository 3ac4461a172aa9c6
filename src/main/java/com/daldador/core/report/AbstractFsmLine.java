/*
 * Holds what every parsed log line shares: a timestamp, a level and a category whose defaults come
 * from a private string table, and an ignore flag that setCategory raises. Subclasses mark their
 * kind by overriding one of the is-methods, which all return false here, so a caller can branch on
 * isStarting, isStopping, isSession, isUpdate or isUnknown. The string table is filled once, in a
 * static initializer, by passing each literal through stringToChars and then xorDecode. The static
 * flag is read by the session subclass when it is constructed.
 */
package com.daldador.core.report;

import com.daldador.base.misc.JavaClassUtils;

import java.util.Date;

/*******************************************************************************************************
 * Base class for a log line.
 */

public abstract class AbstractFsmLine
{
  /**
   * flowCounter and flag are mutable statics shared by every line object; this class declares them
   * but never writes them.
   */
  public static int flowCounter;
  /**
   * The five codes 0 through 4 are plain, non-final ints, so any code can reassign them. This
   * class only declares them.
   */
  public static int SERVER_START = 0;
  public static int SERVER_STOP = 1;
  public static int SESSION_LOG = 2;
  public static int OTHER_VERSION_OR_WRONG_FORMAT = 3;
  public static int WRONG_FORMAT = 4;

  public static int flag;
  
  /*****************************************************************************************************
   * Creation date.
   */

  protected Date timeStamp;

  /*****************************************************************************************************
   * The log level.
   */

  protected String level = strings[2];

  /*****************************************************************************************************
   * The log category.
   */

  protected String category = strings[1];

  /**
   * The ignore flag starts false and is only ever raised by setCategory; no method lowers it
   * again.
   */
  protected boolean ignore = false;

  /*****************************************************************************************************
   * @param timeStamp
   */

  public AbstractFsmLine(Date timeStamp)
  {
    // The timestamp may be null, because the unknown-line subclass passes null here. Callers of
    // getTimeStamp must allow for that.
    this.timeStamp = timeStamp;
  }

  /*****************************************************************************************************
   * @return the category of the log.
   */

  public String getCategory()
  {
    return this.category;
  }

  /*****************************************************************************************************
   * @return the ignore message, ""
   */

  public String getIgnoreMessage()
  {
    if (this.ignore)
    {
      // The message is built from the runtime class's short name, a fixed table string and the
      // current category, so a subclass reports under its own name.
      return JavaClassUtils.getShortName(getClass()) + strings[0] + this.category + "";
    }
    else
    {
      // A line that is not ignored yields an empty string rather than null, so callers can append
      // the result without a check.
      return "";
    }
  }

  /*****************************************************************************************************
   * @return the level.
   */

  public String getLevel()
  {
    return this.level;
  }

  /*****************************************************************************************************
   * @return the creation date.
   */

  public Date getTimeStamp()
  {
    return this.timeStamp;
  }

  /*****************************************************************************************************
   * @return the unknown message.
   */

  public String getUnknownMessage()
  {
    // This is the default text for a line that cannot be classified. FsmLineUnknown overrides it
    // to return its exception or message text instead.
    return JavaClassUtils.getShortName(getClass()) + strings[4];
  }

  /*****************************************************************************************************
   * @return the ignore flag.
   */

  public boolean isIgnore()
  {
    return this.ignore;
  }

  /*****************************************************************************************************
   * @return <code>true</code> if this log is starting, <code>false</code> otherwise.
   */

  public boolean isStarting()
  {
    // Each is-method returns false here, and each subclass overrides exactly one of them to return
    // true, so no line type answers true to more than one.
    return false;
  }

  /*****************************************************************************************************
   * @return <code>true</code> if this log is stopping, <code>false</code> otherwise.
   */

  public boolean isStopping()
  {
    return false;
  }

  /*****************************************************************************************************
   * @return <code>true</code> if this log is a session, <code>false</code> otherwise.
   */

  public boolean isSession()
  {
    return false;
  }

  /*****************************************************************************************************
   * @return <code>true</code> if this log is an update, <code>false</code> otherwise.
   */

  public boolean isUpdate()
  {
    return false;
  }

  /*****************************************************************************************************
   * @return <code>true</code> if this log is unknown, <code>false</code> otherwise.
   */

  public boolean isUnknown()
  {
    return false;
  }

  /*****************************************************************************************************
   * @param category
   */

  public void setCategory(String category)
  {
    this.category = category;
    // Any category other than strings[3], compared ignoring case, marks the line as ignored. A
    // matching category leaves the flag as it was, so it cannot clear an earlier ignore. A null
    // category throws a NullPointerException here, after it has already been stored.
    if (!category.equalsIgnoreCase(strings[3]))
    {
      this.ignore = true;
    }
  }

  /*****************************************************************************************************
   * @param level
   */

  public void setLevel(String level)
  {
    this.level = level;
  }

  /**
   * The table is declared after the instance fields that read it, but the static initializer fills
   * it during class initialization, so it is ready before any constructor runs.
   */
  private static final String[] strings;

  static
  {
    strings = new String[5];
    strings[0] = xorDecode(stringToChars(""));
    strings[1] = xorDecode(stringToChars(""));
    strings[2] = xorDecode(stringToChars(""));
    strings[3] = xorDecode(stringToChars(""));
    strings[4] = xorDecode(stringToChars(""));
  }

  private static final char[] stringToChars(String s)
  {
    char[] cs;
    cs = s.toCharArray();

    // Only arrays shorter than two characters have their first character XORed with a fixed
    // constant before xorDecode runs. Longer inputs pass through unchanged.
    if (cs.length < 2)
    {
      cs[0] ^= 0x6;
    }
    return cs;
  }

  private static final String xorDecode(char[] cArr)
  {
    int n1 = cArr.length;
    for (int i1 = 0; i1 < n1; ++i1)
    {
      char[] arrcArray;
      arrcArray = cArr;
      int n2;
      int n3 = i1;
      // The key cycles with the character position: position i uses case i % 5. So positions 0 and
      // 5 share a key, and position 7 uses the case-2 key.
      switch (i1 % 5)
      {
        case 0:
        {
          n2 = 3;
          break;
        }
        case  1:
        {
          n2 = 55;
          break;
        }
        case  2:
        {
          n2 = 71;
          break;
        }
        case  3:
        {
          n2 = 33;
          break;
        }
        default:
        {
          n2 = 6;
        }
      }
      // The array passed in is changed in place through its alias, so the caller's array holds the
      // result afterwards.
      arrcArray[n3] = (char) (arrcArray[n3] ^ n2);
    }
    // Interning returns the pooled instance, so equal strings produced here share one object.
    return new String(cArr).intern();
  }
}
