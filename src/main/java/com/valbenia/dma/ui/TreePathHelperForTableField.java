/*
 * Lets the user pick a simple field of the current entity in a tree rooted at that entity,
 * returning the field's path relative to the entity. displayNode hides other tables, UDA catalogs,
 * UDAs, resources, selection and association nodes, and every list except the entity's own complex
 * list. getNodePath accepts only simple elements and returns null when no path from the entity can
 * be built.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * 
 * To choose a simple field of the current entity
 * 
 */
public final class TreePathHelperForTableField extends AbstractDMAWizard
{
	private TreePathHelperForTableField(DntEntity entity)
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
		// A null entity yields the empty-content helper instead of a helper with no entity.
		if(entity == null)
		{
			return new TreePathHelperForVoidContent();
		}
		return new TreePathHelperForTableField(entity);
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#getNodePath(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public Path getNodePath(DntElement element)
	{
		if(element == null)
		{
			return null;
		}
		// We accept only simple elements
		if(!element.isSimple())
		{
			return null;
		}
		// The path is taken from the entity as container; an empty result yields null so nothing
		// is stored.
		String path = DntHelper.getPathFromContainerNode(element, entity);
		if(StringUtils.isEmpty(path))
		{
			return null;
		}
		// Unlike the default-label helper, the path is returned without a Path.SELF prefix.
		return Path.parse(path);
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#getRootNodeForTree()
	 */
	@Override
	public DntNode getRootNodeForTree()
	{
		return this.entity;
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#displayNode(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public boolean displayNode(DntElement element)
	{
		if(element == null)
		{
			return false;
		}
		// A table is shown only when it is the entity itself, which keeps the root visible while
		// hiding other tables.
		if(element.isTable())
		{
			return element.isSameAs(this.entity);
		}
		if(element.isOfType(SchemaTypeName.OSD_UDA_CATALOG))
		{
			return false;
		}
		if(element.isOfType(SchemaTypeName.OSD_UDA))
		{
			return false;
		}
		// Resource nodes are hidden here as well, which the default-label helper does not do.
		if(element.isOfType(SchemaTypeName.OSD_RESOURCE))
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
		// A list is shown only when it is complex and is the entity itself; simple lists and other
		// complex lists are hidden, while other complex nodes fall through to true so their simple
		// children stay reachable.
		if(element.isList())
		{
			if(element.isComplex())
			{
				return element.isSameAs(this.entity);
			}
			return false;
		}
		return true;
	}

	/**
	 * @see com.valbenia.dma.ui.TreePathHelperOnDMANode#displayOrphan(com.valbenia.dma.navigation.DntElement)
	 */
	@Override
	public boolean displayOrphan(DntElement element)
	{
		if(element == null)
		{
			return false;
		}
		// Only simple fields may appear as orphans, in line with getNodePath.
		return element.isSimple();
	}
}
