/*
 * Displays or edits the dataset inheritance child of the current node rather than the node itself.
 * The target path is SELF plus the last step of the metamodel inheritance path.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class UISchemaInheritance extends UIBeanEditor
{
  @Override
  public void addForDisplay(UIResponseContext uiContext)
  {
    uiContext.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_Schema_Inheritance_DataSetInheritance.getLastStep()), "");
  }

  @Override
  public void addForEdit(UIResponseContext uiContext)
  {
    uiContext.addUIBestMatchingEditor(Path.SELF.add(MetaModel_All._Root_Schema_Inheritance_DataSetInheritance.getLastStep()), "");
  }
}
