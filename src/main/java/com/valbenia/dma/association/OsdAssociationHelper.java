/*
 * Resolves schema nodes for associations set on a data-model entity: the foreign-key field that
 * points back to the source table, and the target table. Two modes are handled, table-ref-inverse
 * and link table. The public entry points share a preamble: find a root element, map it to its
 * navigation element, fetch the inherited association definition, check the mode, then hand off to
 * private resolvers. Those resolvers pick a schema root from either the entity's own data model or
 * a separately configured data set, then walk parsed paths below it. Every failed lookup returns
 * null rather than throwing, and two further pairs of methods fetch a definition or facet from the
 * entity and fall back to its type.
 */
package com.valbenia.dma.association;

import com.daldador.adaptation.SchemaBean;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.AssociationMode;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.valbenia.cce.association.SncAssociationLinkTable;
import com.valbenia.cce.association.SncAssociationTableRefInverse;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.Session;

import java.util.List;

public class OsdAssociationHelper {

	/**
	 * Public entry for table-ref-inverse associations. It returns null when the entity has no
	 * usable root element, no navigation counterpart, no inherited definition, a mode other than
	 * table-ref-inverse, or no table-ref-inverse settings.
	 */
	public static TNode getForeignKeyToSourceTableFromTableRefInverse(DmpEntity entity, Session session) {
		
		final DmpElement rootElement;
		// An element is its own root; any other entity uses the first root of its data model, and
		// a model without roots yields null.
		if (entity.isElement()) {
			rootElement = entity.toElement();
		} else {
			final List<DmpElement> rootElements = entity.getDataModel().getRoots();
			if ( rootElements.isEmpty() ) {
				return null;
			}
			rootElement = rootElements.get(0);
		}
		// The navigation element supplies getPathInTree, which anchors relative field paths
		// further down.
		DntElement dntRootElement = (DntElement) DntHelper.getElementEntity(rootElement);
		if (dntRootElement == null) {
			return null;
		}
		
		// The inherited definition is used, so a definition set only on the base type or the
		// element's type still applies.
		final OsdAssociationDefinition associationDefinition = entity.getInheritedOsdAssociationDefinition(); 
		if (associationDefinition==null) {
			return null;
		}
		
		final AssociationMode associationMode = associationDefinition.getTypeOfAssociation();
		if (associationMode==null) {
			return null;
		}
		
		if (!associationMode.isTableRefInverse()) {
			return null;
		}
		
		SncAssociationTableRefInverse tableRefInverse = associationDefinition.getTableRefInverse();
		if (tableRefInverse==null) {
			return null;
		}
		
		return getForeignKeyToSourceTableFromTableRefInverse(entity, dntRootElement, tableRefInverse, session);
	}

	/**
	 * Parses getFieldToSource into a path, picks the node the path is resolved against, and
	 * returns the node at that path; an empty field setting gives null before any schema is
	 * loaded.
	 */
	public static TNode getForeignKeyToSourceTableFromTableRefInverse(
		final DmpEntity entity, 
		final DntElement dntRootElement, 
		final SncAssociationTableRefInverse tableRefInverse, 
		final Session session) {
		final String compoundPath = tableRefInverse.getFieldToSource();
		if (StringUtils.isEmpty(compoundPath)) {
			return null;
		}
		
		final Path pathToField = Path.parse(compoundPath);
		
		TNode rootTableNode = null;
		// An empty data set means the foreign key lives in the entity's own data model, resolved
		// through its minimal-use schema for this session.
		if (StringUtils.isEmpty(tableRefInverse.getDataSet())) {
			Schema schemaForMinimalUse = entity.getDataModel().getSchemaForMinimalUse(session);
			if (schemaForMinimalUse==null) {
				return null;
			}

			TNodeRootForInstance tableRootNode = schemaForMinimalUse.getRootTNodeForMinimalUse();
			if (tableRootNode==null) {
				return null;
			}

			// A relative path is resolved below the root element's node in the tree, an absolute
			// one below the schema's instance root.
			if (pathToField.isRelative()) {
				// Same data model
				rootTableNode = tableRootNode.getTNodeOrNull(dntRootElement.getPathInTree());
			} else {
				rootTableNode = tableRootNode;
			}

		} else {
			// Otherwise the schema comes from the configured data set and is resolved against the
			// repository of the entity's record home; any exception while loading or resolving
			// yields null.
			SchemaBean dataSetSchemaBean = tableRefInverse.getDataSetSchema();
			if (dataSetSchemaBean==null) {
				return null;
			}

			try {
				rootTableNode = (TNode) dataSetSchemaBean.loadSchemaName().resolveForMinimalUse(entity.getRecord().getHome().getRepository()).getRootTNodeForMinimalUse();
			} catch (Exception e) {
				return null;
			}
		}

		// The tree-path lookup on the relative branch can itself return null, so this check covers
		// both branches.
		if (rootTableNode==null) {
			return null;
		}

		TNode tNodeOrNull = rootTableNode.getTNodeOrNull(pathToField);
		return tNodeOrNull;
	}

