package com.valbenia.i18n.module;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * Static getters that build the built-in user messages, plus the helpers that decode the
 * encoded message strings.
 */
public class BuiltInMessages {

    /**
     * Shared, mutable and public. The only writer in this class is
     * get_Service_Common_Properties_TrackingInfo_Description.
     * get_Service_Common_Properties_TrackingInfo_Label reads it to decide whether to raise
     * MdpEntityOnOccurrence.counter.
     */
    public static int counter;

    /**
     * Every getter follows the same shape: no format arguments, Severity.INFO, this class's
     * loader, and two entries from messages. The two indices always form a pair 2k and 2k + 1, for
     * example 408 and 409. The order within a pair differs from getter to getter, so keep each
     * order as written. Swapping the two changes which string fills which constructor slot. The
     * highest index used is 471, so messages must hold at least 472 entries, or a getter throws
     * ArrayIndexOutOfBoundsException.
     */
    public static UserMessageRef get_Service_ExportToCSV_Properties_Branch_Description() {
        // This is a fresh empty array on each call. It holds no placeholders, so the referenced
        // text is used without substitution.
        Object[] args = new Object[0];
        // A new UserMessageRefXML is built on every call, and nothing is cached. Two calls return
        // distinct objects that refer to the same pair of strings.
        return new UserMessageRefXML(Severity.INFO, messages[409], messages[408], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToCSV_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[133], messages[132], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToCSV_Properties_Instance_Description() {
        Object[] args = new Object[0];
        // Here the lower index comes first (98, then 99). The previous two getters put the higher
        // index first.
        return new UserMessageRefXML(Severity.INFO, messages[98], messages[99], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToCSV_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[86], messages[87], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToCSV_Properties_Version_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[165], messages[164], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToCSV_Properties_Version_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[251], messages[250], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToCSV_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[163], messages[162], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToCSV_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[413], messages[412], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[311], messages[310], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[393], messages[392], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[160], messages[161], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[258], messages[259], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Properties_Instance_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[39], messages[38], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[426], messages[427], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Properties_Version_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[398], messages[399], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Properties_Version_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[274], messages[275], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[74], messages[75], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToXML_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[241], messages[240], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToCSV_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[444], messages[445], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToCSV_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[353], messages[352], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToCSV_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[323], messages[322], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToCSV_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[146], messages[147], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToCSV_Properties_Instance_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[453], messages[452], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToCSV_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[29], messages[28], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToCSV_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[249], messages[248], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToCSV_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[395], messages[394], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToXML_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[191], messages[190], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToXML_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[449], messages[448], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToXML_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[384], messages[385], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToXML_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[301], messages[300], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToXML_Properties_Instance_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[356], messages[357], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToXML_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[71], messages[70], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToXML_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[463], messages[462], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ImportToXML_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[442], messages[443], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Merge_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[109], messages[108], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Merge_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[189], messages[188], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Merge_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[396], messages[397], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Merge_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[34], messages[35], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * The MergeResult pair is 42 and 43, lower index first. It sits next to the Branch pair 34 and
     * 35, but the indices follow no order by service or property name.
     */
    public static UserMessageRef get_Service_Merge_Properties_MergeResult_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[42], messages[43], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Merge_Properties_MergeResult_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[306], messages[307], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Merge_Properties_MergeState_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[202], messages[203], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Merge_Properties_MergeState_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[179], messages[178], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Merge_View_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[336], messages[337], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Merge_View_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[471], messages[470], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_SelectDataSpace_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[170], messages[171], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_SelectDataSpace_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[110], messages[111], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_SelectDataSpace_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[238], messages[239], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_SelectDataSpace_Properties_Branch_Label() {
        Object[] args = new Object[0];
        // Indices 2 and 3 form the lowest pair used by these getters. Indices 0 and 1 are not
        // referenced by any getter shown.
        return new UserMessageRefXML(Severity.INFO, messages[3], messages[2], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_SelectDataSpace_Properties_Version_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[461], messages[460], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_SelectDataSpace_Properties_Version_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[112], messages[113], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[458], messages[459], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[27], messages[26], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[37], messages[36], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[172], messages[173], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_HasError_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[140], messages[141], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_HasError_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[30], messages[31], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_HasFatal_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[21], messages[20], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_HasFatal_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[210], messages[211], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_HasInfo_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[223], messages[222], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_HasInfo_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[247], messages[246], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_HasWarning_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[5], messages[4], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_HasWarning_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[54], messages[55], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_Instance_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[262], messages[263], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[221], messages[220], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_Version_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[435], messages[434], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Validation_Properties_Version_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[183], messages[182], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Workflow_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[469], messages[468], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Workflow_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[421], messages[420], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Workflow_Properties_Scope_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[135], messages[134], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Workflow_Properties_Scope_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[199], messages[198], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Workflow_Properties_WorkflowView_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[439], messages[438], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Workflow_Properties_WorkflowView_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[17], messages[16], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Workflow_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[121], messages[120], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Workflow_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[187], messages[186], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Common_Properties_Scope_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[455], messages[454], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Common_Properties_Scope_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[285], messages[284], args, BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Common_Properties_TrackingInfo_Description() {
        // The counter is read once here, before the message is built, and the write below stores
        // that earlier value plus one. Any change made to BuiltInMessages.counter between this
        // read and the write is overwritten.
        int localCounter = BuiltInMessages.counter;
        Object[] args = new Object[0];
        // This is built the same way as the untouched getters. Only the counter bookkeeping around
        // it differs.
        UserMessageRefXML userMessageRef = new UserMessageRefXML(Severity.INFO, messages[424], messages[425], args,
                BuiltInMessages.class.getClassLoader());
        // BuiltInMessages.counter is raised only while MdpEntityOnOccurrence.counter is nonzero.
        // The returned message is the same either way, because it is built before this check and
        // the counters never feed into it.
        if (MdpEntityOnOccurrence.counter != 0) {
            localCounter++;
            BuiltInMessages.counter = localCounter;
        }
        return userMessageRef;
    }

    public static UserMessageRef get_Service_Common_Properties_TrackingInfo_Label() {
        int localCounter = BuiltInMessages.counter;
        Object[] args = new Object[0];
        // This pairs 167 with 166, higher index first, unlike the Description getter just above,
        // which uses 424 and then 425.
        UserMessageRefXML userMessageRef = new UserMessageRefXML(Severity.INFO, messages[167], messages[166], args,
                BuiltInMessages.class.getClassLoader());
        // This getter mirrors the Description getter with the roles reversed. Here
        // MdpEntityOnOccurrence.counter is raised only while BuiltInMessages.counter, as read
        // before the message was built, is nonzero. So within this class, neither counter leaves
        // zero while both are zero.
        if (localCounter != 0) {
            // This is a plain read, add and write with no locking, so the new value is one more
            // than whatever was read on this line.
            int otherCounter = MdpEntityOnOccurrence.counter;
            otherCounter++;
            MdpEntityOnOccurrence.counter = otherCounter;
        }
        return userMessageRef;
    }

    /**
     * Converts the string to a char array so decode can work on it. String.toCharArray always
     * returns a fresh array, so changing it in place never alters the source string. A null
     * argument throws NullPointerException.
     */
    private static char[] toChars(String stringKey) {
        char[] keyChars = stringKey.toCharArray();
        // Only a one-character input is changed here: its single character is XORed with 21.
        // Inputs of two or more characters come back unchanged. An empty string reaches
        // keyChars[0] with a zero-length array and throws ArrayIndexOutOfBoundsException.
        if (keyChars.length < 2) {
            keyChars[0] = (char) (keyChars[0] ^ 21);
        }
        return keyChars;
    }

    // XORs the characters in place with a repeating five-value key.
    private static String decode(char[] cipherText) {
        // The key value depends only on i % 5, so positions 0, 5 and 10 take the same branch. As a
        // worked case, index 7 gives 7 % 5 = 2 and uses case 2. The argument array is overwritten,
        // so a caller that still needs the encoded form must pass a copy. An empty array skips the
        // loop and returns an empty string.
        for (int i = 0; i < cipherText.length; i++)
            switch (i % 5) {
                case 0:
                    cipherText[i] = (char) (cipherText[i] ^ 'E');
                    break;
                case 1:
                    cipherText[i] = (char) (cipherText[i] ^ 23);
                    break;
                case 2:
                    cipherText[i] = (char) (cipherText[i] ^ 'j');
                    break;
                // This applies the same value as case 2, so positions 2 and 3 of each group of
                // five are transformed alike.
                case 3:
                    cipherText[i] = (char) (cipherText[i] ^ 'j');
                    break;
                // Only position 4 of each group of five ends up here, because cases 0 to 3 take
                // every other remainder.
                default:
                    cipherText[i] = (char) (cipherText[i] ^ 21);
                    break;
            }
        // Interning means that equal decoded strings resolve to one shared instance. Callers can
        // then compare them by reference, and repeated decodes add no new copies to the pool.
        return new String(cipherText).intern();
    }

    // Decoded message strings, indexed by the getters above.
    private static final String[] messages;

}
