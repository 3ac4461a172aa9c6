package com.daldador.core.session;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.FacetPattern;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.definition.Type_int;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreSchemasMessages;

/**
 * Web server path.
 *
 */
public abstract class ServerPath implements Cloneable {

	// -----------------------------------------------
	// member variables
	// -----------------------------------------------

	protected boolean useLocalUrl;
	protected String host;
	protected Integer port;
	protected String path;
	protected boolean isBeanValueDefined;

	// derived

	protected String url;
	protected String baseUrl;

	public static final AspectKey _useLocalUrl;
	public static final AspectKey _host;
	public static final AspectKey _port;
	public static final AspectKey _path;
	public static final AspectKey _isBeanValueDefined;

	public static final String ipV4AddressRegexpString;
	public static final String hostNameRegexpString;
	public static String hostRegexpString;

	private static final String[] STRINGS;

	static {
		hostNameRegexpString = xorDecode(toXorChars(""));
		ipV4AddressRegexpString = xorDecode(toXorChars(""));
		STRINGS = new String[] { xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")) };
		_useLocalUrl = AspectKey.forName(xorDecode(toXorChars("")));
		_host = AspectKey.forName(xorDecode(toXorChars("")));
		_port = AspectKey.forName(xorDecode(toXorChars("")));
		_path = AspectKey.forName(xorDecode(toXorChars("")));
		_isBeanValueDefined = AspectKey.forName(xorDecode(toXorChars("")));
		hostRegexpString = xorDecode(toXorChars(""));
	}

	@Override
	public boolean equals(Object o) {

		if (o == this) {
			return true;
		} else if (o == null) {
			return false;
		}

		if (this.getClass().equals(o.getClass())) {
			ServerPath other = (ServerPath) o;
			return (other.host == null ? this.host == null
					: other.host.equals(this.host))
					&& other.isBeanValueDefined == this.isBeanValueDefined
					&& (other.path == null ? this.path == null
							: other.path.equals(this.path))
					&& (other.port == null ? this.port == null
							: other.port.equals(this.port))
					&& other.useLocalUrl == this.useLocalUrl;
		}

		return false;
	}

	private String formatPath(String originican) {
		if (null == originican) {
			return null;
		}

		return VM.resourceLocator.formatServerPath(originican)
				.substring(1);
	}

	/**
	 * Get the default port value of the current protocol.
	 */
	public abstract Integer getDefaultPort();

	/**
	 *
	 * @return The host name.
	 */
	public String getHost() {
		if (this.getUseHttpsSettings()) {
			return null;
		} else if (this.getUseLocalUrl()) {
			return null;
		} else {
			return this.host;
		}
	}

	/**
	 *
	 * @return whether the ServerPath is corrected initialized
	 */
	public boolean getIsBeanValueDefined() {
		return this.isBeanValueDefined;
	}

	/**
	 *
	 * @return The relative path of the URL.
	 */
	public String getPath() {
		if (this.getUseHttpsSettings()) {
			return null;
		} else {
			return VM.resourceLocator.formatServerPath(path);
		}
	}

	public Integer getPort() {
		if (this.getUseHttpsSettings()) {
			return null;
		} else if (this.getUseLocalUrl()) {
			return null;
		} else {
			return this.port;
		}
	}

	protected abstract String getScheme();

	private String getBaseUrl() {

		if (this.getUseHttpsSettings()) {
			throw new ShouldNotBeCalledException(toString());
		} else if (this.baseUrl == null) {

			StringBuilder builder = new StringBuilder("");
			if (this.getUseLocalUrl()) {
				this.baseUrl = builder.toString();
			} else {
				builder.append(this.getScheme());
				builder.append(STRINGS[1]);
				builder.append(getHost());
				if ((this.getPort() != null)
						&& (!this.getPort().equals(this.getDefaultPort()))) {
					builder.append("").append(this.getPort());
				}

				this.baseUrl = builder.toString();
			}
		}

		return this.baseUrl;
	}

	protected String getUrl() {

		if (this.url == null) {

			StringBuilder builder = new StringBuilder();
			builder.append(getBaseUrl());
			if (getPath() != null) {
				builder.append(getPath());
			} else {
				builder.append("");
			}
			this.url = builder.toString();
		}

		return this.url;
	}

	/**
	 *
	 * @return <b>true</b> if the currently used Http settings are specific HTTPS
	 *         settings.
	 *
	 */
	public boolean getUseHttpsSettings() {
		return false;
	}

	/**
	 *
	 * @return <b>true</b> if the local URL is used; always <b>false</b> when
	 *         HTTPS settings are used.
	 */
	public boolean getUseLocalUrl() {
		if (this.getUseHttpsSettings()) {
			return false;
		} else {
			return this.useLocalUrl;
		}
	}

	protected static void defineType(TypeFacade type) {

		type.createSubType(_isBeanValueDefined, new Type_boolean());
		type.setLabel(CoreSchemasMessages.get_ServerPath_Internal_Label());
		type.setValueAccessSpecString(STRINGS[9]);
		type.setDefaultValue(Boolean.FALSE);

		type.createSubType(_useLocalUrl, new Type_boolean());
		type.setLabel(CoreSchemasMessages.get_ServerPath_UseLocalUrl_Label());
		type.setValueAccessSpecString(STRINGS[8]);
		type.setIsOptionalValue(true);

		type.createSubType(_host, new TypeString());
		type.setLabel(CoreSchemasMessages.get_ServerPath_Host_Label());
		type.setValueAccessSpecString(STRINGS[11]);
		type.setIsOptionalValue(true);
		type.addFacet(FacetPattern.createFromStandardRegExp(hostRegexpString,
				true, false));
		type.setFacetErrorMessage(
				CoreSchemasMessages.get_ServerPath_Host_FacetPattern_ErrorMessage());

		type.createSubType(_port, new Type_int());
		type.setLabel(CoreSchemasMessages.get_ServerPath_Port_Label());
		type.setValueAccessSpecString(STRINGS[10]);
		type.setIsOptionalValue(true);
		type.addFacetMinInclusive("");
		type.setFacetErrorMessage(
				CoreSchemasMessages.get_ServerPath_Port_FacetMin_ErrorMessage());
		type.addFacetMaxExclusive(STRINGS[7]);
		type.setFacetErrorMessage(
				CoreSchemasMessages.get_ServerPath_Port_FacetMax_ErrorMessage());

		type.createSubType(_path, new TypeString());
		type.setLabel(CoreSchemasMessages.get_ServerPath_Path_Label());
		type.setValueAccessSpecString(STRINGS[6]);
		type.setIsOptionalValue(true);
	}

	/**
	 *
	 * @param newHost The new host value.
	 */
	public void setHost(String newHost) {
		this.host = newHost;
	}

	/**
	 *
	 * @param value whether the aspect is defined
	 */
	public void setIsBeanValueDefined(boolean value) {
		this.isBeanValueDefined = value;
	}

	/**
	 * Set the path value. Convert it to the global operation system path format.
	 *
	 * @param newPath The new path value.
	 */
	public void setPath(String newPath) {
		this.path = formatPath(newPath);
	}

	/**
	 * Sets the port number touse for this web server. If the port number is the
	 * default one for the protocol, the default port is stored.
	 *
	 * @param newPort The new port number.
	 * @see #getDefaultPort
	 */
	public void setPort(Integer newPort) {
		if (this.getDefaultPort().equals(newPort))
			this.port = this.getDefaultPort();
		else
			this.port = newPort;
	}

	/**
	 * This method is available to be used in the ui context. It is the same as the
	 * setPort() method, except that the port value is send as a String.
	 *
	 * @param newPort The new port number as a String.
	 */
	public void setPortAsString(String newPort) {
		try {

			if ((newPort != null) && (newPort.length() > 0))
				this.setPort(new Integer(newPort.trim()));
			else
				this.setPort(null);
		} catch (NumberFormatException nfe) {
			this.setPort(null);
		}
	}

	/**
	 * Set use local url or not.
	 *
	 * @param value the value to be set.
	 */
	public void setUseLocalUrl(boolean value) {
		this.useLocalUrl = value;
	}

	/**
	 * Provide the current server path value, hiding "null" values, and replacing
	 * internal URL and HTTPS values by displayable messages
	 *
	 * @return a displayable String value.
	 */
	public String toDisplayString() {

		if (this.getUseHttpsSettings()) {
			return STRINGS[5];
		}

		StringBuilder builder = new StringBuilder("");
		if (!this.getUseLocalUrl()) {
			builder.append(this.getScheme());
			builder.append(STRINGS[2]);

			if ((this.getHost() != null) && (this.getHost().length() != 0)) {
				builder.append(getHost());
			} else {
				builder.append(STRINGS[3]);
			}

			if ((this.getPort() != null)
					&& (!this.getPort().equals(this.getDefaultPort()))) {
				builder.append("").append(this.getPort());
			}
		}
		if (this.getPath() != null) {
			builder.append(getPath());
		} else {
			builder.append("");
			builder.append(STRINGS[4]);
		}

		return builder.toString();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		if (this.getUseHttpsSettings()) {
			return new OToString(this).appendItem(STRINGS[0]).finish();
		} else if (this.getUseLocalUrl()) {
			return new OToString(this).appendItem(this.getPath()).finish();
		} else {
			return new OToString(this).appendItem(this.getScheme())
					.appendItem(this.getHost())
					.appendItem(String.valueOf(this.getPort()))
					.appendItem(this.getPath()).finish();
		}
	}

	private static char[] toXorChars(String paramString) {
		char[] arrayOfChar = paramString.toCharArray();
		if (arrayOfChar.length < 2)
			arrayOfChar[0] = (char) (arrayOfChar[0] ^ '+');
		return arrayOfChar;
	}

	private static String xorDecode(char[] paramArrayOfChar) {
		for (int j = 0, i = paramArrayOfChar.length; j < i; j++)
			paramArrayOfChar[j] = (char) (paramArrayOfChar[j] ^ "F\r<B+".charAt(j % 5));
		return new String(paramArrayOfChar).intern();
	}
}
