/*
 * Base for procedures that run against a data-spaces branch. A caller uses executeInSession, which
 * runs this procedure through a programmatic service on the repository's dedicated branch,
 * publishes an execution event and rethrows any operation exception carried by the result. The
 * Procedure method execute checks the branch, grants all privileges, turns history on, records
 * execution information and then hands control to the subclass's doExecute.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.boot._ProductInfo;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

abstract class DataSpaceProcedure implements Procedure {

  protected DataSpaceProcedure() {
  }

  protected final void executeInSession(Repository repository, Session session) throws OperationException {

    // This start time is passed to the execution event, so the event covers service creation and
    // the run.
    final long startTimeMillis = System.currentTimeMillis();
    final ProgrammaticService pres = ProgrammaticService
        .createForSession(session, RtaDataSpacesHomeSpec.getDedicatedBranch(repository));
    final ProcedureResult result = pres.execute(this);

    // Fire execution event
    EvbHomePublisher.getInstance().fireEvent(this, pres, result, startTimeMillis);

    final OperationException operationException = result.getException();
    if (operationException != null) {
      throw operationException;
    }
  }

  public final void execute(final ProcedureContext pcx) throws Exception {
    // Rejects any home that is neither a branch reference nor keyed as a data-spaces branch.
    if (!pcx.getAdaptationHome().isBranchReference()
        && !RepositoryConstants.isDataSpacesBranch(pcx.getAdaptationHome().getKey())) {
      throw new PreconditionFailure(encryptedStrings[0]);
    }
    // Privileges and history are set before doExecute, so the subclass's work runs with them.
    pcx.setAllPrivileges(true);
    pcx.setHistoryActivation(true);

    // Joins the product full version with the subclass's execution name.
    final String executionInformation = _ProductInfo.getProductFullVersion() + encryptedStrings[1] + getExecutionName();

    pcx.setExecutionInformation(executionInformation);
    doExecute(pcx);
  }

  protected abstract String getExecutionName();

  protected abstract void doExecute(ProcedureContext pcx) throws Exception;

  private static char[] xorChars(String input) {
    final char[] charArray = input.toCharArray();
    if (charArray.length < 2) {
      charArray[0] = (char) (charArray[0] ^ 125);
    }
    return charArray;
  }

  private final static String[] encryptedStrings = {
    decodeString(xorChars("")),
    decodeString(xorChars("")) };

  private static String decodeString(char[] xorChars) {
    for (int n = 0; n < xorChars.length; n++) {
      xorChars[n] = (char) (xorChars[n] ^ keyForIndex(n));
    }
    return (new String(xorChars)).intern();
  }

  private static int keyForIndex(int n) {
    switch (n % 5) {
      case 0:
        return 0x61;
      case 1:
        return 0x65;
      case 2:
        return 0x35;
      case 3:
        return 0x4b;
      default:
        return 0x7d;
    }
  }

}
