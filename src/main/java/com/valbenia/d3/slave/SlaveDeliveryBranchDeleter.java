/*
 * Deletes the delivery-branch record for one branch key from the slave repository's DeliveryBranch
 * table, running as a procedure inside a programmatic service. The record is looked up by a
 * primary key parsed from the branch name. If no record exists, nothing is deleted and an error is
 * logged instead of failing the procedure.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.boot.VM;
import com.valbenia.instance.BranchKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class SlaveDeliveryBranchDeleter implements Procedure {

  final SlaveRepository slaveRepository;
  final BranchKey key;
  final SlaveFactory factory;

  SlaveDeliveryBranchDeleter(SlaveFactory factory, SlaveRepository slaveRepository,
      BranchKey key) throws OperationException {
    this.factory = factory;
    this.slaveRepository = slaveRepository;
    this.key = key;
  }

  @Override
  public void execute(ProcedureContext context) throws Exception {
    // All privileges are granted on the context before the lookup, so the delete below does not
    // depend on the session's own rights.
    context.setAllPrivileges(true);

    Adaptation slaveBranchRecord = this.slaveRepository.getSlaveAdaptation().getTable(SlavePaths._DeliveryBranch.getPathInSchema())
        .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(this.key.getName()));

    if (slaveBranchRecord != null) {
      context.doDelete(slaveBranchRecord.getAdaptationName(), true);
    } else {
      // The log line is message 1, then the branch name, then message 0.
      VM.log.d3Error(messages[1]
          + this.key.getName() + messages[0]);
    }
  }

  /**
   * Message fragments placed around the branch name in the missing-record log line.
   */
  private static final String[] messages = {
    decodeString(decodeChars("")), //$NON-NLS-1$
    decodeString(decodeChars("")), //$NON-NLS-1$
  };

  private static char[] decodeChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 18;
    }

    return chars;
  }

  private static String decodeString(char[] chars) {
    // Each character is XORed in place with a key picked by its index modulo 5, so the keys repeat
    // every five characters; index 7 gives 7 % 5 = 2 and key 19.
    for (int i = 0, nb = chars.length; i < nb; i++) {
      chars[i] ^= (i % 5 == 0 ? 107 : (i % 5 == 1 ? 72 : (i % 5 == 2 ? 19 : (i % 5 == 3 ? 20 : 18))));
    }

    return new String(chars).intern();
  }
}
