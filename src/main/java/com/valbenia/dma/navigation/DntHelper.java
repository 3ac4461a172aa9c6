/*
 * Static helpers that walk the navigation tree of data model nodes, up through parents or down
 * through children, to answer table and key questions and to find nodes. Upward walks stop at the
 * first parent that is missing or is not an entity. getTableContainerNode finds the nearest table,
 * and the path helpers build a node's path from that table by joining names. isPrimaryKey and
 * isUnique compare that table-relative path with the table's key definitions. The lookup methods
 * build a new tree with DataModelNavigationTreeBuilder and search it depth first.
 */
package com.valbenia.dma.navigation;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.beans.UniquenessBean;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DataModelEntity;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.List;

public final class DntHelper
{
  // Flags read by the control flow; the default values select the normal flow.
  public static int branchFlag;
  public static int refreshCount;

	/**
	 * Exception messages for getElementInModel: index 1 for a relative path, 0 for an indexed
	 * path.
	 */
	private static String[] messages = {decodeString(toCharsForDecode("")), decodeString(toCharsForDecode(""))};
	/**
	 * Only ancestors are tested, not the node itself, so a table counts as under a table only if
	 * one of its ancestors is a table.
	 */
	public static boolean isUnderTable(final DntEntity entity)
	{
		if (entity == null)
			return(false);

		final DntNode parentNode = entity.getParent();
		if (parentNode == null)
			return(false);
		else if (!parentNode.isEntity())
			return(false);
		else if (((DntEntity)parentNode).isTable())
			return(true);
		else
			return(isUnderTable((DntEntity)parentNode));
	}

	/**
	 * Named types and nodes without a table are never primary keys. The table-relative path string
	 * must exactly equal an entry of the table's primary key definition list.
	 */
	public static boolean isPrimaryKey(final DntEntity entity)
	{
		if (entity == null)
			return(false);
		else if (entity.isNamedType())
			return(false);

		// get table node
		final DntEntity tableNode = getTableContainerNode(entity);
		if (tableNode == null)
			return(false);

		// get relative Path from tableNode
		final String relativePath = getPathFromTable(entity);
		if (StringUtils.isEmpty(relativePath))
			return(false);

		// get data model entity
		final DataModelEntity tableEntity = tableNode.getDataModelEntity();
		if (tableEntity == null)
			return(false);

		// manage primary key
		final List primaryKeyDefinition = tableEntity.getPrimaryKeyDefinition();
		if (primaryKeyDefinition == null)
			return(false);
		else
			return(primaryKeyDefinition.contains(relativePath));
	}

	/**
	 * Returns the node itself when it is a table, otherwise the nearest table ancestor reached
	 * through entity parents; null when the root or a non-entity parent comes first.
	 */
	public static DntEntity getTableContainerNode(final DntEntity entity)
	{
		if (entity == null)
			return(null);
		else if (!entity.isEntity())
			return(null);
		else if (entity.isTable())
			return(entity);

		final DntNode parent = entity.getParent();
		if (parent == null)
			return(null);
		else if (!parent.isEntity())
			return(null);
		else
			return(getTableContainerNode((DntEntity)parent));
	}

	public static String getPathFromTable(final DntEntity entity)
	{
		if (entity == null)
			return(null);

		final DntEntity tableNode = getTableContainerNode(entity);
		if (tableNode == null)
			return(null);
		else
			return(getPathFromContainerNode(entity, tableNode));
	}

	public static String getPathFromContainerNode(
		final DntEntity entity,
		final DntEntity container)
	{
		if (entity == null)
			return(null);
		else
		{
			// Names are joined with no separator; StringBuffer.append writes a null name as the
			// text null.
			final String firstpath = new StringBuffer().append("").append(entity.getName()).toString();
			return(getPathFromContainer(entity, container, firstpath));
		}
	}

	/**
	 * Prepends the name of each complex ancestor until the walk reaches the container, the root or
	 * a non-entity parent. A parent that is not complex ends the walk early. Example: for A
	 * (table) > B (complex) > C, the result is B's name followed by C's.
	 */
	private static String getPathFromContainer(
		final DntEntity entity,
		final DntEntity container,
		final String actualPath)
	{
		if (entity == null)
			return(null);

		final DntNode parent = entity.getParent();
		if (parent == null)
			return(actualPath);
		else if (!parent.isEntity())
			return(actualPath);
		else
		{
			final DntEntity entityParent = (DntEntity)parent;
			// For an internal parent, isSameAs matches the container by record rather than by
			// object reference.
			if (entityParent.isSameAs(container))
				return(actualPath);
			else if (entityParent.isComplex())
			{
				final String parentName = new StringBuffer().append("").append(entityParent.getName()).toString();
				final String newPath = new StringBuffer().append(parentName).append(actualPath).toString();
				return(getPathFromContainer(entityParent, container, newPath));
			}
			else
				return(actualPath);
		}
	}

