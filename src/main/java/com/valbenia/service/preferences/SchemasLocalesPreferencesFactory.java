package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpAbstractRecordEntityProcedure;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.UserReference;

import java.util.Locale;

/**
 * Factory which provides the user's locale preferences per schema.
 * <p>
 * Should not be used directly.</p>
 */
@SuppressWarnings("deprecation")
public final class SchemasLocalesPreferencesFactory extends AbstractUserPreferences {

	/**
	 * Creates an SchemasLocalesPreferencesFactory instance.
	 * 
	 * @param repository Repository.
	 */
	public SchemasLocalesPreferencesFactory(Repository repository)
	{
		super(repository);
	}


	/*****************************************************************************************************************
	 * PREFERENCE ENGINEERING
	 ******************************************************************************************************************/
	public void _initialize() {}


	/***************************************************************************************************************
	 * INTERNAL
	 ******************************************************************************************************************/

	/**
	 * Retrieves the record that matches the profile and schema key.
	 * @param profile The profile.
	 * @param schemaLocation The schema key.
	 * @return The matching preference record, or <code>null</code> if not found.
	 **/
	private SchemaLocalePreferenceDefinition findPreference(UserReference profile, String schemaLocation)
	{
		final Adaptation userPreferenceHome = findPreferencesAdaptation();
		if (userPreferenceHome == null) {
			return null;
		}
		AdaptationTable table = userPreferenceHome.getTable(UserPreferencesPaths_5_0._Preferences_PreferredLocalesForSchemas.getPathInSchema());

		StringBuilder sb = new StringBuilder();
		sb.append(UserPreferencesPaths_5_0._Preferences_PreferredLocalesForSchemas._Profile.format());
		sb.append(labels[0x0]);
		sb.append(profile.format());
		sb.append(labels[0x2]);
		sb.append(UserPreferencesPaths_5_0._Preferences_PreferredLocalesForSchemas._SchemaKey.format());
		sb.append(labels[0x1]);
		sb.append(schemaLocation);
		sb.append("");
		Adaptation tmp = AdaptationTableBridge.lookupFirstRecordMatchingPredicateString(sb.toString(), false, table);

		if (tmp == null)
			return null;
		SchemaLocalePreferenceDefinition result = new SchemaLocalePreferenceDefinition();
		result.mdpAdapter().initForRead(tmp);

		return result;
	}

	/**
	 * Saves a user Locale preference for a schema.
	 * @param pref The preference to save.
	 */
	private void savePreference(SchemaLocalePreferenceDefinition pref){
		MdpAbstractRecordEntityProcedure proc = null;
		String label = labels[0x3] + pref.getProfile();
		SchemaLocalePreferenceDefinition shortPref = findPreference(pref.getProfile(), pref.getSchemaKey());
		if (shortPref == null) //Create preference in user's home
			proc = new MdpCreateRecordEntity(pref);
		else
			proc = new MdpUpdateRecordEntity(pref);
		UnitOfWork.execute(proc, label, this.home);
	}

	/**
	 * Gets the locale for the given user and the given schema.
	 * @param userReference User reference.
	 * @param schemaLocation The schema location
	 * @return The stored locale or null.
	 */
	public Locale getUserLocale(UserReference userReference, SchemaLocation schemaLocation)
	{

		SchemaLocalePreferenceDefinition pref = null;
		pref = findPreference(userReference, ((SchemaName)schemaLocation).getCanonicalUniqueName());

		if (pref == null)
			return null;
		return pref.getLocale();
	}

	/**
	 * Sets the locale for the given user and  the given schema.
	 * @param userReference User reference.
	 * @param schemaLocation The schema location 
	 * @param locale The locale to save.
	 * @param session The session.
	 */
	public void setUserLocale(UserReference userReference, SchemaLocation schemaLocation, Locale locale,  final SessionImpl session)
	{

		SchemaLocalePreferenceDefinition pref = null;
		pref = findPreference(userReference, ((SchemaName)schemaLocation).getCanonicalUniqueName());
		if (pref == null) {
			pref = new SchemaLocalePreferenceDefinition();
			pref.mdpAdapter().initForCreate(getAdaptation(), true, session);
			pref.setProfile(userReference);
			pref.setSchemaKey(((SchemaName)schemaLocation).getCanonicalUniqueName());
			pref.setLocale(locale);
			savePreference(pref);
			return;
		}

		if (!(pref.getLocale() == null ? locale == null : pref.getLocale().equals(locale)) ) {
			pref.mdpAdapter().switchToUpdate(session);
			pref.setLocale(locale);
			savePreference(pref);
		}
	}

	/**
	 * Searches for the data-model registered in each user's home that define the user preferences model.
	 * @return The preferences adaptation in user home.
	 */
	@Override
	protected Adaptation getAdaptation()
	{
		return this.home.findAdaptationOrNull(UserPreferencesHomeSpec.INSTANCE);
	}
	
	
	private static final String[] labels = new String[]{unscramble(seedChars(""
	)), unscramble(seedChars(""
	)), unscramble(seedChars(""
	)), unscramble(seedChars(""
	))};

	private static char[] seedChars(String title) {
		char[] data = title.toCharArray();
		if (data.length < 2) {
			data[0] ^= 0x2f;
		}
		return data;
	}

	private static String unscramble(char[] data) {
		for (int i = 0, l = data.length; i < l; i++) {
			data[i] = (char) (data[i] ^ (switch (i % 5) {
			case 0 -> 0x16;
			case 1 -> 0x30;
			case 2 -> 0x13;
			case 3 -> 0x7;
			default -> 0x2f;
			}));
		}
		return new String(data).intern();
	}
}
