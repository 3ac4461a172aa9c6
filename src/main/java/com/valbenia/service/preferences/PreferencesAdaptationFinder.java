package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfHome;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * Helper class, used to look up the {@link Adaptation} to use for user preferences.
 *
 * Preference adaptations are "validated" by calling {@code isAdaptationValid}; adaptations that don't validate are disregarded.
 */
abstract class PreferencesAdaptationFinder
{

    /**
     * The home to query.
     */
    protected final CfHome home;

    /** Constructs a new instance with the home provided as a parameter. */
    protected PreferencesAdaptationFinder(CfHome provider)
    {
        home = provider;
    }

    /** Subclasses should implement this method, returning their adaptation whether valid or not. */
    protected abstract Adaptation getAdaptation();

    /** Subclasses should implement this method, and return their adaptation as a function of the provided {@link ProcedureContext}. */
    protected abstract Adaptation lookupAdaptation(ProcedureContext aContext) throws OperationException;

    /** Subclasses should implement this, in order to check whether the passed-in {@link Adaptation} is valid or not. */
    protected abstract boolean isAdaptationValid(Adaptation anAdaptation);

    /** Retrieves the adaptation by a call to {@link #getAdaptation()} and checks its validity
     * with {@link #isAdaptationValid(Adaptation)}. If valid, it returns it. If not, it returns null.
     */
    public final Adaptation findPreferencesAdaptation()
    {
        final Adaptation tPrefAdaptation = getAdaptation();
        if (tPrefAdaptation == null)
            return null;
        if (isAdaptationValid(tPrefAdaptation))
            return tPrefAdaptation;
        return null;
    }
}
