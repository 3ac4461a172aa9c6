/*
 * Runs a caller-supplied Procedure as one unit of work. prepareHome marks the execution as a mass
 * update, locks every home a MultiHomeProcedure asks for, then executes the procedure with a
 * context bound to this unit. UowError passes through unchanged and any other throwable is wrapped
 * in UowWrapperError. Read-time timestamps are forwarded only to procedures that support the
 * long-transaction check.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.MultiHomeProcedure;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureSupportingLongTransactionCheck;

public final class UowCfProcedure extends UnitOfWork {
   private final Procedure procedure;
   /**
    * Written before the procedure's text in appendTo(StringBuilder).
    */
   private static final String encodedString = decodeXorString(toXorChars(""));

   public UowCfProcedure(Procedure procedure) {
      this.procedure = procedure;
   }

   @Override
   public ActionPermission getActionPermission(AccessControl resolver) {
      return ActionPermission.getEnabled();
   }

   @Override
   protected void appendTo(OToString string) {
      string.appendItem(String.valueOf(this.procedure));
   }

   @Override
   protected void appendTo(StringBuilder builder) {
      builder.append(encodedString);
      builder.append(String.valueOf(this.procedure));
   }

   @Override
   public void addToPrinter(UnitOfWorkPrinter printer) {
      printer.add_Procedure(this);
   }

   @Override
   protected void prepareHome(CfHome home) throws UowError {
      // Set before the procedure runs, so all of its work executes under mass-update mode.
      this.getExecution().setAsMassUpdate();
      ProcedureContextImpl context = new ProcedureContextImpl(this);

      try {
         if (this.procedure instanceof MultiHomeProcedure) {
            // Every requested home is locked before execute, so the procedure starts with all its
            // locks held.
            for (AdaptationHome lockedHome : ((MultiHomeProcedure)this.procedure).getHomesToLock())
               this.lockHome(AdaptationHomeBridge.basicGetHome(lockedHome));
         }
         this.procedure.execute(context);
      } catch (UowError e) {
         throw e;
      } catch (Throwable e) {
         throw new UowWrapperError(e);
      }
   }

   public Procedure getProcedure() {
      return this.procedure;
   }

   @Override
   public void setTimestampsAtReadTime(CfSlotTimestamps timestamps) {
      // Procedures without long-transaction support never see the timestamps.
      if (this.procedure instanceof ProcedureSupportingLongTransactionCheck) {
         ((ProcedureSupportingLongTransactionCheck)this.procedure).setTimestampsAtReadTime(timestamps);
      }

   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 105);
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
            case 0 -> 13;
            case 1 -> 106;
            case 2 -> 97;
            case 3 -> 48;
            default -> 105;
         });
      }

      return (new String(chars)).intern();
   }
}
