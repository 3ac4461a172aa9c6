/*
 * Root node for occurrences that manages no tables of its own and relies on the node that contains
 * it. Its instance root is the container's root, its UI table filters are the container's, and its
 * hierarchy dimension node is built over the container. The trigger support object is created with
 * this node and is kept for its whole life.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.TrgTableTriggerSupport;
import com.daldador.adaptation.perspective.hierarchy.HrsDimensionNode;
import com.valbenia.schema.Path;
import com.valbenia.ui.UITableFilter;

public final class TNodeRootForOccurrence extends TNodeRoot {
    
    private final TNode tNodeContainer;
    
    private HrsDimensionNode dimensionNode;

    private final TrgTableTriggerSupport triggerSupport = new TrgTableTriggerSupport();


    // ------------- Constructor and init ---------------------

    protected TNodeRootForOccurrence(Type compiledType, Path pathInSchema, TNode tNodeContainer, SchemaCompiler compiler) {
        super(compiledType, pathInSchema, compiler);
        this.tNodeContainer = tNodeContainer;
     }

    @Override
    public boolean isManagingTables() {
        return false;
    }

    public TNode getTNodeContainer(){
        return this.tNodeContainer;
    }
    
    @Override
    public TNodeRootForInstance getTNodeContainerRoot(){
        // The cast requires the container's root to be a TNodeRootForInstance; any other root type
        // throws ClassCastException here.
        return (TNodeRootForInstance) this.tNodeContainer.getTNodeRoot();
    }

    @Override
    public UITableFilter[] getUITableFilters(){
        return getTNodeContainer().getUITableFilters();
    }

    public TrgTableTriggerSupport getTriggerSupport() {
        return this.triggerSupport;
    }

    // Created lazily on first access
    public HrsDimensionNode getDimensionNode(){
        // After the first call builds it, every later call returns that same node, so all callers
        // share one dimension node over the container.
        if (dimensionNode == null) {
            dimensionNode = new HrsDimensionNode(getTNodeContainer());
        }
        return dimensionNode;
    }

}
