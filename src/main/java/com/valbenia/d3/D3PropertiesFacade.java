/*
 * Reads the D3 node configuration from a PropertiesFacade once, in _initialize, and then serves it
 * through getters. The mode decides how much is read: single-node mode and every mode other than
 * slave stop right after the mode is set. Slave mode also loads the master and slave credentials,
 * two optional URLs, the required delivery profile value and an optional socket port range.
 * Property names and error texts come by index from the static strings table. The getters return
 * the stored fields, except that the URL getters give null while D3 JMS is active and getMode
 * falls back to single node before initialization.
 */
package com.valbenia.d3;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.boot.PropertiesFacade;
import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class D3PropertiesFacade
{
  /** Undefined socket **/
  public static final int SOCKET_RANGE_UNDEFINED = 0;

  public static String get_D3_Slave_Username_Property() {
	return strings[15];
  }

  public static String get_D3_Slave_Password_Property() {
	return strings[0];
  }

/**
 * Null until _initialize runs; getMode turns that null into SINGLE_NODE.
 */
private  D3Repository.Mode        mode;
  /**
   * Filled only in slave mode, in the order the tokenizer yields values;
   * getDeliveryProfilesSubcribed returns this same list object.
   */
  private final List<String>   deliveryProfiles = new ArrayList<String>();
  private String               masterPassword;
  private String               masterURL;
  private String               masterUsername;
  private String               slaveUsername;
  private String               slavePassword;
  private String               slaveURL;
  /**
   * Both stay SOCKET_RANGE_UNDEFINED when no minimum is set; otherwise, once _initialize succeeds,
   * 1 <= min < max <= 0xFFFF.
   */
  private int                  socketRangeMin;
  private int                  socketRangeMax;

  public void _initialize(final PropertiesFacade aFacade)
  {
    // An absent or empty mode property selects single-node mode; any other text goes through
    // Mode.parse.
    final String modeAsString = aFacade.getPropertyOrNull(strings[7]);
    if (modeAsString == null || modeAsString.length() == 0)
    {
      // default mode
      this.mode = D3Repository.Mode.SINGLE_NODE;
    }
    else
    {
      this.mode = D3Repository.Mode.parse(modeAsString);
    }
    // Only slave nodes read the remaining properties; in every other mode the credential and URL
    // fields stay null, the profile list empty and the socket range zero.
    if (this.mode.isSingleNode())
    {
      return;
    }
    
    if(!this.mode.isSlave()) {
    	return;
    }

    // The four credentials are read through getPropertyRequired, while the two URLs may come back
    // null.
    this.masterUsername = aFacade.getPropertyRequired(strings[10]);
    this.masterPassword = aFacade.getPropertyRequired(strings[11]);
    this.slaveUsername = aFacade.getPropertyRequired(strings[4]);
    this.slavePassword = aFacade.getPropertyRequired(strings[1]);
    this.masterURL = aFacade.getPropertyOrNull(strings[5]);
    this.slaveURL = aFacade.getPropertyOrNull(strings[3]);
// ================ Delivery Profile properties
    final String deliveryProfile = aFacade.getPropertyRequired(strings[6]);

    final StringTokenizer st = new StringTokenizer(deliveryProfile, "");
    while(st.hasMoreTokens()) {
    	this.deliveryProfiles.add(st.nextToken().trim());
    }

    // Worked case: min 1000 with max 2000 is accepted; an absent or empty min leaves both ends
    // undefined, and max is then not read at all.
    final String socketMinAsString = aFacade.getPropertyOrNull(strings[9]);
    if (socketMinAsString == null || socketMinAsString.length() == 0)
    {
      this.socketRangeMin = SOCKET_RANGE_UNDEFINED;
      this.socketRangeMax = SOCKET_RANGE_UNDEFINED;
    }
    else
    {
      try
      {
        // A parse failure or a value outside 1 to 0xFFFF lands in the Throwable handler, which
        // rethrows it as EbxRuntimeException carrying the raw text and the cause.
        this.socketRangeMin = Integer.valueOf(socketMinAsString).intValue();
        if (this.socketRangeMin <= 0 || this.socketRangeMin > 0x0000FFFF) throw new IllegalArgumentException();
      }
      catch (final Throwable t)
      {
        throw new EbxRuntimeException(strings[13] + socketMinAsString, t);
      }
   
      // Once a minimum is set, the maximum must be present and greater than it: min 1000 with max
      // 1000 is rejected, and so is max 70000.
      final String socketMaxAsString = aFacade.getPropertyOrNull(strings[14]);
      if (socketMaxAsString == null)
      {
        throw new EbxRuntimeException(strings[8]);
      }
      try
      {
        this.socketRangeMax = Integer.valueOf(socketMaxAsString).intValue();
          if (this.socketRangeMax <= this.socketRangeMin || this.socketRangeMax > 0x0000FFFF) throw new IllegalArgumentException();
      }
      catch (final Throwable t)
      {
        throw new EbxRuntimeException(strings[12] + this.socketRangeMin + strings[2] + socketMaxAsString);
      }
    }
  }

  public List<String> getDeliveryProfilesSubcribed() {
	  return this.deliveryProfiles;
  }
  
  public String getMasterPassword()
  {
    return this.masterPassword;
  }

  public String getMasterURL()
  {
    // While D3 JMS is active no master URL is reported, whatever value was configured.
    return (VM.getJMSEnvironment().isActivatedD3JMS()? null:this.masterURL);
  }

  public String getMasterUsername()
  {
    return this.masterUsername;
  }

  public D3Repository.Mode getMode()
  {
	  return (this.mode == null? D3Repository.Mode.SINGLE_NODE : this.mode);
  }

  public String getSlavePassword()
  {
    return this.slavePassword;
  }

  public String getSlaveURL()
  {
    return (VM.getJMSEnvironment().isActivatedD3JMS() ? null : this.slaveURL);
  }

  public String getSlaveUsername()
  {
    return this.slaveUsername;
  }

  /**
   * True for every mode except single node; before _initialize this is false, because getMode then
   * reports single node.
   */
  public boolean isD3Activated()
  {
    return (!this.getMode().isSingleNode());
  }

  /**
   * at least 1, or 0 when undefined
   */
  public int getSocketRangeMin()
  {
    return this.socketRangeMin;
  }

  /**
   * at most 0x0000FFFF
   */
  public int getSocketRangeMax()
  {
    return this.socketRangeMax;
  }
  
//////////////////////// RELOCATED STRINGS ////////////////////////
private static final String encodedValueA = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueD = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueI = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueE = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueB = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueH = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueC = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueF = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueG = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  private static final String encodedValueJ = D3PropertiesFacade.unscrambleToString(scrambleToChars(""));
  
  /**
   * Lookup table that _initialize and the static getters index for property names and message
   * texts; its entries are built when the class loads.
   */
  private static final String[] strings = {
      encodedValueA,
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      encodedValueB,
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      encodedValueC,
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      D3PropertiesFacade.unscrambleToString(scrambleToChars("")),
      encodedValueD,
      encodedValueE,
      D3PropertiesFacade.unscrambleToString(scrambleToChars(""))
    };
  
  private static char[] scrambleToChars(final String aEncodedValue)
  {
    char[] chars = aEncodedValue.toCharArray();
    if (chars.length < 2) chars[0] ^= 'o';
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
          aMask =  82 ; 
          break;
        case 1:
          aMask =  76 ; 
          break;
        case 2:
          aMask =  37 ; 
          break;
        case 3:
          aMask =  42 ; 
          break;
        default:
          aMask =  111 ; 
      }
      aChars[i] = (char)(aChar ^ aMask);
    }
    return new String(aChars).intern();
  }
}
