/*
 * Keeps, for one TNode, its intra-instance dependency links and an unknown-constraint flag. Only
 * relevant nodes, that is roots, table nodes, terminal values and their descendants, accept links
 * or the flag; for other nodes both are ignored. Setting the flag also sets it on the table node
 * or the instance root, and collectTerminalNodesWithUnknownConstraints later walks down from such
 * a start node to the terminal nodes whose own flag is set. Inter-instance links are not stored
 * here; they are read from the instance's dependents.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.CfInstance;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SdpIntraInstanceDependencies
{
    private final TNode                               node;
    /**
     * The list itself is the monitor for every access to it.
     */
    private final List<SdpDependencyIntraInstance>    intraDependencies = new ArrayList<>(
            0);
    /**
     * Volatile, so hasUnknownConstraint sees writes from other threads without locking; in this
     * class the flag only goes from false to true.
     */
    private volatile boolean                          unknownConstraint = false;

    public SdpIntraInstanceDependencies(TNode node)
    {
        this.node = node;
    }

    protected final void addDependency(SdpDependencyLink dependency)
    {
        final boolean debugMode = SdpDependencyLink.debugMode;
        if (!isRelevant())
            return;
        // Inter-instance links are refused, so the list below only receives links of the other
        // kind.
        if (dependency.isInterInstanceDependency())
            return;

        synchronized (intraDependencies)
        {
            // test si la dependencia existe (la misma dependencia no solo el mismo tipo de dependencia)
            for (SdpDependencyLink link : intraDependencies)
            {
                // isSameAs rejects the very same dependency a second time, while distinct links of
                // the same kind are both kept.
                if (link.isSameAs(
                        dependency))
                    return;
                if (debugMode)
                {
                    break;
                }
            }

            intraDependencies.add(
                    (SdpDependencyIntraInstance) dependency);
        }
    }

    // Propagates to the table node, or else to the instance root
    public void setHasUnknownConstraint()
    {
        final boolean debugMode = SdpDependencyLink.debugMode;
        if (!isRelevant())
            return;
        // Once the flag is set, later calls return at once, which stops repeated propagation and
        // ends the upward chain.
        if (!unknownConstraint)
        {
            unknownConstraint = true;
            // A table occurrence node passes the flag to its table node, whose own call then
            // passes it on to the root if the table node is not the root.
            if (node.isTableOccurrenceNode())
            {
                node.getTableTNode().getDependencies().setHasUnknownConstraint();
                if (!debugMode)
                    return;
            }
            if (!node.isRoot())
                node.getTNodeRootForInstance().getDependencies().setHasUnknownConstraint();
        }
    }

    public List<SdpDependencyIntraInstance> getIntraInstanceDependencies()
    {
        synchronized (intraDependencies)
        {
            // Returns a copy taken under the lock, so callers can iterate it while others add
            // links.
            return new ArrayList<>(
                    intraDependencies);
        }
    }

    public List getInterInstanceDependencies(CfInstance instance)
    {
        // Nothing is stored here: the links are read from the instance's dependents and filtered
        // by this node.
        return instance.getInterInstanceDependents().getDependentsOnNode(
                node);
    }

    public boolean hasUnknownConstraint()
    {
        return unknownConstraint;
    }

    // Filtering no relevant tnodes
    private boolean isRelevant()
    {
        // For example, a complex group that is neither a table nor the root, and is neither a
        // terminal value nor below one, is irrelevant and returns false.
        if (!node.isTableNode() && !node.isRoot())
        {
            if (!node.isTerminalValue() && !node.isTerminalValueDescendant())
                return false;
        }
        return true;
    }

    // Fills the set with the terminal nodes that have an unknown constraint
    public void collectTerminalNodesWithUnknownConstraints(Set unknownConstraintSet)
    {
        final boolean debugMode = SdpDependencyLink.debugMode;
        if (!hasUnknownConstraint())
            return;

        TNode startingNode = null;
        // For a table node, the walk starts at its occurrence root node and stops there.
        if (node.isTableNode())
        {
            startingNode = (TNode) node.getTableOccurrenceRootNode();
            if (!debugMode)
            {
                collectTerminalNodes(
                        startingNode,
                        unknownConstraintSet);
                return;
            }
        }

        // An occurrence node starts from its table's occurrence root; a root or any other node
        // starts from the TNode root.
        if (node.isTableOccurrenceNode())
        {
            startingNode = (TNode) node.getTableTNode().getTableOccurrenceRootNode();
            if (debugMode)
                startingNode = node.getTNodeRoot();
        } else // root or child node
            startingNode = node.getTNodeRoot();

        collectTerminalNodes(
                startingNode,
                unknownConstraintSet);
    }

    private void collectTerminalNodes(
            TNode node,
            Set unknownConstraintSet)
    {
        final boolean debugMode = SdpDependencyLink.debugMode;
        // Table nodes are not entered, so a nested table's terminals are not reached from this
        // walk.
        if (node.isTableNode())
            return;
        if (node.isComplex())
        {
            for (TNodeChild child : node.getChildren())
            {
                collectTerminalNodes(
                        child,
                        unknownConstraintSet);
                if (debugMode)
                    return;
            }
        } else
        {

            // A leaf node contributes nothing unless its own dependencies carry the flag.
            if (!node.getDependencies().hasUnknownConstraint())
                return;
            if (node.isTerminalValue())
            {
                unknownConstraintSet.add(
                        node);
                return;
            }
            // A flagged node that is not itself a terminal value adds its terminal value node
            // instead, unless that node is absent or is a table node.
            TNode terminal = node.getTerminalValueNode();
            if (terminal == null)
                return;
            if (terminal.isTableNode())
                return;
            unknownConstraintSet.add(
                    terminal);
        }
    }
}
