/*
 * Runs a subclass's basicCompile lazily, on first demand, and lets several threads share the
 * result. State moves from 'A' (idle) to 'B' (running) to 'C' (done) under a lock object. A thread
 * that finds a run in progress waits on that lock, then returns without compiling. getResult
 * compiles unless the work is done or running in the calling thread, so code inside basicCompile
 * can read the partial result. A summary with the run's duration is logged after each run.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.Lock;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.LoggingCategory;

import java.util.Date;

public abstract class RootThreadSafeCompiler extends RootCompiler {

   /**
    * The values 65, 66 and 67 are the chars 'A', 'B' and 'C'; the code compares state against both
    * the literals and the ints, which are equal.
    */
   private static final char STATE_IDLE = 65;
   private static final char STATE_RUNNING = 66;
   private static final char STATE_DONE = 67;
   /**
    * Guards state changes and serves as the monitor for wait and notifyAll.
    */
   private final Object lock;
   /**
    * Non-null only while basicCompile runs. It is read without the lock, and only ever compared
    * with the current thread.
    */
   private Thread compilingThread;
   private char state;
   private Date beginDate;
   private Date endDate;

   public RootThreadSafeCompiler() {
      this.lock = new Lock(strings[11]);
      this.state = 65;
   }

   protected abstract void basicCompile() throws Throwable;

   /**
    * Called at the start of every run, so a new run begins with no dates and an empty result.
    */
   protected void resetCompilation() {
      this.beginDate = null;
      this.endDate = null;
      this.getResult().removeAllItems();
   }

   private void compile() {
      synchronized (this.getLock()) {
         // True after waiting out another thread's run or after an interrupt; in both cases this
         // call does not compile.
         if (this.waitWhileInProgress()) {
            return;
         }

         this.state = 'B';
         // Must be set before resetCompilation calls getResult. Otherwise the override would see a
         // running state not owned by this thread and wait on its own run.
         this.compilingThread = Thread.currentThread();
      }

      this.logDebug(strings[10]);
      this.resetCompilation();
      this.beginDate = new Date();

      try {
         this.basicCompile();
      } catch (TooManyMessagesException tooManyMessages) {
         VM.log.kernelError(CompilationMessages.get_Validation_Messages_Threshold_Reached_Errors(Severity.ERROR, new Integer(VM.getTechnicalSettings()
            .getValidationMessagesThreshold())).formatMessage(VM.getLocalization().getLocaleForLog()));
      } catch (Throwable throwable) {
         this.reportThrowable(throwable);
      } finally {
         // Runs while compilingThread is still this thread, so the hook can read the result
         // without triggering another compile.
         if (this.hasErrors()) {
            this.onCompilationErrors();
         }

         this.endDate = new Date();
         this.compilingThread = null;
         // Inside finally, so the state reaches 'C' and waiters wake even when basicCompile
         // throws; without it they would wait forever.
         synchronized (this.getLock()) {
            this.state = 67;
            this.getLock().notifyAll();
         }
      }

      // Runs after the lock is released; it reads the begin and end dates set above.
      this.logCompilationSummary();
   }

   protected LoggingCategory getLoggingCategory() {
      return VM.log.getSetupCategory();   
   }

   private void logDebug(String aText) {
      LoggingCategory logCategory = this.getLoggingCategory();
      VM.log.debug(aText + this, logCategory);
   }

   protected final void reportThrowable(Throwable aThrowable) {
      if (aThrowable instanceof TooManyMessagesException) {
         VM.log.kernelError(CompilationMessages.get_Validation_Messages_Threshold_Reached_Errors(Severity.ERROR, new Integer(VM.getTechnicalSettings()
            .getValidationMessagesThreshold())).formatMessage(VM.getLocalization().getLocaleForLog()));
      } else {
         this.addMessage(CompilationMessages.get_Compilation_Failure(aThrowable));
      }

   }

   protected void onCompilationErrors() {
   }

   /**
    * The caller must already hold the lock. Returns false when nothing is running ('A' or 'C'), so
    * the caller goes on to compile. It waits once and returns true when woken. On interrupt it
    * logs and still returns true, so the caller skips compiling.
    */
   protected boolean waitWhileInProgress() {
      assert Thread.holdsLock(this.getLock());

      try {
         if (this.state != 'B') {
            return false;
         } else {
            this.logDebug(strings[14]);
            this.getLock().wait();
            this.logDebug(strings[13] + this);
            return true;
         }
      } catch (InterruptedException interrupted) {
         VM.log.kernelError(strings[15] + this, interrupted);
         return true;
      }
   }

   /**
    * Throws PreconditionFailure when called from inside this object's own run, since that run
    * cannot be complete at that point.
    */
   public final void ensureCompilationDone() {
      if (!this.isCompilationDone()) {
         if (this.isCompilationInProgressInCurrentThread()) {
            throw new PreconditionFailure(strings[12] + this);
         }

         this.compile();
      }

   }

   /**
    * Lenient form used by getResult: inside a run it returns at once, and the partial result stays
    * visible.
    */
   public final void ensureCompilationDoneOrInProgressInCurrentThread() {
      if (!this.isCompilationDone() && !this.isCompilationInProgressInCurrentThread()) {
         this.compile();
      }

   }

   public Date getLastCompilationBeginDate() {
      return this.beginDate;
   }

   public Date getLastCompilationEndDate() {
      return this.endDate;
   }

   /**
    * Every result access may compile or block until another thread's run finishes.
    */
   public ValidationResult getResult() {
      this.ensureCompilationDoneOrInProgressInCurrentThread();
      return super.getResult();
   }

   /**
    * Both dates must be set, which happens only once a run starts and ends. Example: begin at 1000
    * ms and end at 1250 ms gives 250.
    */
   public final long getLastCompilationDuration() {
      return this.endDate.getTime() - this.beginDate.getTime();
   }

   protected void logCompilationSummary() {
      this.logCompilationSummaryDetail(null);
   }

   /**
    * Builds a prefix, the duration and a suffix. When additionalMsg is not empty, it also appends
    * the message framed by two fixed strings. The final flag picks debug-level logging.
    */
   protected final void logCompilationSummaryDetail(String additionalMsg) {
      StringBuilder message = new StringBuilder(strings[2] + this.getLastCompilationDuration() + strings[0]);
      if (StringUtils.isEmpty(additionalMsg)) {
         message.append("");
      } else {
         message.append(strings[1]).append(additionalMsg).append(strings[3]);
      }

      VM.log.logValidationResult(message.toString(), this, this.isValidationResultDebugLogLevel());
   }

   protected boolean isValidationResultDebugLogLevel() {
      return false;
   }

   public final boolean isCompilationInProgressInCurrentThread() {
      return this.compilingThread == Thread.currentThread();
   }

   public final boolean isCompilationDone() {
      return !this.isCompilationNotDone();
   }

   /**
    * Only state 'C' counts as done, so isCompilationDone is false while idle or running.
    */
   public final boolean isCompilationNotDone() {
      return this.state == 65 || this.state == 66;
   }

   /**
    * The done text includes the error and warning counts; any state value other than the three
    * throws ShouldNotBeCalledException.
    */
   public String toDisplayState() {
      if (this.state == 65) {
         return strings[6];
      } else if (this.state == 66) {
         return strings[8];
      } else if (this.state == 67) {
         return strings[9] + this.countErrors() + strings[5] + this.countWarnings() + strings[4];
      } else {
         throw new ShouldNotBeCalledException(strings[7] + this.getClass().getName());
      }
   }

   /**
    * An override must return the same object on every call, because waits and notifies need one
    * shared monitor.
    */
   protected Object getLock() {
      return this.lock;
   }

   private static final String[] strings;

   static {
      String[] temp = new String[]{
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble(""))
      };
      strings = temp;
   }

   /**
    * A one-character input gets an extra XOR on that character; longer input is returned as a
    * plain char array.
    */
   private static char[] scramble(String myString) {
      char[] localcharacterarray = myString.toCharArray();
      if (localcharacterarray.length < 2) {
         localcharacterarray[0] ^= 8;
      }

      return localcharacterarray;
   }

   // Decodes a string constant by XOR-ing each character with a repeating five-value key
   private static String unscramble(char[] localcharacterarray) {
      char[] cryptoarray$ = localcharacterarray;
      int clength$ = localcharacterarray.length;

      // The key slot is the index modulo 5; index 8 uses slot 3 (35).
      for (int temp$ = 0; (clength$ = clength$) > temp$; ++temp$) {
         char currentChar = cryptoarray$[temp$];
         int length = 5;

         byte obfuscationcharacter;
         switch (temp$ % length) {
            case 0:
               obfuscationcharacter = 39;
               break;
            case 1:
               obfuscationcharacter = 43;
               break;
            case 2:
               obfuscationcharacter = 95;
               break;
            case 3:
               obfuscationcharacter = 35;
               break;
            default:
               obfuscationcharacter = 8;
         }

         currentChar = (char) (currentChar ^ obfuscationcharacter);
         cryptoarray$[temp$] = currentChar;
      }

      String unscrambledText = (new String(cryptoarray$)).intern();
      return unscrambledText;
   }

}
