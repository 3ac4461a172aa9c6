/*
 * Fills the FacetUIBean hooks for an indexed uniqueness constraint, for use by UIUniqueness. Each
 * hook picks an editor or a display from the editable flag, for a fixed child of this node. The
 * validation part renders the default error message child, and the value part renders the field
 * child. getPathToValue points at that same field child.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

/**
 * Updates unique message and adds some explanations.
 */
final class UIUniquenessWithValidationMessages
  extends FacetUIBean
{
  @Override
  protected void displayValidationPart(
      final boolean editable,
      final UIResponseContext context)
  {
    if (editable)
    {
      // The error message child path is this node's path plus the last step of the
      // DefaultErrorMessage meta-model path.
      context.addUIBestMatchingEditor(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique_DefaultErrorMessage.getLastStep()), "");
    }
    else
    {
      context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique_DefaultErrorMessage.getLastStep()), "");
    }
  }

  @Override
  protected void displayValuePart(
      final boolean editable,
      final UIResponseContext context)
  {
    if (editable)
    {
      // The field child path is this node's path plus the last step of the Field meta-model path.
      context.addUIBestMatchingEditor(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique_Field.getLastStep()), "");
    }
    else
    {
      context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique_Field.getLastStep()), "");
    }
  }
  
  @Override
  protected Path getPathToValue()
  {
    // Returned as a self path built from the Field step, matching the child that displayValuePart
    // renders.
    return MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique_Field.getLastStep().toSelfPath();
  }
}
