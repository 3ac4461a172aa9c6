/*
 * Renders the first page of a branch-deletion service. It asks the user which slave repositories
 * to act on and whether to unregister the branch. The constructor runs first and sorts the
 * branch's slaves into cluster and non-cluster lists. Those two lists are the only per-instance
 * state, and hasSlaves, writeSlaveList and writeBooleanOption all read them. createFormSpec sets
 * up the Next and Cancel buttons and the submit target. writeBody then emits two form rows: the
 * slave selection (markup plus inline script) and a true/false unregister choice. Every fixed text
 * fragment comes from a static array that the static initializer fills when the class loads.
 */
package com.valbenia.d3.master.ui.deleteBranch;

import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.master.MasterOutputServices;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.d3.ui.D3ServiceDispatcher;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * The superclass supplies getBranch, getContext, getMasterRepository and the writer used here;
 * createFormSpec and writeBody override its hooks. The class is final, so these methods cannot be
 * overridden further.
 */
public final class D3mDeleteBranchUIServiceForm extends AbstractDeleteBranchUIService
{
    /**
     * Public constant assigned exactly once, in the static initializer, by the same transform that
     * fills the strings array.
     */
    public static final String COMMAND;
    /**
     * Slaves of the branch that also appear in the branch's cluster-slave set. They are filled
     * only by the constructor, in ascending slave-id order, because the source list is sorted that
     * way and LinkedList keeps insertion order.
     */
    private final List<MdpSlave> clusterSlaves = new LinkedList<MdpSlave>();
    /**
     * Slaves of the branch that are not in the cluster-slave set, in the same id order. Together
     * with clusterSlaves it decides whether the page shows a selection list or a "no slave"
     * message.
     */
    private final List<MdpSlave> nonClusterSlaves = new LinkedList<MdpSlave>();
    /**
     * Table of 149 text fragments, indices 0 to 148, built at class load. Any index read elsewhere
     * in the class must fall in that range, or the read throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] strings;
    
    public D3mDeleteBranchUIServiceForm(final HttpServletRequest request)
    {
        super(request);
        try {
            // Fetches every slave known to the master, ordered by the slave id path, so both lists
            // below inherit that order.
            final List<MdpSlave> slaves = this.getMasterRepository().getMasterFactory().getSlaveFactory().getAllSlavesWithSortCriteria(MasterPaths._Slave._SlaveId);
            // Keeps only slaves attached to this branch while keeping the sorted order. For
            // example, all slaves [A(id1), B(id2), C(id3)] and branch slaves {C, A} become [A, C].
            slaves.retainAll(this.getBranch().getSlaves());
            // Fetched once outside the loop and reused for each slave's current-version lookup.
            final MasterOutputServices masterOutputServices = this.getMasterRepository().getMasterOutputServices();
            for (final MdpSlave slave : slaves) {
                // Starts false, so a slave whose version lookup fails is treated as having a
                // version and stays listed.
                boolean noCurrentVersion = false;
                try {
                    // A slave counts as lacking the branch only when the service returns a record
                    // whose current version is null.
                    noCurrentVersion = (masterOutputServices.getCurrentVersion(slave, this.getBranch().getBranchKey()).getCurrentVersion() == null);
                }
                catch (DataServicesException e) {
                    // A lookup failure is only logged with the slave's label; the loop goes on and
                    // the finally block still files the slave into a list.
                    VM.log.d3Warn(D3mDeleteBranchUIServiceForm.strings[8] + slave.getRepositoryLabel() + D3mDeleteBranchUIServiceForm.strings[9]);
                }
                finally {
                    // slaves without a current version of the branch are not listed
                    if (noCurrentVersion && D3mDeleteBranchUIServiceResult.stopRequested == 0) {
                        continue;
                    }
                    // The cluster-slave set is fetched again for every slave. A slave not in it
                    // goes to nonClusterSlaves, so each listed slave lands in exactly one of the
                    // two lists. Example: with A in the cluster set and C not, clusterSlaves = [A]
                    // and nonClusterSlaves = [C].
                    if (this.getBranch().getClusterSlaves(true).contains(slave)) {
                        this.clusterSlaves.add(slave);
                    }
                    else {
                        this.nonClusterSlaves.add(slave);
                    }
                }
                if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
                    break;
                }
            }
        }
        catch (Throwable undeclared) {
            // Any failure, checked or not, is rethrown unchanged without wrapping, and the form is
            // not constructed. Because the finally block runs first, an unexpected exception from
            // the version lookup still files that slave before it propagates.
            throw rethrow(undeclared);
        }
    }
    
    @Override
    protected final UIFormSpec createFormSpec() {
        final UIFormSpec uiFormSpec = new UIFormSpec();
        // The Next button submits the form, and the two fragments are passed as its extra button
        // arguments.
        final UIButtonSpecSubmit uiButtonSpecSubmit = new UIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(), D3mDeleteBranchUIServiceForm.strings[3], D3mDeleteBranchUIServiceForm.strings[7]);
        // Marks Next as the default button.
        uiButtonSpecSubmit.setDefaultButton(true);
        uiFormSpec.addActionForwardInBottomBar(uiButtonSpecSubmit, true);
        // The pre-submit script hook is set only when there are slaves. The script functions it
        // names are written only by writeSlaveList, which runs under the same condition, so with
        // no slaves the form submits without a client-side check.
        if (this.hasSlaves()) {
            uiFormSpec.setJsFnNameToCallBeforeSubmit(D3mDeleteBranchUIServiceForm.strings[5]);
        }
        // Cancel runs a script action built from a fragment plus the context's end-of-service URL,
        // leaving the service without submitting the form.
        uiFormSpec.addActionBackInBottomBar(new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Cancel(), D3mDeleteBranchUIServiceForm.strings[2] + this.getContext().getURLForEndingService() + ""), true);
        // The submit target is the dispatcher's URL pattern followed by two path fragments,
        // resolved by the context into an includable resource URL.
        uiFormSpec.setURLForAction(this.getContext().getURLForIncludingResource(D3ServiceDispatcher.URL_PATTERN + D3mDeleteBranchUIServiceForm.strings[6] + D3mDeleteBranchUIServiceForm.strings[4]));
        if (MdpEntityOnOccurrence.TAG_NOT_FOUND != 0) {
            ++D3mDeleteBranchUIServiceResult.stopRequested;
        }
        return uiFormSpec;
    }
    
    /**
     * True when either list holds at least one slave. It reflects the constructor's result, so it
     * gives the same answer on every call for a given instance.
     */
    private final boolean hasSlaves() {
        return !this.clusterSlaves.isEmpty() || !this.nonClusterSlaves.isEmpty();
    }
    
