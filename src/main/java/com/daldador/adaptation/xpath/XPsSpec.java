/*
 * Models an XPath predicate as a tree of spec nodes, each holding an ordered child list and a
 * back-link to its parent. Subclasses render themselves through toXPathExpression, which toString
 * also returns. They duplicate themselves through copy, using copyChildren to carry the subtree
 * over. serialize returns the text only after it passes the Jaxen syntax check, while deserialize
 * rebuilds a tree from either the XML form or XPath text. addChild and replaceChild set the parent
 * link, so child lists should be changed through them rather than through getChildren.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.xpath.jaxen.parser.XPathJaxenAdapter;
import com.daldador.adaptation.xpath.jaxen.parser.XPsSyntacticAnalysisResult;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class XPsSpec
{
  /**
   * Ordered children of this node; getChildren and getChildrenIterator expose this same list
   * rather than a copy.
   */
  protected final List children = new ArrayList();
  /**
   * Set only through setParent; stays null for a root node.
   */
  protected XPsSpec parent;
  
  public abstract String toXPathExpression();
  
  /**
   * Returns null when the expression is null or empty, and returns the text when Jaxen accepts its
   * syntax. Otherwise it throws the exception carried by the analysis result, so callers never
   * receive unchecked text.
   */
  public static String serialize(XPsSpec requestSpec)
    throws MalformedXPathPredicateException
  {
    String stringRequest = requestSpec.toXPathExpression();
    if ((stringRequest != null) && (stringRequest.length() != 0))
    {
      XPsSyntacticAnalysisResult syntacticCheck = XPathJaxenAdapter.getSyntacticAnalysisResult(stringRequest);
      if (syntacticCheck.isValid())
      {
        return stringRequest;
      }
      throw syntacticCheck.getMalformedXPathPredicateException();
    }
    return null;
  }
  
  public static XPsSpec deserialize(String value, XPsSpecContext context)
    throws MalformedXPathPredicateException
  {
    // XML-form input goes to the dedicated deserializer, which takes no context; any other input
    // is parsed as XPath text against the given context.
    if (XPsHelper.isXMLExpression(value)) {
      return new XPsSpecDeserializer().deserialize(value);
    }
    return XPathJaxenAdapter.parse(value, context);
  }
  
  public abstract XPsSpec copy();
  
  public final XPsSpec getParent()
  {
    return this.parent;
  }
  
  /**
   * The parent is set before the child is appended, so the child already points here once it
   * appears in the list.
   */
  public void addChild(XPsSpec spec)
  {
    spec.setParent(this);
    this.children.add(spec);
  }
  
  /**
   * Adding to the returned list directly bypasses setParent and leaves the child's parent link
   * unset.
   */
  public List getChildren()
  {
    return this.children;
  }
  
  /**
   * Fills newNode with copy() results of this node's children; each copy is parented to newNode
   * through addChild.
   */
  public final XPsSpec copyChildren(XPsSpec newNode)
  {
    for (Iterator iter = getChildrenIterator(); iter.hasNext();)
    {
      newNode.addChild(((XPsSpec)iter.next()).copy());
      if (XPathPredicateFilter.singleResultFlag != 0) {
        break;
      }
    }
    // The copy is given this node's parent, but that parent's child list is not changed, so the
    // copy is not reachable from it.
    newNode.setParent(this.parent);
    return newNode;
  }
  
  public Iterator getChildrenIterator()
  {
    return this.children.iterator();
  }
  
  public void replaceChild(int index, XPsSpec spec)
  {
    spec.setParent(this);
    this.children.set(index, spec);
  }
  
  protected final void setParent(XPsSpec parent)
  {
    this.parent = parent;
  }
  
  public boolean isAtomic()
  {
    return false;
  }
  
  /**
   * Walks up the parent chain comparing with equals rather than identity, starting from the
   * parent, so a node is never its own descendant.
   */
  public boolean isDescendantOf(XPsSpec ancestor)
  {
    for (XPsSpec currentParent = getParent(); currentParent != null;)
    {
      if (currentParent.equals(ancestor)) {
        return true;
      }
      currentParent = currentParent.getParent();
      if (XPathPredicateFilter.singleResultFlag != 0) {
        break;
      }
    }
    return false;
  }
  
  public boolean isLogical()
  {
    return false;
  }
  
  public boolean isInstruction()
  {
    return false;
  }
  
  public boolean isFormula()
  {
    return false;
  }
  
  public boolean isCondition()
  {
    return false;
  }
  
  public boolean isConditionComponent()
  {
    return false;
  }
  
  /**
   * Printing a spec therefore shows its XPath text, and subclasses cannot change that.
   */
  public final String toString()
  {
    return toXPathExpression();
  }
  
  public boolean isLiteral()
  {
    return false;
  }
  
  public boolean isTerminal()
  {
    return false;
  }
}
