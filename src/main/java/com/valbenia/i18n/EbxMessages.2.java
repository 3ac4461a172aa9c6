package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

// Static accessors that build user message references for the predicate editor's functions,
// operators and their labels and descriptions. The encoded string table is declared here and
// used by these accessors.
public class EbxMessages {
    /**
     * Table read by every accessor below, always by a fixed index and never written after class
     * initialization. Each accessor uses two adjacent entries, such as 316 and 317. Reordering,
     * inserting or removing entries shifts every later index, so the table and all index pairs
     * must change together.
     */
    private static final String[] encodedStrings;

    /**
     * Each accessor builds a new INFO-severity reference on every call; nothing is cached or
     * shared between calls. With 317 and 316, the higher index of the pair comes first here.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_NormalizeSpace_Label() {
        // The reference takes no arguments, so an empty array is passed instead of null. This
        // keeps every accessor's argument shape the same.
        Object[] arguments = new Object[0];
        // The class loader of this class is passed so the reference is resolved against this
        // class's loader, not the caller's. The two table entries sit at fixed constructor
        // positions, and swapping them changes which string fills which role.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[317], encodedStrings[316], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Contains_Label() {
        Object[] arguments = new Object[0];
        // The lower index comes first here (594 before 595), unlike the label above (317 before
        // 316). The order inside each pair is not uniform, so it must not be normalized.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[594], encodedStrings[595], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Concat_Description() {
        Object[] arguments = new Object[0];
        // Same pattern with 305 before 304. Both indices must stay within the table's length, or
        // the call throws ArrayIndexOutOfBoundsException at run time rather than at compile time.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[305], encodedStrings[304], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Concat_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[421], encodedStrings[420], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MinutesFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[480], encodedStrings[481], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_True_Description() {
        Object[] arguments = new Object[0];
        // Indices as low as 7 and 6 show the table is shared across unrelated messages. The pair
        // position carries no meaning about the function it describes.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[7], encodedStrings[6], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentDate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[221], encodedStrings[220], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentDate_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[25], encodedStrings[24], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Boolean_Description() {
        Object[] arguments = new Object[0];
        // Lower index first (438, 439), matching the same order as other ascending pairs like 594
        // and 595.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[438], encodedStrings[439], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Contains_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[235], encodedStrings[234], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_HoursFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[659], encodedStrings[658], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SecondsFromTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[239], encodedStrings[238], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Not_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[354], encodedStrings[355], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Not_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[547], encodedStrings[546], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_String_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[451], encodedStrings[450], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_HoursFromTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[385], encodedStrings[384], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Datetime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[409], encodedStrings[408], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MonthFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[263], encodedStrings[262], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentDateTime_Description() {
        Object[] arguments = new Object[0];
        // Lower index first (556, 557). Label and description accessors of one function do not use
        // neighbouring pairs; 556 here and 396 for the matching label.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[556], encodedStrings[557], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_StartsWith_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[159], encodedStrings[158], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Floor_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[605], encodedStrings[604], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Datetime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[449], encodedStrings[448], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_NormalizeSpace_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[624], encodedStrings[625], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_HoursFromTime_Label() {
        Object[] arguments = new Object[0];
        // Lower index first (282, 283), while the description of the same function uses 385 and
        // 384 in descending order. Each accessor's order must be kept individually.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[282], encodedStrings[283], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_YearFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[545], encodedStrings[544], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Time_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[157], encodedStrings[156], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringBefore_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[322], encodedStrings[323], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * Operator helpers draw from the same table as function helpers; there is no separate range
     * for operators.
     */
    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Multiplication_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[97], encodedStrings[96], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MonthFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[603], encodedStrings[602], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_HoursFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[292], encodedStrings[293], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Boolean_Label() {
        Object[] arguments = new Object[0];
        // Lower index first (72, 73). Another accessor with "Booleandescription" in its name uses
        // 294 and 295, a separate pair.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[72], encodedStrings[73], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MonthFromDate_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[312], encodedStrings[313], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Numeric_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[529], encodedStrings[528], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MinutesFromTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[646], encodedStrings[647], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_False_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[627], encodedStrings[626], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_DayFromDate_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[412], encodedStrings[413], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_True_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[643], encodedStrings[642], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MinutesFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[388], encodedStrings[389], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Date_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[613], encodedStrings[612], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringNumbers2_Label() {
        Object[] arguments = new Object[0];
        // Lower index first (112, 113). The accessor name's "Numbers2" is kept as it stands; the
        // index pair, not the name, decides which strings are used.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[112], encodedStrings[113], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_StartsWith_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[505], encodedStrings[504], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Round_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[381], encodedStrings[380], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_String_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[324], encodedStrings[325], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Compare_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[541], encodedStrings[540], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringNumbers2_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[209], encodedStrings[208], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Minus_Description() {
        Object[] arguments = new Object[0];
        // Lower index first (12, 13). Arithmetic sub-operator descriptions each have their own
        // pair, independent of the category label and description pairs.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[12], encodedStrings[13], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Modulo_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[572], encodedStrings[573], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Numeric_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[584], encodedStrings[585], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Floor_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[33], encodedStrings[32], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_DayFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[501], encodedStrings[500], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringAfter_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[338], encodedStrings[339], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Translate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[19], encodedStrings[18], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Translate_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[75], encodedStrings[74], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SecondsFromTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[301], encodedStrings[300], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SecondsFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[71], encodedStrings[70], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[434], encodedStrings[435], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[567], encodedStrings[566], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_DayFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[598], encodedStrings[599], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_DayFromDate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[579], encodedStrings[578], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Time_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[127], encodedStrings[126], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[194], encodedStrings[195], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Round_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[340], encodedStrings[341], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringBefore_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[530], encodedStrings[531], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Description() {
        Object[] arguments = new Object[0];
        // Lower index first (662, 663). Among the pairs shown, only 668 and 669 below sit higher,
        // so any resize of the table must keep at least 670 entries.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[662], encodedStrings[663], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SecondsFromDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[138], encodedStrings[139], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Addition_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[110], encodedStrings[111], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_CurrentDateTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[396], encodedStrings[397], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_False_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[471], encodedStrings[470], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Substring_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[171], encodedStrings[170], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Substring_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[411], encodedStrings[410], arguments, EbxMessages.class.getClassLoader());
    }

