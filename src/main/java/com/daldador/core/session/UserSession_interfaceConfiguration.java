/*
 * Groups a session's interface settings into entry, URL and exit parts, each created eagerly as
 * its own object, and describes the group to the schema. initializeUrlConfiguration passes the
 * servlet request to the current URL part's initializeURL. osdDefineType first defines the two
 * server-path types and the three part types. It then adds the parts as children in the order
 * entry, URL, exit, each with a localized label and description, marked non-persistent and given
 * an access spec. Unlike the other types here, this facade gets no persistence or customizability
 * setting of its own.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.i18n.CoreSchemasMessages;

import javax.servlet.http.HttpServletRequest;

public final class UserSession_interfaceConfiguration extends StaticallyTypedObject
{
  protected UserSession_entryConfiguration entryConfiguration = new UserSession_entryConfiguration();
  protected UserSession_exitConfiguration exitConfiguration = new UserSession_exitConfiguration();
  protected UserSession_urlConfiguration urlConfiguration = new UserSession_urlConfiguration();

  public static final AspectKey _entryConfiguration = AspectKey.forName(charsToString(stringToChars("")));

  public static final AspectKey _exitConfiguration = AspectKey.forName(charsToString(stringToChars("")));

  public static final AspectKey _urlConfiguration = AspectKey.forName(charsToString(stringToChars("")));

  private static final String[] valueAccessSpecs = { charsToString(stringToChars("")), charsToString(stringToChars("")), charsToString(stringToChars("")) };

  protected void initializeUrlConfiguration(HttpServletRequest request)
  {
    // Goes through the getter, so a part swapped in by setUrlConfiguration is the one initialized.
    getUrlConfiguration().initializeURL(request);
  }

  protected void onRequest(HttpServletRequest request)
  {
  }

  public UserSession_entryConfiguration getEntryConfiguration()
  {
    return this.entryConfiguration;
  }

  public UserSession_exitConfiguration getExitConfiguration()
  {
    return this.exitConfiguration;
  }

  public UserSession_urlConfiguration getUrlConfiguration()
  {
    return this.urlConfiguration;
  }

  public static void osdDefineType(Schema schema)
  {
    TypeFacade facade = schema.createTypeFacade(UserSession_interfaceConfiguration.class);

    // Every part type is defined before the createSubType calls below name its class.
    ServerPathHttp.osdDefineType(schema);

    ServerPathHttps.osdDefineType(schema);

    UserSession_entryConfiguration.osdDefineType(schema);

    UserSession_exitConfiguration.osdDefineType(schema);

    UserSession_urlConfiguration.osdDefineType(schema);

    AspectKey _entryConfiguration_Spec = _entryConfiguration;
    facade.createSubType(_entryConfiguration_Spec, UserSession_entryConfiguration.class);
    facade.setLabel(CoreSchemasMessages.get_UserSession_interfaceConfiguration_EntryPolicy_Label());
    facade.setDescription(CoreSchemasMessages.get_UserSession_interfaceConfiguration_EntryPolicy_Description());
    // Each child is marked non-persistent after its label and description are set.
    facade.setIsPersistent(false);

    // Spec indexes 0, 1 and 2 go to entry, URL and exit, the order of addition, which differs from
    // the field order of entry, exit, URL.
    facade.setValueAccessSpecString(valueAccessSpecs[0]);

    AspectKey _urlConfiguration_Spec = _urlConfiguration;
    facade.createSubType(_urlConfiguration_Spec, UserSession_urlConfiguration.class);
    facade.setLabel(CoreSchemasMessages.get_UserSession_interfaceConfiguration_UrlPolicy_Label());
    facade.setDescription(CoreSchemasMessages.get_UserSession_interfaceConfiguration_UrlPolicy_Description());
    facade.setIsPersistent(false);

    facade.setValueAccessSpecString(valueAccessSpecs[1]);

    AspectKey _exitConfiguration_Spec = _exitConfiguration;
    facade.createSubType(_exitConfiguration_Spec, UserSession_exitConfiguration.class);
    facade.setLabel(CoreSchemasMessages.get_UserSession_interfaceConfiguration_ExitPolicy_Label());
    facade.setDescription(CoreSchemasMessages.get_UserSession_interfaceConfiguration_ExitPolicy_Description());
    facade.setIsPersistent(false);

    facade.setValueAccessSpecString(valueAccessSpecs[2]);
  }
  public void setEntryConfiguration(UserSession_entryConfiguration paramEntryConfiguration)
  {
    // The setters replace the eagerly made parts as given, with no null check.
    this.entryConfiguration = paramEntryConfiguration;
  }

  public void setExitConfiguration(UserSession_exitConfiguration paramExitConfiguration)
  {
    this.exitConfiguration = paramExitConfiguration;
  }

  public void setUrlConfiguration(UserSession_urlConfiguration paramUrlConfiguration)
  {
    this.urlConfiguration = paramUrlConfiguration;
  }
  // First decoding step for the encoded constant strings.
  private static char[] stringToChars(java.lang.String s) {
	    	char[] chars = s.toCharArray();
	    	if (chars.length < 2) {
	    		// Applies to one-char inputs only: XOR with 0x60.
	    		chars[0] = (char)(chars[0] ^ 0x60);
	    	}
	    	return chars;
	    }
	  // Second decoding step: XOR with a repeating five-value key.
	  private static java.lang.String charsToString(char[] chars) {
	    int key = 0;
	    for (int i = 0, 
	      l = chars.length; i < l; i++) {
	      // Keys 24, 5, 116, 51, 96 are chosen by index modulo 5, so index 2 and index 7 both use
	      // 116.
	      switch(i % 5) {
	      case 0:
	        key = 24;
	        break;
	      case 1:
	        key = 5;
	        break;
	      case 2:
	        key = 116;
	        break;
	      case 3:
	        key = 51;
	        break;
	      default:
	        key = 96;
	      }
	      // The array is changed in place, so the caller's array ends up holding the result too.
	      chars[i] = (char)(chars[i] ^ key);
	      }
	    return new String(chars).intern();
	  }
}
