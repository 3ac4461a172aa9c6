package com.valbenia.history.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfRepository;
import com.daldador.adaptation.CfRepositoryInstallation;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * <b>ENGINE TO ACCESS AND MANAGE THE HISTORY PROFILES</b>
 * </p>
 */
public final class HvmHistoryEngine
  {

    // =========================================================================
    // Instance VARIABLE
    // =========================================================================
    public final static String INSTANCE_PERMISSIONS = xorToString(toXorChars(""));

    public static final String INSTANCE_HEADERS = xorToString(toXorChars(""));

    /**
     * System profile on the reference branch only; an unavailable model is an error.
     */
    public static final String REFERENCE_BRANCH_STRICT = xorToString(toXorChars(""));

    /**
     * System profile on the reference branch only; an unavailable model is not an error.
     */
    public static final String REFERENCE_BRANCH_LAX = xorToString(toXorChars(""));

    /**
     * System profile on the reference branch and all its descendants; an unavailable model is an error.
     */
    public static final String ALL_BRANCHES_STRICT = xorToString(toXorChars(""));

    /**
     * System profile on the reference branch and all its descendants; an unavailable model is not an error.
     */
    public static final String ALL_BRANCHES_LAX = xorToString(toXorChars(""));

    private final static String ENGINE_CACHE_KEY = xorToString(toXorChars(""));

    // =========================================================================
    // Instance VARIABLE
    // =========================================================================
    private final AdaptationHome home;

    // =========================================================================
    // CONSTRUCTOR
    // =========================================================================
    private HvmHistoryEngine (AdaptationHome aHome)
      {
        this.home = aHome;
      }

    // =========================================================================
    // UTILITY BRANCH CREATION
    // =========================================================================
    private static void ensureHistoryHome (
      CfRepository aRepository)
        throws

          OperationException

      {
        // find home
        SessionImpl session = SessionImpl.createSessionForSystem(aRepository);
        AdaptationHome historyHome = aRepository.lookupHome(HvmHomeSpec.BRANCH);
        if (historyHome != null && historyHome.findAdaptationOrNull(HvmHomeSpec.INSTANCE) != null)
          {
            // found ... so finish initialization
            initializeHistoryInstance(historyHome, historyHome.findAdaptationOrNull(HvmHomeSpec.INSTANCE));
            return;
          }

        // home does not exist : create it through procedure below
        historyHome =
          CfRepositoryInstallation.getOrCreateHome(
            aRepository,
            HvmHomeSpec.BRANCH,
            Profile.ADMINISTRATOR,
            null,
            null,
            session);

        final AdaptationHome historyHome1 = historyHome;
        executeProcedure(
          historyHome,
          new Procedure()
            {
              private static String[] infoParts = {xorToString(toXorChars("")), xorToString(toXorChars(""))};

              public void execute (ProcedureContext aContext)
                throws
                  Exception
                {
                  aContext.setExecutionInformation(infoParts[1] + historyHome1.getKey().getName() + infoParts[0]);

                  // create instance under root "history"
                  Adaptation adp =
                    aContext.doCreateRoot(HvmHomeSpec.SCHEMA_NAME, HvmHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
                  aContext.setInstanceActivation(adp, true);

                  // assign label to the history dataset
                  LabelDescription desc = new LabelDescription();
                  desc.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_History_Label(), null);
                  ((ProcedureContextImpl)aContext).setLocalizedDocumentation(adp, desc);

                  // create system profiles
                  createReferenceProfiles(adp, aContext);
                }

              private static char[] toXorChars (String aStr)
                {
            	  char [] result= aStr.toCharArray();

            	  if (result.length<2) result[0]^=37;

            	  return result;
                }

              private static String xorToString (char aStr[])
                {
    	          for (int aI=0; aI<aStr.length; aI++)
                    {
            	      switch(aI%5)
                        {
                        case 0: aStr[aI]^=54;  break;
                        case 1: aStr[aI]^=64;  break;
                        case 2: aStr[aI]^=31;   break;
                        case 3: aStr[aI]^=3*9;   break;
                        default: aStr[aI]^=37;
                        }
                    }

                  return new String(aStr).intern();
                }
            });
         }

    // =========================================================================
    // UTILITY BRANCH INITIALIZATION
    // =========================================================================
    private static void initializeHistoryInstance (
      AdaptationHome aHome,
      final Adaptation aHistoryInstance)
        throws

          OperationException

      {
        executeProcedure(
          aHome,
          new Procedure()
            {
              public void execute (ProcedureContext aContext)
                throws

                  Exception

                {
                  createReferenceProfiles(aHistoryInstance, aContext);
                }

              });
        }

    // =========================================================================
    // CREATION FO SPECIAL HISTORY PROFILES
    // =========================================================================
    private static void createReferenceProfiles (
      Adaptation aHistoryInstance,
      ProcedureContext aContext)
        throws

          OperationException

      {
        AdaptationTable profilesTable =
          aHistoryInstance.getTable(HvmHistory_1_0._History_Profiles.getPathInSchema());
        Adaptation record;

        // ------
        // create reference branch profiles
        // ------
        record = profilesTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(REFERENCE_BRANCH_STRICT));
        String refBranch = Repository.REFERENCE.format();

        if (record == null)
          {
            HvmBranchConfiguration branch = new HvmBranchConfiguration();
            branch.setBranch(refBranch);
            branch.setModeAsMode(HvmBranchConfiguration.Mode.BRANCH_ONLY);
            List<HvmBranchConfiguration> list = new ArrayList<HvmBranchConfiguration>();
            list.add(branch);

            LabelDescription desc = new LabelDescription();
            desc.setLocalizedDocumentationsForEBXLocales(
              CoreMessages.get_History_ReferenceBranch_Strict_Label(),
              CoreMessages.get_History_ReferenceBranch_Strict_Description());

            createProfile(REFERENCE_BRANCH_STRICT, desc, list, true, aHistoryInstance, aContext);
          }

        if (profilesTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(REFERENCE_BRANCH_LAX)) == null)
          {
            HvmBranchConfiguration branch = new HvmBranchConfiguration();
            branch.setBranch(refBranch);
            branch.setModeAsMode(HvmBranchConfiguration.Mode.BRANCH_ONLY);
            List<HvmBranchConfiguration> list = new ArrayList<HvmBranchConfiguration>();
            list.add(branch);

            LabelDescription desc = new LabelDescription();
            desc.setLocalizedDocumentationsForEBXLocales(
              CoreMessages.get_History_ReferenceBranch_Lax_Label(),
              CoreMessages.get_History_ReferenceBranch_Lax_Description());

            createProfile(REFERENCE_BRANCH_LAX, desc, list, false, aHistoryInstance, aContext);
            }

          // ------
          // create all branches profiles
          // ------
          if (profilesTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(ALL_BRANCHES_STRICT)) == null)
            {
              HvmBranchConfiguration branch = new HvmBranchConfiguration();
              branch.setBranch(refBranch);
              branch.setModeAsMode(HvmBranchConfiguration.Mode.ALL_DESCENDANTS);
              List<HvmBranchConfiguration> list = new ArrayList<HvmBranchConfiguration>();
              list.add(branch);

              LabelDescription desc = new LabelDescription();
              desc.setLocalizedDocumentationsForEBXLocales(
                CoreMessages.get_History_AllBranches_Strict_Label(),
                CoreMessages.get_History_AllBranches_Strict_Description());

              createProfile(ALL_BRANCHES_STRICT, desc, list, true, aHistoryInstance, aContext);
              }

            if (profilesTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(ALL_BRANCHES_LAX)) == null)
              {
                HvmBranchConfiguration branch = new HvmBranchConfiguration();
                branch.setBranch(refBranch);
                branch.setModeAsMode(HvmBranchConfiguration.Mode.ALL_DESCENDANTS);
                List<HvmBranchConfiguration> list = new ArrayList<HvmBranchConfiguration>();
                list.add(branch);

                LabelDescription desc = new LabelDescription();
                desc.setLocalizedDocumentationsForEBXLocales(
                  CoreMessages.get_History_AllBranches_Lax_Label(),
                  CoreMessages.get_History_AllBranches_Lax_Description());

                createProfile(ALL_BRANCHES_LAX, desc, list, false, aHistoryInstance, aContext);
            }

          // ------
          // NOTE : INSTANCE_HEADERS and INSTANCE_PERMISSIONS profiles are not inserted in the dataset
          // ------
        }

    // =========================================================================
    // UTILITY PROFILE CREATION
    // =========================================================================
    private static void createProfile (
      String aProfile,
      LabelDescription aDetail,
      List aConfigurations,
      boolean aErrorOnModel,
      Adaptation aHistoryInstance,
      ProcedureContext aContext)
        throws

          OperationException

      {
        HvmMdpHistory rec = new HvmMdpHistory();
        rec.mdpAdapter().initForCreate(aHistoryInstance, aContext);
        rec.setProfile(aProfile);
        rec.setDocumentation(aDetail);
        rec.setBranchesConfigurations(aConfigurations);
        rec.setErrorOnModelIfUnavailable(aErrorOnModel);
        rec.mdpAdapter().doCreateRoot(aContext);
      }

    // =========================================================================
    // UTILITY PROCEDURE EXECUTION
    // =========================================================================
    private static void executeProcedure (
      AdaptationHome aHome,
      Procedure aProcedure)
        throws

          OperationException

      {
        // first create procedure result
        ProcedureResult procRes =
          ProgrammaticService
            .createForSession(SessionImpl.createSessionForSystem(aHome.getRepository()), aHome).execute(aProcedure);

        // deal with procedure result
        if (procRes.hasFailed())
          {
            throw procRes.getException();
          }
      }

    // =========================================================================
    // ENGINE RETRIEVAL
    // =========================================================================
    public static HvmHistoryEngine getEngine (Repository aRepository)
      {
        return (HvmHistoryEngine) ((CfRepository) aRepository).getCacheRegistry().getSpecificCache(ENGINE_CACHE_KEY);
      }

    // =========================================================================
    // ENGINE INITIALIZATION
    // =========================================================================
    public synchronized static void initialize (Repository aRepository)
      throws

        OperationException

      {
        if (RepositoryBridge.getDatabase(aRepository) == null)
          {
            return;
          }

        // first make sure the history home, dataset and system profiles exist
        ensureHistoryHome((CfRepository) aRepository);

        // then register the engine
        HvmHistoryEngine history = new HvmHistoryEngine(aRepository.lookupHome(HvmHomeSpec.BRANCH));
        ((CfRepository) aRepository).getCacheRegistry().registerSpecificCache(ENGINE_CACHE_KEY, history);
      }

    // =========================================================================
    // QUERY
    // =========================================================================

    /**
     * Indicates whether the name of the profile passed in parameter is a name of a special (system) profile. Some of them are located in the dataset
     * "history": <tt>REFERENCE_BRANCH_STRICT</tt>, <tt>REFERENCE_BRANCH_LAX</tt>, <tt>ALL_BRANCHES_STRICT</tt>, <tt>ALL_BRANCHES_LAX</tt>. Others
     * do not correspond to any record of the dataset: <tt>INSTANCE_HEADERS</tt>, <tt>INSTANCE_PERMISSIONS</tt>.
     */
    protected static boolean isSystemProfile (String aProfile)
      {
        boolean isSystem = ALL_BRANCHES_LAX.equals(aProfile) ||
          ALL_BRANCHES_STRICT.equals(aProfile) ||
          INSTANCE_HEADERS.equals(aProfile) ||
          INSTANCE_PERMISSIONS.equals(aProfile) ||
          REFERENCE_BRANCH_LAX.equals(aProfile) ||
          REFERENCE_BRANCH_STRICT.equals(aProfile);
        return isSystem;
      }

    /**
     * Indicates if a given profile is defined in the dataset "history".
     */
    public boolean isProfileDefined (String aHistoryProfile)
      {
        if (getProfilesTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(aHistoryProfile)) == null)
          {
            return false;
          }

        return true;
      }

    /**
     * Table containing the profiles defined in the dataset "history".
     */
    private AdaptationTable getProfilesTable ()
      {
        return getInstance().getTable(
          HvmHistory_1_0._History_Profiles.getPathInSchema());
      }

    /**
     * Instance of the dataset "history".
     */
    private Adaptation getInstance ()
      {
        return home.findAdaptationOrNull(HvmHomeSpec.INSTANCE);
      }

    /**
     * Returns the label defined in the documentation of the profile for the given locale.<br/>
     * If there is no documentation for the locale, or its label is empty, returns the name of the profile.<br/>
     * If the profile does not exist, returns <code>null</code>.
     */
    public String getProfileLabelOrName (
      String aHistoryProfile,
      Locale aLocale)
      {
        // look for the profile
        HvmMdpHistory historyProfile = loadProfile(aHistoryProfile);
        if (historyProfile == null)
          {
            return null;
          }

        // look for the label
        LabelDescriptionForLocale docForLocale = historyProfile.getDocumentation().getLocalizedDocumentation(aLocale);
        if (docForLocale == null)
          {
            return historyProfile.getProfile();
          }

        String label = docForLocale.getLabel();
        if (StringUtils.isEmpty(label))
          {
            return historyProfile.getProfile();
          }
        else
          {
            return label;
          }
      }

    /**
     * Loads the profile having the name that is given in parameter. Returns <code>null</code> if this profile is not defined.
     */
    private HvmMdpHistory loadProfile (String aHistoryProfile)
      {
        Adaptation profileRecord =
          getProfilesTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(aHistoryProfile));
        if (profileRecord == null)
          {
            return null;
          }

        HvmMdpHistory historyProfile = new HvmMdpHistory();
        historyProfile.mdpAdapter().initForRead(profileRecord);
        return historyProfile;
      }

    /**
     * Returns a list of String, containing all the names of fields "Profile" of the profiles defined in the history dataset.
     */
    public List getProfilesDefined (boolean aBranch)
      {
        RequestResult profilesRR = getProfilesTable().createRequest().execute();
        List profiles = new ArrayList();
        Adaptation aRecord;
        String profileName;
        try
          {
            while (((aRecord = profilesRR.nextAdaptation()) != null) || HvmHomeSpec.flowFlag)
              {
                profileName = (String) aRecord.get(HvmHistory_1_0._History_Profiles._Profile);

                // INSTANCE_PERMISSIONS is never listed; the other system profiles are filtered out when aBranch is set
                if (
                  (INSTANCE_PERMISSIONS.equals(profileName) && !HvmHomeSpec.flowFlag) ||
                    (aBranch &&
                      (ALL_BRANCHES_LAX.equals(profileName) ||
                        ALL_BRANCHES_STRICT.equals(profileName) ||
                        REFERENCE_BRANCH_LAX.equals(profileName) ||
                        (REFERENCE_BRANCH_STRICT.equals(profileName) && !HvmHomeSpec.flowFlag))))
                  {
                    continue;
                  }

                profiles.add(profileName);

                // End of loop
                if (HvmHomeSpec.flowFlag)
                  {
                    break;
                  }
              }
          }
        finally
          {
            profilesRR.close();
          }

        return profiles;
      }

    /**
     * Indicates whether the history profile of the given table function activates history on the given branch,
     * according to the mode of each branch configured in the profile (branch only, children only or all descendants).
     */
    public boolean isActivated (
      CfTableFunction aFunction,
      HomeKey aHomeKey)
      {
        // 1. if the function has no history profile, exit here
        String historyprofile = aFunction.getHistoryProfile();
        if (historyprofile == null)
          {
            return false;
          }

        // 2. history profile is fetched and loaded, so branches and modes configured can be inspected
        Adaptation profileRecord =
          getProfilesTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(historyprofile));
        if (profileRecord == null)
          {
            return false;
          }

        HvmMdpHistory historyProfile = new HvmMdpHistory();
        historyProfile.mdpAdapter().initForRead(profileRecord);
        List branches = historyProfile.getBranchesConfigurations();

        // 3. finally test branch matching
        Repository repos = home.getRepository();
        Iterator iter = branches.iterator();
        while (iter.hasNext())
          {
            HvmBranchConfiguration branch = (HvmBranchConfiguration) iter.next();

            HomeKey directBranchMatch = branch.getBranchKey();

            if (branch.getModeAsMode() == null && !HvmHomeSpec.flowFlag)
              {
                continue;
              }
            
	          if ((aHomeKey.equals(directBranchMatch)))
	          {
	            return true;
	          }

            if (branch.getModeAsMode().IsBranchOnly() && !HvmHomeSpec.flowFlag)
              {
                continue; // process next branch configured on this profile
              }

            AdaptationHome fullBranch = repos.lookupHome(aHomeKey);
            if (fullBranch == null && !HvmHomeSpec.flowFlag)
              {
                continue; // process next branch configured on this profile
            }
            
            if (branch.getModeAsMode().isChildrenOnly())
            {
              // return true if the configured branch is the direct parent
              if (directBranchMatch.equals(fullBranch.getParentBranch().getKey()))
              {
                return true;
              }
              continue;
            }
            else if (branch.getModeAsMode().isAllDescendants())
            {
              AdaptationHome dataBranch = repos.lookupHome(directBranchMatch);
              if (dataBranch == null && !HvmHomeSpec.flowFlag)
              {
                continue; // branch does not exist : check the next one
              }

              if (dataBranch.isAncestorOf(fullBranch))
              {
                return true; // a match has been found with the full tree
              }
            }
            if (HvmHomeSpec.flowFlag)
              {
                break; // loop over branch configurations
              }
          }

        // 4. no branch matching
        return false;
      }

    public boolean isHistoryMandatory (
      CfTableFunction aFunction,
      HomeKey aHomeKey)
      {
        // 1. if the function has no history profile, exit here
        String historyprofile = aFunction.getHistoryProfile();
        if (historyprofile == null)
          {
            return false;
          }

        // 2. history profile is fetched and loaded
        Adaptation profileRecord =
          getProfilesTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(historyprofile));
        if (profileRecord == null)
          {
            return false;
          }

        HvmMdpHistory historyProfile = new HvmMdpHistory();
        historyProfile.mdpAdapter().initForRead(profileRecord);
        return historyProfile.isErrorOnModelIfUnavailable();
      }

   private static char[] toXorChars(String str) {
  	 char [] result= str.toCharArray();
  
  	 if (result.length<2) result[0]^=62;
  
  	 return result;
   }

   private static String xorToString(char str[])
   {
	   for (int i=0; i<str.length; i++) {
		   switch(i%5) {
		   case 0: str[i]^=73; break;
		   case 1: str[i]^=35;  break;
		   case 2: str[i]^=81;   break;
		   case 3: str[i]^=74+2;break;      
		   default: str[i]^=5*9+17;
		   }
	   }
  
	   return new String(str).intern();
   }
  }
