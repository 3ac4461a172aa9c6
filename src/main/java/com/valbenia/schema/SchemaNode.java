package com.valbenia.schema;

import com.daldador.adaptation.InvalidPrimaryKeyException;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.info.SchemaFacetBoundaryMaxExclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMaxInclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMinExclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMinInclusive;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetExcludeSegment;
import com.valbenia.schema.info.SchemaFacetExcludeValue;
import com.valbenia.schema.info.SchemaFacetFractionDigits;
import com.valbenia.schema.info.SchemaFacetLength;
import com.valbenia.schema.info.SchemaFacetMaxLength;
import com.valbenia.schema.info.SchemaFacetMinLength;
import com.valbenia.schema.info.SchemaFacetOResource;
import com.valbenia.schema.info.SchemaFacetPattern;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.info.SchemaFacetTotalDigits;
import com.valbenia.schema.info.SchemaInheritanceProperties;
import com.valbenia.schema.info.SchemaNodeInformation;
import com.valbenia.schema.info.SelectionLink;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The main method for navigating the tree structure representing the data model of a table is the <tt>getNode</tt> method.
 * This method allows you to retrieve the node at the root of the subtree corresponding to a particular path, provided this path has the right syntax.
 * Once a node has been retrieved, a few methods, such as <tt>getXsTypeName</tt> or <tt>getMinOccurs</tt>, allow you to obtain more details about the node.
 * 
 * 
 */
public interface SchemaNode
{
    /**
     * Returns an int representing the minimum number of occurrences of the main element in the node.
     * It can be 0, which means that the node does not need to be filled out (though it can be present).
     * 
     * @return The number of occurrences as an int.
     */
    public int getMinOccurs();
  
    /**
     * Returns an int representing the maximum number of occurrences of the main element in the node.
     * It can be -1, which means that there is no limit to the number of occurrences.
     * If the node is not complex, this value is always 1.
     * 
     * @return The number of occurrences as an int.
     */
    public int getMaxOccurs();

    /**
     * Returns the {@link com.valbenia.schema.Path Path} of the schema node in the adaptation. If it is inherited, the path is specific to the adaptation.
     * 
     * @see #getPathInSchema()
     */
    public Path getPathInAdaptation();

    /**
     * Returns a simplified path called a {@link com.valbenia.schema.Path Path} of the schema node as defined in the data model.
     * 
     * @see #getPathInAdaptation()
     */
    public Path getPathInSchema();

    /**
     * Indicates if the node is a complex node.
     * 
     * @return <tt>true</tt> if the node is a complex node.
     */
    public boolean isComplex();

    /**
     * Compares two node values.
     * <p>
     * For complex nodes, this method returns <tt>true</tt> if the values are identical.
     * 
     * @param newValue The new value.
     * @param oldValue The existing value.
     * @return <tt>true</tt> if the values are identical, or <tt>false</tt> otherwise.
     */
    public boolean isValueEqual(
        Object newValue,
        Object oldValue);

    /**
     * Compares two node values.
     * 
     * @param newValue The new value.
     * @param oldValue The existing value.
     * @return <tt>true</tt> if the new value is less than or equal to the old value, or <tt>false</tt> otherwise.
     */
    public boolean isValueLessOrEqualTo(
        Object newValue,
        Object oldValue);

    /**
     * Compares two node values.
     * 
     * @param newValue The new value.
     * @param oldValue The old value.
     * @return <tt>true</tt> if the new value is less than but not equal to the old value, or <tt>false</tt> otherwise.
     */
    public boolean isValueStrictlyLessThan(
        Object newValue,
        Object oldValue);

    /**
     * Indicates if the node is a leaf.
     * <p>
     * For example, a node with the <tt>xs:string</tt> type is a leaf, while a node of the <tt>xs:complexType</tt> type is not.
     * 
     * @return <tt>true</tt> if the node is a leaf.
     */
    public boolean isTerminalValue();

