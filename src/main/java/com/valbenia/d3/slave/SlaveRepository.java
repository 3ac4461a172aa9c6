/*
 * Connects a slave repository to its master and tracks the slave's availability. The constructor
 * reads the slave configuration record from the D3 branch and creates the factory, input and
 * output services and manager, each given this object. doStart runs startup on a daemon thread:
 * the status becomes INITIALIZING, then the configured delivery profiles are subscribed and the
 * master is asked to initialize the ones it knows. Replayable failures are retried every five
 * seconds while the status stays initializing. Switching to available or unavailable notifies the
 * configured monitoring hook. Communication layers use JMS when D3 JMS is activated and HTTP
 * otherwise.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;
import com.valbenia.d3.D3HomeSpecForConfiguration;
import com.valbenia.d3.D3PropertiesFacade;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.d3.NodeMonitoring;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.HTTPCommunicationLayer;
import com.valbenia.d3.communication.JMSCommunicationLayer;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.jms.JMSFacade;
import com.valbenia.service.Session;

import java.util.Date;
import java.util.List;

/**
 * This represents the connection between the Slave Repository and the Master Repository.
 */
public final class SlaveRepository
{
  private static SlaveRepository instance;

  /**
   * Pause between subscription attempts, used only after a replayable failure.
   */
  private static final long RETRY_DELAY_MILLIS = 5000;
  /**
   * After this many failures, errors stop being logged in full, but retries continue for as long
   * as the slave is initializing.
   */
  private static final int MAX_RETRY_ATTEMPTS = 3;

  private final D3Repository d3Repository;

  private final Adaptation slaveAdaptation;
  private final SlaveFactory slaveFactory;
  private final SlaveOutputServices slaveOutputServices;
  private final SlaveInputServices slaveInputServices;
  private final SlaveManager slaveManager;
  /**
   * Cleared whenever the slave becomes unavailable, so it holds a value only after setMasterDesc
   * and before the next switch to unavailable.
   */
  private MasterDesc masterDesc;

  /**
   * Volatile because startup runs on its own thread while other threads read or switch the status;
   * the subscribe loop re-reads it on every pass.
   */
  private volatile D3SlaveStateImpl status = D3SlaveStateImpl.UNAVAILABLE;
  /**
   * A non-zero value ends the startup retry loop early and lets reported startup errors propagate.
   */
  public static int stopRequested = 0;

  /**
   * Refuses with IllegalStateException when the static instance is already set; otherwise returns
   * a new object.
   */
  public static SlaveRepository createSlaveRepository(final D3Repository d3Repository)
  {
    if (instance != null)
    {
      throw new IllegalStateException(messages[21]);
    }
    return new SlaveRepository(d3Repository);
  }

  /**
   * @param d3Repository Any repository
   * @return True is the repository contains a slave configuration
   */
  public static boolean isInstalled(final D3Repository d3Repository)
  {
    // Only checks that the slave-instance record exists in the D3 branch; its contents are not
    // examined.
    return d3Repository.getD3Branch().findAdaptationOrNull(D3HomeSpecForConfiguration.SLAVE_INSTANCE) != null;
  }

  private SlaveRepository(final D3Repository d3Repository)
  {
    this.d3Repository = d3Repository;
    // Null when isInstalled is false for this repository; the branch and version lookups below
    // dereference it, so they need an installed slave configuration.
    this.slaveAdaptation = this.d3Repository.getD3Branch().findAdaptationOrNull(D3HomeSpecForConfiguration.SLAVE_INSTANCE);

    // Each collaborator receives this object while it is still being built, so any of them that
    // reads a later field in its own constructor sees null there.
    this.slaveFactory = new SlaveFactory(this);
    this.slaveOutputServices = new SlaveOutputServices(this);
    this.slaveInputServices = new SlaveInputServices(this);
    this.slaveManager = new SlaveManager(this);
  }

