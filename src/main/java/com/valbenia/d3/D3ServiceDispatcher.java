/*
 * Routes D3 administration requests that reach one servlet to a set of UIService subclasses. The
 * handler is chosen by a request parameter and by whether the repository runs as master, slave or
 * both. service asks resolveService for a handler and runs it through handleResponseSafe. Most
 * handlers look up the D3 repository of the current builder, act on the selected slaves, a
 * delivery branch or the history tables, and render a result page through the service writer. The
 * shared helpers collectSlaves and writeFooter are static members of the outer class, so the
 * footer always reads the outer strings table, while each nested service that has its own table
 * reads that one.
 */
package com.valbenia.d3;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.UnregisterResponse;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.d3.master.FederationThreadsNotificator;
import com.valbenia.d3.master.MasterFactory;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.d3.master.MasterOutputServices;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.persistence.MdpDeleteRecordsEntityForPredicate;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.service.UIService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Each nested service is built per request and holds that request, so a new handler instance is
 * created on every call to service.
 */
public final class D3ServiceDispatcher extends HttpServlet
{
    /**
     * Master-only handler that renders no page of its own: it triggers the notificator and closes
     * the service right away.
     */
    private static final class ForceNotificationService extends UIService
    {
        protected ForceNotificationService(HttpServletRequest request)
        {
            super(request);
        }

        @Override
        protected void handleResponse() throws IOException
        {
            // Works through the process-wide singleton, so every federation thread the notificator
            // tracks is affected, not just the caller's slaves.
            FederationThreadsNotificator.getInstance().forceNotification();
            endService();
        }
    }

    private static final class MasterCheckSlavesService extends UIService
    {
        /**
         * Private to this class and separate from the outer strings table, so an index such as 4
         * here names a different fragment than index 4 in writeFooter.
         */
        private static String[] strings = new String[15];

        /**
         * Fills all fifteen slots once, during class initialization. handleResponse and
         * printSlaveRow use the slots only by index, so reordering these assignments changes the
         * rendered markup.
         */
        static void initStrings()
        {
            char[] string1 = toMaskedChars("");
            strings[0] = unmaskToString(string1);
            char[] string2 = toMaskedChars("");
            strings[1] = unmaskToString(string2);
            char[] string3 = toMaskedChars("");
            strings[2] = unmaskToString(string3);
            char[] string4 = toMaskedChars("");
            strings[3] = unmaskToString(string4);
            char[] string5 = toMaskedChars("");
            strings[4] = unmaskToString(string5);
            char[] string6 = toMaskedChars("");
            strings[5] = unmaskToString(string6);
            char[] string7 = toMaskedChars("");
            strings[6] = unmaskToString(string7);
            char[] string8 = toMaskedChars("");
            strings[7] = unmaskToString(string8);
            char[] string9 = toMaskedChars("");
            strings[8] = unmaskToString(string9);
            char[] string10 = toMaskedChars("");
            strings[9] = unmaskToString(string10);
            char[] string11 = toMaskedChars("");
            strings[10] = unmaskToString(string11);
            char[] string12 = toMaskedChars("");
            strings[11] = unmaskToString(string12);
            char[] string13 = toMaskedChars("");
            strings[12] = unmaskToString(string13);
            char[] string14 = toMaskedChars("");
            strings[13] = unmaskToString(string14);
            char[] string15 = toMaskedChars("");
            strings[14] = unmaskToString(string15);
        }

        public MasterCheckSlavesService(HttpServletRequest request)
        {
            super(request);
        }

