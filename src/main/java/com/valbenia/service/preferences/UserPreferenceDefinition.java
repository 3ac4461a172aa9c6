package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.OToString;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.ui.ManagerHomeSpec;

import java.util.Locale;

/**
 * The Class <b>UserPreferenceDefinition</b> providing methods to access to common user definitions.
 * 
 */
public final class UserPreferenceDefinition extends MdpEntityOnOccurrence {

  /**
   * Default maximum number of records displayed.
   */
  public static final int DEFAULT_MAX_DISPLAY = 10;

  protected UserPreferenceDefinition() {
    super(UserPreferencesPaths_5_0._Preferences_UserPreferences.getPathInSchema());
  }

  /**
   * Method allowing to get the <code>Locale</code> of the wrapping <code>UserPreferenceDefinition</code>.
   * 
   * @return the locale.
   */
  public Locale getLocale() {
    return (Locale) mdpAdapter().get(UserPreferencesPaths_5_0._Preferences_UserPreferences._Locale);
  }

  /**
   * Method allowing to set the <code>Locale</code> of the wrapping <code>UserPreferenceDefinition</code>.
   * 
   * @param input
   *          the locale used for the wrapping <code>UserPreferenceDefinition</code>.
   */
  public void setLocale(final Locale input) {
    mdpAdapter().setValue(input, UserPreferencesPaths_5_0._Preferences_UserPreferences._Locale);
  }

  /**
   * Method allowing to get the <code>UserReference</code> of the wrapping <code>UserPreferenceDefinition</code>.
   * 
   * @return the user reference.
   */
  public UserReference getUserReference() {
    String profileString = mdpAdapter().getString(
        UserPreferencesPaths_5_0._Preferences_UserPreferences._Profile);
    if (profileString == null) {
      return null;
    }
    return (UserReference) Profile.parse(profileString);
  }

  /**
   * Method allowing to set the <code>UserReference</code> of the wrapping <code>UserPreferenceDefinition</code>.
   * 
   * @param input
   *          the user reference to set.
   */
  public void setUserReference(final UserReference input) {
    mdpAdapter().setValue(input.format(),
        UserPreferencesPaths_5_0._Preferences_UserPreferences._Profile);
  }

  /**
   * The String representation.
   */
  @Override
  public String toString() {
    return new OToString(this).appendItem(getUserReference().getUserId()).appendItem(getLocale())
        .finish();
  }

  /**
   * Gets the last visited branch.
   * 
   * @return the last visited branch.
   */
  public HomeKey getLastWorkingBranch() {
    String str = mdpAdapter().getString(
        UserPreferencesPaths_5_0._Preferences_UserPreferences._LastWorkingHome);
    return (str == null) ? null : HomeKey.parse(str);
  }

  /**
   * Set the last visited branch.
   * 
   * @param homeKey
   *          The last visited branch.
   */
  public void setLastWorkingBranch(HomeKey homeKey) {
    mdpAdapter().setValue(homeKey.format(),
        UserPreferencesPaths_5_0._Preferences_UserPreferences._LastWorkingHome);
  }

  /**
   * Get the Data Model service configuration chosen by the user.
   * 
   * @param repo
   *          An access to the repository.
   * 
   * @return the data model service configuration chosen by the user.
   */
  public AdaptationName getConfiguration(Repository repo) {
    String str = mdpAdapter()
        .getString(UserPreferencesPaths_5_0._Preferences_UserPreferences._Configuration);
    AdaptationName actualConfiguration = (str == null) ? ManagerHomeSpec.INSTANCE : AdaptationName
        .forName(str);
    Adaptation dataset = repo.lookupHome(ManagerHomeSpec.BRANCH).findAdaptationOrNull(
        actualConfiguration);
    if (dataset == null) {
      // Stored configuration does not exist anymore
      return ManagerHomeSpec.INSTANCE;
    }
    if (!dataset.isActivated())
    {
      // Stored configuration is not activated
      return ManagerHomeSpec.INSTANCE;
    }
    return actualConfiguration;
  }

  /**
   * Set the Data Model service configuration for the user.
   * 
   * @param configurationName
   *          Data Model service configuration name.
   */
  public void setConfiguration(AdaptationName configurationName) {
    mdpAdapter()
        .setValue(configurationName.getStringName(),
            UserPreferencesPaths_5_0._Preferences_UserPreferences._Configuration);
  }

  /**
   * Get max num of record to display in data service.
   * 
   * @return The max num record to display.
   */
  public int getTableMaxDisplay() {
    int max = mdpAdapter().get_int(
        UserPreferencesPaths_5_0._Preferences_UserPreferences._TableMaxDisplay);
    return max < 1 ? DEFAULT_MAX_DISPLAY : max;
  }

  /**
   * Assigns the max num record to display for the user in table/list.
   * 
   * @param maxDisplay
   *          The max num of record in table/list display.
   */
  public void setTableMaxDisplay(int maxDisplay) {
    mdpAdapter().setValue(new Integer(maxDisplay),
        UserPreferencesPaths_5_0._Preferences_UserPreferences._TableMaxDisplay);
  }

  /**
   * Gets the Navigation pane size defined by the user.
   * 
   * @return The Navigation pane size defined by the user.
   */
  public UserPreferencesNavigationPaneSize getNavigationPaneSize() {
    UserPreferencesNavigationPaneSize preferencesNavigationPaneSize = (UserPreferencesNavigationPaneSize) mdpAdapter().get(
        UserPreferencesPaths_5_0._Preferences_UserPreferences._NavigationPaneSize);
    if (preferencesNavigationPaneSize == null) {
      return new UserPreferencesNavigationPaneSize();
    }

    return preferencesNavigationPaneSize;
  }

  public void setNavigationPaneSize(UserPreferencesNavigationPaneSize preferencesNavigationPaneSize) {
    mdpAdapter().setValue(preferencesNavigationPaneSize,
        UserPreferencesPaths_5_0._Preferences_UserPreferences._NavigationPaneSize);
  }
  
}
