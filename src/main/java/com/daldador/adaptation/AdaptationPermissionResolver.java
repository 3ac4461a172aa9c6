/*
 * Decides whether a session gets read-write or hidden access to a dataset; no other permission is
 * ever returned. Table occurrences first go through checks on their home: whether one is found,
 * disabled history or directory features, closed and version homes, and accessibility. Datasets
 * not settled there fall back to the administrator role, then ownership of the dataset's home,
 * then the home key in the session's initial request path, which must name an editable home.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractManagerContext;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.util.Map;

final class AdaptationPermissionResolver extends AbstractAccessPolicy {
   public AccessPermission getPermission(Adaptation dataSet, Session session, SchemaNode schemaNode) {
      // The session must be a SessionImpl or the cast throws ClassCastException; its home checks
      // and user session are used further down.
      SessionImpl sessionImpl = (SessionImpl)session;

      AdaptationHome home;
      if (dataSet.isTableOccurrence()) {
         home = this.getHomeFromAdaptation(dataSet);

         // When no home is found, only administrators get read-write.
         if (home == null) {
            if (session.isUserInRole(Profile.ADMINISTRATOR)) {
               return AccessPermission.getReadWrite();
            }

            return AccessPermission.getHidden();
         }

         HomeKey homeKey = home.getKey();
         // These feature checks come before any role check, so a history or directory branch whose
         // feature is disabled stays hidden even for administrators.
         if (RepositoryConstants.isHistoryBranch(homeKey) && VM.getFeaturesActivation().getHistoryActivation().isDisabled()) {
            return AccessPermission.getHidden();
         }

         if (RepositoryConstants.isDirectoryBranch(homeKey) && VM.getFeaturesActivation().getDefaultDirectoryActivation().isDisabled()) {
            return AccessPermission.getHidden();
         }

         if (!home.isOpen()) {
            if (session.isUserInRole(Profile.ADMINISTRATOR)) {
               return AccessPermission.getReadWrite();
            }

            return AccessPermission.getHidden();
         }

         // Version homes are hidden for everyone, administrators included, because this returns
         // before the role check below.
         if (home.isVersion()) {
            return AccessPermission.getHidden();
         }
         // An inaccessible home does not deny access yet; control falls through to the role,
         // ownership and request-path checks.
         if (sessionImpl.isAccessibleHome(home)) {
            return AccessPermission.getReadWrite();
         }
      }

      if (session.isUserInRole(Profile.ADMINISTRATOR)) {
         return AccessPermission.getReadWrite();
      }

      // Owners of the dataset's home get read-write whatever the initial request names.
      if (session.getPermissions().isHomeOwner(dataSet.getHome())) {
         return AccessPermission.getReadWrite();
      }

      AbstractManagerContext context = (AbstractManagerContext) sessionImpl.getUserSession().getSessionContext();

      // the home key of the initial request decides whether the home is editable
      String requestPath = context.getInitialRequestXPathString();
      if (requestPath != null) {
         // Reads the value stored under the homes' home-key path among the predicates of the
         // request path; a path without that key hides the dataset.
         Map expressions = XPathUtils.extractExpressionKeyValues(requestPath);
         String homeKeyString = (String) expressions.get(RtaRepositoryAdaptationPaths._homes_homeKeyPath.format());
         if (homeKeyString == null) {
            return AccessPermission.getHidden();
         }
         try {
            HomeKey homeKey = HomeKey.parse(homeKeyString);
            home = dataSet.getHome().getRepository().lookupHome(homeKey);
            // For a table occurrence, the requested home must be the dataset's own home; a key
            // naming another home, or one the repository cannot find, hides it.
            if (home == null || dataSet.isTableOccurrence() && !homeKey.equals(this.getHomeFromAdaptation(dataSet).getKey())) {
               return AccessPermission.getHidden();
            }
            if (sessionImpl.isEditableHome(home)) {
               return AccessPermission.getReadWrite();
            }
         } catch (IllegalArgumentException e) {
            return AccessPermission.getHidden();
         }
      }

      // Reached with no initial request path, or when the requested home is not editable.
      return AccessPermission.getHidden();
   }
}
