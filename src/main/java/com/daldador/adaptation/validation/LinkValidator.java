/*
 * Checks, for each content, the result set of a select or association function. It compares the
 * result size against the minimum and maximum occurrence bounds and tests each linked adaptation
 * against an XPath predicate resolved for that content. Which checks run is fixed at construction
 * from the link function, and the context may decline the dependency before any work is done.
 * Violations are reported through the context under the link's constraint key, and a result that
 * was obtained is closed in a finally block.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.association.SncCfLogicalLinkFunction;

final class LinkValidator extends ContentValidator {
   private final SncCfLogicalLinkFunction link;
   private final boolean validateMinOccurs;
   private final boolean validateMaxOccurs;
   private final boolean validateConstraint;

   protected LinkValidator(SncCfLogicalLinkFunction link, TNode node, SchemaCompiler compiler, ValidationLevel level) {
      super(node, compiler, level);
      this.link = link;
      // The three switches are read once here; when all three are false, validate does nothing for
      // any content.
      this.validateMinOccurs = this.link.shallValidateMinOccurs();
      this.validateMaxOccurs = this.link.shallValidateMaxOccurs();
      this.validateConstraint = this.link.shallValidateConstraint();
   }

   @Override
   protected void validate(CfContent content, ValidationValueContext context) throws UnavailableContentError {
      int flag = breakFlag;

      try {
         if (this.validateMinOccurs || this.validateMaxOccurs || this.validateConstraint) {
            TNode node = this.getNode();
            DependencyKind kind;
            // Explicit dependencies are reported as direct and all others as unknown; a nonzero
            // breakFlag also turns an explicit one into unknown.
            if (this.link.getDependencyType().isExplicitDependency()) {
               kind = DependencyKind.getDirect();
               if (flag != 0) {
                  kind = DependencyKind.getUnknown();
               }
            } else {
               kind = DependencyKind.getUnknown();
            }

            ConstraintKey constraintKey = this.link.getConstraintKey();

            try {
               // When the context declines this dependency, validate returns before the counter is
               // bumped or the result is fetched.
               if (!context.acceptDependency(node, this.link.getDependencyType(), constraintKey, this)) {
                  return;
               }
            } catch (Exception e) {
               throw e;
            }

            // Counts only accepted dependencies, and only when ValidationCounter is enabled.
            ValidationCounter.incrementCountOne();
            context.setCurrentNode(node);
            RequestResult result = null;

            try {
               result = this.link.getResult(content);
               Adaptation adaptation;
               // With minOccurs 2, a result of one item fails isSizeGreaterOrEqual(2), so the
               // minimum message is reported.
               if (this.validateMinOccurs && !result.isSizeGreaterOrEqual(this.link.getMinOccurs())) {
                  context.reportMessageOnKey(this.link.getMinOccursValidationMessage(), kind, constraintKey);
               }

               // Size at least max plus one means size above max: with maxOccurs 3, four items
               // report the maximum message and three do not.
               if (this.validateMaxOccurs && result.isSizeGreaterOrEqual(this.link.getMaxOccurs() + 1)) {
                  context.reportMessageOnKey(this.link.getMaxOccursValidationMessage(), kind, constraintKey);
               }

               if (this.validateConstraint) {
                  // The predicate is resolved against the current content, once per call, before
                  // the adaptations are walked.
                  XPathPredicateFilter filter = this.link.getResolvedXPathConstraint(content);

                  // Walks the result until nextAdaptation returns null, reporting one message for
                  // each rejected adaptation, built from its public reference.
                  while(true) {
                     adaptation = result.nextAdaptation();
                     if (adaptation == null) {
                        break;
                     }

                     if (!filter.accept(adaptation)) {
                        context.reportMessageOnKey(this.link.computeConstraintPredicateMessage(adaptation.toPublicReference()), kind, constraintKey);
                        if (flag != 0) {
                           break;
                        }
                     }
                  }
               }
            } catch (Exception e) {
               // Exceptions from fetching or checking go to the context for this node instead of
               // ending the whole validation.
               context.handleException(node, e);
            } finally {
               // Runs whether the checks finished or failed; result is still null when getResult
               // itself threw.
               try {
                  if (result != null) {
                     result.close();
                  }
               } catch (Exception e) {
                  throw e;
               }

            }

            return;
         }
      } catch (UnavailableContentError e) {
         throw e;
      }

   }
}
