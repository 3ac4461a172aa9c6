/*
 * A session-bound display policy that holds the session it was given. It computes schema locales
 * anew on every request and takes its formatting policy from the module root for its default
 * locale.
 */
package com.daldador.base.text;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.Schema;
import com.daldador.boot.VM;

import java.util.Locale;

public final class DisplayPolicyOnSpecificSession extends DisplayPolicyOnSession {

    private final SessionImpl session;

    protected DisplayPolicyOnSpecificSession(SessionImpl pSession) {
        super();
        this.session = pSession;
    }

    @Override
    public SessionImpl getSession() {
        return this.session;
    }

    @Override
    protected Locale[] getLocalesForSchema(Schema pSchema) {
        // No cache here, unlike DisplayPolicyOnUIBuilder.
        return computeLocalesForSchema(pSchema);
    }

    @Override
    protected FormattingPolicy getFormattingPolicy() {
        return VM.moduleHome.getModuleRoot().getFrontEndFormattingPolicy(getDefaultLocale());
    }
}
