/*
 * XPath function that extracts the month from a date string. DateFunctionAbstract parses the
 * string and applies the pattern from getFormatPattern. This subclass supplies that pattern, the
 * function name and the localized label and description.
 */
package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

public class DateFunction_MonthFromDate
  extends DateFunctionAbstract {

  public final static String FUNCTION_NAME = xorAndIntern(charsOf(""));

  /**
   * Indexes differ from the day function: 0 is the name, 1 the format pattern, 2 the
   * documentation.
   */
  private static final String[]constants={
	  xorAndIntern(charsOf("")), xorAndIntern(charsOf("")), xorAndIntern(charsOf(""))};
  
  /**
   * Declared after constants so that documentation, copied from the array during construction,
   * finds it already filled.
   */
  public final static DateFunction_MonthFromDate SINGLETON = new DateFunction_MonthFromDate();
  
  private final String documentation=constants[2];
  
  @Override
  protected String getFormatPattern(){
	 return constants[1];
  }  
  
  /**
   * Uses constants[0]; FUNCTION_NAME is a separate field.
   */
  public String getFunctionName() {
	 return constants[0];
  }

  public String getDescription(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_MonthFromDate_Description());  			
  }
  
  /**
   * Formats the label message through the display policy of the given locale, on each call.
   */
  public String getLabel(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_MonthFromDate_Label());  			
  }    
  // decodes the encoded string constants
  private static char[] charsOf(String text){char[]chars=text.toCharArray();if(chars.length<2){chars[0]^=92;}return chars;}private static String xorAndIntern(char[]chars){ for( int i = 0
  , length = chars.length; length > i; i = i + 1){ chars[i] =(char)(chars[i] ^ ((i % 5 ) == 0 ? 27: (i % 5 ) == 1 ?
  113: (i % 5 ) == 2 ? 125: (i % 5 ) == 3 ? 2: 92));}return new String(chars).intern();}
}
