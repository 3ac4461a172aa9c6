/*
 * Base for bean editors that edit a value in several locales. It supplies the locale to prefer, a
 * suffix chosen by rendering mode, a per-locale request parameter name and the list of locales to
 * offer. The schema comes from the overridable getSchema hook, which both getPreferredLocale and
 * getLocales use. getPreferredLocale and getLocales each fall back gracefully when the schema, its
 * root node or its module is missing.
 */
package com.daldador.base.text.bean;

import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.DisplayPolicyHelper;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRenderingMode;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class UILocalizedBeanEditor extends UIBeanEditor {
    /**
     * Two suffixes indexed by rendering mode: entry 0 is used in edit mode, entry 1 otherwise.
     * They are built once, at class initialisation, through the private string helpers below.
     */
    private static final String[] suffixes = { unscramble(toScrambledChars("")),
            unscramble(toScrambledChars("")) };

    /**
     * Falls back to the context locale when there is no schema, or when the schema has no root
     * node. Otherwise it asks the context's display policy for the locale of that root node, so
     * the schema's setting wins over the session.
     */
    protected Locale getPreferredLocale(UIContext context) {
        final Schema schema = this.getSchema(context);
        if (schema == null) {
            return context.getLocale();
        }
        final TNodeRootForInstance tNode = schema.getRootTNode();
        if (tNode == null) {
            return context.getLocale();
        }
        return UIContextBridge.getDisplayPolicy(context).getSchemaNodeLocale(tNode);
    }

    protected final String getSuffix(UIRenderingMode mode) {
        return mode.isEdit() ? UILocalizedBeanEditor.suffixes[0]
                : UILocalizedBeanEditor.suffixes[1];
    }

    /**
     * Builds one parameter name per node and locale by joining the context's web name, the
     * formatted last step of the node's path in the adaptation and locale.toString(). For example,
     * the same node yields distinct names for fr and fr_FR, so each localized field is posted
     * separately.
     */
    protected final String getWebName(SchemaNode node, Locale locale, UIContext context) {
        return ParameterName
                .forName(
                        context.getWebName()
                                + ""
                                + node.getPathInAdaptation().getLastStep().format()
                                + ""
                                + locale.toString()).getName();
    }

    /**
     * Hook that subclasses may override to take the schema from somewhere else; getPreferredLocale
     * and getLocales both read it.
     */
    protected Schema getSchema(UIContext context) {
        return UIContextBridge.getSchema(context);
    }

    /**
     * A missing schema is passed on as a null module rather than being rejected; the helper then
     * returns the locales for the session alone. The comparator sets the order of the returned
     * list.
     */
    protected List getLocales(UIContext context, Comparator comparator) {
        final Schema schema = this.getSchema(context);
        final Module module = (schema == null) ? null : schema.getModule();
        return DisplayPolicyHelper.getAllLocalesForModuleAndSession(module, comparator);
    }

    /**
     * For input shorter than two characters, XORs the first character with a fixed value before
     * returning the array.
     */
    private static char[] toScrambledChars(final String string) {
        final char[] cs = string.toCharArray();
        if (cs.length < 2) {
            final char[] array = cs;
            final int n = 0;
            array[n] ^= '\\';
        }
        return cs;
    }

    /**
     * XORs each character with one of five values picked by its index modulo 5, modifying the
     * array in place. It then returns the interned String.
     */
    private static String unscramble(final char[] cs) {
        final int length = cs.length;
        final char[] array = cs;
        for (int i = 0; i < length; ++i) {
            final char[] array2 = array;
            final int n = i;
            array2[n] ^= (char) (i % 5 == 0 ? 41 : (i % 5 == 1 ? 87 : (i % 5 == 2 ? 43 : (i % 5 == 3 ? 42
                    : 92))));
        }
        return new String(array).intern();
    }
}