    /**
     * Indicates if the node is a leaf node or if it is the descendant of one (or more) leaf node(s).
     * 
     * @return <tt>true</tt> if the node is a descendant node of a leaf.
     */
    public boolean isTerminalValueDescendant();

    /**
     * Indicates if the node is a leaf whose value is computed.
     * 
     * @return <tt>true</tt> if the node value is computed.
     */
    public boolean isTerminalValueComputed();

    /**
     * Indicates if the node value is automatically incremented.
     * 
     * @return <tt>true</tt> if the node value is automatically incremented.
     */
    public boolean isAutoIncrement();

    /**
     * Indicates if the node is a selection node.
     */
    public boolean isSelectNode();

    /**
     * Allows you to obtain information about the selection link for a node.
     * 
     * @return The information about the selection link.
     */
    public SelectionLink getSelectionLink();

    /**
     * Indicates if the node is an association node.
     * 
     * @return <tt>true</tt> if the node is an association node.
     */
    public boolean isAssociationNode();

    /**
     * Returns the association link of the node.
     * 
     * @return The association node link.
     */
    public AssociationLink getAssociationLink();

    /**
     * Returns the table node this node belongs to.
     * 
     * @see #getTableOccurrenceRootNode
     */
    public SchemaNode getTableNode();

    /**
     * Indicates if the node corresponds to a subtree enabling the description of a table.
     * 
     * @return <tt>true</tt> if the node corresponds to a table.
     */
    public boolean isTableNode();

    /**
     * Returns an array containing the subtrees of the primary key of a table.
     * 
     * @return An array containing one or more subtrees of the key.
     */
    public SchemaNode[] getTablePrimaryKeyNodes();

    /**
     * Returns an array containing the values of the different parts of the specified primary key.
     * 
     * @param pk The string representing the primary key.
     * @return An array containing the objects representing each part of the primary key.
     * @throws com.daldador.adaptation.InvalidPrimaryKeyException If the primary key is not valid.
     * @throws IllegalArgumentException If the argument is not valid.
     */
    public Object[] getTablePrimaryKeyValues(String pk) throws InvalidPrimaryKeyException, IllegalArgumentException;

    /**
     * Returns an array containing the values of the different parts of the specified primary key.
     * 
     * @param pk The object representing the primary key
     * @return An array containing the objects representing each parts of the primary key.
     * @throws com.daldador.adaptation.InvalidPrimaryKeyException If the primary key is not valid.
     * @throws IllegalArgumentException If the argument is not valid.
     */
    public Object[] getTablePrimaryKeyValues(PrimaryKey pk) throws InvalidPrimaryKeyException, IllegalArgumentException;

    /**
     * Returns the root node of the table occurrence.
     * 
     * @return The root node of the table occurrence.
     * @see #getTableNode
     */
    public SchemaNode getTableOccurrenceRootNode();

    /**
     * Indicates if the node corresponds to a subtree of a table occurrence.
     * 
     * @return <tt>true</tt> if the node corresponds to the table occurrence.
     */
    public boolean isTableOccurrenceNode();

    /**
     * Indicates if history is disabled on this node.
     * 
     * @return <tt>true</tt> if history is disabled on this node.
     */
    public boolean isHistoryDisabled();

    /**
     * Returns the access permission specified for the current node.
     * 
     * @return The object that represents the access permission.
     */
    public AccessPermission getAccessMode();

    /**
     * Returns the specified category of the node.
     * 
     * @return A user category.
     */
    public String getCategory();

    /**
     * Returns the default value specified for the node.
     * 
     * @return The object containing the default value.
     */
    public Object getDefaultValue();

    /**
     * Returns the user label of the node.
     * 
     * @param language The language for the user label.
     * @return The node label in the corresponding language.
     */
    public String getLabel(
        Locale language);

    /**
     * Returns the description of the node.
     * 
     * @param language The language for the description.
     * @return The node description in the corresponding language.
     */
    public String getDescription(
        Locale language);

    /**
     * Returns the label of the node for the given session.
     * 
     * @param session The session of the user
     * @return The label of schema node
     */
    public String getLabel(
        Session session);
    
