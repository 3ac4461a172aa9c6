/*
 * Represents one session entry of the log: the raw line plus fields taken from it, such as the
 * client address, the session and activation identifiers, the current and new state, pane and page
 * index, the incoming event and an extra message. Each field starts at a default from this class's
 * own private string table and is replaced through its setter. A parser therefore creates the
 * object with a timestamp and then fills the fields one by one. isSession returns true so callers
 * can tell this type from the other line types. Constructing one also raises
 * MdpEntityOnOccurrence.counter by one whenever the inherited static flag is nonzero.
 */
package com.daldador.core.report;

import com.daldador.base.misc.OToString;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Date;

/*******************************************************************************************************
 * <strong>FsmLineSession</strong>
 */

public class FsmLineSession extends AbstractFsmLine
{
  /*****************************************************************************************************
   * <strong>rawLine</strong>
   */

  protected String rawLine = strings[7];

  /*****************************************************************************************************
   * <strong>ipAddressV4</strong>
   */

  protected String ipAddressV4 = strings[10];

  /*****************************************************************************************************
   * <strong>sessionID</strong>
   */

  protected String sessionID = strings[11];

  /*****************************************************************************************************
   * <strong>activationID</strong>
   */

  protected String activationID = strings[12];

  /*****************************************************************************************************
   * <strong>activationType</strong>
   */

  protected String activationType = strings[0];

  /*****************************************************************************************************
   * <strong>customizationVersion</strong>
   */

  protected String customizationVersion = strings[9];

  /*****************************************************************************************************
   * <strong>currentState</strong>
   */

  protected String currentState = strings[13];

  /*****************************************************************************************************
   * <strong>currentPane</strong>
   */

  protected String currentPane = strings[1];

  /*****************************************************************************************************
   * <strong>currentPageIndex</strong>
   */

  protected String currentPageIndex = strings[3];

  /*****************************************************************************************************
   * <strong>incomingEvent</strong>
   */

  protected String incomingEvent = strings[4];

  /*****************************************************************************************************
   * <strong>newState</strong>
   */

  protected String newState = strings[5];

  /*****************************************************************************************************
   * <strong>newPane</strong>
   */

  protected String newPane = strings[8];

  /*****************************************************************************************************
   * <strong>newPageIndex</strong>
   */

  protected String newPageIndex = strings[6];

  /*****************************************************************************************************
   * <strong>extraMessage</strong>
   */

  protected String extraMessage = strings[2];

  /*****************************************************************************************************
   * Constructor
   * 
   * @param timeStamp
   */

  public FsmLineSession(Date timeStamp)
  {
    // The base constructor only stores the timestamp. This class's field initializers run right
    // after it, before the counter step below.
    super(timeStamp);
    // The shared static is read once into a local. Changing the local would not affect
    // AbstractFsmLine.flag.
    int flag = AbstractFsmLine.flag;
    // Keep the shared counters in step.
    if (flag != 0)
    {
      // The other class's static counter is read, incremented and written back, so each session
      // line built while flag is nonzero adds one to it. With flag at zero the counter is left
      // untouched.
      int counter = MdpEntityOnOccurrence.counter;
      counter++;
      MdpEntityOnOccurrence.counter = counter;
    }
  }

  /*****************************************************************************************************
   * @return the activation ID.
   */

  public String getActivationID()
  {
    // Returns the table default until setActivationID is called; the same holds for every getter
    // in this class.
    return this.activationID;
  }

  /*****************************************************************************************************
   * @return the activation type.
   */

  public String getActivationType()
  {
    // The activation type is returned exactly as it was stored, with no normalising.
    return this.activationType;
  }

  /*****************************************************************************************************
   * @return the currentPageIndex.
   */

  public String getCurrentPageIndex()
  {
    // The page index is kept as text, so callers must parse it themselves if they need a number.
    return this.currentPageIndex;
  }

  /*****************************************************************************************************
   * @return the currentPane.
   */

  public String getCurrentPane()
  {
    // The pane is reported as text, just as the parser supplied it.
    return this.currentPane;
  }

  /*****************************************************************************************************
   * @return the currentState.
   */

  public String getCurrentState()
  {
    // This is the state before the incoming event; getNewState gives the state after it.
    return this.currentState;
  }

  /*****************************************************************************************************
   * @return the customization Version.
   */

  public String getCustomizationVersion()
  {
    // Returns the value set by setCustomizationVersion, or the table default if it was never set.
    return this.customizationVersion;
  }

  /*****************************************************************************************************
   * @return the extraMessage.
   */

  public String getExtraMessage()
  {
    // Returns the extra message exactly as it was stored.
    return this.extraMessage;
  }

  /*****************************************************************************************************
   * @return the incomingEvent.
   */

  public String getIncomingEvent()
  {
    // This is the event that moved the line from the current state to the new state.
    return this.incomingEvent;
  }

  /*****************************************************************************************************
   * @return the ipAddressV4.
   */

  public String getIpAddressV4()
  {
    // Returned as stored; no address parsing takes place here.
    return this.ipAddressV4;
  }

  /*****************************************************************************************************
   * @return the newPageIndex.
   */

  public String getNewPageIndex()
  {
    // This is the index counterpart of getCurrentPageIndex, also held as a string.
    return this.newPageIndex;
  }

  /*****************************************************************************************************
   * @return the newPane.
   */

  public String getNewPane()
  {
    // This is the pane after the event, paired with getCurrentPane.
    return this.newPane;
  }

  /*****************************************************************************************************
   * @return the newState.
   */

  public String getNewState()
  {
    // This is the state after the event, paired with getCurrentState.
    return this.newState;
  }