	/**
	 * Dispatches on the inherited association mode; any mode other than table-ref-inverse or link
	 * table returns null, as do missing settings for the chosen mode.
	 */
	public static TNode getTargetTableNode(DmpEntity entity, Session session) {
		final DmpElement rootElement;
		if (entity.isElement()) {
			rootElement = entity.toElement();
		} else {
			final List<DmpElement> rootElements = entity.getDataModel().getRoots();
			if ( rootElements.isEmpty() ) {
				return null;
			}
			rootElement = rootElements.get(0);
		}
		DntElement dntRootElement = (DntElement) DntHelper.getElementEntity(rootElement);
		if (dntRootElement == null) {
			return null;
		}
		
		final OsdAssociationDefinition associationDefinition = entity.getInheritedOsdAssociationDefinition(); 
		if (associationDefinition==null) {
			return null;
		}
		
		final AssociationMode associationMode = associationDefinition.getTypeOfAssociation();
		if (associationMode==null) {
			return null;
		}

		if (associationMode.isTableRefInverse()) {
			SncAssociationTableRefInverse tableRefInverse = associationDefinition.getTableRefInverse();
			if (tableRefInverse==null) {
				return null;
			}

			// The target table is the table of the field pointed by 'tableRefInverse.getFieldToSource()"
			return getTargetTableFromTableRefInverse(entity, dntRootElement, tableRefInverse, session);

		} else if (associationMode.isLinkTable()) {
			SncAssociationLinkTable linkTable = associationDefinition.getLinkTable();
			if (linkTable==null) {
				return null;
			}

			return getTargetTableFromLinkTable(entity, dntRootElement, linkTable, session);

		}

		return null;
	}

	/**
	 * The target is whatever table encloses the foreign-key field, so this reuses the foreign-key
	 * lookup and then asks that node for its table node.
	 */
	private static TNode getTargetTableFromTableRefInverse(final DmpEntity entity, final DntElement dntRootElement,
			final SncAssociationTableRefInverse tableRefInverse, final Session session) {

		final TNode foreignKeyTNode = getForeignKeyToSourceTableFromTableRefInverse(entity, dntRootElement , tableRefInverse, session);
		if (foreignKeyTNode==null) {
			return null;
		}

		return foreignKeyTNode.getTableTNode();		
	}

	/**
	 * Finds the link table node below the schema root, then its field-to-target node, and returns
	 * the table that field references through its table-reference facet; a field without that
	 * facet gives null.
	 */
	private static TNode getTargetTableFromLinkTable(final DmpEntity entity, final DntElement dntRootElement,
			final SncAssociationLinkTable linkTable, final Session session) {

		final String linkTag = linkTable.getTable();
		if (StringUtils.isEmpty(linkTag)) {
			return null;
		}
		final TNode schemaRootNode = getSchemaRootNodeFromLinkTable(entity, dntRootElement, linkTable, session);
		final Path pathToLinkTable = Path.parse(linkTag);
		if (schemaRootNode==null) {
			return null;
		}

		final TNode linkTableTNode = schemaRootNode.getTNodeOrNull(pathToLinkTable);
		if (linkTableTNode==null) {
			return null;
		}

		final String fieldToTarget = linkTable.getFieldToTarget();
		if (StringUtils.isEmpty(fieldToTarget)) {
			return null;
		}

		final Path pathToTarget = Path.parse(fieldToTarget);
		final TNode fieldToTargetTNode = linkTableTNode.getTNodeOrNull(pathToTarget);
		if (fieldToTargetTNode==null) {
			return null;
		}
		
		SchemaFacetTableRef facetOnTableReference = fieldToTargetTNode.getFacetOnTableReference();
		if (facetOnTableReference==null) {
			return null;
		}
		
		return (TNode) facetOnTableReference.getTableNode();
	}

