/*
 * Represents a predicate operand read from a TNode. Without a table-reference accessor, it reads
 * the node's value from the context with full resolution. With an accessor, it asks that accessor
 * for the internal ICC value of the primary key field node. The embedded-list count likewise comes
 * from either the node or the accessor's table reference node. No schema-compilation checks are
 * performed.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNodeContext;

final class NodeValueExpression extends XPxExpression {
   private final XPsPathSpec pathSpec;
   private final XPpTableReferenceAccessor accessor;
   private final TNode node;

   public NodeValueExpression(XPsPathSpec pathSpec, XPpTableReferenceAccessor accessor, TNode node) {
      this.pathSpec = pathSpec;
      this.accessor = accessor;
      this.node = node;
   }

   @Override
   public Object evaluate(ValueContext context) {
      // The context must be a ValueContextInternal, otherwise the cast throws ClassCastException.
      return this.accessor == null ? ((ValueContextInternal)context).getValueForNodeWithFullResolution(true, this.node) : this.accessor.getInternalIccValueFromPrimaryKeyFieldNodeForValueContext((ValueContextInternal)context);
   }

   @Override
   public void checkAtSchemaCompilation(SchemaNodeContext context) {
   }

   public boolean isPredicateOnLabel() {
      return this.pathSpec.isPredicateOnLabel();
   }

   @Override
   public String toXPathExpression() {
      return this.pathSpec.toXPathExpression();
   }

   public XPpTableReferenceAccessor getAccessor() {
      return this.accessor;
   }

   public TNode getNode() {
      return this.node;
   }

   public final Path getPath() {
      // Unlike evaluate and getNumberOfEmbeddedListsInAdaptation, the accessor branch here reads
      // the path spec rather than the accessor.
      return this.getAccessor() != null ? this.pathSpec.getPath() : this.getNode().getPathInAdaptation();
   }

   public int getNumberOfEmbeddedListsInAdaptation() {
      return this.accessor == null ? this.node.getNumberOfEmbeddedListsInAdaptation() : this.accessor.getTableRefNode().getNumberOfEmbeddedListsInAdaptation();
   }
}
