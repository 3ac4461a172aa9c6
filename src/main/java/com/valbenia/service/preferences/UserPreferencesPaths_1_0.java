/*
 * Path constants of the 1.0 preferences schema, the one named by SCHEMA_NAME_1_0. Each nested
 * class pairs the absolute path of one table with field paths starting with ./ that are relative
 * to a record of that table. The table path is held in a private final field that only
 * getPathInSchema exposes.
 */
package com.valbenia.service.preferences;

import com.valbenia.schema.Path;

/**
 * Paths of the user preferences schema, version 1.0.
 */
public interface UserPreferencesPaths_1_0
{
  public static final class _Preferences_TableHierarchies
  {
    private static final Path schemaPath = Path.parse("/preferences/tableHierarchies");

    public static final Path _Configuration = Path.parse("./configuration");
    public static final Path _IsPopupMode = Path.parse("./isPopupMode");
    public static final Path _IsPruned = Path.parse("./isPruned");

    public static Path getPathInSchema()
    {
      return schemaPath;
    }
  }

  public static final class _Preferences_TablePerspectives
  {
    private static final Path schemaPath = Path.parse("/preferences/tablePerspectives");

    public static final Path _AdaptationReference = Path.parse("./adaptationReference");
    public static final Path _PerspectiveId = Path.parse("./perspectiveId");
    public static final Path _TablePath = Path.parse("./tablePath");

    public static Path getPathInSchema()
    {
      return schemaPath;
    }
  }

  public static final class _Preferences_TableViews
  {
    private static final Path schemaPath = Path.parse("/preferences/tableViews");

    public static final Path _Criteria = Path.parse("./criteria");
    public static final Path _Documentation = Path.parse("./documentation");
    public static final Path _Owner = Path.parse("./owner");
    public static final Path _Readers = Path.parse("./readers");
    public static final Path _SchemaKey = Path.parse("./schemaKey");
    public static final Path _SortCriteria = Path.parse("./sortCriteria");
    public static final Path _TableFieldsPath = Path.parse("./tableFieldsPath");
    public static final Path _TablePath = Path.parse("./tablePath");

    public static Path getPathInSchema()
    {
      return schemaPath;
    }
  }

  /**
   * Same table path as the 5.0 class of the same name. In 1.0 this table lists only
   * _LastWorkingHome; the 5.0 class keeps that field and adds configuration, locale, profile and
   * display settings.
   */
  public static final class _Preferences_UserPreferences
  {
    private static final Path schemaPath = Path.parse("/preferences/userPreferences");

    public static final Path _LastWorkingHome = Path.parse("./lastWorkingHome");

    public static Path getPathInSchema()
    {
      return schemaPath;
    }
  }
}
