/*
 * Base of the element readers, which form a chain mirroring the XML nesting. Each reader links to
 * its parent, its schema node and the content handler they all share. startChildElement returns
 * the reader for a new child element, endCurrentElement returns the reader that receives the next
 * events, and takeChildValue receives a finished child's value. A reader is set up either through
 * the three-argument constructor or through the no-argument constructor followed by initialize.
 */
package com.daldador.adaptation.ximport;

import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import org.xml.sax.Attributes;

public abstract class Node_Type {
  public static boolean controlFlag;

	/**
	 * Static state shared by every reader; SimpleNodeReader reads it at each element end and may
	 * increase it.
	 */
	public static int mode=0;

	public Node_Type(final SchemaNode schemaNode, final Node_Type parent, final ImportXMLContentHandler contentHandler) {
		this.parent=parent;
		this.schemaNode=schemaNode;
		this.contentHandler=contentHandler;
	}


	public Node_Type() {}


	/**
	 * newParent must be non-null, because the content handler is taken from it.
	 */
	public void initialize(final SchemaNode schemaNode, final Node_Type newParent) {
		this.parent=newParent;
		this.schemaNode=schemaNode;
		this.contentHandler=this.parent.getContentHandler();
	}


	public final Node_Type getParent() {
		return this.parent;
	}


	public abstract void takeChildValue(Object value, SchemaNode schemaNode);


	public abstract Node_Type startChildElement(String uri, String localName, Attributes attributes)
	throws OperationException;


	public abstract Node_Type endCurrentElement(String uri, String localName, String qName)
	throws OperationException;


	/**
	 * By default text content is ignored; only readers that need text override this.
	 */
	public void characters(final char[] ch, final int start, final int length) {}


	public final ImportXMLContentHandler getContentHandler() {
		return this.contentHandler;
	}


	protected final ProcedureContext getProcedureContext2() {
		return this.getContentHandler().getProcedureContext();
	}


	public final SchemaNode getSchemaNode() {
		return this.schemaNode;
	}


	protected final void setSchemaNode(final SchemaNode schemaNode) {
		this.schemaNode=schemaNode;
	}

    private ImportXMLContentHandler contentHandler;
    private Node_Type         parent;
    private SchemaNode        schemaNode;
}
