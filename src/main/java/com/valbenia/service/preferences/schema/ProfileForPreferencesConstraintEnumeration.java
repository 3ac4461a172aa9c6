/*
 * Offers as enumeration values the formatted names of user-reference profiles, taken from the
 * directory for the inherited profile-list context. The inherited final checkOccurrence calls this
 * getValues, so a value outside this narrowed list gets a warning unless it is the administrator.
 */
package com.valbenia.service.preferences.schema;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.ProfilesConstraintsHelper;

import java.util.ArrayList;
import java.util.List;

public final class ProfileForPreferencesConstraintEnumeration extends ViewsProfileConstraintEnumeration {
  @Override
  public List getValues(final ValueContext context)
      throws InvalidSchemaException {
    final List<String> result = new ArrayList<>();
    final List<Profile> profiles =
        (List<Profile>) ProfilesConstraintsHelper.getDirectory(context)
            .getProfiles(getProfileListContext());
    for (final Profile profile : profiles) {
      // Profiles that are not user references are skipped, so they never appear as choices.
      if (profile.isUserReference()) {
        result.add(profile.format());
      }
    }
    return result;
  }
}
