package com.daldador.adaptation.ximport;

import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;

import org.xml.sax.Attributes;

/**
 * Reads a complex element into a new occurrence of its schema node. Child elements are matched by
 * name to child nodes: unknown names go to a SkipNodeReader, and known ones go to readers from the
 * content handler, which write their values into the occurrence through executeWrite. At the end
 * the occurrence goes to the parent, unless the node's value is computed. When a boolean attribute
 * is true, the parent gets null instead.
 */
final class ObjectNodeReader extends Node_Type
{
	private final boolean singleton;
	private final Object occurrence;
	/**
	 * Attribute names used by the constructor: index 1 is looked up without a namespace, and index
	 * 0 within the XSI namespace.
	 */
	private static final String[] encodedStrings={decodeString(decodeChars("")),decodeString(decodeChars(""))};
	
	
	public ObjectNodeReader(final SchemaNode schemaNode, final Node_Type parent, final Attributes attributes)
	{
		super(schemaNode,parent,parent.getContentHandler());
		this.occurrence=((TNode)this.getSchemaNode()).createNewOccurrence();
		// The unqualified attribute name takes precedence, and the XSI-namespaced one is tried
		// only when it is absent.
		String attributeValue = attributes.getValue(ObjectNodeReader.encodedStrings[1]);
		if(attributeValue==null)
		{
			attributeValue = attributes.getValue(SchemaConstants.XSI_NAMESPACE.getURI(), ObjectNodeReader.encodedStrings[0]);
		}
		// An absent attribute, or one that parses as false, leaves singleton false.
		if(attributeValue!=null&&XsFormats.SINGLETON.parseBoolean(attributeValue)){
			this.singleton=true;
		}
		else{
			this.singleton=false;
		}
	}
	
	
	@Override
	public Node_Type endCurrentElement(final String uri, final String localName, final String qName)
	{
		final Node_Type parentReader=this.getParent();
		// Nodes with a computed value receive nothing from the document.
		if(!((TNode)this.getSchemaNode()).isTerminalValueComputed())
		{
			if(this.singleton){
				parentReader.takeChildValue(null,this.getSchemaNode());
			}
			else{
				parentReader.takeChildValue(this.occurrence,this.getSchemaNode());
			}
		}
		// When the grandparent is a GroupNodeType it takes over the next events, skipping the
		// direct parent.
		if(parentReader.getParent() instanceof GroupNodeType){
			return parentReader.getParent();
		}
		return parentReader;
	}
	
	
	@Override
	public Node_Type startChildElement(final String uri, final String localName, final Attributes attributes)
			throws OperationException
	{
		final AspectKey aspectKey=AspectKey.forName(localName);
		final TNodeChild tNodeChild=((TNode)this.getSchemaNode()).getTNodeOrNull(aspectKey);
		// Children with no matching node are consumed and dropped.
		if(tNodeChild==null){
			return new SkipNodeReader(this,localName);
		}
		return this.getContentHandler().createObjectOrListReader(tNodeChild,uri,localName,attributes,this);
	}
	
	
	@Override
	public void takeChildValue(final Object value, final SchemaNode schemaNode)
	{
		((TNode)schemaNode).executeWrite(value,this.occurrence);
	}
	
	
	/**
	 * A single-character input has its only char XORed with 0x5F; longer inputs come back
	 * unchanged.
	 */
	private static char[] decodeChars(final String name) {
		final char[] array=name.toCharArray();
		if(array.length<2){
			array[0]^=0x5F;
		}
		return array;
	}
	
	
	/**
	 * XORs each char with a key picked by its position mod 5, cycling through five keys; position
	 * 7, for instance, uses the key for 2, 0x01. The result is interned.
	 */
	private static String decodeString(final char[] encodedChars) {
		for(int x=encodedChars.length,i=0;i<x;++i)
		{
			int key=0;
			switch(i%5){
				case 0:{
					key=0x72;
					break;
				}
				case 1:{
					key=0x3A;
					break;
				}
				case 2:{
					key=0x01;
					break;
				}
				case 3:{
					key=0x18;
					break;
				}
				default:{
					key=0x5F;
					break;
				}
			}
			encodedChars[i]^=(char)key;
		}
		return new String(encodedChars).intern();
	}

}
