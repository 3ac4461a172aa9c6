package com.valbenia.schema.extensions;

import com.daldador.base.schema.definition.SchemaDictionnary;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

/**
 * Editor of the type of a user defined attribute in the catalog: the type is shown by its label
 * and edited among the supported types (see {@link UDATypesConstraintEnumeration}).
 */
public final class UDACatalogTypeBeanEditor
    extends UIBeanEditor
{
  @Override
  public void addForDisplay(UIResponseContext aContext)
  {
    // The value is the type name as a string; with no value, nothing is displayed.
    String type = (String) aContext.getValue();
    if (type == null)
    {
      return;
    }
    // Falls back to the raw type name when the dictionary has no label for it.
    UserMessageRef label = SchemaDictionnary.SINGLETON.getUserLabel(TypeName.forName(type));
    aContext.add(label == null ? type : label.formatMessage(aContext.getLocale()));
  }

  @Override
  public void addForEdit(UIResponseContext aContext)
  {
    // Delegates to the best matching editor of the node itself, so the stored value stays the type
    // name.
    aContext.addUIBestMatchingEditor(Path.SELF, "");
  }
}
