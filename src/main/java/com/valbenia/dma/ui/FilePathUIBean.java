/*
 * Renders a module's classes location as an absolute path next to the field's default editor.
 * Display mode shows the default display followed by an empty location div. Edit mode registers a
 * fixed set of script fragments and reads the classes location, module path and module name from
 * the current model. When any of these makes resolution impossible, it falls back to the default
 * editor and an empty div. Otherwise it adds a button snippet that targets the div, and fills the
 * div through the static displayAbsolutePath. Every markup and script fragment comes from the
 * static strings table, which is filled once at class load.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIResponseContext;

import java.io.File;
import java.io.IOException;

/**
 * This UIBean displays the absolute location of the source classes.
 *
 */
public final class FilePathUIBean extends UIBeanEditor {

    /**
     * The id suffix of the location information div.
     */
    protected static final String SRC_LOCATION_DIV_ID_SUFFIX = decodeString(xorChars(""));

    /**
     * Emits the same div as edit mode, left empty, so both modes share one layout around the
     * field.
     */
    @Override
    public void addForDisplay(UIResponseContext aContext) {
        aContext.addUIBestMatchingDisplay(Path.SELF, "");
        startLocationInformationDiv(aContext);
        endLocationInformationDiv(aContext);
    }

    @Override
    public void addForEdit(UIResponseContext aContext) {
        addJavaScript(aContext);
        // The model is read for the record currently shown; its values decide which of the edit
        // branches runs.
        DmpModel dmpModel = DmpFactory.newModelForRead(aContext.getValueContext());
        String locationForSources = dmpModel.getLocationForClasses();
        // An empty location, an absolute location, or a missing module name or path leaves nothing
        // to resolve, so each of these cases falls back to the plain editor.
        if (StringUtils.isEmpty(locationForSources)) {
            displayBestMatchingEditor(aContext);
            return;
        }
        File sourcesLocation = new File(locationForSources);
        if (sourcesLocation.isAbsolute()) {
            displayBestMatchingEditor(aContext);
            return;
        }
        String modulePath = dmpModel.getModulePath();
        String moduleName = dmpModel.getModuleName();
        if (moduleName == null) {
            displayBestMatchingEditor(aContext);
            return;
        }
        if (modulePath == null) {
            displayBestMatchingEditor(aContext);
            return;
        }
        // HTML snippet built from the module name field, the location div id and the Ajax component URL
        String urlToRequest = aContext.getURLForAjaxComponent(strings[4]);
        String rootNodeRef = aContext.getWebNameForPath(MetaModel_All._Root_Schema_ModuleName);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(strings[5]);
        stringBuilder.append(rootNodeRef);
        stringBuilder
        .append(strings[7]+computeLocationDivId(aContext)+strings[6]);
        stringBuilder.append(urlToRequest);
        stringBuilder.append(
        strings[2]);
        String htmlButtonSnippet = stringBuilder.toString();
        // The snippet is wrapped between two fixed fragments and passed as extra markup for the
        // default editor of this field.
        aContext.addUIBestMatchingEditor(Path.SELF, strings[3] +
            htmlButtonSnippet + strings[1]);
        startLocationInformationDiv(aContext);
        // displayAbsolutePath looks up the module path again from the module name through
        // DMAHelper; it does not use the modulePath read from the model above.
        displayAbsolutePath(aContext, locationForSources, moduleName);
        endLocationInformationDiv(aContext);
    }

    /**
     * Fallback rendering: the default editor with the div opened and closed immediately, so the
     * div id still exists for later Ajax updates.
     */
    private void displayBestMatchingEditor(UIResponseContext aContext) {
        aContext.addUIBestMatchingEditor(Path.SELF, "");
        startLocationInformationDiv(aContext);
        endLocationInformationDiv(aContext);
    }

