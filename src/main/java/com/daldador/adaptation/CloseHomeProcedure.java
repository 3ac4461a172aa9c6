/*
 * Closes one data space home after checking permissions and the home's state, as a procedure run
 * by the DataSpaceProcedure base class. doExecute may switch the context to synchronous
 * validation, then rejects the call if the session's close permission is disabled or hidden.
 * checkCloseable requires the context home to be the data-spaces branch and refuses a version
 * under the workflow-definition branch that holds published workflows. Otherwise closeVersions
 * writes a new status record for the home and for its open version children, creating the home's
 * record if it is missing, and the home is then deleted from the cache in the same unit of work.
 */
package com.daldador.adaptation;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeCloseSpec;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.MultiHomeProcedure;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.workflow.WorkflowHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

final class CloseHomeProcedure extends DataSpaceProcedure implements MultiHomeProcedure {
   /**
    * Holds the home to close and the optional validation mode; it is set once in the constructor
    * and read by every step.
    */
   private final HomeCloseSpec closeSpec;
   /**
    * Built once at class load by decryptString: entries 1 and 0 go before and after the execution
    * name, and entry 2 is the message used when the context home is not the data-spaces branch.
    */
   private static final String[] decodedStrings = new String[]{
      decryptString(toXorChars("")), decryptString(toXorChars("")), decryptString(toXorChars(""))
   };

   protected CloseHomeProcedure(HomeCloseSpec spec) {
      this.closeSpec = spec;
   }

   @Override
   protected String getExecutionName() {
      // The name is the fixed prefix, then the home key displayed in the log locale, then the
      // fixed suffix.
      return decodedStrings[1]
         + this.closeSpec
            .getHomeToClose()
            .getKey()
            .toDisplayString(VM.getLocalization().getLocaleForLog())
         + decodedStrings[0];
   }

   @Override
   protected void doExecute(ProcedureContext context) throws Exception {
      // Only a non-null validation mode whose isSimple is true changes the context; a null mode
      // leaves the context's own validation setting in place.
      if (this.closeSpec.getValidationMode() != null && this.closeSpec.getValidationMode().isSimple()) {
         ((ProcedureContextImpl)context).setSynchronousValidationMode();
      }

      ActionPermission permission = context.getSession().getPermissions().getHomeActionPermissionToCloseHome(this.closeSpec.getHomeToClose());
      // A hidden permission is refused just like a disabled one, and the check comes before any
      // write, so a refused call changes nothing.
      if (permission.isDisabledOrHidden()) {
         UserMessageRef message = this.buildDisabledMessage(permission);
         throw OperationException.createError(message);
      } else {
         this.checkCloseable(context);
      }
   }

   private void checkCloseable(ProcedureContext context) throws OperationException {
      // Rejected with IllegalStateException rather than OperationException when the procedure runs
      // against any home other than the data-spaces branch.
      if (!RepositoryConstants.isDataSpacesBranch(context.getAdaptationHome().getKey())) {
         throw new IllegalStateException(decodedStrings[2]);
      } else {
         AdaptationHome home = this.closeSpec.getHomeToClose();
         // The refusal needs all three conditions: the home is a version, its parent is the
         // workflow-definition branch, and published workflows exist in it. The INFO message is
         // formatted in the session locale and thrown as an exception.
         if (home.isVersion()
            && RepositoryConstants.isWorkflowDefinitionBranch(this.closeSpec.getHomeToClose().getParent().getKey())
            && WorkflowHelper.isPublishedWorkflowsInVersion(this.closeSpec.getHomeToClose())) {
            UserMessageRef message = CompilationMessages.get_Perm_Home_Close_Reason_WorkflowPublished(Severity.INFO);
            throw new IllegalStateException(message.formatMessage(context.getSession().getLocale()));
         } else {
            // The status records are written before the cache entry is deleted, and both use the
            // context's unit of work.
            this.closeVersions(this.closeSpec.getHomeToClose(), context);
            context.getAdaptationHome().getCfHome().getCache().deleteHome(this.closeSpec.getHomeToClose(), ((ProcedureContextImpl)context).getUnitOfWork());
         }
      }
   }