	/**
	 * Public entry for link-table associations, with the same preamble as the table-ref-inverse
	 * entry but requiring the link-table mode.
	 */
	public static TNode getForeignKeyToSourceTableFromLinkTable(final DmpEntity entity, final Session session) {
		final DmpElement rootElement;
		if (entity.isElement()) {
			rootElement = entity.toElement();
		} else {
			final List<DmpElement> rootElements = entity.getDataModel().getRoots();
			if ( rootElements.isEmpty() ) {
				return null;
			}
			rootElement = rootElements.get(0);
		}
		final DntElement dntRootElement = (DntElement) DntHelper.getElementEntity(rootElement);
		if (dntRootElement == null) {
			return null;
		}
		
		final OsdAssociationDefinition associationDefinition = entity.getInheritedOsdAssociationDefinition(); 
		if (associationDefinition==null) {
			return null;
		}
		
		final AssociationMode associationMode = associationDefinition.getTypeOfAssociation();
		if (associationMode==null) {
			return null;
		}
		
		if (!associationMode.isLinkTable()) {
			return null;
		}
	
		final SncAssociationLinkTable linkTable = associationDefinition.getLinkTable();
				
		// The link table settings are passed on without a null check, unlike the table-ref-inverse
		// entry.
		return getForeignKeyToSourceTableFromLinkTable(entity, dntRootElement, linkTable, session);
	}

	/**
	 * Follows the same steps as getTargetTableFromLinkTable but stops at the field-to-target node
	 * instead of following its table reference.
	 */
	private static TNode getForeignKeyToSourceTableFromLinkTable(final DmpEntity entity,
			final DntElement dntRootElement, final SncAssociationLinkTable linkTable, final Session session) {
		final String linkTag = linkTable.getTable();
		if (StringUtils.isEmpty(linkTag)) {
			return null;
		}
		final TNode schemaRootNode = getSchemaRootNodeFromLinkTable(entity, dntRootElement, linkTable, session);
		if (schemaRootNode==null) {
			return null;
		}
		final Path pathToLinkTable = Path.parse(linkTag);
		final TNode linkTableTNode = schemaRootNode.getTNodeOrNull(pathToLinkTable);
		if (linkTableTNode==null) {
			return null;
		}
		final String fieldToTarget = linkTable.getFieldToTarget();
		if (StringUtils.isEmpty(fieldToTarget)) {
			return null;
		}
		final Path pathToFieldToTarget = Path.parse(fieldToTarget);
		final TNode fieldToTargetTNode = linkTableTNode.getTNodeOrNull(pathToFieldToTarget);
		return fieldToTargetTNode;
	}

	/**
	 * Chooses the root node in the same way as the table-ref-inverse resolver, but decides
	 * relative versus absolute from the link table path rather than a field path.
	 */
	private static TNode getSchemaRootNodeFromLinkTable(final DmpEntity entity, final DntElement dntRootElement,
			final SncAssociationLinkTable linkTable, final Session session) {
		
		// Resolve the schema node under which the link table is looked up
		final String linkTag = linkTable.getTable();
		if (StringUtils.isEmpty(linkTag)) {
			return null;
		}
		final Path pathToLinkTable = Path.parse(linkTag);
		TNode schemaRootNode = null;
		if (StringUtils.isEmpty(linkTable.getDataSet())) {
			Schema schemaForMinimalUse = entity.getDataModel().getSchemaForMinimalUse(session);
			if (schemaForMinimalUse==null) {
				return null;
			}
			
			TNodeRootForInstance tableRootNode = schemaForMinimalUse.getRootTNodeForMinimalUse();
			if (tableRootNode==null) {
				return null;
			}
			
			if (pathToLinkTable.isRelative()) {
				// Same data model
				schemaRootNode = tableRootNode.getTNodeOrNull(dntRootElement.getPathInTree());
			} else {
				schemaRootNode = tableRootNode;
			}
			
		} else {
			SchemaBean dataSetSchemaBean = linkTable.getDataSetSchema();
			if (dataSetSchemaBean==null) {
				return null;
			}
						
			try {
				schemaRootNode = (TNode) dataSetSchemaBean.loadSchemaName().resolveForMinimalUse(entity.getRecord().getHome().getRepository()).getRootTNodeForMinimalUse();
			} catch (Exception e) {
				return null;
			}
		}
		
		if (schemaRootNode==null) {
			return null;
		}
		return schemaRootNode;
	}

