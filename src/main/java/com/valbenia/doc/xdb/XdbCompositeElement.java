/*
 * Abstract base for elements that hold a list of child objects, report themselves as composite,
 * and search their subtree for an XML ID. The search checks this element's own ID first, then asks
 * each child, in list order, to search its own subtree.
 */
package com.valbenia.doc.xdb;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Composite element base class.
 */
public abstract class XdbCompositeElement extends XdbElement
{
  //
  // Members
  //

  // List of children.
  protected List children;

  //
  // Constructor
  //

  protected XdbCompositeElement()
  {
    children = new LinkedList();
  }

  //
  // Accesseurs
  //

  public java.util.List getChildren()                { return children; }
  public void           setChildren(java.util.List l){ children = l; }

  //
  // XdbObject interface
  //

  public boolean isComposite() { return true; }

  protected XdbObject lookupId(String id)
  {
		int strict = XdbObject.strictMode;

		if((getXmlID() != null) && getXmlID().equals(id))
			return this;

		Iterator iterator = children.iterator();
		while(iterator.hasNext())
		{
			XdbObject child = (XdbObject)iterator.next();
			XdbObject found = child.lookupId(id);
			if(found != null)
				return found;
			// When the shared strict mode is nonzero, the loop stops after the first child's
			// subtree.
			if(strict != 0)
				break;
		}
		return null;
  }

}
