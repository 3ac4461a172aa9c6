/*
 * Renders the editor for a server path value and its read-only display. addForEdit builds the edit
 * form by interleaving fixed fragments from the strings table with localized labels, two radio
 * buttons on the _useLocalUrl node and text inputs for host, port and path. It calls the subclass
 * hooks in a fixed order: addSpecificOptions first (its boolean gates one fragment),
 * getProtocolPrefix before the host input and again before the path input, addProtocolOptions
 * after the main fields, and finally addScriptBlock. The web application name from getWebAppName
 * feeds the radio labels, the local URL and path bases, and the script, so overriding it changes
 * all of them together.
 */
package com.daldador.core.session;

import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UICSSUtils;
import com.valbenia.ui.UIResponseContext;

/**
 * Utility class (UI) defining how to display Path information.
 * 
 */
public abstract class UIServerPath extends UIBeanEditor
{
    /**
     * Fixed text fragments that addForEdit and addScriptBlock pick by index and emit between the
     * dynamic parts; a fragment's position in this array is what the index-based calls rely on, so
     * entries cannot be reordered.
     */
    private static final String[] strings = {
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
    };

    /**
     * Appended to the web app name by getLocalUrlBase; being protected static and not final, it is
     * shared by every instance and subclass.
     */
    protected static String localUrlSuffix = UIServerPath.decodeString(UIServerPath.xorToChars(""));

    /**
     * Appended to the web app name by getPathBase; it is shared across all subclasses in the same
     * way as localUrlSuffix.
     */
    protected static String pathSuffix = UIServerPath.decodeString(UIServerPath.xorToChars(""));


    @Override
    public void addForEdit(UIResponseContext context)
    {
        // Read once on entry, so the counter increment at the end depends on the flag's value when
        // rendering started, not when it finished.
        boolean countEnabled = AbstractBuilder.countEnabled;
        ValueContextForValidation vc = context.getValueContext();
        String fulUrl = CoreSchemasMessages.get_UserSession_interfaceConfiguration_UrlPolicy_Specific_FullURL_Label().formatMessage(context.getLocale());
        // Wraps the localized LocalURL description and label between fragments; it is built up
        // front but emitted later in the local URL section.
        String localloc =
            strings[15] + CoreSchemasMessages.get_UserSession_interfaceConfiguration_UrlPolicy_Specific_LocalURL_Description().formatMessage(context.getLocale())
                + strings[57] + CoreSchemasMessages.get_UserSession_interfaceConfiguration_UrlPolicy_Specific_LocalURL_Label().formatMessage(context.getLocale())
                + strings[46];
        String path = CoreSchemasMessages.get_UserSession_interfaceConfiguration_UrlPolicy_Specific_Path_Label().formatMessage(context.getLocale());
        // Computed once and reused in both radio button labels below.
        String appname = getWebAppName(context);

        context.add(strings[43]);
        context.add("");
        // Must run before the main block: the subclass writes its own options here and returns
        // whether custom entry is selected, which decides the fragment added at the hostError
        // check below.
        boolean specified = addSpecificOptions(context);
        // May be null when the node has no value yet; the conditional further down treats null
        // like false.
        Boolean useLocal = (Boolean) vc.getValue(Path.SELF.add(ServerPath._useLocalUrl));
        // Per-field error flags from the validation context; they hide the conditional fragments
        // so a field with errors is not shown as the active choice.
        boolean hasHostError = context.getValueContext(Path.SELF.add(ServerPath._host)).hasErrorsOnNode();
        boolean hasPortError = context.getValueContext(Path.SELF.add(ServerPath._port)).hasErrorsOnNode();
        boolean hasPathError = context.getValueContext(Path.SELF.add(ServerPath._path)).hasErrorsOnNode();
        context.add(strings[26]);
        context.add(getLocalUrlBase(context));
        context.add(strings[54]);
        // strings[27] is added only when the subclass reports custom entry and host, port and path
        // are all error-free; for example, the HTTPS subclass always returns false, so this is
        // always empty there.
        context.add(specified && !hasHostError && !hasPortError && !hasPathError ? strings[27] : "");
        context.add(strings[33]);
        context.add(strings[38]);
        context.add(strings[2]);
        context.add(strings[56]);
        context.add("");
        context.add("");
        context.add(strings[25]);
        context.add(strings[47]);
        context.add(strings[44]);
        context.add(fulUrl);
        context.add(strings[32]);
        context.add(strings[4]);
        // Both radio buttons, here and in the local URL section, bind to the same _useLocalUrl
        // node and differ only in their label fragments and final argument (1 here, 0 there), so
        // together they form a single choice.
        context.addUIRadioButton(ServerPath._useLocalUrl.toSelfPath(), strings[42] + appname + strings[9], true, false, 1);
        context.add(strings[7]);
        context.add(strings[36]);
        context.add("");
        context.add(strings[23]);
        context.add(getPathBase(context));
        context.add(strings[6]);
        // strings[29] is added only when useLocal is TRUE and neither host nor port has errors;
        // null, FALSE or an error yields an empty string. A path error does not affect this check.
        context.add(useLocal == null || !useLocal.booleanValue() || hasHostError || hasPortError ? "" : strings[29]);
        context.add(strings[22]);
        context.add(strings[3]);
        context.add(strings[0]);
        context.add(getProtocolPrefix());
        context.add(strings[21]);
        // The host field is given width 25 and the port field width 5 through
        // UICSSUtils.getFieldWidth.
        context.addUITextInputField(ServerPath._host.toSelfPath(), strings[11] + UICSSUtils.getFieldWidth(25) + strings[50]);
        context.add(strings[34]);
        context.addUITextInputField(ServerPath._port.toSelfPath(), strings[41] + UICSSUtils.getFieldWidth(5) + strings[12]);
        context.add(strings[45]);
        context.add(strings[8]);
        context.add("");
        context.add(strings[5]);
        context.add(strings[52]);
        context.add(strings[62]);
        context.add(localloc);
        context.add(strings[24]);
        context.add(strings[58]);
        // Second option of the _useLocalUrl choice, with final argument 0.
        context.addUIRadioButton(ServerPath._useLocalUrl.toSelfPath(), strings[17] + appname + strings[28], true, false, 0);
        context.add(strings[10]);
        context.add(strings[51]);
        context.add("");
        context.add(strings[59]);
        context.add(strings[48]);
        context.add(strings[30]);
        context.add(path);
        context.add(strings[39]);
        context.add(strings[1]);
        context.add(strings[40]);
        context.add(strings[16]);
        context.add(strings[53]);
        context.add("");
        context.add(strings[37]);
        context.add(strings[19]);
        context.add(strings[14]);
        context.add(getProtocolPrefix());
        context.add(strings[35]);
        // The path input reuses width 25, matching the host field.
        context.addUITextInputField(ServerPath._path.toSelfPath(), strings[31] + UICSSUtils.getFieldWidth(25) + strings[20]);
        context.add(strings[13]);
        context.add(strings[55]);
        context.add_cr();
        context.add(strings[18]);
        context.add(strings[60]);
        context.add(strings[49]);
        context.add_cr();

        // Protocol-specific options go after the path section and before the closing fragment and
        // the script, so a subclass's markup always follows the shared fields.
        addProtocolOptions(context);

        context.add(strings[61]);
        addScriptBlock(context);

        // The increment is a plain static ++ with no synchronization, done only when the flag was
        // true on entry.
        if (countEnabled)
        {
            MdpEntityOnOccurrence.counter++;
        }
    }