    /**
     * Returns the description of the node for the given session.
     * 
     * @param session The session of the user
     * @return The description of schema node
     */
    public String getDescription(
        Session session);  

    /**
     * Returns the object representing the mandatory fields message.
     * 
     * @return The user message for mandatory fields
     */
    public UserMessage getMandatoryUserMessage();  

    /**
     * Retrieves a node below the current node.
     * <p>
     * This method returns the node that corresponds to a path: the root of a subtree beneath the current node.
     * 
     * @param relativePath path relative to the current node.
     * @return The subtree node corresponding to the path relative to the current node.
     */
    public SchemaNode getNode(
        Path relativePath);

    /**
     * Retrieves a node below the current node.
     * <p>
     * This method returns the node that corresponds to a path: the root of a subtree beneath the current node.
     * 
     * @param relativePath The relative path of the node to return.
     * @param getTableOccurrence If <tt>false</tt>, forces returning the table node.
     * @param noMetaData If <tt>true</tt>, the path contains only component names without access points for attributes.
     * @return The subtree node corresponding to the path relative to the current node.
     * @throws PathAccessException If the specified path is incorrect.
     */
    public SchemaNode getNode(
        Path relativePath,
        boolean getTableOccurrence,
        boolean noMetaData) throws PathAccessException;

    /**
     * Returns an array composed of the direct child nodes of the current node.
     * 
     * @return an array composed of child nodes.
     */
    public SchemaNode[] getNodeChildren();

    /**
     * Returns the location of the schema this node belongs to.
     * 
     * @return The schema location.
     */
    public SchemaLocation getSchemaLocation();

    /**
     * Returns the default locale of the schema in which the node is defined.
     * 
     * @return The default locale of the schema.
     */
    public Locale getSchemaDefaultLocale();

    /**
     * Returns the list of locales declared in the schema.
     * 
     * @return The list of locales declared in the schema.
     */
    public List getSchemaLocales();

    /**
     * Returns the reference of the type to which the node complies.
     * 
     * @return The reference to the type to which the node complies.
     */
    public SchemaTypeName getXsTypeName();

    /**
     * Returns a string representing the content of an occurrence, according to the type to which the node complies.
     * 
     * @param value An object representing the content of an occurrence to display.
     * @param asJavaValue Whether the value is to be displayed as a Java value.
     * @param fmt The value context.
     * @param locale A <tt>Java</tt> locale.
     * @return The string that represents the content of the occurrence.
     */
    public String displayOccurrence(
        Object value,
        boolean asJavaValue,
        ValueContext fmt,
        Locale locale);

    /**
     * Returns the string representation of an occurrence value according to its type in the schema type system.
     * 
     * @param value An object representing the value of the occurrence to format.
     * @return The string representation of the occurrence, expressed according to the specified type.
     */
    public String formatToXsString(
        Object value);

    /**
     * Parses the string that corresponds to an occurrence content.
     * 
     * @param representation The string representation of the value.
     * @return An object encapsulating the value of an occurrence that complies with its type.
     * @throws com.daldador.base.text.ConversionException If the content of the string is not valid.
     */
    public Object parseXsString(
        String representation) throws ConversionException;

    /**
     * Returns the <tt>Java</tt> class intended to contain the occurrences of the current node.
     * 
     * @return The <tt>Java</tt> class of the occurrences of this node.
     */
    public Class getOccurrencesJavaClass();

    /**
     * Returns the Java bean class of the node.
     * 
     * @return The class corresponding to the value of the implementation field for the node, if it is set.
     */
    public Class getJavaBeanClass();

    /**
     * Creates a new occurrence using the node schema type.
     * 
     * @return A new occurrence that conforms to the type to which the node complies.
     */
    public Object createNewOccurrence();

    /**
     * Reads the value of this node from the given instance.
     */
    public Object executeRead(
        Object instance);

    /**
     * Writes the given value of this node into the given instance.
     */
    public void executeWrite(
        Object instance,
        Object value);