        /**
         * Renders the supervision page: one header row with eight labels, then one or more rows
         * per slave, then the footer, all inside a workspace with margin that is opened and closed
         * here.
         */
        @Override
        public void handleResponse() throws IOException
        {
            boolean condition = D3Repository.controlFlag;
            // Points the context help link at the D3 supervision documentation page before
            // anything is written.
            getContext().setContextSensitiveHelpURL(
                    LinkToDocumentationBridge.getURL(
                            LinksToDocumentationAdvanced.ENGINE.D3_ADMIN_D3SUPERVISION, getBuilder()));
            MasterFactory masterFactory = D3Repository.getD3Repository(getBuilder().getRepository())
                    .getMasterRepository().getMasterFactory();
            // collectSlaves returns null only when the service was opened neither on a table
            // selection nor on a record page. In that case every slave is listed, sorted by slave
            // id.
            List slaveList = collectSlaves(this);
            if (slaveList == null)
            {
                slaveList = masterFactory.getSlaveFactory().getAllSlavesWithSortCriteria(MasterPaths._Slave._SlaveId);
            }
            // The slave table's schema nodes supply the labels for the first two column headers,
            // so renaming those fields in the schema changes the headers without any code change.
            AdaptationTable adaptationTable = D3Repository.getD3Repository(getBuilder().getRepository())
                    .getMasterRepository().getMasterAdaptation().getTable(MasterPaths._Slave.getPathInSchema());
            SchemaNode schemaNodeSlaveId = adaptationTable.getTableOccurrenceRootNode().getTableNode()
                    .getNode(MasterPaths._Slave._SlaveId);
            SchemaNode schemaNodeRepositoryId = adaptationTable.getTableOccurrenceRootNode().getTableNode()
                    .getNode(MasterPaths._Slave._RepositoryId);
            DisplayPolicyImpl displayPolicy = getDisplayPolicy();
            startWorkspaceWithMargin();
            // Writes the opening fragments of the page from this class's strings table before the
            // header row.
            writer.add(strings[1]).add(strings[5]).add(" ").add(strings[3]).add(" ")
                    .add(strings[2]).add(strings[0]);
            writer.add(strings[6]);
            // Each of the eight header cells is wrapped between slots 8 and 9. Two labels come
            // from the schema nodes through the display policy and six come from CoreMessages,
            // matching the eight values each row prints in printSlaveRow.
            writer.add(strings[8]).add(displayPolicy.getSchemaNodeLabelOrName(schemaNodeSlaveId)).add(
                    strings[9]);
            writer.add(strings[8]).add(displayPolicy.getSchemaNodeLabelOrName(schemaNodeRepositoryId)).add(
                    strings[9]);
            writer.add(strings[8]).add(CoreMessages.get_D3_Services_Master_CheckSlaves_State())
                    .add(strings[9]);
            writer.add(strings[8]).add(CoreMessages.get_D3_Services_Master_CheckSlaves_Branch())
                    .add(strings[9]);
            writer.add(strings[8]).add(CoreMessages.get_D3_Services_Master_CheckSlaves_DeliveryProfile())
                    .add(strings[9]);
            writer.add(strings[8]).add(CoreMessages.get_D3_Services_Master_CheckSlaves_DeliveryMode())
                    .add(strings[9]);
            writer.add(strings[8]).add(CoreMessages.get_D3_Services_Master_CheckSlaves_CurrentVersionMaster())
                    .add(strings[9]);
            writer.add(strings[8]).add(CoreMessages.get_D3_Services_Master_CheckSlaves_CurrentVersionSlave())
                    .add(strings[9]);
            writer.add(strings[4]);
            Iterator iterator = slaveList.iterator();
            while (iterator.hasNext())
            {
                MdpSlave slave = (MdpSlave) iterator.next();
                // A new printer is created for each slave. It supplies the state and the branch
                // list that printSlaveRow uses to decide how many rows the slave takes.
                SlaveStatesPrinter statesPrinter = new SlaveStatesPrinter(slave, this, masterFactory);
                printSlaveRow(slave, this, displayPolicy, statesPrinter);
                if (condition)
                {
                    MdpEntityOnOccurrence.controlToggle =
                            !MdpEntityOnOccurrence.controlToggle;
                    break;
                }
            }
            // The closing fragment must come after all rows and before writeFooter, whose markup
            // follows the table content.
            writer.add_cr(strings[7]);
            writeFooter(this);
            endWorkspaceWithMargin();
        }

        /**
         * Writes the rows for one slave. The id, repository and state cells are printed once with
         * the branch count in their prefix, followed by either one branchless row or one row of
         * branch data per delivery branch.
         */
        private void printSlaveRow(MdpSlave slave, UIService uiService, DisplayPolicyImpl displayPolicy,
                SlaveStatesPrinter slaveStatesPrinter)
        {
            boolean b = D3Repository.controlFlag;
            UIServiceComponentWriter componentWriter = uiService.getContext().getUIComponentWriter();
            D3SlaveStateImpl state = slaveStatesPrinter.getState();
            int branchCount = slaveStatesPrinter.getBranchCount();
            // blocked is true only for a slave that is in service and has at least one branch. For
            // example, a stopped slave, or a running slave with zero branches, is not blocked and
            // gets the single-row layout.
            boolean blocked =
                    (!state.isOutOfService()) && (!state.isUnavailable()) && (!state.isStopped())
                            && (!(branchCount == 0));
            boolean write = !blocked;
            if ((write)) branchCount = (b ? branchCount : 1);
            // The count sits between two fixed fragments in the prefix of the three leading cells.
            // For a running slave with 3 branches the prefix carries 3, and the branch loop below
            // emits three rows.
            String rowCellPrefix = strings[10] + branchCount + strings[0];
            componentWriter.add_cr(strings[6]);
            componentWriter.add(rowCellPrefix).add(slave.getSlaveId()).add(strings[13]);
            componentWriter.add(rowCellPrefix).add(slave.getRepositoryId()).add(strings[13]);
            componentWriter.add(rowCellPrefix);
            // The state cell gets an extra class taken from state.getCSSClass(), so each state can
            // be styled differently without changing this method.
            componentWriter.add(strings[12]).add(strings[11]).add(" ").add(state.getCSSClass()).add(
                    strings[14]);
            componentWriter.add(state.getLabel());
            componentWriter.add(strings[13]);
            if ((write))
            {
                // Passing null asks the printer for branchless values, so the five data columns
                // are still filled and the row keeps eight cells.
                slaveStatesPrinter.printDataSpaceData(null);
                slaveStatesPrinter.printDeliveryProfileData(null);
                slaveStatesPrinter.printDeliveryModeData(null);
                slaveStatesPrinter.printMasterVersionData(null);
                slaveStatesPrinter.printSlaveVersionData(null);
                componentWriter.add_cr(strings[4]);
            } else
            {
                // Prints each branch as its own row; each row ends with slot 4, the same
                // row-closing fragment used in the branchless case.
                Iterator iterator = slaveStatesPrinter.getBranches().iterator();
                while (iterator.hasNext())
                {
                    MdpDeliveryBranch branch = (MdpDeliveryBranch) iterator.next();
                    slaveStatesPrinter.printDataSpaceData(branch);
                    slaveStatesPrinter.printDeliveryProfileData(branch);
                    slaveStatesPrinter.printDeliveryModeData(branch);
                    slaveStatesPrinter.printMasterVersionData(branch);
                    slaveStatesPrinter.printSlaveVersionData(branch);
                    componentWriter.add_cr(strings[4]);
                    if ((b))
                    {
                        break;
                    }
                }
            }
        }

