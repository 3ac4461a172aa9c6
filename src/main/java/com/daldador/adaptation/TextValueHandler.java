/*
 * Collects the character content of a text element and, when the element ends, parses it into a
 * value for this handler's node and hands that value to the parent. Nested child elements are
 * given to an UnknownElementHandler. If parsing fails, the error is logged unless the context
 * reports the data unreadable, and the value parsed from an empty string is used instead.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;

import org.xml.sax.Attributes;

/**
 Handler for an element holding a text value.
 */

final class TextValueHandler extends ElementHandler
{
  /**
   * Accumulates text across characters callbacks, since SAX may deliver one text node in several
   * pieces.
   */
  private final StringBuilder text=new StringBuilder(32);
  private static final String[] STRINGS={decode(toChars("")),
    decode(toChars(""))};

  public TextValueHandler(TNode node,ElementHandler parentHandler)
  {
    super(node,parentHandler,parentHandler.getContext());
  }

  protected TextValueHandler(AbstractXmlContentHandler xmlContentHandler) 
  {
    super(xmlContentHandler);
  }

  @Override
  public ElementHandler childForStart(String uri,String startTag,Attributes attributes)
  {
    // Child elements are ignored
    return new UnknownElementHandler(this);
  }
  
  @Override
  public ElementHandler childForEnd(String uri,String startTag,String endTag)
  {
    TNode node=getNode();
    String string=this.text.toString();
    Object value;
    try
    {
      // The raw collected text is parsed as is; nothing here trims surrounding whitespace.
      value=node.parseXsString(string);
    }
    catch (Exception s)
    {
      // checkUnreadable decides whether the error is reported at all, so one unreadable source
      // does not log every failing value.
      if (!getContext().checkUnreadable())
      {
        getContext().logError(node.toStringId()+STRINGS[1]+string+STRINGS[0],s);
      }
      // Falls back to the value parsed from an empty string
      value=node.parseXsString("");
    }

    // Clearing at each element end keeps text from one element out of the next element this
    // handler processes.
    this.text.setLength(0);

    ElementHandler listHandler=getParentHandler();
    listHandler.handleValue(value,getNode());
    return listHandler;
  }

  @Override
  public void characters(char ch[],int start,int length)
  {
    this.text.append(ch,start,length);
  }

  @Override
  public void handleValue(Object value,TNode node)
  {
    throw new ShouldNotBeCalledException(""); // should never be called
  }

  private static char[] toChars(String s)
  {
    char[] chars=s.toCharArray();
    if (chars.length<2)
    {
      chars[0]^=0x49;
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
          key=102;
          break;
        case 1:
          key=76;
          break;
        case 2:
          key=112;
          break;
        case 3:
          key=79;
          break;
        default:
          key=73;
          break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars).intern();
  }

}
