/*
 * Handles the end of an element whose content is not read, reporting a null value for its node to
 * the parent handler when the element closes. Nested start tags and values passed up from below
 * are rejected with ShouldNotBeCalledException. So this handler only sits on the handler stack
 * between the element's start and its end.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;

import org.xml.sax.Attributes;

/**
 Handler that passes no value to its parent when the element ends.
 */

final class ContainerEndHandler extends ElementHandler
{
  private static final String MESSAGE=decode(toChars(""));

  public ContainerEndHandler(TNode node,ElementHandler parentHandler)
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
    // The parent receives null together with this handler's node, so it learns that the element
    // closed without a value. Returning the parent makes it the active handler again.
    ElementHandler mapHandler=getParentHandler();
    mapHandler.handleValue(null,getNode());
    return mapHandler;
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
      chars[0]^=0x5a;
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
          key=39;
          break;
        case 1:
          key=97;
          break;
        case 2:
          key=125;
          break;
        case 3:
          key=54;
          break;
        default:
          key=90;
          break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars).intern();
  }

}
