/*
 * Holds the two URL redirections of a session's exit settings, one for a normal exit and one for
 * errors, and describes them to the schema. Both fields start as fresh UrlRedirection objects, so
 * the getters return non-null unless a setter is given null. osdDefineType defines a
 * non-persistent, customizable facade and registers UrlRedirection's own type first. It then adds
 * the normal and error children, each with localized text and an access spec.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.i18n.CoreSchemasMessages;

public final class UserSession_exitConfiguration extends StaticallyTypedObject
{
  protected UrlRedirection normalRedirection = new UrlRedirection();
  protected UrlRedirection errorRedirection = new UrlRedirection();

  public static final AspectKey _normalRedirection = AspectKey.forName(charsToString(stringToChars("")));

  public static final AspectKey _errorRedirection = AspectKey.forName(charsToString(stringToChars("")));

  private static final String[] valueAccessSpecs = { charsToString(stringToChars("")), charsToString(stringToChars("")) };

  public UrlRedirection getErrorRedirection()
  {
    return this.errorRedirection;
  }

  public UrlRedirection getNormalRedirection()
  {
    return this.normalRedirection;
  }

  public static void osdDefineType(Schema schema)
  {
    TypeFacade facade = schema.createTypeFacade(UserSession_exitConfiguration.class);
    facade.setIsPersistent(false);
    facade.setIsCustomizable(true);

    // Defines UrlRedirection's type before the two children below name UrlRedirection.class as
    // their type.
    UrlRedirection.osdDefineType(schema);

    AspectKey _normalRedirection_Spec = _normalRedirection;
    facade.createSubType(_normalRedirection_Spec, UrlRedirection.class);
    facade.setLabel(CoreSchemasMessages.get_UserSession_exitConfiguration_NormalRedirection_Label());
    facade.setDescription(CoreSchemasMessages.get_UserSession_exitConfiguration_NormalRedirection_Description());

    // Index 1 belongs to the normal child and index 0 to the error child, so the array order does
    // not follow the order in which the children are added.
    facade.setValueAccessSpecString(valueAccessSpecs[1]);

    AspectKey _errorRedirection_Spec = _errorRedirection;
    facade.createSubType(_errorRedirection_Spec, UrlRedirection.class);
    facade.setLabel(CoreSchemasMessages.get_UserSession_exitConfiguration_ErrorRedirection_Label());
    facade.setDescription(CoreSchemasMessages.get_UserSession_exitConfiguration_ErrorRedirection_Description());

    facade.setValueAccessSpecString(valueAccessSpecs[0]);
  }
public void setErrorRedirection(UrlRedirection paramErrorRedirection)
{
  this.errorRedirection = paramErrorRedirection;
}

public void setNormalRedirection(UrlRedirection paramNormalRedirection)
{
  this.normalRedirection = paramNormalRedirection;
}	  // First decoding step for the encoded constant strings.
	  private static char[] stringToChars(java.lang.String s) {
	    	char[] chars = s.toCharArray();
	    	if (chars.length < 2) {
	    		// The XOR with 0x57 applies only to a one-char input.
	    		chars[0] = (char)(chars[0] ^ 0x57);
	    	}
	    	return chars;
	    }
	  // Second decoding step: XOR with a repeating five-value key.
	  private static java.lang.String charsToString(char[] chars) {
	    int key = 0;
	    for (int i = 0, 
	      l = chars.length; i < l; i++) {
	      // Keys cycle 1, 49, 35, 61, 87 by index; index 8 has 8 % 5 = 3, so key 61.
	      switch(i % 5) {
	      case 0:
	        key = 1;
	        break;
	      case 1:
	        key = 49;
	        break;
	      case 2:
	        key = 35;
	        break;
	      case 3:
	        key = 61;
	        break;
	      default:
	        key = 87;
	      }
	      chars[i] = (char)(chars[i] ^ key);
	      }
	    // Interned, so equal text elsewhere resolves to the same String instance.
	    return new String(chars).intern();
	  }
}