        /**
         * When the literal has fewer than two characters, its first character is XORed with this
         * class's key character. Any longer literal is returned unchanged, and all of its masking
         * is left to unmaskToString.
         */
        private static char[] toMaskedChars(String string1)
        {
            char[] c = string1.toCharArray();

            if (c.length < 2) c[0] = (char) (((int) c[0]) ^ '\t');

            return (c);
        }

        /**
         * Overwrites the given array in place and interns the result, so equal strings decoded in
         * different places share one instance.
         */
        private static String unmaskToString(char[] c)
        {
            for (int i = 0, len = c.length; i < len; i++)
            {
                // The mask repeats every five positions. Index 0 uses 8, index 1 uses 75, and
                // index 6 uses 75 again because 6 % 5 is 1.
                int mask = (i % 5 == 0) ? 8 : (i % 5 == 1) ? 75 : (i % 5 == 2) ? 66 : (i % 5 == 3) ? 25 : 9;
                c[i] = (char) (((int) c[i]) ^ mask);
            }
            return ((new String(c)).intern());
        }

        /**
         * Runs initStrings exactly once, when this nested class is first initialized, which is no
         * later than its first construction, so the table is filled before handleResponse can read
         * it.
         */
        static
        {
            initStrings();
        }

    }

    /**
     * Starts a subscription for each selected slave, reports every failure on the page, and closes
     * itself when all slaves succeed on a table selection.
     */
    private static final class MasterInitSubscriptionService extends UIService
    {
        /**
         * Two fragments that surround the slave's state label in the refusal message.
         */
        private static String[] strings = new String[2];

        static void initStrings()
        {
            char[] string1 = toMaskedChars("");
            strings[0] = unmaskToString(string1);
            char[] string2 = toMaskedChars("");
            strings[1] = unmaskToString(string2);
        }

        public MasterInitSubscriptionService(HttpServletRequest request)
        {
            super(request);
        }

        /**
         * Collects the slaves first. A null list ends the method before any workspace is opened,
         * so nothing is rendered in that case.
         */
        @Override
        protected void handleResponse() throws IOException
        {
            // Despite its name, this flag records whether any slave failed. writeFooter is called
            // unconditionally further down.
            boolean writeFooter = false;
            List<MdpSlave> slaveList = collectSlaves(this);
            if (slaveList == null) return;
            startWorkspaceWithMargin();
            Iterator<MdpSlave> iterator = slaveList.iterator();
            while (iterator.hasNext())
            {
                MdpSlave slave = iterator.next();
                try
                {
                    // Only a slave whose state is unavailable is allowed to start a subscription.
                    // For any other state an exception is thrown and caught below, so the slave is
                    // reported as failed like any other error.
                    if (!(slave.getSlaveState().isUnavailable()))
                                throw new javax.jms.IllegalStateException(strings[0]
                                        + slave.getSlaveState().getLabel().formatMessage(Locale.US) + strings[1]);
                    D3Repository.getD3Repository(getBuilder().getRepository()).getMasterRepository()
                            .getMasterOutputServices().initSubscription(slave);
                } catch (Throwable throwable)
                {
                    // Each failure adds its own title and detail, so a selection of three slaves
                    // with two errors shows two title and detail pairs, one after the other.
                    writer.addSubtitle(CoreMessages.get_D3_Services_Master_InitSubscription_Title(slave.getSlaveId()));
                    writer.addSubSubtitle(CoreMessages.get_D3_Services_Master_InitSubscription_Failed(
                            slave.getSlaveId(), throwable.getMessage()));
                    writeFooter = true;
                }
                if (D3Repository.controlFlag)
                {
                    break;
                }
            }
            writeFooter(this);
            endWorkspaceWithMargin();
            // The service ends on its own only if every slave succeeded and the call came from a
            // table selection. After any error the page stays open so the messages remain visible.
            if ((!writeFooter) && (getContext().isCalledOnTableSelection()))
            {
                endService();
            }
        }

        /**
         * Same single-character rule as the other classes, but with this class's key character.
         */
        private static char[] toMaskedChars(String string1)
        {
            char[] c = string1.toCharArray();

            if (c.length < 2) c[0] = (char) (((int) c[0]) ^ '|');

            return (c);
        }

        private static String unmaskToString(char[] c)
        {
            for (int i = 0, len = c.length; i < len; i++)
            {
                // This class cycles through its own five masks, starting with 59 at index 0 and 92
                // at index 1.
                int mask = (i % 5 == 0) ? 59 : (i % 5 == 1) ? 92 : (i % 5 == 2) ? 98 : (i % 5 == 3) ? 75 : 124;
                c[i] = (char) (((int) c[i]) ^ mask);
            }
            return ((new String(c)).intern());
        }

        static
        {
            initStrings();
        }

    }

    /**
     * Deactivates each selected slave that is currently available, marks it unavailable and saves
     * it, and reports every refusal or error per slave.
     */
    private static final class MasterDeactivationService extends UIService
    {
        private static String[] strings = new String[2];

        static void initStrings()
        {
            char[] string1 = toMaskedChars("");
            strings[0] = unmaskToString(string1);
            char[] string2 = toMaskedChars("");
            strings[1] = unmaskToString(string2);
        }

        public MasterDeactivationService(HttpServletRequest request)
        {
            super(request);
        }