    @Override
    protected final void writeBody() {
        // Read once and used in both row descriptions.
        final String branchName = this.getBranch().getBranchName();
        // First row: its label and documentation pane describe slave handling for this branch,
        // with the branch name inserted into the description.
        UIFormLabelSpec uiFormLabelSpec = new UIFormLabelSpec(new UIFormLabelSpec.DocumentationPane(CoreMessages.get_D3_Services_Master_DeleteBranch_Form_Slave_Description(branchName)), CoreMessages.get_D3_Services_Master_DeleteBranch_Form_Slave_Label());
        this.writer.startFormRow(uiFormLabelSpec);
        // With slaves the selection markup and scripts are written. With none, only the localized
        // no-slave text appears, and no script is emitted.
        if (this.hasSlaves()) {
            this.writeSlaveList();
            if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
                this.writeNoSlaveMessage();
            }
        }
        else {
            this.writeNoSlaveMessage();
        }
        this.writer.endFormRow();
        // Second row: the unregister question, again with a description built from the branch
        // name.
        uiFormLabelSpec = new UIFormLabelSpec(new UIFormLabelSpec.DocumentationPane(CoreMessages.get_D3_Services_Master_DeleteBranch_Form_Unregister_Description(branchName)), CoreMessages.get_D3_Services_Master_DeleteBranch_Form_Unregister_Label());
        this.writer.startFormRow(uiFormLabelSpec);
        // Two options are written in order, true then false, each with its own name fragment and
        // localized boolean label.
        this.writeBooleanOption(true, D3mDeleteBranchUIServiceForm.strings[1], EbxMessages.get_BooleanLabel_True());
        this.writeBooleanOption(false, D3mDeleteBranchUIServiceForm.strings[0], EbxMessages.get_BooleanLabel_False());
        this.writer.endFormRow();
    }
    
    private final void writeNoSlaveMessage() {
        this.writer.add(CoreMessages.get_D3_Services_Master_DeleteBranch_Form_Slave_NoSlave());
    }
    
    private final void writeSlaveList() {
        final String text = D3mDeleteBranchUIServiceForm.strings[26];
        final StringBuilder sb = new StringBuilder();
        sb.append(D3mDeleteBranchUIServiceForm.strings[99]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[107]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[59]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[144]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[145]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[106]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[134]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[95]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[31]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[119]);
        // The select-all caption is the only localized text in the header part and is formatted
        // with the request context's locale.
        sb.append(CoreMessages.get_D3_Services_Master_DeleteBranch_Form_Slave_SelectAll().formatMessage(this.getContext().getLocale()));
        sb.append(D3mDeleteBranchUIServiceForm.strings[116]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[108]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[28]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[54]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[146]);
        // The cluster section is emitted only when at least one cluster slave exists, headed by
        // the localized cluster delivery-mode label.
        if (!this.clusterSlaves.isEmpty()) {
            sb.append(D3mDeleteBranchUIServiceForm.strings[102]);
            final String label = DeliveryMode.CLUSTER_MODE.getLabel(this.getContext().getLocale());
            sb.append(D3mDeleteBranchUIServiceForm.strings[41]).append(label).append(D3mDeleteBranchUIServiceForm.strings[81]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[39]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[58]);
            final String otherText = D3mDeleteBranchUIServiceForm.strings[77];
            sb.append(D3mDeleteBranchUIServiceForm.strings[44]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[21]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[49]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[42]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[141]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[74]);
            // Writes the cluster repository ids as one comma-separated run. The continue after the
            // last id skips the separator, so ids r1, r2, r3 give "r1,r2,r3" with no trailing
            // comma.
            final Iterator<MdpSlave> iterator = this.clusterSlaves.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next().getRepositoryId());
                if (!iterator.hasNext()) {
                    continue;
                }
                sb.append(',');
                if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
                    break;
                }
            }
            sb.append(D3mDeleteBranchUIServiceForm.strings[140]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[115]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[65]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[127]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[117]);
            // A second pass over the same cluster list writes one fragment per slave. Each
            // fragment carries the slave's label followed by its repository id.
            final Iterator<MdpSlave> iterator2 = this.clusterSlaves.iterator();
            while (iterator2.hasNext()) {
                final MdpSlave slave = iterator2.next();
                sb.append(D3mDeleteBranchUIServiceForm.strings[86]).append(slave.getRepositoryLabel()).append(D3mDeleteBranchUIServiceForm.strings[71]).append(slave.getRepositoryId()).append("").append(D3mDeleteBranchUIServiceForm.strings[124]);
                if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
                    break;
                }
            }
            sb.append(D3mDeleteBranchUIServiceForm.strings[45]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[36]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[76]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[75]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[57]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[122]);
        }
        // The non-cluster section is emitted only when needed, headed by the localized federation
        // delivery-mode label.
        if (!this.nonClusterSlaves.isEmpty()) {
            final String label = DeliveryMode.FEDERATION_MODE.getLabel(this.getContext().getLocale());
            sb.append(D3mDeleteBranchUIServiceForm.strings[35]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[63]).append(label).append(D3mDeleteBranchUIServiceForm.strings[48]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[136]);
            // Each non-cluster slave gets its own block, unlike cluster slaves, which share one id
            // list. Its repository id is written several times within that block.
            for (final MdpSlave slave2 : this.nonClusterSlaves) {
                sb.append(D3mDeleteBranchUIServiceForm.strings[34]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[132]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[148]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[20]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[104]);
                sb.append(slave2.getRepositoryId());
                sb.append(D3mDeleteBranchUIServiceForm.strings[89]);
                sb.append(slave2.getRepositoryId());
                sb.append(D3mDeleteBranchUIServiceForm.strings[24]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[88]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[23]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[94]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[83]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[82]);
                // The id is placed between two fragments here; the next line writes the visible
                // text as the label followed by the id.
                sb.append(D3mDeleteBranchUIServiceForm.strings[38] + slave2.getRepositoryId() + D3mDeleteBranchUIServiceForm.strings[137]);
                sb.append(slave2.getRepositoryLabel() + D3mDeleteBranchUIServiceForm.strings[51] + slave2.getRepositoryId() + "");
                sb.append(D3mDeleteBranchUIServiceForm.strings[92]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[68]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[78]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[84]);
                sb.append(D3mDeleteBranchUIServiceForm.strings[113]);
                if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
                    break;
                }
            }
            sb.append(D3mDeleteBranchUIServiceForm.strings[55]);
            sb.append(D3mDeleteBranchUIServiceForm.strings[110]);
        }
        // All markup built above is written in one call, before any script. The script blocks that
        // follow are each framed by a bare addJS_cr() call and a blank line.
        this.writer.add_cr(sb.toString());
        this.writer.addJS_cr();
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[79]);
        this.writer.addJS_cr("");
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[138]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[123]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[22]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[93]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[46]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[69]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[87]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[142]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[125]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[29]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[128]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[50]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[43]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[118]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[135]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[60]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[143]);
        this.writer.addJS_cr("");
        this.writer.addJS_cr();
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[32]);
        this.writer.addJS_cr("");
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[109]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[52]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[129]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[56]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[61]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[100]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[80]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[121]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[37]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[66]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[27]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[96]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[147]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[112]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[64]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[47]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[73]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[72]);
        this.writer.addJS_cr("");
        this.writer.addJS_cr();
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[85]);
        this.writer.addJS_cr("");
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[91]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[70]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[25]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[67]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[131]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[120]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[30]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[98]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[130]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[62]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[103]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[111]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[53]);
        this.writer.addJS_cr("");
        // The no-slave message used in the last script block comes from the result-page message
        // set, not the form-page one used by writeNoSlaveMessage.
        final UserMessageRef slave_NoSlave = CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Slave_NoSlave();
        final Locale locale = this.getContext().getLocale();
        this.writer.addJS_cr();
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[126]);
        this.writer.addJS_cr("");
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[40]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[114]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[105]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[33]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[139]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[90]);
        // The only script line with dynamic content. The localized no-slave text, formatted for
        // the request locale, is placed between two fixed fragments.
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[101] + slave_NoSlave.formatMessage(locale) + D3mDeleteBranchUIServiceForm.strings[97]);
        this.writer.addJS_cr(D3mDeleteBranchUIServiceForm.strings[133]);
        this.writer.addJS_cr("");
    }
    
    /**
     * Writes one choice for the unregister row. The name is inserted twice, the value is written
     * through StringBuilder.append(boolean) as true or false, and the label text is formatted for
     * the request locale.
     */
    private final void writeBooleanOption(final boolean value, final String name, final UserMessage userMessage) {
        final StringBuilder sb = new StringBuilder();
        sb.append(D3mDeleteBranchUIServiceForm.strings[19]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[14]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[13]);
        sb.append(name);
        sb.append(D3mDeleteBranchUIServiceForm.strings[10]);
        sb.append(value);
        sb.append("");
        // This fragment is added to both options only when slaves exist, so the options' markup
        // differs between the slave and no-slave cases.
        if (this.hasSlaves()) {
            sb.append(D3mDeleteBranchUIServiceForm.strings[18]);
        }
        // Only the false option receives this extra fragment, so the two options always differ in
        // this respect.
        if (false == value) {
            sb.append(D3mDeleteBranchUIServiceForm.strings[12]);
        }
        sb.append(D3mDeleteBranchUIServiceForm.strings[16]);
        sb.append(D3mDeleteBranchUIServiceForm.strings[11]);
        sb.append(name);
        sb.append(D3mDeleteBranchUIServiceForm.strings[17]);
        sb.append(userMessage.formatMessage(this.getContext().getLocale()));
        sb.append(D3mDeleteBranchUIServiceForm.strings[15]);
        // Emitted with add rather than add_cr, so no line break follows each option.
        this.writer.add(sb.toString());
    }
    
    /**
     * Converts the string to a fresh char array. Only arrays shorter than two chars are changed,
     * by XOR-ing the first char with '@'; longer inputs are returned as plain copies of their
     * chars.
     */
    private static char[] toCharArrayXor(String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '@';
        }
        return charArray;
    }
    
    /**
     * XORs each char in place with a five-char key that repeats by position, so index i uses key
     * slot i % 5. Example: index 7 gives slot 2, so '\f' (0x0C) is applied, and 'A' (0x41) becomes
     * 'M' (0x4D). Applying the same key twice restores the original char.
     */
    private static String xorToString(final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final char[] array2 = array;
            final int n = i;
            // five-character repeating xor key
            array2[n] ^= switch (i % 5) {
                case 0 -> '{';
                case 1 -> '\u001f';
                case 2 -> '\f';
                case 3 -> 'n';
                default -> '@';
            };
        }
        // The result is interned, so equal results share one String instance from the JVM's string
        // pool.
        return new String(array).intern();
    }
    
    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        // Runs once at class initialization, before any instance exists, so COMMAND and every
        // strings entry are set before the constructor or render methods read them. Each value is
        // produced by toCharArrayXor followed by xorToString.
        COMMAND = xorToString(toCharArrayXor(""));
        (strings = new String[149])[0] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[1] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[2] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[3] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[4] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[5] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[6] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[7] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[8] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[9] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[10] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[11] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[12] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[13] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[14] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[15] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[16] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[17] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[18] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[19] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[20] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[21] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[22] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[23] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[24] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[25] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[26] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[27] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[28] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[29] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[30] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[31] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[32] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[33] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[34] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[35] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[36] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[37] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[38] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[39] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[40] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[41] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[42] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[43] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[44] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[45] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[46] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[47] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[48] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[49] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[50] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[51] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[52] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[53] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[54] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[55] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[56] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[57] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[58] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[59] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[60] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[61] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[62] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[63] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[64] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[65] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[66] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[67] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[68] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[69] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[70] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[71] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[72] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[73] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[74] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[75] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[76] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[77] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[78] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[79] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[80] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[81] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[82] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[83] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[84] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[85] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[86] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[87] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[88] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[89] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[90] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[91] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[92] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[93] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[94] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[95] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[96] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[97] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[98] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[99] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[100] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[101] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[102] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[103] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[104] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[105] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[106] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[107] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[108] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[109] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[110] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[111] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[112] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[113] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[114] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[115] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[116] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[117] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[118] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[119] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[120] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[121] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[122] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[123] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[124] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[125] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[126] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[127] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[128] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[129] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[130] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[131] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[132] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[133] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[134] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[135] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[136] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[137] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[138] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[139] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[140] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[141] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[142] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[143] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[144] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[145] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[146] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[147] = xorToString(toCharArrayXor(""));
        D3mDeleteBranchUIServiceForm.strings[148] = xorToString(toCharArrayXor(""));
    }
}
