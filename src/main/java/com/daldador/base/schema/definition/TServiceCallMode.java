/*
 * Closed set of six service call modes, each pairing a one-character code with a label. The
 * constructor is private and every instance is a constant created once. parse therefore maps a
 * code back to a shared instance, and the isCalledOn tests can compare by identity. For the six
 * codes, format and parse reverse each other.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;

public final class TServiceCallMode {
    
    /**
     * A one-character string made from the char code; format returns it and parse accepts it.
     */
    private final String code;
    private final String label;

    /**
     * Service is executed at the home level.
     */
    private static final char homeCode = 'H';
    
    /**
     * Service is executed at the instance level.
     */
    private static final char instanceCode = 'I';
    
    /**
     * Service is executed at the table level.
     */
    private static final char tableCode ='T';

    /**
     * Service is executed on an occurrence page.
     */
    private static final char occurrencePageCode = 'S';

    /**
     * Service is executed on the selected occurrences.
     */
    private static final char tableSelectionCode = 'M';
    
    /**
     * Service is executed on a hierarchical node.
     */
    private static final char hierarchyNodeCode = 'N';

    public static final TServiceCallMode HOME = new TServiceCallMode(homeCode, decodeString(prepareChars("")));

    public static final TServiceCallMode INSTANCE = new TServiceCallMode(instanceCode, decodeString(prepareChars("")));

    public static final TServiceCallMode TABLE = new TServiceCallMode(tableCode, decodeString(prepareChars("")));

    public static final TServiceCallMode OCCURRENCE_PAGE = new TServiceCallMode(occurrencePageCode, decodeString(prepareChars("")));

    public static final TServiceCallMode TABLE_SELECTION = new TServiceCallMode(tableSelectionCode, decodeString(prepareChars("")));
    
    public static final TServiceCallMode HIERARCHY_NODE = new TServiceCallMode(hierarchyNodeCode, decodeString(prepareChars("")));
    
    private static final String[] messages = {
        /* 0 */decodeString(prepareChars("")),
        /* 1 */decodeString(prepareChars("")),
        /* 2 */decodeString(prepareChars("")) };
    
    private TServiceCallMode(char code, String label){
        this.code = String.valueOf(code);
        this.label = label;
    }

    public String format(){
        return this.code;
    }

    /**
     * Rejects any string whose length is not exactly one, then matches its single char against the
     * six codes. For example, "T" returns TABLE and "X" throws IllegalArgumentException. A null
     * code throws NullPointerException from length().
     */
    public static TServiceCallMode parse(String code){
        if(code.length()!=1){
            throw new IllegalArgumentException(messages[2]+code+messages[0]);
        }
        // The case labels are the static final char constants, which the switch needs as
        // compile-time constants.
        switch (code.charAt(0)) {
            case homeCode: return HOME;
            case instanceCode: return INSTANCE;
            case tableCode: return TABLE;
            case occurrencePageCode: return OCCURRENCE_PAGE;
            case tableSelectionCode: return TABLE_SELECTION;
            case hierarchyNodeCode: return HIERARCHY_NODE;
        }
        throw new IllegalArgumentException(messages[1]+code);
    }
    
    /**
     * Identity is enough because parse only returns the existing constants and never creates new
     * instances.
     */
    public boolean isCalledOnHome(){
        return this == HOME;
    }

    public boolean isCalledOnInstance(){
        return this == INSTANCE;
    }

    public boolean isCalledOnTable(){
        return this == TABLE;
    }

    public boolean isCalledOnOccurrencePage(){
        return this == OCCURRENCE_PAGE;
    }

    public boolean isCalledOnTableSelection(){
        return this == TABLE_SELECTION;
    }
    
    public boolean isCalledOnHierarchyNode(){
        return this == HIERARCHY_NODE;
    }

    public String getLabel(){
        return label;
    }

    @Override
    public String toString(){
        // Only the label appears in the string form, not the code.
        return new OToString(this).appendBasic(this.label).finish();
    }
    
private static char[] prepareChars(String value) {
char[] result = value.toCharArray();
if (result.length < 2) result[0] ^= 0x1e;
return result;
}
private static String decodeString(char[] chars) {
for (int i = 0, l = chars.length; i < l; i++)
chars[i] = (char) (chars[i] ^ ((i%5) == 0 ? 0x3a /*':'*/ :
((i%5) == 1 ? 0x4e /*'N'*/ :
((i%5) == 2 ? 0x13 :
((i%5) == 3 ? 0x39 /*'9'*/ :
0x1e)))));
return new String(chars).intern();
}

    
}
