package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

public class CurrentTime extends CurrentGenericDate {

  private static final String functionName = xorAndIntern(charsOf(""));
  
  public static final CurrentTime SINGLETON = new CurrentTime();

  public final static String FUNCTION_NAME = xorAndIntern(charsOf(""));

  public final static String FUNCTION_DOCUMENTATION = xorAndIntern(charsOf(""));
  
  @Override
  public String getFunctionName() {
	 return functionName;
  }

  @Override
  protected SchemaTypeName getSchemaTypeName() {
	 return SchemaTypeName.XS_TIME;
  }
  
  public String getDescription(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_CurrentTime_Description());  			
  }
  
  public String getLabel(Locale locale) {
	 return DisplayPolicyFactory.
	 	getPolicyForLocale(locale).
	 	formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_CurrentTime_Label());  			
  }  
  
  // decodes the encoded string constants
  private static char[] charsOf(String text){char[]chars=text.toCharArray();if(chars.length<2){chars[0]^=45;}return chars;}private static String xorAndIntern(char[]chars){ for( int i = 0
  , length = chars.length; length > i; i = i + 1){ chars[i] =(char)(chars[i] ^ ((i % 5 ) == 0 ? 114: (i % 5 ) == 1 ?
  77: (i % 5 ) == 2 ? 11: (i % 5 ) == 3 ? 77: 45));}return new String(chars).intern();}
  
}
