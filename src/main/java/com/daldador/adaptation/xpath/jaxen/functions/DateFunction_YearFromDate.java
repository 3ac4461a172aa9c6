/*
 * XPath function that extracts the year from a date string. The pattern from getFormatPattern
 * feeds DateFunctionAbstract.formatAsInteger, which returns the year as an Integer. This class
 * also gives the function name and localized texts.
 */
package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

public class DateFunction_YearFromDate
  extends DateFunctionAbstract {

  public final static String FUNCTION_NAME = xorAndIntern(charsOf(""));

  /**
   * Order here: 0 is the documentation, 1 the function name, 2 the format pattern.
   */
  private static final String[] constants={xorAndIntern(charsOf("")), xorAndIntern(charsOf("")), xorAndIntern(charsOf(""))};

  /**
   * Must come after constants, since constructing it copies constants[0] into documentation.
   */
  public final static DateFunction_YearFromDate SINGLETON = new DateFunction_YearFromDate();
  
  private final String documentation = constants[0];
  
  @Override
  protected String getFormatPattern(){
	 return constants[2];
  }
  
  /**
   * Returns constants[1], not FUNCTION_NAME.
   */
  public String getFunctionName() {
	 return constants[1];
  }
  
  /**
   * Looks up the locale's display policy and formats the description message with it.
   */
  public String getDescription(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_YearFromDate_Description());  			
  }
  
  public String getLabel(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_YearFromDate_Label());  			
  }  
  // decodes the encoded string constants
  private static char[] charsOf(String text){char[]chars=text.toCharArray();if(chars.length<2){chars[0]^=8;}return chars;}private static String xorAndIntern(char[]chars){ for( int i = 0
  , length = chars.length; length > i; i = i + 1){ chars[i] =(char)(chars[i] ^ ((i % 5 ) == 0 ? 104: (i % 5 ) == 1 ?
  81: (i % 5 ) == 2 ? 90: (i % 5 ) == 3 ? 72: 8));}return new String(chars).intern();}
}
