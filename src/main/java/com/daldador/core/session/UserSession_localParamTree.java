/*
 * Describes a schema type with one string child under _typeString and supplies a fixed type
 * string. The class extends nothing, so toString builds on Object's version, prefixed with the
 * first entry of valueAccessSpecs.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.path.AspectKey;

public final class UserSession_localParamTree
{
  public static final AspectKey _typeString = AspectKey.forName(charsToString(stringToChars("")));

  private static final String[] valueAccessSpecs = { charsToString(stringToChars("")), charsToString(stringToChars("")) };

  public String getTypeString()
  {
    // Returns a fixed literal; no state is read.
    return "";
  }

  public static void osdDefineType(Schema schema)
  {
    TypeFacade facade = schema.createTypeFacade(UserSession_localParamTree.class);
    // A persistent type with a non-persistent child, set after createSubType.
    facade.setIsPersistent(true);
    facade.setIsCustomizable(false);

    AspectKey _typeString_Spec = _typeString;
    facade.createSubType(_typeString_Spec, new TypeString());

    // Index 1 is the child's access spec, and index 0 is used only as the toString prefix.
    facade.setValueAccessSpecString(valueAccessSpecs[1]);

    facade.setIsPersistent(false);
  }

  @Override
  public String toString()
  {
    // super is Object here, so the suffix is the class name, '@' and the hash code in hex.
    return valueAccessSpecs[0] + super.toString();
  }
  // First decoding step for the encoded constant strings.
  private static char[] stringToChars(java.lang.String s) {
	    	char[] chars = s.toCharArray();
	    	if (chars.length < 2) {
	    		// Applies to one-char inputs only: XOR with 0xE.
	    		chars[0] = (char)(chars[0] ^ 0xE);
	    	}
	    	return chars;
	    }
	  // Second decoding step: XOR with a repeating five-value key.
	  private static java.lang.String charsToString(char[] chars) {
	    int key = 0;
	    for (int i = 0, 
	      l = chars.length; i < l; i++) {
	      switch(i % 5) {
	      case 0:
	        key = 71;
	        break;
	      case 1:
	        key = 125;
	        break;
	      case 2:
	        key = 41;
	        break;
	      case 3:
	        key = 47;
	        break;
	      default:
	        key = 14;
	      }
	      chars[i] = (char)(chars[i] ^ key);
	      }
	    return new String(chars).intern();
	  }
}
