/*
 * Describes the dedicated branch for data spaces and locates the dataset that stores them. There
 * are two dataset references, a current one and a V4 one; getDedicatedAdaptationReference picks
 * the current one when the branch contains it and the V4 one otherwise. getDedicatedBranch falls
 * back to the repository's reference branch when no home has this key. The branch is preloaded and
 * validated, closed to archive export and import, and accepts creation only of the current-schema
 * dataset.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

/** Definition of branch or spec (preload, access rule) */
public final class RtaDataSpacesHomeSpec extends AdministrationHomeSpec {

    /** Dedicated branch for the data spaces. */
    public static final BranchKey BRANCH =
        HomeKey.forBranchName(RtaDataSpacesHomeSpec.decodeToString(RtaDataSpacesHomeSpec.decodeToChars("")));
    /** Dataset instance of the dedicated branch. */
    public static final AdaptationReference INSTANCE =
        AdaptationReference.forPersistentName(RtaDataSpacesHomeSpec.decodeToString(RtaDataSpacesHomeSpec.decodeToChars("")));
    /**
     * The current schema name comes from a V5 builder, while SCHEMA_NAME_V4 comes from a V4
     * builder; isForbiddenToCreateDataSet accepts only the current one.
     */
    public static final SchemaName SCHEMA_NAME =
        SchemaV5Definition.getSchemaNameFor(new RtaSchemaBuilder_V5());

    /** V4 dataset instance for the data spaces **/
    public static final AdaptationReference INSTANCE_V4 =
        AdaptationReference.forPersistentName(RtaDataSpacesHomeSpec.decodeToString(RtaDataSpacesHomeSpec.decodeToChars("")));
    public static final SchemaName SCHEMA_NAME_V4 =
        SchemaV4Definition.getSchemaNameFor(new RtaSchemaBuilder_V4());

 	/**
 	 * Returns INSTANCE_V4 whenever INSTANCE is not found, without checking that the V4 dataset
 	 * exists. The lookup goes through getDedicatedBranch, so it may search the reference branch.
 	 */
 	public static AdaptationReference getDedicatedAdaptationReference(Repository foundry) {
		if (getDedicatedBranch(foundry).findAdaptationOrNull(INSTANCE) != null)
			return INSTANCE;
		else return INSTANCE_V4;
	}

    public static AdaptationHome getDedicatedBranch(Repository foundry) {
    	// Try the branch with this spec's own key first.
    	AdaptationHome root = foundry.lookupHome(RtaDataSpacesHomeSpec.BRANCH);
		if (root != null) return root;

		// Otherwise fall back to the reference branch
        return foundry.getReferenceBranch();
    }

    @Override
    public HomeKey getHomeKey() {
    	return RtaDataSpacesHomeSpec.BRANCH;
    }

    @Override
    public UserMessage getHomeLabel() {
        return CoreMessages.get_DataSet_DataSpaces_Label();
    }

    @Override
    public UserMessage getHomeDescription() {
    	return null;
    }

    @Override
    public boolean isLoadingStrategyToPreloadAndValidate() {
    	return true;
    }

    @Override
    public boolean isForbiddenToExportArchive() {
    	return true;
    }

    @Override
    public boolean isForbiddenToImportArchive() {
    	return true;
    }

	@Override
	public boolean isForbiddenToCreateDataSet(SchemaName xName, AdaptationName instanceName) {
		// Because only SCHEMA_NAME with INSTANCE passes this test, a V4 dataset can never be
		// created in this branch.
		return ! (RtaDataSpacesHomeSpec.SCHEMA_NAME.equals(xName) && RtaDataSpacesHomeSpec.INSTANCE.equals(instanceName));
	}

	//--- String encoding ---
	private static char[] decodeToChars(String s) {
		char[] result = s.toCharArray();
		if (result.length < 2)
			result[0] ^= 0x39;
		return result;
	}
	private static String decodeToString(char[] chars) {
		for (int i = 0, l = chars.length; i < l; i++)
			chars[i] ^= ((i % 5) == 0 ? 0x01 : (i % 5) == 1 ? 0x17 : (i % 5) == 2 ? 0x16 : (i % 5) == 3 ? 0x71 : 0x39);
		return new String(chars).intern();
	}

}
