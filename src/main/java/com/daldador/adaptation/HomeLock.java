/*
 * Locks or unlocks one home as a data-space procedure, with the direction, the LockSpec and the
 * home fixed at construction. doExecute passes to lockOrUnlock, which reads the session's
 * permission for that direction. If that permission is disabled it refuses with the permission's
 * reason; otherwise it records the new lock state through the home's history policy. Any failure
 * other than an OperationException is turned into the unable-to-set-lock error, with the original
 * as cause.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;

/**
 * A <code>Procedure</code> to lock/unlock an <code>AdaptationHome</code>.
 * 
 */
final class HomeLock extends DataSpaceProcedure {
  
  /**
   * Constructor to lock or unlock.
   * 
   * @param lockSpec a LockSpec
   * @param lock a boolean
   * @param home the AdaptationHome
   */
  protected HomeLock(final LockSpec lockSpec, final boolean lock, final AdaptationHome home) {
    this.lockSpec = lockSpec;
    this.lock = lock;
    this.home = home;
  }
  
  @Override
  protected String getExecutionName() {
    // The label starts with one of two entries of encryptedStrings chosen by the lock flag (index
    // 1 to lock, 3 to unlock), then index 2, the key shown in the log locale, and index 0.
    String _xifexpression = null;
    if (this.lock) {
      String _firstCharsToNe = encryptedStrings[1];
      _xifexpression = _firstCharsToNe;
    } else {
      String _firstCharsToNe_1 = encryptedStrings[3];
      _xifexpression = _firstCharsToNe_1;
    }
    String s = _xifexpression;
    String _firstCharsToNe_2 = encryptedStrings[2];
    String _plus = (s + _firstCharsToNe_2);
    HomeKey _key = this.home.getKey();
    String _displayString = _key.toDisplayString(VM.getLocalization().getLocaleForLog());
    String _plus_1 = (_plus + _displayString);
    String _firstCharsToNe_3 = encryptedStrings[0];
    String _plus_2 = (_plus_1 + _firstCharsToNe_3);
    return _plus_2;
  }
  
  @Override
  protected void doExecute(final ProcedureContext aProcedureContext) throws OperationException {
    this.lockOrUnlock(this.home, aProcedureContext);
  }
  
  private void lockOrUnlock(final AdaptationHome reoHome, final ProcedureContext pContext)
    throws OperationException {
    try {
      // The history policy comes from the target home's own CfHome, not from the procedure
      // context's home as in the history procedures.
      CfHome _cfHome = reoHome.getCfHome();
      RtaHomeAdapter historyPolicy = _cfHome.getHistoryPolicy();
      Session _session = pContext.getSession();
      // The cast requires the session's permissions to be a SessionPermissionsImpl; a
      // ClassCastException here is caught below and reported as the unable-to-set-lock error.
      SessionPermissionsImpl permissions = (SessionPermissionsImpl) _session.getPermissions();
      ActionPermission perm = null;
      // Locking and unlocking are checked against different permissions, both derived from the
      // same LockSpec and home.
      if (this.lock) {
        ActionPermission _homeActionPermissionToLockHome = permissions.getHomeActionPermissionToLockHome(
          this.lockSpec, reoHome);
        perm = _homeActionPermissionToLockHome;
        boolean _refreshDisabled = ValueContextInternal.refreshDisabled;
        if (_refreshDisabled) {
          ActionPermission _homeActionPermissionToLockHome_1 = permissions.getHomeActionPermissionToLockHome(
            this.lockSpec, reoHome);
          perm = _homeActionPermissionToLockHome_1;
        }
      } else {
        ActionPermission _homeActionPermissionToUnlockHome_1 = permissions.getHomeActionPermissionToUnlockHome(
          this.lockSpec, reoHome);
        perm = _homeActionPermissionToUnlockHome_1;
      }
      // Only a disabled permission blocks the action; the OperationException thrown here carries
      // the permission's own reason and passes through the catch unchanged.
      boolean _isDisabled = perm.isDisabled();
      if (_isDisabled) {
        UserMessage _disabledReason = perm.getDisabledReason();
        OperationException _createError = OperationException.createError(_disabledReason);
        throw _createError;
      }
      boolean _isLock = this.lock;
      // The lock id, the child-branch-creation flag and the description all come from the
      // LockSpec, so the stored status reflects the spec given at construction.
      String _lockId = LockSpecBridge.getLockId(this.lockSpec);
      boolean _isChildBranchCreationAllowed = this.lockSpec.isChildBranchCreationAllowed();
      UserMessage _description = this.lockSpec.getDescription();
      historyPolicy.setHomeStatusWithLock(reoHome, pContext, _isLock, _lockId, 
        _isChildBranchCreationAllowed, _description);
    } catch (final Throwable _t) {
      // OperationExceptions, including the permission refusal above and any from the history
      // policy, are rethrown as they are. Everything else, runtime errors included, becomes an
      // OperationException built from get_Lock_Unable_Setlock for the home, with the original
      // throwable kept as cause.
      if (_t instanceof OperationException) {
        final OperationException e = (OperationException)_t;
        throw e;
      } else {
        final Throwable t = _t;
        UserMessageRef _unable_Setlock = EbxMessages.get_Lock_Unable_Setlock(reoHome);
        OperationException _createError_1 = OperationException.createError(_unable_Setlock, t);
        throw _createError_1;
      }
    }
  }
  
  private final LockSpec lockSpec;
  
  private final boolean lock;
  
  private final AdaptationHome home;
  
  private static final String[] encryptedStrings = new String[] { HomeLock.decryptString(HomeLock.toXorChars("")), HomeLock.decryptString(HomeLock.toXorChars("")), HomeLock.decryptString(HomeLock.toXorChars("")), HomeLock.decryptString(HomeLock.toXorChars("")) };
  
  private static char[] toXorChars(final String str) {
    char[] _charArray = str.toCharArray();
    char[] chars = _charArray;
    int _length = chars.length;
    boolean _lessThan = (_length < 2);
    if (_lessThan) {
      int _index = 0;
      char _get = chars[_index];
      int _xor = (_get ^ 45);
      int _index_1 = 0;
      chars[_index_1] = ((char) _xor);
    }
    return chars;
  }
  
  /**
   * XORs each character in place with a key picked by index modulo 5 (119, 31, 78, 78, then 45)
   * and interns the result; for example, index 4 uses 45.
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
              xorval = 119;
              break;
            case 1:
              xorval = 31;
              break;
            case 2:
              xorval = 78;
              break;
            case 3:
              xorval = 78;
              break;
            default:
              xorval = 45;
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
