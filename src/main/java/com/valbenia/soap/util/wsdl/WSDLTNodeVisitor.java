/*
 * Writes XML Schema element declarations for a schema tree through a WSDLSchemaDependantGenerator,
 * serving as the callbacks of EnhancedTNodeVisitor. One of two factory methods picks a Mode. Data
 * mode filters simple nodes with the serializer's isNodeAllowed, adds occurrence and nillable
 * attributes, and uses the node's own XS type as restriction base. Access-rights mode uses the
 * string type as base for every simple value and appends one more empty element inside table
 * nodes. beforeVisitComplexNode opens elements that afterVisitComplexNode closes, so the two must
 * pair up, and the serializer must be set before any visit; the static WSDLGenerator.legacyMode
 * flag is read on each call and changes what gets written.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.boot.VM;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.soap.util.EnhancedTNodeVisitor;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.xml.sax.SAXException;

public class WSDLTNodeVisitor extends EnhancedTNodeVisitor {
	/**
	 * Identity-compared tokens: the constructor is private, so only DATA and ACCESSRIGHTS exist,
	 * and the factory methods pass one of them.
	 */
	private static class Mode
	{
		private static Mode DATA = new Mode();
		private static Mode ACCESSRIGHTS = new Mode();

		public boolean isData() { return this == DATA; }
		public boolean isAccessRights() { return this == ACCESSRIGHTS; }
	}
	
	/**
	 * Receives all output; it stays null until setSerializer is called, and every visit method
	 * dereferences it.
	 */
	private WSDLSchemaDependantGenerator serializer;

	/**
	 * No method in this class reads it; it is only held for callers through the getter and setter.
	 */
	private String currentTable ;

	public static WSDLTNodeVisitor getTNodeVisitorForData() {
		return new WSDLTNodeVisitor(Mode.DATA);
	}
	public static WSDLTNodeVisitor getTNodeVisitorForAccessRights() {
		return new WSDLTNodeVisitor(Mode.ACCESSRIGHTS);
	}

	/**
	 * Private, so instances come only from the two factory methods and the mode cannot be null.
	 */
	private WSDLTNodeVisitor(Mode mode) {
		super();
		this.mode = mode;
	}
	
	public WSDLSchemaDependantGenerator getSerializer() {
		return serializer;
	}

	public void setSerializer(WSDLSchemaDependantGenerator serializer) {
		this.serializer = serializer;
	}
	
	
	
	
	public String getCurrentTable() {
		return currentTable;
	}
	public void setCurrentTable(String mTable) {
		currentTable = mTable;
	}



	private final Mode mode;
	
	/*
	 * Returns true if the node is allowed by the serializer.
	 */
	protected boolean visitComplexNode(SchemaNode node) {
		// This check applies in both modes, unlike visitSimpleNode, which filters only in data
		// mode.
		if(!serializer.isNodeAllowed(node))
			return false;
		return true;
	}

	protected boolean visitSimpleNode(SchemaNode node) {
		// The flag is read once into a local, so one element is written under a single setting
		// even if the static field changes meanwhile.
		boolean legacyMode = WSDLGenerator.legacyMode;
		// In access-rights mode the allowed check is skipped, so every qualifying simple node is
		// declared.
		if(mode.isData() && !serializer.isNodeAllowed(node))
			return false;
		// Nodes outside a table occurrence, select nodes and non-terminal nodes write nothing and
		// report false.
		if(!isVisitingSimpleNode(node))
			return false;
		try {
			// The cast assumes every node reaching this point is a TNode; any other SchemaNode
			// throws ClassCastException before anything is written.
			TNode t = (TNode) node;
			serializer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(),
					node.getPathInAdaptation().getLastStep().format());
			if (mode.isData()) {
				if(t.isList()) {
					// List nodes get maxOccurs; non-list nodes get none and keep the schema
					// default.
					serializer.addAttribute(SchemaConstants.XSD_ATTR_MAX_OCCURS.getName(), strings[1]);//$NON-NLS-1$
				}
				// Key fields get nillable only in legacy mode, while non-key fields always get
				// minOccurs and nillable; an auto-increment key outside legacy mode gets only
				// minOccurs.
				if(t.isPrimaryKey())
				{
					boolean autoIncrement = t.isAutoIncrement();
					if(autoIncrement)
					{
						serializer.addAttribute(SchemaConstants.XSD_ATTR_MIN_OCCURS.getName(), "");//$NON-NLS-1$
					}
					if(!autoIncrement || legacyMode)
					{
						serializer.addAttribute(SchemaConstants.XSD_ATTR_MIN_OCCURS.getName(), "");//$NON-NLS-1$
						if(legacyMode)
						{
							serializer.addAttribute(SchemaConstants.XSD_ATTR_MIN_OCCURS.getName(), "");//$NON-NLS-1$
							serializer.addAttribute(SchemaConstants.XSD_ATTR_NILLABLE.getName(), strings[15]);//$NON-NLS-1$
						}
					}
				}
				else 
				{
					serializer.addAttribute(SchemaConstants.XSD_ATTR_MIN_OCCURS.getName(), "");//$NON-NLS-1$
					serializer.addAttribute(SchemaConstants.XSD_ATTR_NILLABLE.getName(), strings[15]);//$NON-NLS-1$
				}
			}
			// These attributes precede this writeStart; the two elements opened here are closed in
			// reverse order at the end, with the annotation placed inside the inner one.
			serializer.writeStart(strings[0], ""); //$NON-NLS-1$
			serializer.writeStart(strings[16], ""); //$NON-NLS-1$

			writeAnnotation(t);

			// In data mode the base is the node's XS type name, and legacy mode adds a second base
			// attribute with the string type after it.
			if (mode.isData()) {
				serializer.addAttribute(SchemaConstants.XSD_ATTR_BASE.getName(),
						((TypeName) t.getXsTypeName()).getName());
				if(legacyMode)
				{
					serializer.addAttribute(SchemaConstants.XSD_ATTR_BASE.getName(),
							((TypeName) SchemaTypeName.XS_STRING).getName());
				}
			} else {
				serializer.addAttribute(SchemaConstants.XSD_ATTR_BASE.getName(),
						((TypeName) SchemaTypeName.XS_STRING).getName());
			}
			// The base attribute added above precedes this element, which is opened and closed at
			// once.
			serializer.writeStart(strings[17], ""); //$NON-NLS-1$
			serializer.writeEnd(strings[17], ""); //$NON-NLS-1$
			serializer.writeEnd(strings[16], ""); //$NON-NLS-1$
			serializer.writeEnd(strings[0], ""); //$NON-NLS-1$
		} catch (SAXException e) {
			// A SAX failure is logged with its wrapped exception, and the method still returns
			// true as if the node had been visited.
			VM.log.dataServicesError(strings[2],e.getException());
		}
		return true;
	}

	private boolean isVisitingSimpleNode(SchemaNode node) {
		if(!node.isTableOccurrenceNode())
			return false;
		if(node.isSelectNode())
			return false;
		// Accepts a terminal value or any node beneath one.
		return node.isTerminalValue() || node.isTerminalValueDescendant();
	}

	/**
	 * Writes nothing when there is neither documentation nor a value-function class name, so no
	 * empty annotation element is produced.
	 */
	private void writeAnnotation(TNode node) throws SAXException {
		boolean legacyMode = WSDLGenerator.legacyMode;
		String className = null;
		if(node.isValueFunction()) {
			// The class name of the value function object is recorded, and legacy mode drops it
			// again.
			className = node.getValueFunction().getClass().getName();
			if(legacyMode)
			{
				className=null;
			}
		}
		boolean b = hasTNodeDocumentation(node);
		if(!b && className==null)
			return;
		serializer.writeStart(strings[13], ""); //$NON-NLS-1$
		if(b) {
			// Copying into a HashSet removes duplicate locales; iteration order is then
			// unspecified.
			Set<Locale> locales = new HashSet<Locale>();
			locales.addAll(node.getSchemaLocales());
			for (Iterator<Locale> iter = locales.iterator(); iter.hasNext();) {
				Locale element = iter.next();
				String label = UserMessageBridge.getRawStringOrNull(node.getLabel(), element);
				String description = UserMessageBridge.getRawStringOrNull(node.getDescription(), element);
				// A locale gets an entry only when its label or description is non-empty.
				if((description!=null && description.length()>0) || (label!=null && label.length()>0)) {
					// The language tag is the locale's language with its country appended only
					// when the country is non-empty.
					String xmllang = element.getLanguage();
					String country = element.getCountry();
					if(country!=null && country.length()>0)
						xmllang+=""+country; //$NON-NLS-1$
					serializer.addAttribute(SchemaConstants.XML_PREFIX + "" + SchemaConstants.XML_ATTR_LANG.getName() ,xmllang); //$NON-NLS-1$
					serializer.writeStart(strings[14], ""); //$NON-NLS-1$
					// A null label leaves only the description, and a null description leaves the
					// label with its strings[10] suffix.
					String toWrite = ((label!=null?label+strings[10]:""+"")+(description!=null?description:"")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					serializer.writeCharacters(toWrite.toCharArray(), 0, toWrite.length());
					serializer.writeEnd(strings[14], ""); //$NON-NLS-1$
				}
				// Legacy mode stops after the first locale taken from the set, even if that locale
				// wrote nothing.
				if(legacyMode)
				{
					break;
				}
			}
		}
		// The class-name block comes after the locale entries, inside the same annotation element.
		if(className!=null) {
			serializer.writeStart(strings[12], ""); //$NON-NLS-1$
			serializer.addAttribute(SchemaConstants.OSD_ATTR_CLASS.getName(), className);
			serializer.writeStartEnd(strings[11], ""); //$NON-NLS-1$
			serializer.writeEnd(strings[12], ""); //$NON-NLS-1$
		}
		serializer.writeEnd(strings[13], ""); //$NON-NLS-1$

	}

	private boolean hasTNodeDocumentation(TNode node) {
		// This asks the node's type, so it can return true while every locale's label and
		// description is empty; the annotation element is then written with no entries.
		return node.getType().hasLabelOrDescription();
	}
	
	protected void beforeVisitComplexNode(SchemaNode node) {
		try {
			serializer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(), node
					.getPathInAdaptation().getLastStep().format());
			// maxOccurs is added only for a maximum above one; minOccurs and nillable are always
			// added.
			if(node.getMaxOccurs()>1) {
				serializer.addAttribute(
						SchemaConstants.XSD_ATTR_MAX_OCCURS.getName(), strings[1]);//$NON-NLS-1$
			}
			serializer
					.addAttribute(SchemaConstants.XSD_ATTR_MIN_OCCURS.getName(), ""); //$NON-NLS-1$
			serializer
					.addAttribute(SchemaConstants.XSD_ATTR_NILLABLE.getName(), strings[15]); //$NON-NLS-1$
			// These three elements stay open while the children are visited and are closed by
			// afterVisitComplexNode.
			serializer.writeStart(strings[0], ""); //$NON-NLS-1$
			serializer.writeStart(strings[4], ""); //$NON-NLS-1$
			serializer.writeStart(strings[7], ""); //$NON-NLS-1$

		} catch (SAXException e) {
			// Unlike the other methods, a failure here goes to standard error rather than VM.log.
			e.printStackTrace();
		}

	}

	protected void afterVisitComplexNode(SchemaNode node) {
		try {
			// The innermost element is closed first, so technical attributes and the access-rights
			// element sit after it but inside strings[4].
			serializer.writeEnd(strings[7], ""); //$NON-NLS-1$

			if(node.isTableNode()) {
				serializer.addTechnicalAttributes();
			}
			// Only table nodes in access-rights mode get this extra empty element, with two fixed
			// attributes.
			if(mode.isAccessRights() && node.isTableNode()) {
				serializer.addAttribute(strings[9],strings[3]); //$NON-NLS-1$
				serializer.addAttribute(strings[6],strings[5]); //$NON-NLS-1$
				serializer.writeStartEnd(strings[8], ""); //$NON-NLS-1$
			}
			serializer.writeEnd(strings[4], ""); //$NON-NLS-1$
			serializer.writeEnd(strings[0], ""); //$NON-NLS-1$
		} catch (SAXException e) {
			VM.log.dataServicesError(strings[2],e.getException());
		}
	}
	protected void beforeVisitSimpleNode(SchemaNode node) {
	}
	protected void afterVisitSimpleNode(SchemaNode node) {
	}
	/**
	 * Declares a user-defined-attribute element typed as OSD_UDA, written as an empty element with
	 * no allowed check; list nodes get maxOccurs.
	 */
	protected boolean visitUDA(SchemaNode node) {
		try {
			TNode t = (TNode) node;
			serializer.addAttribute(SchemaConstants.XSD_ATTR_NAME.getName(),
					t.getPathInAdaptation().getLastStep().format());
			serializer.addAttribute(SchemaConstants.XSD_ATTR_TYPE.getName(),
					((TypeName) SchemaTypeName.OSD_UDA).getName());
			if(t.isList()) {
				serializer.addAttribute(SchemaConstants.XSD_ATTR_MAX_OCCURS.getName(), strings[1]);//$NON-NLS-1$
			}
			serializer.addAttribute(SchemaConstants.XSD_ATTR_MIN_OCCURS.getName(), "");//$NON-NLS-1$

			serializer.writeStart(strings[0], ""); //$NON-NLS-1$
			serializer.writeEnd(strings[0], ""); //$NON-NLS-1$

		} catch (SAXException e) {
			VM.log.dataServicesError(strings[2],e.getException());
		}
		return true;
	}
	private static char[] prepareChars(String data) {
		char[] charz = data.toCharArray();
		if (charz.length < 2) {
			charz[0] ^= 0x55;
		}
		return charz;
	}
	private static String decodeString(char[] charz) {
		for (int i = 0, count = charz.length; count > i; i++) {
			// Each char is XORed with one of five keys chosen by its index modulo 5, and the
			// result is interned so that equal constants share one instance.
			charz[i] ^= i % 5 == 0 ? 0x31 : i % 5 == 1 ? 0x46 : i % 5 == 2 ? 0x5b : i % 5 == 3 ? 0x6e : 0x55;
		}
		return new String(charz).intern();
	}
	// encoded string constants
	private static  String[] strings = {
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
