/*
 * Serializes a value tree described by TNode metadata into nested JDOM elements, moving a cursor
 * element down as each child is appended and back up when it is done. addInstance is the entry
 * point: a list node writes one element per item. writeNode pushes the value on a stack, creates
 * an element named after the node's last path key, and then recurses through a complex node's
 * children or sets a simple node's text. visitComplexType and visitSimpleType read their value
 * from the top of the stack, so they rely on writeNode having pushed it.
 */
package com.daldador.base.schema.definition;

import com.daldador.boot.VM;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Writes an instance value tree, depth first, as XML elements under a JDOM
 * element.
 */
final class XmlInstanceWriter
{

  /**
   * Cursor for new children: it descends into each appended element and returns to its parent
   * afterwards.
   */
  private Element element;
  /**
   * Values of the nodes currently being written, innermost on top.
   */
  private final Stack stack = new Stack();
  // when set, invalid values are written as their error message instead of failing
  private final boolean tolerant;

  private final static String stringTable;
  static {
    String strings[]    = new String[1];
    strings[0]          = xorDecode(xorChars(""));
    stringTable = strings[0];

  }

  private static String xorDecode(char[] data) {
        StringBuilder sb = new StringBuilder();
        int keyLen = 5;
        int[] key = new int[] {32, 98, 92, 109, 113};
        for (int i = 0, len = data.length; i < len; i++) {
            sb.append((char) (data[i] ^ key[i % keyLen]));
        }
        return sb.toString().intern();
  }


  private final static char[] xorChars(String value) {
        char[] data = value.toCharArray();
        if (data.length < 2)
          data[0] ^= 113;
        return data;
  }

  /**
   * @param element the element under which the instance is written
   * @param tolerant write the error message of an invalid value instead of
   *          throwing
   */
  public XmlInstanceWriter(Element element, boolean tolerant)
  {
    this.element = element;
    this.tolerant = tolerant;
  }

  private void writeNode(Object value, TNode node)
  {
    // The push and the element creation happen before the try, and the finally pops and moves up,
    // so the stack and the cursor stay paired even when writing a value fails.
    this.stack.push(value);
    appendNamedElement(node.getPathLastKey().format());
    
    try
    {
      boolean em = (value == null); // nothing to write below a null value
      if (em)
      {
        // A null value still leaves an empty element for the node.
        return;
      }
      boolean mainwrite = !node.isComplex();
      if (mainwrite == false)
      {
        visitComplexType(node);
        return;
      }
      visitSimpleType(node);
    }
    catch (Throwable t)
    {
      // The failure is logged and recorded as an attribute on this node's element in the OSD
      // namespace, so sibling nodes are still written.
      VM.log.kernelError("", t);
      addAttribute(SchemaConstants.OSD_NAMESPACE, stringTable, t.toString());
    }
    finally
    {
      this.stack.pop();
      moveToParent();
    }
  }
  
  private void moveToParent()
  {
    this.element = this.element.getParentElement();
  }

  private void appendElement(Element child)
  {
    this.element.addContent(child);
    this.element = child;
  }
  
  private void appendNamedElement(String name)
  {
    Element e = new Element(name);
    appendElement(e);
  }

  public void addInstance(Object value, TNode node)
  {
    if (node.isList())
    {
      writeList(value, node);
      return;
    }
    writeNode(value, node);
  }

  private void writeList(Object value, TNode node)
  {
    // A non-list value or an empty list writes nothing, not even an element.
    if (value == null || (value instanceof List) == false)
    {
      return;
    }
    List list = (List) value;
    if (list.isEmpty())
    {
      return;
    }

    Iterator iter = list.iterator();
    for (; iter.hasNext();)
    {
      Object child = iter.next();
      writeNode(child, node);
    }
  }
  
  private void addAttribute(Namespace space, String name, String value)
  {
    Attribute attribute = new Attribute(name, value, space);
    this.element.setAttribute(attribute);
  }

  public void visitComplexType(TNode node)
  {
    Object value = this.stack.peek();

    TNodeChild[] children = node.getChildren();
    for (int i = 0, j = children.length; i < j; i++)
    {
      TNodeChild child = children[i];
      Object nextvalue = child.executeRead(value);
      addInstance(nextvalue, child);
    }
  }
  
  public void visitSimpleType(TNode node)
  {
    Object value = this.stack.peek();
    String valuetext = null;
    try
    {
      valuetext = XsFormats.SINGLETON.formatOccurrenceToValidXMLString(value, node);
    }
    catch (InvalidXMLException e)
    {
      if (this.tolerant)
      {
        valuetext = e.getMessage();
      }
      else
      {
        // This exception is caught in writeNode, so in non-tolerant mode the error becomes an
        // attribute instead of element text.
        throw new RuntimeException(e);
      }
    }
    this.element.setText(valuetext);
  }
}