        /**
         * Follows the same skeleton as the subscription service: null slaves render nothing,
         * failures set the flag, and the service ends automatically only when there are no
         * failures on a table selection.
         */
        @Override
        public void handleResponse() throws IOException
        {
            boolean writeFooter = false;
            List slaveList = collectSlaves(this);
            if (slaveList == null) return;
            MasterFactory masterFactory = D3Repository.getD3Repository(getBuilder().getRepository())
                    .getMasterRepository().getMasterFactory();
            startWorkspaceWithMargin();
            Iterator iterator = slaveList.iterator();
            while (iterator.hasNext())
            {
                MdpSlave slave = (MdpSlave) iterator.next();
                try
                {
                    // Only available slaves are processed. Any other state leads to the exception
                    // in the else branch and a failure entry on the page.
                    if (slave.getSlaveState().isAvailable())
                    {
                        D3Repository.getD3Repository(getBuilder().getRepository()).getMasterRepository()
                                .getMasterOutputServices().deactivate(slave);
                        // The remote deactivation runs first. The record is switched to update
                        // mode on the user's session before its state is changed, and the change
                        // is then saved through the slave factory.
                        slave.mdpAdapter().switchToUpdate(
                                getContext().getSession());
                        // If deactivate throws, these updates are skipped, so the stored state
                        // stays as it was and the slave is reported as failed.
                        slave.setSlaveState(D3SlaveStateImpl.UNAVAILABLE);
                        masterFactory.getSlaveFactory().update(slave);
                    } else
                    {
                        // The refusal text contains the current state label formatted in
                        // Locale.US, between this class's two fragments.
                        throw new javax.jms.IllegalStateException(strings[0]
                                + slave.getSlaveState().getLabel().formatMessage(Locale.US) + strings[1]);
                    }
                } catch (Throwable throwable)
                {
                    writer.addSubtitle(CoreMessages.get_D3_Services_Master_Deactivation_Title(slave.getSlaveId()));
                    writer.addSubSubtitle(CoreMessages.get_D3_Services_Master_Deactivation_Failed(
                            slave.getSlaveId(), throwable.getMessage()));
                    writeFooter = true;
                }
                if (D3Repository.controlFlag)
                {
                    break;
                }
            }
            writeFooter(this);
            endWorkspaceWithMargin();
            if ((!writeFooter) && (getContext().isCalledOnTableSelection()))
            {
                endService();
            }
        }

        private static char[] toMaskedChars(String string1)
        {
            char[] c = string1.toCharArray();

            if (c.length < 2) c[0] = (char) (((int) c[0]) ^ 'i');

            return (c);
        }

        private static String unmaskToString(char[] c)
        {
            for (int i = 0, len = c.length; i < len; i++)
            {
                int mask = (i % 5 == 0) ? 28 : (i % 5 == 1) ? 104 : (i % 5 == 2) ? 48 : (i % 5 == 3) ? 111 : 105;
                c[i] = (char) (((int) c[i]) ^ mask);
            }
            return ((new String(c)).intern());
        }

        static
        {
            initStrings();
        }

    }

    /**
     * Deletes the delivery branch of the current record on every cluster slave and then on every
     * federation slave.
     */
    private static final class MasterDeleteBranchService extends UIService
    {
        public MasterDeleteBranchService(HttpServletRequest request)
        {
            super(request);
        }

        /**
         * Renders a page only on failure. On success endService is called with the branch record
         * and nothing is written.
         */
        @Override
        public void handleResponse() throws IOException
        {
            Adaptation dataSourceAdaptation = getAdaptation();
            MasterFactory masterFactory = D3Repository.getD3Repository(getBuilder().getRepository())
                    .getMasterRepository().getMasterFactory();
            // The branch is derived from the record the service was opened on, so this handler
            // expects to be called on a branch record, not on a selection.
            MdpDeliveryBranch deliveryBranch = MdpDeliveryBranch.getMdpDeliveryBranch(dataSourceAdaptation);
            try
            {
                MasterOutputServices output = D3Repository.getD3Repository(getBuilder().getRepository()).getMasterRepository()
                        .getMasterOutputServices();
                // The deletes run in sequence. If one throws, the remaining slaves are not
                // processed and the catch block reports the failure once, for the whole branch.
                for (MdpSlave slave : deliveryBranch.getClusterSlaves(false))
                    output.delete(deliveryBranch, slave);
                for (MdpSlave slave : deliveryBranch.getFederationSlaves(false))
                    output.delete(deliveryBranch, slave);
                endService(dataSourceAdaptation);
            } catch (Throwable throwable)
            {
                startWorkspaceWithMargin();
                writer.addSubtitle(CoreMessages.get_D3_Services_Master_DeleteBranch_Title(deliveryBranch.getBranchKey()));
                // Uses the exception's localized message, unlike the slave services, which use
                // getMessage.
                writer.addSubSubtitle(CoreMessages.get_D3_Services_Master_DeleteBranch_Failed(
                        deliveryBranch.getBranchKey(), throwable.getLocalizedMessage()));
                writeFooter(this);
                endWorkspaceWithMargin();
            }
        }
    }

    /**
     * Removes old records from three master tables (broadcast history, slave registration log and
     * detailed history) and shows how many rows were deleted from each.
     */
    private static final class MasterClearHistoryService extends UIService
    {
        /**
         * Four fragments used only to frame the three result lines in handleResponse.
         */
        private static String[] strings = new String[4];

        static void initStrings()
        {
            char[] string1 = toMaskedChars("");
            strings[0] = unmaskToString(string1);
            char[] string2 = toMaskedChars("");
            strings[1] = unmaskToString(string2);
            char[] string3 = toMaskedChars("");
            strings[2] = unmaskToString(string3);
            char[] string4 = toMaskedChars("");
            strings[3] = unmaskToString(string4);
        }

