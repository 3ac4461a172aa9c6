/*
 * Builds JavaScript source snippets that register and configure form nodes on the client side.
 * Each public builder first strips any cf key from the node path, then joins fixed fragments from
 * jsFragments around path.format() and the caller's values. buildJSFormNode serializes a node's
 * attributes as a JSON object, and FormNodeType supplies the numeric node-type keys written into
 * that JSON. All builders depend on jsFragments being filled once by the static initializer when
 * the class loads.
 */
package com.valbenia.ui;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.path._PathServices;
import com.daldador.boot.VM;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.org.json.JSONException;
import com.daldador.org.json.JSONObject;
import com.valbenia.schema.Path;

public class JavaScriptFormNodesRegistery
{
    /**
     * Fragment table read by fixed index; each builder pairs specific indices around the formatted
     * path, so reordering or inserting entries changes the script every builder emits.
     */
    private static final String[] jsFragments;
    
    /**
     * Tab node: the labels and editor are null and so are skipped, leaving only the type key and
     * tabIndex, which is written only when it is zero or more.
     */
    public static String buildJSFormNodeTab(final Path path, final int tabIndex) {
        return buildJSFormNode(path, JavaScriptFormNodesRegistery.FormNodeType.TAB, null, tabIndex, null, null);
    }
    
    public static String buildJSFormNodeNotTerminalLine(final Path path, final String longLabel, final String editor) {
        return buildJSFormNode(path, JavaScriptFormNodesRegistery.FormNodeType.NOT_TERMINAL_LINE, longLabel, -1, editor, null);
    }
    
    /**
     * Terminal line: tabIndex is -1, so no tab entry is written, while each of the two labels and
     * the editor is written when it is non-null.
     */
    public static String buildJSFormNodeTerminalLine(final Path path, final String longLabel, final String shortLabel, final String editor) {
        return buildJSFormNode(path, JavaScriptFormNodesRegistery.FormNodeType.TERMINAL_LINE, longLabel, -1, shortLabel, editor);
    }
    
    /**
     * Sub-terminal raw node: only the type key and, when non-null, the editor reach the JSON.
     */
    public static String buildJSFormNodeSubTerminalRaw(final Path path, final String editor) {
        return buildJSFormNode(path, JavaScriptFormNodesRegistery.FormNodeType.SUB_TERMINAL_RAW, null, -1, null, editor);
    }
    