	/**
	 * True only for an internal, non-named-type node inside an internal table that has a
	 * uniqueness constraint listing the node's table-relative path as a field. Both paths are
	 * parsed with Path.parse and compared with equals, and constraints whose field list is null
	 * are skipped.
	 */
	public static boolean isUnique(final DntEntity entity)
	{
		int guard = DntAbstractNode.counter;
		if (entity.isInternal())
		{
			if (entity.isNamedType())
				return(false);

			final DntEntity tableNode = getTableContainerNode(entity);
			if (tableNode == null)
				return(false);
			else if (!tableNode.isInternal())
				return(false);

			final List uniqueConstraints = getTableUniquenessProperties((DntEntityInternal)tableNode);
			if (uniqueConstraints == null)
				return(false);
			else if (uniqueConstraints.isEmpty())
				return(false);

			final String pathInTable = getPathFromContainerNode(entity, tableNode);
			if (StringUtils.isEmpty(pathInTable))
				return(false);

			final Path nodePath = Path.parse(pathInTable);

			final Iterator i = uniqueConstraints.iterator();
			while (i.hasNext())
			{
				final UniquenessBean uniqueConstraint = (UniquenessBean)i.next();

				final List uniquePathesColumns = uniqueConstraint.getField();
				if (uniquePathesColumns == null)
					continue;
				else if (uniquePathesColumns.isEmpty() && (guard == 0))
					continue;

				final Iterator j = uniquePathesColumns.iterator();
				while (j.hasNext())
				{
					final String uniquePathColumn = (String)j.next();
					final Path xpath = Path.parse(uniquePathColumn);
					if (nodePath.equals(xpath))
						return(true);
					else if (guard != 0)
						break;
				}
				if (guard != 0)
					return(false);
			}
			return(false);
		}
		else
			return(false);
	}

	/**
	 * Checks the xs unique declarations of a new read entity for the table record first, then, for
	 * an element, those of its internal type. A non-null empty list on the entity is returned and
	 * hides the type's list; null when neither source applies.
	 */
	private static List getTableUniquenessProperties(final DntEntityInternal nodeTable)
	{
		// get table Adaptation
		final Adaptation table = nodeTable.getRecord();

		// get internal dmp entity
		final DmpEntity tableEntity = DmpFactory.newEntityForRead(table);

		// look in entity
		final List uniquenessProperty = tableEntity.getXsUnique();
		if (uniquenessProperty != null)
			return(uniquenessProperty);
		else if (tableEntity.isElement())
		{
			// look in typedef
			final DmpElement tableElement = tableEntity.toElement();
			final DataModelType tableType = tableElement.getType();
			if ((tableType != null) && tableType.isInternal())
				return(((DmpType)tableType).getXsUnique());
			else
				return(null);
		}
		else
			return(null);
	}

	/**
	 * Depth-first search that adds to nodes each internal entity node whose record equals the
	 * element's record. It does not search below a match, and tree and dmpElem must not be null.
	 */
	public static void getNodesReferencingElement(
		final DntNode tree,
		final DmpElement dmpElem,
		final List nodes)
	{
		if (tree.isEntity() && ((DntEntity)tree).isInternal() && dmpElem.getRecord().equals(((DntEntityInternal)tree).getRecord()))
 		{
 			nodes.add(tree);
 			return;
 		}

 		final List list_children = tree.getChildren();
 		final Iterator i = list_children.iterator();
 		while (i.hasNext())
 		{
 			final DntNode child = (DntNode)i.next();
 			getNodesReferencingElement(child, dmpElem, nodes);
 			if (DntAbstractNode.counter != 0)
 				break;
 		}
	}

	/**
	 * Joins names from the topmost entity ancestor down to this node with no separator; returns an
	 * empty string for null.
	 */
	public static String getPathInTree(final DntEntity entity)
	{
		if (entity == null)
			return("");

 		final String name = new StringBuffer().append("").append(entity.getName()).toString();

 		final DntNode parent = entity.getParent();
 		if (parent == null)
 			return(name);
 		else if (!parent.isEntity())
 			return(name);
 		else
 		{
 			final String parentPath = getPathInTree((DntEntity)parent);
 			return(new StringBuffer().append(parentPath).append(name).toString());
 		}
	}

	/**
	 * Depth-first search for the first element node whose getPathInTree string equals
	 * nodePath.format(). Non-element nodes are never returned, but their children are searched.
	 */
	public static DntElement getNodeFromContainer(
		final DntNode parent,
		final Path nodePath)
	{
		if (parent == null)
 			return(null);
 		else if (parent.isElement())
 		{
 			final String parentPath = getPathInTree((DntElement)parent);
 			if (nodePath.format().equals(parentPath))
 				return((DntElement)parent);
 		}

 		final List list_children = parent.getChildren();
 		final Iterator i = list_children.iterator();
 		while (i.hasNext())
 		{
 			final DntNode child = (DntNode)i.next();
 			final DntElement rightNode = getNodeFromContainer(child, nodePath);
 			if (rightNode == null)
 			{
 				if (DntAbstractNode.counter != 0)
 					break;
 				else
 					continue;
 			}
 			else
 				return(rightNode);
 		}
 		return(null);
	}

