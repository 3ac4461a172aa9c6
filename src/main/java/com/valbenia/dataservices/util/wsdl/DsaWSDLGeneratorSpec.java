package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.misc.WSDLConstants;

import java.io.OutputStream;

/**
 * A specification for generation of the WSDL, to be executed based on a Data Set as parameter.
 * 
 */
public abstract class DsaWSDLGeneratorSpec {

	private final WSDLUrlSpec wsdlUrlSpec;
	private final String wsdlName;
	private final String wsdlTargetNamespaceName;
	private static final String defaultWsdlName = decodeChars(encodeChars(""));

	/**
	 * Writes the XML stream that the WSDL will contain.
	 * 
	 * @param os
	 *            OutputStream Stream for publish WSDL
	 * @param isPretyPrint
	 *            boolean default should be <code>true</code>
	 * @throws Exception
	 */
	public abstract void writeWSDL(OutputStream os, boolean isPretyPrint) throws Exception;

	/**
	 * Construct the specification for generating a service operations on the tables of datasets.
	 * 
	 * @param wsdlUrlSpec
	 *            The basic parameters to the URL of the WSDL for publications.
	 */
	protected DsaWSDLGeneratorSpec(WSDLUrlSpec wsdlUrlSpec) {
		this(wsdlUrlSpec, defaultWsdlName, WSDLConstants.URN_WSIMPL.format());
	}

	/**
	 * Construct the specification for generating a service operations on the tables of datasets.
	 * 
	 * @param wsdlUrlSpec
	 *            The basic parameters to the URL of the WSDL for publications.
	 * @param wsdlName
	 *            The name used to identify a WSDL document
	 * @param wsdlTargetNamespaceName
	 *            The name used to identify a WSDL Target Namespace
	 */
	protected DsaWSDLGeneratorSpec(WSDLUrlSpec wsdlUrlSpec,
			String wsdlName,
			String wsdlTargetNamespaceName) {
		this.wsdlUrlSpec = wsdlUrlSpec;
		this.wsdlName = wsdlName;
		this.wsdlTargetNamespaceName = wsdlTargetNamespaceName;
	}

	/**
	 * @return the wsdlName
	 */
	public final String getWsdlName() {
		return this.wsdlName;
	}

	/**
	 * @return the wsdlTargetNamespaceName
	 */
	public final String getWsdlTargetNamespaceName() {
		return this.wsdlTargetNamespaceName;
	}

	/**
	 * Returns the specification fo generating a service operations on the tables of datasets.
	 * 
	 * @return The same specification as the one passed as parameter to the constructor.
	 */
	public final WSDLUrlSpec getWsdlUrlSpec() {
		return this.wsdlUrlSpec;
	}

	private static char[] encodeChars(String s) {
		char[] encodedString = s.toCharArray();
		if (encodedString.length < 2) {
			encodedString[0] ^= 6;
		}
		return encodedString;
	}

	private static String decodeChars(char[] s) {
		for (int i = 0, n = s.length; i < n; i++) {
			switch (i % 5) {
				case 0: s[i] ^= 27; break;
				case 1: s[i] ^= 80; break;
				case 2: s[i] ^= 39; break;
				case 3: s[i] ^= 115; break;
				default: s[i] ^= 6;
			}
		}
		return new String(s).intern();
	}
}
