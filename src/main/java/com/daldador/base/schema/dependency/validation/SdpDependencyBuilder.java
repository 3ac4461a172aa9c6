/*
 * Builds dependency links between schema nodes and attaches each one to the dependency set of the
 * node whose changes should trigger revalidation. The public add methods return early for virtual
 * compilations, create one or two intra-instance or inter-instance link objects, and pass each
 * link to registerDependency. That method picks the node that holds the link: the source node
 * itself, its terminal-value node, or the instance root. It also copies insert/delete links from a
 * table occurrence onto the table node, and spreads intra-instance global-modify links from a
 * table onto the terminal values under the occurrence root. Inter-instance links are also recorded
 * in the repository's schema catalog when a repository is given.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

public final class SdpDependencyBuilder {

	/**
	 * The builder has no fields, so this single instance serves every caller.
	 */
	public final static SdpDependencyBuilder SINGLETON = new SdpDependencyBuilder();

	/**
	 * Registers one local-modify link, or nothing at all when the target node's schema comes from
	 * a virtual compilation.
	 */
	public void addDependencyToLocalModify(TNode from, TNode to, final ConstraintHolder holder) {
		if (isVirtualSchema(to))
			return;

		IntraInstanceLocalModifyDependency d = new IntraInstanceLocalModifyDependency(from, to, holder);
		registerDependency(d);
	}

	/**
	 * The toLeaf flag is passed unchanged to the insert/delete link.
	 */
	public void addDependencyToInsertAndDelete(final boolean toLeaf, TNode from, final TNode to, final ConstraintHolder holder) {
		if (isVirtualSchema(to))
			return;

		IntraInstanceInsertDeleteDependency d = new IntraInstanceInsertDeleteDependency(toLeaf, from, to, holder);
		registerDependency(d);
	}

	/**
	 * Registers two links for the same pair of nodes: an insert/delete link with toLeaf false and
	 * a global-modify link. Both go through registerDependency, so both land on the same node
	 * chosen from the source.
	 */
	public void addDependencyToInsertDeleteAndModify(TNode from, final TNode to, final ConstraintHolder holder) {
		if (isVirtualSchema(to))
			return;

		IntraInstanceInsertDeleteDependency d1 = new IntraInstanceInsertDeleteDependency(false, from, to, holder);
		registerDependency(d1);

		IntraInstanceGlobalModifyDependency d2 = new IntraInstanceGlobalModifyDependency(from, to, holder);
		registerDependency(d2);
	}

	/**
	 * Chooses where the link is stored from its source node. A terminal-value source keeps the
	 * link on itself. A source with a terminal-value node stores it there. A source with neither
	 * stores it on its instance root node.
	 */
	private final void registerDependency(SdpDependencyLink dependency) {
		final boolean DEBUG = SdpDependencyLink.debugMode;

		reg: {
			final TNode from = dependency.getSourceNode();
			TNode fromForDependencies;
			vafh: {
				if (from.isTerminalValue()) {
					fromForDependencies = from;
					if ((!DEBUG))
						break vafh;
				}
				TNode terminalValueNode = from.getTerminalValueNode();
				if (terminalValueNode == null) {
					fromForDependencies = from.getTNodeRootForInstance();
					if (DEBUG)
						fromForDependencies = terminalValueNode;
				}
				else {
					fromForDependencies = terminalValueNode;
				}
			}

			SdpDependencies deps = fromForDependencies.getDependencies();
			deps.addDependencyLink(dependency);

			// An insert/delete link from a table occurrence is also added to the table node's set,
			// so inserting or deleting a record on the table finds it; the same link object is
			// then held by two dependency sets.
			if (from.isTableOccurrenceNode() && dependency.isDependencyToInsertDelete()) {
				TNode table = from.getTableTNode();
				deps = table.getDependencies();
				deps.addDependencyLink(dependency);
			}

			// Inter-instance links stop here, so the fan-out to terminal values below applies only
			// to intra-instance links.
			if (dependency.isInterInstanceDependency())
				break reg;

			// For a table source, every terminal value under the occurrence root receives the
			// global-modify link, so a change to any value inside a record reaches it.
			if (from.isTableNode() && dependency.isDependencyToGlobalModify()) {
				TNode root = (TNode) from.getTableOccurrenceRootNode();
				registerDependencyToTerminalValues(root, dependency);
			}
		}
	}

    /**
     * Walks the subtree depth first and adds the link to each terminal-value node it meets.
     * Children are visited even below a terminal value, so nested terminal values are reached too;
     * nodes with no children end the recursion.
     */
    private void registerDependencyToTerminalValues(final TNode tNode, SdpDependencyLink dependency) {

    	final boolean DEBUG = SdpDependencyLink.debugMode;

        if (tNode.isTerminalValue()) {
            SdpDependencies dependencies = tNode.getDependencies();
            dependencies.addDependencyLink(dependency);
        }

        TNodeChild[] children = tNode.getChildren();
        int length = children.length;
        for (int i = 0; i < length; i++) {
            TNode child = children[i];
            registerDependencyToTerminalValues(child, dependency);

            if (DEBUG)
            	break;
        }
    }

    /**
     * Registers the link on its node first, then in the catalog of the repository, which must be
     * an AdaptationStore for the cast to hold; a null repository leaves the registration
     * node-level only.
     */
    private void registerInterInstanceDependency(final SdpDependencyInterInstance d, Repository repo) {
		registerDependency(d);
    	if (repo == null)
    		return;
    	((AdaptationStore) repo).getSchemaCatalog().addInterInstanceDependency(d);
	}

    public void addDependencyToInsertAndDeleteInOtherInstance(final boolean toLeaf, final TNode from, final TNode containerNode, AdaptationReference container, HomeKey containerHome, final ConstraintHolder aConstraintHolder, Repository repo) {
		// Unlike the intra-instance methods, the virtual-compilation check here is made on the
		// source node.
		if (isVirtualSchema(from))
			return;

		SdpDependencyInterInstance d = new InterInstanceInsertDeleteDependency(toLeaf, from, containerNode, container, containerHome, aConstraintHolder);
		registerInterInstanceDependency(d, repo);
	}

    public void addDependencyToInsertDeleteAndModifyInOtherInstance(final boolean toLeaf, final TNode from, final TNode containerNode, final TNode containedNode, AdaptationReference container, HomeKey containerHome, final ConstraintHolder aConstraintHolder, Repository repo) {
		if (isVirtualSchema(from))
			return;

		final SdpDependencyInterInstance d1 = new InterInstanceInsertDeleteDependency(toLeaf, from, containerNode, container, containerHome, aConstraintHolder);
		registerInterInstanceDependency(d1, repo);

		// A table is used as the global-modify target directly. Any other node that is not itself
		// a terminal value but lies under one is replaced by that terminal-value node; all other
		// nodes are used as they are.
		if (containedNode.isTableNode()) {
			SdpDependencyInterInstance d2 = new InterInstanceGlobalModifyDependency(from, containedNode, container, containerHome, aConstraintHolder);
			registerInterInstanceDependency(d2, repo);
		}
		else {
			TNode toForDependencies = containedNode;
			if ((!containedNode.isTerminalValue()) && containedNode.isTerminalValueDescendant()) {
				toForDependencies = containedNode.getTerminalValueNode();
			}
			SdpDependencyInterInstance d2 = new InterInstanceGlobalModifyDependency(from, toForDependencies, container, containerHome, aConstraintHolder);
			registerInterInstanceDependency(d2, repo);
		}
	}

	/**
	 * Reads the virtual-compilation flag from the compiler of the node's schema.
	 */
	private static boolean isVirtualSchema(final TNode tNode) {
		return tNode.getSchema().getSchemaCompiler().isVirtualCompilation();
	}

	/**
	 * Returns true only when the node's terminal value is computed and the node is not a table
	 * node; for example, a computed table gives false.
	 */
	public static boolean cannotDefineDependencies(final TNode parentNode) {
		boolean result = parentNode.isTerminalValueComputed();
		if (! result) {
			return false;
		}
		if (parentNode.isTableNode()) {
			return false;
		}
		return true;
	}

}
