/*
 * Holds the bookkeeping of one user session (activation reference, locale, inactivity timeout,
 * request timestamps and session id) and declares a matching schema type that exposes these values
 * as labeled sub-types. _initialize must be called with the owning UserSession before
 * getDeclaredLocales can reach the module's locales; until then it returns an empty list. The
 * last-request timestamp starts at construction time, and getInactivityDelay measures the whole
 * seconds elapsed since it. The static osdDefineType registers each field under one of the static
 * aspect keys, which are resolved once at class load.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.FacetExcludeSegment;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeDateTime;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeLocale;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_int;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.i18n.CoreSchemasMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class UserSession_sessionInfo
    extends StaticallyTypedObject
{

  /**
   * Stores the session first, because the activation lookups that follow and the later
   * getDeclaredLocales calls all read through it; the activation id is copied as the activation's
   * reference string.
   */
  public void _initialize(UserSession uSession)
  {
    session = uSession;
    activationId = session.getActivation().getReferenceString();
    if (session.getActivation().isTemporary())
    {
      activationType = ""; 
    }
    else
    {
      activationType = "";
    }
  }

  /**
   * The request argument is not read; the start time is simply the moment of this call.
   */
  protected void initTimeStampInitialRequest(HttpServletRequest request)
  {
    timeStampInitialRequest = new java.util.Date();
  }

  public String getActivationId()
  {
    return activationId;
  }

  public String getActivationType()
  {
    return this.activationType;
  }

  /**
   * Returns a fresh empty list while no session is bound by _initialize; otherwise it delegates to
   * the locales of the session's module.
   */
  public List getDeclaredLocales()
  {
    if (session == null)
    {
      return new ArrayList();
    }
    return session.getModule().getLocales();
  }

  /**
   * Both times are truncated to whole seconds before subtracting, so now = 10 999 ms and last = 9
   * 001 ms give 10 - 9 = 1, although 1 998 ms passed; intValue narrows the long difference to an
   * int.
   */
  public int getInactivityDelay()
  {
    long nowInSecond = System.currentTimeMillis() / 1000;
    long lastReqInSecond = this.timeStampLastRequest.getTime() / 1000;
    Long delay = new Long(nowInSecond - lastReqInSecond);
    return delay.intValue();
  }

  public Locale getLocale()
  {
    return locale;
  }

  /**
   * Builds tab, session id, tab, activation id, tab, activation type in that order; a null value
   * is written as the text "null" by StringBuilder.append.
   */
  public String getLogLinePrefix()
  {
    StringBuilder buf = new StringBuilder();
    buf.append('\t');
    buf.append(getSessionId());
    buf.append('\t');
    buf.append(getActivationId());
    buf.append('\t');
    buf.append(getActivationType());

    return buf.toString();
  }

  public int getMaxInactiveInterval()
  {
    return maxInactiveInterval;
  }

  public String getSessionId()
  {
    return sessionId;
  }

  public java.util.Date getTimeStampInitialRequest()
  {
    return timeStampInitialRequest;
  }

  public java.util.Date getTimeStampLastRequest()
  {
    return timeStampLastRequest;
  }

  /**
   * Registers the facade for this class, then adds one sub-type per aspect key; the label,
   * description, facet and customizable settings after each createSubType are grouped with that
   * sub-type, so keep each group together when reordering.
   */
  public static void osdDefineType(final Schema schemaInstance)
  {
	  
    TypeFacade culture = schemaInstance.createTypeFacade(UserSession_sessionInfo.class);
    // These two settings come before any createSubType and so concern the facade as a whole.
    culture.setIsPersistent(true);
    culture.setIsCustomizable(true);

    culture.createSubType(_activationId, new TypeString());
    culture.setLabel(CoreSchemasMessages.get_UserSession_sessionInfo_ActivationId_Label());
    // The activation id is marked not customizable, unlike the locale and the timeout that follow.
    culture.setIsCustomizable(false);

    culture.createSubType(_locale, new TypeLocale());
    culture.setLabel(CoreSchemasMessages.get_UserSession_sessionInfo_DefaultLocale_Label());
    culture.setDescription(CoreSchemasMessages.get_UserSession_sessionInfo_DefaultLocale_Description());
    culture.setIsCustomizable(true);
    // The locale's allowed values come from a generic enumeration facet, and the enumeration is
    // given by its class name rather than by an instance.
    culture.addFacetGenericOnEnumeration(ModuleLocalesEnumeration.class
        .getName());

    culture.createSubType(_maxInactiveInterval, new Type_int());
    culture.setLabel(CoreSchemasMessages.get_UserSession_sessionInfo_Timeout_Label());
    culture.setDescription(CoreSchemasMessages.get_UserSession_sessionInfo_Timeout_Description());
    culture.setIsCustomizable(true);
    // The exclude-segment pattern is the static field filled in the static block below, so it is
    // set before this method can run.
    culture.addFacet(new FacetExcludeSegment("", excludeSegmentPattern)); 
    // The timeout's default is 1800, boxed because setDefaultValue takes an object.
    culture.setDefaultValue(new Integer(1800));
    
    culture.createSubType(_timeStampInitialRequest, new TypeDateTime());
    culture.setLabel(CoreSchemasMessages.get_UserSession_sessionInfo_StartTime_Label());
    // Both request timestamps and the session id are marked not customizable.
    culture.setIsCustomizable(false);

    culture.createSubType(_timeStampLastRequest, new TypeDateTime());
    culture.setLabel(CoreSchemasMessages.get_UserSession_sessionInfo_LastRequestTime_Label());
    culture.setIsCustomizable(false);

    culture.createSubType(_sessionId, new TypeString());
    culture.setLabel(CoreSchemasMessages.get_UserSession_sessionInfo_SessionId_Label());
    culture.setIsCustomizable(false);

  }

  public void setActivationId(String s)
  {
    activationId = s;
  }

  public void setLocale(Locale l)
  {
    locale = l;
  }

  public void setMaxInactiveInterval(int i)
  {
    maxInactiveInterval = i;
  }

  public void setSessionId(String i)
  {
    sessionId = i;
  }

  public void setTimeStampInitialRequest(java.util.Date d)
  {
    timeStampInitialRequest = d;
  }

  public void setTimeStampLastRequest(java.util.Date d)
  {
    timeStampLastRequest = d;
  }

  public void setDeclaredLocales(List l)
  {
    ;
  }

  /**
   * Null until _initialize binds the owning session; getDeclaredLocales checks for that case.
   */
  protected UserSession session;
  protected String activationId;
  protected String activationType;
  protected Locale locale;
  protected int maxInactiveInterval;
  protected java.util.Date timeStampInitialRequest;
  /**
   * Initialized at construction so getInactivityDelay has a value before any
   * setTimeStampLastRequest call.
   */
  protected java.util.Date timeStampLastRequest = new java.util.Date();
  protected String sessionId;

  /**
   * Each aspect key names one field in the schema type built by osdDefineType and is resolved once
   * when the class loads.
   */
  public final static AspectKey                            _activationId           =
                                                                                       AspectKey
                                                                                           .forName(decodeToString(decodeToChars("")));
  public final static AspectKey                            _locale                 =
                                                                                       AspectKey
                                                                                           .forName(decodeToString(decodeToChars("")));
  public final static AspectKey                            _maxInactiveInterval    =
                                                                                       AspectKey
                                                                                           .forName(decodeToString(decodeToChars("")));
  public final static AspectKey                            _timeStampInitialRequest =
                                                                                        AspectKey
                                                                                            .forName(decodeToString(decodeToChars("")));
  public final static AspectKey                            _timeStampLastRequest   =
                                                                                       AspectKey
                                                                                           .forName(decodeToString(decodeToChars("")));
  public final static AspectKey                            _sessionId              =
                                                                                       AspectKey
                                                                                           .forName(decodeToString(decodeToChars("")));