   // Records the closing status on the home, then on each of its open version children
   private void closeVersions(AdaptationHome home, ProcedureContext context) throws OperationException {
      // The flag is read once for this call, and each recursive call reads it again when it
      // starts.
      boolean disabled = ValueContextInternal.refreshDisabled;
      Adaptation adaptation = this.closeSpec.getHomeToClose().getCfHome().getHistoryPolicy().getHomeAdaptation(home);
      // A home with no record yet gets one from ensureHomeAdaptation, so the status can still be
      // written.
      if (adaptation == null) {
         adaptation = this.ensureHomeAdaptation(home, context);
      }

      ValueContextForUpdate valueContext = context.getContext(adaptation.getAdaptationName());
      RtaStatusBean currentStatusBean = (RtaStatusBean)adaptation.get(RtaRepositoryAdaptationPaths._homes_StatusPath);
      // The new status keeps only the history-purge setting of the current one. The timestamp is
      // now and the profile is the session user; other fields keep the defaults of a new bean.
      RtaStatusBean statusBean = new RtaStatusBean();
      statusBean.setTimestamp(new Date());
      statusBean.setProfile(context.getSession().getUserReference().format());
      statusBean.setHistoryPurge(currentStatusBean.getHistoryPurge());
      valueContext.setValue(statusBean, RtaRepositoryAdaptationPaths._homes_StatusPath);
      context.doModifyContent(adaptation, valueContext);

      // Depth-first: the home's own status is written before each open child, and each child
      // before its own descendants.
      for(AdaptationHome versionChild : (List<AdaptationHome>)home.getVersionChildren()) {
         if (versionChild.isOpen()) {
            this.closeVersions(versionChild, context);
         }

         // When refreshDisabled was true on entry, the loop ends after the first child, whether or
         // not that child was open.
         if (disabled) {
            break;
         }
      }
   }

   /**
    * Builds a creation spec that mirrors the home: its parent branch as parent, that parent's
    * owner, and the same key. HomeCreator writes the record, then the history policy is asked
    * again for the home's adaptation.
    */
   private Adaptation ensureHomeAdaptation(AdaptationHome home, ProcedureContext context) throws OperationException {
      HomeCreationSpec dbCreationSpec = new HomeCreationSpec();
      AdaptationHome parentOfVersionHome = home.getParentBranch();
      dbCreationSpec.setParent(parentOfVersionHome);
      dbCreationSpec.setOwner(parentOfVersionHome.getOwner());
      dbCreationSpec.setKey(home.getKey());
      HomeCreator creator = new HomeCreator(dbCreationSpec);

      try {
         creator.createHomeRecord(home, context);
      } catch (Exception ex) {
         // Any failure while creating the record is wrapped as an OperationException, so callers
         // see a single exception type.
         throw OperationException.createError(ex);
      }

      Adaptation adaptation = this.closeSpec.getHomeToClose().getCfHome().getHistoryPolicy().getHomeAdaptation(home);
      return adaptation;
   }

   private UserMessageRef buildDisabledMessage(ActionPermission permission) {
      // Both messages use ERROR severity and carry the permission's disabled reason; only the
      // wording differs between a branch and a version.
      return this.closeSpec.getHomeToClose().isBranch()
         ? CompilationMessages.get_Perm_Home_Close_Main_Branch(Severity.ERROR, this.closeSpec.getHomeToClose(), permission.getDisabledReason())
         : CompilationMessages.get_Perm_Home_Close_Main_Version(Severity.ERROR, this.closeSpec.getHomeToClose(), permission.getDisabledReason());
   }

   @Override
   public Collection<AdaptationHome> getHomesToLock() {
      AdaptationHome home = this.closeSpec.getHomeToClose();
      // Each call returns a new list holding only the home being closed.
      Collection<AdaptationHome> result = new ArrayList<>();
      result.add(home);
      return result;
   }

   HomeCloseSpec getCloseSpec() {
      return this.closeSpec;
   }

   /**
    * Returns the characters of the input; a one-character input first has that character XORed
    * with a fixed character.
    */
   private static char[] toXorChars(String d) {
      char[] c = d.toCharArray();
      if (c.length < 2) {
         c[0] = (char)(c[0] ^ '`');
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
               key = 71;
               break;
            case 1:
               key = 3;
               break;
            case 2:
               key = 93;
               break;
            case 3:
               key = 14;
               break;
            default:
               key = 96;
         }

         target[index] = (char)(current ^ key);
      }

      return new String(chars).intern();
   }
}
