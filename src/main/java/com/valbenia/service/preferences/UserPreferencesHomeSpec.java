/*
 * Fixes the preferences branch to a single dataset: getHomeKey returns BRANCH,
 * isForbiddenToCreateDataSet accepts only the pair SCHEMA_NAME and INSTANCE, and the two
 * occurrence checks lock every table whose container dataset is INSTANCE. The home is preloaded
 * and validated when it is loaded.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

/**
 * The administration branch holding the preferences of the users: one dataset, of the user
 * preferences schema.
 */
public final class UserPreferencesHomeSpec extends AdministrationHomeSpec
{
  public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName("userPreferences");
  public static final BranchKey BRANCH = HomeKey.forBranchName("userPreferences");
  public static final SchemaName SCHEMA_NAME = SchemaName.forPathInModule("/WEB-INF/schemas/userPreferences_5.0.xsd", ModuleName.ROOT_NAME);
  /** The schema of the preferences before the version 5, see {@link UserPreferencesPaths_1_0}. */
  public static final SchemaName SCHEMA_NAME_1_0 = SchemaName.forPathInModule("/WEB-INF/schemas/userPreferences_1.0.xsd", ModuleName.ROOT_NAME);

  @Override
  public HomeKey getHomeKey()
  {
    return BRANCH;
  }

  @Override
  public UserMessage getHomeLabel()
  {
    return CoreMessages.get_DataSet_Preferences_Label();
  }

  @Override
  public UserMessage getHomeDescription()
  {
    return null;
  }

  @Override
  public boolean isLoadingStrategyToPreloadAndValidate()
  {
    return true;
  }

  @Override
  public boolean isForbiddenToCreateDataSet(SchemaName aDefinitionName, AdaptationName aDatasetName)
  {
    // Both parts must match for creation to be allowed. INSTANCE with SCHEMA_NAME gives false and
    // is accepted. INSTANCE with SCHEMA_NAME_1_0, or any other dataset name with SCHEMA_NAME,
    // gives true and is refused.
    return !(SCHEMA_NAME.equals(aDefinitionName) && INSTANCE.equals(aDatasetName));
  }

  @Override
  public boolean isForbiddenToOccultOccurrence(AdaptationTable aTable)
  {
    // The check uses the name of the table's container dataset, so every table of INSTANCE is
    // covered and tables of other datasets are not.
    return INSTANCE.equals(aTable.getContainerAdaptation().getAdaptationName());
  }

  @Override
  public boolean isForbiddenToOverWriteOccurrence(AdaptationTable aTable)
  {
    return INSTANCE.equals(aTable.getContainerAdaptation().getAdaptationName());
  }
}
