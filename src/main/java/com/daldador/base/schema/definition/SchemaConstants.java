/*
 * Collects the XML names that the schema code reads and writes: namespace prefixes, URIs and
 * Namespace objects, element local names as plain strings, and attribute descriptors as
 * XsAttributeLocal or XsAttributeGlobal objects. These cover the standard XML, XML Schema and XML
 * Schema instance vocabularies, plus four in-house vocabularies (common, format, session and
 * binding) whose URIs all grow from one shared URN prefix. The interface has no methods. Every
 * field is implicitly public static final and is set up once, in textual order, when the interface
 * is first initialized. Later fields build on earlier ones, so a field used in another initializer
 * must stay above it.
 */
package com.daldador.base.schema.definition;

import com.daldador.org.jdom.Namespace;

/**
 * Because every field here is implicitly public, static and final, callers can name the interface
 * or implement it and will reach the same shared objects. Each descriptor is constructed once per
 * class loader, not once per use.
 */
public interface SchemaConstants {
  public static final String NO_NAMESPACE = "";
  /**
   * The prefix and URI below are read from this Namespace object rather than written out, so they
   * always agree with it.
   */
  public static final Namespace XML_NAMESPACE = Namespace.XML_NAMESPACE;
  /**
   * These two lines must stay below the XML_NAMESPACE line. Java rejects a field initializer that
   * refers by simple name to a field declared further down, and the same ordering rule holds for
   * every derived constant in this interface.
   */
  public static final String XML_PREFIX = XML_NAMESPACE.getPrefix();
  public static final String XML_URI = XML_NAMESPACE.getURI();
  /**
   * Global descriptor for the lang attribute in the XML namespace, which documents write as
   * xml:lang. The constructor takes the local name first and the namespace URI second, the same
   * argument order every descriptor below uses.
   */
  public static final XsAttributeGlobal XML_ATTR_LANG = new XsAttributeGlobal("lang",XML_URI);

  /**
   * Kept as a char so it can be appended to the prefix strings further down. String plus char
   * concatenates, so OSD followed by this separator gives osd:, whereas adding two chars together
   * would yield an int.
   */
  public static final char XML_NAMESPACE_PREFIX_SEPARATOR = ':';

  /**
   * Under the XML Namespaces rules, an attribute named exactly xmlns declares the default
   * namespace, while xmlns: followed by a prefix declares that prefix. The second constant repeats
   * the literal instead of building on the first, so an edit to one must be copied to the other.
   */
  public static final String XMLNS="xmlns";
  public static final String XMLNS_PREFIX="xmlns:";

  /**
   * The target and data together spell the XML declaration with version 1.0 and encoding UTF-8.
   * Because the data fixes the declared encoding, any text written after it must really be UTF-8
   * for a parser to read it back correctly.
   */
  public static final String PI_TARGET="xml";
  public static final String PI_DATA="version=\"1.0\" encoding=\"UTF-8\"";

  /**
   * Prefix, prefix with colon, and URI of the XML Schema instance vocabulary. XSI_NAMESPACE
   * further down repeats the prefix and URI as literals instead of reusing these fields, so a
   * change made here does not reach it.
   */
  public static final String XSI = "xsi";
  public static final String XSI_PREFIX = "xsi:";
  public static final String XSI_URI="http://www.w3.org/2001/XMLSchema-instance";

  /**
   * In an XML Schema instance, nil set to true marks an element as empty on purpose. Validation
   * allows this only where the element is declared nillable (see XSD_ATTR_NILLABLE). The prefixed
   * form matches only documents that bind the xsi prefix itself; a namespace-aware lookup pairs
   * XSI_ATT_NIL with XSI_NAMESPACE instead.
   */
  public static final String XSI_ATT_NIL = "nil";
  public static final String XSI_ATT_NIL_WITH_PREFIX = "xsi:nil";

  public static final Namespace XSI_NAMESPACE = Namespace.getNamespace("xsi","http://www.w3.org/2001/XMLSchema-instance");

  /**
   * Prefix xs with and without its colon, plus the XML Schema URI. Unlike XSI_NAMESPACE,
   * XSD_NAMESPACE below is built from these fields, so editing XSD or XSD_URI carries over to it
   * automatically.
   */
  public static final String XSD="xs";
  public static final String XSD_PREFIX="xs:";
  public static final String XSD_URI="http://www.w3.org/2001/XMLSchema";

  public static final Namespace XSD_NAMESPACE = Namespace.getNamespace(XSD,XSD_URI);

