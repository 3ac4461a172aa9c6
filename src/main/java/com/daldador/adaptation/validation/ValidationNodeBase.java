package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;

import java.util.Iterator;

/**
 * A validator of one node of a content, registered on a node for its level: it checks the values
 * of the node against the facets of the node.
 */
abstract class ValidationNodeBase extends ValidatorBase
{
   private final TNode node;

   protected ValidationNodeBase(TNode node, TNode registrationNode, SchemaCompiler compiler, ValidationLevel level)
   {
      super(registrationNode, level);
      this.node = node;
   }

   protected final TNode getNode()
   {
      return this.node;
   }

   protected abstract void validateContent(CfContent content, ValidationValueContext context) throws UnavailableContentError;

   /**
    * Checks a value against those facets of the node whose kind of dependency is asked for; a null
    * value is checked by the facets that constrain null values.
    */
   protected final void validateValue(Object value, boolean simple, boolean direct, boolean unknown, ValidationValueContext context)
   {
      // breakFlag is read once, before the loop, so a change during the loop is not seen; when it
      // is non-zero, only the first facet of the plan is considered.
      int flag = breakFlag;
      for (Iterator it = this.node.getFacetsValidationPlan().getFacets(); it.hasNext();)
      {
         AbstractFacetConstraint facet = (AbstractFacetConstraint) it.next();
         DependencyKind kind = DependencyKind.forDependencyType(facet.getDependencyType());
         // && binds tighter than ||, so a facet is taken when any one of its kinds matches a kind
         // that is asked for.
         if (kind.isSimple() && simple || kind.isDirect() && direct || kind.isUnknown() && unknown)
         {
            if (value != null)
            {
               context.checkOccurrence(value, facet, this);
            }
            else if (facet.getConstraintOnNull() != null)
            {
               context.checkNullConstraint(facet);
            }
         }
         if (flag != 0)
         {
            break;
         }
      }
   }
}
