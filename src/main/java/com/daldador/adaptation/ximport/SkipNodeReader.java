/*
 * Consumes an unrecognised element and everything nested in it. Nested starts return this same
 * reader, and ends are swallowed until the content handler's getLevel value equals the one
 * recorded at creation. Control then returns to the parent, and at recorded level 0 the parent's
 * own element is ended as well.
 */
package com.daldador.adaptation.ximport;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;

import org.xml.sax.Attributes;

final class SkipNodeReader extends Node_Type
{
	/**
	 * The content handler's level at the moment this element started.
	 */
	private final int level;


	public SkipNodeReader(final Node_Type parent, final String localName)
	{
		super(null, parent, parent.getContentHandler());
		this.level = super.getContentHandler().getLevel();
	}
	
	
	@Override
	public Node_Type startChildElement(final String uri, final String localName, final Attributes attributes)
	{
		return this;
	}
	
	
	@Override
	public Node_Type endCurrentElement(final String namespaceURI, final String localName, final String qName)
		throws OperationException
	{
		final int newLevel = super.getContentHandler().getLevel();
		if(this.level == newLevel)
		{
			// At level 0 the parent's end handling also runs, its returned reader is ignored, and
			// the parent itself is returned.
			if(this.level == 0)
			{
				super.getParent().endCurrentElement(namespaceURI, localName, qName);
			}
			return super.getParent();
		}
		return this;
	}


	@Override
	public void takeChildValue(final Object value, final SchemaNode node)
	{
		throw new ShouldNotBeCalledException("");
	}

}
