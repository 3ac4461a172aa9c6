/*
 * Validates the value of one terminal node. It asks the context which dependency kinds (simple,
 * direct, unknown) it accepts for the node; if any is accepted or the node is complex, it reads
 * the node's value from the content and hands it, with the three flags, to validateValue.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueAccessException;

final class TerminalValidator extends ContentValidator {
   protected TerminalValidator(TNode node, SchemaCompiler compiler, ValidationLevel level) {
      super(node, compiler, level);
   }

   @Override
   protected void validate(CfContent content, ValidationValueContext context) throws UnavailableContentError {
      TNode node = this.getNode();
      // All three kinds are queried on every call, before deciding whether to read the value at
      // all.
      boolean simple = context.acceptNode(node, DependencyKind.getSimple(), this);
      boolean direct = context.acceptNode(node, DependencyKind.getDirect(), this);
      boolean unknown = context.acceptNode(node, DependencyKind.getUnknown(), this);

      try {
         // A complex node is validated even when the context accepts none of the three kinds.
         if (simple || direct || unknown || node.isComplex()) {
            context.setCurrentNode(node);

            try {
               Object value = content.getValueForTerminalNode(true, node);
               this.validateValue(value, simple, direct, unknown, context);
            } catch (ValueAccessException e) {
               // A value access failure becomes the user message on the context; any other
               // exception goes to handleException for the node.
               context.addMessage(e.getUserMessage());
            } catch (Exception e) {
               context.handleException(node, e);
            }

            return;
         }
      } catch (ValueAccessException e) {
         throw e;
      }

   }
}
