/*
 * Purges, across the repository, the history of homes that the history policy reports as orphans.
 * The static purgeRepository is the only way in, since the constructor is private: it wraps the
 * purge context and runs the procedure in the context's repository and session. doExecute requires
 * the running home to be the data-spaces branch. Each orphan key is then moved to the deleted
 * homes, has its records deleted and is logged through the purge context.
 */
package com.daldador.adaptation;

import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * A <code>Procedure</code> to purge history at the scope of the repository.
 * 
 */
final class RepositoryHistoryPurge extends DataSpaceProcedure {
  
  /**
   * Purge the specified repository.
   * 
   * @param context a CfRepositoryPurgeContext
   * @throws OperationException
   */
  protected static void purgeRepository(final CfRepositoryPurgeContext context)
    throws OperationException {
    RepositoryHistoryPurge _repositoryHistoryPurge = new RepositoryHistoryPurge(context);
    _repositoryHistoryPurge.executeInSession(context.getRepository(), context.getSession());
  }
  
  private RepositoryHistoryPurge(final CfRepositoryPurgeContext context) {
    this.context = context;
  }
  
  @Override
  protected String getExecutionName() {
    // The label is a single fixed entry of encryptedStrings, with no home key, as the run covers
    // the whole repository.
    String _firstCharsToNe = encryptedStrings[3];
    return _firstCharsToNe;
  }
  
  private void purgeHomes(final ProcedureContext pContext, final CfHome home)
    throws OperationException {
    // If ValueContextInternal.refreshDisabled is set, only the first orphan key is handled.
    boolean moreLoopIterations = ValueContextInternal.refreshDisabled;
    RtaHomeAdapter historyPolicy = home.getHistoryPolicy();
    // getOrphanHomeKeys is read once at the start of the loop. An exception from either
    // history-policy call ends the loop, leaving the remaining keys unprocessed.
    for (final HomeKey key : historyPolicy.getOrphanHomeKeys()) {
      {
        // For each key the home is moved to deleted before its records are deleted, and the log
        // line is written only after both calls succeed.
        historyPolicy.moveHomeToDeleted(pContext, key);
        historyPolicy.deleteHomeRecords(pContext, key);
        String _firstCharsToNe = encryptedStrings[1];
        String _format = key.format();
        String _firstCharsToNe_1 = encryptedStrings[0];
        String _plus = (_firstCharsToNe + _format);
        String _plus_1 = (_plus + _firstCharsToNe_1);
        this.context.logInfo(_plus_1, 2);
        if (moreLoopIterations) {
          return;
        }
      }
    }
  }
  
  @Override
  protected void doExecute(final ProcedureContext pContext) throws Exception {
    CfHome _cfHome = pContext.getAdaptationHome().getCfHome();
    CfHome home = _cfHome;
    // As in the other history procedures, a run outside the data-spaces branch stops with
    // IllegalStateException before any home is touched.
    boolean _isDataSpacesBranch = RepositoryConstants.isDataSpacesBranch(home.getAdaptationHome().getKey());
    boolean _not = (!_isDataSpacesBranch);
    if (_not) {
      String _firstCharsToNe = encryptedStrings[2];
      IllegalStateException _illegalStateException = new IllegalStateException(_firstCharsToNe);
      throw _illegalStateException;
    }
    this.purgeHomes(pContext, home);
  }
  
  private final CfRepositoryPurgeContext context;
  
  private static final String[] encryptedStrings = new String[] { RepositoryHistoryPurge.decryptString(RepositoryHistoryPurge.toXorChars("")), RepositoryHistoryPurge.decryptString(RepositoryHistoryPurge.toXorChars("")), RepositoryHistoryPurge.decryptString(RepositoryHistoryPurge.toXorChars("")), RepositoryHistoryPurge.decryptString(RepositoryHistoryPurge.toXorChars("")) };
  
  private static char[] toXorChars(final String str) {
    char[] _charArray = str.toCharArray();
    char[] chars = _charArray;
    int _length = chars.length;
    boolean _lessThan = (_length < 2);
    if (_lessThan) {
      int _index = 0;
      char _get = chars[_index];
      int _xor = (_get ^ 105);
      int _index_1 = 0;
      chars[_index_1] = ((char) _xor);
    }
    return chars;
  }
  
  /**
   * XORs each character in place with a key chosen by index modulo 5 (84, 29, 40, 6, then 105) and
   * interns the result.
   */
  private static String decryptString(final char[] xorChars) {
    char[] decryptedChars = xorChars;
    int _length = xorChars.length;
    int _length_1 = _length;
    boolean _for = false;
    int _for_1 = 0;
    _for = true;
    while (_for) {
      {
        if (!(_length_1 > _for_1)) {
          _for = false;
        } else {
          int _rem = (_for_1 % 5);
          int xorval = 0;
          switch (_rem) {
            case 0:
              xorval = 84;
              break;
            case 1:
              xorval = 29;
              break;
            case 2:
              xorval = 40;
              break;
            case 3:
              xorval = 6;
              break;
            default:
              xorval = 105;
              break;
          }
          {
            int _get = decryptedChars[_for_1];
            int _xor = (_get ^ xorval);
            decryptedChars[_for_1] = ((char) _xor);
          }
          _for_1++;
        }
      }
    }
    String _string = new String(decryptedChars);
    String _intern = _string.intern();
    return _intern;
  }
}
