/*
 * Runs a daemon thread that periodically scans work items matching the
 * getOfferedAllocatedOrStartedWorkitems filter and sends notification mails for those whose
 * threshold warning is due or whose follow-up time has been reached. Each cycle sleeps for the
 * configured interval, collects threshold items and notifies them, then does the same for
 * follow-up items. For each item it stores updated notification timestamps and counters through
 * the work item manager, then mails the offered role or allocated user, the administrator when
 * asked for, with the task's CC profile. The thread starts in the constructor and ends on stop, on
 * an interrupted sleep, or after the first error in a cycle.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.configuration.MailSpecHelper;
import com.valbenia.workflow.impl.definition.WfbUserTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class WorkItemNotifier implements Runnable {
    /**
     * One hour in milliseconds, used when the configured interval is zero.
     */
    private static final long DEFAULT_CHECK_INTERVAL = 3600000L;
    private final WfiHelper helper;
    private Thread thread;
    /**
     * Volatile, so the value that stop writes from another thread is seen by the notifier thread.
     */
    private volatile boolean stopped = false;
    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

    /**
     * The thread starts immediately in the constructor, so a null helper must be rejected before
     * it exists.
     */
    protected WorkItemNotifier(String processName, WfiHelper helper) {
        if (helper == null) {
            throw new IllegalArgumentException(strings[3]);
        } else {
            this.helper = helper;
            this.thread = ThreadUtils.newDaemonThread(processName, this);
            this.thread.start();
        }
    }

    /**
     * Read again before every sleep, so a change to the configured minutes applies from the next
     * cycle. For example, 0 gives 3600000 ms and 15 gives 15 * 60000 = 900000 ms.
     */
    protected long getCheckInterval() {
        Adaptation dataset = this.helper.getContainer().getWorkflowExecutionsAdaptation();
        int delayInMin = dataset.get_int(WfiPaths._TechnicalConfiguration_TemporalTask_IntervalForCheck);
        return delayInMin == 0 ? DEFAULT_CHECK_INTERVAL : delayInMin * 60000;
    }

    public void run() {
        boolean singleIteration = WfiProcessInstance.singleIteration;
        // Sleeps before the first scan, so nothing is sent until one interval after start.
        while(!this.stopped) {
            try {
                Thread.sleep(this.getCheckInterval());
            } catch (InterruptedException e) {
                // An interrupt, as sent by stop, ends the thread instead of continuing to the
                // scan.
                break;
            }

            // Checked again after waking, so a stop issued during the sleep skips the scan.
            if (this.stopped) {
                break;
            }

            // Threshold items are gathered and notified before follow-up items, and each list
            // comes from a fresh query in every cycle.
            try {
                List workItems = this.findThresholdWorkItems();
                Iterator iterator = workItems.iterator();

                while(iterator.hasNext()) {
                    WfiWorkItem workItem = (WfiWorkItem)iterator.next();
                    this.sendThresholdNotification(workItem);
                    if (singleIteration) {
                        break;
                    }
                }

                workItems = this.findFollowUpWorkItems();
                iterator = workItems.iterator();

                while(iterator.hasNext()) {
                    WfiWorkItem workItem = (WfiWorkItem)iterator.next();
                    this.sendFollowUpNotification(workItem);
                    if (singleIteration) {
                        break;
                    }
                }
            } catch (Throwable e) {
                (new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError_Engine(), strings[6], e)).log();
                // Any failure in a cycle is logged and then ends the loop, so no later scans run
                // on this thread.
                break;
            }
        }
    }

    /**
     * The flag is set before the interrupt, so the woken thread sees it and exits.
     */
    protected void stop() {
        this.stopped = true;
        this.thread.interrupt();
    }

    /**
     * Queries the work-item table with the shared filter predicate and keeps the items whose
     * threshold warning is due at the instant captured when the scan starts.
     */
    private List findThresholdWorkItems() throws ArrayIndexOutOfBoundsException, OperationException {
        boolean singleIteration = WfiProcessInstance.singleIteration;
        WorkflowRepository repository = this.helper.getContainer();
        // One timestamp serves the whole scan, so every item is compared against the same instant.
        Date now = new Date();
        List itemToAlert = new ArrayList();
        Adaptation dataset = repository.getWorkflowExecutionsAdaptation();
        Request request = dataset.getTable(WfiPaths._Execution_WorkItem.getPathInSchema()).createRequest();
        request.setXPathFilter(WfiWorkItemPredicateUtils.getOfferedAllocatedOrStartedWorkitems());
        RequestResult result = request.execute();

        try {
            do {
                Adaptation record = result.nextAdaptation();
                // A null record ends the scan normally. With singleIteration set, only one record
                // is read and the loop exits after it.
                if (record == null && !singleIteration) {
                    return itemToAlert;
                }

                WfiWorkItem workItem = this.helper.getWorkItemHelper().newWorkItemForAdaptation(record);

                    if (workItem.isThresholdWarningDue(now)) {
                        itemToAlert.add(workItem);
                    }
            } while(!singleIteration);
        } finally {
            // Closed in finally, so the result is released on the early return and on exceptions
            // alike.
            result.close();
        }
        return itemToAlert;
    }

    /**
     * Same query as findThresholdWorkItems, but it tests hasReachedFollowUp. A record read failure
     * there becomes an OperationException, which ends the notifier thread through run's catch.
     */
    private List findFollowUpWorkItems() throws OperationException {
        boolean singleIteration = WfiProcessInstance.singleIteration;
        WorkflowRepository repository = this.helper.getContainer();
        Date now = new Date();
        List itemToAlert = new ArrayList();
        Adaptation dataset = repository.getWorkflowExecutionsAdaptation();
        Request request = dataset.getTable(WfiPaths._Execution_WorkItem.getPathInSchema()).createRequest();
        request.setXPathFilter(WfiWorkItemPredicateUtils.getOfferedAllocatedOrStartedWorkitems());
        RequestResult result = request.execute();

        try {
            do {
                Adaptation record = result.nextAdaptation();
                if (record == null && !singleIteration) {
                    return itemToAlert;
                }

                WfiWorkItem workItem = this.helper.getWorkItemHelper().newWorkItemForAdaptation(record);

                try {
                    if (workItem.hasReachedFollowUp(now)) {
                        itemToAlert.add(workItem);
                    }
                } catch (MdpRecordAccessException e) {
                    throw OperationException.createError(e);
                }
            } while(!singleIteration);
        } finally {
            result.close();
        }
        return itemToAlert;
    }

    /**
     * The item's update is stored first and the returned work item is used afterwards. A work item
     * without a token stops after that update and gets no mail.
     */
    private void sendFollowUpNotification(WfiWorkItem workItem) throws OperationException {
        workItem = this.updateWorkItemNotification(workItem, false, strings[5]);

        try {
            WfiToken token = workItem.getToken();
            if (token == null) {
                return;
            }

            WfbUserTask userTask = workItem.getPNode().getUserTask();
            String mailSpecId;
            // Offered items use the offer policy's offered-to mail; every other state uses the
            // allocated-to mail.
            if (workItem.getState().isOffered()) {
                mailSpecId = userTask.getOfferPolicy().getOfferedToNotificationMail();
            } else {
                mailSpecId = userTask.getOfferPolicy().getAllocatedToNotificationMail();
            }

            this.sendNotificationMail(workItem, mailSpecId, userTask.getFollowUp().isAdministratorNotificationRequired());
        } catch (MdpRecordAccessException e) {
            String index = workItem.getPrimaryKey().format();
            WfiToken token = workItem.getToken();
            (new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_Read(index, strings[4]), token, e)).log();
        }

    }

    /**
     * Unlike the follow-up path, a missing token here is logged as a warning. In both paths the
     * update has already been stored before the token is checked.
     */
    private void sendThresholdNotification(WfiWorkItem workItem) throws OperationException {
        workItem = this.updateWorkItemNotification(workItem, true, strings[1]);
        WfiToken token = workItem.getToken();
        if (token == null) {
            VM.log.workflowWarn(strings[2] + workItem.toString());
        } else {
            try {
                WfbUserTask userTask = workItem.getPNode().getUserTask();
                this.sendNotificationMail(workItem, userTask.getThreshold().getWarningMail(), userTask.getThreshold().isAdministratorNotificationRequired());
            } catch (MdpRecordAccessException e) {
                (new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_Read(workItem.getPrimaryKey().format(), strings[0]), workItem.getToken(), e)).log();
            }

        }
    }

    /**
     * Switches the item to update mode under the system session, stamps the notification time,
     * changes the matching counter, and then stores the item through updateWorkItem with the given
     * string. For a threshold call, the threshold timestamp is set and its count goes up by one,
     * for example from 2 to 3. For a follow-up call, the follow-up timestamp and count are set.
     */
    private WfiWorkItem updateWorkItemNotification(WfiWorkItem workItem, boolean threshold, String mailSpecId) throws OperationException {
        Session session = this.helper.getSystemUserSession();

        try {
            workItem.mdpAdapter().switchToUpdate(session);
            if (threshold) {
                workItem.setLastWarningForThreshold(new Date());
                workItem.setCountForThreshold(workItem.getCountForThreshold() + 1);
            }
            if (!threshold || WfiProcessInstance.singleIteration) {
                workItem.setLastWarningForFollowUp(new Date());
                workItem.setCountForFollowUp(workItem.getCountForThreshold() + 1);
            }

            // The manager's returned work item replaces the caller's instance, and both
            // notification paths continue with it.
            WfiWorkItem updatedWorkItem = this.helper.getWorkItemManager().updateWorkItem(workItem, mailSpecId, session);
            return updatedWorkItem;
        } catch (OperationException e) {
            throw e;
        }
    }

    /**
     * A null or empty mail spec id sends nothing and only logs a warning.
     */
    private void sendNotificationMail(WfiWorkItem workItem, String alternateMailSpecId, boolean administratorNotificationRequired) throws OperationException {
        if (alternateMailSpecId != null && alternateMailSpecId.length() != 0) {
            MailSpecHelper mshelp = new MailSpecHelper(this.helper.getContainer().getRepository(), workItem.getToken());
            WfbUserTask userTask;
            boolean addAllocatedUser = true;
            // For offered items, the offered role is added as recipients and the allocated user is
            // skipped unless singleIteration is set. Items in other states mail the allocated user
            // when there is one.
            if (workItem.getState().isOffered()) {
                Role offUser = workItem.getOfferedTo();
                if (offUser != null) {
                    mshelp.addUsersToRecipients(offUser);
                }
                addAllocatedUser = WfiProcessInstance.singleIteration;
            }

            if (addAllocatedUser) {
                UserReference allocUser = workItem.getAllocatedTo();
                if (allocUser != null) {
                    mshelp.addUsersToRecipients(allocUser);
                }
            }

            // If the user task cannot be read, the error is logged and no mail is sent, even
            // though recipients were already gathered.
            try {
                userTask = workItem.getPNode().getUserTask();
            } catch (MdpRecordAccessException e) {
                (new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_Read(workItem.getPrimaryKey().format(), strings[7]), workItem.getToken(), e)).log();
                return;
            }

            Profile profileCC = userTask.getOfferPolicy().getProfileMailCC();
            // The administrator profile comes from the published process definition. It is added
            // only when the task setting asks for it and a profile exists.
            if (administratorNotificationRequired) {
                Profile adminProfile = workItem.getProcessDefinitionPublished().getProcessDefinition().getAdministrator();
                if (adminProfile != null) {
                    mshelp.addUsersToRecipients(adminProfile);
                }
            }

            // Mail goes out only when at least one recipient user was collected; with none,
            // nothing is sent and nothing is logged.
            if (!mshelp.getUsers().isEmpty()) {
                mshelp.setTemplateMailId(alternateMailSpecId);
                mshelp.setProfileCC(profileCC);
                mshelp.setWorkItemForContext(workItem);
                mshelp.sendMailforUsers();
            }
        } else {
            VM.log.workflowWarn(strings[8] + workItem.toString());
        }
    }

    private static char[] toChars(String source) {
        char[] chars = source.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 0x14);
        }
        return chars;
    }

    // XORs each character with a rotating five-value key.
    private static String decode(char[] data) {
        char[] chars = data;
        int length = data.length;

        for(int i = 0; i < length; ++i) {
            char d = chars[i];
            char key;
            switch(i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 20;
            }

            chars[i] = (char)(d ^ key);
        }
        return (new String(chars)).intern();
    }
}