    /**
     * Normalizing the path first makes every snippet for one node use the same formatted key,
     * whether or not the caller's path carried a cf key.
     */
    private static String buildJSFormNode(Path path, final FormNodeType type, final String longLabel, final int tabIndex, final String shortLabel, final String editor) {
        path = _PathServices.getPathWithoutCfKeyIfAny(path);
        final StringBuilder stringBuilder = new StringBuilder();
        // A null type yields an empty string; the public callers in this class always pass one of
        // the FormNodeType constants.
        if (type != null) {
            stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[22]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[18]);
            final JSONObject jsonObject = new JSONObject();
            try {
                // Optional entries are added only when present: for example, tabIndex -1 is
                // omitted, tabIndex 0 is written, and a null label adds no key at all.
                jsonObject.put(JavaScriptFormNodesRegistery.jsFragments[17], type.getKey());
                if (tabIndex >= 0) {
                    jsonObject.put(JavaScriptFormNodesRegistery.jsFragments[20], tabIndex);
                }
                // The inner catches only rethrow, so any JSONException from these puts reaches the
                // outer handler below.
                try {
                    if (longLabel != null) {
                        jsonObject.put(JavaScriptFormNodesRegistery.jsFragments[21], longLabel);
                    }
                }
                catch (JSONException ex) {
                    throw ex;
                }
                try {
                    if (shortLabel != null) {
                        jsonObject.put(JavaScriptFormNodesRegistery.jsFragments[23], shortLabel);
                    }
                }
                catch (JSONException ex2) {
                    throw ex2;
                }
                try {
                    if (editor != null) {
                        jsonObject.put(JavaScriptFormNodesRegistery.jsFragments[24], editor);
                    }
                }
                catch (JSONException ex3) {
                    throw ex3;
                }
            }
            catch (JSONException jsonException) {
                // The error is logged rather than propagated, so the JSON object is still appended
                // below with whatever entries were put before the failure.
                VM.log.kernelError(JavaScriptFormNodesRegistery.jsFragments[19] + path.format(), jsonException);
            }
            stringBuilder.append(jsonObject.toString());
            stringBuilder.append("");
        }
        return stringBuilder.toString();
    }
    
    /**
     * Emits three statements for one node: switch its type to the SUB_TERMINAL_LINE key (4), then
     * set its long label, then its short label. The labels are concatenated as given rather than
     * serialized through JSONObject, so callers must pass text already valid at that position.
     */
    public static String buildJSUpgradeRawToLine(Path path, final String longLabel, final String shortLabel) {
        path = _PathServices.getPathWithoutCfKeyIfAny(path);
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[7]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[13]).append(FormNodeType.SUB_TERMINAL_LINE.getKey()).append("");
        stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[10]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[12]).append(longLabel).append(JavaScriptFormNodesRegistery.jsFragments[14]);
        stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[11]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[8]).append(shortLabel).append(JavaScriptFormNodesRegistery.jsFragments[9]);
        return stringBuilder.toString();
    }
    
    /**
     * Associates a decorator id with the node; idDecorator is inserted verbatim between the
     * fragments at indices 26 and 25.
     */
    public static String buildJSDecoratorIdForNode(Path path, final String idDecorator) {
        path = _PathServices.getPathWithoutCfKeyIfAny(path);
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[27]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[26]).append(idDecorator).append(JavaScriptFormNodesRegistery.jsFragments[25]);
        return stringBuilder.toString();
    }
    
    /**
     * Declares the editor for the node, inserting editorId verbatim after the formatted path.
     */
    public static String buildJSEditorDeclarationForNode(Path path, final String editorId) {
        path = _PathServices.getPathWithoutCfKeyIfAny(path);
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[29]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[30]).append(editorId).append(JavaScriptFormNodesRegistery.jsFragments[28]);
        return stringBuilder.toString();
    }
    
    /**
     * readOnly is a string, not a boolean, and is appended as given, so the caller decides its
     * exact script text.
     */
    public static String buildJSEditorArgumentsForNode(Path path, final String readOnly) {
        path = _PathServices.getPathWithoutCfKeyIfAny(path);
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[16]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[15]).append(readOnly).append("");
        return stringBuilder.toString();
    }
    
    /**
     * Ajax prevalidation takes precedence: if both flags are set, only the prevalidation snippet
     * is produced. If neither flag is set, the result is null, which callers must handle before
     * appending it.
     */
    public static String buildIsAjaxForNode(final Path path, final UIComponentChangingValue params) {
        if (params.isAjaxPrevalidating()) {
            return buildIsAPVForNode(path, true);
        }
        if (params.isAjaxValueSynch()) {
            return buildIsAjaxValueSynchForNode(path, true);
        }
        return null;
    }
    
    /**
     * The flag selects fragment 32 when true and fragment 33 when false, so the emitted value is
     * always one of two fixed texts.
     */
    public static String buildIsAPVForNode(Path path, final boolean isAPV) {
        path = _PathServices.getPathWithoutCfKeyIfAny(path);
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[34]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[31]).append(isAPV ? JavaScriptFormNodesRegistery.jsFragments[32] : JavaScriptFormNodesRegistery.jsFragments[33]).append("");
        return stringBuilder.toString();
    }
    
    /**
     * The flag selects fragment 3 when true and fragment 5 when false.
     */
    public static String buildIsAjaxValueSynchForNode(Path path, final boolean valueSynch) {
        path = _PathServices.getPathWithoutCfKeyIfAny(path);
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[4]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[6]).append(valueSynch ? JavaScriptFormNodesRegistery.jsFragments[3] : JavaScriptFormNodesRegistery.jsFragments[5]).append("");
        return stringBuilder.toString();
    }
    
    /**
     * Unlike the other builders, the CSS selector comes before the path, binding the page element
     * matched by the selector to the node.
     */
    public static String buildFormElementBindingForNode(final String cssSelector, Path path) {
        path = _PathServices.getPathWithoutCfKeyIfAny(path);
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(JavaScriptFormNodesRegistery.jsFragments[2]).append(cssSelector).append(JavaScriptFormNodesRegistery.jsFragments[1]).append(path.format()).append(JavaScriptFormNodesRegistery.jsFragments[0]);
        return stringBuilder.toString();
    }
    
    private static char[] toXorChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            final char[] array = chars;
            final int n = 0;
            array[n] ^= 'A';
        }
        return chars;
    }
    
    // Reverses the obfuscation of the string constants with a repeating five-character key.
    private static String xorDecode(final char[] chars) {
        for (int c = chars.length, i = 0; c > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= "ne>EA".charAt(i % 5);
        }
        return new String(chars).intern();
    }
    
    static {
        jsFragments = new String[] { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
    }
    
    /**
     * Enum-like type whose private constructor limits it to the five static instances; only the
     * numeric key is written into the generated script, and the label is used only by toString.
     */
    private static final class FormNodeType
    {
        public static final FormNodeType TAB;
        public static final FormNodeType NOT_TERMINAL_LINE;
        public static final FormNodeType TERMINAL_LINE;
        public static final FormNodeType SUB_TERMINAL_LINE;
        public static final FormNodeType SUB_TERMINAL_RAW;
        private final int key;
        private final String label;
        
        /**
         * Private so that no instances beyond the five constants can exist, which lets identity
         * comparison stand in for equality.
         */
        private FormNodeType(final int key, final String label) {
            this.key = key;
            this.label = label;
        }
        
        public int getKey() {
            return this.key;
        }
        
        public String getLabel() {
            return this.label;
        }
        
        /**
         * Describes the instance by its label plus hash code through OToString, which is useful
         * for logging and debugging.
         */
        @Override
        public String toString() {
            final OToString tos = new OToString(this);
            tos.appendBasic(this.label);
            return tos.finishWithHashCode();
        }
        
        private static char[] toXorChars(final String str) {
            final char[] chars = str.toCharArray();
            if (chars.length < 2) {
                final char[] array = chars;
                final int n = 0;
                array[n] ^= 'r';
            }
            return chars;
        }
        
        // Reverses the obfuscation of the label constants with a repeating five-character key.
        private static String xorDecode(final char[] chars) {
            for (int c = chars.length, i = 0; c > i; ++i) {
                final char[] array = chars;
                final int n = i;
                array[n] ^= "#38er".charAt(i % 5);
            }
            return new String(chars).intern();
        }
        
        static {
            // Keys 1 to 5 are the values sent to the client script, so renumbering them changes
            // how existing scripts interpret each node type.
            TAB = new FormNodeType(1, xorDecode(toXorChars("")));
            NOT_TERMINAL_LINE = new FormNodeType(2, xorDecode(toXorChars("")));
            TERMINAL_LINE = new FormNodeType(3, xorDecode(toXorChars("")));
            SUB_TERMINAL_LINE = new FormNodeType(4, xorDecode(toXorChars("")));
            SUB_TERMINAL_RAW = new FormNodeType(5, xorDecode(toXorChars("")));
        }
    }
}
