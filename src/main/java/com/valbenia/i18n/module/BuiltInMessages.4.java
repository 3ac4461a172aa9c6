package com.valbenia.i18n.module;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static accessors that each wrap one fixed pair of entries from messages in a UserMessageRef.
 * Every getter reads slots 2k and 2k+1 for some k, and no two getters here share a slot, so a new
 * getter needs an unused even-odd pair. The largest slot read is 465, so messages must hold at
 * least 466 entries. If it is shorter, the affected getter throws ArrayIndexOutOfBoundsException
 * when it is called, not when the class loads.
 */
public class BuiltInMessages {

	// Message strings looked up by index in the getters below
	private static final String[] messages;

    /**
     * Reads slot 232 then slot 233, which is the pair for k = 116, in ascending order. The order
     * of the two slots changes from getter to getter, so each pair must be passed exactly as
     * written. Swapping them hands the constructor its first two string arguments the other way
     * round.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Description_en_Description() {
        // The parameter array is empty, so no values are supplied for substitution. A new array is
        // allocated on every call rather than shared between getters.
        Object[] messageParameters = new Object[]{ };
        // Every getter uses Severity.INFO and allocates a new UserMessageRefXML, so each call
        // returns a distinct object and callers never receive the same instance twice. The class
        // loader passed is the one that loaded BuiltInMessages, not the thread's context loader.
        return new UserMessageRefXML(Severity.INFO,
                messages[232],
                messages[233],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * The en and fr variants of the same property read unrelated pairs, 78/79 here and 228/229 for
     * the fr label. Editing one language's entries leaves the other language untouched.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Description_en_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[78],
                messages[79],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Slots are read high then low here, 423 and then 422. This is the reverse of the en
     * description getter above. The pair still starts on the even slot, 422.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Description_fr_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[423],
                messages[422],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Description_fr_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[229],
                messages[228],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Label_en_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[281],
                messages[280],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Label_en_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[273],
                messages[272],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Label_fr_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[107],
                messages[106],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Label_fr_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[181],
                messages[180],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_NewHome_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[219],
                messages[218],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending order again, 404 and then 405. Neighbouring getters follow no common order, so the
     * order for a new getter cannot be copied from the one next to it.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_NewHome_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[404],
                messages[405],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_ImportArchive_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[297],
                messages[296],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_ImportArchive_Properties_ArchiveName_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[145],
                messages[144],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_ImportArchive_Properties_ArchiveName_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[89],
                messages[88],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_ImportArchive_Properties_BranchName_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[73],
                messages[72],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * The pair 80/81 sits between pairs used by unrelated getters, 78/79 and 82/83. Slot numbers
     * therefore say nothing about which script or service a message belongs to. Look up the getter
     * name, not the neighbouring indices.
     */
    public static UserMessageRef get_Library_Script_ImportArchive_Properties_BranchName_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[80],
                messages[81],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_MergeBranch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[193],
                messages[192],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Like every getter in this class, this one takes no arguments and has no effect beyond
     * allocating the returned object, so it can be called any number of times.
     */
    public static UserMessageRef get_Library_Script_MergeBranch_Properties_BranchName_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[12],
                messages[13],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_MergeBranch_Properties_BranchName_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[204],
                messages[205],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_SendEmail_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[154],
                messages[155],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_SendEmail_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[50],
                messages[51],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_SendEmail_Properties_EmailRecipient_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[174],
                messages[175],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_SendEmail_Properties_EmailRecipient_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[33],
                messages[32],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_SendEmail_Properties_EmailRecipientCC_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[260],
                messages[261],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_SendEmail_Properties_EmailRecipientCC_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[433],
                messages[432],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_SendEmail_Properties_NotificationMessageId_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[264],
                messages[265],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Library_Script_SendEmail_Properties_NotificationMessageId_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[92],
                messages[93],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * The description and label getters for one service read separate pairs, 44/45 here and
     * 230/231 for the label. A service's label and description can therefore change independently.
     */
    public static UserMessageRef get_Service_Compare_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[44],
                messages[45],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[231],
                messages[230],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Reads the highest slots used in this class, 465 and then 464. This getter sets the 466-entry
     * minimum for messages, so shrinking the array below that breaks this call first.
     */
    public static UserMessageRef get_Service_Compare_Properties_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[465],
                messages[464],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[214],
                messages[215],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Compare_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[196],
                messages[197],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Compare_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[313],
                messages[312],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Compare_CompareFilter_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[139],
                messages[138],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Compare_CompareFilter_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[252],
                messages[253],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Reads slots 6 and 7, the lowest pair used here. No getter in this class reads slots 0
     * through 5.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[6],
                messages[7],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Compare_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[18],
                messages[19],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Compare_Version_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[11],
                messages[10],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Compare_Version_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[429],
                messages[428],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Compare_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[292],
                messages[293],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Compare_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[403],
                messages[402],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[270],
                messages[271],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[66],
                messages[67],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Version_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[97],
                messages[96],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Version_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[235],
                messages[234],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[391],
                messages[390],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Compare_Properties_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[339],
                messages[338],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Creation_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[90],
                messages[91],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Reads 148 then 149. The creation label and description, 148/149 and 90/91, are not adjacent,
     * so moving one entry does not require moving the other.
     */
    public static UserMessageRef get_Service_Creation_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[148],
                messages[149],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Creation_Properties_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[125],
                messages[124],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Creation_Properties_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[303],
                messages[302],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Creation_Properties_Created_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[376],
                messages[377],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Creation_Properties_Created_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[185],
                messages[184],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Creation_Properties_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[341],
                messages[340],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Creation_Properties_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[15],
                messages[14],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Creation_Properties_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[269],
                messages[268],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Creation_Properties_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[277],
                messages[276],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[76],
                messages[77],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[117],
                messages[116],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[375],
                messages[374],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[267],
                messages[266],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Reads 430 then 431, while the matching label below reads 411 then 410. Within one property
     * the description and label can use opposite orders, so each getter must be checked on its
     * own.
     */
    public static UserMessageRef get_Service_Default_Properties_DisableAutoComplete_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[430],
                messages[431],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_DisableAutoComplete_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[411],
                messages[410],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[8],
                messages[9],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[114],
                messages[115],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_Version_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[287],
                messages[286],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_Version_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[318],
                messages[319],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_View_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[389],
                messages[388],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_View_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[212],
                messages[213],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[85],
                messages[84],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Default_Properties_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[328],
                messages[329],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[418],
                messages[419],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[207],
                messages[206],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Properties_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[83],
                messages[82],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Properties_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[457],
                messages[456],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Properties_Created_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[224],
                messages[225],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Properties_Created_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[195],
                messages[194],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Properties_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[156],
                messages[157],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Properties_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[254],
                messages[255],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Properties_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[69],
                messages[68],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_Duplicate_Properties_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[373],
                messages[372],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Reads 400 then 401. As with every getter, a change in the size or layout of messages must
     * keep both of these slots pointing at this entry's strings.
     */
    public static UserMessageRef get_Service_ExportToCSV_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[400],
                messages[401],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportToCSV_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[283],
                messages[282],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

}
