/*
 * Holds a parsed or empty documentation index: the constructor stores the root node, the
 * definition map and the three title refs in final fields, and each getter returns its field
 * unchanged.
 */
package com.valbenia.doc.structure;

import com.daldador.base.text.UserMessageRef;

import java.util.Map;

class DocIndexDefinitionImpl implements DocIndexDefinition
{

	public DocIndexDefinitionImpl( DocIndexNode_Composite rootNode, Map<String, String> definition, final UserMessageRef docTitle, final UserMessageRef pdfDocTitle, final UserMessageRef pdfDocSubTitle)
	{
		super();

		this.definition = definition;
		this.rootNode = rootNode;
		this.docTitle = docTitle;
		this.pdfDocTitle = pdfDocTitle;
		this.pdfDocSubTitle = pdfDocSubTitle;

	}

	/**
	 * The map is kept as given, with no copy, so changes made by the caller or through
	 * getDefinition show through.
	 */
	private final Map<String, String> definition;
	private final DocIndexNode_Composite rootNode;
	private final UserMessageRef docTitle;
	private final UserMessageRef pdfDocTitle;
	private final UserMessageRef pdfDocSubTitle;

	@Override
	public UserMessageRef getPdfDocSubTitle()
	{
		return pdfDocSubTitle;
	}

	public Map<String, String> getDefinition()
	{
		return definition;
	}

	public DocIndexNode_Composite getRootNode()
	{
		return rootNode;
	}

	public UserMessageRef getDocTitle()
	{
		return docTitle;
	}

	@Override
	public UserMessageRef getPdfDocTitle()
	{
		return pdfDocTitle;
	}

}
