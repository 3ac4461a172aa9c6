/*
 * Turns a stored work item key into display text for a locale. displayOccurrence parses the string
 * value into a primary key, picks the display policy for the locale and hands off to the static
 * getDescription. Editors also call getDescription directly with a session-based policy. It loads
 * the work item from the dataspace's workflow repository and asks a workflow display policy for
 * the item's description.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.List;
import java.util.Locale;

public class DwfWorkItemDescriptionConstraintEnumeration implements ConstraintEnumeration
  {
    @Override
    public void setup(ConstraintContext context)
      {
      }

    @Override
    public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
      {
        AdaptationHome home = context.getHome();
        // The value must be the string form of a primary key; a value of any other type fails this
        // cast.
        String processInstanceKey = (String)value;
        PrimaryKey processInstancePrimaryKey = PrimaryKey.parseString(processInstanceKey);
        DisplayPolicyImpl policy = DisplayPolicyFactory.getPolicyForLocale(locale);
        return getDescription(home, processInstancePrimaryKey, policy);

      }

    public static String getDescription(AdaptationHome dataspace, PrimaryKey wiPK, DisplayPolicyImpl policy)
      {
        WfiWorkItem wfiWorkItem = WorkflowRepository.getRepository(dataspace.getRepository()).getWorkItemHelper().newWorkItemForKey(wiPK);
        // A key with no matching work item gives null, and displayOccurrence returns that null
        // unchanged.
        if (wfiWorkItem == null) return null;
        // The workflow display policy is obtained for the given base policy, so the description
        // follows the same locale or session settings.
        WorkflowDisplayPolicy wDP = WorkflowDisplayPolicy.getInstance(policy);
        return wDP.getWorkItemDescription(wfiWorkItem);
      }

    @Override
    public List getValues(ValueContext context) throws InvalidSchemaException
      {
        return null;
      }

    @Override
    public void checkOccurrence(Object value, ValueContextForValidation validationContext) throws InvalidSchemaException
      {
      }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
      {
        return null;
      }

  }
