/*
 * Editor for the mail URL definition field of the workflow technical configuration. In display
 * mode the field is rendered with the best-matching default widget. In edit mode it adds the URL
 * editor and a button whose JavaScript action targets the field's web name, then emits scripts
 * through addUrlScripts. Those scripts embed the builder's user authentication URL, extended with
 * the directory's permalink-specific parameters when there are any, between two entries of a
 * static JavaScript snippet table. The table is built at class load by the private helpers.
 */
package com.valbenia.workflow.impl.configuration.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.execution.WfiPaths;

import java.util.Iterator;
import java.util.Map;

public final class WfUIBeanMailUrlDefinition extends UIBeanEditor
{
    /**
     * Public static flag that WfLabelRendererNotificationMessage also reads and reassigns; the
     * methods here copy it into a local on entry, so each call works with the value it had at that
     * moment.
     */
    public static boolean urlComputed; 

    @Override
    public void addForDisplay(final UIResponseContext aContext)
    {
        // Path.SELF makes the bean's own node render with whichever display component matches
        // best.
        aContext.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @SuppressWarnings("boxing")
    private void addUrlScripts(final UIResponseContext aContext)
    {
        boolean condition = WfUIBeanMailUrlDefinition.urlComputed;
        // These three snippets are emitted first, before the authentication URL is checked, in the
        // order 7, 6, 4; the page receives scripts in the order they are added.
        aContext.addJS_cr(jsSnippets[7]);
        aContext.addJS_cr(jsSnippets[6]);
        aContext.addJS_cr(jsSnippets[4]);
        final UIBuilder b = UIContextBridge.getBuilder(aContext);
        // May be empty, in which case the branch below adds five further snippets before the
        // permalink parameters are considered.
        String authenticationURL = b.getUserAuthenticationURL();
        if (StringUtils.isEmpty(authenticationURL))
        {
            aContext.addJS_cr(jsSnippets[0]);
            aContext.addJS_cr(jsSnippets[9]);
            aContext.addJS_cr(jsSnippets[3]);
            aContext.addJS_cr(jsSnippets[8]);
            aContext.addJS_cr(jsSnippets[2]);
            // With the shared flag false, an empty authentication URL ends the method here, so
            // neither the parameters nor the wrapping snippets 1 and 5 are emitted.
            if (condition == false)
            {
                aContext.addJS_cr("");
                return;
            }
        }
        // Permalink-specific parameters of the directory for the builder's repository; when null,
        // the URL is used as it stands.
        final Map params = DirectoryHandlerBridge.getPermaLinkSpecificParameters(b.getRepository());
        if (params != null)
        {
            if (authenticationURL.indexOf("") > -1)
                authenticationURL += "";
            else
                authenticationURL += "";
            // Pairs are appended as key, separator, value, with a separator between pairs but none
            // after the last one; for a map {a=1, b=2} this yields a, sep, 1, sep, b, sep, 2 in
            // the map's iteration order. Keys and values are cast to String, so the map must hold
            // strings.
            for (final Iterator it = params.keySet().iterator(); it.hasNext();)
            {
                final String key = (String) it.next();
                final String value = (String) params.get(key);
                authenticationURL += key + "" + value;
                if (it.hasNext())
                    authenticationURL += "";
                if (condition)
                    break;
            }
        }
        // The finished URL is placed between snippets 1 and 5 as a single script line.
        aContext.addJS_cr(jsSnippets[1] + authenticationURL + jsSnippets[5]);
        aContext.addJS_cr("");
    }

    @SuppressWarnings("boxing")
    @Override
    public void addForEdit(final UIResponseContext aContext)
    {
        boolean condition = WfUIBeanMailUrlDefinition.urlComputed;
        final UIBuilder b = UIContextBridge.getBuilder(aContext);
        // The button's action is snippet 11, then the web name generated for the URL field, then
        // snippet 10, so the script is bound to this page's field name.
        final UIButtonSpecJSAction button = new UIButtonSpecJSAction(
                WorkflowMessages.get_Workflow_Configuration_Mail_Url_ComputeUrl(), jsSnippets[11] + aContext.getWebNameForPath(WfiPaths._TechnicalConfiguration_Mail_UrlDefinition_Url) + jsSnippets[10]);
        // The URL editor is added first, then the button is registered on the builder, and only
        // then are the supporting scripts emitted by addUrlScripts.
        aContext.addUIBestMatchingEditor(WfiPaths._TechnicalConfiguration_Mail_UrlDefinition_Url, "");
        b.addButton(button);
        addUrlScripts(aContext);
        if (condition)
            MdpEntityOnOccurrence.counter += 1;
    }

    // Decoding of the obfuscated string constants
    
    private static char[] toXorChars(final String key) {
    	final char[] chars = key.toCharArray();
    	if (chars.length < 2)
    		chars[0] ^= 108;
    	return chars;
    }
	private static String xorDecode(char[] chars) {
    	// Same scheme as the other helper: each character is XORed with one of five values chosen
    	// by its index modulo 5, then the string is interned.
    	for (int i = 0; i < chars.length; i++)
    		chars[i] ^= ((i % 5) == 0 ? 15 : (i % 5) == 1 ? 120 : (i % 5) == 2 ? 5 : (i % 5) == 3 ? 74 :  108);
    	return new String(chars).intern();
    }
    
    // Decoded JavaScript snippets
    // --------------------------------------------------------------------------------------------

    private static final String[] jsSnippets =
    new String[] {
        /*  0 */ xorDecode(toXorChars("")),
        /*  1 */ xorDecode(toXorChars("")),
        /*  2 */ xorDecode(toXorChars("")),
        /*  3 */ xorDecode(toXorChars("")),
        /*  4 */ xorDecode(toXorChars("")),
        /*  5 */ xorDecode(toXorChars("")),
        /*  6 */ xorDecode(toXorChars("")),
        /*  7 */ xorDecode(toXorChars("")),
        /*  8 */ xorDecode(toXorChars("")),
        /*  9 */ xorDecode(toXorChars("")),
        /* 10 */ xorDecode(toXorChars("")),
        /* 11 */ xorDecode(toXorChars("")),
};
}