    @Override
    public void addForDisplay(UIResponseContext context)
    {
        // The context value is cast to ServerPath; a null value renders nothing rather than
        // failing.
        ServerPath sp = (ServerPath) context.getValue();
        if (sp != null)
        {
            context.add(sp.toDisplayString());
        }
    }

    /**
     * Default source of the app name is context.getWebName(); subclasses can override it, and the
     * override then affects both bases and the script.
     */
    protected String getWebAppName(UIResponseContext context)
    {
        return context.getWebName();
    }

    /**
     * Result is the app name followed by the shared static localUrlSuffix.
     */
    protected String getLocalUrlBase(UIResponseContext context)
    {
        return getWebAppName(context) + localUrlSuffix;
    }

    /**
     * Result is the app name followed by the shared static pathSuffix.
     */
    protected String getPathBase(UIResponseContext context)
    {
        return getWebAppName(context) + pathSuffix;
    }

    protected void addScriptBlock(UIResponseContext context)
    {
        String appName = getWebAppName(context);
        String localBase = getLocalUrlBase(context);
        String pathBase = getPathBase(context);
        // One chained builder: each addJS fragment is followed by addJS_cr, and the app name,
        // local base and path base are each spliced in twice between fixed fragments.
        context.addJS_cr().addJS(strings[72] + appName + strings[69]).addJS_cr().addJS("").addJS_cr().addJS(strings[71]).addJS_cr()
            .addJS(strings[75] + localBase + strings[68]).addJS_cr().addJS(strings[63]).addJS_cr().addJS(strings[77] + localBase + strings[64]).addJS_cr()
            .addJS("").addJS_cr().addJS(strings[73] + appName + strings[76]).addJS_cr().addJS("").addJS_cr().addJS(strings[74]).addJS_cr()
            .addJS(strings[65] + pathBase + strings[78]).addJS_cr().addJS(strings[70]).addJS_cr().addJS(strings[67] + pathBase + strings[66]).addJS_cr()
            .addJS("").addJS_cr();
    }

    /**
     * Called twice per edit render, before the host input and before the path input, so it must
     * return the same text each time.
     */
    protected abstract String getProtocolPrefix();

    /**
     * Add some radio buttons and comments specific to the concrete class.
     * Returns true if custom entry is selected.
     * 
     * @param context response context
     * @return boolean
     */
    protected abstract boolean addSpecificOptions(UIResponseContext context);

    /**
     * Allow the concrete class to add some protocol Options, it means specific configuration of used protocol.
     * 
     * @param context response context
     */
    protected abstract void addProtocolOptions(UIResponseContext context);

    // Decoding helpers for the obfuscated string constants
    private static char[] xorToChars(final String str) {
        // Turns the input into a char array; a one-character input has its only char XORed with
        // 19, while longer inputs are returned unchanged.
        final char[] c = str.toCharArray();
        if (c.length < 2) {
            c[0] ^= 19;
        }
        return c;
    }

    private static String decodeString(final char[] c) {
        char[] d = c;
        // Works on the same array in place, with d aliasing c. Each char is XORed with a key
        // picked by position modulo 5 from a five-value cycle; for example, position 7 gives 7 % 5
        // = 2, so the key is 105.
        for (int i = 0, l = d.length; i < l; i++) {
            d[i] = (char) (d[i] ^ (i % 5 == 0 ? 67 : (i % 5 == 1 ? 86
                : (i % 5 == 2 ? 105 : (i % 5 == 3 ? 51 : 19)))));
        }
        // Interning makes equal results share one String instance.
        return new String(d).intern();
    }

}