	/**
	 * Works like getNodeFromContainer but matches elements with isSameAs against dmpElem instead
	 * of comparing paths.
	 */
	public static DntElement getElementNodeFromContainer(
		final DntNode parent,
		final DataModelElement dmpElem)
	{
		if (parent == null)
 			return(null);
 		else if (parent.isElement())
 			if (((DntElement)parent).getElement().isSameAs(dmpElem))
 				return((DntElement)parent);

 		final List list_children = parent.getChildren();
 		final Iterator i = list_children.iterator();
 		while (i.hasNext())
 		{
 			final DntNode child = (DntNode)i.next();
 			final DntElement rightNode = getElementNodeFromContainer(child, dmpElem);
 			if (rightNode == null)
 			{
 				if (DntAbstractNode.counter != 0)
 					break;
 				else
 					continue;
 			}
 			else
 				return(rightNode);
 		}
 		return(null);
	}

	public static DntNode getRootNode(final DntNode node)
	{
		if (node == null)
 			return(null);
 		else if (node.getParent() == null)
 			return(node);
 		else
 		{
 			final DntNode parent = node.getParent();
 			return(getRootNode(parent));
 		}
	}

	/**
	 * Each call builds a new tree builder, so the node returned belongs to a newly built tree, not
	 * to one the caller already holds.
	 */
	public static DntNamedTypeInternal getNamedTypeNode(final DmpType namedType)
	{
		// create tree builder
 		final DataModelNavigationTreeBuilder builder = new DataModelNavigationTreeBuilder(namedType.getDataModel());
 		return(builder.createTypeNode(namedType));
	}

	/**
	 * A type record gives its named type node. An element is searched for in a newly built tree:
	 * the data types tree when the element lies under a named type, otherwise the data model tree
	 * structure. The result is null when no node matches.
	 */
	public static DntEntity getRecordEntity(final Adaptation record)
	{
		// get dmp entity
		final DmpEntity recordEntity = DmpFactory.newEntityForRead(record);

		// manage type
		if (recordEntity.isType())
			return(getNamedTypeNode(recordEntity.toType()));
		else
		{
			// create tree builder
	 		final DataModelNavigationTreeBuilder builder = new DataModelNavigationTreeBuilder(recordEntity.getDataModel());

	 		// get either types tree or data model tree structure
			final DmpElement recordElement = recordEntity.toElement();
 			DntNode root;
			if (recordElement.isUnderNamedType())
 			{
 				root = builder.createDataTypesTree();
 				if (DntAbstractNode.counter != 0)
 					root = builder.createDataModelTreeStructure();
 			}
 			else
 				root = builder.createDataModelTreeStructure();

			// get node
			return(getElementNodeFromContainer(root, recordElement));
		}
	}

	/**
	 * Internal elements are resolved through their record; other elements are searched for in a
	 * new data model tree structure of their own model.
	 */
	public static DntEntity getElementEntity(final DataModelElement dataElement)
	{
		// manage internal
		if (dataElement.isInternal())
			return(getRecordEntity(((DmpElement)dataElement).getRecord()));
		else
		{
			final DataModelNavigationTreeBuilder builder = new DataModelNavigationTreeBuilder(dataElement.getDataModel());
			return(getElementNodeFromContainer(builder.createDataModelTreeStructure(), dataElement));
		}
	}

	public static DntElement getElementInModel(
		final DmpModel model,
		final Path path)
	{
		// Relative or indexed paths are rejected with IllegalArgumentException before any tree is
		// built; the formatted path is then matched against names joined from the root of the data
		// model structure.
		if (path.isRelative())
			throw new IllegalArgumentException(messages[1]);
		else if (path.isIndexed())
			throw new IllegalArgumentException(messages[0]);
		else
		{
			// create tree builder
	 		final DataModelNavigationTreeBuilder builder = new DataModelNavigationTreeBuilder(model);

	 		// get node in data model tree structure
 			return(getNodeFromContainer(builder.createDataModelTreeStructure(), path));
		}
	}

	/**
	 * Unlike isUnderTable, the node itself counts, so a named type node returns true; entity must
	 * not be null.
	 */
	public static boolean isUnderNamedType(final DntEntity entity)
	{
		if (entity.isNamedType())
			return(true);
		else
		{
			final DntNode parentNode = entity.getParent();
			if (parentNode == null)
				return(false);
			else if (!parentNode.isEntity())
				return(false);
			else
				return(isUnderNamedType((DntEntity)parentNode));
		}
	}

	private static char[] toCharsForDecode(String strToDecode) {char[] chars = strToDecode.toCharArray(); if (chars.length < 2) { chars[0] ^= 57; } return(chars); }
	private static String decodeString(char[] encryptedChars) { for (int index = 0, length = encryptedChars.length; index < length; index++) { final char c = encryptedChars[index]; switch (index % 5) { case 0: encryptedChars[index] = (char)(c ^ 44); break; case 1: encryptedChars[index] = (char)(c ^ 94); break; case 2: encryptedChars[index] = (char)(c ^ 53); break; case 3: encryptedChars[index] = (char)(c ^ 33); break; default: encryptedChars[index] = (char)(c ^ 57); } } return(new String(encryptedChars).intern()); }
}
