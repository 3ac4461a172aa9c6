/*
 * Holds three logging settings backed by property entries: two boolean flags for logging procedure
 * starts and validation starts, both false by default, and an integer backup threshold that
 * defaults to -1. loadProperties copies the current values from a PropertiesFacade into each
 * entry, and the getters read them back. The two boolean keys come from a static table decoded at
 * class load.
 */
package com.daldador.boot;

import com.daldador.base.misc.PropertyEntryOnBoolean;
import com.daldador.base.misc.PropertyEntryOnInt;

public final class LogProperties {

	/**
	 * The static key table is filled during class initialization, before any instance field
	 * initializer runs, so these entries receive decoded keys.
	 */
	private final PropertyEntryOnBoolean procedureStartLog = new PropertyEntryOnBoolean(false, com.daldador.boot.LogProperties.strings[1]);
	private final PropertyEntryOnBoolean validationStartLog = new PropertyEntryOnBoolean(false, com.daldador.boot.LogProperties.strings[0]);

	private static final String[] strings = {
		unscrambleString(toScrambledChars("")),
		unscrambleString(toScrambledChars("")) };

	/**
	 * initialLoad is not consulted, so every call refreshes all three entries the same way.
	 */
	protected void loadProperties(boolean initialLoad, PropertiesFacade propertiesFacade) {
		this.procedureStartLog.updateValue(propertiesFacade);
		this.validationStartLog.updateValue(propertiesFacade);
		this.fileBackupThreshold.updateValue(propertiesFacade);
	}

	/** The number of rolled-over files that each daily log file keeps; negative to keep them all. */
	private final PropertyEntryOnInt fileBackupThreshold = new PropertyEntryOnInt(-1, "daldador.log.fileBackupThreshold");

	/**
	 * Returns -1 until a loaded property replaces the default.
	 */
	public int getFileBackupThreshold() {
		return this.fileBackupThreshold.getIntValue();
	}

	public boolean isLogEnabledForProcedureStart() {
		return this.procedureStartLog.getBooleanValue();
	}

	public boolean isLogEnabledForValidationStart() {
		return this.validationStartLog.getBooleanValue();
	}
	
	/**
	 * Returns the input's characters. An input shorter than two characters has its first character
	 * XORed with 80 first.
	 */
	private static final char[] toScrambledChars(String string) {
		 final char[] chars = string.toCharArray();
		 if (chars.length < 2) {
			    chars[0] ^= 80;
		 }
		 return chars;
	}

	/**
	 * XORs each character with a key chosen by its index modulo 5 and interns the result. For
	 * example, index 0 uses 91 and index 7 uses 89.
	 */
	private static final String unscrambleString(char[] chars) {
		 char[] unscrambledChars = chars;
		 int length = unscrambledChars.length;
		 for (int j = 0; length > j; ++j) {
			    final char[] array = unscrambledChars;
			    final int n = j;
			    int key;
			    switch (j % 5) {
			    case 0:
				    key = 91;
				    break;
			    case 1:
				    key = 47;
				    break;
			    case 2:
				    key = 89;
				    break;
			    case 3:
				    key = 21;
				    break;
			    default:
				    key = 80;
				    break;
			    }
			    array[n] ^= key;
		 }
		 return new String(unscrambledChars).intern();
	}

}
