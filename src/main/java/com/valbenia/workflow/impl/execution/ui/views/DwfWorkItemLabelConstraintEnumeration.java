/*
 * Renders a work item key as that item's label in a given locale. The string value is parsed into
 * a primary key, and the work item is rebuilt through the workflow repository of the context's
 * dataspace. A workflow display policy built on the locale's policy then produces the label.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.PrimaryKey;
import com.valbenia.instance.Repository;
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

public class DwfWorkItemLabelConstraintEnumeration implements ConstraintEnumeration
  {
    @Override
    public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
      {
        AdaptationHome home = context.getHome();
    
        Repository repositoryToTest = home.getRepository();
        WorkflowRepository wfRepo = WorkflowRepository.getRepository(repositoryToTest);
        // The value must be the string form of a primary key; a value of any other type fails this
        // cast.
        String wiPKStr = (String) value;
        PrimaryKey wiPK = PrimaryKey.parseString(wiPKStr);
        WfiWorkItem wfiWorkItem = wfRepo.getWorkItemHelper().newWorkItemForKey(wiPK);
        // An unknown key displays as an empty string, whereas the description enumeration returns
        // null in the same case.
        if (wfiWorkItem == null)
          return "";
        
        
        // The display policy is built only after a work item is found, so a missing item skips
        // that work.
        DisplayPolicyImpl policy = DisplayPolicyFactory.getPolicyForLocale(locale);
        WorkflowDisplayPolicy wDP = WorkflowDisplayPolicy.getInstance(policy);
        return wDP.getWorkItemLabel(wfiWorkItem);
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
    public void setup(ConstraintContext context)
      {
      }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
      {
        return null;
      }

  }
