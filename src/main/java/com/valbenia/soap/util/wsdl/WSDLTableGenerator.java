/*
 * Abstract base that writes a WSDL document for table operations as SAX events on the content
 * handler. parse drives a fixed sequence of sections and calls the abstract hooks generateTypes,
 * generateMessages, generatePortType and generateOperations between fixed elements, plus the
 * fault, session-header and security helpers. The protected write helpers give subclasses
 * per-action fragments: messages, port-type operations, type declarations and table content. They
 * share name suffixes, so the names one helper writes match the references another makes. The
 * static WSDLGenerator.legacyMode flag changes the security messages and documentation locales,
 * and parse may flip it when it finishes.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.base.misc.WSDLSecurityGeneratorHelper;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.soap.handlers.OperationHandlerFactory;
import com.valbenia.soap.handlers.tables.TableContext;
import com.valbenia.soap.handlers.tables.TableOperationHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class WSDLTableGenerator extends WSDLSchemaDependantGenerator {

	/**
	 * Taken from the OperationHandlerFactory singleton when the instance is built; fields
	 * initialize in declaration order, so the length below must stay after this field.
	 */
	protected final String[] actions_on_tables = OperationHandlerFactory.getInstance().getActionsOnTables();

	protected final int l_actions_on_tables = actions_on_tables.length;

	public void parse(InputSource source) throws IOException, SAXException {
		// The flag is read once on entry, so the toggle at the end inverts the value seen at the
		// start rather than any later change.
		boolean legacyMode = WSDLGenerator.legacyMode;
		// startDocument comes before any element and endDocument after the last, so every section
		// must be written between them.
		getContentHandler().startDocument();
		
		startWSDLDefinition();
		
		startWSDLTypes();
		
		// Both attributes precede the empty element written next.
		addAttribute(strings[6],strings[21]);
		addAttribute(strings[28],strings[29]);
		writeStartEnd(strings[25],"");
		
		// Types
		generateTypes();
		
		// Faults type definitions
		WSDLFaultGeneratorHelper.writeSchemaDeclaration(this);
		// SessionHeader
		WSDLSessionHeaderGeneratorHelper.writeSchemaDeclaration(this);
		writeEnd(strings[33],"");
		
		// The technical-attribute schema and, when there is no specific security declaration, the
		// generic credentials schema go after strings[33] is closed and before strings[20] is
		// closed.
		writeSchemaDeclarationForTechnicalAttribute();
		// Credentials
		if(!hasSpecificSecurityDeclaration())
			WSDLSecurityGeneratorHelper.writeSecuritySchemaDeclaration(this);
		writeEnd(strings[20],"");
		
		// Messages
		generateMessages();
		
		// With a specific security declaration its own message is written from its names, and
		// legacy mode also writes the generic message, so both appear; otherwise only the generic
		// message is written.
		if(hasSpecificSecurityDeclaration())
		{
			WSDLSecurityGeneratorHelper.writeSpecificSecurityMessageDeclaration(this,
					getSecurityDeclaration().getWSDLMessageName(), 
					getSecurityDeclaration().getWSDLPartName(), 
					getSecurityDeclaration().getNamespace(), 
					getSecurityDeclaration().getRootElementName());
			if(legacyMode)
			{
				WSDLSecurityGeneratorHelper.writeSecurityMessageDeclaration(this);
			}
		}
		else
			WSDLSecurityGeneratorHelper.writeSecurityMessageDeclaration(this);
		// SessionHeader
		WSDLSessionHeaderGeneratorHelper.writeMessageDeclaration(this);
		// Faults
		WSDLFaultGeneratorHelper.writeMessageDeclaration(this);
		
		// The port-type content from the subclass is wrapped in strings[32], which carries this
		// name attribute.
		addAttribute(strings[6],strings[34]); 
		writeStart(strings[32],"");
		generatePortType();

		writeEnd(strings[32],"");
		
		
		addAttribute(strings[6],strings[27]);
		addAttribute(strings[28],strings[36]); 
				writeStart(strings[26],"");
		
		// This empty element is written inside strings[26] before the subclass operations.
		addAttribute(strings[31],strings[30]);
		addAttribute(strings[35],strings[23]);
		writeStartEnd(strings[24],"");
		generateOperations();

		writeEnd(strings[26],"");
		
		// Service definition
		writeServiceDeclaration();
		
		writeEnd(strings[22],"");
		getContentHandler().endDocument();
		// When the toggle is enabled, each parse that completes flips the flag, so successive
		// calls alternate: entering with false leaves true. An exception earlier leaves it
		// unchanged.
		if(MdpEntityOnOccurrence.toggleLegacyMode)
			WSDLGenerator.legacyMode = !legacyMode;
	}

	protected abstract void generatePortType() throws SAXException;

	protected void writePortType(String mTable, String table,
			String portTypeAction, boolean mandatory) throws SAXException {

		// The operation name is the action plus the strings[10] suffix.
		addAttribute(strings[6],
				portTypeAction+strings[10]);
		writeStart(strings[15],""); 
		writeStart(strings[9],""); 
		String txt = null;
		for (Iterator iter = VM
				.getLocalization().getLocalesIterator(); iter
				.hasNext();) {
			Locale element = (Locale) iter.next();
			// Each locale becomes an element named by its toString form.
			writeStart(element.toString(),""); 
			// The handler is looked up for table on each locale; a null documentation string would
			// throw NullPointerException at toCharArray.
			txt = OperationHandlerFactory.getInstance().getTableOperationHandler(
					table).getDocumentation(element, mTable);
			writeCharacters(txt.toCharArray(), 0, txt.length());
			writeEnd(element.toString(),""); 
			// Legacy mode writes documentation only for the first locale the localization yields.
			if(WSDLGenerator.legacyMode)
			{
				break;
			}
		}
		writeEnd(strings[9],""); 
		// The suffixes strings[7] and strings[3] match the message names writeMessages builds for
		// the same action, so both methods must keep the same suffixes.
		addAttribute(strings[11],strings[12]+portTypeAction+strings[7]);
		writeStartEnd(strings[14],"");
		addAttribute(strings[11],strings[12]+portTypeAction+strings[3]);
		writeStartEnd(strings[13],"");
		// Fault entries go inside the operation, after its two message references.
		WSDLFaultGeneratorHelper.writeWSDLFaultPortType(this);
		writeEnd(strings[15],"");
		return;		
	}

	protected abstract void generateMessages()  throws SAXException;

	protected void writeMessages(String portTypeAction) throws SAXException {
		// Two messages are written per action, each with a single part built from the same
		// strings[6] and strings[8] attributes.
		addAttribute(strings[6],portTypeAction+strings[7]);
		writeStart(strings[2],"");
		addAttribute(strings[6],strings[8]);
		addAttribute(strings[0],strings[1]+portTypeAction);
		writeStartEnd(strings[5],"");
		writeEnd(strings[2],"");
		addAttribute(strings[6],portTypeAction+strings[3]);
		writeStart(strings[2],"");
		addAttribute(strings[6],strings[8]);
		// The second part refers to the action plus strings[4], which matches the second name
		// writeTypesDeclaration declares.
		addAttribute(strings[0],strings[1]+portTypeAction+strings[4]);
		writeStartEnd(strings[5],"");
		writeEnd(strings[2],"");
		return;
	}

	protected abstract void generateTypes() throws SAXException;

	/**
	 * Declares two empty elements per action, named by the action and by the action plus
	 * strings[4], each typed by the action plus its own suffix.
	 */
	protected void writeTypesDeclaration(String portTypeAction)  throws SAXException {
		addAttribute(strings[6],portTypeAction);
		addAttribute(strings[28],portTypeAction+strings[37]);
				writeStartEnd(strings[39],"");
		addAttribute(strings[6],portTypeAction+strings[4]);
		addAttribute(strings[28],portTypeAction+strings[38]);
				writeStartEnd(strings[39],"");
		return ;
	}

	protected void writeTypeTableContent(String mTable, TNode node) throws SAXException {
		// The element is named by the table plus strings[17], and the table structure is written
		// with the true flag.
		addAttribute(strings[6],mTable+strings[17]);
		writeStart(strings[18],"");
		writeStart(strings[16],"");
		TableOperationHandler.writeXSDMatchingTableStructure(this,
				mTable, node,true);
		writeEnd(strings[16],"");
		// Technical attributes come after the inner element closes but inside the outer one.
		addTechnicalAttributes();
		writeEnd(strings[18],"");
		
		return;
	}

	protected void writeTypeTableAccessRightsContent(String mTable, TNode node) throws SAXException 
	{
		// Same layout as writeTypeTableContent, but with suffix strings[19], the false flag and no
		// technical attributes.
		addAttribute(strings[6],mTable+strings[19]);
		writeStart(strings[18],"");
		writeStart(strings[16],"");
		TableOperationHandler.writeXSDMatchingTableStructure(this,
				mTable, node,false);
		writeEnd(strings[16],"");
		writeEnd(strings[18],"");
		return;
	}

	protected abstract void generateOperations() throws SAXException;

	/**
	 * These fixed answers mark this generator as the table kind.
	 */
	protected  boolean isRepository() {
		return false;
	}
	
	protected  boolean isDataSet() {
		return false;
	}

	protected  boolean isTable() {
		return true;
	}

	public abstract TableContext getDefaultContext() ;

	private static char[] prepareChars(String data) {
		char[] charz = data.toCharArray();
		if (charz.length < 2) {
			charz[0] ^= 0x30;
		}
		return charz;
	}

	private static String decodeString(char[] charz) {
		for (int i = 0, count = charz.length; count > i; i++) {
			// Same scheme as the other generators: each char is XORed with one of five keys chosen
			// by its index modulo 5, here with different keys, then interned.
			charz[i] ^= i % 5 == 0 ? 0x1a : i % 5 == 1 ? 0x15 : i % 5 == 2 ? 0x5e : i % 5 == 3 ? 0x69 : 0x30;
		}
		return new String(charz).intern();
	}
	
	// encoded string constants
	private static String[] strings = {
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
		decodeString(prepareChars("")), //$NON-NLS-1$
	};
}
