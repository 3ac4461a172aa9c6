/*
 * Creates a link between two schema nodes and registers it where it will be looked up. Without a
 * where-clause reference, it is an intra-instance link kept on the target node. Otherwise it is an
 * inter-instance link, recorded both on the source's instance root and in the schema registry's
 * dependencies registry.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaNodeContextAbstract;

public final class TNodeLinkBuilder {
    public static final TNodeLinkBuilder SINGLETON = new TNodeLinkBuilder();

    public void addLink(TNode source, TNode target, AdaptationReference whereClauseRef, HomeKey inContextOf, TNodeLinkType type, SchemaNodeContextAbstract contextOfTargetnode) {
        if (whereClauseRef == null) {
            TNodeLinkIntraInstance link = new TNodeLinkIntraInstance(source, target, type);
            target.getLinks().addIntraLink(link);
            return;
        }
        TNodeLinkInterInstance interInstanceLink = new TNodeLinkInterInstance(source, target, type);
        // Only a table-ref type gives an InterInstanceTableRefLink; every other type, association
        // included, gives an InterInstanceSelectionLink.
        AbstractInterInstanceLink declared = type.isTableRef()
                ? new InterInstanceTableRefLink(source, target.getPathInAdaptation(), whereClauseRef, inContextOf)
                : (AbstractInterInstanceLink) new InterInstanceSelectionLink(source, target.getPathInAdaptation(), whereClauseRef, inContextOf);
        source.getTNodeRootForInstance().getLinks().addInterInstanceLink(declared);
        contextOfTargetnode.getCompiler().getCompilationContext().getTargetRepository().getSchemaRegistry().getDependenciesRegistry()
                .addInterInstanceLink(inContextOf, whereClauseRef, interInstanceLink);
    }
}
