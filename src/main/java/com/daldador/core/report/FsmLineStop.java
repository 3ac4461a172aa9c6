/*
 * Marks a server-stop entry in the log and carries the version given at construction; isStopping
 * returns true to identify it. It mirrors FsmLineStart except for its own string-table constants
 * and index use. Here the version default comes from strings[1] and the toString key from
 * strings[0], the reverse of the start class.
 */
package com.daldador.core.report;

import com.daldador.base.misc.OToString;

import java.util.Date;

/*******************************************************************************************************
 * <strong>FsmLineStop</strong>
 */

public class FsmLineStop extends AbstractFsmLine
{
  /*****************************************************************************************************
   * <strong>version</strong>
   */

  protected String version = strings[1];

  /*****************************************************************************************************
   * @param timeStamp
   * @param version
   */

  public FsmLineStop(Date timeStamp, String version)
  {
    super(timeStamp);
    // This runs after the field initializer, so the strings[1] default never survives
    // construction.
    this.version = version;
  }

  /*****************************************************************************************************
   * @return the version.
   */

  public String getVersion()
  {
    return this.version;
  }

  /*****************************************************************************************************
   * @see AbstractFsmLine#isStopping()
   */

  @Override
  public boolean isStopping()
  {
    // Only isStopping is overridden; isStarting stays false even though the two classes otherwise
    // look alike.
    return true;
  }

  /*****************************************************************************************************
   * @return the string representation of this object
   */

  @Override
  public String toString()
  {
    // The key here is strings[0], whereas FsmLineStart uses strings[1] for the same role.
    return new OToString(this).appendKeyValue(strings[0], this.version).finish();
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

    // This pre-step applies only to inputs shorter than two characters, using this class's own
    // constant.
    if (cs.length < 2)
    {
      cs[0] ^= 0x35;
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
      // Position i uses key i % 5; for example, position 8 takes the case-3 key.
      switch (i1 % 5)
      {
        case 0:
        {
          n2 = 82;
          break;
        }
        case  1:
        {
          n2 = 92;
          break;
        }
        case  2:
        {
          n2 = 122;
          break;
        }
        case  3:
        {
          n2 = 34;
          break;
        }
        default:
        {
          n2 = 53;
        }
      }
      arrcArray[n3] = (char) (arrcArray[n3] ^ n2);
    }
    return new String(cArr).intern();
  }

}
