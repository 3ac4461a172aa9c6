/*
 * Shows the description of the home that a process publication points to. The static
 * getDescription does the lookup and formatting, and the bean editor calls it too, so a table cell
 * and a form field show the same text. displayOccurrence only adds parsing of the stored key and a
 * locale-based display policy. The other interface methods keep no state and return no values.
 */
package com.valbenia.workflow.impl.execution.ui.views;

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

public class DwfPublicationSnapshotDescriptionConstraintEnumeration
  implements ConstraintEnumeration
{
  /**
   * First gets the workflow repository of the given home's repository, then loads the publication
   * read-only for the key. It then looks up, in that same repository, the home named by the
   * publication's home key, and the display policy formats that home's description.
   */
  public static String getDescription(
    AdaptationHome instance,
    PrimaryKey processPublishedKey,
    DisplayPolicyImpl displayPolicy)
  {
    Repository repository = instance.getRepository();
    WorkflowRepository wfRepository = WorkflowRepository.getRepository(repository);
    WfiProcessPublication publication = wfRepository.getProcessPublicationHelper().newProcessPublicationForRead(processPublishedKey);
    AdaptationHome publicationHome = repository.lookupHome(publication.getHomeKey());
    return displayPolicy.getAdaptationHomeDescription(publicationHome);  
  }
  
  @Override
  public String displayOccurrence(
    Object value,
    ValueContext valueContext,
    Locale locale)
    throws InvalidSchemaException
  {
    // Stored values are the text form of a publication primary key. A value that is not a String
    // fails at the cast.
    String publishedKey = (String) value;
    AdaptationHome currentHome = valueContext.getHome();
    PrimaryKey primaryKey = PrimaryKey.parseString(publishedKey);  
    DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(locale);
    return getDescription(currentHome,primaryKey,displayPolicy);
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
