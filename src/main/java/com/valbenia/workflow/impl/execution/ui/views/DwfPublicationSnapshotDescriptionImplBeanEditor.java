/*
 * Shows, in a form, the description of the home of the publication whose record holds this field.
 * It passes that record's primary key, the current home and a session display policy to the shared
 * getDescription.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public class DwfPublicationSnapshotDescriptionImplBeanEditor extends DwfDescriptionBeanEditor
{
  @Override
  public String getDescription(
    UIResponseContext webComponentContext)
  {
    AdaptationHome currentHome = webComponentContext.getValueContext().getHome();
    Adaptation pendingProcessPublication = (Adaptation)webComponentContext.getValue(Path.PARENT);
    // The enclosing record's own primary key serves as the publication key, unlike the
    // enumerations, which parse it from a field value.
    PrimaryKey processPublishedKey = pendingProcessPublication.getOccurrencePrimaryKey();
    DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForSession(webComponentContext.getSession());
    
    return DwfPublicationSnapshotDescriptionConstraintEnumeration.getDescription(currentHome,processPublishedKey,displayPolicy);
  }
}
