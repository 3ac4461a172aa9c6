package com.valbenia.service.directory;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHead;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

/**
 * Home specification of the default directory branch and its dedicated dataset.
 */
public final class DirectoryDefaultHomeSpec extends AdministrationHomeSpec
{
    /** The Branch key. */
    public static final BranchKey BRANCH = HomeKey.//
            forBranchName(decodeString(decodeChars("")));

    /** See {@link #isDedicatedInstance(CfHead)} */
    public static final AdaptationReference INSTANCE = AdaptationReference.//
            forPersistentName(decodeString(decodeChars("")));

    /** See {@link #isForbiddenToCreateDataSet(SchemaName, AdaptationName)} */
    public static final SchemaName SCHEMA_NAME = SchemaName.//
            forPathInModule(decodeString(decodeChars("")),
                    ModuleName.ROOT_NAME);

    /**
     * Return the directory branch, as looked up in the repository.
     * @param mainHome
     *            The repository
     * @return The directory branch.
     */
    public static AdaptationHome getDedicatedBranch(final Repository mainHome)
    {
        return mainHome.lookupHome(BRANCH);
    }

    /**
     * Return true if the head is under the directory branch, on dedicated instance.
     * @param head
     *            the head to check
     * @return true if the head is under the directory branch, on dedicated
     *         instance.
     */
    public static boolean isDedicatedInstance(final CfHead head)
    {
        if(!BRANCH.equals(head.getHome().getKey()))
        {
            return false;
        }
        if(INSTANCE.equals(head.getAdaptation().getAdaptationName()))
        {
            return true;
        }
        return false;
    }

    /** class constructor */
    public DirectoryDefaultHomeSpec()
    {
        // NOTHING
    }

    @Override
    public HomeKey getHomeKey()
    {
        return BRANCH;
    }

    @Override
    public UserMessage getHomeLabel()
    {
        return CoreMessages.get_DataSet_Directory_Label();
    }

    @Override
    public UserMessage getHomeDescription()
    {
        return null;
    }

    @Override
    public boolean isLoadingStrategyToPreloadAndValidate()
    {
        return true;
    }

    @Override
    public boolean isForbiddenToCreateDataSet(SchemaName schemaRef,
        AdaptationName dataSetId)
    {
        if(SCHEMA_NAME.equals(schemaRef) && //
                INSTANCE.equals(dataSetId))
        {
            // only the dedicated dataset may be created
            return false;
        }
        return true;
    }

    private static char[] decodeChars(String obfuscatedString)
    {
        char[] thechars = obfuscatedString.toCharArray();
        if(thechars.length < 2)
        {
            thechars[0] = (char) (thechars[0] ^ (char) 107);
        }
        return thechars;
    }
    private static String decodeString(char thestring[])
    {
        for(int len = thestring.length, ind = 0; ind < len; ind++)
        {
            int key;
            switch(ind % 5)
            {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 107;
                    break;
            }
            thestring[ind] = (char) (thestring[ind] ^ key);
        }
        return new String(thestring).intern();
    }
}
