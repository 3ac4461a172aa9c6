/*
 * Renders a branch-deletion page as a form around one branch. The constructor resolves that branch
 * from the service's adaptation and fetches the master repository, so both are ready before any
 * subclass code runs. handleResponse opens the form with the subclass's form spec, then writes a
 * fixed text, a row naming the branch, the subclass body and a second fixed text, and then closes
 * the form. Subclasses supply the actions through createFormSpec and the page content through
 * writeBody. The static texts are built once at class load by XOR-ing character arrays.
 */
package com.valbenia.d3.master.ui.deleteBranch;

import com.valbenia.d3.D3Repository;
import com.valbenia.d3.master.MasterRepository;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.service.UIService;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

abstract class AbstractDeleteBranchUIService extends UIService {

  protected static final String HEADER;
  /**
   * Separator that subclasses use to split a single request parameter value into several keys.
   */
  protected static final char listSeparator = ',';
  protected static final String BODY_BEGIN;
  protected static final String BODY_END;
  protected static final String FOOTER;
  protected static final boolean noDefault = false;

  /**
   * Resolved once in the constructor and shared by writeBranchLabel and subclasses through
   * getBranch.
   */
  private final MdpDeliveryBranch branch;
  private final MasterRepository masterRepository;

  /** Texts written around the form, stored masked. */
  private static final String[] TEXTS;

  static {
    // Holds the two texts that handleResponse writes before the branch row and after the body.
    String[] texts = new String[2];
    HEADER = decode(toChars(""));
    BODY_BEGIN = decode(toChars(""));
    BODY_END = decode(toChars(""));
    FOOTER = decode(toChars(""));
    texts[0] = decode(toChars(""));
    texts[1] = decode(toChars(""));
    TEXTS = texts;
  }

  protected AbstractDeleteBranchUIService(HttpServletRequest request) {
    super(request);

    // Both lookups happen here because subclass constructors run after super and already call
    // getMasterRepository.
    this.branch = MdpDeliveryBranch.getMdpDeliveryBranch(this.getAdaptation());
    this.masterRepository = D3Repository.getD3Repository().getMasterRepository();
  }

  /** @return Branch on which treatment is performed. */
  protected final MdpDeliveryBranch getBranch() {
    return this.branch;
  }

  /** Get master repository. */
  protected final MasterRepository getMasterRepository() {
    return this.masterRepository;
  }

  /** Generate view. */
  @Override
  protected final void handleResponse()
  throws IOException {
    // The form must be opened before any row is written and closed after the body, so the subclass
    // body always lands between the branch row and the closing text.
    this.writer.startForm(this.createFormSpec());
    this.writer.add_cr(TEXTS[0]);
    this.writeBranchLabel();
    this.writeBody();
    this.writer.add_cr(TEXTS[1]);
    this.writer.endForm();
  }

  /** Write information related to currently deleted branch. */
  private final void writeBranchLabel() {
    // The row carries a localized label, and its value is the branch name.
    this.writer.startFormRow(new UIFormLabelSpec(CoreMessages.get_D3_Services_Master_DeleteBranch_Common_Branch_Label()));
    this.writer.add(this.getBranch().getBranchName());
    this.writer.endFormRow();
  }

  /** @return Actions available from current page. */
  protected abstract UIFormSpec createFormSpec();

  /** Core page view. */
  protected abstract void writeBody();

  /** First unmasking step: a single character gets its own key. */
  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    // A one-character input has its first character XOR-ed with 0x3b here and then again with 71
    // in decode.
    if (chars.length < 2) {
      chars[0] ^= 0x3b;
    }
    return chars;
  }

  /** Unmasks the characters with a five-byte rolling XOR key. */
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key is chosen by position modulo 5; for example index 7 gives 7 % 5 = 2, so the key is
      // 83.
      switch (i % 5) {
        case 0:
          key = 71;
          break;
        case 1:
          key = 5;
          break;
        case 2:
          key = 83;
          break;
        case 3:
          key = 101;
          break;
        default:
          key = 59;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal texts share one String instance.
    return new String(chars).intern();
  }

}