  /**
   * Synchronous startup: unlike doStart, every runtime failure is rethrown to the caller after the
   * status drops to unavailable.
   */
  protected void initialize()
  {
    startSlave(false);
  }

  private void startAndReportErrors()
  {
    startSlave(true);
  }

  /**
   * Any RuntimeException first switches the status to unavailable, which also notifies the hook.
   * With reportErrors set, the error is logged and swallowed unless stopRequested is non-zero, in
   * which case it is rethrown too.
   */
  private void startSlave(final boolean reportErrors)
  {
    try
    {
      setStatusInitializing();
      subscribeToDeliveryProfiles();
    }
    catch (final RuntimeException re)
    {
      switchStatusToUnavailable();
      if (reportErrors)
      {
        VM.log.d3Error(messages[5], re);

        // a reported error is not propagated
        if (stopRequested == 0)
        {
          return;
        }
      }
      throw re;
    }
  }

  /**
   * Subscribes to the master, retrying while the slave is initializing.
   */
  private void subscribeToDeliveryProfiles()
  {
    // Counts attempts from 1; only equality with MAX_RETRY_ATTEMPTS matters, so the third failure
    // is the one that turns logging off.
    int retryCount = 0;
    // Once true, later failures are retried without logging, and the flag is passed to each
    // subscribe call.
    boolean errorReported = false;
    // The loop ends on success, on a non-replayable error, on a thrown status error, when another
    // thread changes the status, or when a stop is requested.
    while (status.isInitializing())
    {
      retryCount++;
      try
      {
        // 1.
        // Subscribe to the configured delivery profiles
        final List<String> deliveriesProfiles = getDeliveryProfilesSubcribed();
        // The profile list is read again on each attempt, so a configuration change is picked up
        // between retries.
        final SubscribeResponse subscribeResponse = getSlaveOutputServices().subscribe(deliveriesProfiles, errorReported);
        VM.log.d3Debug(messages[7] + this.getRepositoryLabel() + messages[10] + subscribeResponse.getStatus() + messages[14]
            + subscribeResponse.getMessage() + messages[11] + retryCount + messages[13]);
        // Status 89 only logs the unknown profiles and continues with the known ones; 99 aborts by
        // throwing. Any other status, OK included, goes on to step 2.
        switch (subscribeResponse.getStatus())
        {
          case 89 :
            VM.log.d3Error(messages[8] + subscribeResponse.getUnknownDeliveryProfiles());
            break;
          case 99 :
            // Interrupt slave initialisation attempt
            throw new EbxRuntimeException(messages[12] + subscribeResponse.getMessage());
        }

        // 2.
        // Request the initialization of the known delivery profiles
        if (subscribeResponse.getKnownDeliveryProfiles().size() > 0)
        {
          // The request carries a new id made from the current time and the repository id; any
          // status other than STATUS_OK aborts startup by throwing.
          final WaitingInitializationResponse waitingInitializationResponse = getSlaveOutputServices()
              .waitingInitialization(this.createUniqUUID(), subscribeResponse.getKnownDeliveryProfiles());
          if (waitingInitializationResponse.getStatus() != D3Constants.STATUS_OK)
          {
            throw new EbxRuntimeException(messages[15] + waitingInitializationResponse.getMessage());
          }
          VM.log.d3Info(messages[9]);
        }
        // Success leaves the status INITIALIZING, since this loop never sets AVAILABLE. When no
        // profile is known, the attempt still counts as a success and nothing is initialized.
        return;
      }
      catch (final DataServicesException e)
      {
        // Only failures marked replayable are retried; any other is wrapped in a runtime exception
        // and ends startup.
        if (!e.isAuthorizedForReplay())
        {
          throw new EbxRuntimeException(e);
        }

        // Full error details are logged on attempts 1 to 3; from attempt 4 on, failures are
        // silent. For example, the third failure logs and then sets errorReported.
        if (!errorReported)
        {
          VM.log.d3Error(messages[17], e);
          VM.log.d3Info(messages[19] + retryCount //
              + messages[18]);
        }
        if (retryCount == MAX_RETRY_ATTEMPTS)
        {
          VM.log.d3Info(messages[16]);
          errorReported = true;
        }
        // Five seconds between attempts; reached only after a replayable failure.
        ThreadUtils.sleepCatchingInterrupt(RETRY_DELAY_MILLIS);
      }
      // Reached only after a failed attempt, because success has already returned. A non-zero
      // stopRequested ends startup normally and leaves the status INITIALIZING.
      if (stopRequested != 0)
      {
        return;
      }
    }
  }

