/*
 * Options for serializing predicates: two flags, both true unless changed through their setters,
 * plus a comment string fixed at construction.
 */
package com.daldador.adaptation.xpath;

public class XPathPredicateSerializationSpec
{
	/**
	 * Package-private, so code in this package can also set these flags directly, bypassing the
	 * setters.
	 */
	boolean generateProductInfo = true;
	boolean makeIndentation = true; 

	private final String commentInfo;
	
	public XPathPredicateSerializationSpec(String info)
	{
		this.commentInfo = info;
	}

	public boolean isGenerateProductInfo() 
	{
		return generateProductInfo;
	}

	public void setGenerateProductInfo(boolean generateProductInfo)
	{
		this.generateProductInfo = generateProductInfo;
	}

	public boolean isMakeIndentation()
	{
		return makeIndentation;
	}

	public void setMakeIndentation(boolean makeIndentation) 
	{
		this.makeIndentation = makeIndentation;
	}

	public String getCommentInfo() {
		return commentInfo;
	}
	
	
	
}
