/*
 * Date-only layer of the extraction functions. validateDateTime accepts a string only if XsFormats
 * parses it as a date. formatAsInteger parses the string again and formats the date with the
 * subclass's pattern. It then reads the formatted text back as an Integer, so a subclass pattern
 * must yield digits only.
 */
package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.schema.definition.XsFormats;
import com.daldador.org.jaxen.FunctionCallException;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateFunctionAbstract
  extends DateTimeFunctionAbstract {

  /**
   * Index 1 precedes the function name in the error text, index 0 follows it.
   */
  private static final String[] messageParts={xorAndIntern(charsOf("")),xorAndIntern(charsOf(""))};
  
  @Override
  protected void validateDateTime(String dateTime)
  		throws FunctionCallException{
	 // Any parse failure is replaced by one fixed message, so the original cause is not reported.
	 try{
		XsFormats.SINGLETON.parseDate(dateTime);
	 }catch(Exception e){
		throw new FunctionCallException(
				messageParts[1]+getFunctionName()+messageParts[0]);
	 }
  }
  
  @Override
  protected Object formatAsInteger(String dateTime){
	 Date date = XsFormats.SINGLETON.parseDate(dateTime);
	 // A new formatter per call, using the JVM default time zone and locale. For example, a
	 // pattern that yields "07" returns Integer 7.
	 SimpleDateFormat sdf = new SimpleDateFormat(getFormatPattern());
	 return new Integer(sdf.format(date));
  }

  // decodes the encoded string constants
  private static char[] charsOf(String text){char[]chars=text.toCharArray();if(chars.length<2){chars[0]^=36;}return chars;}private static String xorAndIntern(char[]chars){ for( int i = 0
  , length = chars.length; length > i; i = i + 1){ chars[i] =(char)(chars[i] ^ ((i % 5 ) == 0 ? 42: (i % 5 ) == 1 ?
  33: (i % 5 ) == 2 ? 70: (i % 5 ) == 3 ? 33: 36));}return new String(chars).intern();}
}
