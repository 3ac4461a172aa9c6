/*
 * Models a data-model type as a row of the metamodel's node table, with plain getters and setters
 * mapped to _Root_Node fields through the adapter. Most derived queries check this type's own
 * value first and then recurse along getBaseType. getBaseType resolves an external type by name
 * through the data model, or an internal row by parsing the stored base type ID as a primary key.
 * Children and referencing elements come from queries on the node-ref table filtered by this
 * type's UUID. When DmpEntity.stopAfterFirst is set, the list builders stop after their first
 * item.
 */
package com.valbenia.dma.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.text.UserMessage;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.HistoryBean;
import com.valbenia.dma.beans.ReplicationPropertiesBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.utils.Constants;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * isType returns true, and isReplicatedTable, isUnderTable, isInMappedTable and isList return
 * false for every instance. Table status comes only from the table properties.
 */
public final class DmpType extends DmpEntity
implements DataModelType
{
	// CONSTRUCTOR
	
	protected DmpType(Path path)
	{
		super(path);
	}
	
	
	@Override
	public String getUUID()
	{
		return mdpAdapter().getString(
			MetaModel_All._Root_Node._Uuid);
	}

	/**
	 * The identifier of a type is its UUID, so getId and getUUID return the same string.
	 */
	public String getId()
	{
		return getUUID();
	}

	public URI getNamespace()
	{
		return (URI)mdpAdapter().get(MetaModel_All._Root_Node._TypeNamespace);
	}

	public String getTypeName()
	{
		return mdpAdapter().getString(
			MetaModel_All._Root_Node._TypeName);
	}

	public String getBaseTypeID()
	{
		return mdpAdapter().getString(
			MetaModel_All._Root_Node._BaseType);
	}

	public String getExternalBaseType()
	{
		return mdpAdapter().getString(
			MetaModel_All._Root_Node._ExternalBaseType);
	}

	/**
	 * Looks this record up again by primary key in its own table and evaluates the selector of the
	 * _LinkToNodeRef node against it. Each matching row is wrapped as an element, and the result
	 * is closed in the finally block even if wrapping throws.
	 */
	public List getLinkedElement()
	{
		// The static flag is read once, so the whole loop sees one value even if the flag changes
		// during the call.
		boolean stopAfterFirst = DmpEntity.stopAfterFirst;
		List result = new ArrayList();
		TNode node = (TNode)mdpAdapter().getTable().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._LinkToNodeRef);
		PrimaryKey primaryKey = mdpAdapter().getPrimaryKey();
		RequestResult requestResult = node.getSelector().getSelectionResult(mdpAdapter().getTable().lookupAdaptationByPrimaryKey(primaryKey));
		try {
			Adaptation adaptation;
			while ((adaptation = requestResult.nextAdaptation()) != null)
			{
				DataModelElement eltRef = DmpFactory.newElementForRead(adaptation);
				result.add(eltRef);
				if (stopAfterFirst)
					break;
			}
		}
		finally {
			requestResult.close();
		}
		return result;
	}
	

	public void setUUID(String pUUID)
	{
		mdpAdapter().setValue(pUUID, MetaModel_All._Root_Node._Uuid);
	}

	public void setNamespace(URI pNamespace)
	{
		mdpAdapter().setValue(pNamespace, MetaModel_All._Root_Node._TypeNamespace);
	}

	public void setTypeName(String pTypeName)
	{
		mdpAdapter().setValue(pTypeName, MetaModel_All._Root_Node._TypeName);
	}

	/**
	 * Stores only the name without its prefix; the namespace field is left as it was and must be
	 * set with setNamespace.
	 */
	public void setTypeName(SchemaTypeName schemaTypeName)
	{
		mdpAdapter().setValue(schemaTypeName.getNameWithoutPrefix(), MetaModel_All._Root_Node._TypeName);
	}

	public void setBaseTypeID(String pTypeID)
	{
		mdpAdapter().setValue(pTypeID, MetaModel_All._Root_Node._BaseType);
	}

	public void setExternalBaseType(String pExternalType)
	{
		mdpAdapter().setValue(pExternalType, MetaModel_All._Root_Node._ExternalBaseType);
	}

	@Override
	public boolean isType()
	{
		return true;
	}

	@Override
	public boolean isTable()
	{
		// A type counts as a table exactly when it has table properties.
		return getTableProperties() != null;
	}

	@Override
	public boolean isReplicatedTable()
	{
		return false;
	}

	@Override
	public boolean isHistorizedTable()
	{
		TableBean beanTable = getTableProperties();
		if (beanTable == null)
			return false;
		// A table is historized only when its table properties name a non-empty history profile.
		return StringUtils.isNotEmpty(beanTable.getHistoryProfile());
	}

	/**
	 * Returns node-ref rows whose container is this type's UUID, ordered by _Order and then by
	 * _ElementName for ties, each wrapped as an element for reading.
	 */
	public List getChildren()
	{
		boolean stopAfterFirst = DmpEntity.stopAfterFirst;
		List children = new ArrayList();
		RequestResult requestResult = getSortedNodeRefChildren();
		try {
			Adaptation recChild;
			while ((recChild = requestResult.nextAdaptation()) != null)
			{
				DataModelElement child = DmpFactory.newElementForRead(recChild);
				children.add(child);
				if (stopAfterFirst)
					break;
			}
		}
		finally {
			requestResult.close();			
		}
		return children;
	}

	/**
	 * Depth-first search through the children. A non-simple child with a type matches if that type
	 * is the same as theType or, recursively, contains it. A null theType or an empty child list
	 * returns false.
	 */
	public boolean hasChilrenOfType(DataModelType theType)
	{
		boolean stopAfterFirst = DmpEntity.stopAfterFirst;
		if (theType == null)
			return false;
		
		List list = getChildren();
		if (list.isEmpty())
			return false;

		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			DataModelElement eltRef = (DataModelElement)iter.next();

			if ((eltRef.isSimple() == false) || stopAfterFirst)
			{
				DataModelType type = eltRef.getType();
				if ((type != null) || stopAfterFirst)
				{
					if (type.isSameType(theType))
						return true;

					if (type.hasChilrenOfType(theType))
						return true;

					if (stopAfterFirst)
						break;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true on a non-empty length or maxLength facet value here; otherwise asks the base
	 * type chain. For example, a type with no facets whose base has maxLength 40 returns true.
	 */
	public boolean hasStringLengthRestrictions()
	{
		FacetBean facetLength = getFacetXsLength();
		if ((facetLength != null) && !StringUtils.isEmpty(facetLength.getValue()))
			return true;

		FacetBean facetMaxLength = getFacetXsMaxLength();
		if ((facetMaxLength != null) && !StringUtils.isEmpty(facetMaxLength.getValue()))
			return true;

		DataModelType baseType = getBaseType();
		if (baseType != null)
			return baseType.hasStringLengthRestrictions();

		return false;
	}

	/**
	 * The type's own facet decides alone when it is present, even if a base type also has one.
	 * Only without it is the base chain asked, and a chain with no such facet counts as valid. The
	 * next three methods follow the same pattern.
	 */
	public final boolean isFacetLengthValidForMappedTables()
	{
		FacetBean facetLength = getFacetXsLength();
		if (facetLength != null)
			return facetLength.isValidStructuralConstraintsForMappedTables();
		
		DataModelType baseType = getBaseType();
		if (baseType != null)
			return baseType.isFacetLengthValidForMappedTables();

		return true;
	}

	public final boolean isFacetMaxLengthValidForMappedTables()
	{
		FacetBean facetMaxLength = getFacetXsMaxLength();
		if (facetMaxLength != null)
			return facetMaxLength.isValidStructuralConstraintsForMappedTables();
		
		DataModelType baseType = getBaseType();
		if (baseType != null)
			return baseType.isFacetMaxLengthValidForMappedTables();

		return true;
	}

	public final boolean isFacetFractionDigitsValidForMappedTables()
	{
		FacetBean facetFractionDigits = getFacetXsFractionDigit();
		if (facetFractionDigits != null)
			return facetFractionDigits.isValidStructuralConstraintsForMappedTables();
		
		DataModelType baseType = getBaseType();
		if (baseType != null)
			return baseType.isFacetFractionDigitsValidForMappedTables();

		return true;
	}

	public final boolean isFacetTotalDigitsValidForMappedTables()
	{
		FacetBean facetTotalDigits = getFacetXsTotalDigit();
		if (facetTotalDigits != null)
			return facetTotalDigits.isValidStructuralConstraintsForMappedTables();
		
		DataModelType baseType = getBaseType();
		if (baseType != null)
			return baseType.isFacetTotalDigitsValidForMappedTables();

		return true;
	}

	/**
	 * Only internal types can match, and then only by equal UUID strings; this type's UUID must be
	 * set.
	 */
	public boolean isSameType(DataModelType theType)
	{
		if (!theType.isInternal())
			return false;

		return this.getUUID().equals(((DmpType)theType).getUUID());
	}

	/**
	 * Filters the node-ref table on _Container equal to this UUID and sorts by _Order, then
	 * _ElementName. The caller owns the returned result and must close it, as getChildren does.
	 */
	private RequestResult getSortedNodeRefChildren()
	{
		AdaptationTable table = mdpAdapter().getTableContainer().getTable(MetaModel_All._Root_NodeRef.getPathInSchema());
		Request request = table.createRequest();
		request.setSpecificFilter(XPathPredicateFactory.createEqual((TNode)table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._Container),getUUID()));
		RequestSortCriteria criteria = new RequestSortCriteria();
		criteria.add(MetaModel_All._Root_NodeRef._Order);
		criteria.add(MetaModel_All._Root_NodeRef._ElementName);
		request.setSortCriteria(criteria);
		return request.execute();
	}

	/**
	 * A type is named exactly when it has a non-empty type name.
	 */
	public boolean isNamedType()
	{
		return (isAnonymousType() == false);
	}

	/**
	 * A type is built-in when its namespace text equals one of two fixed entries of lookupStrings;
	 * without a namespace it is never built-in.
	 */
	public boolean isBuiltInType()
	{
		URI ns = this.getNamespace();
		if (ns == null)
			return false;

		if (lookupStrings[10].equals(ns.toString()))
			return true;

		if (lookupStrings[11].equals(ns.toString()))
			return true;

		return false;
	}

	@Override
	public boolean isOfType(SchemaTypeName theType)
	{
		// Only simple types are compared. The name used comes from getSchemaTypeName, so a derived
		// type reports the name at the root of its base chain.
		if (this.isSimple() == false)
			return false;
		return theType.equals(this.getSchemaTypeName());
	}

	/**
	 * Because getSchemaTypeName walks to the root of the base chain, two distinct derived types of
	 * the same base compare as compatible.
	 */
	public boolean isCompatibleWith(DataModelType dmt)
	{
		// Two types are compatible when they are the same internal type (same uuid),
		// or when their schema type names are equal; internal types of
		// different node categories are never compatible.

		if (dmt == null) // If the second type is null
			return false; // They are not compatible

		// Easy case: if dmt is an internal type
		if (dmt.isInternal())
		{
			// if the uuid of the 2 types are equal, we return true
			if (this.getUUID().equals(((DmpType)dmt).getUUID()))
				return true;

			// comparing uuids failed, compare categories and continue
			if (this.getNodeCategory().equals(((DmpType)dmt).getNodeCategory()) == false)
				return false;
		}

		// follow the same algorithm for built in and non built in types.
		return (this.getSchemaTypeName().equals(dmt.getSchemaTypeName()));
	}

	/**
	 * Without a local name the result is null, even when a base type exists. With a base type, the
	 * base's name is returned, so for T deriving from B deriving from C, T and B both report C's
	 * name. Only a root type builds its own name: two specific namespace texts are replaced by
	 * other lookupStrings entries, and any other namespace is used as is.
	 */
	@Override
	public SchemaTypeName getSchemaTypeName()
	{

		String localName = this.getTypeName();
		if (localName == null)
			return null;
		
		DataModelType baseType = getBaseType();
		if (baseType != null)
			return baseType.getSchemaTypeName();

		URI ns = this.getNamespace();
		String nsAsString = null;
		if (ns == null)
			nsAsString = null;
		else
			if (lookupStrings[8].equals(ns.toString()) )
				nsAsString = lookupStrings[6];
			else
				if (lookupStrings[7].equals(ns.toString()))
					nsAsString = lookupStrings[5];
				else
					nsAsString = ns.toString();
		

		return TypeName.getTypeName(nsAsString, localName);
	}

	/**
	 * Falls back to the raw type name when the schema type name carries no built-in label.
	 */
	protected String getBuiltInTypeLabel(Locale locale)
	{
		UserMessage um = this.getSchemaTypeName().getBuiltInTypeLabel();
		if (um == null)
			return this.getTypeName();
		else
			return um.formatMessage(locale);
	}

	@Override
	public boolean isSubTypeString()
	{
		// True only for simple types whose root schema type name, without its prefix, is listed in
		// Constants.stringSubTypes.
		if (this.isSimple() == false)
			return false;

		SchemaTypeName schemaTypeName =  this.getSchemaTypeName();
		if (schemaTypeName == null)
			return false;

		return Constants.stringSubTypes.contains(schemaTypeName.getNameWithoutPrefix());
	}

	/**
	 * Starts with the node-ref elements that point at this type. Only simple types add the nodes
	 * whose _BaseType field equals this UUID; complex types return just the elements.
	 */
	public List getEntitiesReferencingType()
	{
		boolean stopAfterFirst = DmpEntity.stopAfterFirst;
		List result = new ArrayList();
		result.addAll(getElementsReferencingType());

		if (!isSimple())
			return result;
		// Nodes whose base type is this type
		AdaptationTable table = mdpAdapter().getTableContainer().getTable(MetaModel_All._Root_Node.getPathInSchema());
		List occurrences = table.selectOccurrences(XPathPredicateFactory.createEqual((TNode)table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._BaseType), getUUID()).toXPathExpression());
		// A null selection keeps the elements already collected.
		if (occurrences == null)
			return result;
		Iterator it = occurrences.iterator();
		while (it.hasNext())
		{
			DataModelEntity entity = DmpFactory.newEntityForRead((Adaptation)it.next());
			result.add(entity);
			if (stopAfterFirst)
				break;
		}
		return result;
	}

	public List getElementsReferencingType()
	{
		boolean stopAfterFirst = DmpEntity.stopAfterFirst;
		AdaptationTable table = mdpAdapter().getTableContainer().getTable(MetaModel_All._Root_NodeRef.getPathInSchema());
		// Selects node-ref rows whose _NodeId equals this type's UUID, each wrapped as an element
		// for reading.
		List occurrences = table.selectOccurrences(XPathPredicateFactory.createEqual((TNode)table.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._NodeId), getUUID()).toXPathExpression());
		List result = new ArrayList();
		if (occurrences == null)
			return result;
		Iterator it = occurrences.iterator();
		while (it.hasNext())
		{
			DataModelElement elt = DmpFactory.newElementForRead((Adaptation)it.next());
			result.add(elt);
			if (stopAfterFirst)
				break;
		}
		return result;
	}

	/**
	 * With a local name but no namespace, the localized label or name is used. Every other case,
	 * including a missing local name, goes to the two-argument form.
	 */
	public String getNsName(Locale locale)
	{
		URI uri = this.getNamespace();
		String local = this.getTypeName();
		
		if ((local != null) && (uri == null))
			return getLabelOrName(locale);
		else
			return getNsName(uri,local);
	}

	/**
	 * A blank local name returns a fixed lookupStrings entry. Otherwise, two namespace texts are
	 * swapped for fixed entries and any other namespace is kept, and a non-blank prefix is joined
	 * straight to the local name with no separator.
	 */
	private String getNsName(URI ns, String local)
	{

		if ((local == null) || (local.trim().length() == 0))
			return (lookupStrings[1]);
		
		// check whether the namespace is hard-coded
		String prefix = (ns == null) ? null : 
			lookupStrings[0].equals(ns.toString()) ? lookupStrings[2] :
				lookupStrings[3].equals(ns.toString()) ? lookupStrings[4] :
					ns.toString();

		if ((prefix != null) && (prefix.trim().length() > 0))
			return (prefix + "" + local);
		
		return local;
	}

	/**
	 * An external base type name takes priority: when both fields are set, the internal ID is
	 * ignored. The ID is parsed as a primary key of this same node table, and an ID with no
	 * matching row yields null instead of failing.
	 */
	public DataModelType getBaseType()
	{
		
		// External type 
		// If the parameter string is not blank, we return the imported type corresponding to this name
		String externalBaseTypeName = getExternalBaseType();
		if (!StringUtils.isEmpty(externalBaseTypeName))
			return getDataModel().lookupExternalType(externalBaseTypeName);
		
		// We recuperate the string which represents the primaryKey of the adaptation
		// If this string blank then there is no base type available
		String baseTypeID = getBaseTypeID();
		if (StringUtils.isEmpty(baseTypeID))
			return null;

		// The table holding the nodes of this data model
		AdaptationTable table = mdpAdapter().getTable();

		// Using the primaryKey of the adaptation representing the type we can get the base type adaptation
		// (Uniquely identified)
		PrimaryKey key = PrimaryKey.parseString(baseTypeID);
		Adaptation baseAdaptation = table.lookupAdaptationByPrimaryKey(key);
		// If there is no adaptation available, we return null
		if (baseAdaptation == null)
			return null;
		
		// We map the adaptation to a type using the factory
		return DmpFactory.newTypeForRead(baseAdaptation);
	}


	/**
	 * Anonymous means the type name is null or empty.
	 */
	public boolean isAnonymousType()
	{
		return StringUtils.isEmpty(getTypeName());
	}

	public Object getInheritedProperty(Path xpath)
	{
		return getInheritedValue(xpath);
	}

	@Override
	public DataModelType getType()
	{
		return this;
	}

	@Override
	public String toString()
	{
		// A null type name appears as the text "null" after the prefix.
		return lookupStrings[9] + getTypeName();
	}

	@Override
	public boolean isUnderTable()
	{
		// The properties of a Type cannot be under table
		return false;
	}

	@Override
	public boolean isInMappedTable()
	{
		// The properties of a Type cannot be in mapped table
		return false;
	}
	
	/**
	 * A type is computed when it, or any type along its base chain, has a function.
	 */
	public boolean isComputed()
	{
		if (getFunction() != null)
			return true;

		DataModelType baseType = getBaseType();
		if (baseType == null)
			return false;
		return baseType.isComputed();
	}

	/**
	 * Returns this type's own table reference if present, otherwise the nearest one along the base
	 * chain, or null when none is set.
	 */
	@Override
	public TableRefBean getInheritedTableRefBean()
	{
		TableRefBean myTableRefBean = this.getTableRefBean();
		if (myTableRefBean != null)
			return myTableRefBean;

		DataModelType baseType = this.getBaseType();
		if (baseType == null)
			return null;

		return baseType.getInheritedTableRefBean();
	}

	/**
	 * The nearest history settings decide. A history bean present here with an unset disable flag
	 * returns false without asking the base type.
	 */
	public boolean isHistoryDisabled()
	{
		HistoryBean historyBean = this.getHistory();
		if (historyBean != null) {
			Boolean disable = historyBean.getDisable();
			return ((disable == null) ? false : disable);
		}
		
		DataModelType baseType = getBaseType();
		return ((baseType == null) ? false : baseType.isHistoryDisabled());
	}

	/**
	 * Works like isHistoryDisabled: replication properties set here, even with an unset flag, stop
	 * the walk up the base chain.
	 */
	public boolean isReplicationDisabled()
	{
		ReplicationPropertiesBean replicationPropertiesBean = getReplicationProperties();

		if (replicationPropertiesBean != null) {
			Boolean disable = replicationPropertiesBean.getDisable();
			return ((disable == null) ? false : disable);
		}
		
		DataModelType baseType = getBaseType();
		return ((baseType == null) ? false : baseType.isReplicationDisabled());
	}

	/**
	 * Returns the raw type name, not the localized label.
	 */
	public String getName()
	{
		return getTypeName();
	}

	public boolean isList()
	{
		return false;
	}


	// INTERNAL SERVICES

    private static char[] toXorChars(String s) {
        int l = s.length();
        char[] result = s.toCharArray();
        if (l < 2)
            result[0] ^= 4;

        return result;
    }

	
    private static String fromXorChars(char[] xorChars) {
        int l = xorChars.length;
        for (int i = 0; i < l; i++) {
            char v = xorChars[i];
            switch (i % 5) {
            case 0:
                v ^= 35;
                break;
            case 1:
                v ^= 19;
                break;
            case 2:
                v ^= 40;
                break;
            case 3:
            	v ^= 121;
            	break;
            default:
                v ^= 4;
            }
            xorChars[i] = v;
        }
        return new String(xorChars).intern();
    }

    private static final String[] lookupStrings = {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")), 
        fromXorChars(toXorChars("")), 
        fromXorChars(toXorChars("")), 
        fromXorChars(toXorChars("")), 
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")), 
        fromXorChars(toXorChars("")), 
        fromXorChars(toXorChars("")), 
        fromXorChars(toXorChars("")), 
        fromXorChars(toXorChars("")), 
        fromXorChars(toXorChars(""))
    };

}
