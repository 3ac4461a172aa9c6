/*
 * Context given to trigger setup for one schema node. It reuses the compiler-backed behaviour of
 * SchemaNodeContextAbstract. It reports the same node both as the schema node and as the subject
 * of validation report items, so trigger setup messages are tied to that node.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaNodeContextAbstract;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.ValidationReportItemSubject;

public final class TriggerSetupContextImpl extends SchemaNodeContextAbstract implements TriggerSetupContext {
   private final TNode node;

   public TriggerSetupContextImpl(TNode node, SchemaCompiler compiler) {
      super(compiler);
      this.node = node;
   }

   @Override
   public String toString() {
      return (new OToString(this)).appendItem(this.node.toStringId()).finishWithHashCode();
   }

   public SchemaNode getSchemaNode() {
      return this.node;
   }

   @Override
   protected ValidationReportItemSubject getValidationSubject() {
      return this.node;
   }
}
