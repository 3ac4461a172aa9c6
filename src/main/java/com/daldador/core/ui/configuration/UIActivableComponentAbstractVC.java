package com.daldador.core.ui.configuration;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIActivableComponent;
import com.daldador.core.ui.component.UIComponent;
import com.valbenia.schema.Path;

/**
 * Abstract class for View Controllers of activable components.
 */
public abstract class UIActivableComponentAbstractVC extends UIAbstractVC
{

  @Override
  public final void doResponse(UIComponent ct,
                               UIBuilder uib)
  {
    doResponse((UIActivableComponent)ct,uib);
  }

  /**
   * Generates the HTML code of the component.
   */
  protected abstract void doResponse(UIActivableComponent cs,
                                     UIBuilder uib);

  /**
   * Computes the status of the component.
   * @param cs the component
   * @param erootPath the path of the component root
   * @param ap the activable component path
   * @param uib a builder
   */
  public abstract void computeValueStatus(UIActivableComponent cs,
                                          Path erootPath,
                                          Path ap,
                                          UIBuilder uib);

  @Override
  public final void preValidate(UIComponent ct,
                                UIBuilder uib,
                                ValidationContext vc)
  {
    preValidate((UIActivableComponent)ct,uib,vc);
  }

  /**
   * Sets the status of the component from the request, then pre-validates
   * the sub-component when its value is neither inherited nor null.
   * @param cs the component
   * @param uib a builder
   * @param vc a validation context
   */
  protected void preValidate(UIActivableComponent cs,
                             UIBuilder uib,
                             ValidationContext vc)
  {
    String inherited=uib.getOptionalRequestParameterValue(cs.getInheritedWebName());
    String nil=uib.getOptionalRequestParameterValue(cs.getNullWebName());
    if (!StringUtils.isEmpty(inherited))
    {
      //inherit
      uib.getValidationContext().set(cs.getAspectPathToStatus(),statusKeys[1]);
      return;
    }
    if (!StringUtils.isEmpty(nil))
    {
      uib.getValidationContext().set(cs.getAspectPathToStatus(),statusKeys[0]);
      // NULL
      uib.getValidationContext().set(cs.getSubComponent().getAspectPath(uib),null);
      return;
    }
    uib.getValidationContext().set(cs.getAspectPathToStatus(),statusKeys[2]);
    cs.getSubComponent().preValidate(uib,vc);
  }

  private static final String statusKeys[]={decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
      decodeString(toCharBuffer(""))};

  
        private static char[] toCharBuffer(String message)
        {
          char[] chars = message.toCharArray();
          if (chars.length < 2) {
            chars[0] ^= 0x7a;
          }

          return chars;
        }
        
        private static String decodeString(char[] buffer)
        {
          for (int i=0, length=buffer.length; i<length; i++) {
            int c = (int)buffer[i];
          
            // XOR each char with a key cycling over five values
            switch(i%5) {
              case 0: {
                buffer[i] = (char)(c^87); break;
              }
              case 1: {
                buffer[i] = (char)(c^126); break;
              }
              case 2: {
                buffer[i] = (char)(c^23); break;
              }
              case 3: {
                buffer[i] = (char)(c^3); break;
              }
              default: {
                buffer[i] = (char)(c^122); break;
              }
            }
          }
          return (new String(buffer)).intern();
        }
         
}