  /*****************************************************************************************************
   * @return the rawLine.
   */

  public String getRawLine()
  {
    // The raw line is also the only field that toString prints.
    return this.rawLine;
  }

  /*****************************************************************************************************
   * @return the sessionID.
   */

  public String getSessionID()
  {
    // Returns the session identifier exactly as it was stored.
    return this.sessionID;
  }

  /*****************************************************************************************************
   * @see AbstractFsmLine#isSession()
   */

  @Override
  public boolean isSession()
  {
    // This type answers true to isSession alone; the other is-methods keep the false defaults from
    // AbstractFsmLine.
    return true;
  }

  /*****************************************************************************************************
   * @param activationID
   */

  public void setActivationID(String activationID)
  {
    // The value is stored as given, with no format check, so a null or malformed identifier is
    // kept.
    this.activationID = activationID;
  }

  /*****************************************************************************************************
   * @param activationType
   */

  public void setActivationType(String activationType)
  {
    this.activationType = activationType;
  }

  /*****************************************************************************************************
   * @param currentPageIndex
   */

  public void setCurrentPageIndex(String currentPageIndex)
  {
    // The value is not parsed, so a non-numeric page index is accepted here.
    this.currentPageIndex = currentPageIndex;
  }

  /*****************************************************************************************************
   * @param currentPane
   */

  public void setCurrentPane(String currentPane)
  {
    this.currentPane = currentPane;
  }

  /*****************************************************************************************************
   * @param currentState
   */

  public void setCurrentState(String currentState)
  {
    this.currentState = currentState;
  }

  /*****************************************************************************************************
   * @param customizationVersion
   */

  public void setCustomizationVersion(String customizationVersion)
  {
    this.customizationVersion = customizationVersion;
  }

  /*****************************************************************************************************
   * @param extraMessage
   */

  public void setExtraMessage(String extraMessage)
  {
    this.extraMessage = extraMessage;
  }

  /*****************************************************************************************************
   * @param incomingEvent
   */

  public void setIncomingEvent(String incomingEvent)
  {
    this.incomingEvent = incomingEvent;
  }

  /*****************************************************************************************************
   * @param ipAddressV4
   */

  public void setIpAddressV4(String ipAddressV4)
  {
    // The address is stored as plain text, with no check that it is a dotted IPv4 address.
    this.ipAddressV4 = ipAddressV4;
  }

  /*****************************************************************************************************
   * @param newPageIndex
   */

  public void setNewPageIndex(String newPageIndex)
  {
    this.newPageIndex = newPageIndex;
  }

  /*****************************************************************************************************
   * @param newPane
   */

  public void setNewPane(String newPane)
  {
    this.newPane = newPane;
  }

  /*****************************************************************************************************
   * @param newState
   */

  public void setNewState(String newState)
  {
    this.newState = newState;
  }

  /*****************************************************************************************************
   * @param rawLine
   */

  public void setRawLine(String rawLine)
  {
    // Setting the raw line does not re-derive the other fields; each must be set through its own
    // setter.
    this.rawLine = rawLine;
  }

  /*****************************************************************************************************
   * @param sessionID
   */

  public void setSessionID(String sessionID)
  {
    this.sessionID = sessionID;
  }

  /*****************************************************************************************************
   * @return the string representation of this object
   */

  @Override
  public String toString()
  {
    // Only the raw line appears in the text form. Parsed fields are left out, so two lines with
    // the same raw text print alike.
    return new OToString(this).appendItem(this.rawLine).finish();
  }

  /**
   * This private table is separate from AbstractFsmLine's, which the subclass cannot see. All of
   * this class's field defaults come from these entries.
   */
  private static final String[] strings;

  static
  {
    // There are fourteen entries, one per defaulted field. The fields do not take them in order:
    // rawLine uses index 7 and activationType uses index 0.
    strings = new String[14];
    strings[0] = xorDecode(stringToChars(""));
    strings[1] = xorDecode(stringToChars(""));
    strings[2] = xorDecode(stringToChars(""));
    strings[3] = xorDecode(stringToChars(""));
    strings[4] = xorDecode(stringToChars(""));
    strings[5] = xorDecode(stringToChars(""));
    strings[6] = xorDecode(stringToChars(""));
    strings[7] = xorDecode(stringToChars(""));
    strings[8] = xorDecode(stringToChars(""));
    strings[9] = xorDecode(stringToChars(""));
    strings[10] = xorDecode(stringToChars(""));
    strings[11] = xorDecode(stringToChars(""));
    strings[12] = xorDecode(stringToChars(""));
    strings[13] = xorDecode(stringToChars(""));
  }

  private static final char[] stringToChars(String s)
  {
    char[] cs;
    cs = s.toCharArray();

    // This follows the base class's pre-step, but with this class's own constant.
    if (cs.length < 2)
    {
      cs[0] ^= 0x3f;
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
      // The keys differ from the base class's, but the cycle is the same: for a ten-character
      // input, positions 0 to 4 and 5 to 9 each use the five keys once.
      switch (i1 % 5)
      {
        case 0:
        {
          n2 = 91;
          break;
        }
        case  1:
        {
          n2 = 70;
          break;
        }
        case  2:
        {
          n2 = 1;
          break;
        }
        case  3:
        {
          n2 = 24;
          break;
        }
        default:
        {
          n2 = 63;
        }
      }
      // The array is overwritten in place, so the result is built in the caller's array.
      arrcArray[n3] = (char) (arrcArray[n3] ^ n2);
    }
    // The result is interned, so equal defaults across classes resolve to one pooled object.
    return new String(cArr).intern();
  }

}
