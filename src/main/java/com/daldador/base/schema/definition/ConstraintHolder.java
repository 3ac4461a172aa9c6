/*
 * Describes an owner of a constraint: its identifying key, a localized display string, and an
 * optional container reference or home.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;

import java.util.Locale;

public interface ConstraintHolder
{

	public ConstraintKey getConstraintKey();

	public String toDisplayString(Locale locale);

	public AdaptationReference getContainerReferenceOrNull();

	public HomeKey getContainerHomeOrNull();
}
