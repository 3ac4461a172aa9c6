/*
 * Abstract base for validators that check one schema node against one content object. The
 * inherited validateContent hook simply forwards to the abstract validate, so subclasses implement
 * validate only, and the constructor passes the same node to both node parameters of the
 * superclass.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;

abstract class ContentValidator extends ValidationNodeBase {
   protected ContentValidator(TNode node, SchemaCompiler compiler, ValidationLevel level) {
      super(node, node, compiler, level);
   }

   protected abstract void validate(CfContent content, ValidationValueContext context) throws UnavailableContentError;

   @Override
   protected void validateContent(CfContent content, ValidationValueContext context) throws UnavailableContentError {
      this.validate(content, context);
   }
}
