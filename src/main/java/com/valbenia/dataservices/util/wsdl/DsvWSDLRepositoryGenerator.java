/*
 * Writes the WSDL sections for repository-level operations, taking the action list from
 * DsvRegistry for the mode fixed at construction (ALL by default). Each generate method asks the
 * registry for the list again and writes, per action, element declarations, request and response
 * messages, a port type with localized documentation and fault entries, and an operation. Request
 * and response types come from each action's repository operation handler. The overridden flags
 * mark this generator as repository-only and not deployment dependent. When loopBreakFlag is set,
 * each loop stops after its first action.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.boot.VM;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.repository.DsvWSDLRepositoryMode;
import com.valbenia.service.OperationException;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Generate the repository part of the WSDL.
 */
public final class DsvWSDLRepositoryGenerator extends DsvWSDLBuiltInGenerator {

  /**
   * Chooses which repository actions the registry returns; it is fixed for the lifetime of the
   * generator.
   */
  private final DsvWSDLRepositoryMode mode;

  public DsvWSDLRepositoryGenerator(OutputStream _outStr) {
    super(_outStr);
    mode = DsvWSDLRepositoryMode.ALL;
  }

  public DsvWSDLRepositoryGenerator(DsvWSDLRepositoryMode _mode, OutputStream _outStr) {
    super(_outStr);
    mode = _mode;
  }

  @Override
  protected void generateTypes() throws OperationException {
    boolean stopLoops = DsaWSDLGenerator.loopBreakFlag;
    List actions = DsvRegistry.getInstance().getActionsOnRepository(mode);
    int count = actions.size();
    // Each action gets two empty elements: the first carries the action code and a name built from
    // it, and the second carries two attributes also built from the action code.
    for (int i = 0; i < count; i++) {
      String curAction = (String) actions.get(i) + "";
      getWriter().addAttribute(strings[3], (String) actions.get(i));
      getWriter().addAttribute(strings[1], curAction + strings[6]);
      getWriter().writeStartEnd(strings[0], "");
      getWriter().addAttribute(strings[8], curAction + strings[5]);
      getWriter().addAttribute(strings[4], curAction + strings[7]);
      getWriter().writeStartEnd(strings[2], "");
      if (stopLoops)
        break;
    }
    // Handler-written request and response types come only after all element declarations, because
    // the two loops run one after the other.
    for (int i = 0; i < count; i++) {
      DsvRegistry.getInstance().getRepositoryOperationHandler((String) actions.get(i)).writeRequestType(
          getWriter());
      DsvRegistry.getInstance().getRepositoryOperationHandler((String) actions.get(i)).writeResponseType(
          getWriter());
      if (stopLoops)
        break;
    }
  }

  @Override
  protected void generateSpecificMessages() throws OperationException {
    boolean stopLoops = DsaWSDLGenerator.loopBreakFlag;
    List actions = DsvRegistry.getInstance().getActionsOnRepository(mode);
    // actions.size() is read on every pass rather than cached; the list is the one fetched just
    // above.
    for (int i = 0; i < actions.size(); i++) {
      String curAction = (String) actions.get(i) + "";
      // Each action gets two messages, each opened and closed around one empty part element whose
      // type is the namespace prefix followed by a name built from the action.
      getWriter().addAttribute(strings[19], curAction + strings[13]);
      getWriter().writeStart(strings[11], "");
      getWriter().addAttribute(strings[22], strings[10]);
      getWriter().addAttribute(strings[23], getNamespacePrefix() + "" + (String) actions.get(i));
      getWriter().writeStartEnd(strings[24], "");
      getWriter().writeEnd(strings[14], "");
      getWriter().addAttribute(strings[16], curAction + strings[9]);
      getWriter().writeStart(strings[15], "");
      getWriter().addAttribute(strings[17], strings[20]);
      getWriter().addAttribute(strings[25], getNamespacePrefix() + "" + curAction + strings[18]);
      getWriter().writeStartEnd(strings[12], "");
      getWriter().writeEnd(strings[21], "");
      if (stopLoops)
        break;
    }
  }

