/*
 * Validates a stored custom view key by parsing the string value and looking up the matching
 * record in the table-views table read from the validation context. Default and default-hierarchy
 * keys pass without any lookup. For any other key, an error message naming the key is added when
 * no record has the derived primary key.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.CustomViewKeyHelper;

public final class CustomViewConstraint extends ViewsAbstractConstraint {
  public void checkOccurrence(final Object value, final ValueContextForValidation context)
      throws InvalidSchemaException {
    final CustomViewKey key = CustomViewKey.parse((String) value);
    // Neither default kind is looked up in the table, so both pass before any lookup.
    if (key.isDefault()) {
      return;
    }
    if (key.isDefaultHierarchy()) {
      return;
    }
    // The table is read from the context at the table-views path of the preferences schema, not
    // from a path relative to the validated field.
    final AdaptationTable viewTable =
        (AdaptationTable)
            context.getValue(ViewsPreferencesPaths_5_0._Preferences_TableViews.getPathInSchema());
    final Adaptation view =
        viewTable.lookupAdaptationByPrimaryKey(CustomViewKeyHelper.getPrimaryKey(key));
    // A missing record is reported as an ERROR, while the other view constraints here only raise
    // warnings.
    if (view == null) {
      context.addMessage(CompilationMessages.get_View_DoesNotExist(Severity.ERROR, key.getName()));
    }
  }
}
