/*
 * Path constants of the 5.0 preferences schema, the one named by SCHEMA_NAME.
 * UserPreferencesFactory reads its tables through getPathInSchema and formats their field paths
 * into XPath predicates.
 */
package com.valbenia.service.preferences;

import com.valbenia.schema.Path;

/**
 * Paths of the user preferences schema, version 5.0.
 */
public interface UserPreferencesPaths_5_0
{
  public static final class _Preferences_PreferredLocalesForSchemas
  {
    private static final Path schemaPath = Path.parse("/preferences/preferredLocalesForSchemas");

    public static final Path _Locale = Path.parse("./locale");
    public static final Path _Profile = Path.parse("./profile");
    public static final Path _SchemaKey = Path.parse("./schemaKey");

    public static Path getPathInSchema()
    {
      return schemaPath;
    }
  }

  public static final class _Preferences_UserPreferences
  {
    private static final Path schemaPath = Path.parse("/preferences/userPreferences");

    public static final Path _Configuration = Path.parse("./configuration");
    public static final Path _LastWorkingHome = Path.parse("./lastWorkingHome");
    public static final Path _Locale = Path.parse("./locale");
    public static final Path _NavigationPaneSize = Path.parse("./navigationPaneSize");
    /**
     * getUserPreferenceDefinition builds its predicate from this path, '=' and the delimited
     * formatted user reference, then keeps only the first matching record, so each user is
     * expected to have one profile value.
     */
    public static final Path _Profile = Path.parse("./profile");
    public static final Path _TableMaxDisplay = Path.parse("./tableMaxDisplay");

    public static Path getPathInSchema()
    {
      return schemaPath;
    }
  }

  public static final class _Preferences_UsersFavoriteViews
  {
    private static final Path schemaPath = Path.parse("/preferences/usersFavoriteViews");

    public static final Path _Id = Path.parse("./id");
    public static final Path _SchemaKey = Path.parse("./schemaKey");
    public static final Path _TablePath = Path.parse("./tablePath");
    /**
     * getUserFavoriteViewKey joins this path, _TablePath and _SchemaKey with 'and' in one
     * predicate, so a favorite is found only when the user, the table path and the canonical
     * schema name all match.
     */
    public static final Path _UserReference = Path.parse("./userReference");
    public static final Path _ViewId = Path.parse("./viewId");

    public static Path getPathInSchema()
    {
      return schemaPath;
    }
  }
}
