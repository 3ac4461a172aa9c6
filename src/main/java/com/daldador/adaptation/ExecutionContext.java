package com.daldador.adaptation;

import com.daldador.adaptation.validation.ValidationScope;
import com.daldador.adaptation.validation.ValidationTarget;
import com.daldador.base.misc.Logger;
import com.daldador.base.misc.UUID;
import com.daldador.boot.VM;
import com.valbenia.cce.history.HistoryRecorder;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.resource.TransactionRegistry;
import com.valbenia.cce.rm.ddl.ImageIdRegistry;
import com.valbenia.cce.rm.replication.UowReplicator;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The run of a unit of work and of the units nested in it: the session and home it works on,
 * its settings (privileges, triggers, history), the locks it holds, the changes it makes to the
 * repository cache, and its outcome. The changes are committed at the end of a successful run
 * and cancelled otherwise.
 */
final class ExecutionContext
{
  private final ValidationScope validationScope;
  private final UnitOfWork mainUnit;
  private final SessionImpl session;
  private final CfHome home;
  private final ChangeTracker changes = new ChangeTracker();
  private final List<UnitOfWork> nestedUnits = new ArrayList<UnitOfWork>();
  private final Set<CfHome> lockedHomes = new HashSet<CfHome>();
  /**
   * Date and action id are fixed when the context is built, not when the run starts.
   */
  private final Date date = new Date();
  private final UUID actionId = UUID.randomUUID();

  private UowError error;
  private boolean running;
  private boolean succeeded;

  private boolean allPrivileges;
  /**
   * Triggers and detailed history are on by default; every other setting starts off.
   */
  private boolean triggerActivation = true;
  private boolean historyRestore;
  private boolean detailledHistoryActivated = true;
  private boolean historyActivatedToKernelLog;
  private boolean massUpdate;
  private boolean synchronousValidation;
  private boolean automaticMerge;
  private boolean onDemandReplication;
  private boolean archiveExport;
  private boolean blockingConstraintsDisabled;
  private int commitThreshold;
  private String executionInformation;
  private TableImpl boundTable;

  private HistoryRecorder historyRecorder;
  private TransactionManager txManager;
  private boolean txManagerRegistered;
  private ImageIdRegistry imageIds;
  private final UowReplicator replicationManager = new UowReplicator();
  private final ValidationTarget eventsQueue;

  protected ExecutionContext(ValidationScope validationScope, UnitOfWork mainUnit, SessionImpl session, CfHome home)
  {
    this.validationScope = validationScope;
    this.mainUnit = mainUnit;
    this.session = session;
    this.home = home;
    this.eventsQueue = new ValidationTarget(validationScope, home);
  }

  // ---------------------------------------------------------------- run

  /** Runs the main unit on its home, then commits its changes, or cancels them on error. */
  protected void run()
  {
    // The running flag and the home's current unit are set before any work and reset in the
    // finally block, whatever the outcome.
    this.running = true;
    this.home.setUnitOfWorkCurrentlyRunning(this.mainUnit);
    try
    {
      this.home.checkAccessible();
      this.mainUnit.prepareHome(this.home);
      for (CfInstance instance : this.home.getAllInstances())
        instance.fireBeforeCommit(this.mainUnit);
      // Commit comes only after every instance has had its before-commit callback; succeeded is
      // set only once it returns.
      this.getCache().commitTransaction(this.mainUnit, this.changes);
      this.succeeded = true;
    }
    catch (UowError e)
    {
      this.fail(e);
    }
    catch (OperationException e)
    {
      this.fail(new UowWrapperError(e));
    }
    catch (RuntimeException e)
    {
      // Runtime exceptions are wrapped so the error is always a UowError; a java.lang.Error is not
      // caught and leaves after the finally block.
      this.fail(new UowWrapperError(e));
    }
    finally
    {
      // This cleanup runs after fail has cancelled the changes, because cancelling still needs the
      // tracked changes and the locks.
      this.running = false;
      this.releaseTxManager();
      this.home.setUnitOfWorkCurrentlyRunning(null);
      this.lockedHomes.clear();
      this.changes.clearAll(true);
    }
    // History is recorded only for a successful run, after the home is released.
    if (this.succeeded)
      this.home.getRepository().getUowHistory().record(this.mainUnit);
    // The queued validations are launched after a failure too.
    this.eventsQueue.launch(this.synchronousValidation); // the constraints that the changes queued (see ValidationDispatcher2)
  }

