/*
 * Sets up the product's log4j categories, then formats its log messages and routes them.
 * initLoggers must run first: it fills the adapter fields through getLogger, which writes a
 * server-start line to each new category unless test logging is disabled. The format methods build
 * tab-separated lines from a module, builder, session, profile or HTTP request, and each passes
 * the message through sanitize. logToModule and logToBuilder resolve a category by suffix and hand
 * off to logAt or logAtBuilder. logLine and logException bypass log4j, printing to standard output
 * or, once setAntTask is called, to the Ant task.
 */
package com.daldador.boot;

import com.daldador.base.repository.Module;
import com.daldador.core.report.LogDefinitions;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.UserSession;
import com.daldador.core.ui.UIBuilder;
import com.daldador.org.apache.log4j.Category;
import com.daldador.org.apache.log4j.Priority;
import com.daldador.org.apache.oro.text.perl.Perl5Util;
import com.daldador.test.TestEnvironment;
import com.valbenia.cce.memory.CacheManager;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Profile;

import java.util.Date;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.tools.ant.Task;

final class LogBootstrap {
   /**
    * One adapter per subsystem category; all stay null until initLoggers runs.
    */
   protected CategoryLoggingAdapter licenseLog;
   protected CategoryLoggingAdapter coreLog;
   protected CategoryLoggingAdapter uiLog;
   protected CategoryLoggingAdapter dataLog;
   protected CategoryLoggingAdapter schemaLog;
   protected CategoryLoggingAdapter sessionLog;
   protected CategoryLoggingAdapter serverLog;
   protected CategoryLoggingAdapter workflowLog;
   protected CategoryLoggingAdapter cacheLog;
   protected CategoryLoggingAdapter securityLog;
   protected CategoryLoggingAdapter bootLog;
   protected CategoryLoggingAdapter repoLog;
   protected CategoryLoggingAdapter auditLog;
   protected CategoryLoggingAdapter dispatchLog;
   protected CategoryLoggingAdapter kernelLog;
   protected CategoryLoggingAdapter metricsLog;
   protected CategoryLoggingAdapter reportLog;
   protected CategoryLoggingAdapter soapLog;
   /**
    * When set, logLine writes through this task instead of standard output.
    */
   private Task antTask;
   protected static Perl5Util regexUtil;
   protected static final String sharedText;
   /**
    * Holds 38 decoded entries: category names, log text fragments and the substitution pattern
    * that sanitize applies.
    */
   private static final String[] strings;

   static {
      // Entries go into a local array and are published to strings only after all 38 are decoded.
      String[] table = new String[38];
      sharedText = decodeString(decodeChars(""));
      table[0] = decodeString(decodeChars(""));
      table[1] = decodeString(decodeChars(""));
      table[2] = decodeString(decodeChars(""));
      table[3] = decodeString(decodeChars(""));
      table[4] = decodeString(decodeChars(""));
      table[5] = decodeString(decodeChars(""));
      table[6] = decodeString(decodeChars(""));
      table[7] = decodeString(decodeChars(""));
      table[8] = decodeString(decodeChars(""));
      table[9] = decodeString(decodeChars(""));
      table[10] = decodeString(decodeChars(""));
      table[11] = decodeString(decodeChars(""));
      table[12] = decodeString(decodeChars(""));
      table[13] = decodeString(decodeChars(""));
      table[14] = decodeString(decodeChars(""));
      table[15] = decodeString(decodeChars(""));
      table[16] = decodeString(decodeChars(""));
      table[17] = decodeString(decodeChars(""));
      table[18] = decodeString(decodeChars(""));
      table[19] = decodeString(decodeChars(""));
      table[20] = decodeString(decodeChars(""));
      table[21] = decodeString(decodeChars(""));
      table[22] = decodeString(decodeChars(""));
      table[23] = decodeString(decodeChars(""));
      table[24] = decodeString(decodeChars(""));
      table[25] = decodeString(decodeChars(""));
      table[26] = decodeString(decodeChars(""));
      table[27] = decodeString(decodeChars(""));
      table[28] = decodeString(decodeChars(""));
      table[29] = decodeString(decodeChars(""));
      table[30] = decodeString(decodeChars(""));
      table[31] = decodeString(decodeChars(""));
      table[32] = decodeString(decodeChars(""));
      table[33] = decodeString(decodeChars(""));
      table[34] = decodeString(decodeChars(""));
      table[35] = decodeString(decodeChars(""));
      table[36] = decodeString(decodeChars(""));
      table[37] = decodeString(decodeChars(""));
      strings = table;
      // Created here so that sanitize can use it from any instance without further setup.
      regexUtil = new Perl5Util();
   }

