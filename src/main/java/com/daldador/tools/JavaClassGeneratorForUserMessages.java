/*
 * Writes a Java source file with one generated block per key of a resource bundle read for the
 * English locale. Each block's parameter count comes from the tokens counted in that key's message
 * text. generateSourceFile configures a JavaClassGenerator and passes it the lines built by
 * collectSourceLines, which gathers and sorts the bundle keys and calls addMessageEntry once per
 * key. Every fixed code fragment comes from the strings array, which the static initializer at the
 * end of the class decodes. The static singleEntryMode flag stops each loop after its first pass.
 */
package com.daldador.tools;

import com.daldador.base.misc.JavaClassUtils;
import com.daldador.base.misc.XMLQuasiResourceBundle;
import com.daldador.base.text.UserMessageRefXML;
import com.daldador.boot.VM;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class generates Java source files for the user-message resource bundles.
 */
public class JavaClassGeneratorForUserMessages {
    private final String baseName;
    private final String targetClassName;
    private final boolean generateDefaults;
    private final String defaultValue;
    private final boolean useXmlBundle;
    /**
     * Shared by all instances. collectSourceLines and each addMessageEntry call copy it into a
     * local at their start, so a change made between calls affects only later calls.
     */
    public static boolean singleEntryMode;

    /**
     * Fragments are read by position, so reordering the initializer entries changes every
     * generated line that uses them.
     */
    private static final String[] strings;

    /**
     * Construct a generator for a given resource bundle.
     * 
     * @param baseName the name of the resource bundle
     * @param targetClassName the name of the class to generate
     * @param generateDefaults true to qualify generated references with the target class
     * @param defaultValue the value used in generated code, or null
     * @param useXmlBundle true to read the bundle as an XML bundle
     */
    public JavaClassGeneratorForUserMessages(String baseName,
            String targetClassName, boolean generateDefaults,
            String defaultValue, boolean useXmlBundle) {
        this.baseName = baseName;
        this.targetClassName = targetClassName;
        this.generateDefaults = generateDefaults;
        this.defaultValue = defaultValue;
        this.useXmlBundle = useXmlBundle;
    }

    /**
     * Passes null as the first import, then adds the UserMessageRefXML package name joined to a
     * decoded suffix; the boolean result comes straight from generateFile.
     */
    public boolean generateSourceFile(File targetFile)
            throws Exception {
        JavaClassGenerator javaGenerator = new JavaClassGenerator(targetFile,
                targetClassName, false, false);
        javaGenerator.addImport(null);
        javaGenerator.addImport(UserMessageRefXML.class.getPackage().getName()
                + strings[5]);
        javaGenerator.addGenerationInfoToClassComment(false);
        return javaGenerator.generateFile(false, collectSourceLines());
    }

    private List collectSourceLines() throws Exception {
        final boolean tempOnlyFirst = singleEntryMode;
        // Add class header:
        List sourceLines = new ArrayList();
        // The first two lines hold the bundle base name wrapped in fixed fragments, followed by a
        // blank line.
        sourceLines.add(strings[3] + baseName + strings[4]);
        sourceLines.add("");
        // Collect and sort the bundle keys, then add one entry per key:
        List handledKeys = new ArrayList();
        if (useXmlBundle) {
            XMLQuasiResourceBundle emt = XMLQuasiResourceBundle
                    .getBundle(getBaseName(), VM
                            .getLocalization().getEnglish(), this.getClass()
                            .getClassLoader());
            // Keys are copied into a list before anything is generated because enumeration order
            // is not sorted; the sort keeps the output stable, for example placing a key "a.y"
            // before "b.x".
            for (Enumeration keysEnum = emt.keys(); keysEnum.hasMoreElements();) {
                handledKeys.add(keysEnum.nextElement().toString());
                if (tempOnlyFirst)
                    break;
            }
            Collections.sort(handledKeys);
            for (Iterator keysIter = handledKeys.iterator(); keysIter.hasNext();) {
                final String key = (String) keysIter.next();
                addMessageEntry(key, emt.getString(key), sourceLines);
                if (tempOnlyFirst)
                    break;
            }
            // Outside single-entry mode, the XML bundle alone supplies the entries.
            if (!tempOnlyFirst)
                return sourceLines;
        }
        // ResourceBundle.getBundle throws MissingResourceException when no bundle matches the base
        // name.
        final ResourceBundle emt = ResourceBundle.getBundle(getBaseName(),
                VM.getLocalization().getEnglish());
        for (Enumeration keysEnum = emt.getKeys(); keysEnum.hasMoreElements();) {
            handledKeys.add(keysEnum.nextElement().toString());
            if (tempOnlyFirst)
                break;
        }
        Collections.sort(handledKeys);
        for (Iterator keysIter = handledKeys.iterator(); keysIter.hasNext();) {
            final String key = (String) keysIter.next();
            addMessageEntry(key, emt.getString(key), sourceLines);
            if (tempOnlyFirst)
                break;
        }
        return sourceLines;
    }

