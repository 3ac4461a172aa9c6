/*
 * Finds the user-preferences dataset in the home of the user-preferences branch and, on lookup
 * inside a procedure, creates it when it is absent or migrates it when its schema location is not
 * the current schema. Migration runs in two stages through a temporary dataset of the current
 * schema: former rows are copied into it, the former dataset is deleted, the current dataset is
 * created, and the rows are copied again before the temporary dataset is deleted. All writes go
 * through the caller's ProcedureContext.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;

/**
 * User preferences stored in the user preferences home. Rows of a former data model
 * are migrated to the current one on lookup.
 */
public class AbstractUserPreferences extends PreferencesAdaptationFinder
{
  /**
   * A tool to get or set user preference items value.
   * @param repository the repository
   */
  public AbstractUserPreferences(final Repository repository)
  {
    // Resolves the home of the user-preferences branch from the repository and hands it to the
    // superclass.
    super(
      AdaptationHomeBridge.basicGetHome(
        repository.lookupHome(UserPreferencesHomeSpec.BRANCH)));
  }

  @Override
  protected Adaptation getAdaptation()
  {
    // Null means no dataset named UserPreferencesHomeSpec.INSTANCE exists yet, which
    // lookupAdaptation answers by creating one.
    return home.findAdaptationOrNull(UserPreferencesHomeSpec.INSTANCE);
  }

  @Override
  protected Adaptation lookupAdaptation(final ProcedureContext context) throws OperationException
  {
    // There are three outcomes: a missing dataset is created, a dataset of another schema is
    // migrated and the migrated one is returned, and a valid dataset is returned as found.
    Adaptation adaptation = getAdaptation();
    if(adaptation == null) {
      adaptation = createPreferencesHome(context);
    } else if(!isAdaptationValid(adaptation)) {
      return migrateToNewHome(adaptation, context);
    }
    return adaptation;
  }

  @Override
  protected boolean isAdaptationValid(final Adaptation adaptation) {
    // Validity rests only on the schema location, and the dataset's content is not checked.
    if( !(UserPreferencesHomeSpec.SCHEMA_NAME.equals(adaptation.getSchemaLocation())) ) {
      return false;
    }
    return true;
  }

  private Adaptation createPreferencesHome(final ProcedureContext context) throws OperationException
  {
    return context.doCreateRoot(UserPreferencesHomeSpec.SCHEMA_NAME, UserPreferencesHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
  }

  private Adaptation migrateToNewHome(final Adaptation adaptation, final ProcedureContext context) throws OperationException
  {
    final Adaptation oldHome = this.getAdaptation();
    // Null is passed instead of the instance name, so this temporary dataset is not created under
    // the name the former dataset still holds.
    final Adaptation oldOldHome = context.doCreateRoot(UserPreferencesHomeSpec.SCHEMA_NAME, null, Profile.ADMINISTRATOR);

    // The former dataset is read with the 0_0 paths and the temporary one with the 5_0 paths,
    // matching their layouts.
    final AdaptationTable oldTable = oldHome.getTable(UserPreferencesPaths_0_0._UserPreferences_Preferences.getPathInSchema());
    final AdaptationTable oldOldTable = oldOldHome.getTable(UserPreferencesPaths_5_0._Preferences_UserPreferences.getPathInSchema());

    copyAndDeleteRows(context, oldTable, oldOldTable);
    // The former dataset is deleted before createPreferencesHome creates the new dataset under
    // that same instance name.
    context.doDelete(oldHome.getAdaptationName(), false);

    final Adaptation newHome = createPreferencesHome(context);
    copyRowsToHome(context, oldOldTable, newHome);
    context.doDelete(oldOldHome.getAdaptationName(), false);

    return newHome;
  }

  private void copyRowsToHome(final ProcedureContext context, final AdaptationTable oldOldTable, final Adaptation newHome) throws OperationException {
    final AdaptationTable newTable = newHome.getTable(UserPreferencesPaths_5_0._Preferences_UserPreferences.getPathInSchema());

    // Profile, locale and last working home are copied unchanged, and the finally block closes the
    // result even if a creation fails. Unless TableViewDefinition.limitToFirstItem is set, the
    // loop ends when nextAdaptation returns null.
    final RequestResult oldOldTableResult = oldOldTable.createRequest().execute();
    try
    {
      Adaptation oldOldRow;
      do
      {
        oldOldRow = oldOldTableResult.nextAdaptation();
        if(oldOldRow==null && !TableViewDefinition.limitToFirstItem)
        {
          break;
        }

        final ValueContextForUpdate newVcfu = context.getContextForNewOccurrence(newTable);
        newVcfu.setValue(oldOldRow.get(UserPreferencesPaths_5_0._Preferences_UserPreferences._Profile),UserPreferencesPaths_5_0._Preferences_UserPreferences._Profile);
        newVcfu.setValue(oldOldRow.get(UserPreferencesPaths_5_0._Preferences_UserPreferences._Locale),UserPreferencesPaths_5_0._Preferences_UserPreferences._Locale);
        newVcfu.setValue(oldOldRow.get(UserPreferencesPaths_5_0._Preferences_UserPreferences._LastWorkingHome),UserPreferencesPaths_5_0._Preferences_UserPreferences._LastWorkingHome);
        context.doCreateOccurrence(newVcfu, newTable);
      }
      while(!TableViewDefinition.limitToFirstItem);
    }
    finally
    {
      oldOldTableResult.close();
    }
  }

  private void copyAndDeleteRows(final ProcedureContext context, final AdaptationTable oldTable, final AdaptationTable oldOldTable) throws OperationException {
    final RequestResult oldTableResult = oldTable.createRequest().execute();
    try
    {
      Adaptation oldRow;
      do
      {
        oldRow = oldTableResult.nextAdaptation();
        if(oldRow==null && !TableViewDefinition.limitToFirstItem)
        {
          break;
        }

        final ValueContextForUpdate oldOldVcfu = context.getContextForNewOccurrence(oldOldTable);
        // The stored login string becomes a user profile in its formatted text form, and the last
        // working branch moves into the last working home field.
        oldOldVcfu.setValue(Profile.forUser((String) oldRow.get(UserPreferencesPaths_0_0._UserPreferences_Preferences._Login)).format(), UserPreferencesPaths_5_0._Preferences_UserPreferences._Profile);
        oldOldVcfu.setValue(oldRow.get(UserPreferencesPaths_0_0._UserPreferences_Preferences._Locale),UserPreferencesPaths_5_0._Preferences_UserPreferences._Locale);
        oldOldVcfu.setValue(oldRow.get(UserPreferencesPaths_0_0._UserPreferences_Preferences._LastWorkingBranch),UserPreferencesPaths_5_0._Preferences_UserPreferences._LastWorkingHome);
        context.doCreateOccurrence(oldOldVcfu, oldOldTable);
        // delete old row
        context.doDelete(oldRow.getAdaptationName(), false);
      }
      while(!TableViewDefinition.limitToFirstItem);
    }
    finally
    {
      oldTableResult.close();
    }
  }
}
