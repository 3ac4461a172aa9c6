/*
 * Supplies documentation-index text both as decoded string constants and as message references
 * built from a private table of decoded strings. Every string is made during class initialization:
 * toMaskedChars copies a literal into a char array and may XOR its first char, then decodeString
 * XORs every char with a repeating five-element key and interns the result. The public constants
 * hold such strings directly. Each getter instead picks two entries of the strings array, always a
 * neighbouring even/odd index pair, and wraps them in a new UserMessageRefXML at INFO severity.
 * Initializers run in textual order before any outside call to a static method, so the getters
 * never see an unfilled array.
 */
package com.valbenia.doc.structure;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Declares only static members and no constructor, so Java supplies a public no-argument one by
 * default. All useful state lives in the static fields, which every caller shares and which are
 * never reassigned after initialization.
 */
public class DocIndexMessages{

    /**
     * Decoded once when the class initializes, like every field below. decodeString interns its
     * result, so a constant whose text equals another constant or an array entry refers to the
     * very same String object.
     */
    public static final String BASE_NAME = decodeString(toMaskedChars(""));
    /**
     * The P-prefixed constants are plain decoded strings, and no getter reads them: each getter
     * takes its text from the private strings array. Changing a constant here therefore leaves the
     * output of any getter untouched.
     */
    public static final String PUserguide = decodeString(toMaskedChars(""));
    public static final String PTechnicalref_Other = decodeString(toMaskedChars(""));
    public static final String PTechnicalref_Integration_Dataservices = decodeString(toMaskedChars(""));
    public static final String PDevguide_Integration = decodeString(toMaskedChars(""));
    public static final String PUserguide_Workflow_Managing = decodeString(toMaskedChars(""));
    public static final String PUserguide_Workflow = decodeString(toMaskedChars(""));
    public static final String PAdminguide_D3 = decodeString(toMaskedChars(""));
    public static final String PEbx_Releasenote_Footer = decodeString(toMaskedChars(""));
    public static final String PReleasenote_All = decodeString(toMaskedChars(""));
    public static final String PReleasenotes_Title = decodeString(toMaskedChars(""));
    public static final String PTechnicalref_Integration_Importexport = decodeString(toMaskedChars(""));
    public static final String PChapter = decodeString(toMaskedChars(""));
    public static final String PReleasenote_Date = decodeString(toMaskedChars(""));
    public static final String PTechnicalref_Localization = decodeString(toMaskedChars(""));
    public static final String PReleasenote_Title = decodeString(toMaskedChars(""));
    public static final String PLink_Simple_Page_Mode_Label = decodeString(toMaskedChars(""));
    public static final String PDevguide = decodeString(toMaskedChars(""));
    public static final String PDevguide_Model = decodeString(toMaskedChars(""));
    public static final String PUrl_Support = decodeString(toMaskedChars(""));
    public static final String PPdf_Documentation_Section_Toc = decodeString(toMaskedChars(""));
    public static final String PAdminguide_Technical = decodeString(toMaskedChars(""));
    public static final String PDevguide_Java = decodeString(toMaskedChars(""));
    public static final String PUserguide_Datamodel = decodeString(toMaskedChars(""));
    public static final String PTechnicalref_Persistence = decodeString(toMaskedChars(""));
    public static final String PUserguide_Dataservices = decodeString(toMaskedChars(""));
    public static final String PPdf_Documentation_Title = decodeString(toMaskedChars(""));
    public static final String PUserguide_Introduction_Toc = decodeString(toMaskedChars(""));
    public static final String PTechnicalref_Integration = decodeString(toMaskedChars(""));
    public static final String PDevguide_Api = decodeString(toMaskedChars(""));
    public static final String PUserguide_Datamodels_Implementing = decodeString(toMaskedChars(""));
    public static final String PLink_Simple_Page_Mode_Description = decodeString(toMaskedChars(""));
    public static final String PReleasenote_Version = decodeString(toMaskedChars(""));
    public static final String PEbx_Documentation_Footer = decodeString(toMaskedChars(""));
    public static final String PUserguide_Data_Navigating = decodeString(toMaskedChars(""));
    public static final String PUserguide_Dataspace = decodeString(toMaskedChars(""));
    public static final String PUserguide_Introduction = decodeString(toMaskedChars(""));
    public static final String PAdminguide_Installation = decodeString(toMaskedChars(""));
    public static final String PEbx_Documentation = decodeString(toMaskedChars(""));
    public static final String PTechnicalref = decodeString(toMaskedChars(""));
    public static final String PAdminguide = decodeString(toMaskedChars(""));
    public static final String PUserguide_Datamodels_Publishing_Versioning = decodeString(toMaskedChars(""));
    public static final String PLink_Print_Label = decodeString(toMaskedChars(""));
    public static final String PUserguide_Data = decodeString(toMaskedChars(""));
    public static final String PTitle = decodeString(toMaskedChars(""));
    public static final String PLink_Pdf_Version = decodeString(toMaskedChars(""));
    public static final String PUserguide_Workflowmodel = decodeString(toMaskedChars(""));
    public static final String PLink_Print_Description = decodeString(toMaskedChars(""));

