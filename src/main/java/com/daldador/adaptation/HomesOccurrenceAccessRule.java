/*
 * Decides a session's access to a repository record describing a home, checking in order and
 * stopping at the first match. Records that are not table occurrences are hidden; a record whose
 * home cannot be resolved is read-write for administrators and hidden for anyone else. History and
 * directory branches are hidden while their feature is disabled; then write access or home
 * ownership gives read-write, and every remaining case is read-only.
 */
package com.daldador.adaptation;

import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

final class HomesOccurrenceAccessRule extends AbstractAccessPolicy {

    @Override
    public AccessPermission getPermission(final Adaptation repositoryRecord, final Session session, final SchemaNode node) {
        if (repositoryRecord.isTableOccurrence()) {
            final AdaptationHome home = getHomeFromAdaptation(repositoryRecord);
            if (home == null) {
                if (session.isUserInRole(Profile.ADMINISTRATOR)) {
                    return AccessPermission.getReadWrite();
                }
                return AccessPermission.getHidden();
            }
            final HomeKey mainDatabaseKey = home.getKey();
            // These feature checks come before the write-access checks, so even owners and writers
            // see a disabled history or directory branch as hidden.
            if (RepositoryConstants.isHistoryBranch(mainDatabaseKey) && VM.getFeaturesActivation().getHistoryActivation().isDisabled()) {
                return AccessPermission.getHidden();
            }
            if (RepositoryConstants.isDirectoryBranch(mainDatabaseKey) && VM.getFeaturesActivation().getDefaultDirectoryActivation().isDisabled()) {
                return AccessPermission.getHidden();
            }
            // The cast requires the session to be a SessionImpl; any other Session class fails
            // here with ClassCastException.
            if (((SessionImpl) session).hasWriteAccess(home)) {
                return AccessPermission.getReadWrite();
            }
            if (session.getPermissions().isHomeOwner(home)) {
                return AccessPermission.getReadWrite();
            }
            return AccessPermission.getReadOnly();
        } 
        return AccessPermission.getHidden();
    }

}
