/*
 * Clears the history status of one home through the history policy of the data-spaces branch that
 * the procedure runs in. The target home is fixed at construction. doExecute first requires the
 * running home to be the data-spaces branch, then does nothing if the target has no history, and
 * otherwise calls RtaHomeAdapter.updateHomeStatus for it. getExecutionName labels the run with the
 * target's key.
 */
package com.daldador.adaptation;

import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * A <code>Procedure</code> to clear history of an <code>AdaptationHome</code>.
 * 
 */
final class HomeHistoryClear extends DataSpaceProcedure {
  
  /**
   * The home to clear.
   * 
   * @param home an AdaptationHome
   */
  protected HomeHistoryClear(final AdaptationHome home) {
    this.home = home;
  }
  
  @Override
  protected String getExecutionName() {
    // The label places the target's key, shown in the log locale, between two entries of
    // encryptedStrings.
    String _firstCharsToNe = encryptedStrings[1];
    HomeKey _key = this.home.getKey();
    String _displayString = _key.toDisplayString(VM.getLocalization().getLocaleForLog());
    String _firstCharsToNe_1 = encryptedStrings[2];
    return _firstCharsToNe + _displayString + _firstCharsToNe_1;
  }
  
  @Override
  protected void doExecute(final ProcedureContext aProcedureContext) throws OperationException {
    // Two homes are involved: the procedure's own home supplies the history policy and must pass
    // the branch check, while this.home is the one whose history is cleared.
    CfHome _cfHome = aProcedureContext.getAdaptationHome().getCfHome();
    CfHome home = _cfHome;
    boolean _isDataSpacesBranch = RepositoryConstants.isDataSpacesBranch(home.getAdaptationHome().getKey());
    boolean _not = (!_isDataSpacesBranch);
    if (_not) {
      String _firstCharsToNe = encryptedStrings[0];
      IllegalStateException _illegalStateException = new IllegalStateException(_firstCharsToNe);
      throw _illegalStateException;
    }
    // A target without history is left untouched and the procedure ends normally, with no error.
    boolean _hasHistory = AdaptationHomeBridge.hasHistory(this.home);
    boolean _not_1 = (!_hasHistory);
    if (_not_1) {
      return;
    }
    RtaHomeAdapter _historyPolicy = home.getHistoryPolicy();
    _historyPolicy.updateHomeStatus(this.home, aProcedureContext);
  }
  
  private final AdaptationHome home;
  
  private static final String[] encryptedStrings = new String[] { HomeHistoryClear.decryptString(HomeHistoryClear.toXorChars("")), HomeHistoryClear.decryptString(HomeHistoryClear.toXorChars("")), HomeHistoryClear.decryptString(HomeHistoryClear.toXorChars("")) };
  
  private static char[] toXorChars(final String str) {
    char[] _charArray = str.toCharArray();
    char[] chars = _charArray;
    int _length = chars.length;
    boolean _lessThan = (_length < 2);
    if (_lessThan) {
      int _index = 0;
      char _get = chars[_index];
      int _xor = (_get ^ 4);
      int _index_1 = 0;
      chars[_index_1] = ((char) _xor);
    }
    return chars;
  }
  
  /**
   * XORs each character in place with a key chosen by index modulo 5 (17, 57, 33, 111, then 4), so
   * index 3 uses 111 and index 5 starts the cycle again at 17; the result is interned.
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
              xorval = 17;
              break;
            case 1:
              xorval = 57;
              break;
            case 2:
              xorval = 33;
              break;
            case 3:
              xorval = 111;
              break;
            default:
              xorval = 4;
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