	/**
	 * Reads the definition stored on the entity under the advanced association property; a null or
	 * empty definition counts as absent and triggers the type fallback.
	 */
	public static OsdAssociationDefinition getInheritedAssociationDefinition(DmpEntity entity) {
		final OsdAssociationDefinition associationDefinition = (OsdAssociationDefinition) entity.mdpAdapter().get(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition);
		if (associationDefinition==null || associationDefinition.isEmpty()) {
			return getAssociationDefinitionFromType(entity);
		}
		return associationDefinition; 
	}

	/**
	 * For a type, only the direct base type's own definition is consulted, and only when that base
	 * is internal and not built-in; it is not followed further up.
	 */
	private static OsdAssociationDefinition getAssociationDefinitionFromType(DmpEntity entity) {
		if (entity.isType()) {
			final DataModelType baseType = entity.toType().getBaseType();
			if (baseType==null) {
				return null;
			}
			if (!baseType.isInternal()) {
				return null;
			}
			if (baseType.isBuiltInType()) {
				return null;
			}

			final OsdAssociationDefinition d = (OsdAssociationDefinition) ((DmpType) baseType).mdpAdapter().get(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition);
			if (d==null || d.isEmpty()) {
				return null;
			}
			return d;
		} else {
			// For an element, the element's internal, non-built-in type goes through
			// getInheritedAssociationDefinition, which may in turn fall back to that type's base
			// type.
			final DataModelType elementType = entity.toElement().getType();
			if (elementType==null) {
				return null;
			}
			if (elementType.isBuiltInType()) {
				return null;
			}
			if (!elementType.isInternal()) {
				return null;
			}
			return getInheritedAssociationDefinition((DmpType) elementType);
		}

	}
	
	/**
	 * Same fallback as for association definitions, but for a facet at a caller-given path; a
	 * facet with an empty value counts as absent.
	 */
	public static FacetBean getInheritedAssociationConstraint(final DmpEntity entity, final Path nodeRefPath) {
		final FacetBean facet = (FacetBean) entity.mdpAdapter().get(nodeRefPath);
		if (facet==null || StringUtils.isEmpty(facet.getValue())) {
			return getAssociationConstraintFromType(entity, nodeRefPath);
		}
		return facet; 
	}
	
	/**
	 * Mirrors getAssociationDefinitionFromType: a type checks only its direct base type, while an
	 * element recurses through its type.
	 */
	private static FacetBean getAssociationConstraintFromType(final DmpEntity entity, final Path nodeRefPath) {
		if (entity.isType()) {
			final DataModelType baseType = entity.toType().getBaseType();
			if (baseType==null) {
				return null;
			}
			if (!baseType.isInternal()) {
				return null;
			}
			if (baseType.isBuiltInType()) {
				return null;
			}

			final FacetBean d = (FacetBean) ((DmpType) baseType).mdpAdapter().get(nodeRefPath);
			if (d==null || StringUtils.isEmpty(d.getValue())) {
				return null;
			}
			return d;
		} else {
			final DataModelType elementType = entity.toElement().getType();
			if (elementType==null) {
				return null;
			}
			if (elementType.isBuiltInType()) {
				return null;
			}
			if (!elementType.isInternal()) {
				return null;
			}
			return getInheritedAssociationConstraint((DmpType) elementType, nodeRefPath);
		}

	}	
	
}
