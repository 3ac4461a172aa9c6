/*
 * Stands in for an element that may not contain child elements. A nested start tag, or a value
 * handed up from below, raises ShouldNotBeCalledException. When the element ends, the parent
 * becomes active again without receiving any value. The context is taken from the parent, so both
 * share it.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;

import org.xml.sax.Attributes;

/**
 Content handler for an element that must not have child elements.
 */

final class NoChildHandler extends ElementHandler
{
  private static final String MESSAGE=decode(toChars(""));

  public NoChildHandler(TNode node,ElementHandler parentHandler)
  {
    super(node,parentHandler,parentHandler.getContext());
  }

  @Override
  public ElementHandler childForStart(String uri,String startTag,Attributes attributes)
  {
    throw new ShouldNotBeCalledException(MESSAGE);
  }
  
  @Override
  public ElementHandler childForEnd(String uri,String startTag,String endTag)
  {
    // Unlike ContainerEndHandler, nothing is reported to the parent here, so this element leaves
    // the parent's state unchanged.
    return getParentHandler();
  }

  @Override
  public void handleValue(Object value,TNode node)
  {
    throw new ShouldNotBeCalledException(""); 
  }

  private static char[] toChars(String s)
  {
    char[] chars=s.toCharArray();
    if (chars.length<2)
    {
      chars[0]^=2;
    }
    return chars;
  }

  // Restores a scrambled string literal with a repeating XOR key.
  private static String decode(char[] chars)
  {
    for (int i=0;i<chars.length;i++)
    {
      int key;
      switch (i%5)
      {
        case 0:
          key=59;
          break;
        case 1:
          key=125;
          break;
        case 2:
          key=67;
          break;
        case 3:
          key=1;
          break;
        default:
          key=2;
          break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars).intern();
  }

}
