/*
 * Describes a table-reference facet whose settings all live in one JavaBeanSpecification for
 * TableRefSpec, either wrapped as given or created holding a single namespace property. Accessors
 * read named parameters from that specification, turning non-empty trimmed strings into an
 * AdaptationReference, HomeKey or Path, or handing back nested specifications for display, filter
 * and validation. The specification can be written out as an XML string, and a TableRefSpec bean
 * can be rebuilt from such a string. cloneForSearch derives a new facet for a given table, with
 * container, home and table path filled in and a recognised display copied.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.JavaBeanCompiler;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.JavaBeanSpecificationSerializer;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.validation.constraint.TableRefDisplayImpl;
import com.valbenia.cce.validation.constraint.TableRefLabelsDisplay;
import com.valbenia.cce.validation.constraint.TableRefPredicateFilter;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FacetOnTableReference extends FacetEnumOnList {

	/**
	 * Holds every setting of the facet; the getters only read it, and addProperty is called on it
	 * only by the namespace constructor and by setDisplaySpec on a freshly built clone.
	 */
	private final JavaBeanSpecification spec;

	public FacetOnTableReference(JavaBeanSpecification spec) {
		this.spec = spec;
	}

	/**
	 * this() must run first so spec exists before addProperty; the specification starts empty
	 * under the compiler's module name and gets the namespace URI as its one property.
	 */
	public FacetOnTableReference(String uriOfMicrosoftNamespace, SchemaCompiler compiler) {
		this(new JavaBeanSpecification(TableRefSpec.class.getName(), compiler.getModuleName()));
		spec.addProperty(encodedStrings[8], uriOfMicrosoftNamespace);
	}

	@Override
	public void accept(FacetVisitor visitor) {
		visitor.visitFacetOnTableReference(this);
	}

	@Override
	public boolean isEnumerationTableRef() {
		return true;
	}

	@Override
	protected void appendDetails(OToString formatter) {
		// Adds only the bean class name to the formatted text, and nothing at all when spec is
		// null.
		if (this.spec != null) {
			formatter.appendItem(this.spec.getBeanClassName());
		}
	}

	@Override
	public String toDisplayString(Locale locale) {
		return encodedStrings[17];
	}

	@Override
	public JavaBeanSpecification getSpec() {
		return this.spec;
	}

	@Override
	public boolean isOSDExtension() {
		return true;
	}

	@Override
	public boolean isXMLSchemaCompatible() {
		return false;
	}

	/**
	 * Returns null when spec is null or the parameter is missing or empty; otherwise surrounding
	 * spaces are trimmed before the text is used as a persistent name.
	 */
	public AdaptationReference getContainerReference() {
		if (this.spec == null) {
			return null;
		}
		final String v = this.spec.getParameterStringValueOrNull(encodedStrings[6]);
		if (StringUtils.isEmpty(v)) {
			return null;
		}
		return AdaptationReference.forPersistentName(v.trim());
	}

	/**
	 * Same null rules as getContainerReference, with the trimmed value taken as a branch name.
	 */
	public HomeKey getContainerHome() {
		if (this.spec == null) {
			return null;
		}
		final String v = this.spec.getParameterStringValueOrNull(encodedStrings[15]);
		if (StringUtils.isEmpty(v)) {
			return null;
		}
		return HomeKey.forBranchName(v.trim());
	}

	/**
	 * Same null rules again; the parsed Path may be relative, which cloneForSearch resolves
	 * against a node.
	 */
	public Path getTablePath() {
		if (this.spec == null) {
			return null;
		}
		final String v = this.spec.getParameterStringValueOrNull(encodedStrings[5]);
		if (StringUtils.isEmpty(v)) {
			return null;
		}
		return Path.parse(v.trim());
	}

	/**
	 * Requires a non-null spec. For a TableRefPredicateFilter it returns the trimmed predicate, or
	 * null when that is empty; for any other filter bean it returns the bean class name, so
	 * callers get either a predicate or a class name from one method.
	 */
	public String getDefaultXPathFilterString() {
		final JavaBeanSpecification filterSpec = this.spec.getParameterJBSValueOrNull(encodedStrings[12]);
		if (filterSpec == null) {
			return null;
		}
		if (filterSpec.getBeanClassName().equals(TableRefPredicateFilter.class.getName())) {
			final String v = filterSpec.getParameterStringValueOrNull(encodedStrings[13]);
			if (StringUtils.isEmpty(v)) {
				return null;
			}
			return v.trim();
		}
		return filterSpec.getBeanClassName();
	}

	/**
	 * Returns the predicate only for a TableRefPredicateFilter, untrimmed and possibly empty; a
	 * missing filter or any other filter class gives null.
	 */
	public String getPredicateFilterString() {
		final JavaBeanSpecification filterSpec = this.spec.getParameterJBSValueOrNull(encodedStrings[22]);
		if (filterSpec == null) {
			return null;
		}
		if (filterSpec.getBeanClassName().equals(TableRefPredicateFilter.class.getName())) {
			return filterSpec.getParameterStringValueOrNull(encodedStrings[21]);
		}
		return null;
	}

	public JavaBeanSpecification getDisplaySpec() {
		return this.spec.getParameterJBSValueOrNull(encodedStrings[20]);
	}

	/**
	 * True only when a display specification exists and its bean is one of the two listed display
	 * classes; other display beans count as absent, so cloneForSearch does not copy them.
	 */
	private boolean hasTableDisplay() {
		final JavaBeanSpecification xt = getDisplaySpec();
		if (xt == null) {
			return false;
		}
		final String cn = xt.getBeanClassName();
		if (TableRefLabelsDisplay.class.getName().equals(cn)) {
			return true;
		}
		if (TableRefDisplayImpl.class.getName().equals(cn)) {
			return true;
		}
		return false;
	}

	/**
	 * The parameter shadows the field, so this.spec is needed to reach the facet's own
	 * specification.
	 */
	private void setDisplaySpec(JavaBeanSpecification spec) {
		this.spec.addProperty(encodedStrings[7], spec);
	}

	public JavaBeanSpecification getFilterSpec() {
		return this.spec.getParameterJBSValueOrNull(encodedStrings[16]);
	}

	public JavaBeanSpecification getValidationSpec() {
		return this.spec.getParameterJBSValueOrNull(encodedStrings[14]);
	}

	public JavaBeanSpecification getValidationMessageSpec() {
		return this.spec.getParameterJBSValueOrNull(encodedStrings[18]);
	}

	/**
	 * Hands the serializer the whole specification with two name lists, the OSD display attribute
	 * plus one more name, and the TableRefPredicateFilter and TableRefSpec class names, together
	 * with a root name and the OSD namespace.
	 */
	public String getXMLStringTableRefRepresentation() {
		JavaBeanSpecification p = this.spec;
		JavaBeanSpecificationSerializer se = new JavaBeanSpecificationSerializer();
		List<String> attributesName = new ArrayList<String>();
		attributesName.add(SchemaConstants.OSD_ATTR_DISPLAY.getName());
		attributesName.add(encodedStrings[2]);
		List<String> elementsName = new ArrayList<String>();
		elementsName.add(TableRefPredicateFilter.class.getName());
		elementsName.add(TableRefSpec.class.getName());
		return se.createXMLStringFromJavaBeanSpecification(p, attributesName, elementsName, encodedStrings[1], SchemaConstants.OSD_NAMESPACE);
	}

	/**
	 * Parses the XML into a specification, mapping one name to TableRefSpec and the OSD filter
	 * attribute to TableRefPredicateFilter, then builds the bean with the same compiler so parse
	 * and build problems are gathered together. The compiler errors are checked before the type,
	 * so their formatted messages are reported in place of the generic one; either failure throws
	 * EbxRuntimeException.
	 */
	public TableRefSpec getTableRefFromXMLString(String xmlString, ModuleName moduleNameForPrintingErrorMessage) {
		JavaBeanSpecificationSerializer se = new JavaBeanSpecificationSerializer();
		JavaBeanCompiler compiler = new JavaBeanCompiler(toStringForLog());
		Map<String, String> namespaceToClassName = new HashMap<String, String>();
		namespaceToClassName.put(encodedStrings[3], TableRefSpec.class.getName());
		namespaceToClassName.put(SchemaConstants.OSD_ATTR_FILTER.getName(), TableRefPredicateFilter.class.getName());
		JavaBeanSpecification jbSpec = se.createJavaBeanSpecificationFromXMLString(xmlString, namespaceToClassName, moduleNameForPrintingErrorMessage, compiler);
		Object obj = jbSpec.createBeanAndInitializeIt(compiler);
		if (compiler.hasErrors()) {
			throw new EbxRuntimeException(compiler.formatMessages());
		}
		if (!(obj instanceof TableRefSpec)) {
			throw new EbxRuntimeException(encodedStrings[4]);
		}
		return (TableRefSpec) obj;
	}

	@Override
	protected UserMessage getLabel() {
		return CompilationMessages.get_FacetTableRef_OccurrenceNotDefined(Severity.ERROR, encodedStrings[0]);
	}

	@Override
	protected String getFacetName() {
		return encodedStrings[19];
	}

	/**
	 * Any facet that reports itself as a table reference counts as the same kind, whatever its
	 * settings.
	 */
	@Override
	protected boolean isSameKindAs(Facet otherFacet) {
		return otherFacet.isEnumerationTableRef();
	}

	/**
	 * Container reference and home set on this facet win; otherwise both come from the container
	 * adaptation of the given table.
	 */
	public FacetOnTableReference cloneForSearch(TNode node, AdaptationTable table, SchemaCompiler compiler) {
		Adaptation containerAdaptation = table.getContainerAdaptation();
		AdaptationReference containerReference = getContainerReference();
		if (containerReference == null) {
			// The cast throws at run time if the adaptation name is not an AdaptationReference.
			containerReference = (AdaptationReference) containerAdaptation.getAdaptationName();
		}
		HomeKey containerHome = getContainerHome();
		if (containerHome == null) {
			containerHome = containerAdaptation.getHome().getKey();
		}
		Path tablePath = getTablePath();
		// a relative table path is resolved against the given node
		if (tablePath.isRelative()) {
			// A relative path that finds no node is kept relative; a table occurrence root is
			// replaced by its table node before its path in the adaptation is taken.
			TNode tableNode = (TNode) node.getNode(tablePath);
			if (tableNode != null) {
				if (tableNode.isTableOccurrenceRootNode()) {
					tableNode = (TNode) tableNode.getTableNode();
				}
				tablePath = tableNode.getPathInAdaptation();
			}
		}
		// A new specification, not a copy, so filter, validation and other settings of this facet
		// are not carried over; only container, home, table path and a recognised display are.
		JavaBeanSpecification specification = new JavaBeanSpecification(TableRefSpec.class.getName(), compiler.getModuleName());
		if (containerReference != null) {
			specification.addProperty(encodedStrings[9], containerReference.getStringName());
		}
		if (containerHome != null) {
			specification.addProperty(encodedStrings[11], containerHome.getName());
		}
		// The table path is written unconditionally, so getTablePath must have returned a value.
		specification.addProperty(encodedStrings[10], tablePath.format());
		FacetOnTableReference reference = new FacetOnTableReference(specification);
		if (hasTableDisplay()) {
			// The display is cloned so the new facet does not share a nested specification with
			// this one.
			reference.setDisplaySpec(getDisplaySpec().cloneJavaBeanSpecification());
		}
		return reference;
	}

	// obfuscated string constants, decoded at class initialization
	private static final String[] encodedStrings = new String[] {
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")) };

	/**
	 * Returns the characters of s; a string shorter than two characters has its first character
	 * XOR-ed with its own key before decode also runs on it.
	 */
	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		// single-character strings are masked with a separate key
		if (cs.length < 2) {
			cs[0] ^= 0x18;
		}
		return cs;
	}

	/**
	 * XORs each character in place with one of five keys chosen by index modulo 5, so the key
	 * sequence repeats every five characters; the result is interned so equal constants share one
	 * instance.
	 */
	private static String decode(char[] cs) {
		for (int i = 0; i < cs.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 84;
					break;
				case 1:
					mask = 109;
					break;
				case 2:
					mask = 41;
					break;
				case 3:
					mask = 123;
					break;
				default:
					mask = 24;
					break;
			}
			cs[i] = (char) (cs[i] ^ mask);
		}
		return new String(cs).intern();
	}
}
