/*
 * Declares the administration home for a branch keyed by BRANCH, and a static bootstrap that makes
 * sure the home and its two fixed datasets exist. initializeInstance runs three steps in a fixed
 * order: it looks up or creates the home, then creates the root dataset on SCHEMA_NAME, then
 * creates the advanced dataset as a child of that root. Each dataset step first looks for an
 * existing dataset and creates nothing if one is found. The overrides stop deletion of the two
 * fixed datasets and allow new datasets only on SCHEMA_NAME. The static predicates sort
 * adaptations by schema, home key and name.
 */
package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.PpvMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;

public final class PpvHomeSpec
extends AdministrationHomeSpec
{
	/**
	 * Messages built once at class load. Indices 0 and 1 belong to advanced creation, 2 and 3 to
	 * root creation, 4 to the bootstrap failure, 5 to the session tracking info and 6 to home
	 * creation; changing the array order changes which text each step logs.
	 */
	private final static String[] strings = new String[] {
		xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
		xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor(""))
	};
	
    public static final BranchKey BRANCH =
        HomeKey.forBranchName(xorToString(toCharArrayXor("")));

    /**
     * Persistent name of the root dataset, used for lookup, for creation and as the parent when
     * the advanced child is created.
     */
    public static final AdaptationReference ROOT_INSTANCE =
        AdaptationReference.forPersistentName(xorToString(toCharArrayXor("")));

    public static final AdaptationReference ADVANCED_INSTANCE =
        AdaptationReference.forPersistentName(xorToString(toCharArrayXor("")));

    public static final SchemaName SCHEMA_NAME =
        SchemaName.forPathInModule(xorToString(toCharArrayXor("")), ModuleName.ROOT_NAME);

    /**
     * An OperationException from any step is logged and swallowed, so the caller gets no failure
     * signal; other runtime exceptions still propagate. A home creation failure is logged twice:
     * once in getOrCreateHome and again here.
     */
    public static final void initializeInstance(Repository repo)
    {
        try 
        {
            AdaptationHome home = getOrCreateHome(repo);
            createRootInstance(home);
            // Must run after createRootInstance, because the procedure derives the child from
            // ROOT_INSTANCE.
            createAdvancedInstance(home);
        }
        catch (final OperationException exception)
        {
            VM.log.kernelError(strings[4], exception);
        }
    }

    @Override
    public HomeKey getHomeKey()
    {
        return BRANCH;
    }

    @Override
    public UserMessage getHomeLabel()
    {
        return PpvMessages.get_Home_Label();
    }

    @Override
    public UserMessage getHomeDescription()
    {
        return null;
    }

    @Override
    public boolean isLoadingStrategyToPreloadAndValidate()
    {
        return false;
    }

    /**
     * Only these two names are protected; any other dataset in the home may be deleted.
     */
    @Override
    public boolean isForbiddenToDeleteInstance(CfInstance instance)
    {
        if (ROOT_INSTANCE.equals(instance.getAdaptationName()))
        {
            return true;
        }
        if (ADVANCED_INSTANCE.equals(instance.getAdaptationName()))
        {
            return true;
        }
        return false;
    }

    @Override
	public boolean isForbiddenToCreateDataSet(SchemaName schemaName,
			AdaptationName dataSetName)
	{
        // Inverted test: the schema of the fixed datasets returns false (allowed), and any other
        // schema returns true (forbidden).
        if (SCHEMA_NAME.equals(schemaName))
        {
            return false;
        }
        return true;
	}

    @Override
	public boolean isForbiddenToExportArchive()
	{
		return false;
	}

    @Override
	public boolean isForbiddenToImportArchive()
	{
		return false;
	}

    /**
     * Compares only the schema location, so a dataset on SCHEMA_NAME matches whatever home it is
     * in.
     */
    public static boolean isPerspectiveInstance(Adaptation adaptation)
    {
        return SCHEMA_NAME.equals(adaptation.getSchemaLocation());
    }

    /**
     * Does not check the schema. The root dataset fails the first test. A child in another home
     * fails the second, and the advanced child fails the third. Any other child in BRANCH returns
     * true.
     */
    public static boolean isOrdinaryPerspectiveInstance(Adaptation adaptation)
    {
        if (adaptation.isRootAdaptation()) {return false;}
        if (!BRANCH.equals(adaptation.getHome().getKey())) {return false;}
        if (ADVANCED_INSTANCE.equals(adaptation.getAdaptationName())) {return false;}
        return true;
    }

    /**
     * Both the home key and the name must match, so a dataset named ADVANCED_INSTANCE in another
     * home returns false.
     */
    public static boolean isAdvancedInstance(Adaptation adaptation)
    {
        if (!BRANCH.equals(adaptation.getHome().getKey())) {return false;}
        if (!ADVANCED_INSTANCE.equals(adaptation.getAdaptationName())) {return false;}
        return true;
    }

    /************************************************************************
     ***      Creation/initialisation of the home                         ***
     ************************************************************************/

    private static final AdaptationHome getOrCreateHome(Repository repo)
        throws OperationException
    {
    	AdaptationHome home;
    	final HomeKey homeKey = BRANCH;
        // An existing home is returned as is; its parent, owner and label are not checked.
        if ((home = repo.lookupHome(homeKey)) != null) return home;
        final HomeCreationSpec hcs = new HomeCreationSpec();
        hcs.setKey(homeKey);
        hcs.setParent(repo.getReferenceBranch());
        hcs.setOwner(Profile.ADMINISTRATOR);
        hcs.setLabel(PpvMessages.get_Home_Label());
        // The new home is a child of the reference branch, owned by the administrator profile, and
        // flagged to start with empty content.
        HomeCreationSpecBridge.setStartWithEmptyContent(true, hcs);
        // Creation runs in a system session whose tracking info is the product name followed by
        // strings[5].
        final SessionImpl session = SessionImpl.createSessionForSystem(repo);
        session.setTrackingInfo(_ProductInfo.getProductName() + strings[5]);
        try
        {
            return repo.createHome(hcs, session);
        }
        catch (OperationException exception)
        {
            // Logs the failure and rethrows, so initializeInstance sees the same exception.
            VM.log.kernelError(strings[6], exception);
            throw exception;
        }
    }

    /**
     * Run by UnitOfWork inside a transaction on the home. It creates the root dataset on
     * SCHEMA_NAME, activates it and sets its localized label. The cast requires the context that
     * UnitOfWork supplies to be a ProcedureContextImpl.
     */
    private static class CreateRootProcedure
    implements Procedure
    {
        CreateRootProcedure() throws OperationException
        {
        }
        public void execute(ProcedureContext procedureContext)
            throws Exception
        {
            Adaptation instance = procedureContext.doCreateRoot(
                SCHEMA_NAME, ROOT_INSTANCE, Profile.ADMINISTRATOR);
            procedureContext.setInstanceActivation(instance, true);
            final LabelDescription ld = new LabelDescription();
            ld.setLocalizedDocumentationsForEBXLocales(
                PpvMessages.get_Instance_Root_Label(), null);
            ((ProcedureContextImpl) procedureContext)
                .setLocalizedDocumentation(instance, ld);
        }
    }

    private static void createRootInstance(AdaptationHome home)
        throws OperationException
    {
        Adaptation instance = home.findAdaptationOrNull(ROOT_INSTANCE);
        if (instance != null) return;
        // UnitOfWork.execute reports failure by returning an exception rather than throwing it, so
        // the null check below is the only error path.
        OperationException operationException = UnitOfWork.execute(
            new CreateRootProcedure(),
            _ProductInfo.getProductName() + strings[2], home);
        if (operationException!=null)
        {
            VM.log.kernelError(strings[3], operationException);
            throw operationException;
        }
    }

    /**
     * Creates the advanced dataset as a child of the root, activates it and labels it. It then
     * writes Activated = true and an allowed-profiles list holding only the everyone profile into
     * the dataset's content.
     */
    private static class CreateAdvancedProcedure
	implements Procedure
    {
        CreateAdvancedProcedure() throws OperationException
        {
        }
        @SuppressWarnings("unchecked")
		public void execute(ProcedureContext procedureContext)
        throws Exception
        {
            Adaptation instance = procedureContext.doCreateChild(
                ROOT_INSTANCE, ADVANCED_INSTANCE, Profile.ADMINISTRATOR);
            procedureContext.setInstanceActivation(instance, true);
            final LabelDescription ld = new LabelDescription();
            ld.setLocalizedDocumentationsForEBXLocales(
                PpvMessages.get_Instance_Advanced_Label(), null);
            ((ProcedureContextImpl) procedureContext)
                .setLocalizedDocumentation(instance, ld);
            // The profile is stored in its formatted string form, matching the list type expected
            // at _Properties_AllowedProfiles.
            List<String> allowedProfiles = new ArrayList<String>();
            allowedProfiles.add(Profile.EVERYONE.format());
            // The update context is fetched by name after the child exists; the values set on it
            // take effect only through the doModifyContent call below.
            final ValueContextForUpdate contextInstance =
                procedureContext.getContext(ADVANCED_INSTANCE);
            contextInstance.setValue(Boolean.TRUE, PpvPath._Properties_Activated);
            contextInstance.setValue(allowedProfiles, PpvPath._Properties_AllowedProfiles);
            procedureContext.doModifyContent(instance, contextInstance);
        }
    }

    private static void createAdvancedInstance(AdaptationHome home)
        throws OperationException
    {
        Adaptation instance = home.findAdaptationOrNull(ADVANCED_INSTANCE);
        if (instance != null) return;
        // Same error path as root creation, but with message indices 0 and 1.
        OperationException operationException = UnitOfWork.execute(
            new CreateAdvancedProcedure(),
            _ProductInfo.getProductName() + strings[0], home);
        if (operationException!=null)
        {
            VM.log.kernelError(strings[1], operationException);
            throw operationException;
        }
    }

    /************************************************************************
     ***      XOR helper methods                                          ***
     ************************************************************************/

    private static char[] toCharArrayXor(String string)
    {
        char[] charArray = string.toCharArray();
        // When the array has fewer than two characters, its first character is XORed with 0x15
        // before xorToString applies the cyclic key.
        if(charArray.length<2)
            charArray[0]^=0x15;
        return charArray;
    }

    private static String xorToString(char[] charArray)
    {
        final int length = charArray.length;
        for (int i = 0; i < length; i++)
        {
            // The key depends on i % 5: the cycle is '#', 't', 5, 'r', 21. For example, index 0
            // uses '#', index 6 uses 't' and index 7 uses 5. XOR is its own inverse, so running
            // the same key over the result restores the input.
            charArray[i] = (char) (charArray[i] ^ (char)
                (i % 5 == 0
                    ? '#' 
                    : i % 5 == 1
                        ? 't' 
                        : i % 5 == 2
                            ? 5 
                            : i % 5 == 3
                                ? 'r' 
                                : 21));
        }
        // Interned, so equal results share one String instance.
        return new String(charArray).intern();
    }
}