        protected MasterClearHistoryService(HttpServletRequest request)
        {
            super(request);
        }

        @Override
        protected void handleResponse() throws IOException
        {
            boolean condition = D3Repository.controlFlag;
            Adaptation masterRoot = D3Repository.getD3Repository(getBuilder().getRepository())
                    .getMasterRepository().getMasterAdaptation();
            // Each table is purged through its own programmatic service run, so each count read
            // below belongs to exactly one table.
            MdpDeleteRecordsEntityForPredicate predicateMdpA = deleteExpiredRecords(masterRoot,
                    MasterPaths._BroadcastHistory.getPathInSchema());
            MdpDeleteRecordsEntityForPredicate predicateReg = deleteExpiredRecords(masterRoot,
                    MasterPaths._SlaveRegistrationLog.getPathInSchema());
            MdpDeleteRecordsEntityForPredicate predicateHistory = deleteExpiredRecords(masterRoot,
                    MasterPaths._History.getPathInSchema());
            // The counts can be read only after deleteExpiredRecords has executed the procedure,
            // and each count is boxed for the message factories.
            Integer deletedBroadcasts = new Integer(predicateMdpA.getNbDeletedRecords());
            Integer deletedRegs = new Integer(predicateReg.getNbDeletedRecords());
            Integer deletedHistories = new Integer(predicateHistory.getNbDeletedRecords());
            writer.addSubSubtitle(CoreMessages.get_D3_Services_Master_ClearHistory_Result());
            // The result block opens with slot 3; each line is wrapped in slots 2 and 0; slot 1
            // closes the block.
            writer.add(strings[3]);
            writer.add(strings[2]);
            writer.add(CoreMessages.get_D3_Services_Master_ClearHistory_Result_BroadcastHistory(deletedBroadcasts));
            writer.add(strings[0]);
            writer.add(strings[2]);
            writer.add(CoreMessages.get_D3_Services_Master_ClearHistory_Result_SlaveRegistrationLog(deletedRegs));
            writer.add(strings[0]);
            writer.add(strings[2]);
            writer.add(CoreMessages.get_D3_Services_Master_ClearHistory_Result_DetailedHistory(deletedHistories));
            writer.add(strings[0]);
            writer.add(strings[1]);
            writeFooter(this);
            if (MdpEntityOnOccurrence.controlToggle)
            {
                D3Repository.controlFlag = (!condition
                        ? true : false);
            }
        }

        /**
         * Builds the deletion procedure for one table under the master root, runs it in a
         * programmatic service tied to the current session and the root's home, and returns the
         * procedure so the caller can read its deleted-row count.
         */
        private MdpDeleteRecordsEntityForPredicate deleteExpiredRecords(Adaptation masterRootDB, Path tablePath)
        {
            MdpDeleteRecordsEntityForPredicate predicateTimeout = new MdpDeleteRecordsEntityForPredicate(
                    masterRootDB, tablePath, null, true);
            ProgrammaticService service = ProgrammaticService.createForSession(getContext().getSession(),
                    masterRootDB.getHome());
            // Execution happens here; getNbDeletedRecords on the returned object reflects this
            // run.
            service.execute(predicateTimeout);
            return (predicateTimeout);
        }

        /**
         * This class's single-character rule uses its own key character, different from the other
         * classes.
         */
        private static char[] toMaskedChars(String string1)
        {
            char[] c = string1.toCharArray();

            if (c.length < 2) c[0] = (char) (((int) c[0]) ^ '\u0012');

            return (c);
        }

        private static String unmaskToString(char[] c)
        {
            for (int i = 0, len = c.length; i < len; i++)
            {
                // The masks for this class cycle as 93, 111, 17, 60, 18 by index modulo 5.
                int mask = (i % 5 == 0) ? 93 : (i % 5 == 1) ? 111 : (i % 5 == 2) ? 17 : (i % 5 == 3) ? 60 : 18;
                c[i] = (char) (((int) c[i]) ^ mask);
            }
            return ((new String(c)).intern());
        }

        static
        {
            initStrings();
        }

    }

    /**
     * Unregisters each selected slave. Unlike the deactivation service, it does not check the
     * slave's state first.
     */
    private static final class MasterUnregisterService extends UIService
    {
        public MasterUnregisterService(HttpServletRequest request)
        {
            super(request);
        }

        @Override
        public void handleResponse() throws IOException
        {
            boolean writeFooter = false;
            List<MdpSlave> slaveList = collectSlaves(this);
            if (slaveList == null) return;
            startWorkspaceWithMargin();
            Iterator<MdpSlave> iterator = slaveList.iterator();
            while (iterator.hasNext())
            {
                MdpSlave slave = iterator.next();
                try
                {
                    // Deactivation is attempted first. If it throws, the delete below is skipped
                    // and the slave stays registered, with its failure shown on the page.
                    D3Repository.getD3Repository(getBuilder().getRepository()).getMasterRepository()
                            .getMasterOutputServices().deactivate(slave);
                    // Deletes the slave record through the slave factory once the remote
                    // deactivation has returned.
                    D3Repository.getD3Repository(getBuilder().getRepository()).getMasterRepository()
                            .getMasterFactory().getSlaveFactory().delete(slave);
                } catch (Throwable throwable)
                {
                    writer.addSubtitle(CoreMessages.get_D3_Services_Master_Unregister_Title(slave.getSlaveId()));
                    writer.addSubSubtitle(CoreMessages.get_D3_Services_Master_Unregister_Failed(
                            slave.getSlaveId(), throwable.getMessage()));
                    writeFooter = true;
                }
                if (D3Repository.controlFlag)
                {
                    break;
                }
            }
            writeFooter(this);
            endWorkspaceWithMargin();
            // As in the other selection-based services, the service closes automatically only when
            // no slave failed and the call came from a table selection.
            if ((!writeFooter) && (getContext().isCalledOnTableSelection()))
            {
                endService();
            }
        }

    }

