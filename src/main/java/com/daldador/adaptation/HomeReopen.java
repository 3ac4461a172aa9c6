/*
 * Reopens a home as a data-space procedure after checking the session's reopen permission for it.
 * When allowed, it first rewrites the home's status record in the history with a new timestamp and
 * the current user, keeping the earlier history-purge value. It then asks the repository
 * adaptation to reopen the home within the procedure's unit of work. A refused permission ends the
 * run with an error whose message depends on whether the home is a branch.
 */
package com.daldador.adaptation;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;

/**
 * A <code>Procedure</code> to reopen an <code>AdaptationHome</code>.
 * 
 */
final class HomeReopen extends DataSpaceProcedure {
  
  /**
   * A command to Reopen a <code>AdaptationHome</code>.
   * 
   * @param home an AdaptationHome
   */
  protected HomeReopen(final AdaptationHome home) {
    this.home = home;
  }
  
  @Override
  protected String getExecutionName() {
    // The label places the home's key, shown in the log locale, between entries 0 and 1 of
    // encryptedStrings.
    String _firstCharsToNe = encryptedStrings[0];
    HomeKey _key = this.home.getKey();
    String _displayString = _key.toDisplayString(VM.getLocalization().getLocaleForLog());
    String _firstCharsToNe_1 = encryptedStrings[1];
    String _plus = (_firstCharsToNe + _displayString);
    String _plus_1 = (_plus + _firstCharsToNe_1);
    return _plus_1;
  }
  
  @Override
  protected void doExecute(final ProcedureContext aProcedureContext) throws Exception {
    Session _session = aProcedureContext.getSession();
    SessionPermissionsImpl _permissions = (SessionPermissionsImpl) _session.getPermissions();
    ActionPermission permissionToReopenHome = _permissions.getHomeActionPermissionToReopenHome(this.home);
    // A permission that is hidden refuses the reopen just as a disabled one does, a stricter test
    // than the lock procedure's isDisabled.
    boolean _isDisabledOrHidden = permissionToReopenHome.isDisabledOrHidden();
    if (_isDisabledOrHidden) {
      UserMessageRef _reopenDeniedMessage = this.reopenDeniedMessage(permissionToReopenHome);
      OperationException _createError = OperationException.createError(_reopenDeniedMessage);
      throw _createError;
    }
    this.reopenAndRecord(aProcedureContext);
  }
  
  private void reopenAndRecord(final ProcedureContext pContext) throws OperationException {
    // The status record is updated first and the reopen follows. The cast to ProcedureContextImpl
    // requires the context to be that class, since its unit of work is what reopenHome receives.
    this.writeStatus(this.home, pContext);
    pContext.getAdaptationHome().getCfHome().getRepositoryAdaptation()
      .reopenHome(this.home, ((ProcedureContextImpl) pContext).getUnitOfWork());
  }
  
  private void writeStatus(final AdaptationHome reoHome, final ProcedureContext pContext)
    throws OperationException {
    CfHome _cfHome = this.home.getCfHome();
    RtaHomeAdapter _historyPolicy = _cfHome.getHistoryPolicy();
    // The home's record in the history is found through its history policy, and an update context
    // for that record's adaptation collects the change.
    Adaptation historyHome = _historyPolicy.getHomeAdaptation(reoHome);
    AdaptationName _adaptationName = historyHome.getAdaptationName();
    ValueContextForUpdate vcfu = pContext.getContext(_adaptationName);
    // The current status must already be a non-null RtaStatusBean, since its history-purge value
    // is read without a check.
    Object _get = historyHome.get(RtaRepositoryAdaptationPaths._homes_StatusPath);
    RtaStatusBean _adapt = ((RtaStatusBean) _get);
    // A fresh bean replaces the old one: the timestamp is now, the profile is the session user's
    // formatted reference, and only the history-purge value is carried over from the old status.
    RtaStatusBean statusBean = new RtaStatusBean();
    Date _date = new Date();
    statusBean.setTimestamp(_date);
    Session _session = pContext.getSession();
    UserReference _userReference = _session.getUserReference();
    String _format = _userReference.format();
    statusBean.setProfile(_format);
    statusBean.setHistoryPurge(_adapt.getHistoryPurge());
    vcfu.setValue(statusBean, RtaRepositoryAdaptationPaths._homes_StatusPath);
    // setValue only fills the update context; doModifyContent applies it to the history record.
    pContext.doModifyContent(historyHome, vcfu);
  }
  
  /**
   * Get a message about denied action.
   * 
   * @param permissionToReopenHome an ActionPermission
   * @return the UserMessageRef
   */
  private UserMessageRef reopenDeniedMessage(final ActionPermission permissionToReopenHome) {
    // A branch gets the Main_Branch message and any other home the Main_Version one, both at ERROR
    // severity and carrying the permission's disabled reason.
    boolean _isBranch = this.home.isBranch();
    if (_isBranch) {
      UserMessageRef _reopen_Main_Branch = CompilationMessages.get_Perm_Home_Reopen_Main_Branch(
        Severity.ERROR, this.home, permissionToReopenHome.getDisabledReason());
      return _reopen_Main_Branch;
    }
    UserMessageRef _reopen_Main_Version = CompilationMessages.get_Perm_Home_Reopen_Main_Version(
      Severity.ERROR, this.home, permissionToReopenHome.getDisabledReason());
    return _reopen_Main_Version;
  }
  
  /**
   * Package-level access to the home fixed at construction.
   */
  final AdaptationHome getHome() {
    return this.home;
  }
  
  /**
   * The home to reopen.
   */
  private final AdaptationHome home;
  
  private static final String[] encryptedStrings = new String[] { HomeReopen.decryptString(HomeReopen.toXorChars("")), HomeReopen.decryptString(HomeReopen.toXorChars("")) };
  
  private static char[] toXorChars(final String str) {
    char[] _charArray = str.toCharArray();
    char[] chars = _charArray;
    int _length = chars.length;
    boolean _lessThan = (_length < 2);
    if (_lessThan) {
      int _index = 0;
      char _get = chars[_index];
      int _xor = (_get ^ 32);
      int _index_1 = 0;
      chars[_index_1] = ((char) _xor);
    }
    return chars;
  }
  
  /**
   * XORs each character in place with a key chosen by index modulo 5 (90, 85, 85, 16, then 32) and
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
              xorval = 90;
              break;
            case 1:
              xorval = 85;
              break;
            case 2:
              xorval = 85;
              break;
            case 3:
              xorval = 16;
              break;
            default:
              xorval = 32;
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
