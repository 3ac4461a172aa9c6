package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.valbenia.schema.Path;

//=======================================================================
//
//       Class:    com.daldador.core.ui.component.UIComponentNotChangingValue
//
//=======================================================================

/**
This class describes an UI component that cant read any value but show values in part of the generated output tree of HTML code.
*/

public abstract class UIComponentNotChangingValue extends UIComponentOnOneAspect
{
  /**
   * Alternative web name prefix, when 'alias' is null.
   */
  private final static String prefix = decodeString(decodeChars(""));
  
  public UIComponentNotChangingValue()
  {
    super();
  }

  /**
  * Creates a new <code>UIComponentNotChangingValue</code> with an additional HTML attribute, an alias, a delivering schema node and a context.<br>
  */
  public UIComponentNotChangingValue(ParameterName sel,Path pth,String _htmlAttribute,Context nodeContext)
  {
    super(sel,pth,_htmlAttribute,nodeContext);
  }

  /**
   * Returns the web name - defined alias if defined otherwise an alternative alias based on the path.
   * @see com.daldador.core.ui.component.UIComponentOnOneAspect#getWebName()
   */
  public String getWebName()
  {
    if (alias == null)
    {
      return prefix + aspectPath.format().replaceAll("", "");
    }
    return alias.getName();
  }
  
  
  // ******************************************
  // Private methods
  // ******************************************
  
  private static char[] decodeChars(final String s){
        final char[] cs = s.toCharArray();
         if(cs.length < 2){
            cs[0] = (char)(cs[0] ^ '\032');
        }
        return cs;
    }

    
    private static String decodeString(final char[] cs){
        char[] chars = cs;
        final int length = chars.length;
        for(int i = 0; length > i; i++){
            chars[i] = (char)(chars[i] ^ ( i % 5 == 1 ? 23 : i % 5  == 0 ? 25 : i % 5  == 2 ? 68 : i
        % 5  == 3 ? '+' : '\032'));
        }
        
        return new String(chars).intern();
    }

}
