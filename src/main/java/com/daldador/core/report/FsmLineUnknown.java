/*
 * Represents a log line that could not be classified, recording its source and, depending on the
 * constructor, either the exception raised while reading it or a message. Both two-argument
 * constructors chain to the one-argument one, so source is always set and at most one of exception
 * and message is non-null. getUnknownMessage prefers the exception's text, and isUnknown returns
 * true. The line carries no timestamp.
 */
package com.daldador.core.report;

import com.daldador.base.misc.OToString;

/*******************************************************************************************************
 * <strong>FsmLineUnknown</strong>
 */

public class FsmLineUnknown extends AbstractFsmLine
{
  /*****************************************************************************************************
   * <strong>exception</strong> In case of an exception.
   */

  protected Exception exception = null;

  /*****************************************************************************************************
   * <strong>message</strong> In case of a log message.
   */

  protected String message = null;

  /*****************************************************************************************************
   * <strong>source</strong>
   */

  protected String source = strings[0];

  /*****************************************************************************************************
   * <strong>state</strong>
   */

  protected String state = null;

  /*****************************************************************************************************
   * Constructor
   * 
   * @param source
   */

  public FsmLineUnknown(String source)
  {
    // A null timestamp is passed up, so getTimeStamp returns null for every unknown line.
    super(null);
    // This overwrites the table default for source, even with a null argument.
    this.source = source;
  }

  /*****************************************************************************************************
   * Constructor
   * 
   * @param source
   * @param exception
   */

  public FsmLineUnknown(String source, Exception exception)
  {
    // Chains to the source constructor first, so the message stays null when an exception is
    // given.
    this(source);
    this.exception = exception;
  }

  /*****************************************************************************************************
   * Constructor
   * 
   * @param source
   * @param message
   */

  public FsmLineUnknown(String source, String message)
  {
    // Chains in the same way, leaving the exception null when a message is given.
    this(source);
    this.message = message;
  }

  /*****************************************************************************************************
   * @see AbstractFsmLine#getUnknownMessage()
   */

  @Override
  public String getUnknownMessage()
  {
    // An exception takes priority over a message. Its getMessage may itself return null, and then
    // null is returned here.
    if (this.exception != null)
    {
      return this.exception.getMessage();
    }
    // With the one-argument constructor both fields are null, so this returns null instead of the
    // base class's default text.
    return this.message;
  }

  /*****************************************************************************************************
   * @see AbstractFsmLine#isUnknown()
   */

  @Override
  public boolean isUnknown()
  {
    return true;
  }

  /*****************************************************************************************************
   * @param state
   */

  protected void setState(String state)
  {
    // Protected, so only subclasses and code in this package can set the state.
    this.state = state;
  }

  /*****************************************************************************************************
   * @return the string representation of this object
   */

  @Override
  public String toString()
  {
    // Only the exception is printed under the strings[1] key; source, message and state are left
    // out.
    return new OToString(this).appendKeyValue(strings[1], this.exception).finish();
  }

  private static final String[] strings;

  static
  {
    strings = new String[2];
    strings[0] = xorDecode(stringToChars(""));
    strings[1] = xorDecode(stringToChars(""));
  }

  private static final char[] stringToChars(String s)
  {
    char[] cs;
    cs = s.toCharArray();

    // This uses the same pre-step as the other line classes, with this class's own constant.
    if (cs.length < 2)
    {
      cs[0] ^= 0x52;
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
      // Position i uses key i % 5, so every fifth character repeats a key.
      switch (i1 % 5)
      {
        case 0:
        {
          n2 = 77;
          break;
        }
        case  1:
        {
          n2 = 93;
          break;
        }
        case  2:
        {
          n2 = 10;
          break;
        }
        case  3:
        {
          n2 = 28;
          break;
        }
        default:
        {
          n2 = 82;
        }
      }
      arrcArray[n3] = (char) (arrcArray[n3] ^ n2);
    }
    return new String(cArr).intern();
  }

}
