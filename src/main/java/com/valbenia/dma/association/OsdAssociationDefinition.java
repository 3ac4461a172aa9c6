package com.valbenia.dma.association;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.AssociationMode;
import com.valbenia.cce.association.SncAssociationLinkTable;
import com.valbenia.cce.association.SncAssociationTableRefInverse;
import com.valbenia.dma.schema.SchemaSaxWriter;

import org.xml.sax.SAXException;

public final class OsdAssociationDefinition {

    private SncAssociationTableRefInverse tableRefInverse;
    private SncAssociationLinkTable linkTable;
    public String mode;

    public static boolean legacyDisplay;
    
    private static final String[] lookupStrings = new String[] {
        unscrambleString(scrambleChars("")), 
        unscrambleString(scrambleChars("")), 
        unscrambleString(scrambleChars("")), 
        unscrambleString(scrambleChars("")) };

    // ////
    // //// Optional Association By fk Tcn in foreign Table
    // ////

    /**
     * Sets the Table Ref (inverse) constraint.
     *
     * @param tableRefInverse the new table ref inverse constraint
     */
    public void setTableRefInverse(SncAssociationTableRefInverse tableRefInverse) {
        this.tableRefInverse = tableRefInverse;
    }

    /**
     * Gets the table ref inverse constraint.
     *
     * @return the table ref inverse
     */
    public SncAssociationTableRefInverse getTableRefInverse() {
        return tableRefInverse;
    }

    // ////
    // //// Optional By a Link Table
    // ////

    /**
     * Gets the link table management.
     *
     * @return the link table
     */
    public SncAssociationLinkTable getLinkTable() {
        return linkTable;
    }

    /**
     * Sets the link table management.
     *
     * @param linkTable the new link table
     */
    public void setLinkTable(SncAssociationLinkTable linkTable) {
        this.linkTable = linkTable;
    }

    // ////
    // //// Enum
    // ////

    /**
     * Gets the mode.
     *
     * @return the mode
     */
    public final String getMode() {
        if (StringUtils.isEmpty(mode)) {
            return lookupStrings[3];
        }
        return mode;
    }

    /**
     * Sets the mode.
     *
     * @param mode the new mode
     */
    public final void setMode(String mode) {
        if (StringUtils.isEmpty(mode)) {
            this.mode = lookupStrings[2];
        } else {
            this.mode = mode;
        }
    }

    /**
     * Gets the mode as enum.
     *
     * @return the mode as enum
     */
    public final AssociationMode getTypeOfAssociation() {
        if (StringUtils.isEmpty(mode)) {
            return null;
        }
        return AssociationMode.parse(mode);
    }

    // ////
    // //// Serialization
    // ////

    /**
     * Performs the Serialization of the specification of the Association ensuring that only
     * relevant data is stored depending on the Association Type.
     */
    public final void serializeXML(SchemaSaxWriter writer) throws SAXException {

        // Nothing specified: no Specification at all
        if (isEmpty()) {
            return;
        }

        // TableRef inverse : Add Specs
        if ((getTableRefInverse() != null) && lookupStrings[0].equals(mode)) {
            getTableRefInverse().serializeXML(writer);
        }

        // Link Table : Add Specs
        if ((getLinkTable() != null) && lookupStrings[1].equals(mode)) {
            getLinkTable().serializeXML(writer);
        }

    }

    public boolean isEmpty() {

        if (linkTable != null) {

            if ((linkTable.getDataSetSchema() != null) && (!linkTable.getDataSetSchema().isEmpty())) {
                return false;
            }
            if (StringUtils.isNotEmpty(linkTable.getDataSet())) {
                return false;
            }
            if (StringUtils.isNotEmpty(linkTable.getDataSpace())) {
                return false;
            }
            if (StringUtils.isNotEmpty(linkTable.getFieldToSource())) {
                return false;
            }
            if (StringUtils.isNotEmpty(linkTable.getFieldToTarget())) {
                return false;
            }
            if (StringUtils.isNotEmpty(linkTable.getTable())) {
                return false;
            }

        }

        if (tableRefInverse != null) {

            if ((tableRefInverse.getDataSetSchema() != null) && (!tableRefInverse.getDataSetSchema().isEmpty())) {
                return false;
            }
            if (StringUtils.isNotEmpty(tableRefInverse.getDataSet())) {
                return false;
            }
            if (StringUtils.isNotEmpty(tableRefInverse.getDataSpace())) {
                return false;
            }
            if (StringUtils.isNotEmpty(tableRefInverse.getFieldToSource())) {
                return false;
            }

        }

        return true;
    }
    
    private static char[] scrambleChars(String text) {
        char[] sequence = text.toCharArray();
        if (sequence.length < 2) {
            sequence[0] = (char) ((int) sequence[0] ^ 0x43);
        }
        return sequence;
    }
    
    private static String unscrambleString(char[] sequence) {
        int n;
        char[] chars;
        for (int i = 0; i < (n = (chars = sequence).length); ++i) {
            char current = chars[i];
            switch (i % 5) {
                case 0: {
                    n = 92;
                    break;
                }
                case 1: {
                    n = 82;
                    break;
                }
                case 2: {
                    n = 72;
                    break;
                }
                case 3: {
                    n = 52;
                    break;
                }
                default: {
                    n = 67;
                }
            }
            chars[i] = (char) ((int) current ^ n);
        }
        return new String(chars).intern();
    }

}
