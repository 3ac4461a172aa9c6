/*
 * Decides whether a session may lock or unlock a home and returns either an enabled permission or
 * a disabled one carrying an error-severity message. Locking checks blocking states first, then
 * rights that depend on the lock id in the spec, then administrator and owner rights. Unlocking
 * checks the lock state and reason, then lock-owner, administrator and owner-privilege rights. A
 * shared stateless instance is exposed as SINGLETON.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessageHelper;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;

final class LockPermissionChecker
{
    public static final LockPermissionChecker SINGLETON = new LockPermissionChecker();

    private LockPermissionChecker() {
    }

    protected ActionPermission checkLockPermission(LockSpec lockSpec, AdaptationHome home, SessionPermissionsImpl sessionPermissions, SessionImpl session)
    {
        // While refreshDisabled is set, passing a lock-id-specific rights check does not enable
        // the lock by itself; the request falls through to the administrator and owner checks
        // below.
        boolean disposed = ValueContextInternal.refreshDisabled;
        // A running unit of work blocks locking, except on the branch reference, where this check
        // is skipped.
        if (!home.isBranchReference() && home.getCfHome().getUnitOfWorkCurrentlyRunning() != null) {
            return ActionPermission.getDisabled(UserMessageHelper.updateSeverityToError(EbxMessages.get_Lock_Already_UowCurrentlyRunning(home)));
        }

        if (home.isLockedBranch()) {
            return ActionPermission.getDisabled(UserMessageHelper.updateSeverityToError(EbxMessages.get_Lock_Already_Locked(home)));
        }

        String lockId = LockSpecBridge.getLockId(lockSpec);
        // Lock ids equal to entry 0 or 4 of the static string table need modify rights on the home
        // itself.
        boolean checkWriteRights = encodedStrings[0].equals(lockId) || encodedStrings[4].equals(lockId);
        if (checkWriteRights) {
            if (sessionPermissions.getHomeActionPermissionToModify(home, true).isDisabledOrHidden()) {
                return ActionPermission.getDisabled(UserMessageHelper.updateSeverityToError(EbxMessages.get_Lock_Unable_No_Sufficient_Rights(home)));
            }
            if (!disposed) {
                return ActionPermission.getEnabled();
            }
        }

        // An id equal to entry 3 needs the archive-import permission instead. For example, with
        // import allowed and refreshDisabled false the result is enabled here; with
        // refreshDisabled true, a non-administrator without owner rights or owner privileges in
        // the spec ends up disabled.
        if (encodedStrings[3].equals(lockId))
        {
            boolean archivePermission = sessionPermissions.getHomeActionPermissionToImportArchive(home).isDisabledOrHidden();
            if (archivePermission) {
                return ActionPermission.getDisabled(UserMessageHelper.updateSeverityToError(EbxMessages.get_Lock_Unable_No_Sufficient_Rights(home)));
            }
            if (!disposed) {
                return ActionPermission.getEnabled();
            }
        }

        if (encodedStrings[1].equals(lockId) || encodedStrings[2].equals(lockId)) {
            // Entries 1 and 2 check modify rights on the merge child taken from the spec, although
            // the message still names this home.
            AdaptationHome child = LockSpecBridge.getChildForMerge(lockSpec);
            if (sessionPermissions.getHomeActionPermissionToModify(child, true).isDisabledOrHidden()) {
                return ActionPermission.getDisabled(UserMessageHelper.updateSeverityToError(EbxMessages.get_Lock_Unable_No_Sufficient_Rights(home)));
            }
            if (!disposed) {
                return ActionPermission.getEnabled();
            }
        }

        if (session.hasAdministrationRights(home)) {
            return ActionPermission.getEnabled();
        }

        // Reached for other ids as well: lacking both owner rights and owner privileges in the
        // spec refuses the lock.
        if (!session.hasOwnerRights(home) && !lockSpec.isOwnerPrivileges()) {
            return ActionPermission.getDisabled(UserMessageHelper.updateSeverityToError(EbxMessages.get_Lock_Unable_No_Sufficient_Rights(home)));
        }
        return ActionPermission.getEnabled();
    }

    protected ActionPermission checkUnlockPermission(LockSpec lockSpec, AdaptationHome home, SessionPermissionsImpl sessionPermissions, SessionImpl session)
    {
        if (!home.isLockedBranch()) {
            return ActionPermission.getDisabled(UserMessageHelper.updateSeverityToError(EbxMessages.get_Lock_Already_Unlocked(home)));
        }

        RtaStatusBean statusBean = RtaStatusHelper.getStatusBean(home);
        // A recorded lock id must match the spec unless the spec ignores the reason or the stored
        // lock has no id.
        if (!lockSpec.isIgnoreLockReason() && statusBean.getLock().hasLockId() && !statusBean.getLock().matches(lockSpec)) {
            return ActionPermission.getDisabled(UserMessageHelper.updateSeverityToError(EbxMessages.get_Lock_Unable_Unlocked_Reason(home)));
        }

        // Once the checks above pass, the lock owner may unlock; other users need administration
        // rights or owner privileges in the spec.
        if (session.getUserReference().equals(home.getCfHome().getHistoryPolicy().getLockOwner(home))) {
            return ActionPermission.getEnabled();
        }
        if (session.hasAdministrationRights(home)) {
            return ActionPermission.getEnabled();
        }
        if (lockSpec.isOwnerPrivileges()) {
            return ActionPermission.getEnabled();
        }
        return ActionPermission.getDisabled(UserMessageHelper.updateSeverityToError(EbxMessages.get_Lock_Unable_Setlock(home)));
    }

    private static char[] decodeChars(String s) {
        char c[] = s.toCharArray();
        if (c.length < 2) {
            c[0] ^= 0x46;
        }
        return c;
    }

    private static String decodeString(char[] chars_ar) {
        char c[] = chars_ar;
        for (int i = 0, j = c.length; i < j; i++) {
            switch (i % 5) {
            case 0:
                c[i] ^= 40;
                break;

            case 1:
                c[i] ^= 124;
                break;

            case 2:
                c[i] ^= 72;
                break;

            case 3:
                c[i] ^= 119;
                break;

            default:
                c[i] ^= 0x46;
                break;
            }
        }

        return (new String(c)).intern();
    }

    private static final String encodedStrings[];
static 
{
String as[] = new String[5];
as[0] = decodeString(decodeChars(""));
as[1] = decodeString(decodeChars(""));
as[2] = decodeString(decodeChars(""));
as[3] = decodeString(decodeChars(""));
as[4] = decodeString(decodeChars(""));
encodedStrings = as;
}
}
