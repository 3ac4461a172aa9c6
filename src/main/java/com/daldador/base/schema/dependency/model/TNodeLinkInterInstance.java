/*
 * An inter-instance link that also keeps the schema name of its source node, taken once at
 * construction, so that links can be matched and removed by source schema.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.adaptation.CfCacheDependenciesRegistry;
import com.daldador.adaptation.DatasetKey;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;

public final class TNodeLinkInterInstance extends TNodeLink {
    private final SchemaName sourceSchema;

    protected TNodeLinkInterInstance(TNode source, TNode target, TNodeLinkType type) {
        super(source, target, type);
        this.sourceSchema = source.getSchema().getSchemaName();
    }

    @Override // com.daldador.base.schema.dependency.model.TNodeLink
    public final boolean isInterInstanceLink() {
        return true;
    }

    @Override // com.daldador.base.schema.dependency.model.TNodeLink
    public final boolean isSameAs(TNodeLink link) {
        if (super.isSameAs(link)) {
            // The cast relies on the base check, whose isCompatibleWith here accepts only links
            // reporting isInterInstanceLink; two such links must also share the source schema.
            TNodeLinkInterInstance interLink = (TNodeLinkInterInstance) link;
            if (this.sourceSchema.equals(interLink.sourceSchema)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // com.daldador.base.schema.dependency.model.TNodeLink
    protected boolean isCompatibleWith(TNodeLink link) {
        return link.isInterInstanceLink();
    }

    public SchemaName getSourceSchema() {
        return this.sourceSchema;
    }

    /**
     * Asks the given registry for the datasets that use the source schema.
     */
    public Iterable<DatasetKey> getSourceDatasets(CfCacheDependenciesRegistry registry) {
        return registry.getDatasetsUsingSchema(this.sourceSchema);
    }
}
