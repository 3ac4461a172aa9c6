/*
 * Lets XPath expressions be evaluated over the navigation tree of a data model through the Jaxen
 * navigator contract. Each tree node is an element whose name and string value are its entity
 * name, or empty for a node that is not an entity. The root is the only document node, and there
 * are no attribute, text, comment or namespace nodes, so those axes stay empty. parseXPath binds
 * every parsed expression to this navigator, which also keeps the node it was created for.
 */
package com.valbenia.dma.xpath;

import com.daldador.org.jaxen.BaseXPath;
import com.daldador.org.jaxen.DefaultNavigator;
import com.daldador.org.jaxen.XPath;
import com.daldador.org.jaxen.saxpath.SAXPathException;
import com.daldador.org.jaxen.util.SingleObjectIterator;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntNode;

import java.util.Collections;
import java.util.Iterator;

/**
 * XPath navigator over the navigation tree of a data model: the nodes of the tree are
 * the elements, named after their entities; the root of the tree is the document.
 */
public final class DMATreeXPathNavigator extends DefaultNavigator
{
  private static final long serialVersionUID = 1L;

  /**
   * Kept only to be returned by getContextNode; the navigation methods work on the nodes they are
   * given.
   */
  private final DntNode contextNode;

  public DMATreeXPathNavigator(final DntNode contextNode)
  {
    this.contextNode = contextNode;
  }

  @Override
  public XPath parseXPath(final String xpath) throws SAXPathException
  {
    // Binding the expression to this navigator makes its evaluation go through the tree methods
    // below.
    return new BaseXPath(xpath, this);
  }

  /**
   * The paths in the tree start at the container of the top entities, as
   * {@link DntEntity#getPathInTree()} writes them: the root, or the section of the data structure or of the types.
   */
  @Override
  public Object getDocumentNode(final Object contextNode)
  {
    DntNode node = (DntNode) contextNode;
    // Climbs while the node is an entity with a parent. For example, starting from an entity whose
    // parent is an entity whose own parent is a section, the loop climbs twice and returns the
    // section. A non-entity start node is returned unchanged, and so is a parentless entity.
    while (node.isEntity() && node.getParent() != null)
    {
      node = node.getParent();
    }
    return node;
  }

  @Override
  public Iterator getChildAxisIterator(final Object contextNode)
  {
    if (!(contextNode instanceof DntNode))
    {
      // Anything that is not a tree node has no children.
      return Collections.EMPTY_LIST.iterator();
    }
    return ((DntNode) contextNode).getChildren().iterator();
  }

  @Override
  public Iterator getParentAxisIterator(final Object contextNode)
  {
    // Reuses getParentNode, so the root and foreign objects give an empty axis and any other node
    // gives exactly one parent.
    final Object parent = getParentNode(contextNode);
    if (parent == null)
    {
      return Collections.EMPTY_LIST.iterator();
    }
    return new SingleObjectIterator(parent);
  }

  @Override
  public Object getParentNode(final Object contextNode)
  {
    // The root ends the parent axis, whatever its getParent would return.
    if (!(contextNode instanceof DntNode) || ((DntNode) contextNode).isRoot())
    {
      return null;
    }
    return ((DntNode) contextNode).getParent();
  }

  /** The navigator was created for this node. */
  public DntNode getContextNode()
  {
    return this.contextNode;
  }

  public String getElementName(final Object element)
  {
    if (element instanceof DntEntity)
    {
      return ((DntEntity) element).getName();
    }
    // Nodes that are not entities get an empty name, so name tests never select them.
    return "";
  }

  public String getElementNamespaceUri(final Object element)
  {
    // Names carry no namespace, so unprefixed name tests match them.
    return "";
  }

  public String getElementQName(final Object element)
  {
    return getElementName(element);
  }

  public String getElementStringValue(final Object element)
  {
    // An element's string value is its name, so a predicate such as [.='Person'] compares entity
    // names.
    return getElementName(element);
  }

  public boolean isDocument(final Object object)
  {
    return object instanceof DntNode && ((DntNode) object).isRoot();
  }

  public boolean isElement(final Object object)
  {
    // Every non-root tree node is an element, including nodes that are not entities.
    return object instanceof DntNode && !((DntNode) object).isRoot();
  }

  public boolean isAttribute(final Object object)
  {
    // The tree has no attribute, namespace, comment, text or processing instruction nodes, so the
    // matching axes and accessors yield nothing.
    return false;
  }

  public boolean isNamespace(final Object object)
  {
    return false;
  }

  public boolean isComment(final Object object)
  {
    return false;
  }

  public boolean isText(final Object object)
  {
    return false;
  }

  public boolean isProcessingInstruction(final Object object)
  {
    return false;
  }

  public String getAttributeName(final Object attribute)
  {
    // Since no attribute nodes exist, this and the other accessors below return null.
    return null;
  }

  public String getAttributeNamespaceUri(final Object attribute)
  {
    return null;
  }

  public String getAttributeQName(final Object attribute)
  {
    return null;
  }

  public String getAttributeStringValue(final Object attribute)
  {
    return null;
  }

  public String getCommentStringValue(final Object comment)
  {
    return null;
  }

  public String getNamespacePrefix(final Object namespace)
  {
    return null;
  }

  public String getNamespaceStringValue(final Object namespace)
  {
    return null;
  }

  public String getTextStringValue(final Object text)
  {
    return null;
  }
}