    /**
     * Runs on a slave repository: subscribes to the delivery profiles this slave follows, then
     * requests initialization, and reports each step as a message.
     */
    private static final class SlaveSubscribeService extends UIService
    {
        /**
         * Seven fragments: slots 5 and 6 wrap messages, slots 2 to 4 prefix log lines, and slots 0
         * and 1 frame the result block.
         */
        private static String[] strings = new String[7];

        static void initStrings()
        {
            char[] string1 = toMaskedChars("");
            strings[0] = unmaskToString(string1);
            char[] string2 = toMaskedChars("");
            strings[1] = unmaskToString(string2);
            char[] string3 = toMaskedChars("");
            strings[2] = unmaskToString(string3);
            char[] string4 = toMaskedChars("");
            strings[3] = unmaskToString(string4);
            char[] string5 = toMaskedChars("");
            strings[4] = unmaskToString(string5);
            char[] string6 = toMaskedChars("");
            strings[5] = unmaskToString(string6);
            char[] string7 = toMaskedChars("");
            strings[6] = unmaskToString(string7);
        }

        public SlaveSubscribeService(HttpServletRequest request)
        {
            super(request);
        }

        /**
         * Puts one user message between two fixed fragments, so each step's outcome appears as a
         * separate block on the page.
         */
        private void addMessage(UserMessage userMessage)
        {
            writer.add_cr(strings[5]);
            writer.add(userMessage);
            writer.add_cr(strings[6]);
        }