    /**
     * The id is this field's web name followed by a fixed suffix. The div and the button snippet
     * both call this method, so they always agree on the id.
     */
    private String computeLocationDivId(UIResponseContext aContext) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(aContext.getWebName());
        stringBuilder.append(strings[0]);
        return stringBuilder.toString();
    }

    /**
     * Opens the location div; callers must follow it with endLocationInformationDiv, and any path
     * text written in between lands inside the div.
     */
    private void startLocationInformationDiv(UIResponseContext aContext) {
        aContext.add(strings[36]);
        aContext.add(strings[34] + computeLocationDivId(aContext) + "");
        aContext.add(strings[37]).add(strings[35]).add("");
        aContext.add("");
    }

    private void endLocationInformationDiv(UIResponseContext aContext) {
        aContext.add(strings[8]);
    }

    @SuppressWarnings("deprecation")
    private void addJavaScript(UIResponseContext aContext) {
        aContext.addJS(strings[27]);
        aContext.addJS("");
        aContext.addJS("");
        aContext.addJS(strings[20]);
        aContext.addJS("");
        aContext.addJS(strings[29]);
        aContext.addJS(strings[23]);
        aContext.addJS(strings[26]);
        aContext.addJS(strings[19]);
        aContext.addJS(strings[31]);
        aContext.addJS(strings[14]);
        aContext.addJS(strings[32]);
        aContext.addJS("");
        aContext.addJS(strings[15]);
        aContext.addJS(strings[16]);
        aContext.addJS(strings[12]);
        aContext.addJS(strings[24]);
        aContext.addJS(strings[13]);
        aContext.addJS(strings[28]);
        aContext.addJS(strings[17]);
        aContext.addJS(strings[21]);
        aContext.addJS(strings[18]);
        aContext.addJS(strings[22]);
        aContext.addJS(strings[30]);
        aContext.addJS("");
        aContext.addJS(strings[33]);
        aContext.addJS(strings[25]);
    }

    /**
     * Writes nothing when the path or module name is empty, when the path is already absolute, or
     * when no module path is known. For example, module path /opt/mod with relative path
     * src/../classes resolves canonically to /opt/mod/classes.
     */
    public static void displayAbsolutePath(UIComponentWriter aWriter, String relativePath,
        String moduleModelName) {
        String sourcesLocation;
        String message;
        if (StringUtils.isEmpty(relativePath)) {
            return;
        }
        if (StringUtils.isEmpty(moduleModelName)) {
            return;
        }
        if (isNullValue(moduleModelName, aWriter)) {
            return;
        }
        File sourcesPath = new File(relativePath);
        if (sourcesPath.isAbsolute()) {
            return;
        }
        String modulePath = DMAHelper.getModulePath(moduleModelName);
        if (modulePath == null)
            {
            return;
        }
        // When the module path matches either of two marker values, a localized message is written
        // instead of a path: the not-registered message if it equals a third marker, otherwise the
        // not-filesystem message.
        if (modulePath.equals(strings[9])
        || modulePath.equals(strings[11])) {
            if (modulePath.equals(strings[10])) {
                message = EbxMessages.get_Dma_Module_Not_Registered(moduleModelName)
                    .formatMessage(aWriter.getLocale());
            } else {
                message = EbxMessages.get_Dma_Module_Not_Filesystem(moduleModelName)
                    .formatMessage(aWriter.getLocale());
            }
            aWriter.add(message);
            return;

        }
        sourcesLocation = modulePath;
        sourcesPath = new File(sourcesLocation, relativePath);
        // Canonicalization collapses segments such as ".."; if it throws, the uncollapsed absolute
        // path is shown instead.
        try {
            sourcesLocation = sourcesPath.getCanonicalPath();
        } catch (IOException exception) {
            sourcesLocation = sourcesPath.getAbsolutePath();
        }
        // For a missing directory, the localized message still embeds the computed path, so the
        // user sees where it was looked for.
        if (!sourcesPath.exists()) {
            sourcesLocation = EbxMessages.get_Dma_Java_Sources_Directory_Not_Exist(sourcesLocation)
                .formatMessage(aWriter.getLocale());
        }
        aWriter.add(sourcesLocation);
    }

    /**
     * Returns true only for an empty name; the writer argument is not read.
     */
    private static boolean isNullValue(String moduleModelName, UIComponentWriter aWriter) {
        if (StringUtils.isEmpty(moduleModelName)) {
            return true;
        }
        return false;
    }

    /**
     * XORs each character in place with a key that cycles over five values by position, then
     * interns the result so equal texts share one instance. The array passed in is overwritten.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;
        char decoded[] = chars;
        int key;
        for (int i = 0; length > i; ++i) {
            char c = decoded[i];
            switch(i % 5) {
            case 0:
                key = 9;
            break;
            case 1:
                key = 102;
            break;
            case 2:
                key = 103;
            break;
            case 3:
                key = 116;
            break;
            default:
                key = 3;
            break;
            }
            decoded[i] = (char)(c ^ key);
        }
        return (new String(decoded)).intern();
    }

    /**
     * Inputs shorter than two characters have their first character XORed with 3 first; longer
     * inputs are returned unchanged as a character array.
     */
    private static char[] xorChars(String s) {
        char chars[] = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 3;
        return chars;
    }

    /**
     * The fragments are looked up by index throughout the class, and the static initializer below
     * fills all 38 entries before any instance method runs.
     */
    private static final String[] strings;

    static 
    {
        String s;
        strings = new String[38];
        s = "";
        strings[0] = decodeString(xorChars(s));
        s = "";
        strings[1] = decodeString(xorChars(s));
        s = "";
        strings[2] = decodeString(xorChars(s));
        s = "";
        strings[3] = decodeString(xorChars(s));
        s = "";
        strings[4] = decodeString(xorChars(s));
        s = "";
        strings[5] = decodeString(xorChars(s));
        s = "";
        strings[6] = decodeString(xorChars(s));
        s = "";
        strings[7] = decodeString(xorChars(s));
        s = "";
        strings[8] = decodeString(xorChars(s));
        s = "";
        strings[9] = decodeString(xorChars(s));
        s = "";
        strings[10] = decodeString(xorChars(s));
        s = "";
        strings[11] = decodeString(xorChars(s));
        s = "";
        strings[12] = decodeString(xorChars(s));
        s = "";
        strings[13] = decodeString(xorChars(s));
        s = "";
        strings[14] = decodeString(xorChars(s));
        s = "";
        strings[15] = decodeString(xorChars(s));
        s = "";
        strings[16] = decodeString(xorChars(s));
        s = "";
        strings[17] = decodeString(xorChars(s));
        s = "";
        strings[18] = decodeString(xorChars(s));
        s = "";
        strings[19] = decodeString(xorChars(s));
        s = "";
        strings[20] = decodeString(xorChars(s));
        s = "";
        strings[21] = decodeString(xorChars(s));
        s = "";
        strings[22] = decodeString(xorChars(s));
        s = "";
        strings[23] = decodeString(xorChars(s));
        s = "";
        strings[24] = decodeString(xorChars(s));
        s = "";
        strings[25] = decodeString(xorChars(s));
        s = "";
        strings[26] = decodeString(xorChars(s));
        s = "";
        strings[27] = decodeString(xorChars(s));
        s = "";
        strings[28] = decodeString(xorChars(s));
        s = "";
        strings[29] = decodeString(xorChars(s));
        s = "";
        strings[30] = decodeString(xorChars(s));
        s = "";
        strings[31] = decodeString(xorChars(s));
        s = "";
        strings[32] = decodeString(xorChars(s));
        s = "";
        strings[33] = decodeString(xorChars(s));
        s = "";
        strings[34] = decodeString(xorChars(s));
        s = "";
        strings[35] = decodeString(xorChars(s));
        s = "";
        strings[36] = decodeString(xorChars(s));
        s = "";
        strings[37] = decodeString(xorChars(s));
    }
}
