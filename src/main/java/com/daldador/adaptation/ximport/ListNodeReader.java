/*
 * Reads a list-valued schema node whose items each appear as a repeated element. Each element
 * named after the last step of the node's path is read by an object reader from the content
 * handler, which returns its value through takeChildValue. The collected values go to the parent
 * as one list when an element with another name starts or when the enclosing element ends.
 */
package com.daldador.adaptation.ximport;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

final class ListNodeReader extends Node_Type
{
	private final List values;


	public ListNodeReader(final SchemaNode schemaNode, final Node_Type parent)
	{
		super(schemaNode,parent,parent.getContentHandler());
		this.values = new ArrayList();
	}
	
	
	@Override
	public Node_Type startChildElement(final String namespaceURI, final String localName, final Attributes attributes) throws OperationException
	{
		// The item element name is the formatted last key of this node's path.
		final String childName = ((TNode) super.getSchemaNode()).getPathLastKey().format();
		if(localName.equals(childName))
		{
			return super.getContentHandler().createObjectReader(super.getSchemaNode(),this,attributes);
		}
		// An element with any other name means the list is over, so the list is flushed before the
		// parent handles that element.
		this.closeList();
		return super.getParent().startChildElement(namespaceURI, localName, attributes);
	}
	
	
	@Override
	public Node_Type endCurrentElement(final String namespaceURI, final String localName, final String qName)
		throws OperationException
	{
		final Node_Type parent = this.closeList();
		// When the grandparent is a GroupNodeType, the end event goes to it rather than to the
		// direct parent.
		if(parent.getParent() instanceof GroupNodeType)
		{
			return parent.getParent().endCurrentElement(namespaceURI, localName, qName);
		}
		return parent.endCurrentElement(namespaceURI, localName, qName);
	}
	
	
	/**
	 * Passes the list object itself to the parent, not a copy.
	 */
	public Node_Type closeList()
	{
		final Node_Type parent = super.getParent();
		parent.takeChildValue(this.values, super.getSchemaNode());
		return parent;
	}


	@Override
	public void takeChildValue(final Object value, final SchemaNode node)
	{
		this.values.add(value);
	}

}
