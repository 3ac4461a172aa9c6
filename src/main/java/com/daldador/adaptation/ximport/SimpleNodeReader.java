package com.daldador.adaptation.ximport;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.cce.validation.constraint.TableRefConstraint;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.OperationException;

import org.xml.sax.Attributes;

/**
 * Turns the text of a leaf element into a typed value for its schema node. Instances come from the
 * no-argument constructor and are set up by initialize, which clears the text and reads a boolean
 * attribute into isNil. characters gathers the text, and endCurrentElement parses it and passes
 * the value to the parent. Errors are raised for a nil list, for missing content outside delta
 * import, and for text that fails conversion. Child elements are skipped.
 */
final class SimpleNodeReader extends Node_Type
{
	private String text;
	private boolean isNil;
	/**
	 * Message fragments for errors, plus at indices 7 and 6 the attribute names read by
	 * initialize.
	 */
	private static final String[] encodedStrings={decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),decodeString(decodeChars(""))};
	
	
	public SimpleNodeReader()
	{
		super();
	}
	
	
	public void initialize(final SchemaNode schemaNode, final Node_Type parent, final Attributes attributes)
	{
		super.initialize(schemaNode,parent);
		// Clearing the text makes characters start a fresh value for this element.
		this.text=null;
		String attributeValue = attributes.getValue(SimpleNodeReader.encodedStrings[7]);
		if(attributeValue==null)
		{
			attributeValue = attributes.getValue(SchemaConstants.XSI_NAMESPACE.getURI(),SimpleNodeReader.encodedStrings[6]);
		}
		if(attributeValue!=null)
		{
			this.isNil=XsFormats.SINGLETON.parseBoolean(attributeValue);
		}
		else
		{
			this.isNil=false;
		}
	}


	@Override
	public Node_Type startChildElement(final String uri, final String localName, final Attributes attributes)
	{
		return new SkipNodeReader(this,localName);
	}
	
	
	@Override
	public Node_Type endCurrentElement(final String uri, final String localName, final String qName) throws OperationException
	{
		// Snapshot of the shared mode taken before this element's value is handed over.
		final int counter = Node_Type.mode;
		Node_Type parentReader=this.getParent();
		// Under a GroupNodeType grandparent, the group is returned while mode is 0, and the direct
		// parent when mode is nonzero; so mode 0 gives the group and mode 1 gives the parent.
		if(parentReader.getParent() instanceof GroupNodeType)
		{
			parentReader=parentReader.getParent();
			if(counter != 0)
			{
				parentReader=this.getParent();
			}
		}
		final TNode schemaNode=(TNode)this.getSchemaNode();
		Object value=null;
		// text stays null only when characters was never called for this element.
		if(this.text==null){
			// element without any text content
			final Type type=schemaNode.getType();
			// A nil element of non-list type keeps a null value, which is still passed to the
			// parent.
			if(this.isNil){
				if(type.isListType()){
					throw OperationException.createError(SimpleNodeReader.encodedStrings[5]+schemaNode.getPathInSchema().format()+"");
				}
			}
			else if(type.isSimpleType_String()&&!type.isListType()){
				value=schemaNode.parseXsString("");
			}
			else{
				// In delta import an empty element of another type is left out: no value is
				// passed, so the field is not written.
				if(this.getContentHandler().getImportSpec().isByDelta()){
					return parentReader;
				}
				if(type.isListType()){
					throw OperationException.createError(SimpleNodeReader.encodedStrings[4]+schemaNode.getPathInSchema().format()+"");
				}
				throw OperationException.createError(SimpleNodeReader.encodedStrings[2]+schemaNode.getPathInSchema().format()+"");
			}
		}
		else{
			final SchemaFacetTableRef tableRef=schemaNode.getFacetOnTableReference();
			// For an enumeration table reference, the text is first resolved to primary-key
			// values, and any failure becomes a conversion error listing the accepted types. Empty
			// text skips this check.
			if(tableRef!=null&&tableRef.isEnumerationTableRef())
			{
				try{
					if(!StringUtils.isEmpty(this.text)){
						schemaNode.getFacetOnTableReference().getTablePrimaryKeyValues(this.text);
					}
				}
				catch(Exception e){
					final String typesForDisplay=TableRefConstraint.getTypesForDisplay(tableRef);
					throw OperationException.createError(CoreMessages.get_Service_Import_Xml_ConversionError(this.text,schemaNode.getPathInSchema().format(),typesForDisplay));
				}
			}
			try{
				value=schemaNode.parseXsString(this.text);
			}
			catch(Exception exception){
				throw OperationException.createError(SimpleNodeReader.encodedStrings[3]+this.text+SimpleNodeReader.encodedStrings[0]+schemaNode.getPathInSchema().format()+SimpleNodeReader.encodedStrings[1],exception);
			}
		}
		// Computed values are parsed but never stored.
		if(schemaNode.isTerminalValueComputed()){
			return parentReader;
		}
		// The value always goes to the direct parent, even when the grandparent group is returned.
		this.getParent().takeChildValue(value,schemaNode);
		// While MdpEntityOnOccurrence.counter is nonzero, mode becomes the snapshot plus 1; a
		// snapshot of 0 with counter 3 sets mode to 1, so later ends under a group return the
		// direct parent.
		if(MdpEntityOnOccurrence.counter != 0)
		{
			Node_Type.mode=counter+1;
		}
		return parentReader;
	}
	
	
	@Override
	public void characters(final char[] ch, final int start, final int length)
	{
		final String str=new String(ch,start,length);
		if(this.text==null){
			this.text=str;
		}
		else{
			this.text+=str;
		}
	}
	
	
	@Override
	public void takeChildValue(final Object value, final SchemaNode node)
	{
		throw new ShouldNotBeCalledException("");
	}
	
	
	/**
	 * A single-character input has its only char XORed with 0xF; longer inputs come back
	 * unchanged.
	 */
	private static char[] decodeChars(final String name)
	{
		final char[] array = name.toCharArray();
		if(array.length < 2)
		{
			array[0]^=0xF;
		}
		return array;
	}


	/**
	 * XORs each char with one of five keys chosen by position mod 5; positions 0 and 3 share the
	 * same key. The result is interned.
	 */
	private static String decodeString(final char[] encodedChars)
	{
		for(int x = encodedChars.length,i = 0;i < x;++i)
		{
			int key = 0;
			switch(i%5)
			{
				case 0:
					key = 6^0x68;
					break;
				case 1:
					key = 7^0x52;
					break;
				case 2:
					key = 4^0x12;
					break;
				case 3:
					key = 6^0x68;
					break;
				default:
					key = 12^0x3;
					break;
			}
			encodedChars[i]^=((char) key);
		}
		return new String(encodedChars).intern();
	}

}
