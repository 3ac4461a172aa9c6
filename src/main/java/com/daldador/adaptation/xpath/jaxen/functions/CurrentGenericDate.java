/*
 * Shared body for the no-argument functions that return the current moment. call rejects any
 * argument, reads the clock once and asks the subclass for a schema type name. It then maps that
 * name to a Type class, instantiates it and formats the instant as an XML string of that type. A
 * subclass needs only getSchemaTypeName and getFunctionName.
 */
package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.schema.definition.SchemaDictionnary;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.org.jaxen.Context;
import com.daldador.org.jaxen.FunctionCallException;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;

import java.util.Date;
import java.util.List;

public abstract class CurrentGenericDate implements XPathFunction {

  public final Object call(Context context, List args)
  		throws FunctionCallException{

	 // Read once on entry; this value, not a later one, decides whether the counter is bumped
	 // after formatting.
	 int callCount = DateTimeFunctionAbstract.callCount;

	 try{
	 	// An argument of any kind fails the call; the message places the function name between
	 	// messageParts[1] and messageParts[0].
	 	if (! args.isEmpty()){
			throw new FunctionCallException(
				messageParts[1]+getFunctionName()+messageParts[0]);
	 	}
	 }catch(Exception e){
		// Precise rethrow keeps this within the throws clause, since only FunctionCallException
		// can arrive here.
		throw e;
	 }
	
	Date now = new Date(System.currentTimeMillis());
	
	SchemaTypeName typeName = getSchemaTypeName();
	
	String result = null;
	
	try{
		// A fresh Type is created by reflection on every call. Failures in lookup, instantiation
		// or formatting all become FunctionCallException carrying only the message text.
		Type type = (Type) SchemaDictionnary.SINGLETON.getTypeClassForXsName(typeName).newInstance();
		result = XsFormats.SINGLETON.
			formatOccurrenceToValidXMLString(now, type);				
		}catch(Exception e){
			throw new FunctionCallException(e.getMessage());
		}
	
	// Reached only after formatting succeeded, so failed calls never increment the counter.
	if(callCount != 0){
		MdpEntityOnOccurrence.counter++;
	}	
	
	return result;
  }

  private static final String[] messageParts={xorAndIntern(charsOf("")),xorAndIntern(charsOf(""))};
  
  /**
   * Chooses date, time or dateTime formatting for the shared call.
   */
  protected abstract SchemaTypeName getSchemaTypeName();
  
  // decodes the encoded string constants
  private static char[] charsOf(String text){char[]chars=text.toCharArray();if(chars.length<2){chars[0]^=5;}return chars;}private static String xorAndIntern(char[]chars){ for( int i = 0
  , length = chars.length; length > i; i = i + 1){ chars[i] =(char)(chars[i] ^ ((i % 5 ) == 0 ? 79: (i % 5 ) == 1 ?
  2: (i % 5 ) == 2 ? 81: (i % 5 ) == 3 ? 78: 5));}return new String(chars).intern();}
  
}
