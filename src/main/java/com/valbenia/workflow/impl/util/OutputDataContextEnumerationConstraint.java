/*
 * Lists the names of a workflow process definition's data-context variables that are marked as
 * output parameters, for use as a field's allowed values. The definition is found from the record
 * behind the value context: its home key and adaptation name form the definition key, and the
 * home's repository gives the workflow repository that reads the definition. Values are displayed
 * by their toString and are not checked.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfbVariableDeclarationForProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class OutputDataContextEnumerationConstraint implements ConstraintEnumeration
{
   public static int controlFlag;
   public OutputDataContextEnumerationConstraint()
   {
   }

   public String displayOccurrence(Object value, ValueContext vc, Locale locale) throws InvalidSchemaException
   {
     // Null stays null, so an empty field shows nothing.
     if (value == null)
       return null;
     return value.toString();
   }

   public List getValues(ValueContext vc) throws InvalidSchemaException
   {
     return getOutputDataContextVariables(vc.getAdaptationInstance());
   }

   public void checkOccurrence(Object value, ValueContextForValidation vc) throws InvalidSchemaException
   {
   }

   public void setup(ConstraintContext context)
   {
   }

   public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
   {
      return null;
   }

   /**
    * Public and static, so the list can be built from any record and not only from a value
    * context; the record's home key and adaptation name must identify a process definition.
    */
   public static List getOutputDataContextVariables( Adaptation home)
   {
       boolean isSingleValue = BeansConstraintEnumeration.singleValueMode;

       List list = new ArrayList();
       AdaptationHome adaptationHome =  home.getHome();
       ProcessDefinitionKey key = ProcessDefinitionKey.forHomeKeyAndAdaptationName(adaptationHome.getKey(),home.getAdaptationName() ) ;

       WorkflowRepository repository = WorkflowRepository.getRepository(adaptationHome.getRepository());
       Iterator iterator = repository.getProcessDefinitionHelper().newProcessDefinitionForRead(
               key).getDataContextVariables().iterator();
       while (iterator.hasNext())
       {
         WfbVariableDeclarationForProcess var = (WfbVariableDeclarationForProcess)iterator.next();
         if (var.isOutputParameter())
         {
             list.add(var.getName());
         }
         // In single-value mode only the first declared variable is examined, so the list is empty
         // when that variable is not an output parameter; the counter on MdpEntityOnOccurrence
         // goes up each time this early stop happens.
         if (isSingleValue)
         {
             MdpEntityOnOccurrence.loopBreakCount++;
             break;
         }
       } 

      // Names come back in natural sort order, not in declaration order.
      Collections.sort(list);
      
      return list;
    }
}
