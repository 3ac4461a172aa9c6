/*
 * A session display policy that passes its session, formatting policy, resource URLs and
 * occurrence labels through to a UI builder. Schema locales come from computeLocalesForSchema and
 * are kept in a per-instance map keyed by the schema's canonical unique name, so two schema
 * objects with the same name share one entry. Entries never expire on their own; callers drop them
 * with clearSchemaLocalesCache or clearAllSchemaLocalesCache after locales change. The map is a
 * plain HashMap without locking.
 */
package com.daldador.base.text;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.schema.definition.Schema;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;
import com.valbenia.ui.UILabelRendererContextForOccurrenceImpl;
import com.valbenia.ui.UILabelRenderersHelper;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// Caches the locales computed for each schema.
public class DisplayPolicyOnUIBuilder extends DisplayPolicyOnSession {

    private final UIBuilder builder;
    /**
     * Maps a canonical unique name to a Locale array; getCachedLocales casts values back to
     * Locale[], so only cacheLocales puts entries in.
     */
    private final Map schemaLocalesCache;

    public DisplayPolicyOnUIBuilder(UIBuilder pBuilder) {
        super();
        this.schemaLocalesCache = new HashMap<Object, Object>();
        this.builder = pBuilder;
    }

    public final UIBuilder getBuilder() {
        return builder;
    }

    @Override
    public final SessionImpl getSession() {
        // Asked of the builder on each call, so it follows whatever session the builder reports.
        return builder.getSession();
    }

    @Override
    protected final FormattingPolicy getFormattingPolicy() {
        return builder.getFormattingPolicy();
    }

    @Override
    public final String getURLForResourceDynamically(Module pModule,
            OResourceTypeExternal pResourceTypeExternal, String pResourceName,
            Locale pLocale) {
        return builder.getURLForResourceDynamically(pModule,
                pResourceTypeExternal, pResourceName, pLocale);
    }

    protected final UILabelRendererContext createOccurrenceLabelContext(
            CfOccurrence pOccurrence, UIRichComponentAppender pLabelAppender) {
        // Binds the occurrence, this policy's builder and the appender into one context for a
        // label renderer.
        return new UILabelRendererContextForOccurrenceImpl(pOccurrence, builder, pLabelAppender);
    }

    protected final void appendOccurrenceLabel2(CfOccurrence pOccurrence,
            UILabelRenderer pLabelRenderer,
            UIRichComponentAppender pRichTextAppender) {
        UILabelRenderersHelper.getInstance().appendOccurrenceLabel(pOccurrence,
                builder, pRichTextAppender);
    }

    // Specialized.
    @Override
    protected final Locale[] getLocalesForSchema(Schema pSchema) {
        // A null schema has no name to key on, so it skips the cache and is computed on every
        // call.
        if (pSchema == null) {
            return computeLocalesForSchema(pSchema);
        }
        // Cache.
        Locale[] res = getCachedLocales(pSchema);
        // A hit returns the very array stored earlier, shared by every caller.
        if (res != null) {
            return res;
        }
        res = computeLocalesForSchema(pSchema);
        // Example: the first call for a schema named X computes and stores under X; a later call,
        // even with another Schema object named X, returns that array until X or the whole cache
        // is cleared.
        cacheLocales(pSchema, res);
        return res;
    }

    private void cacheLocales(Schema pSchema, Locale[] pLocales) {
        // Storing again under the same name replaces the earlier entry.
        this.schemaLocalesCache.put(pSchema.getCanonicalUniqueName(), pLocales);
    }

    private Locale[] getCachedLocales(Schema pSchema) {
        return (Locale[]) this.schemaLocalesCache.get(pSchema.getCanonicalUniqueName());
    }

    public final void clearSchemaLocalesCache(Schema pSchema) {
        // Removing a name that is not cached does nothing.
        this.schemaLocalesCache.remove(pSchema.getCanonicalUniqueName());
    }

    public final void clearAllSchemaLocalesCache() {
        this.schemaLocalesCache.clear();
    }

    @Override
    protected final void printStackTrace(String pMessage, Throwable pThrowable,
            PrintWriter pOut) {
        // Writes the message first, then the throwable and its causes rendered as HTML in the
        // default locale.
        pOut.println(pMessage);
        pOut.println(sentinel);
        pOut.println(ExceptionUtils.toHTMLWithCauses(false, pThrowable,
                getDefaultLocale()));
    }
    private static final String sentinel = xorDecode(decodeChars(""));

    private static char[] decodeChars(String pString) {
        char[] tmp = pString.toCharArray();
        if (tmp.length < 2) {
            tmp[0] ^= (int) '<';
        }
        return tmp;
    }

    private static String xorDecode(char[] array) {
        for (int i = 0, l = array.length; i < l; i++) {
            array[i] ^= (int) "\u0017\u007F\n\u002E<".charAt(i % 5);
        }
        return (new String(array)).intern();
    }
}
