/*
 * Upgrades the master repository's stored configuration to the current model, one step at a time.
 * migrate() runs six private steps in a fixed sequence: it seeds the replay delay, sets matching
 * delivery profiles to cluster mode, derives branch keys for histories, applies the default
 * severity threshold to delivery branches, clears full-resync flags on broadcast histories, and
 * adds an empty SOAP configuration to matching slaves. Every step writes through the session and
 * the master adaptation's home taken from the repository. When MasterRepository.stopAfterFirst is
 * set, most steps stop after the first record.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.boot.VM;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.instance.BranchKey;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * <p>Migrate previous master repository configuration to current model</p>
 * 
 */
public final class D3MasterConfMigrate
{

  /**
   * Package-private rather than private because ReplayDelayProcedure reads this record directly to
   * build its update context.
   */
  final Adaptation masterAdaptation;
  private final Session session;
  private final MasterFactory masterFactory;
  
  /**
   * Default time in seconds between two dispatch replays.
   */
  private static final int DEFAULT_REPLAY_DELAY = 60;
  
  /**
   * A single shared migrator, fixed by the repository passed on the first getInstance call.
   */
  private static D3MasterConfMigrate instance = null;
  
  /**
   * Accessor for this singleton.
   * 
   * @param masterRepository the master repository
   * @return the singleton
   */
  public static D3MasterConfMigrate getInstance(MasterRepository masterRepository)
  {
    // Only the first call builds the instance, and later calls ignore their argument. If that
    // first argument is null, the constructor throws IllegalArgumentException and no instance is
    // stored.
    if(instance == null)
      instance = new D3MasterConfMigrate(masterRepository);
    
    return instance;
  }

  /**
   * Copies the master record, the session and the factory from the repository once, so every step
   * works against the same three objects.
   */
  private D3MasterConfMigrate(MasterRepository masterRepository)
  {
    if(masterRepository != null)
    {
      masterAdaptation = masterRepository.getMasterAdaptation();
      session = masterRepository.getSession();
      masterFactory = masterRepository.getMasterFactory();
    }
    else throw new IllegalArgumentException(lookupStrings[3]);
  }
  
  /**
   * Each step queries and writes on its own, so a step sees the changes made by the steps before
   * it.
   */
  public void migrate()
  {
    ensureReplayDelay();
    migrateDeliveryProfiles();
    migrateHistories();
    migrateDeliveryBranches();
    resetFullResync();
    migrateSoapSlaves();
  }
  private void ensureReplayDelay()
  {
    // A null value means the replay delay has never been stored. Only in that case is the default
    // written, so an existing delay is left as it is.
    final Object value = masterAdaptation.get(MasterPaths._GlobalConfiguration_ReplayDelay);
    
    if (value == null)
    {
      final Procedure procedure = new ReplayDelayProcedure(this);
      ProgrammaticService.createForSession(session, masterAdaptation.getHome()).execute(procedure);
    }
  }
  private void migrateDeliveryProfiles()
  {
    // Switch the selected delivery profiles to the "CLUSTER" mode.
    
    final boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    
    // The selection predicate joins lookupStrings[7] to the formatted delivery-mode path, so the
    // records changed depend on that entry.
    final RequestResult deliveryProfileRequestResult = 
      masterAdaptation.getTable(MasterPaths._DeliveryProfile.getPathInSchema()).createRequestResult(
        lookupStrings[7] +
        MasterPaths._DeliveryProfile._DeliveryMode.format() + "");
    
    Adaptation deliveryProfileAdpt;
    MdpDeliveryProfile deliveryProfile;
    int i = 0; 
    while ((deliveryProfileAdpt = deliveryProfileRequestResult.nextAdaptation()) != null)
    {
      deliveryProfile=MdpDeliveryProfile.getMdpDeliveryProfile(deliveryProfileAdpt);
      // This runs before setDeliveryMode, putting the record in update mode under this session
      // ahead of the change.
      deliveryProfile.mdpAdapter().switchToUpdate(session);
      deliveryProfile.setDeliveryMode(DeliveryMode.CLUSTER_MODE);
      
      // Each profile is saved by its own procedure and service, one execution per record, rather
      // than in one batch.
      final Procedure procedure = new MdpUpdateRecordEntity(deliveryProfile);
      ProgrammaticService.createForSession(session, masterAdaptation.getHome()).execute(procedure);
      
      i++;
      // With stopAfterFirst set, only the first matching profile is changed, so the logged count
      // is at most 1.
      if(stopAfterFirst)
        break;
    }
    VM.log.d3Info(lookupStrings[9]+i+lookupStrings[8]);
  }

  private void migrateHistories()
  {
    final boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    final RequestResult historyRequestResult = 
      masterAdaptation.getTable(MasterPaths._History.getPathInSchema()).createRequestResult(
        lookupStrings[0] +
        MasterPaths._History._Branch.format() + "");
    
    Adaptation historyAdaptation;
    MdpHistory mdpHistory;
    int i = 0;
    while ((historyAdaptation = historyRequestResult.nextAdaptation()) != null)
    {
      mdpHistory = MdpHistory.getHistory(historyAdaptation);
      mdpHistory.mdpAdapter().switchToUpdate(session);
      // The branch key is chosen in three cases. If there is no delivered archive, or the archive
      // has no branch name, the key is the unknown branch. Otherwise the key is
      // BranchKey.forBranchName of the archive's branch name.
      if (mdpHistory.getDeliveredArchive() == null)
        mdpHistory.setUnknownBranch();
      else
      {
        if (mdpHistory.getDeliveredArchive().getBranch() == null)
          mdpHistory.setUnknownBranch();
        else
          mdpHistory.setBranchKey(BranchKey.forBranchName(mdpHistory.getDeliveredArchive().getBranch()));
      }
      
      // The history is saved through the history factory, not through a procedure as the profiles
      // are.
      masterFactory.getHistoryFactory().updateHistoryDetailed(mdpHistory, false);
      i++;
      if(stopAfterFirst)
        break;
    }
    VM.log.d3Info(lookupStrings[1]+i+lookupStrings[2]);
  }

