/*
 * Applies one change set to every record a request selects, as nested updates under this unit.
 * prepareHome checks permission, runs the request and, for each record, builds a UowCfUpdate whose
 * source is a content holder with the change set applied, then attaches it. An inheriting
 * occurrence in inherit mode is first replaced by a newly created occurrence. Failures of single
 * updates from node permissions or user-message errors are collected instead of stopping the loop,
 * and once the result is closed any collected failure ends the unit with a permission-restriction
 * error.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.List;

public final class UowCfMassUpdate extends UnitOfWork {
   private final Request request;
   private final CfnChangeSet changeSet;
   private final AdaptationTable targetTable;
   /**
    * Holds the per-record update failures caught in prepareHome; cleared at the start of each run
    * and exposed through getPermissionExceptions.
    */
   private final List permissionExceptions = new ArrayList();
   /**
    * Incremented only after an update attaches without throwing.
    */
   private int updatedRecordCount = 0;
   /**
    * Index 0 is the key for the request description in appendTo(OToString), index 1 the text for
    * appendTo(StringBuilder).
    */
   private static final String[] encodedStrings = new String[]{decodeXorString(toXorChars("")), decodeXorString(toXorChars(""))};

   public UowCfMassUpdate(Request request, CfnChangeSet changeSet, AdaptationTable targetTable) {
      this.request = request;
      this.changeSet = changeSet;
      this.targetTable = targetTable;
   }

   @Override
   protected final void prepareHome(CfHome home) throws OperationException {
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      this.permissionExceptions.clear();

      try {
         // Permission is checked before the request runs, so a denied caller never reads the
         // selection.
         this.checkPermission();
         // A null request updates nothing and returns normally with the count untouched.
         if (this.request == null) {
            return;
         }

         RequestResult result = this.request.execute();

         try {
            Adaptation adaptation;
            do {
               if ((adaptation = result.nextAdaptation()) == null) {
                  break;
               }

               // Only an inheriting occurrence whose definition mode is inherit is replaced,
               // through a nested create, so the update targets a created occurrence instead of
               // the inherited record.
               if (adaptation.isOccurrenceInheriting()) {
                  CfOccurrence occurrence = AdaptationBridge.toCfOccurrence(adaptation);
                  if (occurrence.getDefinitionMode().isInherit()) {
                     adaptation = this.createOccurrence(occurrence, false, occurrence.getAdaptationTable());
                  }
               }

               UowCfUpdate update = new UowCfUpdate();
               update.setTargetName(adaptation.getAdaptationName());
               // The change set is applied to a holder wrapping the current content, not to the
               // record itself; the nested update carries the holder as its source.
               CfContentHolderForUpdate contentHolder = new CfContentHolderForUpdate(AdaptationBridge.toCfContent(adaptation), this.getSession());
               this.changeSet.applyChangeSet(contentHolder);
               update.setSourceContent(contentHolder);

               // Example: with five selected records where two attachments throw
               // NodePermissionException, the count ends at three, two exceptions are collected,
               // and the loop still reaches the end before failing.
               try {
                  update.attachToParent(this);
                  ++this.updatedRecordCount;
               } catch (NodePermissionException e) {
                  this.permissionExceptions.add(e);
               } catch (UowErrorWithUserMessage e) {
                  this.permissionExceptions.add(e);
               }
            } while(!refreshDisabled);
         } finally {
            // Closing in finally releases the result even when an uncaught error escapes the loop.
            result.close();
         }

         // A single collected failure fails the whole unit, even though other records were
         // updated.
         if (!this.permissionExceptions.isEmpty()) {
            throw OperationException.createError(CompilationMessages.get_Uow_MassUpdate_PermissionRestriction(Severity.ERROR));
         }
      } catch (NodePermissionException e) {
         throw e;
      }
   }

   /**
    * Casts the context to ICfContent, nests the create under this unit and returns the occurrence
    * it produced; keepInherited is passed through while the other flags are fixed at false.
    */
   private Adaptation createOccurrence(ValueContext context, boolean keepInherited, AdaptationTable table) throws OperationException {
      UowCfCreateOccurrence createOccurrence = new UowCfCreateOccurrence((ICfContent)context, false, keepInherited, table, false);
      createOccurrence.attachToParent(this);
      return createOccurrence.getCreatedOccurrence();
   }

   @Override
   public ActionPermission getActionPermission(AccessControl resolver) {
      // Always enabled at this level; restrictions surface through checkPermission and the
      // per-record failures collected in prepareHome.
      return ActionPermission.getEnabled();
   }

   @Override
   public void addToPrinter(UnitOfWorkPrinter printer) {
      printer.add_MassUpdate(this);
   }

   @Override
   protected void appendTo(OToString string) {
      string.appendKeyValue(encodedStrings[0], this.request.describe());
   }

   @Override
   protected void appendTo(StringBuilder builder) {
      builder.append(encodedStrings[1]);
   }

   public int getNumberOfUpdatedRecords() {
      return this.updatedRecordCount;
   }

   public CfnChangeSet getChangeSet() {
      return this.changeSet;
   }

   public Request getRequestOnSelectedOccurrences() {
      return this.request;
   }

   public AdaptationTable getTargetTable() {
      return this.targetTable;
   }

   public List getPermissionExceptions() {
      return this.permissionExceptions;
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 120);
      }

      return chars;
   }

   /**
    * XORs each character in place with a key picked by its index modulo 5, then interns the
    * resulting String.
    */
   private static String decodeXorString(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         chars[i] = (char)(chars[i] ^ switch(i % 5) {
            case 0 -> 107;
            case 1 -> 32;
            case 2 -> 81;
            case 3 -> 19;
            default -> 120;
         });
      }

      return (new String(chars)).intern();
   }
}
