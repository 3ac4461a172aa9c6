/*
 * XPath function that extracts the day from a date string. The pattern at constants[2] is applied
 * through DateFunctionAbstract.formatAsInteger. This class supplies that pattern, the function
 * name and the localized texts.
 */
package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

public class DateFunction_DayFromDate
  extends DateFunctionAbstract {

  public final static String FUNCTION_NAME = xorAndIntern(charsOf(""));

  /**
   * Order matters: 0 is the function name, 1 the documentation, 2 the format pattern.
   */
  private static final String[]constants={
	  xorAndIntern(charsOf("")), xorAndIntern(charsOf(""))
	 ,xorAndIntern(charsOf(""))};
  
  /**
   * Must follow constants, because the instance initializer for documentation reads the array
   * while this object is built.
   */
  public final static DateFunction_DayFromDate SINGLETON = new DateFunction_DayFromDate();
  
  private final String documentation=constants[1];
  
  @Override
  protected String getFormatPattern(){
	 return constants[2];
  }
  
  /**
   * Reads constants[0], separately from FUNCTION_NAME.
   */
  public String getFunctionName() {
	 return constants[0];
  }
  
  /**
   * Formats the description message through the display policy of the given locale.
   */
  public String getDescription(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_DayFromDate_Description());  			
  }
  public String getLabel(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_DayFromDate_Label());  			
  }    
  // decodes the encoded string constants
  private static char[] charsOf(String text){char[]chars=text.toCharArray();if(chars.length<2){chars[0]^=13;}return chars;}private static String xorAndIntern(char[]chars){ for( int i = 0
  , length = chars.length; length > i; i = i + 1){ chars[i] =(char)(chars[i] ^ ((i % 5 ) == 0 ? 1: (i % 5 ) == 1 ?
  74: (i % 5 ) == 2 ? 63: (i % 5 ) == 3 ? 91: 13));}return new String(chars).intern();}
}
