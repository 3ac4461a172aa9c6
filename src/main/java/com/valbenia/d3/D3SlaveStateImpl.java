/*
 * Defines the five slave states as fixed instances of D3Slave.State, each pairing a message key
 * with a CSS class. Every constructor call registers its instance in two static maps, one keyed by
 * message key and one by the label formatted in US English. parse looks a string up in the key map
 * first and then in the label map. The is* checks compare identity against the constants, so they
 * hold only for these five instances.
 */
package com.valbenia.d3;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRefXML;
import com.valbenia.i18n.CoreMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class D3SlaveStateImpl implements D3Slave.State
{
  /**
   * These maps and messageBundle must stay declared above the constants: static fields initialize
   * in text order, and each constant's constructor writes to both maps and formats its label with
   * messageBundle.
   */
  private static final Map<String, D3SlaveStateImpl> byKey = new HashMap<String, D3SlaveStateImpl>();
  private static final Map<String, D3SlaveStateImpl> byLabel = new HashMap<String, D3SlaveStateImpl>();

final private static String messageBundle = unscrambleToString(scrambleToChars(""));

  public static final D3SlaveStateImpl AVAILABLE =  new D3SlaveStateImpl(CoreMessages.get_D3_Services_Master_CheckSlaves_State_Available().getMessageKey(), unscrambleToString(scrambleToChars("")) /* CSS class for this state */);
  public static final D3SlaveStateImpl UNAVAILABLE =  new D3SlaveStateImpl(CoreMessages.get_D3_Services_Master_CheckSlaves_State_Unavailable().getMessageKey(),unscrambleToString(scrambleToChars("")) /* CSS class for this state */);
  public static final D3SlaveStateImpl INITIALIZING =  new D3SlaveStateImpl(CoreMessages.get_D3_Services_Master_CheckSlaves_State_Init().getMessageKey(), unscrambleToString(scrambleToChars("")) /* CSS class for this state */);
  public static final D3SlaveStateImpl STOPPED =  new D3SlaveStateImpl(CoreMessages.get_D3_Services_Master_CheckSlaves_State_Stopped().getMessageKey(), unscrambleToString(scrambleToChars("")) /* CSS class for this state */);
  public static final D3SlaveStateImpl OUT_OF_SERVICE =   new D3SlaveStateImpl(CoreMessages.get_D3_Services_Master_CheckSlaves_State_Down().getMessageKey(), unscrambleToString(scrambleToChars("")) /* CSS class for this state */);

  private final String key; // Key to calculate label message
  private final String cssClass;

  private D3SlaveStateImpl(final String key,final String cssClass)
  {
    this.key = key;
    this.cssClass = cssClass;
    byKey.put(this.getKey(), this);
    // The label is formatted in Locale.US, so parse matches labels only in that locale's wording.
    byLabel.put(this.getLabel().formatMessage(Locale.US), this);
  }

  public String getKey()
  {
    return this.key;
  }

  /**
   * A key match wins over a label match; the result is null when the text is neither a known key
   * nor a US label.
   */
  public static D3SlaveStateImpl parse(final String key)
  {
    D3SlaveStateImpl slaveState = byKey.get(key);
    if(slaveState!=null)
    {
      return slaveState;
    }
    return  byLabel.get(key);

  }

public UserMessage getLabel()
  {
    // Builds a new message on each call from the stored key and the shared bundle, so callers can
    // format it in any locale.
    return new UserMessageRefXML(Severity.INFO,  this.key,messageBundle, null, CoreMessages.class.getClassLoader());
  }

  /**
   * Lists the message keys in HashMap iteration order, which is unspecified and need not follow
   * declaration order.
   */
  public static List<String> getEnumerationListInString() {
	  final List<String> slaveStateList = new ArrayList<>();
	  for(final String slaveState : byKey.keySet()) {
		  slaveStateList.add(slaveState);
	  }

	  return slaveStateList;
  }
  
  public final String getCSSClass()
  {
    return this.cssClass;
  }

  @Override
  public boolean isAvailable(){
    return this == AVAILABLE;
  }

  @Override
  public boolean isInitializing(){
    return this == INITIALIZING;
  }

  @Override
  public boolean isUnavailable(){
    return this == UNAVAILABLE;
  }
  
  @Override
  public boolean isStopped(){
    return this == STOPPED;
  }

  @Override
  public boolean isOutOfService(){
    return this == OUT_OF_SERVICE;
  }
  
////////////////////////////////////////////////// RELOCATED STRINGS ////////////////////////////////////////////////
  private static char[] scrambleToChars(final String aEncodedValue)
  {
    char[] chars = aEncodedValue.toCharArray();
    if (chars.length < 2) chars[0] ^= 'G';
    return chars;
  }
  
  private static String unscrambleToString(final char[] aChars)
  {
    int aMask;
    char aChar;
    for( int i = 0; i < aChars.length; ++i)
    {
      aChar = aChars[i];
      switch (i % 5)
      {
        case 0:
          aMask =  19 ; 
          break;
        case 1:
          aMask =  101 ; 
          break;
        case 2:
          aMask =  39 ; 
          break;
        case 3:
          aMask =  121 ; 
          break;
        default:
          aMask =  71 ; 
      }
      aChars[i] = (char)(aChar ^ aMask);
    }
    return new String(aChars).intern();
  }
  
}