    /**
     * Returns an iterator over the facets of the node.
     * 
     * @return All of the node facets.
     */
    public Iterator getFacets();

    /**
     * Returns the exact length of the associated value.
     * 
     * @return The exact length of the associated value.
     */
    public SchemaFacetLength getFacetLength();

    /**
     * Returns the maximum length of the associated value.
     * 
     * @return The maximum length of the associated value.
     */
    public SchemaFacetMaxLength getFacetMaxLength();

    /**
     * Returns the minimum length of the associated value.
     * 
     * @return The minimum length of the associated value.
     */
    public SchemaFacetMinLength getFacetMinLength();

    /**
     * Returns an exclusive maximum value.
     * 
     * @return The exclusive maximum value.
     */
    public SchemaFacetBoundaryMaxExclusive getFacetMaxBoundaryExclusive();

    /**
     * Returns an inclusive maximum value.
     * 
     * @return The inclusive maximum value.
     */
    public SchemaFacetBoundaryMaxInclusive getFacetMaxBoundaryInclusive();

    /**
     * Returns an exclusive minimum value.
     * 
     * @return The exclusive minimum value.
     */
    public SchemaFacetBoundaryMinExclusive getFacetMinBoundaryExclusive();

    /**
     * Returns an inclusive minimum value.
     * 
     * @return The inclusive minimum value.
     */
    public SchemaFacetBoundaryMinInclusive getFacetMinBoundaryInclusive();

    /**
     * Returns the pattern associated with the facet.
     * 
     * @return The object representing the facet.
     */
    public SchemaFacetPattern getFacetPattern();

    /**
     * Returns the total number of digits associated with the facet.
     * 
     * @return The object representing the facet.
     */
    public SchemaFacetTotalDigits getFacetTotalDigits();

    /**
     * Returns the value excluded from the value set of the leaf.
     * 
     * @return The object representing the facet.
     */
    public SchemaFacetExcludeValue getFacetExcludeValue();

    /**
     * Returns the excluded segment facet.
     * 
     * @return The object representing the facet.
     */
    public SchemaFacetExcludeSegment getFacetExcludeSegment();

    /**
     * Returns the number of fraction digits defined in a schema node.
     * 
     * @return A SchemaFacetFractionDigits object.
     */
    public SchemaFacetFractionDigits getFacetFractionDigits();

    /**
     * Returns the table reference facet of a schema node.
     * 
     * @return A SchemaFacetTableRef object.
     */
    public SchemaFacetTableRef getFacetOnTableReference();

    /**
     * Returns the resource facet of a schema node.
     * 
     * @return The resource facet.
     */
    public SchemaFacetOResource getFacetOResource();

    /**
     * Returns the enumeration facet.
     * 
     * @return The enumeration facet.
     */
    public SchemaFacetEnumeration getFacetEnumeration();

    /**
     * Constructs the list of possible values of an enumeration.
     * 
     * @param fmt The value context.
     * @return The list of possible values of an enumeration.
     * @see #getEnumerationNomenclature(ValueContext)
     */
    public List getEnumerationList(ValueContext fmt);

    /**
     * Returns the nomenclature of an enumeration.
     * 
     * @param fmt The value context.
     * @return The nomenclature associated with the enumeration values.
     */
    public Nomenclature getEnumerationNomenclature(ValueContext fmt);

    /**
     * Indicates if the node value is generated by a function.
     * 
     * @return <tt>true</tt> if the node value is generated by a function.
     */
    public boolean isValueFunction();

    /**
     * Returns the {@link com.valbenia.schema.info.SchemaNodeInformation SchemaNodeInformation} object associated with the node.
     * 
     * @return A {@link com.valbenia.schema.info.SchemaNodeInformation SchemaNodeInformation} object.
     */
    public SchemaNodeInformation getInformation();

    /**
     * Returns an object that describes the inheritance properties declared on the node.
     * 
     * @return The <tt>inheritance properties</tt> object.
     */
    public SchemaInheritanceProperties getInheritanceProperties();

}
