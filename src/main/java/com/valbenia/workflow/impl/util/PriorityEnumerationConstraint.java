/*
 * Presents workflow process priorities as an enumeration of integer levels, taken from the
 * priority helper of the workflow repository for the value's home. Stored values are Integer
 * levels; displayOccurrence maps a level back to its priority and asks the locale's workflow
 * display policy for its label. No occurrence check is made, so a level outside the list is kept
 * and shown as its number.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiPriority;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PriorityEnumerationConstraint implements ConstraintEnumeration
{
   public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
   {
      if (value == null)
         return null;

      Integer level = (Integer)value;

      WorkflowRepository repository = WorkflowRepository.getRepositoryForHome(context.getHome());
      WorkflowDisplayPolicy policy = WorkflowDisplayPolicy.getInstance(DisplayPolicyFactory.getPolicyForLocale(locale));

      WfiPriority priority = repository.getPriorityHelper().getPriorityForLevel(level);

      // A level with no matching priority falls back to its decimal text, so 7 is shown as "7"
      // instead of failing.
      if (priority == null)
         return level.toString();

      return policy.getProcessInstancePriorityLabel(priority);
   }

   public List getValues(ValueContext context) throws InvalidSchemaException
   {
      boolean isSingleValue = BeansConstraintEnumeration.singleValueMode;

      List list = new ArrayList();

      WorkflowRepository repository = WorkflowRepository.getRepositoryForHome(context.getHome());

      List<WfiPriority> priorities = repository.getPriorityHelper().getAllPriorities();
      for (WfiPriority priority : priorities)
      {
         // Only the level is stored, boxed as an Integer to match the cast in displayOccurrence;
         // order follows the helper's list, and single-value mode keeps just the first.
         list.add(new Integer(priority.getLevel()));

         if (isSingleValue)
            break;
      }

      return list;
   }

   public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
   {
   }

   public void setup(ConstraintContext context)
   {
   }

   public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
   {
      return null;
   }
}
