/*
 * Supplies the synthetic columns of a tabular view, the ones not bound to a schema node.
 * getValueForRow picks which record property to read by its header label, and formatValue then
 * turns that value into text. Labels are compared with == against entries of a static table that
 * decode builds and interns, so a label matches only when it is that same interned instance. The
 * inheritance-mode branch also looks at the view's following column to report whether that field
 * inherits its value.
 */
package com.valbenia.cce.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationValue;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.UserReference;
import com.valbenia.view.Column;
import com.valbenia.view.Row;

import java.util.Date;
import java.util.List;

/*package*/final class TechnicalColumn extends BaseColumn
{
    /**
     * Selects the behaviour of both getValueForRow and formatValue; an unmatched label makes
     * either method throw IllegalArgumentException.
     */
    private final String headerLabel;
    private final AdaptationTabularView context;
    /**
     * Position of this column in the owning view, handed to getNextColumn so the inheritance-mode
     * branch can locate the column it describes.
     */
    private final int columnIndex;
    
    protected TechnicalColumn(String inHeaderLabel,
            AdaptationTabularView inContext,
            int inColumnIndex)
    {
        // Nulls are passed for the schema node and the last argument because this column reads
        // record metadata rather than a field.
        super(null,inContext,null);
        headerLabel = inHeaderLabel;
        context = inContext;
        columnIndex = inColumnIndex;
    }
    
    public String getHeaderLabel()
    {
        return headerLabel;
    }
    
    /**
     * Lets callers treat this column as record metadata rather than schema data.
     */
    @Override
    public boolean isOnTechnicalValue()
    {
        return true;
    }
    
    @Override
    public Object getValueForRow(Row inRow)
    {
        // Every branch below reads from this same record.
        Adaptation record = getAdaptationForRow(inRow);
        if (headerLabel==
                strings[7])
        {
            return AdaptationBridge.toCfContent(record).getUUID();
        }
        else if (headerLabel==
                strings[10])
        {
            return record.getLastUser();
        }
        else if (headerLabel==
                strings[11])
        {
            return record.getTimeOfLastModification();
        }
        else if (headerLabel==
                strings[8])
        {
            return record.getOccurrenceDefinitionMode();
        }
        else if (headerLabel==
                strings[6])
        {
            // An occulting record reports the occult mode without looking at any field.
            if (record.getOccurrenceDefinitionMode().isOcculting())
            {
                return DefinitionMode.DEFINE_OCCULT.format();
            }
            else 
            {
                // Only a following column that exists and is not a terminal-value descendant gets
                // a value here; otherwise control reaches the exception below.
                Column clientColumn = context.getNextColumn(columnIndex);
                if (clientColumn!=null &&
                        !clientColumn.getSchemaNode().isTerminalValueDescendant())
                {
                    // Reads the stored value without resolution, so the INHERIT_VALUE marker is
                    // still visible rather than replaced by an inherited value.
                    Object clientValue = record.getValueWithoutResolution(clientColumn.getSchemaNode().getPathInAdaptation());
                    if (AdaptationValue.INHERIT_VALUE.equals(clientValue))
                    {
                        return DefinitionMode.INHERIT.format();
                    }
                    // No technical value
                    return "";
                }
            }
        }
        // Unknown header label, or no usable next column for the inheritance mode
        throw new IllegalArgumentException(
            strings[9]+headerLabel);
    }
    
    /**
     * Technical columns never link to other records, so both linked-record accessors throw.
     */
    @Override
    public List getLinkedRecords(Row inRow)
    {
        throw new UnsupportedOperationException(
                strings[13]);
    }
    
    @Override
    public Adaptation getLinkedRecord(Row inRow)
    {
        throw new UnsupportedOperationException(
                strings[12]);
    }
    
    /**
     * Casts inValue to the type that the matching label's value is expected to have; of all the
     * branches, only the one at index 3 maps a null value to an empty string.
     */
    public String formatValue(Object inValue)
    {
        if (headerLabel==
                strings[4])
        {
            return ((UUID)inValue).format();
        }
        else if (headerLabel==
                strings[3])
        {
            return inValue==null?"":((UserReference)inValue).format();
        }
        else if (headerLabel==
                strings[1])
        {
            return XsFormats.SINGLETON.formatDateTime((Date)inValue);
        }
        else if (headerLabel==
                strings[2])
        {
            return ((DefinitionMode)inValue).format();
        }
        else if (headerLabel==
                strings[5])
        {
            return (String)inValue;
        }
        else
        {
            throw new IllegalArgumentException(
                    strings[0]+headerLabel);
        }
    }
    
    
    /**
     * Built once at class load; each entry is decoded and interned so that headerLabel can be
     * compared by identity.
     */
    private final static String[] strings = {
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 0
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 1
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 2
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 3
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 4
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 5
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 6
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 7
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 8
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 9
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 10
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 11
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 12
        TechnicalColumn.decode(TechnicalColumn.toChars("")), // 13
        };

    /**
     * A string of fewer than two characters gets an extra XOR on its first character before decode
     * runs.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if(chars.length < 2) chars[0] ^= 0x2b;
        return chars;
    }

    /**
     * XORs each character in place with a key chosen by its position modulo 5, so key 25 applies
     * at positions 0, 5, 10 and so on, then interns the result.
     */
    private static String decode(char[] chars) {
        char key = ' ';
        int length = chars.length;
        char[] result = chars;
        for (int i = 0; i < length; i++) {
            char[] target = result;
            int index = i;
            switch(i%5) {
                case 0: key = (char)25; break;
                case 1: key = (char)18; break;
                case 2: key = (char)98; break;
                case 3: key = (char)24; break;
                case 4: key = (char)43; break;
            }
            target[index] ^= key;
        }
        return new String(result).intern();
    }

}
