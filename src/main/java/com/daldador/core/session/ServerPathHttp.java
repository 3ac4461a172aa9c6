/*
 * Adds to the base server path a flag that selects the platform's HTTPS settings, and registers
 * the persistent schema type for this class. getUseHttpsSettings honours the stored flag only when
 * the resource locator reports that the platform provides HTTPS; when it does and the flag is set,
 * the inherited getters return null for host, port and path. osdDefineType builds the shared
 * sub-types through ServerPath.defineType before it adds its own.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.boot.ResourcesLocator;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreSchemasMessages;

/**
 * Server path for Http protocol.
 *
 */
public class ServerPathHttp extends ServerPath {

	// -----------------------------------------------
	// member variables
	// -----------------------------------------------

	protected boolean useHttpsSettings;

	@Override
	public boolean equals(Object o) {

		if (o == this) {
			return true;
		} else if (o == null) {
			return false;
		}

		// Objects are equal only if they have the same runtime class, equal inherited fields and
		// the same raw stored flag, not the platform-dependent getter result.
		if (this.getClass().equals(o.getClass())) {
			if (!super.equals(o)) {
				return false;
			}

			ServerPathHttp other = (ServerPathHttp) o;

			return (other.useHttpsSettings == this.useHttpsSettings);
		}

		return false;
	}

	@Override
	public Integer getDefaultPort() {
		return ResourcesLocator.HTTP_DEFAULT_PORT;
	}

	@Override
	protected String getScheme() {
		return STRINGS[1];
	}

	/**
	 * When the platform lacks HTTPS the stored flag is ignored, so this returns false even after
	 * setUseHttpsSettings(true).
	 */
	@Override
	public boolean getUseHttpsSettings() {
		return VM.resourceLocator.isPlatformProvidingHttps()
				? this.useHttpsSettings
				: false;
	}

	/**
	 * Data structure definition.
	 *
	 * @param schema data structure definition.
	 */
	public static void osdDefineType(Schema schema) {

		TypeFacade tf = schema.createTypeFacade(ServerPathHttp.class);
		tf.setIsPersistent(true);
		tf.setLabel(CoreSchemasMessages.get_ServerPath_Http_Label());

		// The shared sub-types go on first, and the HTTPS flag sub-type is appended after them.
		ServerPath.defineType(tf);

		tf.createSubType(_useHttpsSettings, new Type_boolean());
		tf.setLabel(
				CoreSchemasMessages.get_ServerPath_Http_UseHttpsSettings_Label());
		tf.setValueAccessSpecString(STRINGS[0]);
	}

	/**
	 * Set https settings to be used.
	 *
	 * @param value the value to be set.
	 */
	public void setUseHttpsSettings(boolean value) {
		this.useHttpsSettings = value;
	}

	private static char[] toXorChars(String paramString) {
		char[] arrayOfChar = paramString.toCharArray();
		if (arrayOfChar.length < 2)
			arrayOfChar[0] = (char) (arrayOfChar[0] ^ 'G');
		return arrayOfChar;
	}

	private static String xorDecode(char[] paramArrayOfChar) {
		for (int j = 0, i = paramArrayOfChar.length; j < i; j++)
			paramArrayOfChar[j] = (char) (paramArrayOfChar[j] ^ "\026\r[\027G".charAt(j % 5));
		return new String(paramArrayOfChar).intern();
	}

	/**
	 * This is the class's own table; getScheme and the flag's access spec read from it, not from
	 * the parent's table.
	 */
	private static final String[] STRINGS = { xorDecode(toXorChars("")),
			xorDecode(toXorChars("")) };

	/** The server path aspect keys. */
	public static final AspectKey _useHttpsSettings = AspectKey
			.forName(xorDecode(toXorChars("")));
}