    /**
     * The name differs in form from the other description accessors, but it builds the reference
     * exactly the same way. Callers depend on the exact method name, so it must be kept.
     */
    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Booleandescription() {
        // An empty argument array, as elsewhere, so the message takes no substitution values.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[294], encodedStrings[295], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MinutesFromTime_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[608], encodedStrings[609], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Division_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[309], encodedStrings[308], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Date_Description() {
        Object[] arguments = new Object[0];
        // This pair uses the highest indices in the class (668, 669). It sets the minimum table
        // length these accessors need.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[668], encodedStrings[669], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_YearFromDateTime_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[386], encodedStrings[387], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_SubstringAfter_Description() {
        Object[] arguments = new Object[0];
        // Higher index first (187, 186). Getting the order wrong would not fail at compile time;
        // it would only show up as the wrong text in the editor.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[187], encodedStrings[186], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Category_Boolean_Label() {
        Object[] arguments = new Object[0];
        // Higher index first (395, 394). The Boolean category description above uses ascending
        // 438, 439, so label and description of one category do not share an order.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[395], encodedStrings[394], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_MonthFromDate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[116], encodedStrings[117], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Ceiling_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[332], encodedStrings[333], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_Ceiling_Label() {
        Object[] arguments = new Object[0];
        // Higher index first (349, 348), while the ceiling description just above uses ascending
        // 332, 333.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[349], encodedStrings[348], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_YearFromDate_Description() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, encodedStrings[487], encodedStrings[486], arguments, EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIPredicateEditor_Function_Helper_YearFromDate_Label() {
        Object[] arguments = new Object[0];
        // Higher index first (231, 230). As with every accessor here, the result depends only on
        // these two fixed entries and the class loader, never on caller input.
        return new UserMessageRefXML(Severity.INFO, encodedStrings[231], encodedStrings[230], arguments, EbxMessages.class.getClassLoader());
    }
}
