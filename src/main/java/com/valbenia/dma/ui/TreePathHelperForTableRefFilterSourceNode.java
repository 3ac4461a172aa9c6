/*
 * Decides which tree elements can serve as the source node of a reference filter, and returns the
 * chosen node's path relative to the helper's entity. createHelper falls back to the empty-content
 * helper when no entity is given. displayNode hides UDA catalogs, UDAs, selection and association
 * nodes, the entity's own data model entity and lists; getNodePath turns any non-null element into
 * an entity-relative path.
 */
package com.valbenia.dma.ui;

import com.daldador.base.repository.PathUtils;
import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * 
 * To choose a source node for a reference filter
 * 
 */
public final class TreePathHelperForTableRefFilterSourceNode extends TreePathHelperForDMATableContent
{
	private TreePathHelperForTableRefFilterSourceNode(DntEntity entity)
	{
		super(entity);
	}

	/**
	 * Creates an helper
	 * 
	 * @param entity
	 * @return an helper
	 */
	public static TreePathHelper createHelper(DntEntity entity)
	{
		// A null entity gets the helper that shows nothing, so the constructor always receives an
		// entity.
		if(entity == null)
		{
			return new TreePathHelperForVoidContent();
		}
		return new TreePathHelperForTableRefFilterSourceNode(entity);
	}

	/**
	 * @see TreePathHelperForDMATableContent#getNodePath(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public Path getNodePath(DntElement element)
	{
		if(element == null)
		{
			return null;
		}
		Path path = Path.parse(DntHelper.getPathInTree(element));
		// The element's tree path is made relative to the entity's tree path, so the result starts
		// from the entity rather than from the tree root.
		return PathUtils.getRelativePathBetweenPathInSchema(Path.parse(DntHelper.getPathInTree(entity)),path);
	}

	/**
	 * @see TreePathHelperForDMATableContent#displayNode(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public boolean displayNode(DntElement element)
	{
		// Precondition: element must be non-null, since it is dereferenced without a check.
		if(element.isOfType(SchemaTypeName.OSD_UDA_CATALOG))
		{
			return false;
		}
		if(element.isOfType(SchemaTypeName.OSD_UDA))
		{
			return false;
		}
		if(element.isSelectionNode())
		{
			return false;
		}
		if(element.isAssociationNode())
		{
			return false;
		}
		// Nodes of the entity's own data model entity are hidden, so the filter source lies
		// outside it.
		if(entity.getDataModelEntity().isSameAs(element.getDataModelEntity()))
		{
			return false;
		}
		if(element.isList())
		{
			return false;
		}
		return true;
	}
}
