/*
 * An XPath function that takes no arguments and returns the current date and time as an
 * xs:dateTime string. The work is done by CurrentGenericDate.call. This subclass provides the
 * schema type, the name that getFunctionName returns, and the localized label and description.
 */
package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

public class CurrentDateTime extends CurrentGenericDate {

  /**
   * getFunctionName reads this field, not FUNCTION_NAME; the two are set separately.
   */
  private static final String functionName = xorAndIntern(charsOf(""));
  
  /**
   * Declared after functionName so the name is initialized before the singleton is used.
   */
  public static final CurrentDateTime SINGLETON = new CurrentDateTime();

  public final static String FUNCTION_NAME = xorAndIntern(charsOf(""));
  
  @Override
  public String getFunctionName() {
	 return functionName;
  }

  @Override
  protected SchemaTypeName getSchemaTypeName() {
	 // Makes call format the same instant with both date and time parts.
	 return SchemaTypeName.XS_DATETIME;
  }
  
  /**
   * Looks up the locale's display policy on every call and formats the description message with
   * it.
   */
  public String getDescription(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_CurrentDateTime_Description());  			
  }
  
  public String getLabel(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_CurrentDateTime_Label());  			
  }  
  
  // decodes the encoded string constants
  private static char[] charsOf(String text){char[]chars=text.toCharArray();if(chars.length<2){chars[0]^=72;}return chars;}private static String xorAndIntern(char[]chars){ for( int i = 0
  , length = chars.length; length > i; i = i + 1){ chars[i] =(char)(chars[i] ^ ((i % 5 ) == 0 ? 90: (i % 5 ) == 1 ?
  46: (i % 5 ) == 2 ? 42: (i % 5 ) == 3 ? 124: 72));}return new String(chars).intern();}
  
}