   /**
    * Fields are assigned in turn, so each category receives its start line at this point.
    * kernelLog is made non-additive before its first message, which keeps the header line and
    * later kernel output away from the appenders of parent categories.
    */
   protected void initLoggers() {
      boolean checkEnabled = VM.directoryCheckEnabled;
      this.bootLog = this.getLogger(strings[15]);
      this.serverLog = this.getLogger(strings[12]);
      this.licenseLog = this.getLogger(strings[25]);
      this.repoLog = this.getLogger(strings[16]);
      this.sessionLog = this.getLogger(strings[23]);
      this.coreLog = this.getLogger(strings[22]);
      this.uiLog = this.getLogger(strings[10]);
      this.dataLog = this.getLogger(strings[18]);
      this.schemaLog = this.getLogger(strings[19]);
      this.workflowLog = this.getLogger(strings[20]);
      this.cacheLog = this.getLogger(strings[24]);
      this.securityLog = this.getLogger(strings[11]);
      this.kernelLog = this.getLogger(strings[9]);
      this.kernelLog.setAdditivity(false);
      this.kernelLog.info(CacheManager.displayHeader());
      this.reportLog = this.getLogger(strings[17]);
      this.dispatchLog = this.getLogger(strings[14]);
      this.auditLog = this.getLogger(strings[8]);
      this.metricsLog = this.getLogger(strings[13]);
      this.soapLog = this.getLogger(strings[21]);
      if (checkEnabled) {
         MdpEntityOnOccurrence.counter++;
      }

   }

   /**
    * Writes a stop line to every category currently known to the default hierarchy, not only to
    * those created by initLoggers.
    */
   protected void logAllStopped() {
      boolean checkEnabled = VM.directoryCheckEnabled;
      Enumeration cats = Category.getDefaultHierarchy().getCurrentCategories();

      while(cats.hasMoreElements()) {
         this.logServerStop((Category)cats.nextElement());
         if (checkEnabled) {
            break;
         }
      }

   }

   /**
    * Walks the categories in the same way as logAllStopped, but writes the update line instead.
    */
   protected void logAllUpdated() {
      boolean checkEnabled = VM.directoryCheckEnabled;
      Enumeration cats = Category.getDefaultHierarchy().getCurrentCategories();

      while(cats.hasMoreElements()) {
         this.logServerUpdate((Category)cats.nextElement());
         if (checkEnabled) {
            break;
         }
      }

   }

   /**
    * When tests disable logging, the whole hierarchy is disabled from FATAL down, which in log4j
    * silences every priority, and the start line is skipped; otherwise the category gets its start
    * line. Category.getInstance returns the same category for the same name, so repeated calls
    * share one.
    */
   protected CategoryLoggingAdapter getLogger(String name) {
      Category ret = Category.getInstance(name);
      if (TestEnvironment.isLogDisabled()) {
         ret.getHierarchy().disable(Priority.FATAL);
         if (VM.directoryCheckEnabled) {
            this.logServerStart(ret);
         }
      } else {
         this.logServerStart(ret);
      }

      return new CategoryLoggingAdapter(ret);
   }

   protected void logServerStart(Category cat) {
      if (cat != null) {
         // The line is the start macro, two table fragments, the mapper log version and a closing
         // fragment; logServerStop and logServerUpdate follow the same layout.
         cat.info(LogDefinitions.CurrentLog_Mapper_Version.getMacro_ServerStart() + strings[6] + strings[7] + "" + LogDefinitions.CurrentLog_Mapper_Version.getMapperLogVersion() + strings[5]);
      }

   }

   protected void logServerStop(Category cat) {
      if (cat != null) {
         cat.info(LogDefinitions.CurrentLog_Mapper_Version.getMacro_ServerStop() + strings[28] + strings[26] + "" + LogDefinitions.CurrentLog_Mapper_Version.getMapperLogVersion() + strings[27]);
      }

   }

