/*
 * Exposes general facts about a session's customization and describes all three to the schema: two
 * are read live from a CfHead and one is a stored flag. _initialize must run before
 * getCustomizationName or getWebProcessName, since both dereference cfHead with no null check.
 * osdDefineType marks the type persistent and non-customizable. It then adds a string child for
 * the web process name, a string child for the customization name and a boolean child for the
 * profile-edit flag, marking each non-persistent right after it is added.
 */
package com.daldador.core.session;

import com.daldador.adaptation.CfHead;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;

public final class UserSession_generalInformation extends StaticallyTypedObject
{
  private CfHead cfHead;
  private boolean myProfileEdition;

  public static final AspectKey _webProcessName = AspectKey.forName(charsToString(stringToChars("")));

  public static final AspectKey _customizationName = AspectKey.forName(charsToString(stringToChars("")));

  public static final AspectKey _myProfileEdition = AspectKey.forName(charsToString(stringToChars("")));

  private static final String[] valueAccessSpecs = { charsToString(stringToChars("")), charsToString(stringToChars("")), charsToString(stringToChars("")) };

  public void _initialize(CfHead paramCfHead)
  {
    this.cfHead = paramCfHead;
  }

  public String getCustomizationName()
  {
    return this.cfHead.getReferenceString();
  }

  public String getWebProcessName()
  {
    // Derived, not stored: the module name of the schema that cfHead belongs to, as a string.
    return this.cfHead.getSchema().getModuleName().getStringName();
  }

  public boolean isMyProfileEdition()
  {
    return this.myProfileEdition;
  }

  public void setMyProfileEdition(boolean paramMyProfileEdition)
  {
    this.myProfileEdition = paramMyProfileEdition;
  }

  public static void osdDefineType(Schema schema)
  {
    TypeFacade facade = schema.createTypeFacade(UserSession_generalInformation.class);
    // The type is persistent, while each child is set non-persistent after its createSubType.
    facade.setIsPersistent(true);
    facade.setIsCustomizable(false);

    AspectKey _webProcessName_Spec = _webProcessName;
    facade.createSubType(_webProcessName_Spec, new TypeString());

    // Access specs are taken at index 2, 0 and 1 for the three children, in order of addition.
    facade.setValueAccessSpecString(valueAccessSpecs[2]);

    facade.setIsPersistent(false);

    AspectKey _customizationName_Spec = _customizationName;
    facade.createSubType(_customizationName_Spec, new TypeString());

    facade.setValueAccessSpecString(valueAccessSpecs[0]);

    facade.setIsPersistent(false);

    AspectKey _myProfileEdition_Spec = _myProfileEdition;
    facade.createSubType(_myProfileEdition_Spec, new Type_boolean());

    facade.setValueAccessSpecString(valueAccessSpecs[1]);

    facade.setIsPersistent(false);
    // The schema default matches the field's Java default of false.
    facade.setDefaultValue(Boolean.FALSE);
  }
  // First decoding step for the encoded constant strings.
  private static char[] stringToChars(java.lang.String s) {
	    	char[] chars = s.toCharArray();
	    	if (chars.length < 2) {
	    		// Applies to one-char inputs only: XOR with 0xF.
	    		chars[0] = (char)(chars[0] ^ 0xF);
	    	}
	    	return chars;
	    }
	  // Second decoding step: XOR with a repeating five-value key.
	  private static java.lang.String charsToString(char[] chars) {
	    int key = 0;
	    for (int i = 0, 
	      l = chars.length; i < l; i++) {
	      // Keys 68, 27, 80, 7, 15 repeat every five chars, so index 4 uses 15.
	      switch(i % 5) {
	      case 0:
	        key = 68;
	        break;
	      case 1:
	        key = 27;
	        break;
	      case 2:
	        key = 80;
	        break;
	      case 3:
	        key = 7;
	        break;
	      default:
	        key = 15;
	      }
	      chars[i] = (char)(chars[i] ^ key);
	      }
	    return new String(chars).intern();
	  }
}
