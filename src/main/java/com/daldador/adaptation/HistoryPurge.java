/*
 * Runs as a data-space procedure that asks the history policy to purge the history of a given home
 * key, using a given date. The key and date are fixed at construction. doExecute checks that the
 * procedure's own home is the data-spaces branch and then hands both values to
 * RtaHomeAdapter.requestHistoryPurge, while getExecutionName labels the run with the key.
 */
package com.daldador.adaptation;

import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Date;

/**
 * A procedure that requests a history purge for the home with the given key, using the given date.
 */
final class HistoryPurge extends DataSpaceProcedure {
  
  /**
   * @param key a HomeKey
   * @param date a Date
   */
  protected HistoryPurge(final HomeKey key, final Date date) {
    this.key = key;
    this.date = date;
  }
  
  @Override
  protected String getExecutionName() {
    // The label is the key's display string, rendered in the log locale, placed between two
    // entries of encryptedStrings.
    String _tmpS0 = encryptedStrings[2];
    String _tmpS1 = this.key.toDisplayString(VM.getLocalization().getLocaleForLog());
    String _tmpS2 = encryptedStrings[1];
    return _tmpS0 + _tmpS1 + _tmpS2;
  }
  
  @Override
  protected void doExecute(final ProcedureContext aProcedureContext) throws OperationException {
    CfHome _cfHome = aProcedureContext.getAdaptationHome().getCfHome();
    CfHome home = _cfHome;
    // The branch test is made on the home the procedure runs in, not on this.key; the request
    // fails with IllegalStateException unless that home is the data-spaces branch.
    boolean _isDataSpacesBranch = RepositoryConstants.isDataSpacesBranch(home.getAdaptationHome().getKey());
    boolean _not = (!_isDataSpacesBranch);
    if (_not) {
      String _firstCharsToNe = encryptedStrings[0];
      IllegalStateException _illegalStateException = new IllegalStateException(_firstCharsToNe);
      throw _illegalStateException;
    }
    // The history policy of the running home does the purge; this class only passes the context,
    // key and date through.
    RtaHomeAdapter _historyPolicy = home.getHistoryPolicy();
    _historyPolicy.requestHistoryPurge(aProcedureContext, this.key, this.date);
  }
  
  private final HomeKey key;
  
  private final Date date;
  
  private static final String[] encryptedStrings = new String[] { HistoryPurge.decryptString(HistoryPurge.toXorChars("")), HistoryPurge.decryptString(HistoryPurge.toXorChars("")), HistoryPurge.decryptString(HistoryPurge.toXorChars("")) };
  
  private static char[] toXorChars(final String str) {
    char[] _charArray = str.toCharArray();
    char[] chars = _charArray;
    int _length = chars.length;
    boolean _lessThan = (_length < 2);
    if (_lessThan) {
      int _index = 0;
      char _get = chars[_index];
      int _xor = (_get ^ 48);
      int _index_1 = 0;
      chars[_index_1] = ((char) _xor);
    }
    return chars;
  }
  
  /**
   * Transforms each character by XOR with a key chosen by its index modulo 5, cycling through 13,
   * 114, 74, 28 and 48; for example, index 7 gives 7 % 5 = 2 and key 74. The array passed in is
   * changed in place and the result is interned.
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
              xorval = 13;
              break;
            case 1:
              xorval = 114;
              break;
            case 2:
              xorval = 74;
              break;
            case 3:
              xorval = 28;
              break;
            default:
              xorval = 48;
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
