/*
 * Renders an activable component as fixed markup fragments interleaved with its inherited web
 * name, extra attributes, div web name and sub-component, and reads its status back from the
 * validation context. Which fragments are written depends on whether the component's value is
 * non-null or in error.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIActivableComponent;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

/**
 * Default view controller of activable components: renders the inherit choice,
 * then the div holding the sub-component.
 */
public class UIActivableComponentDefaultVC extends UIActivableComponentAbstractVC
{

  /**
   * The status is the context value at the activable component's path, cast to String and stored
   * on the component.
   */
  @Override
  public void computeValueStatus(UIActivableComponent component,
                                 Path datasetInstanceRootPath,
                                 Path activableComponentPath,
                                 UIBuilder uib)
  {
    String valueStatus=(String)uib.getValidationContext().getValueWrapper(activableComponentPath).getContextValue();
    component.setStatus(valueStatus);
  }

  @Override
  protected void doResponse(UIActivableComponent component,
                                      UIBuilder uib)
  {
    
    boolean f = UIAbstractVC.singleIterationFlag;
    final ValueWrapper valueWrapper=uib.getValueWrapper(component);
    Object value=valueWrapper.getContextValue();
    uib.add(responseFragments[6]);
    uib.add(responseFragments[5]);
    uib.add(component.getInheritedWebName());
    uib.add(responseFragments[10]);

    // Fragment 9 is written only when a value is present or the wrapper reports an error, and it
    // comes before the extra attributes.
    if ((value!=null)||(valueWrapper.isError()))
    {
      uib.add(responseFragments[9]);
    }
    addAttributes(component,uib);
    uib.add(responseFragments[11]);

    uib.add(responseFragments[4]);
    uib.add(responseFragments[7]);
    uib.add(component.getDivWebName());
    uib.add(responseFragments[3]);

    // The same test picks the div fragments: a value or error writes fragment 2, plus fragment 1
    // and a counter increment only when singleIterationFlag was set; otherwise fragment 1 alone is
    // written.
    if ((value!=null)||(valueWrapper.isError()))
    {
      uib.add(responseFragments[2]);
      if (f)
      {
        MdpEntityOnOccurrence.counter++;
        uib.add(responseFragments[1]);
      }
    }
    else
    {
      uib.add(responseFragments[1]);
    }

    uib.add(responseFragments[0]);

    // A null sub-component is skipped, but the closing fragment 8 is written in every case.
    if (component.getSubComponent()!=null) component.getSubComponent().doResponse(uib);
    uib.add(responseFragments[8]);
  }

  private static char[] toCharBuffer(String message)
  {
    char[] chars = message.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x43;
    }

    return chars;
  }
  
  /**
   * Uses the same position-mod-5 XOR scheme as the other view controllers, with its own keys;
   * results are interned.
   */
  private static String decodeString(char[] buffer)
  {
    for (int i=0, length=buffer.length; i<length; i++) {
      int c = (int)buffer[i];
    
      // XOR each char with a key cycling over five values
      switch(i%5) {
        case 0: {
          buffer[i] = (char)(c^2); break;
        }
        case 1: {
          buffer[i] = (char)(c^85); break;
        }
        case 2: {
          buffer[i] = (char)(c^9); break;
        }
        case 3: {
          buffer[i] = (char)(c^92); break;
        }
        default: {
          buffer[i] = (char)(c^67); break;
        }
      }
    }
    return (new String(buffer)).intern();
  }
/**
 * Twelve fragments, built once at class load and indexed 0 to 11 by doResponse.
 */
private static final String responseFragments[] = {decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
    decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
    decodeString(toCharBuffer(""))};
}