  /**
   * Applies the default value DeliveryBranchTableTrigger.DEFAULT_SEVERITY_THRESHOLD
   * to the selected delivery branches.
   */
  private void migrateDeliveryBranches()
  {
    final boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    final RequestResult deliveryBranchRequestResult = 
      masterFactory.getBranchFactory().getDeliveryBranchRequestResult(
        lookupStrings[5] +
        MasterPaths._DeliveryBranch._SeverityThreshold.format() + "");
    
    Adaptation branchAdaptation;
    MdpDeliveryBranch deliveryBranch;
    int i = 0;
    while ((branchAdaptation = deliveryBranchRequestResult.nextAdaptation()) != null)
    {
      deliveryBranch = MdpDeliveryBranch.getMdpDeliveryBranch(branchAdaptation);
      deliveryBranch.mdpAdapter().switchToUpdate(session);
      
      // The default is Severity.WARNING, the same value the table trigger gives to new delivery
      // branches.
      deliveryBranch.setSeverityThreshold(DeliveryBranchTableTrigger.DEFAULT_SEVERITY_THRESHOLD);
      
      masterFactory.getBranchFactory().update(deliveryBranch);
      i++;
      if(stopAfterFirst)
        break;
    }
    VM.log.d3Info(lookupStrings[4]+i+lookupStrings[6]);
  }

  /**
   * Reset Full resync to false for each historical broadcast.
   */
  private void resetFullResync() 
  {
    final RequestResult broadcastHistoryRequestResult = 
      masterAdaptation.getTable(MasterPaths._BroadcastHistory.getPathInSchema()).createRequestResult(
        lookupStrings[11] +
          MasterPaths._BroadcastHistory._IsFullResync.format() + "");
    
    // The procedure walks the request result with nextAdaptation, so it uses up the result passed
    // to it.
    final Procedure procedure = new FullResyncProcedure(this,broadcastHistoryRequestResult);
    ProgrammaticService.createForSession(session, masterAdaptation.getHome()).execute(procedure);
    // The count logged is the size of the request result, not the number of records the
    // procedure's loop actually changed.
    VM.log.d3Info(lookupStrings[12] + broadcastHistoryRequestResult.getSize() 
      +lookupStrings[10]);
  }
  
  /**
   * Adds a SOAP configuration to the selected SOAP slaves
   */
  private void migrateSoapSlaves()
  {
    final RequestResult soapSlavesRequestResult =
      masterAdaptation.getTable(MasterPaths._Slave.getPathInSchema()).createRequestResult(
        lookupStrings[13] +
          MasterPaths._Slave._CommunicationLayer_Soap.format() + "");
        
    // An empty selection skips opening a procedure at all.
    if (!soapSlavesRequestResult.isEmpty())
    {
      ProgrammaticService.createForSession(session, masterAdaptation.getHome()).execute(new Procedure()
      {
        public void execute(ProcedureContext pContext) throws Exception
        {
          Adaptation curSlaveAdapt;
          ValueContextForUpdate vc;
          
          // The username-token parameters are fetched once and shared by every slave in this run.
          final CdcDescriptorParameters descriptorParameters = C360CdcUtils.getUsernameTokenParameters();
         
          curSlaveAdapt = soapSlavesRequestResult.nextAdaptation();
          // Unlike the other steps, this loop ignores stopAfterFirst and handles every selected
          // slave.
          while (curSlaveAdapt != null)
          {
            vc = pContext.getContext(curSlaveAdapt.getAdaptationName());
            
            // Create and register context
            SlaveFactory.createEmptySoapConfigurationFor(descriptorParameters, vc);
            
            pContext.doModifyContent(curSlaveAdapt, vc);
  
            curSlaveAdapt = soapSlavesRequestResult.nextAdaptation();
          }
        }

      });
    }
  }
  
  /**
   * Built at class load, and each entry passes through encodeChars and then decodeString. Methods
   * pick entries by fixed index, so reordering the array changes queries and log text.
   */
  private static final  String[] lookupStrings =
  {
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars(""))
  };
  /**
   * A string of length two or more comes back unchanged. Otherwise the character at index 0 is
   * XORed with 46.
   */
  private static char[] encodeChars(String value)
  {
    char[] chars = value.toCharArray();
    if(chars.length < 2 ) {
      chars[0] = (char)(chars[0] ^ 46);
    }
    return chars;
  }
  private static String decodeString(char[] chars)
  {
    int j = 0;
    for(int i = chars.length ; j < i ; ++j)
    {
      int key = 0;
      // The key cycles through five values by position. For example, j = 7 gives 7 % 5 = 2 and key
      // 61, and j = 4 takes the default branch and key 46.
      switch(j % 5)
      {
        case 0:
        {
          key = 56;
          break;
        }
        case 1:
        {
          key = 116;
          break;
        }
        case 2:
        {
          key = 61;
          break;
        }
        case 3:
        {
          key = 18;
          break;
        }
        default:
        {
          key = 46;
          break;
        }
      }
      chars[j] = ((char)(chars[j] ^ key));
    }
    // The result is interned, so equal entries share one String instance.
    return new String(chars).intern();
  }
}
