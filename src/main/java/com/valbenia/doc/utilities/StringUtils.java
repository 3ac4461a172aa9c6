/*
 * Two helpers rewrite a StringBuilder in place and return the same builder. Both rescan from the
 * start after every change, so new matches created by an edit are also handled.
 */
package com.valbenia.doc.utilities;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StringUtils {

    /**
     * Removes every occurrence of each markup in list order. Example: removing "<b></b>" from
     * "<b><b></b></b>" leaves "<b></b>", and the next scan removes that too, giving "".
     */
    public static StringBuilder findEmptyMarkUp(StringBuilder text, List markUps) {
        // With a nonzero halt flag at entry, only one occurrence of the first markup is removed
        // before both loops exit.
        int haltFlag = CommonAntTask.haltFlag;
        String markUp;
        Iterator it = markUps.iterator();
        int markUpLength;
        int markUpIndex;
        while (it.hasNext()) {
            markUp = (String) it.next();
            markUpLength = markUp.length();
            markUpIndex = 0;
            while (true) {
                if ((markUpIndex = text.indexOf(markUp)) != -1) {
                    text.replace(markUpIndex, markUpIndex + markUpLength, "");
                } else {
                    break;
                }
                if (haltFlag != 0)
                    break;
            }
            if (haltFlag != 0)
                break;
        }
        return text;
    }

    /**
     * Replaces each key by its mapped value, in the map's key iteration order. For example, the
     * key "é" mapped to "&eacute;" turns "café" into "caf&eacute;". As with findEmptyMarkUp, a
     * nonzero halt flag limits the work to one replacement.
     */
    public static StringBuilder findSpecialKeys(StringBuilder text, Map specialChars) {
        int haltFlag = CommonAntTask.haltFlag;
        String specialChar;
        String replacement;
        Iterator specialCharsItr = specialChars.keySet().iterator();
        int specialCharLength;
        int specialCharIndex;
        while (specialCharsItr.hasNext()) {
            specialChar = (String) specialCharsItr.next();
            replacement = (String) specialChars.get(specialChar);
            specialCharLength = specialChar.length();
            specialCharIndex = 0;
            while (true) {
                if ((specialCharIndex = text.indexOf(specialChar)) != -1) {
                    text.replace(specialCharIndex, specialCharIndex + specialCharLength, replacement);
                } else {
                    break;
                }
                if (haltFlag != 0)
                    break;
            }
            if (haltFlag != 0)
                break;
        }
        return text;
    }
}
