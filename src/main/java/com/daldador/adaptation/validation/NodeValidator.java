package com.daldador.adaptation.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.validation.constraint.FacetConstraint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The validator of a table node: it validates each record of the table with the validator of the
 * records, and knows the constraints that the table node defines on its records.
 */
final class NodeValidator extends ContentValidator
{
   private final FacetConstraint[] facets;
   private final TableValidator recordValidator;

   protected NodeValidator(TNode tableNode, SchemaCompiler compiler, ValidationLevel level)
   {
      super(tableNode, compiler, level);
      // Only FacetConstraint facets are kept, and any other facet of the plan is dropped. The
      // array is built once, at construction.
      List found = new ArrayList();
      for (Iterator it = tableNode.getFacetsValidationPlan().getFacets(); it.hasNext();)
      {
         Object facet = it.next();
         if (facet instanceof FacetConstraint)
         {
            found.add(facet);
         }
      }
      this.facets = (FacetConstraint[]) found.toArray(new FacetConstraint[found.size()]);
      // Records are validated from the occurrence root node, not from the table node.
      this.recordValidator = new TableValidator(tableNode.getTableOccurrenceRootNode(), compiler, level);
   }

   /** The constraints that the table node defines on its records. */
   protected FacetConstraint[] getFacets()
   {
      return this.facets;
   }

   /** Validates every record of the table that the content holds at the path of the node, then the constraints on the table. */
   @Override
   protected void validate(CfContent content, ValidationValueContext context) throws UnavailableContentError
   {
      // Read once: when nonzero, only the first record is validated.
      int flag = breakFlag;
      AdaptationTable table = content.getTable(this.getNode().getPathInAdaptation());
      RequestResult result = table.createRequest().execute();
      try
      {
         Adaptation record;
         while ((record = result.nextAdaptation()) != null)
         {
            this.validateRecord(AdaptationBridge.toCfContent(record), context);
            if (flag != 0)
            {
               break;
            }
         }
      }
      finally
      {
         // Closed even when a record validation throws.
         result.close();
      }
      // The table constraints are checked with the content holding the table, not with the last
      // record validated.
      context.setCurrentContent(content);
      TableValidationContext tableContext = context.getAdaptationContext();
      tableContext.setTable(table);
      // Runs even when the table is empty or the loop stopped early. Only the constraints marked
      // as on the table are checked here.
      for (int i = 0; i < this.facets.length; i++)
      {
         if (this.facets[i].isFacetConstraintOnTable())
         {
            tableContext.checkConstraint(this.facets[i], this.getNode(), context, this);
         }
      }
   }

   /** Validates one record of the table. */
   protected void validateRecord(CfContent record, ValidationValueContext context) throws UnavailableContentError
   {
      this.recordValidator.validate(record, context);
   }
}
