/*
 * Reads the locale from the session-info locale path of a SimpleContext again on each call, so
 * later writes to that path are seen. The schema node argument is ignored, so every node gets the
 * same locale, and a stored value that is not a Locale fails the cast with ClassCastException.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.misc.LocaleGetter;
import com.daldador.core.session.SessionConstants;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public class LocaleGetterContextSessionInfo implements LocaleGetter
{
    private final SimpleContext ctx;
    
    public LocaleGetterContextSessionInfo( SimpleContext ctx ) {
        this.ctx = ctx;
    }
    
    public Locale getLocale() {
        return (Locale) this.ctx.getValue( SessionConstants._SessionInfo_Locale );
    }

    public Locale getLocaleForSchemaNode( SchemaNode node ) {
        return getLocale();
    }
}
