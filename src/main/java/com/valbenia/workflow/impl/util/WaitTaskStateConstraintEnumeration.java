/*
 * Turns the constants of ProcessInstanceStep.WaitTaskState into an enumeration of their names.
 * Values are stored as constant name strings: getValues lists every name in declaration order,
 * checkOccurrence accepts a value only if valueOf finds a constant with exactly that name, and
 * displayOccurrence shows the constant's label as formatted by the locale's display policy.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.ProcessInstanceStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WaitTaskStateConstraintEnumeration implements ConstraintEnumeration
{
   @Override
   public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
   {
      String waitTaskState = (String)value;
      
      try
      {
         // valueOf matches names exactly, including letter case, and throws
         // IllegalArgumentException on an unknown name; that exception becomes a not-found message
         // carrying the value.
         ProcessInstanceStep.WaitTaskState.valueOf(waitTaskState);
      } catch (IllegalArgumentException x)
      {
         context.addMessage(WorkflowErrorMessages.get_Workflow_WaitTask_State_NotFound(waitTaskState));
      }
   }

   @Override
   public void setup(ConstraintContext context)
   {
   }

   @Override
   public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
   {
      return null;
   }

   public List getValues(ValueContext context) throws InvalidSchemaException
   {
      boolean isSingleValue = BeansConstraintEnumeration.singleValueMode;
      List genericList = new ArrayList();

      // values() returns the constants in declaration order, so the list follows the enum;
      // single-value mode keeps only the first.
      ProcessInstanceStep.WaitTaskState states[] = ProcessInstanceStep.WaitTaskState.values();
      for (ProcessInstanceStep.WaitTaskState state : states)
      {
         genericList.add(state.name());
         if (isSingleValue)
         {
            break;
         }
      }
      return genericList;
   }

   public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
   {
      DisplayPolicy displayPolicy = DisplayPolicyFactory.getPolicyForLocale(locale);
      String waitState = (String)value;

      try
      {
         // The name is mapped back to its constant, and the constant's label is formatted by the
         // locale's display policy into the shown text.
         return displayPolicy.formatUserMessage(ProcessInstanceStep.WaitTaskState.valueOf(waitState).getLabel());
      }
      catch (IllegalStateException x)
      {
         return "";
      }
   }
}
