/*
 * Wraps one element record of a data model, reading and writing its fields through mdpAdapter()
 * and deriving structural facts from them. The element's type comes either from an external type
 * name or from a node id used as a primary key into the node table. Most derived queries
 * (children, table status, list status, type names, history and replication flags) start from that
 * type lookup. Container navigation uses the container id to reach the enclosing type, then walks
 * the elements that reference that type, so table, key and ancestor checks recurse across
 * references. Several of these walks stop after their first iteration whenever DmpEntity.loopGuard
 * is nonzero.
 */
package com.valbenia.dma.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPoAtomic;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.scripting.ComputationRule;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.HistoryBean;
import com.valbenia.dma.beans.ReplicationPropertiesBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.constraint.ReplicationBean;
import com.valbenia.dma.constraint.ReplicationTableBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Data Model Persistence Object for element.
 * 
 *
 */
public final class DmpElement extends DmpEntity implements DataModelElement
{
   /**
    * Marker compared with the max-occurs value in isList; a match makes the element a list without
    * parsing the value as a number.
    */
   private static String unboundedValue = xorCharsToString(
      toMaskedChars(""));

   protected DmpElement(Path location)
   {
      super(location);
   }

   public String getUUID()
   {
      return mdpAdapter().getString(MetaModel_All._Root_NodeRef._Uuid);
   }

   public String getElementName()
   {
      return mdpAdapter().getString(MetaModel_All._Root_NodeRef._ElementName);
   }

   public String getContainerId()
   {
      return mdpAdapter().getString(MetaModel_All._Root_NodeRef._Container);
   }

   public String getNodeId()
   {
      return mdpAdapter().getString(MetaModel_All._Root_NodeRef._NodeId);
   }

   public String getExternalType()
   {
      return mdpAdapter().getString(MetaModel_All._Root_NodeRef._ExternalType);
   }

   public String getPath()
   {
      return mdpAdapter().getString(MetaModel_All._Root_NodeRef._Path);
   }

   public int getOrder()
   {
      return mdpAdapter().get_int(MetaModel_All._Root_NodeRef._Order);
   }

