/*
 * Creates, runs and records the broadcast of one version of a delivery branch to slave
 * repositories, keeping its state in a history record reached through mdpAdapter(). The
 * constructor checks the version and its delivery branch, fills a new history record with a fresh
 * UUID and the not-initialized status, hands it to the history factory, then switches the adapter
 * to update mode. broadcast() runs the technical, permission and severity checks and submits the
 * handler to BroadcastScheduler. start() creates the cluster and federation handlers and either
 * ends the broadcast at once or runs their deliveries. handleAcknowledgement then passes each
 * slave result to those handlers, and isFinished and isCommitted report progress from their
 * completeness and from the stored statuses.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.CfHomeValidationReport;
import com.daldador.adaptation.SessionPermissionsImpl;
import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationResult;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Broadcast;
import com.valbenia.d3.D3Utils;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.d3.common.SynchronizationMode;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.d3.master.status.DeliveryStatusGlobalLibrary;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.comparison.DifferenceHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Handles the broadcast of a version of a delivery branch to the slave repositories and records
 * its history.
 */
public final class BroadcastHandlerForBroadcast extends BroadcastHandlerAbstract
        implements D3Broadcast
{
    /**
     * Built once in the constructor from the delivery branch key, the version key and the new
     * UUID. getVersionKey, equals, hashCode, conflictsWith and the handler factories in start()
     * all read it.
     */
    private final CommunicationKey _communicationKey;

    /**
     * The parent branch of the broadcast version, resolved through the branch factory. start()
     * reads its delivery modes and moves its current version key, and broadcast() reads its
     * validation report and severity threshold.
     */
    private final MdpDeliveryBranch _deliveryBranch;
    /**
     * The requesting user's session. broadcast() checks permissions against it and start() uses it
     * to switch the delivery branch to update. The history record itself is written with the
     * master repository's session.
     */
    private final Session _session;
    /**
     * May be null; hasSlave() reports whether a slave was given.
     */
    private final MdpSlave _slave;

    /**
     * Stays null until start() runs, and is also null if the lifecycle factory returns null. Every
     * use checks for null first, so a missing handler counts as a mode with nothing to run. Being
     * volatile, writes made in start() are visible to other threads that call
     * handleAcknowledgement or isFinished.
     */
    private volatile ClusterDeliveryHandler _clusterHandler = null;
    private volatile FederationStatusHandler _federationHandler = null;
    /**
     * Set to true only at the end of start(), after the deliveries have run. Both early returns in
     * start() leave it false, so isFinished() keeps returning false for those broadcasts.
     */
    private volatile boolean _finished = false;

    // Message table, stored XOR-encoded.
    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    /**
     * Throws IllegalArgumentException when the version key is null, when no home exists for it,
     * when its parent is not a delivery branch, or when that branch has no delivery profiles. All
     * four checks run before initForCreate, so a rejected call creates no history record.
     */
    protected BroadcastHandlerForBroadcast(final MasterRepository master,
                                           final Session session,
                                           final VersionKey versionKey,
                                           final SynchronizationMode mode,
                                           final boolean isFullResync,
                                           final MdpSlave slave)
    {
        // Passes the broadcast history table path and the synchronization mode to the base
        // handler.
        super(master, MasterPaths._BroadcastHistory.getPathInSchema(), mode);
        _session = session;
        if (versionKey == null)
        {
            throw new IllegalArgumentException(STRINGS[23]);
        }
        // The home of the version key is a version; its parent is the branch it was taken from.
        final AdaptationHome branch = master.getRepository().lookupHome(versionKey);
        if (branch == null)
        {
            throw new IllegalArgumentException(STRINGS[25] + versionKey.getName() + "");
        }
        final AdaptationHome pim = branch.getParent();
        // The cast assumes that the parent home's key is a BranchKey.
        _deliveryBranch =
                master.getMasterFactory().getBranchFactory().getDeliveryBranch(
                        (BranchKey) pim.getKey());
        if (_deliveryBranch == null)
        {
            throw new IllegalArgumentException(STRINGS[22]);
        }
        if (_deliveryBranch.getDeliveryProfiles().isEmpty())
        {
            throw new IllegalArgumentException(STRINGS[24]);
        }

        // A fresh UUID for each handler is used twice: inside the communication key and as the
        // history name stored under _Uuid, which getHandlerKey() reads back.
        final String uuid = UUID.randomUUID().format();
        _communicationKey = new CommunicationKey(_deliveryBranch.getBranchKey(), versionKey, uuid);
        _slave = slave;

        // The adapter is prepared for creation under the master adaptation. The setters below fill
        // the new record before createBroadcastHandler stores it, and switchToUpdate afterwards
        // makes later setters change that stored record.
        mdpAdapter().initForCreate(getMasterRepository().getMasterAdaptation(),
                                   true,
                                   getMasterRepository().getSession());
        setName(uuid);
        setUser(session.getUserReference());
        // Start and end start out as the same instant; setEndDate writes it to the _DateOfEvent
        // field.
        final Date now = new Date();
        setStartDate(now);
        setEndDate(now);
        saveBranchKey(_deliveryBranch.getBranchKey());
        saveVersionKey(versionKey);
        setFullResync(isFullResync);
        setStatus(DeliveryStatusGlobalLibrary.getNotInitializedStatus());

        getMasterRepository().getMasterFactory().getHistoryFactory().createBroadcastHandler(this);
        mdpAdapter().switchToUpdate(getMasterRepository().getSession());
    }

    /**
     * Two handlers are equal when they broadcast the same version key, even if their UUIDs differ.
     * hashCode uses the same key so that the two stay consistent.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        // The class is final, so isInstance only accepts handlers of this exact class.
        if (!BroadcastHandlerForBroadcast.class.isInstance(obj))
        {
            return false;
        }
        BroadcastHandlerForBroadcast other = (BroadcastHandlerForBroadcast) obj;
        return getVersionKey().equals(other.getVersionKey());
    }

    @Override
    public int hashCode()
    {
        return getVersionKey().hashCode();
    }

    protected CommunicationKey getCommunicationKey()
    {
        return _communicationKey;
    }

    /**
     * @return the version that is being broadcast.
     */
    public VersionKey getVersionKey()
    {
        return _communicationKey.getVersionKey();
    }

    private boolean hasClusterHandler()
    {
        return _clusterHandler != null;
    }

    private boolean hasFederationHandler()
    {
        return _federationHandler != null;
    }

    /**
     * Creates the cluster and federation handlers and runs the delivery, or finishes the broadcast
     * at once when there is nothing to deliver.
     */
    @Override
    protected void start()
    {
        // Either factory call may return null. The has-checks below treat a null handler as
        // absent.
        _clusterHandler = getLifecycle().createClusterBroadcast(_communicationKey, this);
        _federationHandler = getLifecycle().createFederationBroadcast(_communicationKey, this);
        final Repository source = getMasterRepository().getRepository();
        // A missing branch home skips the no-change test below, and the broadcast goes ahead.
        final AdaptationHome branch = source.lookupHome(true, getCommunicationKey().getBranchKey());
        final AdaptationHome sourceVersion = source.lookupHome(getCommunicationKey().getVersionKey());
        // Outside a full resync, a version with no differences from its branch is not sent. Both
        // handlers are aborted, each delivery mode of the branch gets its failure status, the
        // history is saved and the handler leaves AckQueue.
        if (!isFullResync() && (branch != null)
            && DifferenceHelper.compareHomes(branch, sourceVersion, true).isEmpty())
        {
            final String msg = STRINGS[26];
            setStatusMessage(msg);
            if (hasFederationHandler())
            {
                _federationHandler.abortAll();
            }
            if (hasClusterHandler())
            {
                _clusterHandler.abortAll();
            }
            // setStatus replaces only the entry for the same mode. With cluster and federation
            // modes, the list therefore ends as two failure keys, one for each mode.
            for (DeliveryMode mode : _deliveryBranch.getDeliveryModes())
            {
                setStatus(DeliveryStatusGlobalLibrary.getStatus(mode).getFailureStatus());
            }
            persistHistory();
            AckQueue.getInstance().unregister(this);
            return;
        }
        // With no handler at all, nothing is sent. The branch's current version is still moved to
        // this version, and each mode is marked as succeeded.
        if (!hasClusterHandler() && !hasFederationHandler())
        {
            final String msg = STRINGS[27];
            _deliveryBranch.mdpAdapter().switchToUpdate(_session);
            _deliveryBranch.setCurrentVersionKey(getVersionKey());
            getMasterRepository().getMasterFactory().getBranchFactory().update(_deliveryBranch);
            for (DeliveryMode mode : _deliveryBranch.getDeliveryModes())
            {
                setStatus(DeliveryStatusGlobalLibrary.getStatus(mode).getSuccessStatus());
            }
            setStatusMessage(msg);
            persistHistory();
            AckQueue.getInstance().unregister(this);
            return;
        }

        // The cluster delivery runs before the branch's current version key moves, and the
        // federation delivery runs after. If the cluster run throws, the lines below are never
        // reached and the current version stays unchanged.
        if (hasClusterHandler())
        {
            _clusterHandler.runDelivery();
        }
        _deliveryBranch.mdpAdapter().switchToUpdate(_session);
        _deliveryBranch.setCurrentVersionKey(getVersionKey());
        getMasterRepository().getMasterFactory().getBranchFactory().update(_deliveryBranch);
        if (hasFederationHandler())
        {
            _federationHandler.runDelivery();
        }
        // _finished must be set before isFinished() is called, because isFinished() returns false
        // while it is unset. If a handler is still incomplete at this point, the handler stays
        // registered in AckQueue.
        _finished = true;
        if (isFinished())
        {
            AckQueue.getInstance().unregister(this);
        }
    }

    /**
     * Records an acknowledgment from a slave in the context of that slave. If no context exists for
     * that slave, an error is logged and nothing else happens.
     *
     * @param type the type of acknowledgement; 0 means success.
     * @param clusterSlave the slave repository whose context is to be changed.
     * @param key the key of the context.
     * @param info the information from the slave server, added to the logged message.
     * @param date the value passed on with the result to the handlers.
     */
    @Override
    protected void handleAcknowledgement(int type,
                                         MdpSlave clusterSlave,
                                         CommunicationKey key,
                                         String info,
                                         String date)
    {
        // The context is looked up by slave across the contexts of both handlers.
        BroadcastContext context = findContext(clusterSlave);
        if (context == null)
        {
            VM.log.d3Error(STRINGS[18] + clusterSlave.getRepositoryLabel() + STRINGS[3]);
            return;
        }
        VM.log.d3Debug(STRINGS[12] + clusterSlave.getRepositoryLabel() + STRINGS[9] + type
                       + STRINGS[17]);
        // Type 0 gets the success prefix and is logged at info level; any other type gets the
        // failure prefix and is logged as an error. In both cases the slave's info text is
        // appended.
        String msg =
                (type == 0) ? STRINGS[8] +
                        info
                        : STRINGS[7] + info;
        if (type != 0)
        {
            VM.log.d3Error(msg);
        }
        else
        {
            VM.log.d3Info(msg);
        }
        // The same context and message are given to each handler that exists, and each then logs
        // its succeeded, failed and total context counts.
        if (_clusterHandler != null)
        {
            _clusterHandler.recordResult(type, context, msg, date);
            VM.log.d3Info(STRINGS[6]
                          + context.getSlave().getRepositoryLabel()
                          + STRINGS[2] + type
                          + STRINGS[1]
                          + _clusterHandler.countSucceeded() + STRINGS[16]
                          + _clusterHandler.countFailed() + STRINGS[14]
                          + _clusterHandler.getContexts().size() + STRINGS[4]);
        }
        if (_federationHandler != null)
        {
            _federationHandler.recordResult(type, context, msg, date);
            VM.log.d3Info(STRINGS[13]
                          + context.getSlave().getRepositoryLabel()
                          + STRINGS[15] + type
                          + STRINGS[0]
                          + _federationHandler.countSucceeded() + STRINGS[5]
                          + _federationHandler.countFailed() + STRINGS[11]
                          + _federationHandler.getContexts().size() + STRINGS[10]);
        }
        // Released only after every existing handler has recorded the result.
        context.getOutcome().release();
    }

    /**
     * @return true if the delivery has been run and every existing handler is complete.
     */
    @Override
    protected boolean isFinished()
    {
        // A broadcast that has not passed the end of start() is never finished. After that, the
        // result depends on which handlers exist: with none it is finished, with one it follows
        // that handler's completeness, and with both they must both be complete.
        if (!_finished)
        {
            return false;
        }
        if (!hasClusterHandler() && !hasFederationHandler())
        {
            return true;
        }
        if (hasClusterHandler() && !hasFederationHandler())
        {
            return _clusterHandler.isComplete();
        }
        if (hasFederationHandler() && !hasClusterHandler())
        {
            return _federationHandler.isComplete();
        }
        return _clusterHandler.isComplete() && _federationHandler.isComplete();
    }

    /**
     * Writes the aborted status for each delivery mode, writes the message to the message
     * attribute, persists the history and aborts the contexts of the handlers.
     *
     * @param msg a text message indicating the reason for the abort.
     */
    @Override
    protected void setMessage(String msg)
    {
        // Marks every mode from getDeliveryModes() as aborted and saves the message. The history
        // is saved before the handlers' contexts are aborted.
        for (DeliveryMode mode : getDeliveryModes())
        {
            setStatus(DeliveryStatusGlobalLibrary.getStatus(mode).getAbortedStatus());
        }
        setStatusMessage(msg);
        persistHistory();

        if (_clusterHandler != null)
        {
            _clusterHandler.abortAll();
        }
        if (_federationHandler != null)
        {
            _federationHandler.abortAll();
        }
    }

    /**
     * Returns the first context whose slave equals the given one, or null when neither handler has
     * one. The contexts are merged into a HashSet, so if both handlers hold different contexts for
     * the same slave, which one is returned is not defined.
     */
    private BroadcastContext findContext(MdpSlave slave)
    {
        Set<BroadcastContext> all = new HashSet<BroadcastContext>();
        if (_clusterHandler != null)
        {
            all.addAll(_clusterHandler.getContexts());
        }
        if (_federationHandler != null)
        {
            all.addAll(_federationHandler.getContexts());
        }
        for (BroadcastContext context : all)
        {
            if (slave.equals(context.getSlave()))
            {
                return context;
            }
        }
        return null;
    }

    private void saveBranchKey(BranchKey branchKey)
    {
        // Stores the branch name, not the key object.
        mdpAdapter().setValue(branchKey.getName(), MasterPaths._BroadcastHistory._Branch);
    }

    private void saveVersionKey(VersionKey versionKey)
    {
        mdpAdapter().setValue(versionKey.getName(), MasterPaths._BroadcastHistory._Version);
    }

    @Override
    protected void setStatus(DeliveryStatus status)
    {
        // A status with no delivery mode replaces the whole stored list with its single key.
        DeliveryMode mode = status.getDeliveryMode();
        if (mode == null)
        {
            final List<String> list = new ArrayList<String>();
            list.add(status.getKey());
            mdpAdapter().setValue(list, MasterPaths._BroadcastHistory._Status);
            return;
        }
        // Otherwise, the first stored entry whose mode is null or identical to the new one is
        // removed, and the new status is appended. For example, [clusterFail] plus
        // federationSuccess gives [clusterFail, federationSuccess], and then clusterSuccess gives
        // [federationSuccess, clusterSuccess].
        List<DeliveryStatus> list = loadStatuses();
        DeliveryStatus found = null;
        for (DeliveryStatus iterator : list)
        {
            final DeliveryMode next = iterator.getDeliveryMode();
            if (next == null || next == mode)
            {
                found = iterator;
                break;
            }
        }
        if (found != null)
        {
            list.remove(found);
        }
        list.add(status);
        List<String> newList = new ArrayList<String>();
        for (DeliveryStatus item : list)
        {
            newList.add(item.getKey());
        }
        mdpAdapter().setValue(newList, MasterPaths._BroadcastHistory._Status);
    }

    /**
     * @return the not-initialized status if it is recorded, otherwise the status recorded for the
     *         given delivery mode.
     */
    public Status getDeliveryStatus(DeliveryMode mode)
    {
        // While the not-initialized status is stored, it is returned for any mode. Otherwise, the
        // first status with an equal mode is returned, and IllegalArgumentException is thrown if
        // no stored status has that mode.
        List<DeliveryStatus> allStatus = loadStatuses();
        if (allStatus.contains(DeliveryStatusGlobalLibrary.getNotInitializedStatus()))
        {
            return DeliveryStatusGlobalLibrary.getNotInitializedStatus();
        }
        for (DeliveryStatus status : allStatus)
        {
            if (status.getDeliveryMode().equals(mode))
            {
                return status;
            }
        }
        throw new IllegalArgumentException(STRINGS[20] + mode.getLabel(Locale.US) +
                STRINGS[21]);
    }

    /**
     * @return the delivery status of a cluster broadcast.
     */
    public Status getDeliveryStatus()
    {
        // Uses the cluster mode only.
        return getDeliveryStatus(DeliveryModeImpl.CLUSTER_MODE);
    }

    /**
     * Parses each stored key into a new list, so callers such as setStatus can change the result
     * without touching the record until it is written back.
     */
    private List<DeliveryStatus> loadStatuses()
    {
        final List<DeliveryStatus> result = new ArrayList<DeliveryStatus>();
        final List<String> statuses = mdpAdapter().getList(MasterPaths._BroadcastHistory._Status);
        for (String status : statuses)
        {
            result.add(DeliveryStatus.parse(status));
        }
        return result;
    }

    /**
     * @return all the modes that can be used to broadcast the version associated with this
     *         broadcast handler.
     */
    public List<DeliveryMode> getDeliveryModes()
    {
        // Modes are derived from the slaves the branch has, cluster first and then federation, and
        // the list is empty when there are none. setMessage and isCommitted use this list, whereas
        // start() uses the branch's own getDeliveryModes().
        final List<DeliveryMode> result = new ArrayList<DeliveryMode>();
        if (!_deliveryBranch.getClusterSlaves(false).isEmpty())
        {
            result.add(DeliveryMode.CLUSTER_MODE);
        }
        if (!_deliveryBranch.getFederationSlaves(false).isEmpty())
        {
            result.add(DeliveryMode.FEDERATION_MODE);
        }
        return result;
    }

    /**
     * @return true if this object refers to a full resynchronization; otherwise false.
     */
    @Override
    public boolean isFullResync()
    {
        // Read from the history record each time; no field holds this value.
        return mdpAdapter().get_boolean(MasterPaths._BroadcastHistory._IsFullResync);
    }

    /**
     * @param isFullResync true if this object refers to a full resynchronization.
     */
    private void setFullResync(boolean isFullResync)
    {
        mdpAdapter().setValue(isFullResync, MasterPaths._BroadcastHistory._IsFullResync);
    }

    /**
     * @return the message associated with this broadcast handler.
     */
    public String getMessage()
    {
        return mdpAdapter().getString(MasterPaths._BroadcastHistory._Message);
    }

    public String getStackTrace()
    {
        return mdpAdapter().getString(MasterPaths._BroadcastHistory._StackTrace);
    }

    /**
     * Checks the version, the technical branch and the permissions, then submits this broadcast
     * to the scheduler. If the synchronization mode is synchronous, waits for completion up to the
     * operation time-out. On any failure the failure status is written to the history.
     *
     * @throws OperationException if a check fails or the wait is interrupted.
     */
    public void broadcast()
            throws OperationException
    {
        // Every Throwable raised by the checks, the submit or the wait reaches the catch block
        // below, which records the failure before rethrowing.
        try
        {
            AdaptationHome version = getMasterRepository().getRepository().lookupHome(getVersionKey());
            if (version == null)
            {
                throw new IllegalArgumentException(STRINGS[19] + getVersionKey().getName() + "");
            }

            // A technical branch report with items of ERROR or worse blocks the broadcast. The
            // thrown message lists those items along with the fatal, error and warning counts.
            final ValidationResult technicalReport = _deliveryBranch.getValidationReport2();
            if (technicalReport.hasItemsOfSeverityOrMore(Severity.ERROR))
            {
                UserMessage msg = buildValidationMessage(technicalReport, Severity.ERROR);
                VM.log.d3Error(msg.formatMessage(VM.getLocalization()
                        .getLocaleForLog()));
                throw OperationException.createError(msg);
            }

            // A full resync skips the session's permission check. Otherwise the permission to
            // broadcast this version is read from the session, and the cast assumes a
            // SessionPermissionsImpl.
            ActionPermission actionPermission =
                    isFullResync() ? ActionPermission.getEnabled()
                            : ((SessionPermissionsImpl) _session.getPermissions()).getHomeActionPermissionToBroadcast(version);

            if (actionPermission.isDisabledOrHidden())
            {
                UserMessage msg = actionPermission.getDisabledReason();
                // The permission's own reason is preferred, and the generic denial message is used
                // only when it gives none.
                if (msg != null)
                {
                    throw OperationException.createError(msg);
                }
                throw OperationException.createError(CoreMessages.get_D3_Error_Master_BroadcastSnapshotDenied(getVersionKey()
                        .getName()));
            }

            // The version report is reduced to its worst severity: FATAL if any fatals, else
            // ERROR, else WARNING, else INFO.
            CfHomeValidationReport report =
                    AdaptationHomeBridge.basicGetHome(version).getHomeValidationReport(true);
            Severity actualSeverity = null;
            if (report.countFatals() > 0)
            {
                actualSeverity = Severity.FATAL;
            }
            else if (report.countErrors() > 0)
            {
                actualSeverity = Severity.ERROR;
            }
            else if (report.countWarnings() > 0)
            {
                actualSeverity = Severity.WARNING;
            }
            else
            {
                actualSeverity = Severity.INFO;
            }

            // A report severity equal to the threshold passes; only a strictly more severe one
            // fails. With threshold ERROR, a report with only errors passes and one with a fatal
            // is rejected.
            Severity v = _deliveryBranch.getSeverityThreshold();
            if (v == null)
            {
                throw OperationException.createError(CoreMessages.get_D3_Error_Master_SeverityThreshold_Unset());
            }
            if (!actualSeverity.equals(v))
            {
                if (actualSeverity.isEqualOrMoreSevereThan(v))
                {
                    throw OperationException.createError(CoreMessages.get_D3_Permissions_Version_Invalid(v.getLabel()));
                }
            }

            // After the submit, an asynchronous mode returns at once.
            BroadcastScheduler.getInstance().submit(this);

            if (!getSynchronizationMode().isSynchronous())
            {
                return;
            }
            try
            {
                // wait(timeout) returns quietly when the time runs out, so broadcast() can end
                // normally before the delivery is done. Only an interrupt produces the time-out
                // error, and a time-out of 0 waits until woken.
                waitForCompletion();
            }
            catch (InterruptedException t)
            {
                throw OperationException.createError(CoreMessages.get_D3_Error_Master_BroadcastTimeOut(),
                                                     t);
            }
        }
        catch (Throwable t)
        {
            // On failure, the history gets the last cause message, the full stack trace and the
            // cluster failure status, whatever modes the branch has. The history is then saved and
            // the handler leaves AckQueue.
            setStatusMessage(ExceptionUtils.getLastCauseMessage(t));
            setError(t);
            setStatus(DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.CLUSTER_MODE)
                    .getFailureStatus());
            persistHistory();

            AckQueue.getInstance().unregister(this);
            // OperationException and RuntimeException are rethrown unchanged; anything else is
            // wrapped in an OperationException.
            if (t instanceof OperationException)
            {
                throw (OperationException) t;
            }
            if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            throw OperationException.createError(t);
        }
    }

    /**
     * Must hold this object's monitor to call wait. wakeWaiters notifies the same monitor, which
     * releases callers blocked here.
     */
    protected synchronized void waitForCompletion()
            throws InterruptedException
    {
        wait(getOperationTimeOut());
    }

    protected synchronized void wakeWaiters()
    {
        notifyAll();
    }

    /**
     * Build a message from the counts of a ValidationResult and the messages of its items of the
     * given severity or more.
     *
     * @param report The ValidationResult feeding the report.
     * @param severity The lowest severity of the listed items.
     *
     * @return UserMessage
     */
    private final UserMessage buildValidationMessage(final ValidationResult report,
                                                     final Severity severity)
    {
        // The counts cover every item in the report, while the message list holds only items of
        // the given severity or more.
        final Integer fatal = new Integer(report.countFatals());
        final Integer error = new Integer(report.countErrors());
        final Integer warning = new Integer(report.countWarnings());

        final ValidationReportItemIterator iter = report.getItemsOfSeverityOrMore(severity);

        final List<UserMessage> paramList = new ArrayList<UserMessage>();

        while (iter.hasNext())
        {
            paramList.add(iter.nextItem().getMessage());
        }

        UserMessage message =
                CoreMessages.get_D3_Permissions_TechnicalBranch_Invalid(fatal, error, warning,
                                                                        paramList);
        return message;
    }

    /**
     * @param other another broadcast handler.
     * @return true if the branch key of this broadcast is not an element of the branch keys of the
     *         other broadcast.
     */
    @Override
    protected boolean conflictsWith(BroadcastHandlerAbstract other)
    {
        // Returns true when the other handler's branch keys do not include this broadcast's branch
        // key. If both handlers are on branch B, the result is false.
        return !(other.getBranchKeys().contains(_communicationKey.getBranchKey()));
    }

    /**
     * @return the single-element set containing the branch key of the broadcast version.
     */
    @Override
    protected Set<BranchKey> getBranchKeys()
    {
        final Set<BranchKey> result = new HashSet<BranchKey>();
        // The branch key is derived from the version key through D3Utils rather than taken from
        // the communication key.
        result.add(D3Utils.getBranchKeyFromHomeKey(getVersionKey()));
        return result;
    }

    protected boolean hasSlave()
    {
        return _slave != null;
    }

    protected MdpSlave getSlave()
    {
        return _slave;
    }

    /**
     * @return always false in this class.
     */
    @Override
    protected boolean isComplete()
    {
        return false;
    }

    /**
     * @return always true in this class.
     */
    @Override
    protected boolean isForBroadcast()
    {
        return true;
    }

    /**
     * @return true if the broadcast is finished and the status for every delivery mode is a
     *         commit status.
     */
    protected boolean isCommitted()
    {
        // With no delivery modes, a finished broadcast counts as committed. getDeliveryStatus
        // throws if a mode has no stored status.
        if (!isFinished())
        {
            return false;
        }
        for (DeliveryMode mode : getDeliveryModes())
        {
            if (!getDeliveryStatus(mode).isCommit())
            {
                return false;
            }
        }
        return true;
    }

    @Override
    protected String getHandlerKey()
    {
        // Returns the UUID that setName wrote in the constructor.
        return mdpAdapter().getString(MasterPaths._BroadcastHistory._Uuid);
    }

    @Override
    protected void setName(String uuid)
    {
        mdpAdapter().setValue(uuid, MasterPaths._BroadcastHistory._Uuid);
    }

    @Override
    protected void setStartDate(Date date)
    {
        mdpAdapter().setValue(date, MasterPaths._BroadcastHistory._StartDate);
    }

    @Override
    protected void setEndDate(Date date)
    {
        // The end date is kept in the _DateOfEvent field.
        mdpAdapter().setValue(date, MasterPaths._BroadcastHistory._DateOfEvent);
    }

    @Override
    protected void setUser(UserReference user)
    {
        // The user is stored in its formatted string form.
        mdpAdapter().setValue(user.format(), MasterPaths._BroadcastHistory._UserReference);
    }

    @Override
    protected void setStatusMessage(String msg)
    {
        mdpAdapter().setValue(msg, MasterPaths._BroadcastHistory._Message);
    }

    @Override
    protected void setError(Throwable t)
    {
        StringWriter writer = new StringWriter();
        // Stores the whole printed stack trace as text.
        t.printStackTrace(new PrintWriter(writer));
        mdpAdapter().setValue(writer.toString(), MasterPaths._BroadcastHistory._StackTrace);
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x68;
        }
        return chars;
    }

    /**
     * XORs each char with a key picked by its position modulo 5, so the key pattern repeats every
     * five chars, and then interns the result so that equal table entries share one String
     * instance.
     */
    private static String decode(char[] chars)
    {
        int length = chars.length;
        for (int index = 0; length > index; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
