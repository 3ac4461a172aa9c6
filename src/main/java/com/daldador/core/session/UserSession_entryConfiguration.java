/*
 * Holds the optional login URI of a session's entry settings and describes it to the schema.
 * osdDefineType creates a non-persistent, customizable facade for the class and adds one URI-typed
 * child under _loginURL with a localized label and description, marked optional. The getter and
 * setter read and write the field directly. The key name is produced at class load by the two
 * private helpers at the end.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeAnyURI;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.i18n.CoreSchemasMessages;

import java.net.URI;

public final class UserSession_entryConfiguration extends StaticallyTypedObject
{
  protected URI loginURL;

  public static final AspectKey _loginURL = AspectKey.forName(charsToString(stringToChars("")));

  public static void osdDefineType(Schema schema)
  {
    TypeFacade facade = schema.createTypeFacade(UserSession_entryConfiguration.class);
    facade.setIsPersistent(false);
    facade.setIsCustomizable(true);

    AspectKey _loginURL_Spec = _loginURL;
    facade.createSubType(_loginURL_Spec, new TypeAnyURI());
    facade.setLabel(CoreSchemasMessages.get_UserSession_entryConfiguration_LoginURL_Label());
    facade.setDescription(CoreSchemasMessages.get_UserSession_entryConfiguration_LoginURL_Description());
    facade.setIsOptionalValue(true);
  }

  public URI getLoginURL()
  {
    return this.loginURL;
  }
  /**
   * Stores the argument as given, with no null check.
   */
  public void setLoginURL(URI paramLoginURL)
  {
    this.loginURL = paramLoginURL;
  }
  // First decoding step for the encoded constant strings.
  private static char[] stringToChars(java.lang.String s) {
	    	char[] chars = s.toCharArray();
	    	// Only a one-char input changes here: its char is XORed with 0x59, while longer inputs
	    	// pass to charsToString untouched.
	    	if (chars.length < 2) {
	    		chars[0] = (char)(chars[0] ^ 0x59);
	    	}
	    	return chars;
	    }
	  // Second decoding step: XOR with a repeating five-value key.
	  private static java.lang.String charsToString(char[] chars) {
	    int key = 0;
	    for (int i = 0, 
	      l = chars.length; i < l; i++) {
	      // The key follows the index modulo 5; for example, index 7 gives 7 % 5 = 2, so key 67.
	      switch(i % 5) {
	      case 0:
	        key = 55;
	        break;
	      case 1:
	        key = 74;
	        break;
	      case 2:
	        key = 67;
	        break;
	      case 3:
	        key = 33;
	        break;
	      default:
	        key = 89;
	      }
	      chars[i] = (char)(chars[i] ^ key);
	      }
	    return new String(chars).intern();
	  }
}
