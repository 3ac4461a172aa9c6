/*
 * Deletes one home through the static deleteHome, which runs a new procedure in the given session
 * against the repository. doExecute checks in order that the home has no child homes, that the
 * context home is the data-spaces branch, and that the session may delete the home; each check
 * throws a different exception type. It then deletes the home's replica content, unloads the home
 * from the store, and, unless the home is an initial version, moves it to deleted and removes its
 * records. getHomesToLock reports only this home.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.boot.VM;
import com.valbenia.cce.rm.replication.ReplicaContentDeleter;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.MultiHomeProcedure;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class DeleteHomeProcedure extends DataSpaceProcedure implements MultiHomeProcedure {
   private final AdaptationHome home;
   /**
    * Built once at class load: entries 0 and 1 frame the execution name, entries 5, 2 and 3 wrap
    * the home and its child list in the precondition message, and entry 4 is the branch-check
    * message.
    */
   private static final String[] decodedStrings = new String[]{
      decryptString(toXorChars("")),
      decryptString(toXorChars("")),
      decryptString(toXorChars("")),
      decryptString(toXorChars("")),
      decryptString(toXorChars("")),
      decryptString(toXorChars(""))
   };

   public static void deleteHome(AdaptationHome home, Repository repository, Session session) throws OperationException {
      new DeleteHomeProcedure(home).executeInSession(repository, session);
   }

   /**
    * Private, so instances come only from deleteHome.
    */
   private DeleteHomeProcedure(AdaptationHome home) {
      this.home = home;
   }

   @Override
   protected String getExecutionName() {
      return decodedStrings[0]
         + this.home.getKey().toDisplayString(VM.getLocalization().getLocaleForLog())
         + decodedStrings[1];
   }

   private void deleteHomeEntries(ProcedureContext context, CfHome cfHome) throws OperationException, SQLException {
      // An initial version keeps its history records; only the replica deletion and the unload
      // apply to it.
      if (!this.home.isInitialVersion()) {
         RtaHomeAdapter homePolicy = cfHome.getHistoryPolicy();
         // The home is moved to deleted before its records are removed, both keyed by the same
         // home key.
         homePolicy.moveHomeToDeleted(context, this.home.getKey());
         homePolicy.deleteHomeRecords(context, this.home.getKey());
      }
   }

   private void unregisterHome(ProcedureContext context) throws UowError {
      AdaptationStore cfRepository = context.getAdaptationHome().getCfHome().getRepository();
      UnitOfWork uow = ((ProcedureContextImpl)context).getUnitOfWork();
      cfRepository.unloadHome(this.home, uow);
   }

   @Override
   protected void doExecute(ProcedureContext context) throws Exception {
      List children = this.home.getCfHome().getChildren();
      // A home that still has child homes is refused before any check or write, and the message
      // lists those children.
      if (!children.isEmpty()) {
         throw new PreconditionFailure(decodedStrings[5] + this.home + decodedStrings[2] + children + decodedStrings[3]);
      } else {
         CfHome cfHome = context.getAdaptationHome().getCfHome();
         if (!RepositoryConstants.isDataSpacesBranch(cfHome.getAdaptationHome().getKey())) {
            throw new IllegalStateException(decodedStrings[4]);
         } else {
            // The cast requires the session's permissions object to be a SessionPermissionsImpl;
            // unlike the close check, only isDisabled is tested here.
            ActionPermission permission = ((SessionPermissionsImpl)context.getSession().getPermissions()).getPermissionToDeleteHome(this.home);
            if (permission.isDisabled()) {
               throw OperationException.createError(permission.getDisabledReason());
            } else {
               UnitOfWork uow = ((ProcedureContextImpl)context).getUnitOfWork();
               // Replica content is deleted first, then the home is unloaded, then its entries are
               // handled, all in the same unit of work.
               ReplicaContentDeleter.deleteReplicasContentForHome(this.home, uow);
               this.unregisterHome(context);
               this.deleteHomeEntries(context, cfHome);
            }
         }
      }
   }

   @Override
   public Collection<AdaptationHome> getHomesToLock() {
      // Each call returns a new list holding only this home.
      Collection<AdaptationHome> result = new ArrayList<>();
      result.add(this.home);
      return result;
   }

   AdaptationHome getHome() {
      return this.home;
   }

   /**
    * Returns the characters of the input; a one-character input first has that character XORed
    * with a fixed character.
    */
   private static char[] toXorChars(String d) {
      char[] c = d.toCharArray();
      if (c.length < 2) {
         c[0] = (char)(c[0] ^ '@');
      }

      return c;
   }

   /**
    * XORs each character in place with one of five fixed keys, chosen by the character's index
    * modulo 5, and interns the resulting string.
    */
   private static String decryptString(char[] c) {
      int len = c.length;
      char[] chars = c;

      for(int i = 0; (len = len) > i; ++i) {
         char[] target = chars;
         int index = i;
         char current = chars[i];
         byte key;
         switch(i % 5) {
            case 0:
               key = 29;
               break;
            case 1:
               key = 81;
               break;
            case 2:
               key = 69;
               break;
            case 3:
               key = 33;
               break;
            default:
               key = 64;
         }

         target[index] = (char)(current ^ key);
      }

      return new String(chars).intern();
   }
}
