/*
 * Root of the validators in this package, holding the validation level each one was built for.
 * registerValidators builds one TableValidator per level, four in all, for an instance root. The
 * new objects are not stored here; the constructor's setupValidator call is the only place each
 * one is handed on.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;

public abstract class ValidatorBase {
   private final ValidationLevel plan;
   /**
    * Shared static that the loops in this package copy into a local; zero lets them run in full,
    * while nonzero ends each loop after one step and changes some branch choices.
    */
   public static int breakFlag;

   protected ValidatorBase(TNode node, ValidationLevel plan) {
      this.plan = plan;
      // Runs before any subclass constructor body, so a TableValidator is handed to its node
      // before its validators array is filled.
      node.setupValidator(this, plan);
   }

   protected final ValidationLevel getPlan() {
      return this.plan;
   }

   /**
    * Builds one table validator per level, always in the order one, two, three, four.
    */
   public static final void registerValidators(TNodeRootForInstance root, SchemaCompiler compiler) {
      new TableValidator(root, compiler, ValidationLevel.getLevelOne());
      new TableValidator(root, compiler, ValidationLevel.getLevelTwo());
      new TableValidator(root, compiler, ValidationLevel.getLevelThree());
      new TableValidator(root, compiler, ValidationLevel.getLevelFour());
   }
}