   protected void logServerUpdate(Category cat) {
      if (cat != null) {
         cat.info(LogDefinitions.CurrentLog_Mapper_Version.getMacro_ServerUpdate() + strings[2] + strings[4] + "" + LogDefinitions.CurrentLog_Mapper_Version.getMapperLogVersion() + strings[3]);
      }

   }

   /**
    * A null builder is reported as a kernel error and leaves the buffer untouched, so the
    * formatted message then starts with its tab.
    */
   protected void appendBuilderPrefix(AbstractBuilder builder, StringBuffer toBeAppended) {
      if (builder == null) {
         VM.log.kernelError(strings[36]);
      } else {
         builder.collectLogLinePrefix(toBeAppended);
      }

   }

   protected void appendSessionPrefix(UserSession session, StringBuilder toBeAppended) {
      if (session == null) {
         VM.log.kernelError(strings[33]);
      } else {
         session.collectLogLinePrefix(toBeAppended);
      }

   }

   /**
    * Null becomes the empty string; otherwise the table pattern is applied to the whole message.
    */
   protected String sanitize(String msg) {
      return msg == null ? "" : regexUtil.substitute(strings[37], msg);
   }

   /**
    * The module must not be null, because its log form is read without a check.
    */
   protected String formatModuleMessage(String msg, Module mdl) {
      StringBuffer prefix = new StringBuffer();
      prefix.append(mdl.toStringForLog());
      prefix.append("\t");
      prefix.append(this.sanitize(msg));
      return prefix.toString();
   }

   protected String formatBuilderMessage(String msg, AbstractBuilder builder) {
      StringBuffer prefix = new StringBuffer();
      this.appendBuilderPrefix(builder, prefix);
      prefix.append("\t");
      prefix.append(this.sanitize(msg));
      return prefix.toString();
   }

   protected String formatSessionMessage(String msg, UserSession session) {
      StringBuilder prefix = new StringBuilder();
      this.appendSessionPrefix(session, prefix);
      prefix.append("\t");
      prefix.append(this.sanitize(msg));
      return prefix.toString();
   }

   /**
    * Layout: tab, cmd, profile label (empty when profile is null), tab, sanitized message. cmd
    * sits directly against the label with no separator.
    */
   protected String formatProfileMessage(String msg, String cmd, Profile profile) {
      StringBuffer prefix = new StringBuffer();
      prefix.append("\t");
      prefix.append(cmd);
      prefix.append(profile != null ? profile.getLabel() : "");
      prefix.append("\t");
      prefix.append(this.sanitize(msg));
      return prefix.toString();
   }

   /**
    * getSession(false) returns null instead of creating a session just to write a log line.
    * Example for a request without a session: tab, remote address, tab, no-session marker, tab,
    * message, tab, then the request details appended by the dispatcher.
    */
   protected String formatRequestMessage(String msg, HttpServletRequest request) {
      boolean checkEnabled = VM.directoryCheckEnabled;
      HttpSession session = null;
      if (request != null) {
         session = request.getSession(false);
      }

      StringBuffer toBeAppended = new StringBuffer();
      toBeAppended.append("\t");
      if (request != null) {
         toBeAppended.append(request.getRemoteAddr());
         if (checkEnabled) {
            toBeAppended.append(strings[34]);
         }
      } else {
         toBeAppended.append(strings[34]);
      }

      toBeAppended.append("\t");
      toBeAppended.append("");
      if (session == null) {
         toBeAppended.append(strings[35]);
         if (checkEnabled) {
            toBeAppended.append(session.getId());
         }
      } else {
         toBeAppended.append(session.getId());
      }

      toBeAppended.append("\t");
      toBeAppended.append(this.sanitize(msg));
      toBeAppended.append("\t");
      VM.dispatch.formatRequestForLogging(request, toBeAppended);
      return toBeAppended.toString();
   }

   /**
    * The builder must not be null; its request is also passed to the dispatcher.
    */
   protected String formatUIMessage(String msg, UIBuilder builder) {
      StringBuffer toBeAppended = new StringBuffer();
      builder.collectLogLinePrefix(toBeAppended);
      toBeAppended.append("\t");
      toBeAppended.append(this.sanitize(msg));
      toBeAppended.append("\t");
      VM.dispatch.formatRequestForLogging(builder.getRequest(), toBeAppended);
      return toBeAppended.toString();
   }

