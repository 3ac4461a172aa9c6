/*
 * Restricts a user task's service field to the service declaration keys that the repository's
 * modules offer for workflows, and shows each key by its declaration's label. Keys are stored as
 * formatted strings: getValues formats each declaration's key, while displayOccurrence and
 * checkOccurrence parse the string back and look the declaration up across all modules.
 * checkOccurrence rejects keys outside the getValues list and passes on the declaration's own
 * errors; checkNull makes the service mandatory for user tasks of version 1 or later.
 */
package com.valbenia.workflow.impl.util;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.workflow.impl.definition.WfbUserTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ServiceDeclarationsEnumerationConstraint implements ConstraintEnumeration, ConstraintOnNull
{
   @Override
   public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
   {
      DisplayPolicyImpl policy = DisplayPolicyFactory.getPolicyForLocale(locale);
      String serviceDeclarationKey = (String)value;

      JBSServiceDeclarationKey key = JBSServiceDeclarationKey.parse(serviceDeclarationKey);
      JBSServiceDeclaration declaration = JBSHelper.lookUpServiceDeclarationInAllModules(key, context.getHome().getRepository());
      // A key that has no declaration in any module is shown as its raw string instead of a label.
      if (declaration == null)
         return serviceDeclarationKey;

      return policy.getServiceDeclarationLabel(declaration);
   }

   @Override
   public List getValues(ValueContext context) throws InvalidSchemaException
   {
      boolean isSingleValue = BeansConstraintEnumeration.singleValueMode;
      List genericList = new ArrayList();
      List<JBSServiceDeclaration> serviceDeclarations = new ArrayList();      
      JBSHelper.addAllWorkflowServiceDeclarationsFromModules(serviceDeclarations,context.getHome().getRepository());
      // With no workflow service declarations the result is an empty list, not null.
      if (serviceDeclarations.isEmpty())
      {
            return genericList;
      }

      for (JBSServiceDeclaration serviceDecl: serviceDeclarations)
      {
            JBSServiceDeclarationKey serviceDeclarationKey = serviceDecl.getServiceDeclarationKey();
            // In normal mode declarations without a key are skipped, so each listed entry is a
            // formatted key string.
            if (serviceDeclarationKey != null || isSingleValue)
            {
               genericList.add(serviceDeclarationKey.format());
               if (isSingleValue)
               {
                  break;
               }
            }
      }
      
      return genericList;
   }

   @Override
   public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
   {
      boolean isSingleValue = BeansConstraintEnumeration.singleValueMode;
      
      // Null and blank values pass here without a message.
      if (value == null)
         return;

      String enumerationValue = value.toString();
      if (StringUtils.isEmpty(enumerationValue.trim()))
         return;

      // The full list is rebuilt on every check and the raw value is compared with the formatted
      // keys, so a key written in any form other than what format() produces is reported as not
      // declared.
      List possibleValues = getValues(context);

      JBSServiceDeclarationKey key = JBSServiceDeclarationKey.parse(value.toString());
      if (!possibleValues.contains(value))
      {
         context.addMessage(WorkflowErrorMessages.get_Workflow_Service_NotDeclared(key.toString()));
         return;
      }

      JBSServiceDeclaration declaration = JBSHelper.lookUpServiceDeclarationInAllModules(key, context.getHome().getRepository());
      // Errors recorded on the declaration itself are copied into this field's messages;
      // single-value mode copies only the first.
      if (declaration.hasErrors())
      {
         Iterator<UserMessage> iterator = declaration.getErrors().iterator();
         while (iterator.hasNext())
         {
            context.addMessage(iterator.next());

            if (isSingleValue)
            {
               break;
            }
         }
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

   @Override
   public void checkNull(ValueContextForValidation context) throws InvalidSchemaException
   {
      // The user task sits two levels above this field, at the parent of the parent path.
      WfbUserTask userTask = (WfbUserTask)context.getValue(Path.PARENT.add(Path.PARENT));

      // Tasks whose version is below 1 skip the rule, so the service stays optional for them.
      if (userTask.getVersion() < 1)
         return;

      // The key is read from the task's action rather than from the field, and the
      // mandatory-service message is added when it is empty.
      if (StringUtils.isEmpty(userTask.getAction().getServiceDeclarationKey()))
         context.addMessage( WorkflowErrorMessages.get_Ebx_UserTask_Service_Mandatory());
   }
}
