/*
 * Deletes a named content from a home as a unit of work. prepareHome looks up the target, stores
 * it, locks its home and checks permission on its head, then sends instances to deleteInstance and
 * other contents to deleteOccurrence. Children are not removed directly: each child becomes a
 * nested UowCfDelete attached to this unit, and having children is an error unless
 * deletingChildren is set. Instance deletion runs validation, children, triggers, removal from
 * head, dependencies and home, replica cleanup and cache invalidation in that order. Occurrence
 * deletion refuses deleted-included or inheriting occurrences unless children are being deleted,
 * then validates, fires triggers and records history and replication.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.validation.ReferenceValidator;
import com.daldador.adaptation.validation.ValidationDispatcher2;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.valbenia.cce.rm.replication.ReplicaContentDeleter;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;

public final class UowCfDelete extends UowCfAbstract {
   /**
    * When true, children become nested deletes instead of blocking the deletion, and the flag is
    * copied to every nested delete so a whole subtree follows the same rule.
    */
   private boolean deletingChildren = false;
   /**
    * Looked up by index: 2 describes this unit in appendTo, while 1 and 0 are the error messages
    * deleteOccurrence raises for deleted-included and inheriting occurrences.
    */
   private static final String[] encodedStrings = new String[]{decodeXorString(toXorChars("")), decodeXorString(toXorChars("")), decodeXorString(toXorChars(""))};

   /**
    * Not public, so deletes are built inside this package, as deleteChildren does for each child.
    */
   protected UowCfDelete() {
   }

   @Override
   public void addToPrinter(UnitOfWorkPrinter printer) {
      printer.add_Delete(this);
   }

   @Override
   protected void appendTo(StringBuilder builder) {
      builder.append(encodedStrings[2]);
   }

   @Override
   protected void prepareHome(CfHome home) throws OperationException {
      // A missing target fails with UowErrorAdaptationNotFound before anything is stored or
      // locked.
      CfContent content = home.lookupContent(this.getTargetName());
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      if (content == null) {
         throw new UowErrorAdaptationNotFound(this.getTargetName());
      } else {
         this.setContent(content);
         // Locking and the head permission check both happen before either deletion path changes
         // the content.
         this.lockContentHome(content, home);
         this.checkHeadPermission(content.getHead());
         if (content.isInstance()) {
            this.deleteInstance(content.toInstance());

            if (!refreshDisabled) {
               return;
            }
         }

         this.deleteOccurrence(content.toOccurrence());
      }
   }

   private void deleteInstance(CfInstance instance) throws OperationException {
      // References are validated before any change, so a blocked deletion leaves the instance and
      // its children as they were.
      ReferenceValidator.INSTANCE.validateInstance(instance, this.getSession());
      // Children are queued as nested deletes before the head is flagged; with deletingChildren
      // false, any child fails the whole delete here.
      this.deleteChildren(instance);
      TNodeRootForInstance tNodeForInstance = instance.getTNodeForInstance();
      // Triggers and replica cleanup run only for instances with a tree node; a null node skips
      // all three.
      if (tNodeForInstance != null) {
         tNodeForInstance.getTriggerSupport().handleBeforeDelete(instance, this);
      }

      // The head is flagged deleted before dependencies and home drop the instance, and the
      // after-trigger runs only once it is gone from both.
      instance.getHead().setDeleted(true);
      instance.applyDelete(this);
      instance.getDependenciesRegistry().removeInstance(instance, false);
      this.getHome().removeInstance(instance);
      if (tNodeForInstance != null) {
         tNodeForInstance.getTriggerSupport().handleAfterDelete(instance, this);
      }

      if (tNodeForInstance != null) {
         ReplicaContentDeleter.deleteReplicasContentForInstance(instance, this);
      }

      // Caches are invalidated last, after every structure holding the instance has dropped it.
      this.getHome().getRepository().invalidateCaches();
   }

   /**
    * Deletes nothing itself: builds one UowCfDelete per child, targeted by the child's key and
    * carrying the same deletingChildren flag, and attaches it under this unit.
    */
   private void deleteChildren(CfContent content) throws OperationException {
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      CfContentCursor childrenCursor = content.getChildrenCursor();
      // An empty cursor returns at once without checking the flag, so childless content always
      // passes.
      if (childrenCursor.getSize() != 0) {
         if (!this.isDeletingChildren()) {
            throw new UowErrorCannotDeleteSinceChildren(content);
         }

         // With refresh enabled the loop reads the cursor until it yields null.
         do {
            CfContent child = childrenCursor.nextContent();
            if (child == null && !refreshDisabled) {
               return;
            }

            UowCfDelete childDelete = new UowCfDelete();
            childDelete.setTargetName(child.getKey());
            childDelete.setDeletingChildren(this.isDeletingChildren());
            childDelete.attachToParent(this);
         } while (!refreshDisabled);
      }

   }

   private void deleteOccurrence(CfOccurrence occurrence) throws OperationException {
      // Both refusals apply only when children are not being deleted.
      if (occurrence.isDeletedIncluded() && !this.deletingChildren) {
         throw OperationException.createError(encodedStrings[1]);
      } else if (occurrence.isModeInherit() && !this.deletingChildren) {
         throw OperationException.createError(encodedStrings[0]);
      } else {
         // Reference validation can be switched off by the blocking-constraints setting; the two
         // refusals above are not affected by it.
         if (!this.isBlockingConstraintsDisabled()) {
            ReferenceValidator.INSTANCE.validateOccurrence(occurrence, this.getSession());
         }

         if (this.deletingChildren) {
            this.deleteChildren(occurrence);
            // an inheriting occurrence only loses its children here
            if (occurrence.isModeInherit() || occurrence.isDeletedIncluded()) {
               return;
            }
         }

         // Order kept: before-trigger, removal by OccurrenceDeleter and by the table, removal
         // validation, optional history, replication, then after-trigger.
         occurrence.getTableImpl().getRootTNode().getTriggerSupport().fireBeforeDelete(occurrence, this);
         OccurrenceDeleter.deleteOccurrence(occurrence, this);
         occurrence.getTableImpl().deleteOccurrence(occurrence, this);
         ValidationDispatcher2.INSTANCE.validateOccurrenceRemoval(occurrence, this);
         // History is recorded only when the table function activates it for this unit.
         if (occurrence.getTableImpl().getTableFunction().isHistoryActivatedForUnitOfWork(this)) {
            this.getExecution().getHistoryManager().registerDelete(occurrence, this);
         }

         this.getExecution().getReplicationManager().replicateDeletionIfActivatedForUow(occurrence, this);
         occurrence.getTableImpl().getRootTNode().getTriggerSupport().fireAfterDelete(occurrence, this);
      }
   }

   @Override
   public ActionPermission getActionPermission(AccessControl resolver) {
      // Instances are checked with the instance permission of their head, other contents with the
      // permission of their table.
      return this.exec_getContent().isInstance() ? resolver.getPermissionForInstance(this.exec_getContent().getHead().getInstance()) : resolver.getPermissionForTable(this.exec_getContent().toOccurrence().getAdaptationTable());
   }

   public boolean isDeletingChildren() {
      return this.deletingChildren;
   }

   public void setDeletingChildren(boolean deletingChildren) {
      this.deletingChildren = deletingChildren;
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 16);
      }

      return chars;
   }

   /**
    * XORs each character in place with a key chosen by its position modulo 5, then interns the
    * result so equal texts share one String.
    */
   private static String decodeXorString(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         chars[i] = (char)(chars[i] ^ switch(i % 5) {
            case 0 -> 69;
            case 1 -> 49;
            case 2 -> 30;
            case 3 -> 79;
            default -> 16;
         });
      }

      return (new String(chars)).intern();
   }
}