  private void setStatusInitializing()
  {
    this.status = D3SlaveStateImpl.INITIALIZING;
  }

  /**
   * The status is set before the hook runs, so the hook already sees AVAILABLE. With no hook
   * configured, or one that cannot be loaded, nothing happens. An exception from handleWhenUp is
   * only logged, with the hook's class name.
   */
  public void switchStatusToAvailable()
  {
    this.status = D3SlaveStateImpl.AVAILABLE;
    final NodeMonitoring nm = NodeMonitoringHelper.createMonitoring(this);
    if (nm != null)
    {
      try
      {
        nm.handleWhenUp(NodeMonitoringHelper.createMonitoringContext(this));
      }
      catch (final Exception e)
      {
        final String clazz = NodeMonitoringHelper.getMonitoringClassName(this);
        VM.log.d3Error(messages[23] + clazz + messages[22], e);
      }
    }
  }

  /**
   * Besides the status, clears masterDesc; a hook failure in handleWhenDown is logged, not thrown.
   */
  public void switchStatusToUnavailable()
  {
    this.status = D3SlaveStateImpl.UNAVAILABLE;
    this.masterDesc = null;
    final NodeMonitoring nm = NodeMonitoringHelper.createMonitoring(this);
    if (nm != null)
    {
      try
      {
        nm.handleWhenDown(NodeMonitoringHelper.createMonitoringContext(this));
      }
      catch (final Exception e)
      {
        final String clazz = NodeMonitoringHelper.getMonitoringClassName(this);
        VM.log.d3Error(messages[0] + clazz + messages[1], e);
      }
    }
  }

  /**
   * Builds a predicate on the delivery-branch table from the formatted branch column path, a fixed
   * message fragment and the branch name, and returns the matching rows.
   */
  private RequestResult createBranchRequestResult(final BranchKey branch)
  {
    return this.slaveAdaptation.getTable(SlavePaths._DeliveryBranch.getPathInSchema()).createRequestResult(//
        SlavePaths._DeliveryBranch._Branch.format() //
            + messages[6] //
            + branch.getName() + "");
  }

  /**
   * Same query shape as createBranchRequestResult, but matching the current-version column against
   * the version name.
   */
  private RequestResult createVersionRequestResult(final VersionKey version)
  {
    return this.slaveAdaptation.getTable(SlavePaths._DeliveryBranch.getPathInSchema()).createRequestResult(//
        SlavePaths._DeliveryBranch._CurrentVersion.format() //
            + messages[3] //
            + version.getName() + "");
  }

  public VersionKey getLastBroadcastVersion(final boolean canBeNull, final BranchKey branch)
  {
    return findVersion(canBeNull, branch, true);
  }

  public VersionKey getTechnicalVersion(final boolean canBeNull, final BranchKey branch)
  {
    return findVersion(canBeNull, branch, false);
  }

