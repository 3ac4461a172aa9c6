/*
 * A display policy fixed to one locale and bound to no session. Every locale query answers with
 * that locale, or with a one-element array holding it, whatever object it is asked about. The
 * formatting policy comes from the module root's front-end formatting policy for that locale.
 * Instances come from DisplayPolicyFactory, which keeps one per locale.
 */
package com.daldador.base.text;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.Type;
import com.daldador.boot.VM;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * Policy for internal use.
 */
public final class DisplayPolicyOnSingleLocale extends DisplayPolicyImpl {

    private final Locale locale;
    /**
     * Built once in the constructor and returned by every getLocalesFor method, so all callers
     * share this same array; writing into it would change the answer for every later call on this
     * policy.
     */
    private final Locale[] localeArray;

    protected DisplayPolicyOnSingleLocale(Locale pLocale) {
        super();
        this.locale = pLocale;
        this.localeArray = new Locale[] { locale };
    }

    @Override
    public SessionImpl getSessionOrNull() {
        // Null tells callers that no session stands behind this policy.
        return null;
    }

    @Override
    protected FormattingPolicy getFormattingPolicy() {
        // Looked up on each call rather than kept in a field.
        return VM.moduleHome.getModuleRoot().getFrontEndFormattingPolicy(getDefaultLocale());
    }

    @Override
    public final Locale getDefaultLocale() {
        return locale;
    }

    @Override
    protected final Locale getLocaleForUserMessage() {
        return locale;
    }

    @Override
    protected final Locale[] getLocalesForAdaptation(Adaptation pAdaptation) {
        return this.localeArray;
    }

    @Override
    protected final Locale[] getLocalesForValueContext(ValueContext pValueContext) {
        return this.localeArray;
    }

    @Override
    protected final Locale[] getLocalesForFacet(Facet pFacet) {
        return this.localeArray;
    }

    @Override
    protected final Locale[] getLocalesForNomenclatureItem(SchemaNode pNomenclatureItem) {
        return this.localeArray;
    }

    @Override
    protected final Locale[] getLocalesForSchema(Schema pSchema) {
        return this.localeArray;
    }

    @Override
    protected final Locale[] getLocalesForSchemaNode(SchemaNode pSchemaNode) {
        return this.localeArray;
    }

    @Override
    protected final Locale[] getLocalesForType(Type pType) {
        return this.localeArray;
    }

    @Override
    protected final Locale[] getLocalesForUserMessage(Schema pSchema) {
        return this.localeArray;
    }

    @Override
    public final Locale getSchemaNodeLocale(SchemaNode pNode) {
        return this.locale; // pNode is ignored.
    }

    @Override
    public String getURLForResourceDynamically(Module pModule, OResourceTypeExternal pResourceTypeExternal,
            String pResourceName, Locale pLocale) {
        // This policy gives no dynamic resource URL for any module, resource or locale.
        return null;
    }
}
