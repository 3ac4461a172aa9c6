/*
 * Holds a URL redirection as a bean with a URI and a target string, and registers both fields as
 * subtypes of a non-persistent schema type in osdDefineType. The two AspectKey constants name
 * those subtypes in the schema. They are computed when the class is initialized, through the two
 * private char-transform helpers at the bottom of the file.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeAnyURI;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.i18n.CoreSchemasMessages;

import java.net.URI;

public class UrlRedirection implements Cloneable
{
  /**
   * Destination URI, declared in the schema as an anyURI subtype under the _url key.
   */
  protected URI url;

  protected String target;
  /**
   * Computed once at class initialization, so both helpers below run before any other member of
   * the class is used.
   */
  public static final AspectKey _url = AspectKey.forName(xorToString(xorToChars("")));

  public static final AspectKey _target = AspectKey.forName(xorToString(xorToChars("")));

  /**
   * Each label, description, default or optional call sits right after the createSubType it
   * belongs with, so keep the calls in this order when adding fields.
   */
  public static void osdDefineType(Schema s)
  {
    TypeFacade t = s.createTypeFacade(UrlRedirection.class);
    t.setIsPersistent(false);
    t.createSubType(_url, new TypeAnyURI());
    t.setLabel(CoreSchemasMessages.get_UrlRedirection_Url_Label());
    t.setDescription(CoreSchemasMessages.get_UrlRedirection_Url_Description());
    t.createSubType(_target, new TypeString());
    t.setLabel(CoreSchemasMessages.get_UrlRedirection_Target_Label());
    t.setDescription(CoreSchemasMessages.get_UrlRedirection_Target_Description());
    // The target subtype defaults to the empty string and may be left without a value.
    t.setDefaultValue("");
    t.setIsOptionalValue(true);
  }

  public UrlRedirection() {
  }

  public String getTarget() {
    return this.target; } 
  public URI getUrl() { return this.url; }

  public void setTarget(String target)
  {
    this.target = target; } 
  public void setUrl(URI url) { this.url = url;
  }

  /**
   * Splits the string into a char array; when the array is shorter than two, its first element is
   * XORed with a fixed constant, and longer input is returned as split.
   */
  private static char[] xorToChars(String string) {
    char[] arrayOfChar = string.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x73);
    }
    return arrayOfChar;
  }

  /**
   * XORs each char in place with one of five constants chosen by index mod 5; for example, index 7
   * gives 7 % 5 = 2 and uses the third constant, the same one as index 2.
   */
  private static String xorToString(char[] arrayOfChar)
  {
    int i = 0; for (int j = arrayOfChar.length; i < j; i++)
    {
      switch (i % 5)
      {
      case 0:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ 0x3A);

        break;
      case 1:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ 'y');

        break;
      case 2:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ ')');

        break;
      case 3:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ '0');

        break;
      case 4:
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ 's');
      }

    }

    // Interning makes equal results share one String instance.
    return new String(arrayOfChar).intern();
  }
}
