/*
 * Wraps one record of the preferred-locale-per-schema table and reads and writes its locale,
 * profile and schema key fields through the inherited adapter. The factory in this package
 * initializes that adapter for read or create before it uses these accessors.
 */
package com.valbenia.service.preferences;

import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;

import java.util.Locale;

/**
 * Preference containing user's locale per schema.
 */
public class SchemaLocalePreferenceDefinition extends MdpEntityOnOccurrence
{

  public SchemaLocalePreferenceDefinition() {
    // Binds the entity to the path of the preferred-locales-per-schema table.
    super(UserPreferencesPaths_5_0._Preferences_PreferredLocalesForSchemas.getPathInSchema());
  }

  public Locale getLocale()
  {
    // The cast assumes the stored value is a Locale.
    return (Locale) mdpAdapter().get(UserPreferencesPaths_5_0._Preferences_PreferredLocalesForSchemas._Locale);
  }

  public void setLocale(Locale locale)
  {
    Path path = UserPreferencesPaths_5_0._Preferences_PreferredLocalesForSchemas._Locale;
    this.mdpAdapter().setValue(locale, path);
  }

  public UserReference getProfile()
  {
    String profileStr = this.mdpAdapter().getString(UserPreferencesPaths_5_0._Preferences_PreferredLocalesForSchemas._Profile);
   
    // A missing profile string returns null without parsing. A parsed profile that is not a user
    // reference throws ClassCastException.
    return profileStr != null ? (UserReference) Profile.parse(profileStr) : null;
  }

  public void setProfile(UserReference profile)
  {
    this.mdpAdapter().setValue(profile.format(), UserPreferencesPaths_5_0._Preferences_UserPreferences._Profile);
  }

  public String getSchemaKey()
  {
    // The factory stores and looks up a schema's canonical unique name here.
    return this.mdpAdapter().getString(UserPreferencesPaths_5_0._Preferences_PreferredLocalesForSchemas._SchemaKey);
  }

  public void setSchemaKey(String schemaKey)
  {
    this.mdpAdapter().setValue(schemaKey, UserPreferencesPaths_5_0._Preferences_PreferredLocalesForSchemas._SchemaKey);
  }
}
