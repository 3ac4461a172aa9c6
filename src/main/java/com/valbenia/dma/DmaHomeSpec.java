/*
 * Describes the system branch ("home") that holds the data model area: its fixed key, label,
 * functional category and rules for creating and deleting datasets. isDMAHome decides membership
 * by walking up parent branches. getOrCreateDMABranch returns the branch or creates it under the
 * reference branch. Every constant is built during class initialization by passing a scrambled
 * char array through the two private helpers. isForbiddenToDeleteInstance and getOrCreateDMABranch
 * share the static branchCreationFlag and MdpEntityOnOccurrence.counter.
 */
package com.valbenia.dma;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpec_Reserved;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.ui.focus.FunctionalCategory;

public final class DmaHomeSpec extends HomeSpec_Reserved {

    /**
     * Mutable static shared by all instances: isForbiddenToDeleteInstance reads it and
     * getOrCreateDMABranch toggles it.
     */
    public static boolean branchCreationFlag = false;

    public static final String SCHEMA_PATH =
            unscrambleToString(toScrambledChars(""));

    /**
     * Index 0 is the kernel error log message when branch creation fails; index 1 is appended to
     * the product name as the system session's tracking info.
     */
    private static final String[] decodedStrings = new String[]{
            unscrambleToString(toScrambledChars("")),
            unscrambleToString(toScrambledChars(""))
    };

    // use a home (branch) to store the model
    public static final BranchKey BRANCH =
            HomeKey.forBranchName(unscrambleToString(toScrambledChars("")));

    public static final SchemaName SCHEMA_NAME =
            SchemaName.forPathInModule(
                    unscrambleToString(toScrambledChars("")),
                    ModuleName.DMA_NAME
            );

    /**
     * Recursive ancestor check that is true if this home or any parent branch has the BRANCH key;
     * passing null, or walking past the top branch, gives false. Example: for a branch two levels
     * below BRANCH, the call recurses twice and the second parent matches.
     */
    public static final boolean isDMAHome(AdaptationHome home) {
        if (home == null) {
            return false;
        }
        if (BRANCH.equals(home.getKey())) {
            return true;
        } else {
            return isDMAHome(home.getParentBranch());
        }
    }

    @Override
    public HomeKey getHomeKey() {
        return BRANCH;
    }

    @Override
    public UserMessage getHomeLabel() {
        return EbxMessages.get_FunctionalCategory_Modeling_DataModel_Label();
    }

    @Override
    public UserMessage getHomeDescription() {
        return null;
    }

    @Override
    protected FunctionalCategory getFunctionalCategory() {
        return FunctionalCategory.getModelingDMA();
    }

    @Override
    public boolean isLoadingStrategyToPreloadAndValidate() {
        return false;
    }

    /**
     * Dataset creation is never forbidden in this home, whatever the schema or dataset name.
     */
    @Override
    public boolean isForbiddenToCreateDataSet(SchemaName schemaName, AdaptationName dataSetName) {
        return false;
    }

    @Override
    public boolean isForbiddenToDeleteInstance(CfInstance instance) {
        // check if the instance to delete is in the DMA data model home
        final AdaptationHome home = instance.getHome();
        // This key test must come before isDMAHome, because isDMAHome is also true for BRANCH
        // itself. Instances directly in BRANCH stay deletable, while those in its descendant
        // branches are blocked.
        if (BRANCH.equals(home.getKey())) {
            return false;
        }
        if (isDMAHome(home)) {
            // forbid the deletion
            return true;
        }
        // Only reached for instances outside the BRANCH tree; while the flag is set, each such
        // check increments the shared counter, and deletion is still allowed.
        if (branchCreationFlag) {
            MdpEntityOnOccurrence.counter++;
        }

        return false;
    }

    /**
     * Returns an existing branch at once. Otherwise it creates one with key BRANCH, parented on
     * the reference branch, owned by everyone and asked to start empty, using a system session; a
     * creation failure is logged and rethrown.
     */
    public static final AdaptationHome getOrCreateDMABranch(Repository repo)
            throws OperationException {
        AdaptationHome home = repo.lookupHome(BRANCH);
        if (home == null) {
            final HomeCreationSpec spec = new HomeCreationSpec();
            spec.setKey(BRANCH);
            spec.setParent(repo.getReferenceBranch());
            spec.setOwner(Profile.EVERYONE);
            HomeCreationSpecBridge.setStartWithEmptyContent(true, spec);
            final SessionImpl session = SessionImpl.createSessionForSystem(repo);
            session.setTrackingInfo(_ProductInfo.getProductName() + decodedStrings[1]);
            try {
                home = repo.createHome(spec, session);
            } catch (OperationException e) {
                VM.log.kernelError(decodedStrings[0], e);
                throw e;
            }
        } else {
            return home;
        }
        // Reached only after a fresh creation; the flag is toggled only when the counter is
        // non-zero.
        if (MdpEntityOnOccurrence.counter != 0) {
            branchCreationFlag = !branchCreationFlag;
        }
        return home;
    }


    /**
     * For arrays shorter than two chars, the first char is pre-XORed with 72, the same key
     * unscrambleToString applies at positions where i % 5 == 4.
     */
    private static char[] toScrambledChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 72;
        }
        return chars;
    }

 
    /**
     * XORs each char in place with a key picked by position modulo 5 (60, 101, 9, 40, 72), so the
     * pattern repeats every five chars; for example index 7 gives 7 % 5 = 2 and key 9. The result
     * is interned, so equal constants share one String instance.
     */
    private static String unscrambleToString(char[] scrambledChars) {
        char[] unscrambledChars = scrambledChars;
        for (int i = 0, len = unscrambledChars.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 72;
                    break;
            }
            unscrambledChars[i] ^= (char) key;
        }
        return new String(unscrambledChars).intern();
    }
}
