package com.daldador.hp.gagawa.java;

import com.daldador.hp.gagawa.java.elements.Body;
import com.daldador.hp.gagawa.java.elements.Doctype;
import com.daldador.hp.gagawa.java.elements.Head;
import com.daldador.hp.gagawa.java.elements.Html;

/**
 * An HTML document of the relocated gagawa library, whose html element the product's HTML
 * writers set attributes on.
 */
public class Document
{
	private final Doctype doctype;

	public final Html html = new Html();

	public Head head = new Head();

	public Body body = new Body();

	public Document(final DocumentType type)
	{
		doctype = new Doctype(type);
		// The head comes before the body in the written html.
		html.appendChild(head);
		html.appendChild(body);
	}

	public String write()
	{
		// The doctype is written before the html element.
		return doctype.write() + html.write();
	}
}
