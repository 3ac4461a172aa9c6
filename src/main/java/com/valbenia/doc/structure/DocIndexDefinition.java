package com.valbenia.doc.structure;

import com.daldador.base.text.UserMessageRef;

import java.util.Map;

/**
 * Contains the top node of the structure of the documentation index.
 * <br><br>Contains also a map of definitions.
 * 
 */

public interface DocIndexDefinition
{

	/**
	* Method which is used internally by Ebx components.
    * 
    * <P>Returns the message ref of the main doc title.
    * 
	*/
	public UserMessageRef getDocTitle();

	/**
	* Method which is used internally by Ebx components.
    * 
    * <P>Returns possible additional title of pdf docs
    * 
	*/
	public UserMessageRef getPdfDocTitle();

	/**
	* Method which is used internally by Ebx components.
    * 
    * <P>Returns possible additional sub title of pdf docs
    * 
	 */
	public UserMessageRef getPdfDocSubTitle();

	/**
	 * Method which is used internally by Ebx components.
	 * 
	 * <P>Returns the map of definitions.
	 * 
	 */
	Map<String, String> getDefinition();


	/**
	 * Method which is used internally by Ebx components.
	 * 
	 * <P>Returns the root node of index doc.
	 * 
	 */
	public DocIndexNode_Composite getRootNode();


}
