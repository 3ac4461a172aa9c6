package com.valbenia.soap.util.wsdl;

import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.base.misc.WSDLSecurityGeneratorHelper;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.boot.VM;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.soap.handlers.OperationHandlerFactory;
import com.valbenia.soap.handlers.dataset.DataSetOperationHandler;
import com.valbenia.soap.handlers.tables.TableContext;
import com.valbenia.soap.handlers.tables.TableOperationHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WSDLDataSetGenerator extends WSDLSchemaDependantGenerator
{
	private final Schema schema;
	/**
	 * Replaced in the constructor by the table nodes found under the path at index 34;
	 * generateTypes and the response types read it.
	 */
	private List tables = new ArrayList();

	/**
	 * Built once at class load by passing each literal through prepareChars and then decodeChars;
	 * the indexes are used as element names, attribute names and name suffixes below.
	 */
	private static String[] encodedStrings=
	{
		/* 0 */ decodeChars(prepareChars("")),
		/* 1 */ decodeChars(prepareChars("")),
		/* 2 */ decodeChars(prepareChars("")),
		/* 3 */ decodeChars(prepareChars("")),
		/* 4 */ decodeChars(prepareChars("")),
		/* 5 */ decodeChars(prepareChars("")),
		/* 6 */ decodeChars(prepareChars("")),
		/* 7 */ decodeChars(prepareChars("")),
		/* 8 */ decodeChars(prepareChars("")),
		/* 9 */ decodeChars(prepareChars("")),
		/* 10 */ decodeChars(prepareChars("")),
		/* 11 */ decodeChars(prepareChars("")),
		/* 12 */ decodeChars(prepareChars("")),
		/* 13 */ decodeChars(prepareChars("")),
		/* 14 */ decodeChars(prepareChars("")),
		/* 15 */ decodeChars(prepareChars("")),
		/* 16 */ decodeChars(prepareChars("")),
		/* 17 */ decodeChars(prepareChars("")),
		/* 18 */ decodeChars(prepareChars("")),
		/* 19 */ decodeChars(prepareChars("")),
		/* 20 */ decodeChars(prepareChars("")),
		/* 21 */ decodeChars(prepareChars("")),
		/* 22 */ decodeChars(prepareChars("")),
		/* 23 */ decodeChars(prepareChars("")),
		/* 24 */ decodeChars(prepareChars("")),
		/* 25 */ decodeChars(prepareChars("")),
		/* 26 */ decodeChars(prepareChars("")),
		/* 27 */ decodeChars(prepareChars("")),
		/* 28 */ decodeChars(prepareChars("")),
		/* 29 */ decodeChars(prepareChars("")),
		/* 30 */ decodeChars(prepareChars("")),
		/* 31 */ decodeChars(prepareChars("")),
		/* 32 */ decodeChars(prepareChars("")),
		/* 33 */ decodeChars(prepareChars("")),
		/* 34 */ decodeChars(prepareChars("")),
		/* 35 */ decodeChars(prepareChars("")),
		/* 36 */ decodeChars(prepareChars("")),
		/* 37 */ decodeChars(prepareChars("")),
	};

	public WSDLDataSetGenerator(Schema schema) {
		super();
		this.schema = schema;
		// TNodeFilter.TABLE_NODE keeps only table nodes among those matched by the parsed path.
		this.tables = this.schema.getRootTNode().selectNodes(Path.parse(encodedStrings[34]), TNodeFilter.TABLE_NODE);
	
	}
	
	/**
	 * Writes one request and one response message per data-set action, named after the operation
	 * name.
	 */
	protected void generateMessages() throws SAXException
	{
		List actions = OperationHandlerFactory.getInstance().getActionsOnDataSet();
		for(int i = 0; i < actions.size(); i++) {
			String action = (String) actions.get(i);
			writeMessages(new StringBuffer().append(action).append("").append(DataSetOperationHandler.getSchemaNameForWSDL(schema)).toString());
			if (WSDLGenerator.legacyMode) break;
		}
	}
	
	protected void generateOperations() throws SAXException
	{
		List actions = OperationHandlerFactory.getInstance().getActionsOnDataSet();
		for(int i = 0; i < actions.size(); i++) {
			String action = (String) actions.get(i);
			writeOperation(action, new StringBuffer().append(action).append("").append(DataSetOperationHandler.getSchemaNameForWSDL(schema)).toString(), false);				
			if (WSDLGenerator.legacyMode) break;
		}
	}
	
	/**
	 * The schema's WSDL name is passed as the repository name, and writePortType forwards it to
	 * each handler's documentation.
	 */
	protected void generatePortType() throws SAXException
	{

		List actions = OperationHandlerFactory.getInstance().getActionsOnDataSet();
		for(int i = 0; i < actions.size(); i++) {
			String action = (String) actions.get(i);
			String opName =  new StringBuffer().append(action).append("").append(DataSetOperationHandler.getSchemaNameForWSDL(schema)).toString();
			writePortType(DataSetOperationHandler.getSchemaNameForWSDL(schema),action,opName);
			if (WSDLGenerator.legacyMode) break;
		}
		
	}
	
	/**
	 * Runs three ordered passes: element declarations per action, one content type per selected
	 * table, then each action handler's request type and a response type that receives the whole
	 * table list.
	 */
	protected void generateTypes() throws SAXException
	{
		boolean legacy = WSDLGenerator.legacyMode;

		List actions = OperationHandlerFactory.getInstance().getActionsOnDataSet();
		
		for(int i = 0; i < actions.size(); i++) {
			String action = (String) actions.get(i);
			writeTypesDeclaration(new StringBuffer().append(action).append("").append(DataSetOperationHandler.getSchemaNameForWSDL(schema)).toString());
			if (legacy) break;
		}
		
		for(Iterator iT = tables.iterator(); iT.hasNext();)
		{
			TNode node = (TNode) iT.next();
			// The table type is named by the last step of the table's path in the schema, the same
			// name getTableTypeReference later extends.
			String tableName = node.getPathInSchema().getLastStep().format();
			writeTypeTableContent(tableName, node);
			if (legacy) break;
		}

		
		for(int i = 0; i < actions.size(); i++) {
			String action = (String) actions.get(i);
			OperationHandlerFactory.getInstance().getDataSetOperationHandler(action).writeRequestType(this, schema);
			OperationHandlerFactory.getInstance().getDataSetOperationHandler(action).writeResponseType(this, schema, tables);
			if (legacy) break;
		}
		
	}
	
	/**
	 * A data set has no single table, so no default table context is supplied.
	 */
	public TableContext getDefaultContext() {
		return null;
	}
	
	/**
	 * The action name is ignored, so every action shares one table type; the suffix at index 26 is
	 * the one writeTypeTableContent uses, so references resolve to that declaration.
	 */
	public String getTableTypeReference(String actionName, String tableName) {
		 return new StringBuffer().append(tableName).append(encodedStrings[26]).toString();
	}
	
	/**
	 * Also ignores the action name and uses the suffix at index 27.
	 */
	public String getTableAccessRightsTypeReference(String actionName, String tableName) {
		 return new StringBuffer().append(tableName).append(encodedStrings[27]).toString();
	}

	/**
	 * Every schema node is included, with no permission filtering, unlike the table generator.
	 */
	public boolean isNodeAllowed(SchemaNode node)
	{
		return true;
	}
	
	protected boolean isRepository() {
		return false;
	}
	
	protected boolean isDataSet() {
		return true;
	}
	
	protected boolean isTable() {
		return false;
	}
	
	/**
	 * The input source is not read; the document is built from the schema alone, and the order of
	 * steps fixes the order of sections in the output.
	 */
	public void parse(InputSource input) throws IOException, SAXException
	{
		
		getContentHandler().startDocument();
		startWSDLDefinition();
		startWSDLTypes();

		generateTypes();

		// Fault and session-header schemas are declared before the schema part closes so the later
		// messages can refer to their elements.
		WSDLFaultGeneratorHelper.writeSchemaDeclaration(this);

		WSDLSessionHeaderGeneratorHelper.writeSchemaDeclaration(this);
		
		writeEnd(encodedStrings[7],"");

		writeSchemaDeclarationForTechnicalAttribute();
		
		// The generic security schema is written only when no specific security declaration
		// exists.
		if (!hasSpecificSecurityDeclaration()) {
			WSDLSecurityGeneratorHelper.writeSecuritySchemaDeclaration(this);
		} 
				
		writeEnd(encodedStrings[12],"");
		
		generateMessages();

		// With a specific declaration, its own message is written, plus the generic security
		// message in legacy mode; otherwise only the generic one.
		if (hasSpecificSecurityDeclaration()) {
			WSDLSecurityGeneratorHelper.writeSpecificSecurityMessageDeclaration(this, getSecurityDeclaration().getWSDLMessageName(), getSecurityDeclaration().getWSDLPartName(), 
					getSecurityDeclaration().getNamespace(), getSecurityDeclaration().getRootElementName());
			if (WSDLGenerator.legacyMode) WSDLSecurityGeneratorHelper.writeSecurityMessageDeclaration(this);
		} else {
			WSDLSecurityGeneratorHelper.writeSecurityMessageDeclaration(this);
		}
		
		WSDLSessionHeaderGeneratorHelper.writeMessageDeclaration(this);
		
		WSDLFaultGeneratorHelper.writeMessageDeclaration(this);
		
		
		// The port-type element opened here wraps everything generatePortType writes.
		addAttribute(encodedStrings[4],encodedStrings[10]);
		writeStart(encodedStrings[13],"");
		
		generatePortType();

		writeEnd(encodedStrings[13],"");

		// Attributes for the binding element, then a nested element with two attributes, are set
		// before the operations are written inside the binding.
		addAttribute(encodedStrings[4],encodedStrings[2]);
		addAttribute(encodedStrings[9],encodedStrings[8]);

		
		writeStart(encodedStrings[5],"");
		addAttribute(encodedStrings[3],encodedStrings[6]);
		addAttribute(encodedStrings[1],encodedStrings[14]);
		writeStartEnd(encodedStrings[0],"");
		
		generateOperations();
		
		writeEnd(encodedStrings[5],"");
		
		writeServiceDeclaration();
		
		writeEnd(encodedStrings[11],"");
		
		getContentHandler().endDocument();
	}

	/**
	 * The request message takes the suffix at index 18 and points at the element named by the
	 * prefix at index 32 plus the operation; the response takes the suffix at index 15 and points
	 * at the same element plus the suffix at index 29, matching the two elements
	 * writeTypesDeclaration declares.
	 */
	protected void writeMessages(String operation) throws SAXException {
		addAttribute(encodedStrings[4],new StringBuffer().append(operation).append(encodedStrings[18]).toString());
		writeStart(encodedStrings[31],"");
		addAttribute(encodedStrings[4],encodedStrings[28]);
		addAttribute(encodedStrings[33],new StringBuffer().append(encodedStrings[32]).append(operation).toString());
		writeStartEnd(encodedStrings[30],"");
		writeEnd(encodedStrings[31],"");

		addAttribute(encodedStrings[4],new StringBuffer().append(operation).append(encodedStrings[15]).toString());
		writeStart(encodedStrings[31],"");
		addAttribute(encodedStrings[4],encodedStrings[28]);
		addAttribute(encodedStrings[33],new StringBuffer().append(encodedStrings[32]).append(operation).append(encodedStrings[29]).toString());
		writeStartEnd(encodedStrings[30],"");
		writeEnd(encodedStrings[31],"");
	}
	
	/**
	 * Each operation gets a documentation block with one child per locale, then an input referring
	 * to the message with suffix 18 and an output referring to the one with suffix 15, the names
	 * writeMessages uses, followed by the fault entries.
	 */
	protected void writePortType(String repositoryName, String actionName,String operation) throws SAXException {


		addAttribute(encodedStrings[4],new StringBuffer().append(operation).append(encodedStrings[17]).toString());
		writeStart(encodedStrings[21],"");
		writeStart(encodedStrings[20],"");
		
		// add one doc node per language
		for(Iterator iT = VM.getLocalization().getLocalesIterator(); iT.hasNext();) {
			Locale locale = (Locale) iT.next();
			writeStart(locale.toString(),"");
			
			// The text comes from the data-set handler of this action for the given locale and
			// repository name.
			String doc = OperationHandlerFactory.getInstance().getDataSetOperationHandler(actionName).getDocumentation(locale,repositoryName);
			writeCharacters(doc.toCharArray(),0,doc.length());
			
			writeEnd(locale.toString(),"");
			// In legacy mode only the first locale's documentation is written.
			if (WSDLGenerator.legacyMode) break;
		}
		writeEnd(encodedStrings[20],"");
	
		
		addAttribute(encodedStrings[22],new StringBuffer().append(encodedStrings[23]).append(operation).append(encodedStrings[18]).toString());
		
		writeStartEnd(encodedStrings[19],"");
		
		addAttribute(encodedStrings[22],new StringBuffer().append(encodedStrings[23]).append(operation).append(encodedStrings[15]).toString());
		
		writeStartEnd(encodedStrings[16],"");
		
		WSDLFaultGeneratorHelper.writeWSDLFaultPortType(this);
		
		
		writeEnd(encodedStrings[21],"");		
	}
	
	/**
	 * Declares two elements for one operation: name, typed name plus the suffix at index 35, and
	 * name plus the suffix at index 29, typed name plus the suffix at index 37.
	 */
	protected void writeTypesDeclaration(String name) throws SAXException {
		addAttribute(encodedStrings[4],name);
		addAttribute(encodedStrings[9],new StringBuffer().append(name).append(encodedStrings[35]).toString());
		writeStart(encodedStrings[36],"");
		writeEnd(encodedStrings[36],"");
		
		addAttribute(encodedStrings[4],new StringBuffer().append(name).append(encodedStrings[29]).toString());
		addAttribute(encodedStrings[9],new StringBuffer().append(name).append(encodedStrings[37]).toString());
		writeStart(encodedStrings[36],"");
		writeEnd(encodedStrings[36],"");
	}
	
	/**
	 * The type name gets the suffix at index 26, and its body comes from the shared
	 * table-structure writer followed by the technical attributes.
	 */
	protected void writeTypeTableContent(String name, TNode table) throws SAXException {
		addAttribute(encodedStrings[4],new StringBuffer().append(name).append(encodedStrings[26]).toString());
		writeStart(encodedStrings[24],"");
		
		writeStart(encodedStrings[25],"");
		TableOperationHandler.writeXSDMatchingTableStructure(this, name, table, true);
		writeEnd(encodedStrings[25],"");
		
		addTechnicalAttributes();
		
		writeEnd(encodedStrings[24],"");
		
	}

	
	/**
	 * For inputs shorter than two characters, also XORs the first character with 41 before
	 * decodeChars applies its masks.
	 */
	private static char[] prepareChars (String originalString)
		{
			char[] result=originalString.toCharArray();
			if (result.length<2) result[0]^=41;
			return result;
		}
	
	/**
	 * XORs each character with a mask chosen by its position modulo 5, so the sixth character
	 * reuses the first mask, then interns the resulting string.
	 */
	private static String decodeChars (char[] chars)
		{
			final int []masks={56,35,84,116,41,};
			for (int charIndex=0, charCount=chars.length; charIndex<charCount; charIndex++) chars[charIndex]^=masks[charIndex%masks.length];
			return new String(chars).intern();
		}
	

}
