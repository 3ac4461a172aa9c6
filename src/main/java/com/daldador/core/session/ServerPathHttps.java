/*
 * Models the secure variant of a server path. It reports the HTTPS default port from
 * ResourcesLocator and returns a scheme string built once when the class loads. osdDefineType
 * registers the class as a persistent, labelled schema type and then hands the same facade to
 * ServerPath.defineType.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.boot.ResourcesLocator;
import com.valbenia.i18n.CoreSchemasMessages;

public class ServerPathHttps extends ServerPath {
  /**
   * Built once during class initialization by passing the char array from toXorChars through
   * xorDecode, so getScheme returns the same interned instance on every call.
   */
  private static final String protocolName = xorDecode(toXorChars(""));

  @Override
  public Integer getDefaultPort() {
    return ResourcesLocator.HTTPS_DEFAULT_PORT;
  }

  @Override
  protected String getScheme() {
    return protocolName;
  }

  /**
   * Persistence and the label are set on the facade before it goes to ServerPath.defineType, which
   * then adds its own definitions to that same facade.
   */
  public static void osdDefineType(Schema schema) {
    TypeFacade tf = schema.createTypeFacade(ServerPathHttps.class);
    tf.setIsPersistent(true);
    tf.setLabel(CoreSchemasMessages.get_ServerPath_Https_Label());
    ServerPath.defineType(tf);
  }

  private static char[] toXorChars(String input) {
    char r[] = input.toCharArray();
    if (r.length < 2) {
      r[0] ^= '/';
    }
    return r;
  }

  /**
   * XORs each char in place with one of five key chars, picked by index modulo 5. For example,
   * index 7 gives 7 % 5 = 2 and uses the '|' key, the same key as index 2. The result is interned
   * so equal results share one String instance.
   */
  private static String xorDecode(char input[]) {
    for (int i = 0, len = input.length; i < len; i++) {
      switch (i % 5) {
        case 0:
          {
            input[i] = (char) (input[i] ^ '[');
            break;
          }
        case 1:
          {
            input[i] = (char) (input[i] ^ '\005');
            break;
          }
        case 2:
          {
            input[i] = (char) (input[i] ^ '|');
            break;
          }
        case 3:
          {
            input[i] = (char) (input[i] ^ 'K');
            break;
          }
        default:
          {
            input[i] = (char) (input[i] ^ '/');
            break;
          }
      }
    }

    return new String(input).intern();
  }
}