   protected Enumeration getCategories() {
      return Category.getDefaultHierarchy().getCurrentCategories();
   }

   /**
    * Reports false when the module has no main category, rather than throwing.
    */
   protected boolean isDebugEnabled(Module mdl) {
      Category m = mdl.getModuleLogger().getMainCategory();
      if (m == null) {
         return false;
      } else {
         return m.isEnabledFor(Priority.DEBUG);
      }
   }

   /**
    * Format: timestamp, tab, prefix, separator, thread name, separator, message.
    */
   protected void logLine(String prefix, String msg) {
      String line = LogFacade.GlobalDateTimeFormatter.format(new Date()) + "\t" + prefix + strings[32] + Thread.currentThread().getName() + strings[31] + msg;
      if (this.antTask == null) {
         System.out.println(line);
      } else {
         this.antTask.log(line);
      }

   }

   /**
    * The stack trace always goes to standard output, even when an Ant task receives the line
    * itself.
    */
   protected void logException(String prefix, String msg, Throwable t) {
      this.logLine(prefix, msg);
      t.printStackTrace(System.out);
   }

   /**
    * A missing category is reported as an error on the module's main category, and that error line
    * carries the original message text.
    */
   protected void logToModule(String message, Module mdl, String loggerSuffix, Priority priority) {
      Category cat = mdl.getModuleLogger().getSpecificCategory(loggerSuffix);
      if (cat == null) {
         this.logMain(Priority.ERROR, strings[1] + cat + strings[0] + message, mdl);
         if (!VM.directoryCheckEnabled) {
            return;
         }
      }

      this.logAt(priority, cat, message);
   }

   /**
    * Works like logToModule, but resolves the category through the builder's module and prefixes
    * lines with the builder's log prefix.
    */
   protected void logToBuilder(String message, AbstractBuilder builder, String loggerSuffix, Priority priority) {
      Category cat = builder.getModule().getModuleLogger().getSpecificCategory(loggerSuffix);
      if (cat == null) {
         this.logMainBuilder(Priority.ERROR, strings[29] + cat + strings[30] + message, builder);
         if (!VM.directoryCheckEnabled) {
            return;
         }
      }

      this.logAtBuilder(priority, cat, message, builder);
   }

   /**
    * Checks the priority first, so sanitizing is skipped for disabled levels.
    */
   protected void logAt(Priority lvl, Category cat, String message) {
      if (cat.isEnabledFor(lvl)) {
         cat.log(lvl, this.sanitize(message));
      }

   }

   protected void logAtBuilder(Priority lvl, Category cat, String message, AbstractBuilder builder) {
      if (cat.isEnabledFor(lvl)) {
         cat.log(lvl, this.formatBuilderMessage(message, builder));
      }

   }

   /**
    * Modules without a main category drop the message silently.
    */
   protected void logMain(Priority lvl, String message, Module mdl) {
      Category cat = mdl.getModuleLogger().getMainCategory();
      if (cat != null) {
         this.logAt(lvl, cat, message);
      }

   }

   protected void logMainBuilder(Priority lvl, String message, AbstractBuilder builder) {
      Category cat = builder.getModule().getModuleLogger().getMainCategory();
      if (cat != null) {
         this.logAtBuilder(lvl, cat, message, builder);
      }

   }

   /**
    * Call this before logging to divert logLine output; passing null restores standard output.
    */
   public void setAntTask(Task antTask) {
      this.antTask = antTask;
   }

   // Single-character strings get an extra XOR before the main pass.
   private static char[] decodeChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x35;
      }
      return chars;
   }

   // Undoes the position-keyed XOR encoding of the string table.
   private static String decodeString(char[] chars) {
      // The key repeats every five positions; index 8 uses key 61 since 8 % 5 = 3.
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
         case 0:
            key = 113;
            break;
         case 1:
            key = 117;
            break;
         case 2:
            key = 94;
            break;
         case 3:
            key = 61;
            break;
         default:
            key = 53;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars).intern();
   }
}
