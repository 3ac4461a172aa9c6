/*
 * Describes the dedicated branch that holds auto-increment values: its key, its label and which
 * administration actions are allowed there. The branch is preloaded and validated, cannot be
 * exported or imported as an archive, and accepts only the one dataset whose schema and name match
 * SCHEMA_NAME and INSTANCE. Inside that dataset, new root records in the sequences table are
 * refused unless the VM property that disables the increment table check is set.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

/** Definition of branch or spec (preload, access rule) */
public final class RtaAutoIncrementHomeSpec extends AdministrationHomeSpec {

    /** Dedicated branch for auto-increment values. */
    public static final BranchKey BRANCH =
        HomeKey.forBranchName(RtaAutoIncrementHomeSpec.decodeToString(RtaAutoIncrementHomeSpec.decodeToChars("")));
    /** Dataset instance of the dedicated branch. */
    public static final AdaptationReference INSTANCE =
        AdaptationReference.forPersistentName(RtaAutoIncrementHomeSpec.decodeToString(RtaAutoIncrementHomeSpec.decodeToChars("")));
    /**
     * Derived once, when the class loads, from a fresh AutoIncrementSchemaBuilder;
     * isForbiddenToCreateDataSet compares against it.
     */
    public static final SchemaName SCHEMA_NAME =
        AutoIncrementSchemaDefinition.getSchemaNameFor(new AutoIncrementSchemaBuilder());

    /**
     * Returns whatever lookupHome gives for BRANCH, with no fallback to another branch.
     */
    public static AdaptationHome getDedicatedBranch(Repository foundry) {
        return foundry.lookupHome(RtaAutoIncrementHomeSpec.BRANCH);
    }

    /**
     * Only the key is compared, so any home whose key equals BRANCH counts as the dedicated
     * branch.
     */
    public static boolean isDedicatedBranch(AdaptationHome branch) {
        return RtaAutoIncrementHomeSpec.BRANCH.equals(branch.getKey());
    }

    @Override
    public HomeKey getHomeKey() {
    	return RtaAutoIncrementHomeSpec.BRANCH;
    }

    @Override
    public UserMessage getHomeLabel() {
        return CoreMessages.get_DataSet_Autoincrement_Label();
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
		// Creation is allowed only when both match: for example, the right instance name under any
		// other schema is still forbidden.
		return ! (RtaAutoIncrementHomeSpec.SCHEMA_NAME.equals(xName) && RtaAutoIncrementHomeSpec.INSTANCE.equals(instanceName));
	}

    @Override
    public boolean isForbiddenToCreateRootOccurrence(AdaptationTable table) {
        // Records outside the dedicated dataset are never blocked by this rule.
        if(! RtaAutoIncrementHomeSpec.INSTANCE.equals(table.getContainerAdaptation().getAdaptationName()))
            return false;

        // Only the sequences table is guarded; other tables of the dataset accept new records.
        if (! table.getTablePath().equals(RtaRepositoryAdaptationPaths._sequencesPath))
        	return false;
        // The VM property turns the guard off entirely, letting the sequences table take new rows
        // as well.
        if (VM.properties.isIncrementDisableTableCheck()){
        	return false;
        }
        return true;
    }

	//--- String encoding ---
	private static char[] decodeToChars(String s) {
		char[] result = s.toCharArray();
		if (result.length < 2)
			result[0] ^= 0x4b;
		return result;
	}
	private static String decodeToString(char[] chars) {
		for (int i = 0, l = chars.length; i < l; i++)
			chars[i] ^= ((i % 5) == 0 ? 0x06 : (i % 5) == 1 ? 0x0c : (i % 5) == 2 ? 0x6e : (i % 5) == 3 ? 0x54 : 0x4b);
		return new String(chars).intern();
	}

}