  /**
   *
   * @param canBeNull whether a missing branch or version gives null instead of an exception
   * @param branch the delivery branch
   * @param isLastBroadcastVersion true for the last broadcast version, false for the technical version
   * @return LastBroadcastVersion or TechnicalVersion
   */
  private VersionKey findVersion(final boolean canBeNull, final BranchKey branch, final boolean isLastBroadcastVersion)
  {
    // Only the first matching row is read, and the result is closed in finally even if reading
    // throws.
    final RequestResult rr = createBranchRequestResult(branch);
    Adaptation record = null;
    try
    {
      record = rr.nextAdaptation();
    }
    finally
    {
      rr.close();
    }
    // A missing row and a row without the requested version end the same way: null when canBeNull
    // is set, otherwise IllegalArgumentException naming the branch.
    if (record == null)
    {
      if (!canBeNull)
      {
        throw new IllegalArgumentException(messages[20] + branch.getName() + "");
      }
      return null;
    }
    final MdpSlaveDeliveryBranch slaveRecord = MdpSlaveDeliveryBranch.initForRead(record);
    // The last broadcast version is the current-version column; the technical version is the
    // column that SlaveSchemaExtensions hides from users.
    final VersionKey version = isLastBroadcastVersion ? slaveRecord.getCurrentVersion() : slaveRecord.getTechnicalVersion();
    if (version == null)
    {
      if (!canBeNull)
      {
        throw new IllegalArgumentException(messages[20] + branch.getName() + "");
      }
      return null;
    }
    return version;
  }

  /* ********************************************************************************
   * Public services
   **********************************************************************************/

  /**
   * @return the D3 repository of this slave
   */
  public D3Repository getD3Repository()
  {
    return this.d3Repository;
  }

  /**
   * The list of delivery profiles that this slave will try to subscribe to.
   *
   * @return list of delivery profiles used by this slave.
   */
  public List<String> getDeliveryProfilesSubcribed()
  {
    // Read from the D3 properties on every call, so the value follows the current configuration.
    return VM.properties.getD3Properties().getDeliveryProfilesSubcribed();
  }

  public String getRepositoryLabel()
  {
    return getRepository().getDeclaration().getRepositoryLabel();
  }

  public String getRepositoryId()
  {
    // The repository id is rendered as hex text.
    return getRepository().getDeclaration().getRepositoryId().formatToHexString();
  }

  /**
   * JMS uses the master credentials, master repository id and master queue, with null as the last
   * argument; otherwise HTTP goes to the configured master URL.
   */
  public SOAPCommunicationLayer getMasterCommunicationLayer() throws DataServicesException
  {
    final D3PropertiesFacade pf = VM.properties.getD3Properties();
    final JMSFacade jms = VM.getJMSEnvironment();
    if (jms.isActivatedD3JMS())
    {
      return new JMSCommunicationLayer(pf.getMasterUsername(), pf.getMasterPassword(), jms.getMasterRepositoryId(), jms.getD3MasterQueue(), null);

    }
    return new HTTPCommunicationLayer(pf.getMasterUsername(), pf.getMasterPassword(), pf.getMasterURL());
  }

  /*
   * Returns null when the communication layer cannot be created.
   */
  public SOAPCommunicationLayer getMasterCommunicationLayerForIHM()
  {
    SOAPCommunicationLayer cl = null;
    try
    {
      cl = getMasterCommunicationLayer();
    }
    catch (final DataServicesException e)
    {
      // The failure is logged as a warning with its causes and becomes a null result.
      VM.log.d3Warn(messages[4] + ExceptionUtils.toStringForLogWithCauses(e));
    }

    return cl;
  }

  public Repository getRepository()
  {
    return this.d3Repository.getRepository();
  }

  public Session getSession()
  {
    return this.d3Repository.getSession();
  }

  public Adaptation getSlaveAdaptation()
  {
    return this.slaveAdaptation;
  }

  public SlaveFactory getSlaveFactory()
  {
    return this.slaveFactory;
  }

