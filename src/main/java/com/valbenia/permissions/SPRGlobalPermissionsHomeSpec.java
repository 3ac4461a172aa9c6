/*
 * Specifies the dedicated administration home for global permissions: its branch key, label,
 * preload-and-validate loading, and which data sets may be created in it. BRANCH and INSTANCE are
 * built from XOR-encoded constants when the class loads. SCHEMA_NAME is filled in by the static
 * block from the schema definition of a new schema builder and is what isForbiddenToCreateDataSet
 * compares against.
 */
package com.valbenia.permissions;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

public final class SPRGlobalPermissionsHomeSpec extends AdministrationHomeSpec
{

    public static final BranchKey BRANCH = HomeKey.forBranchName(decodeXorChars(toXorChars("")));
    public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(decodeXorChars(toXorChars("")));
    /**
     * Assigned in the static block at the end; static initializers run in textual order, so it is
     * set after BRANCH and INSTANCE.
     */
    public static final SchemaName SCHEMA_NAME;

    public static final boolean isDedicatedBranch(AdaptationHome home)
    {
        // Decided by key equality, so any home whose key equals BRANCH counts as the dedicated
        // branch.
        return BRANCH.equals(home.getKey());
    }

    public HomeKey getHomeKey()
    {
        return BRANCH;
    }

    public UserMessage getHomeLabel()
    {
        return CoreMessages.get_DataSet_GlobalPermissions_Label();
    }

    public UserMessage getHomeDescription()
    {
        return null;
    }

    public boolean isLoadingStrategyToPreloadAndValidate()
    {
        return true;
    }

    // Only the global permissions data set of the global permissions schema may be created here.
    public boolean isForbiddenToCreateDataSet(SchemaName schema, AdaptationName dataSpaceName)
    {
        // Both parts must match: the right schema under another data set name, or another schema
        // under INSTANCE's name, is forbidden.
        if(SCHEMA_NAME.equals(schema) && INSTANCE.equals(dataSpaceName))
            return false;
        return true;
    }

    // Helpers for the XOR-encoded string constants of this class.
    private static char[] toXorChars(String plain) {
        char[] data = plain.toCharArray();
        int i = data.length;
        if (i < 2) {
            data[0] = (char) (data[0] ^ 0xB);
        }
        return data;
    }

    private static String decodeXorChars(char[] encoded) {
        int length = encoded.length;
        char[] data = encoded;
        int i = 0;
        // Same per-index XOR scheme as the editors' helpers, with this class's own five keys.
        while (length > i) {
            char c = data[i];
            char z;
            switch (i % 5) {
            case 0:
                z = 0x23;
                break;
            case 1:
                z = 0x75;
                break;
            case 2:
                z = 0x4;
                break;
            case 3:
                z = 0x74;
                break;
            default:
                z = 0xB;
                break;
            }
            c = (char) (c ^ z);
            data[i] = c;
            length = data.length;
            i++;
        }
        return new String(data).intern();
    }
    
    static {
        SCHEMA_NAME = SPRGlobalPermissionsSchemaDefinition.getSchemaNameFor(new SPRGlobalPermissionsSchemaBuilder());
    }
}
