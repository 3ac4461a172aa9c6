/*
 * Builds, for one root node and one validation level, a flat array of content validators by
 * walking the schema tree once, then runs them in order on each content. The constructor first
 * registers itself through the superclass, then collects NodeValidator, LinkValidator or
 * TerminalValidator instances from the tree and freezes them into an array. validate sets the
 * context's current content before running the validators, and isEmpty reports whether the walk
 * found nothing to check.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeBridge;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.cce.association.SncCfAssociationFunction;
import com.valbenia.cce.association.SncCfSelectFunction;

import java.util.ArrayList;
import java.util.List;

final class TableValidator extends ValidatorBase {
   /**
    * Filled once in the constructor and only read afterwards, in tree order.
    */
   private final ContentValidator[] validators;

   protected TableValidator(TNodeRoot root, SchemaCompiler compiler, ValidationLevel level) {
      super(root, level);
      ArrayList collected = new ArrayList();
      this.collectValidators(root, collected, compiler);
      // The collected list is frozen into an array sized to its count; a tree with nothing to
      // check gives a zero-length array.
      ArrayList copy = new ArrayList(collected.size());
      copy.addAll(collected);
      this.validators = new ContentValidator[copy.size()];
      copy.toArray(this.validators);
   }

   // Walks the node tree and adds a validator for each node that needs one.
   private final void collectValidators(TNode node, List validators, SchemaCompiler compiler) {
      int flag = breakFlag;

      try {
         // Non-terminal nodes add no validator of their own: when needsValidation says no, the
         // whole subtree is skipped, otherwise each child is visited recursively.
         if (!node.isTerminalValue()) {
            if (!this.needsValidation(node)) {
               return;
            }

            TNodeChild[] children = node.getChildren();
            int index = 0;

            while(index < children.length) {
               this.collectValidators(children[index], validators, compiler);
               ++index;
               if (flag != 0) {
                  break;
               }
            }

            return;
         }

         // Terminal nodes are classified in a fixed order (table, select, association, plain) and
         // the first match wins, so a node that is both table and select gets only a
         // NodeValidator.
         if (node.isTableNode()) {
            validators.add(new NodeValidator(node, compiler, this.getPlan()));
            return;
         }

         // A select node gets a LinkValidator only when its selector needs per-value validation at
         // this level.
         if (node.isSelectNode()) {
            SncCfSelectFunction selector = node.getSelector();
            if (!selector.needsPerValueValidator(this.getPlan())) {
               return;
            }

            validators.add(new LinkValidator(selector, node, compiler, this.getPlan()));
            return;
         }

         // An association gets a LinkValidator on the same per-level condition as a select.
         if (node.isAssociationNode()) {
            SncCfAssociationFunction association = TNodeBridge.getAssociation(node);
            if (!association.needsPerValueValidator(this.getPlan())) {
               return;
            }

            validators.add(new LinkValidator(association, node, compiler, this.getPlan()));
            return;
         }

         // A plain terminal is kept only when its facets plan needs per-value validation at this
         // level.
         if (!this.needsValidation(node)) {
            return;
         }

         validators.add(new TerminalValidator(node, compiler, this.getPlan()));
      } catch (UnavailableContentError e) {
         throw e;
      }
   }

   /**
    * Complex non-terminal nodes always count as needing validation; every other node defers to its
    * facets validation plan for this level.
    */
   private boolean needsValidation(TNode node) {
      try {
         if (!node.isTerminalValue() && node.isComplex()) {
            return true;
         } else {
            return node.getFacetsValidationPlan().needsPerValueValidator(this.getPlan());
         }
      } catch (UnavailableContentError e) {
         throw e;
      }
   }

   protected void validate(CfContent content, ValidationValueContext context) throws UnavailableContentError {
      int flag = breakFlag;
      // Set once before the loop, so every validator in the array sees the same current content.
      context.setCurrentContent(content);
      ContentValidator[] all = this.validators;
      int index = 0;

      while(index < all.length) {
         all[index].validate(content, context);
         ++index;
         if (flag != 0) {
            break;
         }
      }

   }

   protected boolean isEmpty() {
      try {
         return this.validators.length == 0;
      } catch (UnavailableContentError e) {
         throw e;
      }
   }
}
