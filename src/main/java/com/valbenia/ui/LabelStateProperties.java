package com.valbenia.ui;

/**
 * What was written with a label of a form: the documentation pane to show beside it,
 * if any, and whether the mandatory flag was displayed.
 */
final class LabelStateProperties
{
  private final UIFormLabelSpec.DocumentationPane documentationPane;
  private final boolean mandatoryFlagDisplayed;

  /**
   * Both values are fixed here; the pane is null when none is to be shown beside the label.
   */
  LabelStateProperties(UIFormLabelSpec.DocumentationPane documentationPane, boolean mandatoryFlagDisplayed)
  {
    this.documentationPane = documentationPane;
    this.mandatoryFlagDisplayed = mandatoryFlagDisplayed;
  }

  UIFormLabelSpec.DocumentationPane getDocumentationPane()
  {
    return this.documentationPane;
  }

  boolean isMandatoryFlagDisplayed()
  {
    return this.mandatoryFlagDisplayed;
  }
}
