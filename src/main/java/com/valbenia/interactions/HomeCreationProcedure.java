/*
 * Runs inside a newly created home as a unit-of-work procedure. It records an execution message
 * that names the interactions branch, creates the interaction repository's root dataset from
 * InteractionHomeSpec's schema and instance under the administrator profile, and then attaches a
 * localized label to that dataset. The two static helpers build the message fragments by running
 * unmask first and decode second.
 */
package com.valbenia.interactions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

class HomeCreationProcedure implements Procedure {
  /**
   * Both fragments are built once, when the class loads. execute puts the second one before the
   * branch name and the first one after it.
   */
  private static final String[] STRINGS = {decode(unmask("")), decode(unmask(""))};

  HomeCreationProcedure() throws OperationException {
    super();
  }

  public void execute(ProcedureContext aContext) throws Exception {
    String formatted = STRINGS[1] + InteractionHomeSpec.BRANCH.getName() + STRINGS[0];
    aContext.setExecutionInformation(formatted);

    // Create dataset used to represent the interaction repository
    Adaptation dataset =
      aContext.doCreateRoot(
        InteractionHomeSpec.SCHEMA_NAME, InteractionHomeSpec.INSTANCE, Profile.ADMINISTRATOR);

    // Create localized descriptions
    LabelDescription labelDescription = new LabelDescription();
    labelDescription.setLocalizedDocumentationsForEBXLocales(
      CoreMessages.get_DataSet_Interactions_Label(), null);
    ((ProcedureContextImpl) aContext).setLocalizedDocumentation(dataset, labelDescription);
  }

  // First step of the string decoding: single characters get an extra mask.
  private static char[] unmask(String value) {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x1b;
    }
    return chars;
  }

  // Second step of the string decoding: XOR with a cyclic five-value key.
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // The key cycles by position, so indexes 0, 5 and 10 use 57, index 1 and 6 use 56, and index
      // 7 uses 7 % 5 = 2, mask 1. XOR is its own inverse, so applying the same key twice gives
      // back the input.
      switch (i % 5) {
        case 0:
          mask = 57;
          break;
        case 1:
          mask = 56;
          break;
        case 2:
          mask = 1;
          break;
        case 3:
          mask = 81;
          break;
        default:
          mask = 27;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }
}