  /* W3C namespace Elements*/
  public static final String XSD_ELEM_ALL="all";
  /**
   * Local names of XML Schema elements, held without any namespace, so callers pair them with
   * XSD_NAMESPACE when searching. XML names are case-sensitive, so each value must keep the exact
   * capitals of the vocabulary, as in anyAttribute or complexType.
   */
  public static final String XSD_ELEM_ANNOTATION="annotation";
  public static final String XSD_ELEM_ANY="any";
  public static final String XSD_ELEM_ANY_ATTRIBUTE="anyAttribute";
  public static final String XSD_ELEM_APPINFO="appinfo";
  public static final String XSD_ELEM_ATTRIBUTE="attribute";
  public static final String XSD_ELEM_ATTRIBUTE_GROUP="attributeGroup";
  public static final String XSD_ELEM_CHOICE="choice";
  public static final String XSD_ELEM_COMPLEX_CONTENT="complexContent";
  public static final String XSD_ELEM_COMPLEX_TYPE="complexType";
  public static final String XSD_ELEM_DOCUMENTATION="documentation";
  public static final String XSD_ELEM_ELEMENT="element";
  public static final String XSD_ELEM_ENUMERATION="enumeration";
  public static final String XSD_ELEM_EXTENSION="extension";
  public static final String XSD_ELEM_FIELD="field";
  public static final String XSD_ELEM_GROUP="group";
  public static final String XSD_ELEM_INCLUDE="include";
  public static final String XSD_ELEM_IMPORT="import";
  public static final String XSD_ELEM_KEY="key";
  public static final String XSD_ELEM_KEYREF="keyref";
  public static final String XSD_ELEM_LIST="list";
  /**
   * The four range facets sit in this element list, while the digit, length and pattern facets are
   * kept in a separate block further down. Code that needs to recognise every facet has to consult
   * both groups.
   */
  public static final String XSD_ELEM_FACET_MAX_EXCLUSIVE="maxExclusive";
  public static final String XSD_ELEM_FACET_MAX_INCLUSIVE="maxInclusive";
  public static final String XSD_ELEM_FACET_MIN_EXCLUSIVE="minExclusive";
  public static final String XSD_ELEM_FACET_MIN_INCLUSIVE="minInclusive";
  public static final String XSD_ELEM_REDEFINE="redefine";
  public static final String XSD_ELEM_RESTRICTION="restriction";
  public static final String XSD_ELEM_SCHEMA="schema";
  public static final String XSD_ELEM_SELECTOR="selector";
  public static final String XSD_ELEM_SEQUENCE="sequence";
  public static final String XSD_ELEM_SIMPLE_TYPE_REF="simpletypeRef";
  public static final String XSD_ELEM_SIMPLE_CONTENT="simpleContent";
  public static final String XSD_ELEM_SIMPLE_TYPE="simpleType";
  public static final String XSD_ELEM_UNION="union";
  public static final String XSD_ELEM_UNIQUE="unique";

