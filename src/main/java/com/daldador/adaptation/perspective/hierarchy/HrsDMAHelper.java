/*
 * Holds the schema paths of a node-ref field, its container and its node-id field in a
 * process-wide singleton. It uses them to decide whether recursive links by foreign-table
 * dependency are accepted, and to build the join-table dimension link for a node-ref node. The
 * three-argument constructor installs itself as the singleton, while getInstance creates a default
 * instance whose path getters return null when no singleton has been set. Each query creates a
 * DmaNodeAnalyzer that reads the schema extensions of the field's root instance.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.SchemaExtensionsHolder;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

public final class HrsDMAHelper {
	/**
	 * Replaced by every three-argument construction, so the most recently built configured
	 * instance is the one used.
	 */
	public static HrsDMAHelper SINGLETON = null;
	private boolean defaultInstance = false;
	private Path nodeRefPath = null;
	private Path containerPath = null;
	private Path nodeIdPath = null;

	/**
	 * When no configured instance exists yet, a default one is created and kept, and later
	 * three-argument constructions still replace it.
	 */
	public static HrsDMAHelper getInstance() {
		if (HrsDMAHelper.SINGLETON == null) {
			HrsDMAHelper.SINGLETON = new HrsDMAHelper();
		}
		return HrsDMAHelper.SINGLETON;
	}

	/**
	 * Construction d'une instance par defaut
	 * 
	 */
	public HrsDMAHelper() {
		super();
		this.defaultInstance = true;
	}

	/**
	 * Construction d'une instance qui devient le singleton
	 * 
	 * @param nodeRefPathArg
	 *            : path du noud nodeRef
	 * @param containerPathArg
	 *            : path relatif du conteneur
	 * @param nodeIdPathArg
	 *            : path relatif du champ node Id
	 */
	public HrsDMAHelper(final Path nodeRefPathArg, final Path containerPathArg,
			final Path nodeIdPathArg) {
		super();
		this.nodeRefPath = nodeRefPathArg;
		this.containerPath = containerPathArg;
		this.nodeIdPath = nodeIdPathArg;
		HrsDMAHelper.SINGLETON = this;
		this.defaultInstance = false;
	}

	/**
	 * Default instance gives null. Otherwise the parts are joined in this order: literals[1], the
	 * node-ref path, literals[0], then the node-ref path extended by the container path.
	 */
	public String getDimensionReferenceForNodeRefTable() {
		return this.defaultInstance ? null : HrsDMAHelper.literals[1]
				+ this.nodeRefPath.format() + "" + HrsDMAHelper.literals[0] + ""
				+ this.nodeRefPath.add(this.containerPath).format();
	}

	public Path getNodeRefPath() {
		return this.nodeRefPath;
	}

	/**
	 * Appends the relative container path to the node-ref path, so the result is an absolute
	 * schema path.
	 */
	public Path getNodeRefContainerPathInSchema() {
		return this.defaultInstance ? null : this.nodeRefPath
				.add(this.containerPath);
	}

	public Path getNodeRefNodeIdPathInSchema() {
		return this.defaultInstance ? null : this.nodeRefPath
				.add(this.nodeIdPath);
	}

	/**
	 * A new analyzer is built on every call; nothing is cached between fields.
	 */
	public boolean acceptRecursiveByForeignTableDependency(final TNode field) {
		return new DmaNodeAnalyzer(field)
				.acceptRecursiveByForeignTableDependency();
	}

	public boolean acceptRecursiveByForeignTableDependencyExclusively(
			final TNode field) {
		return new DmaNodeAnalyzer(field)
				.acceptRecursiveByForeignTableDependencyExclusively();
	}

	public List getNodeRefLinkForDMA(final TNode noderefNode) {
		return new DmaNodeAnalyzer(noderefNode).getNodeRefLinkForDMA();
	}

	/**
	 * Computes all three flags once, in the constructor, from the extensions of the node's root
	 * schema.
	 */
	private static final class DmaNodeAnalyzer {
		private final boolean dma;
		private final boolean acceptRecursive;
		private final boolean acceptRecursiveExclusively;
		private final TNode node;

		public DmaNodeAnalyzer(final TNode node) {
			super();
			this.node = node;
			final SchemaExtensionsHolder extensions = node
					.getTNodeRootForInstance().getSchema().getExtensions();
			// True only for a DMA schema whose field sits exactly at the configured node-ref path.
			this.dma = extensions.isDMA()
					&& node.getPathInSchema().equals(
							HrsDMAHelper.getInstance().getNodeRefPath());
			// Since && binds before ||, this reads (accept flag and not DMA) or dma. Example: in a
			// DMA schema with the accept flag set, a field away from the node-ref path gives
			// false. A non-DMA schema with the flag set gives true.
			this.acceptRecursive = extensions
					.acceptRecursiveByForeignTableDependency()
					&& !extensions.isDMA() || this.dma;
			this.acceptRecursiveExclusively = extensions
					.acceptRecursiveByForeignTableDependencyExclusively();
		}

		public boolean acceptRecursiveByForeignTableDependency() {
			return this.acceptRecursive;
		}

		public boolean acceptRecursiveByForeignTableDependencyExclusively() {
			return this.acceptRecursiveExclusively;
		}

		/**
		 * Resolves the node-ref, container and node-id nodes relative to this node through the
		 * singleton's paths. The last two are cast to TNode, and the result is a new list holding
		 * just the single link.
		 */
		public List getNodeRefLinkForDMA() {
			final SchemaNode nodeRefNode = this.node.getNode(HrsDMAHelper
					.getInstance().getNodeRefPath());
			final SchemaNode ternaryNode = this.node.getNode(HrsDMAHelper
					.getInstance().getNodeRefContainerPathInSchema());
			final SchemaNode nodeIdFieldNode = this.node.getNode(HrsDMAHelper
					.getInstance().getNodeRefNodeIdPathInSchema());
			final HrsDimensionLinkByJoinTable linkFobj = new HrsDimensionLinkByJoinTable(
					nodeRefNode, (TNode) ternaryNode, (TNode) nodeIdFieldNode);
			final List chain = new ArrayList();
			chain.add(linkFobj);
			return chain;
		}
	}

	/**
	 * Filled in the static block below; getDimensionReferenceForNodeRefTable uses entry 1 before
	 * entry 0.
	 */
	private static final String[] literals;

	static {
		literals = new String[] {
				xorString(xorChars("")),
				xorString(xorChars("")) };
	}
	
	private static char[] xorChars(String string) {
		char[] temp = string.toCharArray();
		if (temp.length < 2) {
			temp[0] ^= 0x16;
		}
		return temp;
	}

	/**
	 * Each char is XORed with one of five masks chosen by its index modulo 5, and the result is
	 * interned.
	 */
	private static String xorString(char[] temp) {
		char[] chars = temp;
		for (int i = 0, len = chars.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				chars[i] ^= 0x2b;
				break;
			case 1:
				chars[i] ^= 0x72;
				break;
			case 2:
				chars[i] ^= 0x20;
				break;
			case 3:
				chars[i] ^= 0x16;
				break;
			case 4:
				chars[i] ^= 0x16;
				break;
			default:
				break;
			}
		}
		return new String(chars).intern();
	}
}
