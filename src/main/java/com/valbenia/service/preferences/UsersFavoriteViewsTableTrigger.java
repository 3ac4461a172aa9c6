/*
 * Points the inherited UUID-generating table trigger at the Id field of the users' favorite views
 * table.
 */
package com.valbenia.service.preferences;

import com.valbenia.schema.Path;

public class UsersFavoriteViewsTableTrigger extends TableUUIDGenTrigger
{

  @Override
  protected Path getValuePath()
  {
    return UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._Id;
  }

}
