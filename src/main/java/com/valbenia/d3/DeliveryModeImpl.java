/*
 * Implements the two delivery modes declared on DeliveryMode, each identified by the message key
 * of its label. The key map is filled lazily by registerModes on the first call to parse or
 * getValuesForEnumeration, and those two are the only methods that read it. parse maps a key back
 * to its constant and rejects unknown keys, parseOrNull passes null through, and getLabel formats
 * the label for the given locale.
 */
package com.valbenia.d3;

import com.daldador.base.text.UserMessageRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DeliveryModeImpl extends DeliveryMode
{
  private static final Map<String, DeliveryMode> modesByKey = new HashMap<String, DeliveryMode>();
  /**
   * Becomes true once registerModes has put both constants into modesByKey; it is never reset.
   */
  private static boolean initialized = false;
  private final UserMessageRef label;

  private static void registerModes()
  {
    modesByKey.put(CLUSTER_MODE.getKey(), CLUSTER_MODE);
    modesByKey.put(FEDERATION_MODE.getKey(), FEDERATION_MODE);
    initialized = true;
  }

  protected DeliveryModeImpl(UserMessageRef label)
  {
    this.label = label;
  }

  public static DeliveryModeImpl parseOrNull(String deliveryMode)
  {
    if (deliveryMode == null)
    {
      return null;
    }
    return parse(deliveryMode);
  }

  /**
   * An unknown key, null included, throws IllegalArgumentException with the rejected value in the
   * message.
   */
  public static DeliveryModeImpl parse(String deliveryMode)
  {
    if(!initialized)
    {
      registerModes();
    }
    DeliveryModeImpl result = (DeliveryModeImpl) modesByKey.get(deliveryMode);
    if (result == null)
    {
      throw new IllegalArgumentException(strings[0] +deliveryMode + strings[1]);
    }
    return result;
  }

  @Override
  public String getKey()
  {
    return label.getMessageKey();
  }

  @Override
  public String getLabel(Locale locale)
  {
    return label.formatMessage(locale);
  }

  /**
   * Returns the keys in HashMap iteration order, which need not match declaration order.
   */
  public static List<String> getValuesForEnumeration()
  {
    if(!initialized) {
      registerModes();
    }
    List<String> ret = new ArrayList<String>();
    for (String key : modesByKey.keySet()) {
      ret.add(key);
    }
    return ret;
  }

  @Override
  public boolean isCluster()
  {
    return this == DeliveryMode.CLUSTER_MODE;
  }

  @Override
  public boolean isFederation()
  {
    return this == DeliveryMode.FEDERATION_MODE;
  }
  
//////////////////////// RELOCATED STRINGS ////////////////////////
private static final String encodedValueA = DeliveryModeImpl.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueB = DeliveryModeImpl.unscrambleToString(scrambleToChars(""));
  
  private static final String[] strings = {
      encodedValueA,
      encodedValueB
    };
  
  private static char[] scrambleToChars(final String aEncodedValue)
  {
    char[] chars = aEncodedValue.toCharArray();
    if (chars.length < 2) chars[0] ^= '\005';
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
          aMask =  54 ; 
          break;
        case 1:
          aMask =  112 ; 
          break;
        case 2:
          aMask =  5 ; 
          break;
        case 3:
          aMask =  18 ; 
          break;
        default:
          aMask =  5 ; 
      }
      aChars[i] = (char)(aChar ^ aMask);
    }
    return new String(aChars).intern();
  }
}