    // strings read in pairs by the getters below
    private static final String[] strings = {
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars("")),
        decodeString(toMaskedChars(""))
    };

    /**
     * Passes entry 7 before entry 6. The order inside a pair differs from getter to getter and
     * follows no sorted rule, so copy a pair exactly as written when adding a getter. Every call
     * builds a new UserMessageRefXML with an empty argument array and the loader that loaded this
     * class.
     */
    public static UserMessageRef get_Url_Support(){
        return new UserMessageRefXML(Severity.INFO, strings[7], strings[6], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    /**
     * Reads 93 and 92, the highest pair any getter uses. The strings array needs at least 94
     * entries for this call to avoid an ArrayIndexOutOfBoundsException.
     */
    public static UserMessageRef get_Adminguide(){
        return new UserMessageRefXML(Severity.INFO, strings[93], strings[92], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Workflow(){
        // Here the even index comes first (28, then 29), the opposite of the two getters above.
        return new UserMessageRefXML(Severity.INFO, strings[28], strings[29], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Link_Simple_Page_Mode_Label(){
        return new UserMessageRefXML(Severity.INFO, strings[69], strings[68], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Title(){
        // Even index first again, 54 then 55. The method name plays no part in the lookup: only
        // the two literal indices decide which text comes back.
        return new UserMessageRefXML(Severity.INFO, strings[54], strings[55], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Pdf_Documentation_Title(){
        return new UserMessageRefXML(Severity.INFO, strings[36], strings[37], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Chapter(){
        // Entries 90 and 91 belong to this getter alone. No two getters in this class share a
        // pair, so each message reference maps to its own two strings.
        return new UserMessageRefXML(Severity.INFO, strings[90], strings[91], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Data_Navigating(){
        return new UserMessageRefXML(Severity.INFO, strings[51], strings[50], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Releasenote_Date(){
        return new UserMessageRefXML(Severity.INFO, strings[86], strings[87], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Link_Print_Description(){
        return new UserMessageRefXML(Severity.INFO, strings[32], strings[33], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Devguide_Java(){
        return new UserMessageRefXML(Severity.INFO, strings[15], strings[14], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Technicalref_Integration(){
        return new UserMessageRefXML(Severity.INFO, strings[65], strings[64], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Releasenote_Version(){
        return new UserMessageRefXML(Severity.INFO, strings[34], strings[35], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Link_Print_Label(){
        return new UserMessageRefXML(Severity.INFO, strings[80], strings[81], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Adminguide_Technical(){
        return new UserMessageRefXML(Severity.INFO, strings[46], strings[47], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Devguide(){
        return new UserMessageRefXML(Severity.INFO, strings[73], strings[72], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    /**
     * Entries 11 then 10. Renaming this method leaves its output unchanged, while editing either
     * index changes the text returned.
     */
    public static UserMessageRef get_Userguide(){
        return new UserMessageRefXML(Severity.INFO, strings[11], strings[10], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Link_Pdf_Version(){
        return new UserMessageRefXML(Severity.INFO, strings[53], strings[52], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Devguide_Api(){
        return new UserMessageRefXML(Severity.INFO, strings[41], strings[40], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Dataservices(){
        return new UserMessageRefXML(Severity.INFO, strings[84], strings[85], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Technicalref_Integration_Dataservices(){
        return new UserMessageRefXML(Severity.INFO, strings[8], strings[9], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Dataspace(){
        return new UserMessageRefXML(Severity.INFO, strings[77], strings[76], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Technicalref_Persistence(){
        return new UserMessageRefXML(Severity.INFO, strings[78], strings[79], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Technicalref_Localization(){
        return new UserMessageRefXML(Severity.INFO, strings[48], strings[49], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Devguide_Integration(){
        return new UserMessageRefXML(Severity.INFO, strings[5], strings[4], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Ebx_Documentation(){
        return new UserMessageRefXML(Severity.INFO, strings[83], strings[82], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Ebx_Documentation_Footer(){
        return new UserMessageRefXML(Severity.INFO, strings[57], strings[56], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Workflowmodel(){
        return new UserMessageRefXML(Severity.INFO, strings[74], strings[75], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Ebx_Releasenote_Footer(){
        // Entries 61 then 60. When adding a getter, claim a pair no other getter reads, or two
        // message references will end up with the same text.
        return new UserMessageRefXML(Severity.INFO, strings[61], strings[60], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Datamodels_Implementing(){
        return new UserMessageRefXML(Severity.INFO, strings[39], strings[38], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Devguide_Model(){
        return new UserMessageRefXML(Severity.INFO, strings[67], strings[66], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Link_Simple_Page_Mode_Description(){
        return new UserMessageRefXML(Severity.INFO, strings[24], strings[25], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Technicalref_Integration_Importexport(){
        return new UserMessageRefXML(Severity.INFO, strings[18], strings[19], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Releasenotes_Title(){
        return new UserMessageRefXML(Severity.INFO, strings[20], strings[21], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Adminguide_D3(){
        return new UserMessageRefXML(Severity.INFO, strings[31], strings[30], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Technicalref_Other(){
        return new UserMessageRefXML(Severity.INFO, strings[43], strings[42], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Releasenote_Title(){
        return new UserMessageRefXML(Severity.INFO, strings[63], strings[62], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Datamodel(){
        return new UserMessageRefXML(Severity.INFO, strings[26], strings[27], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Adminguide_Installation(){
        return new UserMessageRefXML(Severity.INFO, strings[23], strings[22], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Datamodels_Publishing_Versioning(){
        return new UserMessageRefXML(Severity.INFO, strings[58], strings[59], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Introduction(){
        return new UserMessageRefXML(Severity.INFO, strings[89], strings[88], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Pdf_Documentation_Section_Toc(){
        return new UserMessageRefXML(Severity.INFO, strings[16], strings[17], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Workflow_Managing(){
        return new UserMessageRefXML(Severity.INFO, strings[44], strings[45], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Introduction_Toc(){
        // Uses entries 0 and 1, the first pair in the array. Every getter indexes by fixed
        // position, so inserting or removing an entry near the top of the array would shift the
        // text of every getter whose indices lie after it.
        return new UserMessageRefXML(Severity.INFO, strings[0], strings[1], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Userguide_Data(){
        return new UserMessageRefXML(Severity.INFO, strings[70], strings[71], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    /**
     * Reads 13 then 12. Where a getter sits in the file has no bearing on which indices it reads;
     * the pairs are scattered across the array.
     */
    public static UserMessageRef get_Releasenote_All(){
        return new UserMessageRefXML(Severity.INFO, strings[13], strings[12], new Object[0], DocIndexMessages.class.getClassLoader());
    }
    /**
     * Applies a cyclic XOR mask to ca in place and returns the masked chars as an interned String.
     * The key element for position i is chosen by i%5: positions 0 and 5 use the first element,
     * and position 7 uses the third. A 12-char input runs through the key twice, then uses its
     * first two elements for positions 10 and 11. XOR undoes itself, so running the routine twice
     * over one array restores the chars it started with.
     */
    private static String decodeString(final char[] ca){
        // The length is read once into the loop variable. The array's size cannot change inside
        // the loop, so this matches reading ca.length on each pass.
        for(int length=ca.length,i=0;i<length;i++){
            // arrayOfChar and j are aliases for ca and i. Writes through arrayOfChar land in the
            // caller's array, so the caller must pass an array it owns; toMaskedChars hands over a
            // fresh one.
            final char[] arrayOfChar=ca;
            final int j=i;
            // i%5 keeps the key index within 0 to 4 for any non-negative i. XOR of two chars
            // yields an int, so the cast narrows the result back to char by keeping its low 16
            // bits.
            arrayOfChar[j]=((char)(arrayOfChar[j]^(new char[] {46,63,121,48,77})[(i%5)]));
        }
        // new String copies the masked chars. intern then returns the pooled instance for that
        // text, so two literals that mask to the same text yield one shared String object.
        return new String(ca).intern();
    }
    /**
     * Turns the literal into a char array for decodeString. String.toCharArray returns a newly
     * allocated array, so the in-place XOR in decodeString never reaches the literal or any other
     * String.
     */
    private static char[] toMaskedChars(final String s){
        final char[] ca = s.toCharArray();
        // For a one-character input, the char is XORed with 77 here and then with the first key
        // element in decodeString, so two masks are applied in sequence. Inputs of two or more
        // characters skip this step and get only the cyclic key.
        if(ca.length<2)
            ca[0] ^= 77;
        // Returns the same array it may have changed, not a copy; decodeString then modifies that
        // array further.
        return ca;
    }
}
