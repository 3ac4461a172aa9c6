/*
 * Path constants of the 0.0 preferences layout. Its single table sits under the /userPreferences
 * root rather than /preferences, and each field path, such as ./login, is relative to that table.
 */
package com.valbenia.service.preferences;

import com.valbenia.schema.Path;

/**
 * Paths of the user preferences schema, version 0.0.
 */
public interface UserPreferencesPaths_0_0
{
  public static final class _UserPreferences_Preferences
  {
    private static final Path schemaPath = Path.parse("/userPreferences/preferences");

    public static final Path _LastWorkingBranch = Path.parse("./lastWorkingBranch");
    public static final Path _Locale = Path.parse("./locale");
    public static final Path _Login = Path.parse("./login");

    public static Path getPathInSchema()
    {
      return schemaPath;
    }
  }
}