  private void fail(UowError e)
  {
    this.error = e;
    this.succeeded = false;
    try
    {
      // A failure to cancel is logged, not thrown, so the error of the run is the one that stays
      // recorded.
      this.getCache().cancelTransaction(new CfCacheCancel(this, this.changes, new Logger(String.valueOf(this.mainUnit))));
    }
    catch (UowPersistenceError cancelError)
    {
      VM.log.kernelError(String.valueOf(this.mainUnit), cancelError);
    }
  }

  /**
   * The transaction on the database of the home, shared by the tables that the run changes: it
   * is registered for the thread until the end of the run, then its connection is closed.
   */
  protected TransactionManager getTxManager()
  {
    if (this.txManager == null)
    {
      final RdbDatabase database = this.home.getRepository().getBinding().getDatabase();
      if (database == null)
        this.txManager = TransactionManager.newTransactionManager(this.home.getKey(), null);
      else
      {
        // Only a run that finds no manager registered for the home key registers one, and only
        // that run closes and unregisters it; an existing one is shared as it is.
        this.txManagerRegistered = TransactionRegistry.SINGLETON.getTxManager(this.home.getKey()) == null;
        this.txManager = database.getTxManager(this.home.getKey());
      }
      if (this.txManagerRegistered)
        TransactionRegistry.SINGLETON.registerTransactionManager(this.txManager);
    }
    return this.txManager;
  }

  private void releaseTxManager()
  {
    if (this.txManager == null)
      return;
    // Unregistering and clearing the fields are in finally, so a close that throws still leaves no
    // manager behind for the next run.
    try
    {
      if (this.txManagerRegistered)
        this.txManager.closeConnection(TransactionManager.getNeutralState());
    }
    finally
    {
      if (this.txManagerRegistered)
        TransactionRegistry.SINGLETON.unregisterTransactionManager(this.txManager);
      this.txManager = null;
      this.txManagerRegistered = false;
    }
  }

  /** Records a change made to a table kept in its own database table (see UnitOfWork). */
  protected void registerExternalizedOperation(OperationType operationType, CfTableRNode table)
  {
    this.changes.getOrCreateTableEvents(table).addOperation(operationType);
  }

  /** Runs a unit nested in the main one, within the same run and on the same home. */
  protected void registerNested(UnitOfWork unit) throws OperationException
  {
    // The unit is listed before it prepares the home, so it stays listed even if prepareHome
    // throws.
    this.nestedUnits.add(unit);
    unit.prepareHome(this.home);
  }

  /** @return the constraint tasks waiting to be validated on the home of this run. */
  protected ValidationTarget getEventsQueue()
  {
    return this.eventsQueue;
  }

  protected boolean isRunning()
  {
    return this.running;
  }

  protected UowError exec_getError()
  {
    return this.error;
  }

  protected boolean exec_isSuccess()
  {
    return this.succeeded;
  }

  protected boolean exec_hasFailed()
  {
    return this.error != null;
  }

  protected UUID exec_getActionId()
  {
    return this.actionId;
  }

  protected Date exec_getDate()
  {
    return this.date;
  }

  // ---------------------------------------------------------------- context

  protected UnitOfWork getMainUnit()
  {
    return this.mainUnit;
  }

  protected SessionImpl getSession()
  {
    return this.session;
  }

  // The access rights that the permissions of the units of work are checked against.
  protected AccessControl getPermissionResolver()
  {
    return this.session.getAccessControl();
  }

  protected CfHome getHome()
  {
    return this.home;
  }

  protected CfCache getCache()
  {
    return this.home.getCache();
  }

  protected ValidationScope getValidationScope()
  {
    return this.validationScope;
  }

  protected ChangeTracker getChanges()
  {
    return this.changes;
  }

  protected boolean hasLockOn(CfHome lockedHome)
  {
    return this.lockedHomes.contains(lockedHome);
  }

  /** Records that this run works on the given home, which then stays its own until the end. */
  protected void lockHome(CfHome lockedHome, boolean exclusive)
  {
    // An inaccessible home throws before it is recorded; all recorded homes are cleared at the end
    // of the run.
    lockedHome.checkAccessible();
    this.lockedHomes.add(lockedHome);
  }