  /**
   * Same JMS or HTTP choice as getMasterCommunicationLayer, but with the slave credentials. JMS
   * also gets the archive queue, and HTTP gets the socket port range.
   */
  public SOAPCommunicationLayer getSlaveCommunicationLayer() throws DataServicesException
  {
    final JMSFacade jms = VM.getJMSEnvironment();
    final D3PropertiesFacade pf = VM.properties.getD3Properties();
    if (jms.isActivatedD3JMS())
    {
      return new JMSCommunicationLayer(pf.getSlaveUsername(), pf.getSlavePassword(), jms.getCurrentRepositoryId(), jms.getD3CommunicationQueue(), jms.getD3ArchiveQueue());
    }

    return new HTTPCommunicationLayer(pf.getSlaveUsername(), pf.getSlavePassword(), pf.getSlaveURL(), pf.getSocketRangeMin(), pf.getSocketRangeMax());
  }

  public SlaveInputServices getSlaveInputServices()
  {
    return this.slaveInputServices;
  }

  public SlaveOutputServices getSlaveOutputServices()
  {
    return this.slaveOutputServices;
  }

  public SlaveManager getSlaveManager()
  {
    return this.slaveManager;
  }

  public D3SlaveStateImpl getStatus()
  {
    return this.status;
  }

  /**
   * Any home that is not a branch is cast to VersionKey, so HomeKey values are expected to be
   * either branches or versions.
   */
  public boolean isD3Home(final HomeKey home)
  {
    if (home.isBranch())
    {
      return isD3Branch((BranchKey) home);
    }
    return isD3Version((VersionKey) home);
  }

  public boolean isD3Branch(final BranchKey branch)
  {
    final RequestResult rr = createBranchRequestResult(branch);
    // Exactly one matching row makes it a D3 branch; zero or several rows give false.
    return rr.getSize() == 1;
  }

  public boolean isD3Version(final VersionKey version)
  {
    final RequestResult rr = createVersionRequestResult(version);
    return rr.getSize() == 1;
  }

  public String createUniqUUID()
  {
    // Combines the current time with this repository's id, so ids from different slaves differ.
    return UUID.createFrom(new Date(), this.getRepository().getDeclaration().getRepositoryId()).format();
  }

  public void setMasterDesc(final MasterDesc masterDesc)
  {
    this.masterDesc = masterDesc;
  }

  public MasterDesc getMasterDesc()
  {
    return this.masterDesc;
  }

  /**
   * The status goes down and the hook is told before the master is notified of the stop.
   */
  public void doShutdown()
  {
    switchStatusToUnavailable();
    getSlaveOutputServices().notifyStop();
  }

  /**
   * Returns at once. The daemon thread does not keep the JVM alive, and startup errors are logged
   * rather than thrown unless stopRequested is non-zero.
   */
  public void doStart()
  {
    final Thread t = new Thread(messages[2])
    {
      @Override
      public void run()
      {
        startAndReportErrors();
      }
    };
    t.setDaemon(true);
    t.start();
  }

  /**
   * Message texts looked up by index in this class; the 24 entries, indexed 0 to 23, must keep
   * this order for those lookups.
   */
  private static final String[] messages = { //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")), //
      xorDecode(toXorChars("")) //
  };

  private static char[] toXorChars(final String s)
  {
    final char[] t = s.toCharArray();
    // single characters get an extra mask
    if (t.length < 2)
    {
      t[0] = (char) (t[0] ^ 96);
    }
    return t;
  }

  // Reverses the XOR masking of the string literals.
  private static String xorDecode(final char[] t)
  {
    // Each char is XORed with one of five fixed masks, chosen by its position modulo 5.
    for (int i = 0, c = t.length; i < c; i++)
    {
      final int mask;
      switch (i % 5)
      {
        case 0 :
          mask = 70;
          break;
        case 1 :
          mask = 77;
          break;
        case 2 :
          mask = 49;
          break;
        case 3 :
          mask = 8;
          break;
        default :
          mask = 96;
          break;
      }
      t[i] = (char) (t[i] ^ mask);
    }
    return new String(t).intern();
  }

}
