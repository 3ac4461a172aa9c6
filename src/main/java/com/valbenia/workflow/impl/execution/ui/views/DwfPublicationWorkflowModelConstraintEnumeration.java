/*
 * Shows a stored publication key as the label or name of the record that the publication names,
 * formatted for the given locale. The lookup runs from key to publication, then from the
 * publication's home key to a home, then from its adaptation name to one record in that home. The
 * other interface methods keep no state and return no values.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.List;
import java.util.Locale;

public class DwfPublicationWorkflowModelConstraintEnumeration
  implements ConstraintEnumeration
{
  @Override
  public String displayOccurrence(
    Object value,
    ValueContext valueContext,
    Locale locale)
    throws InvalidSchemaException
  {
    Repository repository = valueContext.getHome().getRepository();
    WorkflowRepository wfRepository = WorkflowRepository.getRepository(repository);
    // The value must be a String in primary key text form. Any other type fails at the cast.
    PrimaryKey primaryKey = PrimaryKey.parseString((String)value);
    WfiProcessPublication processPublication = wfRepository.getProcessPublicationHelper().newProcessPublicationForRead(primaryKey);
    AdaptationHome workflowModelHome = repository.lookupHome(processPublication.getHomeKey());
    // findAdaptationOrNull yields null when the home has no record under the publication's
    // adaptation name. The result is passed to the display policy as it is.
    Adaptation workflowModelAdaptation = workflowModelHome.findAdaptationOrNull(processPublication.getAdaptationName());
    DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(locale);
    return displayPolicy.getAdaptationLabelOrName(workflowModelAdaptation);    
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
