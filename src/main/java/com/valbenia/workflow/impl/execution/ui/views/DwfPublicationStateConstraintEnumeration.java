/*
 * Shows a stored publication key as the localized label of its main publication's state. The key
 * is parsed, the publication is loaded for reading, and the display policy for the locale formats
 * the state label. The other interface methods keep no state and return no values.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.List;
import java.util.Locale;

public class DwfPublicationStateConstraintEnumeration
  implements ConstraintEnumeration
{
  @Override
  public String displayOccurrence(
    Object value,
    ValueContext valueContext,
    Locale locale)
    throws InvalidSchemaException
  {
    WorkflowRepository wfRepository = WorkflowRepository.getRepository(valueContext.getHome().getRepository());
    // The value must be a String in primary key text form. Any other type fails at the cast.
    PrimaryKey primaryKey = PrimaryKey.parseString((String)value);
    WfiProcessPublication processPublication = wfRepository.getProcessPublicationHelper().newProcessPublicationForRead(primaryKey);
    DisplayPolicy displayPolicy = DisplayPolicyFactory.getPolicyForLocale(locale);
    // The state is taken from the main publication, so a publication shows its main publication's
    // state rather than its own.
    return displayPolicy.formatUserMessage(processPublication.getMainProcessPublication().getState().getLabel());    
  }
  
  @Override
  public List<?> getValues(
    ValueContext valueContext)
    throws InvalidSchemaException
  {
    return null;
  }  
  
  @Override
  public void checkOccurrence(
    Object value,
    ValueContextForValidation valueContext)
    throws InvalidSchemaException
  {

  }  
  
  @Override
  public void setup(
    ConstraintContext context)
  {
    
  }
  
  @Override
  public String toUserDocumentation(
    Locale locale,
    ValueContext valueContext)
    throws InvalidSchemaException
  {
    return null;
  }
}
