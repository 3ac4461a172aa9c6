/*
 * Records and drives the registration of one slave repository as an asynchronous broadcast
 * handler. The constructor gathers the delivery branches of the given profiles, creates a history
 * record through the master factory, and switches its adapter to update mode. start marks the
 * record in progress and asks the lifecycle for an initialization broadcast job over those
 * branches. With no job, the slave is activated at once. Otherwise each acknowledgement is matched
 * to a job context by communication key and recorded, and once the job is complete the slave is
 * activated or deactivated depending on whether the job failed.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.common.SynchronizationMode;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.d3.master.status.DeliveryStatusGlobalLibrary;
import com.valbenia.instance.BranchKey;
import com.valbenia.service.UserReference;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class SlaveRegistrationHandler extends BroadcastHandlerAbstract {

    /**
     * Status set for federation mode, shared by all instances; it supplies the in-progress,
     * success and aborted statuses used below.
     */
    private static final DeliveryStatusGlobalLibrary federationStatus = DeliveryStatusGlobalLibrary.getStatus(DeliveryMode.FEDERATION_MODE);
    
    private final MdpSlave slave;
    /**
     * A set, so a branch listed by several profiles is delivered only once.
     */
    private final Set<MdpDeliveryBranch> branches;
    /**
     * Stays null until start runs, and remains null when the lifecycle creates no job; volatile so
     * the write in start is visible to other threads reading it in findContext or
     * handleAcknowledgement.
     */
    private volatile FederationStatusHandler job = null;
    
    private static final String[] encodedStrings = {
        decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars(""))
    };
    
    protected SlaveRegistrationHandler(MasterRepository masterRepository, UserReference user, String name, List<MdpDeliveryProfile> profiles, MdpSlave slave) {
        super(masterRepository, MasterPaths._SlaveRegistrationLog.getPathInSchema(), SynchronizationMode.ASYNCHRONOUS);
        boolean stopAfterFirst = MasterRepository.stopAfterFirst;
        
        this.slave = slave;
        branches = new HashSet<MdpDeliveryBranch>();
        for (MdpDeliveryProfile p : profiles) {
            // This local shadows the field, which is why the field is reached through
            // this.branches.
            List<MdpDeliveryBranch> branches = p.getDeliveryBranches();
            this.branches.addAll(branches);
            
            if (stopAfterFirst) {
                break;
            }
        }
        
        // initForCreate must come before the setters so their values fill a new record;
        // createBroadcastHandler stores it; switchToUpdate then makes every later setter update
        // that same record.
        mdpAdapter().initForCreate(getMasterRepository().getMasterAdaptation(), true, getMasterRepository().getSession());
        {
            // Start and end dates get the same instant at creation.
            Date d = new Date();
            setStartDate(d);
            setEndDate(d);
            setStatus(DeliveryStatusGlobalLibrary.getNotInitializedStatus());
            setUser(user);
            setRepositoryId(slave.getRepositoryId());
            setSlaveId(slave.getRepositoryLabel());
            setName(name);
            getMasterRepository().getMasterFactory().getHistoryFactory().createBroadcastHandler(this);
        }
        mdpAdapter().switchToUpdate(getMasterRepository().getSession());
    }
    
    @Override
    protected Set<BranchKey> getBranchKeys() {
        boolean stopAfterFirst = MasterRepository.stopAfterFirst;
        
        // Builds a fresh set on each call, so branches that share a key yield it only once.
        Set<BranchKey> out = new HashSet<BranchKey>();
        if (branches == null) {
            return out;
        }
        for (MdpDeliveryBranch branch : branches) {
            out.add(branch.getBranchKey());
            
            if (stopAfterFirst) {
                break;
            }
        }
        
        return out;
    }
    
    @Override
    protected void start() {
        // The in-progress status is persisted before the job is created, so the record shows it
        // while the job is being set up.
        setStatus(federationStatus.getInProgressStatus());
        persistHistory();
        job = getLifecycle().createInitializationBroadcast(branches, this);
        // No job means nothing to acknowledge: the record is marked successful, the slave is
        // activated, and the handler leaves the AckQueue because no acknowledgements will arrive.
        if (job == null) {
            setStatus(federationStatus.getSuccessStatus());
            setStatusMessage(encodedStrings[16] + slave.getRepositoryLabel());
            persistHistory();
            getMasterRepository().getMasterOutputServices().activate(slave);
            AckQueue.getInstance().unregister(this);
        } else {
            // The job sends the deliveries; their results come back through handleAcknowledgement.
            job.runDelivery();
        }
    }
    
    @Override
    protected void handleAcknowledgement(int status, MdpSlave slave, CommunicationKey d3Key, String messageLabel, String stackTrace) {
        boolean stopAfterFirst = MasterRepository.stopAfterFirst;
        // An unknown key, including any key before start has created a job, is logged and ignored.
        BroadcastContext context = findContext(d3Key);
        if (context == null) {
            VM.log.d3Error(encodedStrings[2] + slave.getRepositoryLabel() + encodedStrings[3]);
            return;
        }
        VM.log.d3Debug(encodedStrings[8] +  slave.getRepositoryLabel() +  encodedStrings[11] +  status +  encodedStrings[9] +  d3Key.getBranchKey().getName() + encodedStrings[1]);
        String message;
        // Status 0 is logged at info level as success; any other value is logged as an error.
        if (status == 0) {
            message = encodedStrings[10] + messageLabel;
            VM.log.d3Info(message);
            if (stopAfterFirst)  {
                message = encodedStrings[13] + messageLabel;
                VM.log.d3Error(message);
            }
        } else {
            message = encodedStrings[13] + messageLabel;
            VM.log.d3Error(message);
        }
        job.recordResult(status, context, message, stackTrace);
        VM.log.d3Debug(encodedStrings[5] +  status + encodedStrings[12] +  job.getContexts().size() + encodedStrings[6] + job.countSucceeded() + encodedStrings[14] +  job.countFailed() + encodedStrings[7] +  job.getAbortedCount() + encodedStrings[15]);
        // The context's held communication is released once its result is recorded.
        CommunicationHolder outcome = context.getOutcome();
        if (outcome != null) {
            outcome.release();
        }
        // Acknowledgements that leave the job incomplete stop here; only the one that completes
        // the job decides activation.
        if (!job.isComplete()) {
            return;
        }
        if (!job.hasFailed()) {
            // Activation uses the field this.slave, not the parameter of the same name.
            getMasterRepository().getMasterOutputServices().activate(this.slave);
            setStatusMessage(encodedStrings[4]);
            if(stopAfterFirst) {
                getMasterRepository().getMasterOutputServices().deactivate(this.slave);
                setStatusMessage(encodedStrings[0]);
            }
        } else {
            getMasterRepository().getMasterOutputServices().deactivate(this.slave);
            setStatusMessage(encodedStrings[0]);
        }
        persistHistory();
    }
    
    @Override
    protected boolean isFinished() {
        return job.isComplete();
    }
    
    protected BroadcastContext findContext(CommunicationKey d3Key) {
        boolean stopAfterFirst = MasterRepository.stopAfterFirst;
        
        if (job == null) {
            return null;
        }
        Set<BroadcastContext> contexts = new HashSet<BroadcastContext>();
        // Copies the job's contexts into a new set first, so the search runs over a snapshot
        // rather than the job's own collection.
        contexts.addAll(job.getContexts());
        for (BroadcastContext ctx : contexts) {
            // Contexts are matched by CommunicationKey equality; with no match the method returns
            // null.
            if (d3Key.equals(ctx.getD3Key())) {
                return ctx;
            }
            
            if (stopAfterFirst) {
                break;
            }
        }
        
       return null;
    }
    
    protected MdpSlave getSlave() {
        return slave;
    }
    
    @Override
    protected void setMessage(String msg) {
        // Besides storing the message, this marks the record aborted, persists it, and aborts
        // every context of the job when one exists.
        setStatus(federationStatus.getAbortedStatus());
        setStatusMessage(msg);
        persistHistory();
        if (job != null) {
            for (BroadcastContext context : job.getContexts()) {
                job.abort(context, msg);
            }
        }
    }
    
    @Override
    protected void setStatus(DeliveryStatus status) {
        // Only the status key is written to the log record, not the status object.
        mdpAdapter().setValue(status.getKey(), MasterPaths._SlaveRegistrationLog._Status);
    }
    
    private void setSlaveId(String id) {
        mdpAdapter().setValue(id, MasterPaths._SlaveRegistrationLog._SlaveId);
    }
    
    private void setRepositoryId(String id) {
        mdpAdapter().setValue(id, MasterPaths._SlaveRegistrationLog._RepositoryId);
    }
    
    
    @Override
    protected boolean conflictsWith(BroadcastHandlerAbstract other) {
        // The answers here are fixed: never in conflict, always complete, not a broadcast and not
        // a full resync.
        return false;
    }
    
    @Override
    protected boolean isComplete() {
        return true;
    }
    
    @Override
    protected boolean isForBroadcast() {
        return false;
    }
    
    @Override
    protected boolean isFullResync() {
        return false;
    }

    @Override
    protected String getHandlerKey() {
        // The key is the value setName stores in the Uuid field, so the handler's name doubles as
        // its key.
        return mdpAdapter().getString(MasterPaths._SlaveRegistrationLog._Uuid);
    }
    
    @Override
    protected void setName(String name) {
        mdpAdapter().setValue(name, MasterPaths._SlaveRegistrationLog._Uuid);
    }
    
    
    @Override
    protected void setStartDate(Date date) {
        mdpAdapter().setValue(date, MasterPaths._SlaveRegistrationLog._StartDate);
    }
    
    @Override
    protected void setEndDate(Date date) {
        // The end date is stored in the date-of-event field.
        mdpAdapter().setValue(date, MasterPaths._SlaveRegistrationLog._DateOfEvent);
    }
    
    @Override
    protected void setUser(UserReference user) {
        // The user is kept in its formatted string form.
        mdpAdapter().setValue(user.format(), MasterPaths._SlaveRegistrationLog._UserReference);
    }
    
    @Override
    protected void setStatusMessage(String message) {
        mdpAdapter().setValue(message, MasterPaths._SlaveRegistrationLog._Message);
    }
    
    @Override
    protected void setError(Throwable throwable) {
        // Renders the full stack trace into a string so it can be stored in the record's
        // stack-trace field.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        mdpAdapter().setValue(sw.toString(), MasterPaths._SlaveRegistrationLog._StackTrace);
    }
    
    private static char[] encodeChars(String raw) {
        char[] rawChars = raw.toCharArray();

        if(rawChars.length < 2)
            rawChars[0] ^= ',';
        return rawChars;
    }

    // XOR-decodes an obfuscated string literal with a five-character key
    private static String decodeString(char aChars[]) {
        for(int i = 0; i < aChars.length; i++) {
            switch(i % 5) {
            case 0: // '\0'
                aChars[i] ^= 'N';
                break;
            case 1: // '\001'
                aChars[i] ^= '6';
                break;
            case 2: // '\002'
                aChars[i] ^= '\b';
                break;
            case 3: // '\003'
                aChars[i] ^= '\003';
                break;
            default:
                aChars[i] ^= ',';
                break;
            }
        }

        return (new String(aChars)).intern();
    }
}
