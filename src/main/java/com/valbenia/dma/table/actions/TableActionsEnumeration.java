/*
 * Supplies the allowed values and their display labels for the table-action settings through the
 * ConstraintEnumeration interface. getValues starts every list with two constants and returns just
 * those for the delete-occulting-children, create-occulting and create-overwriting nodes. For
 * other nodes, it appends two more when the data model has dataset inheritance enabled.
 * displayOccurrence turns a stored value into a localized label: true or false labels for the
 * delete-occulting-children node, and enabled, disabled, root yes or root no labels elsewhere. Any
 * value it does not recognize is returned unchanged. setup and checkOccurrence do nothing, and
 * toUserDocumentation returns null.
 */
package com.valbenia.dma.table.actions;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TableActionsEnumeration implements ConstraintEnumeration
{

    public TableActionsEnumeration()
    {
    }

    public void setup(ConstraintContext aContext)
    {
    }

    /**
     * Ten constants decoded at class load; getValues offers indices 0 to 3, and displayOccurrence
     * compares against indices 4 to 9.
     */
    private static final String[] stringConstants;

    static {
        stringConstants = new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
                                         fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
                                         fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
                                         fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
                                         fromXorChars(toXorChars("")), fromXorChars(toXorChars("")) };
    }

    public String displayOccurrence(Object aValue, ValueContext aContext, Locale aLocale)
            throws InvalidSchemaException
    {

        // The cast requires the occurrence to be a String; any other type raises
        // ClassCastException.
        String xpath = (String) aValue;

        // Path.SELF.add turns the node's path in the adaptation into a self-relative path, so it
        // can be compared with the meta-model constant.
        if (Path.SELF.add(aContext.getNode().getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_OnDelete_deleteOccultingChildren)) {
            if (stringConstants[8].equals(xpath)) return EbxMessages.get_BooleanLabel_True().formatMessage(aLocale);
            if (stringConstants[9].equals(xpath)) return EbxMessages.get_BooleanLabel_False().formatMessage(aLocale);
            // On the delete-occulting-children node, a value that is neither true nor false is
            // shown as stored.
            return xpath;
        }
        if (stringConstants[5].equals(xpath)) return EbxMessages.get_ActionPermission_Enabled().formatMessage(aLocale);
        if (stringConstants[7].equals(xpath)) return EbxMessages.get_ActionPermission_Disabled().formatMessage(aLocale);
        if (stringConstants[6].equals(xpath)) return DMAMessages.get_Dma_Table_InheritanceProperty_Value_Root_Yes().formatMessage(aLocale);
        if (stringConstants[4].equals(xpath)) return DMAMessages.get_Dma_Table_InheritanceProperty_Value_Root_No().formatMessage(aLocale);
        // Values that match none of the four constants are shown raw.
        return xpath;

    }


    @Override
    public List getValues(final ValueContext aContext)
            throws InvalidSchemaException
    {

        // A fresh list is built on every call, so a caller that changes the returned list cannot
        // affect later results.
        final java.util.List<String> values = new ArrayList<>();

        values.add(stringConstants[0]);
        values.add(stringConstants[3]);

        // These three nodes are offered only the two base values, and they return before the data
        // model is read.
        if (Path.SELF.add(aContext.getNode().getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_OnDelete_deleteOccultingChildren)) return values;
        if (Path.SELF.add(aContext.getNode().getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_MayCreateOcculting)) return values;
        if (Path.SELF.add(aContext.getNode().getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_MayCreateOverwriting)) return values;
        // The data model is opened for the current instance only for nodes that are not matched
        // above.
        final boolean dataSetInheritanceEnabled = DmpFactory.newModelForRead(aContext.getAdaptationInstance())
                .isDataSetInheritanceEnabled();

        if (dataSetInheritanceEnabled)
        {
            // The extra values are appended after the base ones, so the final order is indices 0,
            // 3, 2, 1.
            values.add(stringConstants[2]);
            values.add(stringConstants[1]);
        }

        return values;
    }


    @Override
    public void checkOccurrence(final Object obj, final ValueContextForValidation aContext) throws InvalidSchemaException
    {
    }

    @Override
    public String toUserDocumentation(final Locale aLocale, final ValueContext aContext)
            throws InvalidSchemaException
    {
        // Returning null supplies no user documentation text.
        return null;
    }


    /**
     * Same scheme as in the bean class, but the first char of a string shorter than two chars is
     * XOR-ed with 1; longer literals pass through unchanged.
     */
    private static char[] toXorChars(final String string) {
        final char[] chars = string.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 1;
        }
        return chars;
    }

    // Decodes an encoded string constant with a rotating five-value XOR key.
    private static String fromXorChars(final char[] chars) {
        // The key cycles through 87, 98, 83, 85 and 1 by position, so index 6 gives 6 % 5 = 1 and
        // uses 98.
        for (int j = chars.length, i = 0; i < j; ++i) {
            final char c = chars[i];
            final int n;
            switch (i % 5) {
                case 0: {
                    n = 87;
                    break;
                }
                case 1: {
                    n = 98;
                    break;
                }
                case 2: {
                    n = 83;
                    break;
                }
                case 3: {
                    n = 85;
                    break;
                }
                default: {
                    n = 1;
                    break;
                }
            }
            // The XOR is computed as an int and cast back to char; the array is modified in place.
            chars[i] = (char)(c ^ n);
        }
        return new String(chars).intern();
    }
}
