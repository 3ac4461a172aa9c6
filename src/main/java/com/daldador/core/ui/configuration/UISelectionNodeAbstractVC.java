/*
 * Base for selection-node views. doResponse runs checkComponentIsLocal and passes a non-null
 * result to a hook typed as UIComponentOnOneAspect, so no narrower cast happens. preValidate
 * always throws ShouldNotBeCalledException, naming the concrete subclass.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;

public abstract class UISelectionNodeAbstractVC
  extends UIAbstractVC
{
  public final void doResponse(UIComponent comp, UIBuilder ub)
  {
    UIComponentOnOneAspect localComp = checkComponentIsLocal((UIComponentOnOneAspect)comp, ub);
    // Only the null test sits inside the try, and the catch rethrows the same exception, so this
    // acts like a plain null check.
    try
    {
      if (localComp == null) {
        return;
      }
    }
    catch (ShouldNotBeCalledException e)
    {
      throw e;
    }
    doResponse(localComp, ub);
  }
  
  protected abstract void doResponse(UIComponentOnOneAspect comp, UIBuilder ub);
  
  public final void preValidate(UIComponent comp, UIBuilder ub, ValidationContext context)
  {
    // The message is the prefix plus the runtime class name, for example the full name of
    // UISelectionNodeDefaultVC when that subclass is used.
    throw new ShouldNotBeCalledException(errorPrefix + getClass().getName());
  }
  
  private static final String errorPrefix;
  
	private static char[] charsOf (String string)
	{
		char [] chars = string.toCharArray();
		if (chars.length < 2)
			chars[0] = (char) (chars[0] ^ (char) 11);
		return chars;
	}
	// XOR with a repeating five-value key
	private static String decodeString (char[] chars)
	{
		char[] decoded = chars;
		// In-place XOR with the key chosen by i % 5.
		for (int i = 0, j = decoded.length; i < j; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0: key = 31; break;
			case 1: key = 106; break;
			case 2: key = 114; break;
			case 3: key = 121; break;
			default: key = 11; break;
			}
			decoded[i] = (char) (decoded[i] ^ key);
		}
		return new String(decoded).intern();
	}
	static 
	{
		errorPrefix = decodeString(charsOf(""));
	}
}