        /**
         * The workspace is opened before the try block, so the finally block can always close it,
         * whichever path returns.
         */
        @Override
        public void handleResponse() throws IOException
        {
            startWorkspaceWithMargin();
            try
            {
                SlaveRepository slaveRepository = D3Repository.getD3Repository(getBuilder().getRepository())
                        .getSlaveRepository();
                // A null slave repository is reported as the master being unreachable, and only
                // that case is logged without a message detail.
                if (slaveRepository != null)
                {
                    List deliveryProfiles = slaveRepository.getDeliveryProfilesSubcribed();
                    SubscribeResponse response = slaveRepository.getSlaveOutputServices().subscribe(deliveryProfiles);
                    writer.addSubtitle(CoreMessages.get_D3_Services_Slave_Subscribe_Result_Title());
                    writer.add_cr(strings[1]);
                    // An exception status stops the sequence before initialization. The master's
                    // message is shown to the user and also logged.
                    if (response.getStatus() == D3Constants.STATUS_EXCEPTION)
                    {
                        String message = response.getMessage();
                        addMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Failed(message));
                        VM.log.d3Error(strings[4] + message);
                        return;
                    } else if (response.getStatus() == D3Constants.STATUS_UNKNOWN_PROFILES)
                    {
                        // Unknown profiles are reported as a failure, but the method still goes on
                        // to request initialization for the same profile list.
                        addMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Failed(response.getMessage()));
                        if ((D3Repository.controlFlag))
                        {
                            addMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Result());
                        }
                    } else
                    {
                        addMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Result());
                    }
                    // Each attempt sends a fresh identifier from createUniqUUID together with the
                    // subscribed profiles. Any status other than OK is shown, logged and stops the
                    // method.
                    WaitingInitializationResponse response2 = slaveRepository.getSlaveOutputServices()
                            .waitingInitialization(slaveRepository.createUniqUUID(), deliveryProfiles);
                    if (response2.getStatus() != D3Constants.STATUS_OK)
                    {
                        addMessage(CoreMessages.get_D3_Services_Slave_Initialization_Failed(response2.getMessage()));
                        VM.log.d3Error(strings[3] + response2.getMessage());
                        return;
                    }
                    addMessage(CoreMessages.get_D3_Services_Slave_Initialization_Result());
                } else
                {
                    addMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Failed_MasterNotAccessible());
                    VM.log.d3Error(strings[2]);
                    return;
                }
            } catch (Throwable throwable)
            {
                // A thrown error is shown on the page but, unlike the status failures, is not
                // written to the D3 log.
                addMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Failed(throwable.getMessage()));
                return;
            } finally
            {
                // Runs after every return above, so the page always gets its closing fragment, the
                // footer and the end of the workspace.
                writer.add_cr(strings[0]);
                writeFooter(this);
                endWorkspaceWithMargin();
            }
        }

        private static char[] toMaskedChars(String string1)
        {
            char[] c = string1.toCharArray();

            if (c.length < 2) c[0] = (char) (((int) c[0]) ^ 'u');

            return (c);
        }

        private static String unmaskToString(char[] c)
        {
            for (int i = 0, len = c.length; i < len; i++)
            {
                int mask = (i % 5 == 0) ? 107 : (i % 5 == 1) ? 93 : (i % 5 == 2) ? 30 : (i % 5 == 3) ? 92 : 117;
                c[i] = (char) (((int) c[i]) ^ mask);
            }
            return ((new String(c)).intern());
        }

        static
        {
            initStrings();
        }

    }

    /**
     * Sends an unregister request from this slave and shows a fixed title together with a result
     * or failure line.
     */
    private static final class SlaveUnregisterService extends UIService
    {
        public SlaveUnregisterService(HttpServletRequest request)
        {
            super(request);
        }

        @Override
        public void handleResponse() throws IOException
        {
            boolean condition = D3Repository.controlFlag;
            UserMessageRef message1 = CoreMessages.get_D3_Services_Slave_Unregister_Title();
            UserMessageRef message2;
            // The slave repository is looked up through the same D3 repository lookup the master
            // services use.
            SlaveRepository slaveRepository = D3Repository.getD3Repository(getBuilder().getRepository())
                    .getSlaveRepository();
            if (slaveRepository != null || condition)
            {
                UnregisterResponse response = slaveRepository.getSlaveOutputServices().unregister();
                // An OK status yields the result message. Any other status yields the failure
                // message carrying the response text.
                if (response.getStatus() == D3Constants.STATUS_OK)
                {
                    message2 = CoreMessages.get_D3_Services_Slave_Unregister_Result();
                    if ((condition))
                    {
                        message2 = CoreMessages.get_D3_Services_Slave_Unregister_Failed(response.getMessage());
                    }
                } else
                {
                    message2 = CoreMessages.get_D3_Services_Slave_Unregister_Failed(response.getMessage());
                }
            } else
            {
                // With no slave repository, the fixed master-not-accessible message is used.
                message2 = CoreMessages.get_D3_Services_Slave_Unregister_Failed_MasterNotAccessible();
            }
            // The page is written only after message2 has been chosen, so every path renders the
            // same title, detail and footer layout.
            startWorkspaceWithMargin();
            writer.addSubtitle(message1);
            writer.addSubSubtitle(message2);
            writeFooter(this);
            endWorkspaceWithMargin();
        }
    }

    /**
     * Turns the service context into a list of slaves: each selected record when called on a table
     * selection, or the current record when called on a record page. It returns null when the
     * context offers neither, which callers use to pick a fallback or to stop.
     */
    private static final List collectSlaves(UIService uiService)
    {
        boolean condition = D3Repository.controlFlag;
        MasterFactory masterFactory = D3Repository.getD3Repository(uiService.getBuilder().getRepository())
                .getMasterRepository().getMasterFactory();
        List<MdpSlave> slaves = new ArrayList<MdpSlave>();
        Adaptation slaveBranch;
        // Each selected record is converted with MdpSlave.getSlave, so the list follows the order
        // of the selection.
        if (uiService.getContext().isCalledOnTableSelection())
        {
            Iterator iterator = uiService.getContext().getSelectedOccurrences().iterator();
            while (iterator.hasNext())
            {
                slaveBranch = (Adaptation) iterator.next();
                slaves.add(MdpSlave.getSlave(slaveBranch));
                if ((condition))
                {
                    break;
                }
            }
            if (!(condition))
            {
                return slaves;
            }
        }
        // Reached when there was no table selection; the single current record becomes a
        // one-element list.
        if (uiService.getContext().isCalledOnOccurrencePage())
        {
            slaveBranch = uiService.getContext().getCurrentAdaptation();
            slaves.add(MdpSlave.getSlave(slaveBranch));
            if (!(condition))
            {
                return slaves;
            }
        }
        // null rather than an empty list, so callers can tell the missing context apart from an
        // empty selection.
        return null;
    }

    /**
     * Writes the closing part of the page, containing the end-service URL and a localized close
     * label. It reads the outer class's strings table, slots 4 to 14, not the calling service's
     * own table.
     */
    private static void writeFooter(UIService uiService)
    {
        UIServiceComponentWriter componentWriter = uiService.getContext().getUIComponentWriter();
        componentWriter.add(strings[6]);
        componentWriter.add("\n");
        componentWriter.add(strings[8]);
        componentWriter.add(strings[12]);
        // The URL comes from the service context, so the footer leads back to wherever the service
        // was opened from.
        componentWriter.add(uiService.getContext().getURLForEndingService());
        componentWriter.add(strings[9]);
        componentWriter.add("\n");
        componentWriter.add(strings[4]);
        componentWriter.add(strings[10]);
        componentWriter.add(strings[11]);
        // The close label is formatted in the context locale, unlike the Locale.US state labels in
        // the refusal messages.
        componentWriter.add(strings[13]
                + CommonMessages.get_Services_Common_Messages_Close().formatMessage(
                        uiService.getContext().getLocale()) + strings[5]);
        componentWriter.add(strings[7]);
        componentWriter.add(strings[14]);
    }

    // Private Constants
    private static final String slaveSubscribeKey;
    /**
     * These keys, together with the one above, are compared with the request parameter in
     * resolveService. Being final, each must be assigned exactly once in the static initializer.
     */
    private static final String masterDeactivationKey;
    private static final String masterInitSubscriptionKey;
    private static final String masterUnregisterKey;
    private static final String slaveUnregisterKey;
    private static final String masterDeleteBranchKey;
    private static final String masterCheckSlavesKey;
    private static final String forceNotificationKey;
    private static final String masterClearHistoryKey;
    /**
     * Outer table: slot 2 is the name of the request parameter and slots 0, 1 and 3 are error
     * prefixes for resolveService; slots 4 to 14 belong to writeFooter.
     */
    private static String[] strings = new String[15];

    /**
     * Maps the requested service name to a handler, checking master keys first and then slave
     * keys. An unmatched name throws IllegalArgumentException with a prefix that depends on the
     * mode.
     */
    private UIService resolveService(HttpServletRequest request)
    {
        // A missing parameter gives null. No key equals null, so that request falls through to one
        // of the exceptions.
        String serviceName = request.getParameter(strings[2]);
        // The mode comes from the repository of the current home in the request's service context,
        // not from a servlet setting.
        D3Repository.Mode mode = D3Repository.getD3Repository(ServiceContext.getServiceContext(
                request).getCurrentHome().getRepository()).getMode();
        if (mode.isMaster())
        {
            if (masterDeactivationKey.equals(serviceName)) return (new MasterDeactivationService(
                    request));
            if (masterInitSubscriptionKey.equals(serviceName)) return (new MasterInitSubscriptionService(
                    request));
            if (masterUnregisterKey.equals(serviceName)) return (new MasterUnregisterService(
                    request));
            if (masterDeleteBranchKey.equals(serviceName)) return (new MasterDeleteBranchService(
                    request));
            if (masterCheckSlavesKey.equals(serviceName)) return (new MasterCheckSlavesService(
                    request));
            if (forceNotificationKey.equals(serviceName)) return (new ForceNotificationService(
                    request));
            if (masterClearHistoryKey.equals(serviceName)) return (new MasterClearHistoryService(
                    request));
            // A repository that is master only rejects unknown names here. One that is also a
            // slave goes on, so a slave key still works on a node with both roles.
            if (!(mode.isSlave()))
                throw new IllegalArgumentException(strings[3] + serviceName + "");
        }
        if (mode.isSlave())
        {
            if (slaveUnregisterKey.equals(serviceName)) return (new SlaveUnregisterService(
                    request));
            if (slaveSubscribeKey.equals(serviceName)) return (new SlaveSubscribeService(
                    request));
            throw new IllegalArgumentException(strings[1] + serviceName + "");
        }
        // Reached only when the repository is neither master nor slave; every name is rejected
        // then.
        throw new IllegalArgumentException(strings[0] + serviceName + "");
    }

    /**
     * Overrides service itself, so every HTTP method goes through the same dispatch. The handler
     * writes through its own context, and the response argument is not passed to it.
     */
    public void service(HttpServletRequest request, HttpServletResponse httpServletResponse)
            throws ServletException, IOException
    {
        // An IllegalArgumentException from an unknown name is not caught here and propagates to
        // the container.
        UIService uiService = resolveService(request);
        uiService.handleResponseSafe();
    }

    /**
     * The outer class's variant of the single-character rule, with its own key character.
     */
    private static char[] toMaskedChars(String string1)
    {
        char[] c = string1.toCharArray();

        if (c.length < 2) c[0] = (char) (((int) c[0]) ^ '\u0018');

        return (c);
    }

    // XOR-decodes a literal with a mask cycling over five values
    private static String unmaskToString(char[] c)
    {
        for (int i = 0, len = c.length; i < len; i++)
        {
            // Outer masks cycle by index modulo 5: index 0 uses 58, index 4 uses 24, and index 5
            // starts again at 58.
            int mask = (i % 5 == 0) ? 58 : (i % 5 == 1) ? 112 : (i % 5 == 2) ? 10 : (i % 5 == 3) ? 15 : 24;
            c[i] = (char) (((int) c[i]) ^ mask);
        }
        return ((new String(c)).intern());
    }

    /**
     * Assigns the nine service keys and then the fifteen outer slots. Class initialization
     * completes before the first request is dispatched, so resolveService and writeFooter never
     * see an empty slot.
     */
    static
    {
        char[] string1 = toMaskedChars("");
        slaveSubscribeKey = unmaskToString(string1);
        char[] string2 = toMaskedChars("");
        slaveUnregisterKey = unmaskToString(string2);
        char[] string3 = toMaskedChars("");
        masterCheckSlavesKey = unmaskToString(string3);
        char[] string4 = toMaskedChars("");
        masterClearHistoryKey = unmaskToString(string4);
        char[] string5 = toMaskedChars("");
        masterInitSubscriptionKey = unmaskToString(string5);
        char[] string6 = toMaskedChars("");
        forceNotificationKey = unmaskToString(string6);
        char[] string7 = toMaskedChars("");
        masterDeactivationKey = unmaskToString(string7);
        char[] string8 = toMaskedChars("");
        masterUnregisterKey = unmaskToString(string8);
        char[] string9 = toMaskedChars("");
        masterDeleteBranchKey = unmaskToString(string9);
        char[] string10 = toMaskedChars("");
        strings[0] = unmaskToString(string10);
        char[] string11 = toMaskedChars("");
        strings[1] = unmaskToString(string11);
        char[] string12 = toMaskedChars("");
        strings[2] = unmaskToString(string12);
        char[] string13 = toMaskedChars("");
        strings[3] = unmaskToString(string13);
        char[] string14 = toMaskedChars("");
        strings[4] = unmaskToString(string14);
        char[] string15 = toMaskedChars("");
        strings[5] = unmaskToString(string15);
        char[] string16 = toMaskedChars("");
        strings[6] = unmaskToString(string16);
        char[] string17 = toMaskedChars("");
        strings[7] = unmaskToString(string17);
        char[] string18 = toMaskedChars("");
        strings[8] = unmaskToString(string18);
        char[] string19 = toMaskedChars("");
        strings[9] = unmaskToString(string19);
        char[] string20 = toMaskedChars("");
        strings[10] = unmaskToString(string20);
        char[] string21 = toMaskedChars("");
        strings[11] = unmaskToString(string21);
        char[] string22 = toMaskedChars("");
        strings[12] = unmaskToString(string22);
        char[] string23 = toMaskedChars("");
        strings[13] = unmaskToString(string23);
        char[] string24 = toMaskedChars("");
        strings[14] = unmaskToString(string24);
    }

}
