/*
 * Runs a branch deletion on the selected slaves and shows the results on the final page of the
 * flow. The constructor collects slave keys from a request parameter whose values may each hold
 * several comma-separated keys. It resolves each key to a slave through the master factory and
 * reads a boolean flag that asks to unregister the branch from the master. writeBody is called
 * from the inherited handleResponse. It runs DeleteBranchExecutor with these slaves and the
 * branch, then writes a row with a table of per-slave outcomes, or a no-slave text, and a row with
 * the master unregister outcome. Each outcome is wrapped by addUserMessage in fragments chosen by
 * severity. createFormSpec supplies a single Close button.
 */
package com.valbenia.d3.master.ui.deleteBranch;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.d3.D3NodeAsMasterImpl;
import com.valbenia.d3.D3NodeFactory;
import com.valbenia.d3.master.MasterFactory;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class D3mDeleteBranchUIServiceResult extends AbstractDeleteBranchUIService {

  public static final String COMMAND;

  /**
   * Slaves in request order, one per key; duplicate keys produce duplicate entries.
   */
  private final List<MdpSlave> slaves = new LinkedList<MdpSlave>();
  /**
   * Set through Boolean.parseBoolean, so only a case-insensitive "true" yields true, and a missing
   * parameter yields false.
   */
  private final boolean unregisterFromMaster;

  /** Non-zero makes the loops of this package stop early. */
  public static int stopRequested;

  /** Texts written by this service, stored masked. */
  private static final String[] TEXTS;

  static {
    // These hold request parameter names, button arguments and the fragments written around
    // messages and table cells.
    String[] texts = new String[34];
    COMMAND = decode(toChars(""));
    texts[0] = decode(toChars(""));
    texts[1] = decode(toChars(""));
    texts[2] = decode(toChars(""));
    texts[3] = decode(toChars(""));
    texts[4] = decode(toChars(""));
    texts[5] = decode(toChars(""));
    texts[6] = decode(toChars(""));
    texts[7] = decode(toChars(""));
    texts[8] = decode(toChars(""));
    texts[9] = decode(toChars(""));
    texts[10] = decode(toChars(""));
    texts[11] = decode(toChars(""));
    texts[12] = decode(toChars(""));
    texts[13] = decode(toChars(""));
    texts[14] = decode(toChars(""));
    texts[15] = decode(toChars(""));
    texts[16] = decode(toChars(""));
    texts[17] = decode(toChars(""));
    texts[18] = decode(toChars(""));
    texts[19] = decode(toChars(""));
    texts[20] = decode(toChars(""));
    texts[21] = decode(toChars(""));
    texts[22] = decode(toChars(""));
    texts[23] = decode(toChars(""));
    texts[24] = decode(toChars(""));
    texts[25] = decode(toChars(""));
    texts[26] = decode(toChars(""));
    texts[27] = decode(toChars(""));
    texts[28] = decode(toChars(""));
    texts[29] = decode(toChars(""));
    texts[30] = decode(toChars(""));
    texts[31] = decode(toChars(""));
    texts[32] = decode(toChars(""));
    texts[33] = decode(toChars(""));
    TEXTS = texts;
  }

  public D3mDeleteBranchUIServiceResult(HttpServletRequest request) {
    super(request);
    final List<String> slaveKeys = new ArrayList<String>();

    // getParameterValues returns null when the parameter is absent, which leaves the key list
    // empty. Values "a,b" and "c" yield the keys a, b and c.
    final String[] slaveKeysAsArray = request.getParameterValues(TEXTS[13]);
    if (slaveKeysAsArray != null) {
      for (int i = 0; i < slaveKeysAsArray.length; i++) {
        slaveKeys.addAll(Arrays.asList(StringUtils.splitByCharSeparator(slaveKeysAsArray[i], listSeparator)));
        if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
          break;
        }
      }
    }

    // Keys are resolved only after all of them are collected, so the slaves keep the order of the
    // keys.
    MasterFactory.MdpSlaveFactory slaveFactory = getMasterRepository().getMasterFactory().getSlaveFactory();
    for (String slaveKey : slaveKeys) {
      slaves.add(slaveFactory.getSlave(slaveKey));
      if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
        break;
      }
    }

    unregisterFromMaster = Boolean.parseBoolean(request.getParameter(TEXTS[14]));
  }

  /** @return Actions available from last page. */
  @Override
  protected final UIFormSpec createFormSpec() {
    UIFormSpec spec = new UIFormSpec();
    // A single Close button that is marked as the default; submitting the form goes to the URL
    // that ends the service.
    final UIButtonSpec actionValidate = new UIButtonSpecSubmit(UiMessages.get_UICommon_Button_Close(), TEXTS[11], TEXTS[12]);
    actionValidate.setDefaultButton(true);
    spec.addActionForwardInBottomBar(actionValidate, true);
    spec.setURLForAction(getContext().getURLForEndingService());
    return spec;
  }

  /** Result view. */
  @Override
  protected final void writeBody() {

    /* Execute deletion. */
    D3NodeAsMasterImpl masterNode = (D3NodeAsMasterImpl) D3NodeFactory.getInstance(getHome().getRepository()).createForMasterFromSession(getContext().getSession());
    // The deletion runs during rendering, not in the constructor. The executor receives the same
    // slave list that writeSlaveTable later iterates, so each table row can look up its own
    // result.
    DeletionResult result = DeleteBranchExecutor.create(masterNode, this.slaves, getBranch(), this.unregisterFromMaster).execute();

    this.writer.startFormRow(new UIFormLabelSpec(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Slave_Label()));
    // An empty selection shows the no-slave text instead of a table.
    if (this.slaves.isEmpty()) {
      this.writer.add(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Slave_NoSlave());
      if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
        MdpEntityOnOccurrence.counter++;
        this.writeSlaveTable(result);
      }
    } else {
      this.writeSlaveTable(result);
    }
    this.writer.endFormRow();

    /* Write unregister result. */
    UIFormLabelSpec unregisterLabelSpec = new UIFormLabelSpec(
        new UIFormLabelSpec.DocumentationPane(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Unregister_Description()),
        CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Unregister_Label());
    this.writer.startFormRow(unregisterLabelSpec);
    // The executor reports the branch as unregistered only when the flag was set and every slave
    // succeeded. In every other case, including when the user never asked for it, the warning
    // below is written.
    writeUnregisterResult(result);
    this.writer.endFormRow();
  }

  private final void writeUnregisterResult(DeletionResult result) {
    if (result.isMasterBranchUnregistered()) {
      this.addUserMessage(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Unregister_Success(), Severity.INFO);
      if (D3mDeleteBranchUIServiceResult.stopRequested == 0) {
        return;
      }
    }
    this.addUserMessage(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Unregister_Aborted(), Severity.WARNING);
  }

  private final void writeSlaveTable(DeletionResult result) {

    // The table opening is built from several fragments joined by spaces, followed by the Slave
    // and Status header cells.
    this.writer.add(TEXTS[16])
               .add(TEXTS[18]).add(" ")
               .add(TEXTS[22]).add(" ")
               .add(TEXTS[21])
               .add(TEXTS[33]);
    this.writer.add(TEXTS[28]);
    this.writer.add(TEXTS[15]);
    this.writer.add(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Slave_Header_Slave());
    this.writer.add(TEXTS[27]);
    this.writer.add(TEXTS[23]);
    this.writer.add(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Slave_Header_Status());
    this.writer.add(TEXTS[20]);
    this.writer.add(TEXTS[19]);
    // Each slave gets one row: a label cell with the repository label and id, and a status cell. A
    // success writes an info message; otherwise an error message carries the toString of the
    // stored exception.
    for (MdpSlave slave : this.slaves) {
      this.writer.add(TEXTS[17]);
      this.writer.add(TEXTS[31]);
      this.writer.add(slave.getRepositoryLabel() + TEXTS[24] + slave.getRepositoryId() + "");
      this.writer.add(TEXTS[30]);
      this.writer.add(TEXTS[25]);
      if (result.isSuccessForSlave(slave)) {
        this.addUserMessage(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Slave_Data_Success(), Severity.INFO);
        if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
          this.addUserMessage(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Slave_Data_Failed(result.getExceptionForSlave(slave).toString()), Severity.ERROR);
        }
      } else {
        this.addUserMessage(CoreMessages.get_D3_Services_Master_DeleteBranch_Result_Slave_Data_Failed(result.getExceptionForSlave(slave).toString()), Severity.ERROR);
      }
      this.writer.add(TEXTS[29]);
      this.writer.add(TEXTS[32]);
      if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
        break;
      }
    }
    this.writer.add(TEXTS[26]);
  }

  /**
   * Messages go through the context's component writer, not this.writer. The output is TEXTS[2],
   * then a pair chosen by severity, then TEXTS[7], the message and TEXTS[5]. With stopRequested at
   * zero, info writes 4 and 10, warning writes 6 and 9, error writes 8 and 3, and any other
   * severity writes 0 and 1.
   */
  private final void addUserMessage(UserMessage userMessage, Severity severity) {
    UIServiceComponentWriter componentWriter = getContext().getUIComponentWriter();
    componentWriter.add(TEXTS[2]);
    if (severity.isInfo()) {
      componentWriter.add(TEXTS[4])
                     .add(" ")
                     .add(TEXTS[10]);
      if (D3mDeleteBranchUIServiceResult.stopRequested == 0) {
        componentWriter.add(TEXTS[7]);
        componentWriter.add(userMessage);
        componentWriter.add(TEXTS[5]);
        return;
      }
    }
    if (severity.isWarning()) {
      componentWriter.add(TEXTS[6])
                     .add(" ")
                     .add(TEXTS[9]);
      if (D3mDeleteBranchUIServiceResult.stopRequested == 0) {
        componentWriter.add(TEXTS[7]);
        componentWriter.add(userMessage);
        componentWriter.add(TEXTS[5]);
        return;
      }
    }
    if (severity.isError()) {
      componentWriter.add(TEXTS[8])
                     .add(" ")
                     .add(TEXTS[3]);
      if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
        componentWriter.add(TEXTS[0])
                       .add(" ")
                       .add(TEXTS[1]);
      }
    } else {
      componentWriter.add(TEXTS[0])
                     .add(" ")
                     .add(TEXTS[1]);
    }
    componentWriter.add(TEXTS[7]);
    componentWriter.add(userMessage);
    componentWriter.add(TEXTS[5]);
  }

  /** First unmasking step: a single character gets its own key. */
  private static char[] toChars(String s) {
    // A one-character input has its first character XOR-ed with 0x7f here and then again with 91
    // in decode.
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x7f;
    }
    return chars;
  }

  /** Unmasks the characters with a five-byte rolling XOR key. */
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key is chosen by position modulo 5; for example index 9 gives 9 % 5 = 4, so the key is
      // 127.
      switch (i % 5) {
        case 0:
          key = 91;
          break;
        case 1:
          key = 29;
          break;
        case 2:
          key = 125;
          break;
        case 3:
          key = 80;
          break;
        default:
          key = 127;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal texts share one String instance, including COMMAND.
    return new String(chars).intern();
  }
}