  /* W3C namespace Attributes*/
	public static final XsAttributeLocal XSD_ATTR_QUALIFIED = new XsAttributeLocal("qualified","http://www.w3.org/2001/XMLSchema");
	/**
	 * Descriptors for XML Schema attribute names. Each is built with the XML Schema URI written
	 * out as a literal rather than taken from XSD_URI, so the literal and XSD_URI must be kept
	 * equal by hand.
	 */
	public static final XsAttributeLocal XSD_ATTR_UNQUALIFIED = new XsAttributeLocal("unqualified","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_ABSTRACT = new XsAttributeLocal("abstract","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_ATTR_FORM_DEFAULT = new XsAttributeLocal("attributeFormDefault","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_BASE = new XsAttributeLocal("base","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_BLOCK = new XsAttributeLocal("block","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_BLOCK_DEFAULT = new XsAttributeLocal("blockDefault","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_DEFAULT = new XsAttributeLocal("default","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_ID = new XsAttributeLocal("id","http://www.w3.org/2001/XMLSchema");
  /**
   * Named without the XSD_ATTR_ prefix, but built exactly like its neighbours, with the XML Schema
   * URI.
   */
  public static final XsAttributeLocal ITEM_TYPE_ATTR = new XsAttributeLocal("itemType","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_FINAL = new XsAttributeLocal("final","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_FINAL_DEFAULT = new XsAttributeLocal("finalDefault","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_FIXED = new XsAttributeLocal("fixed","http://www.w3.org/2001/XMLSchema");
  /**
   * Under XML Schema, maxOccurs may hold either a count or the word in XSD_ATTVAL_UNBOUNDED, so
   * its value cannot always be parsed as a number. minOccurs holds a non-negative count only.
   */
  public static final XsAttributeLocal XSD_ATTR_MAX_OCCURS = new XsAttributeLocal("maxOccurs","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_MIN_OCCURS = new XsAttributeLocal("minOccurs","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_MIXED = new XsAttributeLocal("mixed","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_NAME = new XsAttributeLocal("name","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_NAMESPACE = new XsAttributeLocal("namespace","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_NILLABLE = new XsAttributeLocal("nillable","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_ORDER = new XsAttributeLocal("order","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_REF = new XsAttributeLocal("ref","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_REFER = new XsAttributeLocal("refer","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_SCHEMALOCATION = new XsAttributeLocal("schemaLocation","http://www.w3.org/2001/XMLSchema");
  /**
   * SOURCE_ATTR and XSD_ATTR_SOURCE further down are two separate instances built from the same
   * name and URI. Comparing them with == is therefore false, even though they describe the same
   * attribute.
   */
  public static final XsAttributeLocal SOURCE_ATTR=new XsAttributeLocal("source","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_SUBSTITUTION_GROUP = new XsAttributeLocal("substitutionGroup","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_TARGET_NAMESPACE = new XsAttributeLocal("targetNamespace","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_TYPE = new XsAttributeLocal("type","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_USE = new XsAttributeLocal("use","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_VALUE = new XsAttributeLocal("value","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_VERSION = new XsAttributeLocal("version","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_XPATH = new XsAttributeLocal("xpath","http://www.w3.org/2001/XMLSchema");
  public static final XsAttributeLocal XSD_ATTR_SOURCE = new XsAttributeLocal("source","http://www.w3.org/2001/XMLSchema");
  
  /* W3C namespace attributes values*/
	public static final String XSD_ATTVAL_FALSE="false";
	/**
	 * The XML Schema boolean type accepts true or 1 and false or 0, which is why each truth value
	 * has two spellings here. A reader of boolean attributes such as nillable, mixed or abstract
	 * has to accept either form to stay within the standard.
	 */
	public static final String XSD_ATTVAL_FALSE_0="0";
	public static final String XSD_ATTVAL_TRUE="true";
	public static final String XSD_ATTVAL_TRUE_1="1";
	/**
	 * The value maxOccurs carries when no upper limit applies. It is compared as text, since it is
	 * not a number.
	 */
	public static final String XSD_ATTVAL_UNBOUNDED="unbounded";


  /* W3C namespace facet Elements*/
  public static final String XSD_ELEM_FACET_FRACTIONDIGITS="fractionDigits";
  /**
   * The remaining XML Schema facets, counted in digits or characters, plus pattern. Together with
   * the four range facets in the element list above, they make up the facet names handled as plain
   * strings.
   */
  public static final String XSD_ELEM_FACET_TOTALDIGITS="totalDigits";
  public static final String XSD_ELEM_FACET_LENGTH="length";
  public static final String XSD_ELEM_FACET_MAX_LENGTH="maxLength";
  public static final String XSD_ELEM_FACET_MIN_LENGTH="minLength";
  public static final String XSD_ELEM_FACET_PATTERN="pattern";


  /**
   * Base of the in-house schema URNs. OSD_URI, FMT_URI, SESSION_URI and BINDING_URI_1$0 each
   * append a vocabulary name and version to it; for example, OSD_URI is this prefix followed by
   * common_1.0.
   */
  public static final String DefaultNamespacePrefix = "urn:ebx-schemas:";
  /**
   * A separate base prefix; no other field in this interface is built from it.
   */
  public static final String SOAPServicesNamespacePrefix = "urn:ebx-services:";

  /**
   * The four prefixes below append a category and a colon to this one, so editing it changes all
   * of them together. For example, ModuleNamespacePrefix becomes this prefix followed by module:.
   */
  public static final String EBX_URN_PREFIX = "urn:ebx:";
  public static final String PublicationNamespacePrefix = EBX_URN_PREFIX+"publication:";
  public static final String ModuleNamespacePrefix = EBX_URN_PREFIX+"module:";

  public static final String LocaleFileNamespacePrefix = EBX_URN_PREFIX+"localFile:";
  public static final String SchemaOnBuilderNamespacePrefix = EBX_URN_PREFIX+"schemaBuilder:";


  /* Common Namespace Constants*/
	public static final String OSD="osd";
  /**
   * Each ..._PREFIX is its short prefix joined to the char separator, giving osd: and fmt:, and
   * the session prefix followed by a colon. These values stay correct only while
   * XML_NAMESPACE_PREFIX_SEPARATOR remains a colon.
   */
  public static final String OSD_PREFIX = OSD+XML_NAMESPACE_PREFIX_SEPARATOR;
  public static final String FMT="fmt";
	public static final String FMT_PREFIX = FMT+XML_NAMESPACE_PREFIX_SEPARATOR;
	public static final String SESSION="ebxs";
	public static final String SESSION_PREFIX = SESSION+XML_NAMESPACE_PREFIX_SEPARATOR;

	/**
	 * The version suffix is part of each URI string. A document declaring the same vocabulary
	 * under a different suffix would therefore not match these namespaces.
	 */
	public static final String OSD_URI = DefaultNamespacePrefix+"common_1.0";
	public static final String FMT_URI = DefaultNamespacePrefix+"format_1.0";
	public static final String SESSION_URI = DefaultNamespacePrefix+"session_1.0";

  /**
   * Pairs each short prefix with its URI for building or matching elements. Both halves come from
   * the fields above, so those fields must stay declared first.
   */
  public static final Namespace OSD_NAMESPACE = Namespace.getNamespace(OSD,OSD_URI);
  public static final Namespace FMT_NAMESPACE = Namespace.getNamespace(FMT,FMT_URI);
  public static final Namespace SESSION_NAMESPACE = Namespace.getNamespace(SESSION,SESSION_URI);

  /**
   * Local names of common-vocabulary elements. Several values repeat under different constant
   * names: both severity constants, both predicate constants, and the several dataSpace, dataSet,
   * table, name and path ones. A lookup by one of these strings cannot tell them apart, so the
   * enclosing element must supply the context.
   */
  public static final String OSD_ELEM_DOCUMENTATION="documentation";
  public static final String OSD_ELEM_DOCUMENTATION_LABEL="label";
  public static final String OSD_ELEM_DOCUMENTATION_LABEL_DEFAULT="defaultLabel";
  public static final String OSD_ELEM_DOCUMENTATION_DESCRIPTION="description";

  public static final String OSD_ELEM_MANDATORY_ERROR_MESSAGE="mandatoryErrorMessage";
  /**
   * This value begins with a capital C, unlike its neighbours. Because XML names are
   * case-sensitive, only this exact spelling matches.
   */
  public static final String OSD_ELEM_CONVERSION_ERROR_MESSAGE="ConversionErrorMessage";
  public static final String OSD_ELEM_DEFAULT_ERROR_MESSAGE="defaultErrorMessage";
  public static final String OSD_ELEM_MESSAGE="message";
  public static final String OSD_ELEM_ERROR_MESSAGE="errorMessage";

  public static final String OSD_ELEM_ENUMERATION_VALIDATION_MESSAGE="enumerationValidationMessage";
  public static final String OSD_ELEM_ENUMERATION_VALIDATION="enumerationValidation";

  public static final String OSD_ELEM_VALIDATION_BLOCKS_COMMIT="blocksCommit";
  public static final String OSD_ELEM_VALIDATION_MESSAGE="validationMessage";
  public static final String OSD_ELEM_VALIDATION_MESSAGE_SEVERITY="severity";

  public static final String OSD_ELEM_INFORMATION="information";
  public static final String OSD_ELEM_MAPPING_INFO="mappingInfo";

  public static final String OSD_ELEM_CONSTRAINT_MESSAGE="constraintMessage";
  /**
   * Same string as OSD_ELEM_VALIDATION_MESSAGE_SEVERITY above, so either constant finds the same
   * child name.
   */
  public static final String OSD_ELEM_CONSTRAINT_MESSAGE_SEVERITY="severity";
  public static final String OSD_ELEM_CONSTRAINT_PREDICATE="constraintPredicate";
  public static final String OSD_ELEM_CONSTRAINT_PREDICATE_ERROR_MESSAGE="constraintPredicateErrorMessage";

  public static final String OSD_ELEM_CONSTRAINT_PREDICATE_VALIDATION_MESSAGE="constraintPredicateValidationMessage";

  /**
   * Both predicate constants hold the same local name, so a search with either one matches the
   * same elements.
   */
  public static final String OSD_ELEM_FUNCTION_CONDITION_PREDICATE="predicate";
  public static final String OSD_ELEM_TABLEREF_FILTER_PREDICATE="predicate";
  public static final String OSD_ELEM_TABLEREF_FILTER="filter";
  public static final String OSD_ELEM_OTHER_FACETS="otherFacets";
  public static final String OSD_ELEM_REFERENCE_DATE="referenceDate";
  public static final String OSD_ELEM_HISTORY="history";
  /**
   * Common-vocabulary attribute descriptors are built with OSD_URI. The history, service
   * confirmation and replication descriptors all use the local name disable with that same URI, so
   * all three name one and the same qualified attribute.
   */
  public static final XsAttributeLocal OSD_ATTR_HISTORY_DISABLE = new XsAttributeLocal("disable",OSD_URI);
  public static final String OSD_ELEM_FUNCTION="function";
  public static final String OSD_ELEM_COMPUTATION_RULE="computationRule";
  public static final String OSD_ELEM_VALIDATION_RULE="validationRule";
  public static final XsAttributeLocal OSD_ATTR_COMPARISON = new XsAttributeLocal("comparison",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_APPLY_LAST_MODIFICATION = new XsAttributeLocal("applyLastModification",OSD_URI);

  public static final String OSD_ELEM_TABLE="table";
  public static final String OSD_ELEM_TABLE_PRIMARY_KEYS="primaryKeys";
  public static final String OSD_ELEM_TABLE_INDEX="index";
  public static final String OSD_ELEM_TABLE_INDEX_NAME="name";
  public static final String OSD_ELEM_TABLE_INDEX_PATH="path";

  /**
   * tablePath appears again as OSD_ELEM_FACET_TABLE_REF_TABLEPATH further down, with an equal
   * value.
   */
  public static final String OSD_ELEM_TABLE_PATH="tablePath";
  public static final String OSD_ELEM_TABLE_HISTORY_PROFILE ="historyProfile";
  public static final String OSD_ELEM_TABLE_LABELSPATH="labelPaths";
  public static final String OSD_ELEM_TABLE_DISPLAY_KEY="displayKey";
  public static final String OSD_ELEM_TABLE_RECORD_FORM="recordForm";
  public static final String OSD_ELEM_EXTERNALIZED_TABLE="externalizedTable";
  public static final String OSD_ELEM_TABLE_MAY_CREATE_ROOT="mayCreateRoot";
  public static final String OSD_ELEM_TABLE_MAY_CREATE_OVERWRITING ="mayCreateOverwriting" ;
  public static final String OSD_ELEM_TABLE_MAY_CREATE_OCCULTING="mayCreateOcculting";
  public static final String OSD_ELEM_TABLE_MAY_DELETE="mayDelete";
  public static final String OSD_ELEM_TABLE_MAY_DUPLICATE="mayDuplicate";

  public static final String OSD_ELEM_ASSOCIATION="association";
  public static final String OSD_ELEM_ASSOCIATION_FILTER="xpathFilter";
  public static final String OSD_ELEM_ASSOCIATION_SCHEMA="schema";
  public static final String OSD_ELEM_ASSOCIATION_SCHEMA_PUBLICATION_NAME="publicationName";
  public static final String OSD_ELEM_ASSOCIATION_SCHEMA_MODULE="module";
  public static final String OSD_ELEM_ASSOCIATION_SCHEMA_PATH_IN_MODULE="pathInModule";
  public static final String OSD_ELEM_ASSOCIATION_SCHEMA_URI="uri";
  public static final String OSD_ELEM_ASSOCIATION_SCHEMA_FILENAME="fileName";
  public static final String OSD_ELEM_ASSOCIATION_DATASPACE="dataSpace";
  public static final String OSD_ELEM_ASSOCIATION_DATASET="dataSet";
  public static final String OSD_ELEM_ASSOCIATION_TABLEREFINVERSE="tableRefInverse";
  public static final String OSD_ELEM_ASSOCIATION_FIELDTOSOURCE="fieldToSource";
  public static final String OSD_ELEM_ASSOCIATION_FIELDTOTARGET="fieldToTarget";
  public static final String OSD_ELEM_ASSOCIATION_LINKTABLE="linkTable";
  public static final String OSD_ELEM_ASSOCIATION_LINKTABLE_TABLE="table";
  /**
   * These minOccurs and maxOccurs are element names of the common vocabulary, matched by string.
   * They are distinct from the XML Schema attribute descriptors of the same local name, which
   * carry the XML Schema URI.
   */
  public static final String OSD_ELEM_ASSOCIATION_MINOCCURS="minOccurs";
  public static final String OSD_ELEM_ASSOCIATION_MAXOCCURS="maxOccurs";
  public static final String OSD_ELEM_ASSOCIATION_CONSTRAINT="constraint";

  public static final String OSD_ELEM_SELECT="select";
  public static final String OSD_ELEM_SELECT_CONTAINER="container";
  public static final String OSD_ELEM_SELECT_MIN_OCCURS="minOccurs";
  public static final String OSD_ELEM_SELECT_MAX_OCCURS="maxOccurs";
  public static final String OSD_ELEM_SELECT_MIN_OCCURS_ERROR_MESSAGE="minOccursErrorMessage";
  public static final String OSD_ELEM_SELECT_MAX_OCCURS_ERROR_MESSAGE="maxOccursErrorMessage";
  public static final String OSD_ELEM_SELECT_MIN_OCCURS_VALIDATION_MESSAGE="minOccursValidationMessage";
  public static final String OSD_ELEM_SELECT_MAX_OCCURS_VALIDATION_MESSAGE="maxOccursValidationMessage";

  public static final String OSD_ELEM_TRANSFORM="transform";
  public static final String OSD_ELEM_TRIGGER="trigger";
  public static final String OSD_ELEM_AUTOINCR="autoIncrement";
  public static final String OSD_ELEM_AUTOINCR_START="start";
  public static final String OSD_ELEM_AUTOINCR_STEP="step";
  public static final String OSD_ELEM_SERVICE="service";

  public static final XsAttributeLocal OSD_ATTR_RESOURCE_PATH =  new XsAttributeLocal("resourcePath",OSD_URI);
  /**
   * Local descriptors for service settings, all sharing OSD_URI, so their local names alone must
   * stay distinct from other common attributes that could appear on the same element.
   */
  public static final XsAttributeLocal OSD_ATTR_ACTIVATION_PATHS =  new XsAttributeLocal("activatedForPaths",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_ACTIVATION_PATH_REGEXP =  new XsAttributeLocal("activatedForPathRegexp",OSD_URI);
  
  public static final XsAttributeLocal OSD_ATTR_DISPLAY_IN_INSTANCE =  new XsAttributeLocal("displayInInstance",OSD_URI);
  public static final String OSD_ELEM_SERVICE_CONFIRMATION="confirmation";
  public static final String OSD_ELEM_SERVICE_CONFIRMATION_LABEL="label";
  public static final XsAttributeLocal OSD_ATTR_SERVICE_CONFIRMATION_DISABLE = new XsAttributeLocal("disable",OSD_URI);
  public static final String OSD_ELEM_SERVICE_ACTIVATION="activation";
  public static final XsAttributeLocal OSD_ATTR_ORDER_IN_MENU = new XsAttributeLocal("orderInMenu",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_DISPLAY_IN_MENU = new XsAttributeLocal("displayInMenu",OSD_URI);  
  public static final String OSD_ELEM_UI_BEAN="uiBean";
  public static final String OSD_ELEM_UI_FILTER="uiFilter";
  public static final String OSD_ELEM_DEFAULTVIEW="defaultView";
  public static final String OSD_ELEM_DEFAULTVIEW_HIDDEN="hidden";
  public static final String OSD_ELEM_DEFAULTVIEW_HIDDEN_IN_SEARCH="hiddenInSearch";
  public static final String OSD_ELEM_DEFAULTVIEW_DISPLAYOFGROUPS="displayOfGroups";
  public static final String OSD_ELEM_DEFAULTVIEW_DEFAULTVIEWFORGROUPS="defaultViewForGroups";
  public static final String OSD_ELEM_DEFAULTVIEW_MAINTABLABEL="mainTabLabel";
  public static final String OSD_ELEM_DEFAULTVIEW_DISPLAYMODE="displayMode";
  public static final String OSD_ELEM_DEFAULTVIEW_DISPLAYMODE_TAB_ORDER="tabOrder";
  public static final String OSD_ELEM_DEFAULTVIEW_HIDDEN_IN_XMLEXPORT="hiddenInXMLExport";
  public static final String OSD_ELEM_DEFAULTVIEW_HIDDEN_IN_DATASERVICES="hiddenInDataServices";
  public static final String OSD_ELEM_DEFAULTVIEW_TABULARVIEW="tabularView";
  public static final String OSD_ELEM_DEFAULTVIEW_TABULARVIEW_COLUMN="column";
  public static final String OSD_ELEM_DEFAULTVIEW_TABULARVIEW_CRITERIA="viewCriteria";
  public static final String OSD_ELEM_DEFAULTVIEW_TABULARVIEW_CRITERIA_FILTEREXPRESSION="filterExpression";
  public static final String OSD_ELEM_DEFAULTVIEW_TABULARVIEW_SORT="sort";
  public static final String OSD_ELEM_DEFAULTVIEW_TABULARVIEW_SORT_PATH="nodePath";
  public static final String OSD_ELEM_DEFAULTVIEW_TABULARVIEW_SORT_ASCENDANT="isAscending";
  public static final String OSD_ELEM_DEFAULTVIEW_TABULARVIEW_FIXEDCOLUMN="fixedColumns";
  public static final String OSD_ELEM_DEFAULTVIEW_TABULARVIEW_USING_DATAMODEL_ORDERING="usingDataModelOrdering";

  public static final String OSD_ELEM_DEFAULTVIEW_WIDGET="widget";
  public static final String OSD_ELEM_DEFAULTVIEW_WIDGET_PAGESIZE="pageSize";

  public static final String OSD_ELEM_DEFAULTVIEW_WIDGET_VIEW_FOR_ADVANCED_SELECTION="viewForAdvancedSelection";

  public static final String OSD_ELEM_AJAX_COMPONENT="ajaxComponent";
  /**
   * Local name type under the common URI, so it does not collide with XSD_ATTR_TYPE, which has the
   * same local name under the XML Schema URI. OSD_ATTR_NOMENCLATURE_ITEM_TYPE has the same name
   * and URI, but is declared as a global descriptor.
   */
  public static final XsAttributeLocal OSD_ATTR_AJAX_TYPE = new XsAttributeLocal("type",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_RELATIVE_PATH = new XsAttributeLocal("relativePath",OSD_URI);
  public static final String OSD_ELEM_FACET_GENERIC="constraint";
  public static final String OSD_ELEM_FACET_PATTERN_EMAIL="patternEmail";
  public static final String OSD_ELEM_FACET_EXCLUDE_VALUE="excludeValue";
  public static final String OSD_ELEM_FACET_EXCLUDE_SEGMENT="excludeSegment";
  public static final String OSD_ELEM_FACET_AGE_MIN="ageMin";
  public static final String OSD_ELEM_FACET_AGE_MAX="ageMax";
  public static final String OSD_ELEM_FACET_DELAY_MAX="delayMax";
  public static final String OSD_ELEM_FACET_DELAY_MAX_DATE="delayMaxDate";
  public static final String OSD_ELEM_FACET_DELAY_MIN="delayMin";
  public static final String OSD_ELEM_FACET_DELAY_MIN_DATE="delayMinDate";
  public static final String OSD_ELEM_FACET_ENUM="enumeration";
  public static final String OSD_ELEM_FACET_NOMENCLATURE="nomenclature";
  /**
   * This value is capitalised, unlike the facet names around it, so it is matched only with that
   * exact case.
   */
  public static final String OSD_ELEM_FACET_ORESOURCE="FacetOResource";
  public static final String OSD_ELEM_FACET_ENUMERATION_GENERIC="constraintEnumeration";
  public static final String OSD_ELEM_FACET_NOMENCLATURE_GENERIC="constraintNomenclature";
  public static final String OSD_ELEM_FACET_TABLE_REF="tableRef";
  public static final String OSD_ELEM_FACET_TABLE_REF_TABLEPATH="tablePath";
  public static final String OSD_ELEM_FACET_TABLE_REF_CONTAINER="container";
  public static final String OSD_ELEM_FACET_TABLE_REF_BRANCH="branch";
  public static final String OSD_ELEM_FACET_TABLE_REF_FILTER="filter";
  public static final String OSD_ELEM_FACET_TABLE_REF_DISPLAY="display";
  public static final String OSD_ELEM_FACET_TABLE_REF_DISPLAY_PATTERN="pattern";
  /**
   * From here on, the descriptors mix XsAttributeGlobal and XsAttributeLocal. Each constant's
   * class is fixed by its declaration, so switching a constant to the other class changes its
   * static type for every caller.
   */
  public static final XsAttributeGlobal OSD_ATTR_FACET_INDEX = new XsAttributeGlobal("index",OSD_URI);
  public static final XsAttributeGlobal OSD_ATTR_FILTER = new XsAttributeGlobal("filter",OSD_URI);
  public static final XsAttributeGlobal OSD_ATTR_NOMENCLATURE_ITEM_TYPE = new XsAttributeGlobal("type",OSD_URI);
  public static final XsAttributeGlobal OSD_ATTR_NOMENCLATURE_ITEM_LABEL = new XsAttributeGlobal("label",OSD_URI);
  public static final XsAttributeGlobal OSD_ATTR_NOMENCLATURE_TITLE_LEVEL = new XsAttributeGlobal("level",OSD_URI);
  public static final XsAttributeGlobal OSD_ATTR_CLASS = new XsAttributeGlobal("class",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_PATH = new XsAttributeLocal("path",OSD_URI);
  public static final String OSD_ELEM_INHERITANCE = "inheritance";
  public static final String OSD_ELEM_INHERITANCE_SOURCE_RECORD = "sourceRecord";
  public static final String OSD_ELEM_INHERITANCE_SOURCE_NODE = "sourceNode";
  public static final String OSD_ELEM_DATASET_INHERITANCE = "dataSetInheritance";
  public static final String OSD_ELEM_RELATIONAL_MODE="relationalMode";
  public static final String OSD_ELEM_RELATIONAL_MODE_DATASPACE="dataSpace";
  public static final String OSD_ELEM_RELATIONAL_MODE_DATASET="dataSet";
  public static final String OSD_ELEM_RELATIONAL_MODE_TABLESPREFIX="tablesPrefix";
  public static final String OSD_ELEM_REPLICATION = "replication";
  public static final String OSD_ELEM_REPLICATION_NAME = "name";
  public static final String OSD_ELEM_REPLICATION_DATASPACE = "dataSpace";
  public static final String OSD_ELEM_REPLICATION_DATASET = "dataSet";
  public static final String OSD_ELEM_REPLICATION_REFRESH = "refresh";
  public static final String OSD_ELEM_REPLICATION_TABLE = "table";
  public static final String OSD_ELEM_REPLICATION_TABLE_PATH = "path";
  public static final String OSD_ELEM_REPLICATION_TABLE_NAMEINDATABASE = "nameInDatabase";
  public static final XsAttributeLocal OSD_ATTR_REPLICATION_DISABLE = new XsAttributeLocal("disable",OSD_URI);

  public static final XsAttributeGlobal OSD_ATTR_DISPLAY = new XsAttributeGlobal("display",OSD_URI);
  /**
   * Six local bound attributes, one for each date or time unit from year down to second, all under
   * the common URI.
   */
  public static final XsAttributeLocal OSD_ATTR_YEAR_BOUND = new XsAttributeLocal("yearBound",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_MONTH_BOUND = new XsAttributeLocal("monthBound",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_DAY_BOUND = new XsAttributeLocal("dayBound",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_HOUR_BOUND = new XsAttributeLocal("hourBound",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_MINUTE_BOUND = new XsAttributeLocal("minuteBound",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_SECOND_BOUND = new XsAttributeLocal("secondBound",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_MIN_VALUE = new XsAttributeLocal("minValue",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_MAX_VALUE = new XsAttributeLocal("maxValue",OSD_URI);
  /**
   * Global descriptors in the common namespace, kept apart from the local ones by their declared
   * class rather than by their URI.
   */
  public static final XsAttributeGlobal OSD_ATTR_VALUE_ACCESS = new XsAttributeGlobal("access",OSD_URI);
  public static final XsAttributeGlobal OSD_ATTR_PERSISTENT = new XsAttributeGlobal("persistent",OSD_URI);
  public static final XsAttributeGlobal OSD_ATTR_CATEGORY = new XsAttributeGlobal("category",OSD_URI);
  public static final XsAttributeGlobal OSD_ATTR_CHECK_NULL_INPUT = new XsAttributeGlobal("checkNullInput",OSD_URI);
  public static final XsAttributeGlobal OSD_ATTR_DISTINGUISH_NULL_FROM_EMPTY_STRING = new XsAttributeGlobal("distinguishNullFromEmptyString",OSD_URI);

  public static final XsAttributeLocal OSD_ATTR_MODULE_NAME = new XsAttributeLocal("moduleName",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_RESOURCE_TYPE = new XsAttributeLocal("resourceType",OSD_URI);

  public static final String OSD_ELEM_DOCUMENTATION_LINK="link";

  /**
   * Element names of the format vocabulary; the attribute descriptors further down use FMT_URI,
   * not OSD_URI. Some values start with a capital letter, such as FormattingPolicy and
   * OutputBigDecimalConverter, and must be matched in that case.
   */
  public static final String FMT_ELEM_FORMATTING_POLICY="FormattingPolicy";
  public static final String FMT_ELEM_INPUT_STRING_CONVERTER="inputString";
  public static final String FMT_ELEM_PATTERN_SUBSTITUTION="patternSubstitution";
  public static final String FMT_ELEM_TO_LOWER_CASE="toLowerCase";
  public static final String FMT_ELEM_TO_UPPER_CASE="toUpperCase";
  public static final String FMT_ELEM_TO_PROPER_CASE="toProperCase";

  public static final String FMT_ELEM_WHITE_SPACE_COLLAPSE="whiteSpaceCollapse";
  public static final String FMT_ELEM_REPLACE_WHITE_SPACE="replaceWhiteSpace";
  public static final String FMT_ELEM_LIST_SEPARATOR="listSeparator";
  public static final String FMT_ELEM_OUTPUT_OBJECT_CONVERTER="outputObject";
  public static final String FMT_ELEM_OUTPUT_STRING_FIRST_LETTER_UPPER_CASE_CONVERTER="stringConverterFirstLetterToUpperCase";
  public static final String FMT_ELEM_OUTPUT_STRING_UPPER_CASE_CONVERTER="stringConverterUpperCase";
  public static final String FMT_ELEM_OUTPUT_STRING_PATTERN_SUBSTITUTION_CONVERTER="stringConverterPatternSubstitution";
  public static final String FMT_ELEM_OUTPUT_STRING_LOWER_CASE_CONVERTER="stringConverterLowerCase";
  public static final String FMT_ELEM_OUTPUT_STRING_PROPER_CASE_CONVERTER="stringConverterProperCase";
  public static final String FMT_ELEM_OUTPUT_BIGDECIMAL_CONVERTER="OutputBigDecimalConverter";

  public static final XsAttributeLocal FMT_ATTR_ROUNDING_MODE=new XsAttributeLocal("roundingMode",FMT_URI);
  public static final XsAttributeLocal FMT_ATTR_FRACTION_DIGITS=new XsAttributeLocal("fractionDigits",FMT_URI);
  public static final XsAttributeLocal FMT_ATTR_LOCALE=new XsAttributeLocal("locale",FMT_URI);
  public static final XsAttributeLocal FMT_ATTR_PATTERN=new XsAttributeLocal("pattern",FMT_URI) ;
  public static final XsAttributeLocal FMT_ATTR_IS_DEFAULT=new XsAttributeLocal("isDefault",FMT_URI);
  public static final XsAttributeLocal FMT_ATTR_TRUE_STRING=new XsAttributeLocal("trueString",FMT_URI);
  public static final XsAttributeLocal FMT_ATTR_FALSE_STRING=new XsAttributeLocal("falseString",FMT_URI);

  /**
   * BINDING_NAMESPACE_PREFIX is a whole declaration attribute name, xmlns: followed by the binding
   * prefix. This differs from OSD_PREFIX and its siblings, which are a prefix plus a colon. It
   * also repeats the xmlns: literal instead of reusing XMLNS_PREFIX.
   */
  public static final String BINDING_NAMESPACE="ebxbnd";
  public static final String BINDING_NAMESPACE_PREFIX="xmlns:" + BINDING_NAMESPACE;

	/**
	 * The dollar sign is a legal character in Java identifiers. The value is
	 * DefaultNamespacePrefix followed by binding_1.0, and every BND_ATTR_ descriptor below uses
	 * it, so the binding attributes sit in their own namespace rather than the common one.
	 */
	public static final String BINDING_URI_1$0=DefaultNamespacePrefix+"binding_1.0";
  public static final String BND_ELEM = "binding";
  public static final XsAttributeLocal BND_ATTR_TARGET_DIR = new XsAttributeLocal("targetDirectory",BINDING_URI_1$0);
  public static final String BND_ELEM_JAVA_PATH_CONSTANTS="javaPathConstants";
  public static final XsAttributeLocal BND_ATTR_TYPE_NAME = new XsAttributeLocal("typeName",BINDING_URI_1$0);
  public static final String BND_ELEM_NODES="nodes";
  public static final XsAttributeLocal BND_ATTR_ROOT=new XsAttributeLocal("root",BINDING_URI_1$0);
  public static final XsAttributeLocal BND_ATTR_PREFIX=new XsAttributeLocal("prefix",BINDING_URI_1$0);
  public static final XsAttributeLocal BND_ATTR_PATHS_RELATIVE_TO_ROOT=new XsAttributeLocal("relativeToRoot",BINDING_URI_1$0);
  /**
   * Despite the VLD_ prefix on its name, the next descriptor is built with OSD_URI, as is the
   * auto-increment table-check descriptor after it.
   */
  public static final String OSD_ELEM_VALIDATION="validation";
  public static final XsAttributeLocal VLD_ATTR_DISABLE_MIN_OCCURS_CHECK=new XsAttributeLocal("disableMinOccursCheck",OSD_URI);
  public static final XsAttributeLocal OSD_ATTR_AUTOINCR_DISABLE_TABLE_CHECK=new XsAttributeLocal("disableMaxTableCheck",OSD_URI);
  public static final String OSD_ELEM_EXTENSIONS="extensions";
  public static final XsAttributeLocal OSD_ATTR_UDA_CATALOG_PATH=new XsAttributeLocal("UDACatalogPath",OSD_URI);
  /**
   * UUID is the bare local name, and OSD_ATTR_UUID is the same name as a descriptor in the common
   * namespace. The two are declared independently, so renaming one does not rename the other.
   */
  public static final String UUID = "uuid";
  public static final XsAttributeLocal OSD_ATTR_UUID=new XsAttributeLocal("uuid",OSD_URI);

  /**
   * Local name only, with no namespace attached, like every element constant here. Callers supply
   * the namespace to search in.
   */
  public static final String OSD_ELEM_RESOURCE_BUNDLE="resourceBundle";
}
