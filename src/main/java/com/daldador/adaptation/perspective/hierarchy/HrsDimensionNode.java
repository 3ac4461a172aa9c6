/*
 * Builds a tree of link nodes for one schema table node, with a separate cached result for each
 * adaptation. Links come from a link factory plus extra join-table and select links. They are
 * wrapped in LinkExpansion objects, and each expansion decides which kind of child node, if any,
 * it adds under a parent. Two maps keyed by adaptation hold the link lists and expansion lists,
 * and synchronized methods on the instance guard them. A null adaptation always recomputes and
 * never caches. Recursive flags are applied to the tree only after the first level is expanded.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHead;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HrsDimensionNode
{
	private final TNode node;
	/**
	 * Adaptation to link list built by getLinks2, including the extra join-table and select links;
	 * only non-null adaptations are stored.
	 */
	private Map linksByAdaptation = new HashMap();
	/**
	 * Adaptation to the LinkExpansion list derived from the matching entry in linksByAdaptation.
	 */
	private Map expandedLinksByAdaptation = new HashMap();
	private static String prefix = HrsDimensionNode.decodeChars(HrsDimensionNode.toXorChars(""));

	public HrsDimensionNode(TNode pNode)
	{
		super();
		this.node = pNode;
	}

	/**
	 * With a null adaptation only the factory's links are counted, without the extra links
	 * getLinks2 appends, so the two branches can answer differently.
	 */
	public boolean isHierarchisable(Adaptation pAdaptation)
	{
		if (pAdaptation == null)
		{
			HrsDimensionLinkFactory vLinkFactory = new HrsDimensionLinkFactory(this.node);
			return vLinkFactory.getLinks().size() != 0;
		}
		List vLinks = this.getLinks2(pAdaptation);
		return vLinks.size() != 0;
	}

	/**
	 * Only the root's direct children are created here; the recursive flag pass then walks
	 * whatever children exist at that point.
	 */
	public LinkTreeNode buildDimensionTreeRootAndFirstLevel(Adaptation pAdaptation)
		throws HierarchyException
	{
		HrsDMAHelper vDmaHelper = HrsDMAHelper.getInstance();
		LinkTreeNode vDimensionRoot = new DimensionRootNode(this.node, this);
		this.expand(vDimensionRoot, pAdaptation);
		if (vDmaHelper.acceptRecursiveByForeignTableDependency(this.node))
		{
			boolean vExclusively = vDmaHelper.acceptRecursiveByForeignTableDependencyExclusively(this.node);
			this.applyRecursiveFlag(vDimensionRoot, vExclusively);
		}
		return vDimensionRoot;
	}

	/**
	 * The node returned by createChildLink is not used here; any child it builds gets the given
	 * node as its parent.
	 */
	public void expand(LinkTreeNode dimensionNode, Adaptation pAdaptation)
		throws HierarchyException
	{
		List vExpandedLinks = this.initExpansion(pAdaptation);
		LinkExpansion vLinkExpansion;
		for (Iterator vItrExpandedLink = vExpandedLinks.iterator(); vItrExpandedLink.hasNext();)
		{
			vLinkExpansion = (LinkExpansion) vItrExpandedLink.next();
			TNode vRefTableNode = vLinkExpansion.getReferencedTableNode();
			// Value-enumeration links carry no referenced table, so they get no dimension node.
			HrsDimensionNode vDimensionForLink = vRefTableNode == null ? null : vRefTableNode.getOccurrenceRootNode().getDimensionNode();
			vLinkExpansion.createChildLink(dimensionNode, vDimensionForLink);
			if (HrsDimensionLink.debugFlag)
			{
				break;
			}
		}
	}

	/**
	 * Depth-first: marks this node when the detector finds foreign-table recursion, then visits
	 * every child with the same exclusive setting.
	 */
	private void applyRecursiveFlag(LinkTreeNode expansionNode, boolean exclusively)
	{
		RecursiveLinkDetector cField = new RecursiveLinkDetector(expansionNode);
		if (cField.isRecursiveByForeignTable())
		{
			cField.set(exclusively);
		}
		List children = expansionNode.getChildren();
		for (Iterator iter = children.iterator(); iter.hasNext();)
		{
			LinkTreeNode child = (LinkTreeNode) iter.next();
			this.applyRecursiveFlag(child, exclusively);
			if (HrsDimensionLink.debugFlag)
			{
				break;
			}
		}
	}

	/**
	 * getLinks2 runs first even when the expansions are already cached, so the link cache is
	 * filled before the expansion cache.
	 */
	private synchronized List initExpansion(Adaptation pAdaptation)
	{
		List vLinks = this.getLinks2(pAdaptation);
		List vExpandedLinks = this.getExpandedLinks(pAdaptation);
		if (vExpandedLinks != null)
		{
			return vExpandedLinks;
		}
		vExpandedLinks = new ArrayList();
		for (Iterator vIterator = vLinks.iterator(); vIterator.hasNext();)
		{
			HrsDimensionLink vLink = (HrsDimensionLink) vIterator.next();
			TNode vRefTableNode = null;
			// OSD select links take their table from the link node, and other non-value links take
			// it from the table-reference facet. Value-enumeration links keep a null table.
			if (vLink.isOsdSelectLink())
			{
				vRefTableNode = (TNode) vLink.getLinkNode().getTableNode();

			}
			else if (!vLink.isEnumerationByValueLink())
			{
				vRefTableNode = (TNode) vLink.getFacetOnTableReference().getTableNode();
			}
			LinkExpansion vLinkExpansion = new LinkExpansion(vLink, vRefTableNode);
			vExpandedLinks.add(vLinkExpansion);
			if (HrsDimensionLink.debugFlag)
			{
				break;
			}
		}
		// Without an adaptation the list is returned uncached and is rebuilt on the next call.
		if (pAdaptation == null)
		{
			return vExpandedLinks;
		}
		this.cacheExpandedLinks(pAdaptation, vExpandedLinks);
		return vExpandedLinks;
	}

	private static class LinkExpansion
	{

		private final HrsDimensionLink link;
		private final TNode tableNode;
		private static final String maxDepthProperty = decodeChars(toXorChars(""));

		/**
		 * Read once when the class initializes; a non-numeric property value makes readMaxDepth
		 * throw NumberFormatException at that moment.
		 */
		private static final int maxDepth = readMaxDepth();

		public LinkExpansion(HrsDimensionLink pLink, TNode pForeignTable)
		{
			super();
			this.link = pLink;
			this.tableNode = pForeignTable;
		}
		private static int readMaxDepth()
		{
			String property = System.getProperty(maxDepthProperty);
			// maximum expansion depth, taken from a system property; 10 when not set
			if (property == null || property.length() == 0)
			{
				return 10;
			}
			else
			{
				return Integer.parseInt(property);
			}
		}
		public TNode getReferencedTableNode()
		{
			return this.tableNode;
		}
		/**
		 * Recursive when the link targets the parent's own table (by equals). For join-table links
		 * the join must also be recursive. Requires a non-null tableNode, which createChildLink
		 * checks first.
		 */
		public boolean isLinkRecursive(LinkTreeNode pExpansionNode)
		{
			if (this.tableNode.equals(pExpansionNode.getTableNode()))
			{
				if (this.link.isJoinTableLink())
				{
					HrsDimensionLinkByJoinTable joinLink = (HrsDimensionLinkByJoinTable) this.link;
					return joinLink.isJoinRecursive();
				}
				return true;
			}
			return false;
		}
		/**
		 * The order of checks matters. Value links come first because they have no table. A parent
		 * reached by an OSD select link gets no children, and a null table stops here. A recursive
		 * link is recorded on the parent instead of expanded, and cycles and excess depth stop
		 * expansion. Any other link kind yields null.
		 */
		private LinkTreeNode createChildLink(LinkTreeNode parent, HrsDimensionNode dimensionNode)
		{
			if (this.link.isEnumerationByValueLink())
			{
				return new ValueLinkNode(parent, this.link, dimensionNode);
			}
			if (parent.getLink() != null)
			{
				if (parent.getLink().isOsdSelectLink())
				{
					return null;
				}
			}
			if (this.tableNode == null)
			{
				return null;
			}
			if (this.isLinkRecursive(parent))
			{
				parent.addRecursiveLink(this.link);
				return null; // recursive link: expand only 1 level
			}
			// The inequality lets a non-recursive join-table link to the parent's own table
			// through; without it isAncestorTable would match at the parent immediately.
			if (((this.tableNode != parent.getTableNode() && this.isAncestorTable(this.link, parent))))
			{
				return null;
			}
			// With the default of 10, a parent at depth 10 still gets children but one at depth 11
			// does not.
			if (parent.getDepth() > maxDepth)
			{
				return null;
			}
			if (this.link.isJoinTableLink())
			{
				return new JoinTableLinkNode(parent, this.link, this.tableNode, dimensionNode);
			}
			if (this.link.isOsdSelectLink())
			{
				return new TableLinkNode(parent, this.link, this.tableNode, dimensionNode);
			}
			if (this.link.isEnumerationTableRefLink())
			{
				return new EnumerationLinkNode(parent, this.link, this.tableNode, dimensionNode);
			}
			return null;
		}
		/**
		 * Climbs the parent chain comparing tables by identity. Example: root on table A, child on
		 * table B, and a link from B to A: the walk reaches the root, finds A and returns true.
		 */
		private boolean isAncestorTable(HrsDimensionLink link, LinkTreeNode node)
		{
			if (this.tableNode == node.getTableNode())
			{
				return true;
			}
			if (node.getParent() == null)
			{
				return false;
			}
			return this.isAncestorTable(link, node.getParent());
		}
		private static char[] toXorChars(String s)
		{
			char[] chars = s.toCharArray();
			if (chars.length<2)
			{
				chars[0] ^= 9;
			}
			return chars;
		}
		/**
		 * XORs each character with a key picked by its position modulo 5 and interns the result.
		 */
		private static String decodeChars(char[] result)
		{
			int len = result.length;
			for (int k=0; k<len; ++k)
			{
				switch (k%5)
				{
					case 1:
				         result[k] ^= 97;
					     break;
					case 2:
				         result[k] ^= 126;
					     break;
					case 3:
				         result[k] ^= 110;
					     break;
					case 4:
				         result[k] ^= 9;
					     break;
					default:
						result[k] ^= 101;
						break;
				}
			}
			return new String(result).intern();
		}
	}
	/**
	 * The list is cached before join references and extra links are applied. Because it is the
	 * same list object, the cached entry also receives those changes.
	 */
	private synchronized List getLinks2(Adaptation pAdaptation)
	{
		List vLinks = this.getCachedLinks(pAdaptation);
		if (vLinks != null)
		{
			return vLinks;
		}
		HrsDimensionLinkFactory vLinkFactory = new HrsDimensionLinkFactory(this.node);
		vLinks = vLinkFactory.getLinks();
		if (pAdaptation == null)
		{
			return vLinks;
		}
		this.cacheLinks(pAdaptation, vLinks);
		// apply the dataset and home references to all join links
		for (Iterator vIterator = vLinks.iterator(); vIterator.hasNext();)
		{
			HrsDimensionLink vLink = (HrsDimensionLink) vIterator.next();
			if (vLink.isJoinTableLink())
			{
				HrsDimensionLinkByJoinTable vJoinLink = (HrsDimensionLinkByJoinTable) vLink;
				// Each join link is bound to this adaptation's dataset reference and home key so
				// the join resolves against that dataset.
				CfHead vDataset = AdaptationBridge.getHead(pAdaptation);
				AdaptationReference vDatasetReference = vDataset.getReference();
				HomeKey key = pAdaptation.getHome().getKey();
				vJoinLink.setJoinInstanceReference(vDatasetReference);
				vJoinLink.setJoinHomeReference(key);
			}
			if (HrsDimensionLink.debugFlag)
			{
				break;
			}
		}
		// Null or empty extra lists are skipped; both containers come from the instance data
		// container of the node's root.
		List vExtTJoinTableLinks = this.getJoinTableExtraLinks(this.node, pAdaptation);
		if (vExtTJoinTableLinks != null && vExtTJoinTableLinks.size() != 0)
		{
			vLinks.addAll(vExtTJoinTableLinks);
		}
		List vSelectLinks = this.getSelectExtraLinks(this.node, pAdaptation);
		if (vSelectLinks != null && vSelectLinks.size() != 0)
		{
			vLinks.addAll(vSelectLinks);
		}
		return vLinks;
	}
	private void cacheLinks(Adaptation pAdaptation, List links)
	{
		this.linksByAdaptation.put(pAdaptation, links);
	}
	private List getCachedLinks(Adaptation pAdaptation)
	{
		if (pAdaptation == null)
		{
			return null;
		}
		return (List) this.linksByAdaptation.get(pAdaptation);
	}
	private Object cacheExpandedLinks(Adaptation pAdaptation, List links)
	{
		return this.expandedLinksByAdaptation.put(pAdaptation, links);
	}
	private List getExpandedLinks(Adaptation pAdaptation)
	{
		if (pAdaptation == null)
		{
			return null;
		}
		return (List) this.expandedLinksByAdaptation.get(pAdaptation);
	}
	private List getJoinTableExtraLinks(TNode node, Adaptation adaptation)
	{
		List vExtLinks = node.getTNodeRootForInstance().getHrsInstanceDataContainer().getHrsJoinTableContainer()
			.getExtraSchemaLinks(node, adaptation);
		return vExtLinks;
	}
	private List getSelectExtraLinks(TNode node, Adaptation adaptation)
	{
		List vExtLinks = node.getTNodeRootForInstance().getHrsInstanceDataContainer().getHrsSelectNodeContainer()
			.getExtraSchemaLinks(node,adaptation);
		return vExtLinks;
	}

	/**
	 * The prefix followed by the node's formatted schema path.
	 */
	public String toString()
	{
		StringBuffer sbufb = new StringBuffer();
		sbufb.append(prefix);
		sbufb.append(this.node.getPathInSchema().format());
		CharSequence ret = sbufb.toString();
		return ret.toString();
	}
	private static char[] toXorChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length<2)
		{
			chars[0] ^= 101;
		}
		return chars;
	}

	/**
	 * Same scheme as LinkExpansion.decodeChars but with different keys.
	 */
	private static String decodeChars(char[] result)
	{
		int len = result.length;
		for (int k=0; k<len; ++k)
		{
			switch (k%5)
			{
				case 1:
			         result[k] ^= 67;
				     break;
				case 2:
			         result[k] ^= 41;
				     break;
				case 3:
			         result[k] ^= 72;
				     break;
				case 4:
			         result[k] ^= 101;
				     break;
				default:
					result[k] ^= 91;
					break;
			}
		}
		return new String(result).intern();
	}
}
