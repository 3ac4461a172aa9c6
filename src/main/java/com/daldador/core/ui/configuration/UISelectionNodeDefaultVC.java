/*
 * Adds a preview button for a selection node; the button opens a large hosted popup on a
 * sub-session. getSubSessionURL builds the sub-session from the current record, the selector's
 * resolved XPath expression and a dataspace. getPreviewButton wraps that sub-session's URI in a JS
 * action, and doResponse adds the button. When there is no current record, the null travels up and
 * no button is added.
 */
package com.daldador.core.ui.configuration;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;

public class UISelectionNodeDefaultVC extends UISelectionNodeAbstractVC
{
  /**
   * Writes nothing when getPreviewButton returns null.
   */
  protected void doResponse(UIComponentOnOneAspect comp, UIBuilder ub)
  {
    UIButtonSpecJSAction button = getPreviewButton(comp, ub);
    if (button == null) {
      return;
    }
    ub.addButton(button);
  }
  
  protected final UIButtonSpecJSAction getPreviewButton(UIComponentOnOneAspect comp, UIBuilder ub)
  {
    UIHttpManagerComponent sessionURL = getSubSessionURL(comp, ub);
    if (sessionURL == null) {
      return null;
    }
    UIButtonSpecJSAction button = new UIButtonSpecJSAction(
      CommonMessages.get__general_Preview(), 
      UIInternalPopupFactory.getLargeSizeHostedClose(sessionURL.getURIWithParameters()));
    return button;
  }
  
  /**
   * Returns null only when the component has no current record.
   */
  protected final UIHttpManagerComponent getSubSessionURL(UIComponentOnOneAspect comp, UIBuilder ub)
  {
    CfOccurrence rec = comp.getCurrentRecord(ub);
    if (rec == null) {
      return null;
    }
    SncCfSelectFunction assoSelector = comp.getAssociatedTNode().getSelector();
    // The selector's XPath is resolved against the current record; the result is the initial key
    // passed to select.
    String assoInitialKey = assoSelector.getResolvedXPathExpression(rec);
    AdaptationName dataspace;
    // With no container reference, the dataspace is the adaptation name of the record's head. When
    // singleIterationFlag is set, that is overwritten with the container reference, which is null
    // in this branch.
    if (assoSelector.getContainerReference() == null)
    {
      dataspace = rec.getHead().getAdaptation().getAdaptationName();
      if (UIAbstractVC.singleIterationFlag) {
        dataspace = assoSelector.getContainerReference();
      }
    }
    else
    {
      dataspace = assoSelector.getContainerReference();
    }
    UIHttpManagerComponent cb = UIHttpManagerComponentBridge.create(ub.getSession(), ub);
    cb.select(rec.getCfHome().getKey(), dataspace, assoInitialKey);
    // The close control is set to CROSS, and the redirection goes to the unique modal-close URI
    // from UICSSCatalog.
    cb.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
    cb.setRedirectionURI(UICSSCatalog.getUniqueModalClose(ub));
    return cb;
  }
}