  @Override
  protected void generatePortType() throws OperationException {
    boolean stopLoops = DsaWSDLGenerator.loopBreakFlag;
    List actions = DsvRegistry.getInstance().getActionsOnRepository(mode);
    int count = actions.size();
    for (int i = 0; i < count; i++) {
      String curAction = (String) actions.get(i) + "";
      getWriter().addAttribute(strings[36], curAction + strings[38]);
      getWriter().writeStart(strings[35], "");
      {
        // Documentation
        getWriter().writeStart(strings[30], "");
        String documentation;
        // One documentation text is written per available locale and tagged with
        // locale.toString(); with the flag set, only the first locale is written.
        for (Iterator locales = VM.getLocalization().getLocalesIterator(); locales.hasNext();
        ) {
          Locale locale = (Locale) locales.next();
          // The handler is looked up again for each locale, and its documentation is fetched with
          // a null argument and then formatted for that locale.
          documentation = DsvRegistry.getInstance().getRepositoryOperationHandler((String) actions.get(i)).getDocumentation(null).formatMessage(
              locale);
          getWriter().writeText(locale.toString(), "", documentation);
          if (stopLoops)
            break;
        }
        getWriter().writeEnd(strings[29], "");
      }
      {
        // The input and output elements reference names built from fixed prefixes, the action code
        // and suffixes.
        getWriter().addAttribute(strings[34], strings[31] + curAction + strings[26]);
        getWriter().writeStartEnd(strings[27], "");
      }
      getWriter().addAttribute(strings[37], strings[28] + curAction + strings[39]);
      getWriter().writeStartEnd(strings[32], "");
      // Fault entries are added through the shared helper before the port type element is closed.
      WSDLFaultGeneratorHelper.writeWSDLFaultPortType(getWriter());
      getWriter().writeEnd(strings[33], "");
      if (stopLoops)
        break;
    }
  }

  @Override
  protected void generateOperations() throws OperationException {
    boolean stopLoops = DsaWSDLGenerator.loopBreakFlag;
    List actions = DsvRegistry.getInstance().getActionsOnRepository(mode);
    for (int i = 0; i < actions.size(); i++) {
      // The same radix prefix is used as both name arguments of the operation.
      String curOperationPrefix = formatPrefixOfRadix((String) actions.get(i)).toString();
      writeOperation((String) actions.get(i), curOperationPrefix, curOperationPrefix, false);
      if (stopLoops)
        break;
    }
  }

  @Override
  protected boolean isRepository() {
    return true;
  }

  @Override
  protected boolean isDataSet() {
    return false;
  }

  @Override
  protected boolean isTable() {
    return false;
  }

  @Override
  protected boolean shallDependOnDeployment() {
    return false;
  }

  /**
   * A constant table, built once when the class loads and indexed by position in each generate
   * method.
   */
  private static final String[] strings = { xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")) };

  private static char[] toXorChars(String value) {
    char[] chars = value.toCharArray();
    // A value shorter than two characters has its first character XORed with 56 before decoding.
    if (chars.length < 2)
      chars[0] ^= 56;
    return chars;
  }

  private static String xorDecodeToString(char[] chars) {
    char[] result = chars;
    // The key cycles by index mod 5, for example index 7 gives 7 % 5 = 2 and so key 60. The input
    // array is overwritten in place and the result is interned.
    for (int index = 0, end = result.length; index < end; ++index) {
      int xorValue;
      switch ((index) % 5) {
      case 0:
        xorValue = 127;
        break;
      case 1:
        xorValue = 102;
        break;
      case 2:
        xorValue = 60;
        break;
      case 3:
        xorValue = 62;
        break;
      default:
        xorValue = 56;
      }
      result[index] = (char) (chars[index] ^ xorValue);
    }
    return new String(result).intern();
  }
}
