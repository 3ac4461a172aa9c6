package com.valbenia.mappingDefinition;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.RepositoryImpl;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;

public final class DmsHomeSpec extends AdministrationHomeSpec
{
	private static final String[] encodedStrings = {
      decodeXor(toXorChars("")),
      decodeXor(toXorChars("")),
      decodeXor(toXorChars("")),
      decodeXor(toXorChars("")),
      decodeXor(toXorChars("")),
	};

	/**
	 * The branch key representing the mapping definition home in EBX repository.
	 */
    public static final BranchKey BRANCH = HomeKey.forBranchName(decodeXor(toXorChars("")));
    /**
	 * The persistent name of the mapping definition data set.
	 */
    public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(decodeXor(toXorChars("")));
    /**
	 * The schema name of the root object.
	 */
    public static final SchemaName SCHEMA_NAME = SchemaName.forPathInModule(decodeXor(toXorChars("")), ModuleName.ROOT_NAME);

    @Override
	public HomeKey getHomeKey()
    {
        return BRANCH;
    }

	@Override
	public UserMessage getHomeLabel()
	{
		return CoreMessages.get_DataSet_MappingDefinition_Label();
	}

    /**
     * Decides if the home key given as a parameter is a mapping definition branch.
     * @param homeKey   the considered home key
     * @return          true if the home key is mapping definition branch, false otherwise.
     */
    public static final boolean isMappingDefinitionBranch(HomeKey homeKey)
    {
        return BRANCH.equals(homeKey);
    }

	/**
	 * Decides if the adaptation reference given as a parameter is a mapping definition data set.
	 * @param adaptationReference   the considered adaptation reference
	 * @return                      true if the adaptation reference is a mapping definition data set, false otherwise.
	 */
	public static final boolean isMappingDefinitionAdaptation(AdaptationReference adaptationReference)
	{
		return INSTANCE.equals(adaptationReference);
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
	public boolean isForbiddenToCreateDataSet(SchemaName root, AdaptationName dataSetReference)
	{
        if(SCHEMA_NAME.equals(root) && INSTANCE.equals(dataSetReference))
        {
        	return false;
        }  	
		return true;
	}

    @Override
	public boolean isForbiddenToImportArchive()
    {
    	return true;
    }

	@Override
	public boolean isForbiddenToCreateRootOccurrence(AdaptationTable arg0)
	{
		return true;
	}

	@Override
	public boolean isForbiddenToOccultOccurrence(AdaptationTable arg0)
	{
		return true;
	}
	

	@Override
	public boolean isForbiddenToOverWriteOccurrence(AdaptationTable arg0)
	{
		return true;
	}

	@Override
	public boolean isForbiddenToDeleteInstance(CfInstance arg0)
	{
		return true;
	}



	public static void initializeInstance(final RepositoryImpl repository)
	{
		try
		{
			if(VM.getFeaturesActivation().getRelationalModeActivation().isDisabled()) return;

			final AdaptationHome rdbHome = ensureHome(repository);
			ensureDataSet(rdbHome);
		}
		catch(final OperationException ex)
		{
			VM.log.kernelError(encodedStrings[4], ex);
		}
	}
	
	/**
	 * Create the mapping definition data set if it doesn't exist.
	 */
	private static void ensureDataSet(final AdaptationHome rdbHome) throws OperationException
	{
		// Check existing data set
		if(rdbHome.findAdaptationOrNull(DmsHomeSpec.INSTANCE) != null) return;

		// Create new one
		final OperationException ex = UnitOfWork.execute(new CreateRootProcedure(), _ProductInfo.getProductName() + encodedStrings[1], rdbHome);

		if (ex != null)
		{
			VM.log.kernelError(encodedStrings[0], ex);
			throw ex;
		}

	}

	/**
	 * Create the reserved home if it doesn't exist. Return the reserved home.
	 */
	private static final AdaptationHome ensureHome(final Repository repository) throws OperationException
	{
		// Check existing 
		AdaptationHome rdbHome = repository.lookupHome(DmsHomeSpec.BRANCH);
		if(rdbHome != null) return rdbHome;

		// Create new one
		final HomeCreationSpec hcs = new HomeCreationSpec ();
		hcs.setKey(DmsHomeSpec.BRANCH);
		hcs.setParent(repository.getReferenceBranch());
		hcs.setOwner(Profile.ADMINISTRATOR);
        hcs.setLabel(CoreMessages.get_DataSet_MappingDefinition_Label());
        HomeCreationSpecBridge.setStartWithEmptyContent(true, hcs);
        SessionImpl session = SessionImpl.createSessionForSystem(repository);
        session.setTrackingInfo(_ProductInfo.getProductName() + encodedStrings[2]);
		try
		{
			rdbHome = repository.createHome(hcs, session);
		}
		catch(OperationException ex)
		{
			VM.log.kernelError(encodedStrings[3], ex);
			throw ex;
		}

		return rdbHome;
	}
	private static char[] toXorChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // Strings shorter than 2 chars get an extra XOR with 0x57 on their first char.
            chars[0] = (char) (chars[0] ^ 0x57);
        }
        return chars;
    }

    private static String decodeXor(final char[] chars) {
        final char[] decoded = new char[chars.length];
		final int charsLength = chars.length;
		int i = 0;
        for (; i < charsLength; i++) {
            final char key;
            switch (i % 5) {
            case 0:
                key = 11;
            break;
            case 1:
                key = 33;
            break;
            case 2:
                key = 46;
            break;
            case 3:
                key = 125;
            break;
            default:
                key = 87;
            break;
            }
			decoded[i] = (char) (chars[i] ^ key);
        }
        final String result = new String(decoded).intern();
        return result;
    }
    

}
