package com.daldador.adaptation.ximport;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;

import org.xml.sax.Attributes;

/**
 * Reader of a group of the dataset (a node that holds tables, groups and fields, and is no value
 * itself). It opens a reader for each record or sub-group element and hands it the elements that
 * follow until that element ends: the readers of the values below return to the group, which
 * passes the next elements on to the record or sub-group that is open.
 */
class GroupNodeType extends Node_Type
{
	/**
	 * The record or sub-group reader that receives the nested elements, or null when none is open.
	 * Only one is open at a time; a value reader never sets it.
	 */
	private Node_Type openChild;


	public GroupNodeType(final SchemaNode schemaNode, final Node_Type parent, final ImportXMLContentHandler contentHandler)
	{
		super(schemaNode, parent, contentHandler);
	}


	@Override
	public Node_Type startChildElement(final String uri, final String localName, final Attributes attributes)
		throws OperationException
	{
		// While a child is open, every start element goes to it, so a nested record or group sees
		// its own elements at any depth.
		if (this.openChild != null)
		{
			return this.openChild.startChildElement(uri, localName, attributes);
		}
		final SchemaNode child = this.getSchemaNode().getNode(Path.parse(localName));
		// Elements unknown to the schema or not selected for the import are skipped with
		// everything inside them.
		if (child == null || !this.getContentHandler().isSelected(child))
		{
			return new SkipNodeReader(this, localName);
		}
		if (child.isTableNode())
		{
			final TableNodeReader record = new TableNodeReader(child, this);
			this.getContentHandler().setTableContext(record);
			this.openChild = record;
			return record;
		}
		// Every schema node is taken to be a TNode.
		if (!((TNode) child).isTerminalValue())
		{
			final GroupNodeType group = new GroupNodeType(child, this, this.getContentHandler());
			this.openChild = group;
			return group;
		}
		// A field value: its reader returns to this group when its element ends, so openChild
		// stays null.
		return this.getContentHandler().createObjectOrListReader(child, uri, localName, attributes, this);
	}


	@Override
	public Node_Type endCurrentElement(final String uri, final String localName, final String qName)
		throws OperationException
	{
		// The end element goes to the open child; the child calls childClosed on this group when
		// its own element ends.
		if (this.openChild != null)
		{
			return this.openChild.endCurrentElement(uri, localName, qName);
		}
		return this.closeGroup();
	}


	/** The element of the group ends: the readers go back to the enclosing group. */
	protected Node_Type closeGroup() throws OperationException
	{
		final Node_Type parent = this.getParent();
		// The root has a null parent; instanceof is false for null, so null is returned.
		if (parent instanceof GroupNodeType)
		{
			((GroupNodeType) parent).childClosed();
		}
		return parent;
	}


	/** The record or sub-group that was open has ended. */
	protected final void childClosed()
	{
		this.openChild = null;
	}


	/** The values of the fields of a group are values of the dataset. */
	@Override
	public void takeChildValue(final Object value, final SchemaNode schemaNode)
	{
		this.getParent().takeChildValue(value, schemaNode);
	}
}