  /** The table whose triggers run last. */
  protected void bindTable(TableImpl table)
  {
    this.boundTable = table;
  }

  protected TableImpl getBoundTable()
  {
    return this.boundTable;
  }

  // ---------------------------------------------------------------- history and replication

  protected HistoryRecorder getHvmRun()
  {
    // One recorder for the whole run, created on first use; the getters below all return it.
    if (this.historyRecorder == null)
      this.historyRecorder = new HistoryRecorder(this.mainUnit);
    return this.historyRecorder;
  }

  protected HistoryRecorder getHistoryManager()
  {
    return this.getHvmRun();
  }

  protected HistoryRecorder getHistory()
  {
    return this.getHvmRun();
  }

  protected HistoryRecorder getDatabaseHistorySettings()
  {
    return this.getHvmRun();
  }

  protected ImageIdRegistry getRmxRun()
  {
    if (this.imageIds == null)
      this.imageIds = new ImageIdRegistry();
    return this.imageIds;
  }

  protected void registerOnDemandReplication()
  {
    this.onDemandReplication = true;
  }

  protected boolean isOnDemandReplication()
  {
    return this.onDemandReplication;
  }

  protected void prepareArchiveExport()
  {
    this.archiveExport = true;
  }

  protected boolean isArchiveExport()
  {
    return this.archiveExport;
  }

  // ---------------------------------------------------------------- settings

  protected UowReplicator getReplicationManager()
  {
    return this.replicationManager;
  }

  protected boolean isBlockingConstraintsDisabled()
  {
    return this.blockingConstraintsDisabled;
  }

  protected void setBlockingConstraintsDisabled(boolean disabled)
  {
    this.blockingConstraintsDisabled = disabled;
  }

  protected boolean isAllPrivileges()
  {
    return this.allPrivileges;
  }

  protected void setAllPrivileges(boolean allPrivileges)
  {
    this.allPrivileges = allPrivileges;
  }

  /** Whether the unit may change the homes table of the repository. */
  protected boolean isPrivilegedToModifyHomesTable()
  {
    // This is the same flag as isAllPrivileges, so setAllPrivileges changes both.
    return this.allPrivileges;
  }

  protected boolean isTriggerActivation()
  {
    return this.triggerActivation;
  }

  /** Whether this execution restores records from the history. */
  protected boolean isHistoryRestore()
  {
    return this.historyRestore;
  }

  protected void setHistoryRestore(boolean historyRestore)
  {
    this.historyRestore = historyRestore;
  }

  protected void setTriggerActivation(boolean triggerActivation)
  {
    this.triggerActivation = triggerActivation;
  }

  protected boolean isDetailledHistoryActivated()
  {
    return this.detailledHistoryActivated;
  }

  protected void setDetailledHistoryActivated(boolean activated)
  {
    this.detailledHistoryActivated = activated;
  }

  protected boolean isHistoryActivatedToKernelLog()
  {
    return this.historyActivatedToKernelLog;
  }

  protected void setHistoryActivatedToKernelLog(boolean activated)
  {
    this.historyActivatedToKernelLog = activated;
  }

  protected void setAsMassUpdate()
  {
    this.massUpdate = true;
  }

  protected boolean isMassUpdate()
  {
    return this.massUpdate;
  }

  protected void setSynchronousValidationMode()
  {
    this.synchronousValidation = true;
  }

  protected boolean isSynchronousValidationMode()
  {
    return this.synchronousValidation;
  }

  protected void setAutomaticMerge(boolean automaticMerge)
  {
    this.automaticMerge = automaticMerge;
  }

  protected boolean isMergeWithoutHumanDecision()
  {
    return this.automaticMerge;
  }

  /** Whether the records keep the time and user of their source (in a merge) instead of this run's. */
  protected boolean keepsSourceTimes()
  {
    // This is the same flag as automatic merge, so setAutomaticMerge also decides this.
    return this.automaticMerge;
  }

  protected int getCommitThreshold()
  {
    return this.commitThreshold;
  }

  protected void setCommitThreshold(int commitThreshold)
  {
    this.commitThreshold = commitThreshold;
  }

  protected String getExecutionInformation()
  {
    return this.executionInformation;
  }

  protected void setExecutionInformation(String information)
  {
    this.executionInformation = information;
  }

}
