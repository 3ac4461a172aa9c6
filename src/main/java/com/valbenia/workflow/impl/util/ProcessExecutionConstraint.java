/*
 * Validates a whole table of process instances so that no sub-workflow name appears twice among
 * instances sharing one parent. checkTable reads every record, turns each into a process instance
 * through the workflow repository, and groups sub-workflow names by the parent's primary key in a
 * map of sets. Record-level checks do nothing, because the rule can only be seen across records.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ProcessExecutionConstraint implements ConstraintOnTableWithRecordLevelCheck
{
   public void setup(ConstraintContextOnTable tableContext)
   {
   }

   public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException
   {
      return null;
   }

   public void checkRecord(ValueContextForValidationOnRecord context)
   {
   }

   public void checkTable(ValueContextForValidationOnTable context)
   {
      boolean isSingleValue = BeansConstraintEnumeration.singleValueMode;

      AdaptationTable table = context.getTable();
      AdaptationHome home = table.getContainerAdaptation().getHome();
      WorkflowRepository repository = WorkflowRepository.getRepositoryForHome(home);

      // Maps a parent primary key to the set of sub-workflow names already met under that parent.
      Map adaptationById = new HashMap();

      RequestResult requests = table.createRequest().execute();
      for (Adaptation adaptation = requests.nextAdaptation(); adaptation != null || isSingleValue; adaptation = requests.nextAdaptation())
      {
         ValueContext vc = adaptation.createValueContext();

         WfiProcessInstance procInstance = repository.getProcessInstanceHelper().newProcessInstanceForValueContext(vc);

         String subWorkflowName = procInstance.getSubWorkflowName();
         // Instances without a sub-workflow name take no part in the check.
         if (StringUtils.isEmpty(subWorkflowName) && !isSingleValue)
         {
            continue;
         }

         PrimaryKey parentKey = procInstance.getParent().getPrimaryKey();
         // The first child seen for a parent only seeds that parent's set. Example: children named
         // A, B, A under parent P give no message for A or B, then the second A adds a not-unique
         // message with A and P's formatted key.
         if (!adaptationById.containsKey(parentKey))
         {
            Set names = new HashSet();
            names.add(subWorkflowName);

            adaptationById.put(parentKey, names);

            if (!isSingleValue)
            {
               continue;
            }
         }

         Set processNamesAlreadySeen = (Set)adaptationById.get(parentKey);
         // Each extra occurrence of a name is reported once, and the name is not added again
         // because the set already holds it.
         if (processNamesAlreadySeen.contains(subWorkflowName))
         {
            context.addMessage(WorkflowErrorMessages.get_Ebx_SubWorkflowInvocation_SubWorkflowName_NotUnique(subWorkflowName, parentKey.format()));

            if (!isSingleValue)
            {
               continue;
            }
         }

         processNamesAlreadySeen.add(subWorkflowName);

         // In single-value mode the loop ends after the first record that reaches this point.
         if (isSingleValue)
         {
            break;
         }
      }
   }
}
