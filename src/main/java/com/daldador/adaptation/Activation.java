package com.daldador.adaptation;

import com.daldador.base.repository.Module;
import com.valbenia.ui.ModuleNotFoundException;

/**
 * Activation of an adaptation content.
 */
public abstract class Activation
{
  /**
   * Retrieves a reference of this instance.
   * 
   * @return a reference to this instance.
   */
  public abstract AdaptationName getReference();

  /**
   * Retrieves the reference for this instance as a String.
   * 
   * @return a String identifying the reference of the instance.
   */
  public final String getReferenceString()
  {
    return getReference().getStringName();
  }

  /**
   * Retrieves the content of this instance.
   * 
   * @return the content this instance.
   */
  public abstract CfContent getContent();

  /**
   * Retrieves the web public path of the module of the content.
   * 
   * @return the web public path of the module.
   * @throws ModuleNotFoundException if the content has no module.
   */
  public final String getWebApplicationName()
    throws ModuleNotFoundException
  {
    Module module = getContent().getModule();
    if (module==null) throw new ModuleNotFoundException(STRINGS[1] +
        (getContent().getSchema().getModuleName()) + STRINGS[0]);
    return module.getWebPublicPath();
  }
  
  public abstract boolean isTemporary();

private static char[] encodeChars(String str) {
	char[] chars=str.toCharArray();
	if (chars.length<(1+1)) chars[0]^=0x67;
	return chars;
}
private static String decodeString(char[] chars) {
	final int length=chars.length;
	for (int i=0;i<length;i++) {
		int code;
		switch (i%5) { 
			case (0): code=7; break;
			case (1): code=113; break;
			case (2): code=80; break;
			case (3): code=37; break;
			default: code=103;
		}
		chars[i]^=code;
	}
	return new String(chars).intern();
}
private static final String[] STRINGS={decodeString(encodeChars("")),decodeString(encodeChars(""))};
}
