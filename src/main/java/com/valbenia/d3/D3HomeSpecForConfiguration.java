/*
 * Describes and sets up the dedicated branch that holds the configuration datasets for the node
 * mode, and restricts what may be done in it. At boot, initializeInstance picks a path by mode: a
 * single node only initializes the D3 repository, while other modes, once the system is
 * initialized, create any missing branch or Master and Slave instances before the repository is
 * started. installD3Manager creates the same pieces without first looking for existing ones. Each
 * creation runs under a fresh system session with its own tracking info, and dataset creation is
 * delegated to MasterInstanceProcedure or SlaveInstanceProcedure executed on the branch.
 */
package com.valbenia.d3;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;

public final class D3HomeSpecForConfiguration
extends AdministrationHomeSpec {
   
   /**
    * Built once during class initialization; each of the seven entries is used below as a log
    * text, tracking suffix or error message, so reordering the array changes which text appears
    * where.
    */
   private static final String[] encodedStrings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars(""))
   };
   
   /**
    * Static fields are initialized in textual order after encodedStrings, and each key is built
    * through the same decodeString helper, so BRANCH and the instance and schema names are fixed
    * values for the life of the class.
    */
   public static final HomeKey BRANCH = HomeKey.forBranchName(decodeString(toXorChars("")));

   public static final AdaptationReference MASTER_INSTANCE = AdaptationReference.forPersistentName(decodeString(toXorChars("")));

   public static final SchemaName MASTER_SCHEMA_NAME = SchemaName.forPathInModule(decodeString(toXorChars("")), ModuleName.ROOT_NAME);

   public static final AdaptationReference SLAVE_INSTANCE = AdaptationReference.forPersistentName(decodeString(toXorChars("")));

   public static final SchemaName SLAVE_SCHEMA_NAME = SchemaName.forPathInModule(decodeString(toXorChars("")), ModuleName.ROOT_NAME);

   
   /**
    * Creates the dedicated branch and the instances required by the mode when they are missing.
    */
   private static final void ensureInstances(Repository repository, D3Repository.Mode mode) throws OperationException {
      
      // Looking up first lets a repeated boot reuse the existing branch; if the branch has to be
      // created it starts empty, so the finds below return null and the needed instances are
      // created as well.
      AdaptationHome branchHome = repository.lookupHome(BRANCH);
      if (branchHome == null) {
         branchHome = createBranchHome(repository);
      }

      // The master and slave checks are independent, so a mode for which both isMaster and isSlave
      // hold gets both instances.
      if (mode.isMaster()) {
         Adaptation masterInstance = branchHome.findAdaptationOrNull(MASTER_INSTANCE);
         if (masterInstance == null) {
            createMasterInstance(repository, branchHome);
         }
      }
      
      if (mode.isSlave()) {
         Adaptation slaveInstance = branchHome.findAdaptationOrNull(SLAVE_INSTANCE);
         if (slaveInstance == null) {
            createSlaveInstance(repository, branchHome);
         }
      }
   }
   
      
   /**
    * Traced by case: single node initializes, logs only when the system is initialized, and
    * returns; other modes with systemInitialized true run ensureInstances, skip initialize, call
    * initializeWithInstances, start and log; with systemInitialized false they call initialize,
    * then initializeWithInstances only when D3Repository.counter is non-zero, and never start.
    */
   public static final void initializeInstance(AdaptationStore repository, D3Repository.Mode mode, boolean systemInitialized) throws BootException {
      
      try {
         if (mode.isSingleNode()) {
            D3Repository.initialize(repository, mode);
            if (systemInitialized) {
               VM.log.d3Info(encodedStrings[3]);
            }
            return;
         } else if (systemInitialized) {
            ensureInstances(repository, mode);
         }

         if (!systemInitialized) {
            D3Repository.initialize(repository, mode);
         }

         // Reads the static D3Repository.counter after initialize has run, so its value here may
         // be the one initialize left.
         if (systemInitialized || D3Repository.counter != 0) {
            D3Repository.initializeWithInstances(repository, mode);
         }
         
         if (systemInitialized) {
            // Starting comes last, after the instances exist and the repository has been
            // initialized with them.
            D3Repository.getD3Repository(repository).doStart();
            VM.log.d3Info(encodedStrings[2] + mode.format() + encodedStrings[0]);
         }
         
      } catch (OperationException ope) {
         // Boot callers see only BootException; the OperationException is kept as its cause.
         throw new BootException(encodedStrings[1], ope);
      }
   }


   /**
    * Creates the dedicated branch and the instances required by the mode.
    */
   public static final void installD3Manager(Repository repository, D3Repository.Mode mode) throws OperationException {

      // A single node needs no dedicated branch, so nothing is created; unlike ensureInstances, no
      // lookup is done before creating the branch and instances.
      if (mode.isSingleNode()) {
         return;
      }

      AdaptationHome branchHome = createBranchHome(repository);

      if (mode.isMaster()) {
         createMasterInstance(repository, branchHome);
      }
      
      if (mode.isSlave()) {
         createSlaveInstance(repository, branchHome);
      }
   }
   
   
   /**
    * The branch is a child of the reference branch and is owned by the administrator profile.
    */
   private static final AdaptationHome createBranchHome(Repository repository) throws OperationException {
      
      HomeCreationSpec spec = new HomeCreationSpec();
      spec.setKey(BRANCH);
      spec.setParent(repository.getReferenceBranch());
      spec.setOwner(Profile.ADMINISTRATOR);
      // Starting empty means the branch inherits no datasets from its parent, which is why the
      // Master and Slave instances are created separately afterwards.
      HomeCreationSpecBridge.setStartWithEmptyContent(true, spec);
      spec.setLabel(CoreMessages.get_D3_Branch_Label());
      spec.setDescription(CoreMessages.get_D3_Branch_Description());

      // The session's tracking info is the product name plus a suffix specific to this step, which
      // differs from the suffixes used when creating the instances.
      SessionImpl session = SessionImpl.createSessionForSystem(repository);
      session.setTrackingInfo(_ProductInfo.getProductName() + encodedStrings[5]);
      AdaptationHome newBranchHome = repository.createHome(spec, session);
      return newBranchHome;
   }
   
   
   private static final void createMasterInstance(Repository repository, AdaptationHome branchHome) throws OperationException {
      
      MasterInstanceProcedure procedureMaster = new MasterInstanceProcedure();

      SessionImpl session = SessionImpl.createSessionForSystem(repository);
      session.setTrackingInfo(_ProductInfo.getProductName() + encodedStrings[4]);
      // The procedure runs inside branchHome; any OperationException from execute propagates to
      // ensureInstances or installD3Manager.
      ProgrammaticService.createForSession(session, branchHome).execute(procedureMaster);
   }
   
   
   private static final void createSlaveInstance(Repository repository, AdaptationHome branchHome) throws OperationException {

      SlaveInstanceProcedure procedureSlave = new SlaveInstanceProcedure();

      SessionImpl session = SessionImpl.createSessionForSystem(repository);
      session.setTrackingInfo(_ProductInfo.getProductName() + encodedStrings[6]);
      ProgrammaticService.createForSession(session, branchHome).execute(procedureSlave);
   }

   
   @Override
   public HomeKey getHomeKey() {
      return BRANCH;
   }
   
   /**
    * Both overloads compare by key equality with BRANCH; this one calls getKey, so a null home
    * throws NullPointerException.
    */
   public static final boolean isDedicatedBranch(AdaptationHome home) {
      return isDedicatedBranch(home.getKey());
   }
   
   public static final boolean isDedicatedBranch(HomeKey key) {
      return BRANCH.equals(key);
   }
   
   
   @Override
   public UserMessage getHomeLabel() {
      return CoreMessages.get_D3_Branch_Label();
   }

   
   @Override
   public UserMessage getHomeDescription() {
      return CoreMessages.get_D3_Branch_Description();
   }
  
   
   @Override
   public boolean isLoadingStrategyToPreloadAndValidate() {
      return false;
   }


   @Override
   public boolean isForbiddenToExportArchive() {
      return true;
   }


   @Override
   public boolean isForbiddenToImportArchive() {
      return true;
   }

   
   /**
    * Only the exact pairs are allowed, MASTER_INSTANCE with MASTER_SCHEMA_NAME and SLAVE_INSTANCE
    * with SLAVE_SCHEMA_NAME; for example MASTER_INSTANCE with SLAVE_SCHEMA_NAME, or any other
    * name, is forbidden.
    */
   @Override
   public boolean isForbiddenToCreateDataSet(SchemaName schemaName, AdaptationName instanceName) {
      
      if (MASTER_INSTANCE.equals(instanceName)) {
         if (MASTER_SCHEMA_NAME.equals(schemaName)) {
            return false;
         }
      }
      
      if (SLAVE_INSTANCE.equals(instanceName)) {
         if (SLAVE_SCHEMA_NAME.equals(schemaName)) {
            return false;
         }
      }

      return true;
   }

   
   /**
    * Only a one-character input is changed, its single character XORed with a fixed value; longer
    * inputs come back unchanged as a new char array.
    */
   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char) (chars[0] ^ 71);
      }
      return chars;
   }

   
   /**
    * Rewrites the given array in place, XORing each character with one of five values picked by
    * index modulo 5, so indices 0 and 5 use the same value; the result is interned so equal texts
    * share one instance.
    */
   private static String decodeString(char[] encodedClassName) {
      for (int i = 0, len = encodedClassName.length; i < len; i++) {
         encodedClassName[i] = (char) (encodedClassName[i] ^ (i % 5 == 0 ? 44 : (i % 5 == 1 ? 115 : (i % 5 == 2 ? 29 : (i % 5 == 3 ? 39 : 71)))));
      }
      return new String(encodedClassName).intern();
   }
}