    /**
     * Appends one block for a key. The block has a header line, a comment block, a signature line,
     * one line per parameter and a closing line. The parameter count is the number of tokens
     * JavaClassUtils.countTokens adds to the list for the message text.
     */
    private void addMessageEntry(String key, String value, List sourceLines) {
        final boolean tempOnlyFirst = singleEntryMode;
        List parameters = new ArrayList();
        JavaClassUtils.countTokens(parameters, value);
        final int noOfParams = parameters.size();
        String methodBaseName = JavaClassUtils.getVariableNameFromKey(key);
        // The key counts as a search condition when its lower-cased form contains either of two
        // decoded fragments.
        boolean isSearchCondition = key.toLowerCase().indexOf(strings[9]) >= 0
                || key.toLowerCase().indexOf(strings[21]) >= 0;

        // Add key comment and set member value:
        sourceLines.add(strings[14] + methodBaseName + strings[25] + key
                + strings[27]);
        addKeyComment(value, sourceLines);

        // Declare the method:
        String methodDescriptor = strings[7] + methodBaseName + "";
        boolean argAdded = false;
        // Example: for a key that is not a search condition, with a null defaultValue and two
        // tokens, the descriptor is strings[7] + name + strings[12] + strings[24] + strings[18] +
        // "0" + strings[24] + strings[18] + "1".
        if (isSearchCondition) {
            methodDescriptor += strings[13];
            argAdded = true;
            // Search-condition keys get the extra leading argument fragment only in single-entry
            // mode and only when defaultValue is null.
            if (tempOnlyFirst && defaultValue == null) {
                methodDescriptor += strings[12];
                argAdded = true;
            }
        } else if (defaultValue == null) {
            methodDescriptor += strings[12];
            argAdded = true;
        }
        for (int i = 0; i < noOfParams; ++i) {
            // A separator is placed before every parameter except the first, unless an earlier
            // fragment was already added; with a non-null defaultValue and two tokens, only
            // parameter 1 gets a separator.
            if (i > 0 || argAdded)
                methodDescriptor += strings[24];
            methodDescriptor += strings[18] + i;
            if (tempOnlyFirst)
                break;
        }
        sourceLines.add(methodDescriptor + "");

        // Start method body:
        sourceLines.add(strings[8]);
        // The body first records the parameter count, then adds one line per index that uses the
        // index twice.
        sourceLines.add(strings[17] + noOfParams + strings[15]);
        for (int i = 0; i < noOfParams; ++i) {
            sourceLines.add(strings[20] + i + strings[11] + i + "");
            if (tempOnlyFirst)
                break;
        }

        // The qualifier is inserted into the final lines only when generateDefaults is true.
        String tmpTargetClassQualifier = strings[10] + targetClassName
                + strings[6];
        // Finish the message:
        if (isSearchCondition) {
            sourceLines.add(strings[30] + methodBaseName + strings[22]
                    + (generateDefaults ? tmpTargetClassQualifier : "") + strings[29]);
            // Outside single-entry mode, a search-condition block ends here with its own final
            // line. In single-entry mode it also receives the default-value line below.
            if (!tempOnlyFirst) {
                sourceLines.add(strings[28]);
                return;
            }
        }
        // A non-null defaultValue is spliced in verbatim; null selects a decoded fragment instead.
        sourceLines.add(strings[16]
                + (defaultValue == null ? strings[19] : defaultValue)
                + "" + strings[31] + methodBaseName + strings[26]
                + (generateDefaults ? tmpTargetClassQualifier : "") + strings[23]);
        sourceLines.add(strings[28]);
    }

    /**
     * Adds three lines, with the message text unchanged in the middle line.
     */
    private void addKeyComment(String value, List sourceLines) {
        sourceLines.add(strings[2]);
        sourceLines.add(strings[1] + value + "");
        sourceLines.add(strings[0]);
    }

    public String getBaseName() {
        return baseName;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    // Prepares an encoded string constant for decoding.
    private static char[] xorToChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2)
            cs[0] ^= 0x4c;
        return cs;
    }

    // Decodes a string constant with a rotating XOR key.
    private static String xorDecode(char[] cs) {
        int i = 0;
        for (int length = cs.length; length > i; i++) {
            char c = cs[i];
            // The keys cycle through 3, 72, 114, 59 and 76; index 9 gives 9 % 5 = 4 and so key 76.
            cs[i] = (char) (c ^ ((i % 5 == 0) ? 3
                    : ((i % 5 == 1) ? 72
                    : ((i % 5 == 2) ? 114
                    : ((i % 5 == 3) ? 59
                    : 76)))));
        }
        return new String(cs).intern();
    }

    static {
        strings = new String[] {
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")),
                xorDecode(xorToChars("")) };
    }
}
