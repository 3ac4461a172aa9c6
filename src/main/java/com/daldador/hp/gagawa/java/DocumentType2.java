package com.daldador.hp.gagawa.java;

/**
 * The document types that the product's HTML writers give to a gagawa {@link Document}.
 */
public final class DocumentType2
{
	/**
	 * The same constant as in DocumentType, not a new type.
	 */
	public static final DocumentType XHTMLTransitional = DocumentType.XHTMLTransitional;

	private DocumentType2()
	{
	}
}
