/*
 * Hands out display policies: one policy per locale, created on first request and kept in a static
 * map, and a new session-bound policy on every session request. Map access is guarded by the class
 * lock through the synchronized method.
 */
package com.daldador.base.text;

import com.daldador.adaptation.SessionImpl;
import com.daldador.boot.VM;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DisplayPolicyFactory {

    /**
     * Declared before FOR_LOG so that the map already exists when FOR_LOG's initializer calls
     * getPolicyForLocale; putting it after FOR_LOG would leave it null at that moment.
     */
    private static final Map localePolicies = new HashMap();

    /**
     * Policy for internal use.
     */
    public static final DisplayPolicyImpl FOR_LOG =
            getPolicyForLocale(VM.getLocalization().getLocaleForLog());

    /**
     * Policy for internal use.
     */
    // Thread safe -> access a hashtable.
    public static final synchronized DisplayPolicyImpl getPolicyForLocale(Locale pLocale) {
        DisplayPolicyImpl res = (DisplayPolicyImpl) localePolicies.get(pLocale);
        if (res == null) {
            res = new DisplayPolicyOnSingleLocale(pLocale);
            localePolicies.put(pLocale, res);
        }
        return res;
    }

    /**
     * Policy for internal use.
     */
    public static final DisplayPolicyImpl getPolicyForSession(Session pSession) {
        // Not cached; the cast throws ClassCastException for a Session that is not a SessionImpl.
        return new DisplayPolicyOnSpecificSession((SessionImpl) pSession);
    }

}
