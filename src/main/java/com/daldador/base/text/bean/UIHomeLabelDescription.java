package com.daldador.base.text.bean;

import com.daldador.adaptation.RtaRepositoryAdaptationPaths;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

/**
 * Label/description editor that displays the home documentation when available.
 */
public class UIHomeLabelDescription extends UILabelDescription
{
  /**
   * Adds the label of the home documentation, if any.
   * @return true if the home documentation was found and added
   */
  private boolean addHomeDocumentation(UIResponseContext responseContext)
  {
    HomeKey home = HomeKey.parse((String) responseContext.getValue(Path.PARENT
      .add(RtaRepositoryAdaptationPaths._homes_homeKeyPath)));
    LabelDescription documentation = HomeSpecs.SINGLETON.getHomeDocumentation(home);
    if (documentation == null)
      return false;

    // Add home documentation label
    responseContext.addSafeInnerHTML(documentation.getPreferredLocalizedDocumentation(
      responseContext.getLocale()).getLabel());
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addForDisplay(UIResponseContext responseContext)
  {
    if (addHomeDocumentation(responseContext))
      return;
    super.addForDisplay(responseContext);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addForDisplayInTable(UIResponseContext responseContext)
  {
    if (addHomeDocumentation(responseContext))
      return;
    super.addForDisplayInTable(responseContext);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addForEdit(UIResponseContext responseContext)
  {
    if (addHomeDocumentation(responseContext))
      return;
    super.addForEdit(responseContext);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addForEditInTable(UIResponseContext responseContext)
  {
    if (addHomeDocumentation(responseContext))
      return;
    super.addForEditInTable(responseContext);
  }
}
