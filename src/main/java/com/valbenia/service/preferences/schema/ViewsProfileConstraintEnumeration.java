/*
 * Enumerates profiles for view preferences through the owning adaptation's profile-list context
 * and validates a value by exact match against getValues, which subclasses may narrow. The
 * administrator profile is accepted before the list is built, so it passes even when the list
 * omits it.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.base.schema.definition.AbstractProfileConstraintEnumeration;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.ProfileListContext;
import com.valbenia.service.directory.ProfileListContextBridge;

import java.util.List;

public class ViewsProfileConstraintEnumeration extends AbstractProfileConstraintEnumeration {
  @Override
  protected ProfileListContext getProfileListContext() {
    return ProfileListContextBridge.getForOwningAdaptation();
  }

  @Override
  public final void checkOccurrence(final Object value, final ValueContextForValidation context)
      throws InvalidSchemaException {
    final String thisValue = (String) value;
    // The value is compared before getValues runs, so the administrator passes without a directory
    // lookup.
    if (Profile.ADMINISTRATOR.format().equals(value)) {
      return;
    }
    // Linear exact-match scan; a value not found, including null, ends in a warning, not an error.
    for (final String eachValue : (List<String>) getValues(context)) {
      if (eachValue.equals(thisValue)) {
        return;
      }
    }
    context.addMessage(
        CompilationMessages.get_FacetEnum_ListConstant_Occurrence_OutOfList(Severity.WARNING, value));
  }
}