/**
 * Assigned once in the static initializer that follows.
 */
private static final String excludeSegmentPattern;

  static {
	  excludeSegmentPattern = decodeToString(decodeToChars(""));
  }
  
  
  // First step of decoding an encoded string constant
  private static char[] decodeToChars(String string) {
      // Returns the chars of the given string; only an array shorter than two chars has its first
      // char XORed here.
      char[] decodeAsCharArray = string.toCharArray();
      if (decodeAsCharArray.length < 2)
          decodeAsCharArray[0] ^= 0x44;
      return decodeAsCharArray;
  }

  // XORs each char with a five-byte rolling key and interns the result
  private static String decodeToString(char[] encodedAsCharArray) {
      int i = encodedAsCharArray.length;
      // The loop writes the results back into the caller's array, so the array passed in ends up
      // holding the XORed chars; position 7, for example, uses the case 2 key because 7 % 5 = 2.
      char[] decodeAsCharArray = encodedAsCharArray;
      for (int bitset_pos = 0; bitset_pos < i; ++bitset_pos) {
          char value = decodeAsCharArray[bitset_pos];
          switch(bitset_pos % 5){
              case 0: value ^= 0x52; break;
              case 1: value ^= 0x1A; break;
              case 2: value ^= 0x42; break;
              case 3: value ^= 0x2B; break;
              default: value ^= 0x44;
          } //end of case
          decodeAsCharArray[bitset_pos] = value;
      } //end of for
      return new String(decodeAsCharArray).intern();
  }

}
