package com.valbenia.service.preferences;

import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * The Class <b>UserFavoriteView</b> providing methods to access to user favorite views.
 *
 * 
 */
public class UserFavoriteView extends MdpEntityOnOccurrence {

  public UserFavoriteView() {
    super(UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews.getPathInSchema());
  }

  /**
   * Method allowing to get the identifier of the wrapping <code>UserFavoriteView</code>.
   * 
   * @return the id.
   */
  public String getId() {
    return mdpAdapter().getString(UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._Id);
  }

  /**
   * Method allowing to get the associated view identifier of the wrapping <code>UserFavoriteView</code>.
   * 
   * @return the id.
   */
  public String getViewId() {
    return mdpAdapter().getString(UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._ViewId);
  }

  /**
   * Method allowing to get the associated table of the wrapping <code>UserFavoriteView</code> throw its ppath string
   * representation.
   * 
   * @return table path.
   */
  public String getTablePath() {
    return mdpAdapter().getString(
        UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._TablePath);
  }

  /**
   * Method allowing to get the <code>UserReference</code> of the wrapping <code>UserFavoriteView</code>.
   * 
   * @return the user reference.
   */
  public String getUserReference() {
    return mdpAdapter().getString(
        UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._UserReference);
  }

  /**
   * Method allowing to set the identifier of the wrapping <code>UserFavoriteView</code>.
   * 
   * @param input
   *          the id to set.
   */
  public void setId(String input) {
    mdpAdapter().setValue(input, UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._Id);
  }

  /**
   * Method allowing to set the associated view identifier of the wrapping <code>UserFavoriteView</code>.
   * 
   * @param input
   *          the id to set.
   */
  public void setViewId(String input) {
    mdpAdapter().setValue(input, UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._ViewId);
  }

  /**
   * Method allowing to set the associated table of the wrapping <code>UserFavoriteView</code> throw its ppath string
   * representation.
   * 
   * @param input
   *          the path to set.
   */
  public void setTablePath(String input) {
    mdpAdapter().setValue(input,
        UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._TablePath);
  }

  /**
   * Method allowing to set the <code>UserReference</code> of the wrapping <code>UserFavoriteView</code>.
   * 
   * @param input
   *          the user reference to set.
   */
  public void setUserReference(final String input) {
    mdpAdapter().setValue(input,
        UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._UserReference);
  }

  /**
   * Method allowing to set the <code>SchemaKey</code> of the associated data model service of the wrapping <code>UserFavoriteView</code>.
   * 
   * @param input
   *          the schema key to set.
   */
  public void setSchemaKey(final String input) {
    mdpAdapter().setValue(input,
        UserPreferencesPaths_5_0._Preferences_UsersFavoriteViews._SchemaKey);
  }

}