   public FacetBean getMinOccurs()
   {
      return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._MinOccurs);
   }

   public FacetBean getMaxOccurs()
   {
      return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._MaxOccurs);
   }

   public String getXsDefaultValue()
   {
      return mdpAdapter().getString(MetaModel_All._Root_NodeRef._XsDefaultValue);
   }

   public ComputationRule getComputationRule()
   {
      return (ComputationRule)mdpAdapter().get(MetaModel_All._Root_NodeRef._ComputationRule);
   }
   

   public void setUUID(String value)
   {
      mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._Uuid);
   }

   public void setElementName(String name)
   {
      mdpAdapter().setValue(name, MetaModel_All._Root_NodeRef._ElementName);
   }

   public void setContainerId(String container)
   {
      mdpAdapter().setValue(container, MetaModel_All._Root_NodeRef._Container);
   }

   public void setNodeId(String nodeId)
   {
      mdpAdapter().setValue(nodeId, MetaModel_All._Root_NodeRef._NodeId);
   }

   public void setExternalType(String externalType)
   {
      mdpAdapter().setValue(externalType, MetaModel_All._Root_NodeRef._ExternalType);
   }

   public void setOrder(int order)
   {
      // The int is boxed because setValue takes an object.
      mdpAdapter().setValue(new Integer(order), MetaModel_All._Root_NodeRef._Order);
   }

   public void setMinOccurs(FacetBean minOccurs)
   {
      mdpAdapter().setValue(minOccurs, MetaModel_All._Root_NodeRef._MinOccurs);
   }

   public void setMaxOccurs(FacetBean maxOccurs)
   {
      mdpAdapter().setValue(maxOccurs, MetaModel_All._Root_NodeRef._MaxOccurs);
   }

   public void setXsDefaultValue(String defaultValue)
   {
      mdpAdapter().setValue(defaultValue, MetaModel_All._Root_NodeRef._XsDefaultValue);
   }

   public void setComputationRule(ComputationRule rule)
   {
      mdpAdapter().setValue(rule, MetaModel_All._Root_NodeRef._ComputationRule);
   }

   public DataModelType getType()
   {
      // An external type name takes precedence: when present, the data model resolves it and the
      // node id is ignored.
      final String externalType = getExternalType();
      if (!StringUtils.isEmpty(externalType))
         return this.getDataModel().lookupExternalType(externalType);

      final String nodeId = getNodeId();
      if (StringUtils.isEmpty(nodeId))
         return null;

      // Otherwise the node id is parsed as a primary key and looked up in the node table of the
      // same container, and the record found is wrapped for read by DmpFactory.
      final AdaptationTable table = mdpAdapter().getTableContainer()
         .getTable(MetaModel_All._Root_Node.getPathInSchema());
      final PrimaryKey pk = PrimaryKey.parseString(nodeId);
      final Adaptation record = table.lookupAdaptationByPrimaryKey(pk);
      return DmpFactory.newTypeForRead(record);
   }

   public boolean isElement()
   {
      return true;
   }

   public List getChildren()
   {
      final DataModelType type = getType();
      // Without a resolvable type the element has no children, and the shared immutable empty list
      // is returned.
      if (type == null)
         return Collections.EMPTY_LIST;

      return type.getChildren();
   }

   public DmpEntity getTableContainer()
   {
      // A table element is its own container when it carries table properties. Otherwise an
      // internal type supplies the container, and an external type leaves the element itself as
      // the container.
      if (isTable())
      {
         if (getTableProperties() != null)
            return this;

         final DataModelType type = getType();
         if (type == null)
            return null;

         if (type.isInternal())
            return (DmpType)type;

         return this;
      }

      final String parentRef = getContainerId();
      if (StringUtils.isEmpty(parentRef))
         return null;

      final DmpType parent = getContainer();
      if (parent == null)
         return null;

      // A named table type is the container directly; any other parent is resolved through the
      // elements that reference it.
      if (parent.isNamedType() && parent.isTable())
         return parent;

      final AdaptationTable tbl = mdpAdapter().getTable();
      // Selects the element records whose node id equals this element's container id, that is, the
      // elements typed by the parent type, and asks each for its table container; the first
      // non-null answer wins.
      final XPathAtomicPredicate filter = XPathPredicateFactory.createEqual(
         (TNode)tbl.getTableOccurrenceRootNode().getNode(
            MetaModel_All._Root_NodeRef._NodeId), parentRef);

      final Request rqt = tbl.createRequest();
      rqt.setSpecificFilter(filter);

      final RequestResult result = rqt.execute();
      try
      {
         Adaptation refRecord;
         while ((refRecord = result.nextAdaptation()) != null)
         {
            final DmpElement ref = DmpFactory.newElementForRead(refRecord);
            final DmpEntity container = ref.getTableContainer();
            if (container != null)
               return container;

            // When DmpEntity.loopGuard is nonzero, only the first referencing record is tried.
            if (DmpEntity.loopGuard != 0)
               break;
         }
      }
      finally
      {
         // Closing in finally releases the result even when the loop returns early.
         result.close();
      }

      return null;
   }

   public String getPathFromContainer(DataModelEntity container)
   {
      if (container == null)
         return "";

      // Depth-first search of the container's children. A direct match yields this element's name,
      // and a match inside a complex child yields that child's name followed directly by the inner
      // path.
      final List children = container.getChildren();
      for (Iterator it = children.iterator(); it.hasNext();)
      {
         final DataModelEntity child = (DataModelEntity)it.next();
         if (isSameAs(child))
            return "" + this.getElementName();

         if (child.isComplex())
         {
            final String path = getPathFromContainer(child);
            if (!StringUtils.isEmpty(path))
               return "" + child.getName() + path;
         }

         if (DmpEntity.loopGuard != 0)
            break;
      }

      // An empty string means the element was not found; a null container also returns it.
      return "";
   }

   public boolean isUsingComplexNamedType()
   {
      if (isSimple())
         return false;

      final DataModelType type = getType();
      if (type == null)
         return false;

      // A root internal type never counts as a complex named type, even if it is named.
      if (type.isInternal())
      {
         final DmpType iType = (DmpType)type;
         if (iType.isRoot())
            return false;
      }


      return type.isNamedType();
   }

   public boolean isTable()
   {
      // The element's own table properties decide first; otherwise the type's table flag is used,
      // and an untyped element is not a table.
      if (this.getTableProperties() != null)
         return true;

      final DataModelType type = getType();
      if (type == null)
         return false;

      return type.isTable();
   }

   public boolean isPrimaryKey()
   {
      final DmpEntity container = getTableContainer();
      if (container == null)
         return false;

      final TableBean table = container.getTableProperties();
      if (table == null)
         return false;

      // The element's path relative to its table container is compared, both sides trimmed, with
      // each declared key; a key entry of " a/b " matches the path "a/b".
      final String path = getPathFromContainer(container);

      final List primaryKeys = table.getPrimaryKeys();
      if (primaryKeys == null)
         return false;

      for (Iterator it = primaryKeys.iterator(); it.hasNext();)
      {
         final String pk = (String)it.next();
         if (pk.trim().equals(path.trim()))
            return true;

         // When DmpEntity.loopGuard is nonzero, only the first declared key is compared.
         if (DmpEntity.loopGuard != 0)
            break;
      }

      return false;
   }

   public boolean isFacetLengthValidForMappedTables()
   {
      // A missing inherited facet counts as valid, and only a present facet is checked; the three
      // methods below follow the same rule.
      final FacetBean facet = getInheritedFacetXsLength();
      return facet == null || facet.isValidStructuralConstraintsForMappedTables();
   }

   public boolean isFacetMaxLengthValidForMappedTables()
   {
      final FacetBean facet = getInheritedFacetXsMaxLength();
      return facet == null || facet.isValidStructuralConstraintsForMappedTables();
   }

   public boolean isFacetFractionDigitsValidForMappedTables()
   {
      final FacetBean facet = getInheritedFacetXsFractionDigit();
      return facet == null || facet.isValidStructuralConstraintsForMappedTables();
   }

   public boolean isFacetTotalDigitsValidForMappedTables()
   {
      final FacetBean facet = getInheritedFacetXsTotalDigit();
      return facet == null || facet.isValidStructuralConstraintsForMappedTables();
   }

   public boolean isHistoryDisabled()
   {
      final HistoryBean history = getHistory();
      // The element's own history setting overrides its type's. With neither present, history
      // counts as enabled.
      if (history != null)
         return history.isDisable();
      final DataModelType type = getType();
      return type != null && type.isHistoryDisabled();
   }

   public boolean isReplicationDisabled()
   {
      final ReplicationPropertiesBean replication = getReplicationProperties();
      // The element's own replication setting overrides its type's. With neither present,
      // replication counts as enabled.
      if (replication != null)
         return replication.isDisable();
      final DataModelType type = getType();
      return type != null && type.isReplicationDisabled();
   }

   @Override
   public TableRefBean getInheritedTableRefBean()
   {
      return (TableRefBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef);
   }

   @Override
   public boolean isHistorizedTable()
   {
      if (!isTable())
         return false;
      final TableBean table = getInheritedTableProperties();
      // A table is historized when its inherited table properties name a non-empty history
      // profile.
      return table != null && !StringUtils.isEmpty(table.getHistoryProfile());
   }

   @Override
   public boolean isReplicatedTable()
   {
      if (!isTable())
         return false;
      // Scans each replication of the data model and reports true when any of them lists a table
      // path equal to this element's path; replications without properties or table lists are
      // skipped.
      for (DmpReplication replication : (List<DmpReplication>)getDataModel().getReplications())
      {
         final ReplicationBean properties = replication.getProperties();
         if (properties == null || properties.getTables() == null)
            continue;
         for (ReplicationTableBean table : properties.getTables())
         {
            if (getPath().equals(table.getTablePath()))
               return true;
         }
      }
      return false;
   }

   @Override
   public boolean isInMappedTable()
   {
      // The tables of a relational data model are mapped to the database
      return isUnderTable() && getDataModel().isRelationalModel();
   }

   public boolean isUnderTable()
   {
      final DmpType parent = getContainer();
      if (parent == null)
         return false;

      if (parent.isTable())
         return true;

      // When the parent is not itself a table, each element using the parent type is checked,
      // recursing up the chain of references; a nonzero loopGuard limits this to the first
      // reference.
      for (DmpElement ref : (List<DmpElement>)parent.getElementsReferencingType())
      {
         if (ref.isTable())
            return true;

         if (ref.isUnderTable())
            return true;
      
         if (DmpEntity.loopGuard != 0)
            break;
      }

      return false;
   }


   public DmpType getContainer()
   {
      final String id = getContainerId();
      // Only a null id short-circuits; an empty id is still passed to the data model lookup.
      if (id == null)
         return null;

      return getDataModel().lookupTypeFromId(id);
   }

   public String getTypeLabelOrName(Locale locale)
   {
      final DataModelType type = getType();
      // An unresolved type falls back to getTypeName. Anonymous types give null, internal types
      // give their label or name, and external types give their type name.
      if (type == null)
         return getTypeName();

      if (type.isAnonymousType())
         return null;
      
      if (type.isInternal())
         return ((DmpType)type).getLabelOrName(locale);
      
      return type.getTypeName();
   }

   public String getTypeLabel(Locale locale)
   {
      final DataModelType type = getType();
      // Unlike getTypeLabelOrName, an unresolved type gives null here, and internal types give
      // only their label, which may itself be null.
      if (type == null)
         return null;

      if (type.isAnonymousType())
         return null;
      
      if (type.isInternal())
         return ((DmpType)type).getLabelOrNull(locale);
      
      return type.getTypeName();
   }

   public boolean isOfType(SchemaTypeName type)
   {
      final DataModelType mdpType = getType();
      if (mdpType == null)
         return false;
      return mdpType.isOfType(type);
   }

   /**
    * Return the schema type name of this element's type, or null if it has no type.
    */
   public SchemaTypeName getSchemaTypeName()
   {
      final DataModelType type = getType();
      if (type == null)
         return null;
      
      return type.getSchemaTypeName();
   }

   public String getTypeName()
   {
      String id = getNodeId();
      // With no node id, the external type name is returned as is, without being resolved.
      if (StringUtils.isEmpty(id))
         return getExternalType();
      
      final DataModelType type = getType();
      // A node id whose type cannot be resolved yields an empty string rather than null.
      if (type == null)
         return "";
      
      return type.getTypeName();
   }

   public boolean isSubTypeString()
   {
      final DataModelType type = getType();
      if (type == null)
         return false;

      return type.isSubTypeString();
   }

   public void initNewContext()
   {
      // After the inherited reset, the cardinality facets, default value and computation rule
      // specific to elements are cleared too.
      super.initNewContext();
      setMinOccurs(null);
      setMaxOccurs(null);
      setXsDefaultValue(null);
      setComputationRule(null);
   }

   public boolean hasAncestorWithComplexNamedType(DataModelType test)
   {
      final DataModelType type = getType();
      if (type == null)
         return false;

      // Matches when this element's own type is the tested type; otherwise the check climbs
      // through each element that references this element's container type. The test argument is
      // only read once a type has been found.
      if (type.isOfType(test.getSchemaTypeName()))
         return true;
      
      DmpType container = getContainer();
      if (container == null)
         return false;
      
      for (DmpElement ref : (List<DmpElement>)container.getElementsReferencingType())
      {
         if (ref.hasAncestorWithComplexNamedType(test))
            return true;
         
         // When DmpEntity.loopGuard is nonzero, only the first reference is followed.
         if (DmpEntity.loopGuard != 0)
            break;
      }

      return false;
   }

   public boolean isList()
   {
      // Tables are never lists, whatever their max-occurs.
      if (isTable())
         return false;

      final FacetBean prop = getMaxOccurs();
      if (prop == null)
         return false;
      
      if (StringUtils.isEmpty(prop.getValue()))
         return false;

      if (unboundedValue.equals(prop.getValue()))
         return true;

      try
      {
         // A numeric max-occurs above 1 makes a list: "3" gives true, while "1" or "0" gives
         // false. Any other non-numeric value gives false through the catch below.
         return (Integer.parseInt(prop.getValue()) <= 1 ? false : true);
      }
      catch (NumberFormatException ignore)
      {
         return false;
      }
   }

   /**
    * Return the string value of <code>getPath()</code>.
    */
   public String toString()
   {
      return getPath();
   }

   /**
    * Returns true if simple and has osd-select, user-defined type,
    * or any type that is not supported.
    */
   public boolean isFieldWithNotManagableValue()
   {
      // Only simple elements can qualify.
      if (!isSimple())
         return false;

      if (getInheritedOsdSelect() != null)
         return true;

      final SchemaTypeName type = getSchemaTypeName();

      // Reference comparison with the constant; any type that XPoAtomic does not support is the
      // remaining case.
      if (SchemaTypeName.OSD_UDA == type)
         return true;
      
      return !XPoAtomic.isSupportedType(type);
   }

   public boolean isUnderNamedType()
   {
      final DmpType parent = getContainer();
      if (parent == null)
         return false;
      
      if (parent.isRoot())
         return false;
      
      if (parent.isNamedType())
         return true;
      
      // For a container that is not named, only the first referencing element is followed upward;
      // a container with no references is not under a named type.
      final List references = parent.getElementsReferencingType();
      {
         if (references.isEmpty())
            return false;
         
         return ((DmpElement)references.get(0)).isUnderNamedType();
      }
   }

   public boolean isComputed()
   {
      // Either an inherited function or this element's own computation rule makes the element
      // computed.
      return (getInheritedFunction() != null || getComputationRule() != null);
   }

   /**
    * Returns true if either length or max-length is specified on this element
    * or is defined by any type contained by this element.
    */
   public boolean hasStringLengthRestrictions()
   {
      FacetBean prop = getFacetXsLength();
      // A facet whose value is empty does not count as a restriction; once both own facets are
      // ruled out, the type decides.
      if (prop != null)
         if (!StringUtils.isEmpty(prop.getValue()))
            return true;
      
      prop = getFacetXsMaxLength();
      if (prop != null)
         if (!StringUtils.isEmpty(prop.getValue()))
            return true;
      
      final DataModelType type = getType();
      if (type != null)
         return type.hasStringLengthRestrictions();
      
      return false;
   }

   public String getName()
   {
      return getElementName();
   }

   /**
    * First step of decoding a masked string literal.
    */
   private static char[] toMaskedChars(String value)
   {
      final char[] raw = value.toCharArray();
      // Arrays of two or more chars are returned unchanged.
      if (raw.length < 2)
         raw[0] ^= 0x3f;

      return raw;
   }

   /**
    * Decodes a masked string literal with a repeating five-character XOR key.
    */
   private static String xorCharsToString(char[] raw)
   {
      // Each char is XORed in place with the key char chosen by its index modulo 5.
      for (int i = 0, len = raw.length; len > i; i++)
      {
         char key;
         switch (i % 5)
         {
            case 0:
               key = 'N';
               break;
            case 1:
               key = 'y';
               break;
            case 2:
               key = ' ';
               break;
            case 3:
               key = '/';
               break;
            default:
               key = '?';
               break;
         }

         raw[i] = (char)(raw[i] ^ key);
      }

      // Interning lets equal strings share one instance.
      return new String(raw).intern();
   }
}
