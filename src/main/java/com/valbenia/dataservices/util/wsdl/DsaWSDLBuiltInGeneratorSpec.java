/*
 * Extends the WSDL generator spec with a HomeKey and an Adaptation fixed at construction; the URL
 * spec goes to the parent constructor, and both values are read through final getters.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.valbenia.instance.HomeKey;

public abstract class DsaWSDLBuiltInGeneratorSpec extends DsaWSDLGeneratorSpec {

	private final HomeKey homeKey;
	private final Adaptation adaptation;

	protected DsaWSDLBuiltInGeneratorSpec(WSDLUrlSpec spec, HomeKey homeKey, Adaptation adaptation) {
		super(spec);
		this.homeKey = homeKey;
		this.adaptation = adaptation;
	}

	public final HomeKey getHomeKey() {
		return this.homeKey;
	}

	public final Adaptation getAdaptation() {
		return this.adaptation;
	}
}
