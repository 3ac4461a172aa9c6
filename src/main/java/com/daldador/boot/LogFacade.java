/*
 * Routes log messages from the application's subsystems to the log categories held in a
 * LogBootstrap instance. Each public method picks one category of `loggers`, may add session,
 * request, builder, module or profile context through LogBootstrap's format helpers, and writes at
 * a fixed level. When the chosen category is null, many methods fall back to LogBootstrap.logLine
 * or logException with a tag taken from encodedStrings. Several error paths write twice: a
 * one-line summary to the subsystem's category and the full throwable to the kernel category. All
 * text constants are rebuilt at class initialization by toXorChars and decodeString.
 */
package com.daldador.boot;

import com.daldador.adaptation.CfCache;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.PerfLogger;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleLogger;
import com.daldador.base.service.MailMessage;
import com.daldador.base.service.OperationName;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.RootCompiler;
import com.daldador.core.fsm.EventName;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.SessionConstants;
import com.daldador.core.session.UserSession;
import com.daldador.core.session.UserSession_endUser;
import com.daldador.core.session.UserSession_endUser_technicalSettings;
import com.daldador.core.ui.UIBuilder;
import com.daldador.org.apache.log4j.Category;
import com.daldador.org.apache.log4j.Priority;
import com.valbenia.addon.utils.AddonLogUtils;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.UserReference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.tools.ant.Task;

/**
 * Each instance owns its own LogBootstrap. VM.log, which webProcessServiceFailed calls, is a
 * separate reference and need not be this instance.
 */
public final class LogFacade {
  /**
   * The category fields inside it (coreLog, bootLog, repoLog and the rest) can be null, which is
   * why most methods below test for null before writing. Methods without that test dereference the
   * field directly, so they need it set.
   */
  protected final LogBootstrap loggers = new LogBootstrap();

  public static final boolean PERF_ACTIVATED = false;
  /**
   * A tab, the same separator the methods below write inline between fields.
   */
  public static final String Separator = "\t";
  public static final String NameSeparator = "";
  /**
   * Like every text constant here, this one is produced at class initialization by passing a
   * literal through toXorChars and then decodeString. Its value therefore exists only at run time,
   * and it is interned.
   */
  public static final String GlobalDatePattern = decodeString(toXorChars(""));
  public static final String GlobalDateTimePattern = decodeString(toXorChars(""));
  /**
   * Shared formatter that frontEndInfoFinal uses to print the session's initial request time. Its
   * pattern is fixed when the class loads.
   */
  public static final SimpleDateFormat GlobalDateTimeFormatter = new SimpleDateFormat(decodeString(toXorChars("")));

  public static final String LogVersionCurrent = decodeString(toXorChars(""));
  /**
   * The build number from _ProductInfo is spliced between two fixed pieces. Both public prefix
   * patterns below end with this part, so changing it changes both.
   */
  private static final String LogLinePrefixBuildPart = decodeString(toXorChars(""))
      + _ProductInfo.getProductBuildNumber() + decodeString(toXorChars(""));
  public static final String LogLinePrefixPatternForInternalUseOnly = decodeString(toXorChars("")) + LogLinePrefixBuildPart;
  public static final String LogLinePrefixPattern = decodeString(toXorChars("")) + LogLinePrefixBuildPart;

  public static final String DEBUG_LEVEL = decodeString(toXorChars(""));
  public static final String INFO_LEVEL = decodeString(toXorChars(""));
  public static final String WARN_LEVEL = decodeString(toXorChars(""));
  public static final String ERROR_LEVEL = decodeString(toXorChars(""));
  protected static final String PackageLogTag = decodeString(toXorChars(""));
  private static final String LocalLogText = decodeString(toXorChars(""));
  protected static final String PackageLogLabel = decodeString(toXorChars(""));
  protected static final String PackageLogMarker = decodeString(toXorChars(""));
  protected static final String PackageLogText = decodeString(toXorChars(""));
  protected static final String PackageLogToken = decodeString(toXorChars(""));

  public static final String WebProcessCategoriesPrefix = decodeString(toXorChars(""));
  public static final String CompilationPrefixSecondLevel = decodeString(toXorChars(""));

  /**
   * 3000 ms, that is, three seconds.
   */
  public static final long LOG_INTERVAL_IN_MS = 3000L;

  /**
   * Table of message tags and labels, read only by index throughout the class. Entries are
   * positional: inserting or removing one shifts every later index and silently changes the text
   * used by many calls.
   */
  private static final String[] encodedStrings = new String[] {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars(""))
  };

  /**
   * The server-start record goes to the module's main category first and then to each specific
   * category, before any add-on details are logged.
   */
  public void _notifyModuleStart(final Module module)
  {
    boolean internalDevelopment = VM.internalDevelopmentEnvironment;
    ModuleLogger moduleLogger = module.getModuleLogger();
    Category generalInfoLogCategory = moduleLogger.getMainCategory();
    this.loggers.logServerStart(generalInfoLogCategory);

    // In the internal development environment the loop stops after the first specific category.
    Iterator iter = moduleLogger.getSpecificCategoriesIterator();
    while (iter.hasNext()) {
      Category specificCategory = (Category)iter.next();
      this.loggers.logServerStart(specificCategory);
      if (internalDevelopment) {
        break;
      }
    }

    // Runs after the start records, so the add-on line follows them in the main category.
    logAddonModuleInfo(module, generalInfoLogCategory);
  }

  /**
   * Writes one info line containing AddonLogUtils' description of the module. It returns without
   * writing when the category or module is null, or when the module's name is not an add-on
   * module.
   */
  private void logAddonModuleInfo(Module module, Category generalInfoLogCategory) {
    if (generalInfoLogCategory == null) {
      return;
    }
    if (module == null) {
      return;
    }
    if (!module.getModuleName().isAddonModule()) {
      return;
    }

    generalInfoLogCategory.info(encodedStrings[56] + AddonLogUtils.getInfoForLog(module));
  }

  public void _notifyUpdateToAllCategories() {
    this.loggers.logAllUpdated();
  }

  /**
   * Parses the property named by encodedStrings[15], defaulting to encodedStrings[14], as an int.
   * A NumberFormatException gives -1, the same value the method starts from.
   */
  protected int getConfiguredLevel() {
    int level = -1;
    try {
      level =
          Integer.parseInt(VM.properties.getPropertyOrDefault(encodedStrings[15],
              encodedStrings[14]));
    } catch (NumberFormatException e) {
      level = -1;
    }
    return level;
  }

  public void frontEndDebug(String text) {
    this.loggers.coreLog.debug(text);
  }

  /**
   * The isDebug check skips formatSessionMessage entirely when debug is off, so the session
   * context is only formatted when it will actually be written.
   */
  public void frontEndDebug(String text, UserSession uiSession) {
    if (this.loggers.coreLog.isDebug()) {
      this.loggers.coreLog.debug(this.loggers.formatSessionMessage(text, uiSession));
    }
  }

  public void frontEndDebug(String text, HttpServletRequest httpRequest) {
    if (this.loggers.coreLog.isDebug()) {
      this.loggers.coreLog.debug(this.loggers.formatRequestMessage(text, httpRequest));
    }
  }

  /**
   * Writes to uiLog, the category that frontEndIsDebugIncomingRequest also tests, rather than to
   * coreLog.
   */
  public void frontEndDebugIncomingRequest(AbstractBuilder builder, String text) {
    if (this.loggers.uiLog.isDebug()) {
      this.loggers.uiLog.debug(this.loggers.formatBuilderMessage(text, builder));
    }
  }

  public void frontEndDebugIncomingRequest(String text) {
    if (this.loggers.uiLog.isDebug()) {
      this.loggers.uiLog.debug(text);
    }
  }

  /**
   * Writes a one-line summary to coreLog: a tag, commonsMessage, message, a space, and the
   * throwable's toString. It then calls kernelError so that the throwable itself reaches bootLog,
   * or the logException fallback.
   */
  public void frontEndError(String commonsMessage, String message, Throwable trace,
      HttpServletRequest httpRequest) throws EbxRuntimeException {
    this.loggers.coreLog.error(this.loggers.formatRequestMessage(encodedStrings[72]
        + commonsMessage + "" + message + " "
        + trace, httpRequest));
    kernelError(message, trace, httpRequest);
  }

  /**
   * Logs the message with builder context to coreLog, then with session context to the kernel
   * category. The same error therefore appears in both categories, each with different context.
   */
  public void frontEndError(String message, UIBuilder builder) throws EbxRuntimeException {
    this.loggers.coreLog.error(this.loggers.formatBuilderMessage(message, builder));
    UserSession uiSession = builder.getUserSession();
    kernelError(message, uiSession);
  }

  /**
   * The message gets builder context before the null check, so the logException fallback and
   * coreLog receive the same text. Here the throwable goes only to the front-end side, not to the
   * kernel.
   */
  public void frontEndError(String message, Throwable trace, UIBuilder builder)
      throws EbxRuntimeException {
    String fullMessage = this.loggers.formatBuilderMessage(message, builder);
    if (this.loggers.coreLog == null) {
      this.loggers.logException(encodedStrings[1], fullMessage, trace);
    } else {
      this.loggers.coreLog.error(fullMessage, trace);
    }
  }

  public void frontEndError(String message, Throwable trace, UserSession uiSession)
      throws EbxRuntimeException {
    String fullMessage = this.loggers.formatSessionMessage(message, uiSession);
    if (this.loggers.coreLog == null) {
      this.loggers.logException(encodedStrings[38], fullMessage, trace);
    } else {
      this.loggers.coreLog.error(fullMessage, trace);
    }
  }

  /**
   * Without a throwable, the null fallback is logLine instead of logException.
   */
  public void frontEndError(String message, UserSession uiSession) throws EbxRuntimeException {
    String fullMessage = this.loggers.formatSessionMessage(message, uiSession);
    if (this.loggers.coreLog == null) {
      this.loggers.logLine(encodedStrings[52], fullMessage);
    } else {
      this.loggers.coreLog.error(fullMessage);
    }
  }

  /**
   * Debug output on dataLog of the FSM's history of prevalidating components. The history string
   * is only built when dataLog is at debug.
   */
  public void frontEndFullDebugRequestHistory(UIBuilder builder) {
    if (this.loggers.dataLog.isDebug()) {
      this.loggers.dataLog.debug(
          this.loggers.formatBuilderMessage(builder.getFSM().displayPrevalidatingComponentsHistory(),
              builder));
    }
  }

  /**
   * Same pattern on schemaLog, for the builder's current prevalidating components.
   */
  public void frontEndFullDebugUIComponentInput(UIBuilder builder) {
    if (this.loggers.schemaLog.isDebug()) {
      this.loggers.schemaLog.debug(this.loggers.formatBuilderMessage(
          builder.displayPrevalidatingComponents(), builder));
    }
  }

  public void frontEndInfo(String text, UserSession uiSession) {
    this.loggers.coreLog.info(this.loggers.formatSessionMessage(text, uiSession));
  }

  /**
   * Returns the number of rolled-over files that each daily log file keeps; negative to keep them all.
   */
  public int getFileBackupThreshold() {
    return VM.getSettingsForLog().getFileBackupThreshold();
  }

  /**
   * Passes the text through LogBootstrap.sanitize before writing. frontEndInfoSessionStarted sends
   * its assembled line through this method.
   */
  public void frontEndInfo(String text) {
    this.loggers.coreLog.info(this.loggers.sanitize(text));
  }

  /**
   * If no user is logged in, a single kernel warning is written instead of the info line.
   * Otherwise the line is: a tab, the session id (or the encodedStrings[10] marker when there is
   * no user session), a tab, then the text, user id and privileges, then any tracking info.
   */
  public void frontEndInfoSessionStarted(String text, SessionImpl session) {
    boolean internalDevelopment = VM.internalDevelopmentEnvironment;
    if (!session.isUserLoggedIn()) {
      kernelWarn(text + encodedStrings[8]);
    } else {
      StringBuilder buffer = new StringBuilder();
      buffer.append("\t");
      boolean hasUserSession = session.getUserSession() != null;
      if (!hasUserSession) {
        buffer.append(encodedStrings[10]);
      }
      if (hasUserSession || internalDevelopment) {
        buffer.append(session.getUserSession().getSessionInfo().getSessionId());
      }
      buffer.append("\t");

      UserReference user = session.getUserReference();
      buffer.append(text + encodedStrings[11] + user.getUserId() + encodedStrings[13]);

      // Each privilege name is appended after a space; in the internal development environment
      // only the first one is appended. A null iterator skips the whole privilege section.
      Iterator privileges = user.getPrivileges();
      if (privileges != null) {
        buffer.append(encodedStrings[9]);
        while (privileges.hasNext()) {
          ServiceKey key = (ServiceKey)privileges.next();
          buffer.append(" " + key.getName());
          if (internalDevelopment) {
            break;
          }
        }
        buffer.append("");
      }
      if (session.getTrackingInfo() != null) {
        buffer.append(encodedStrings[12] + session.getTrackingInfo());
      }
      frontEndInfo(buffer.toString());
    }
  }

  /**
   * Acts only once the FSM is in a final state. The duration is whole seconds, truncated: a
   * session whose first request was 125400 ms ago logs 125. With no recorded start, the duration
   * is 0 and the timestamp is empty. The event count and current page index follow.
   */
  public void frontEndInfoFinal(UserSession uiSession) {
    if (uiSession.getFSM().getCurrentState().isFinalState()) {
      Date start = uiSession.getSessionInfo().getTimeStampInitialRequest();
      Date end = new Date();
      int sessionDuration = 0;
      if (start != null) {
        long life = end.getTime() - start.getTime();
        sessionDuration = new Long(life / 1000L).intValue();
      }
      StringBuilder buffer = new StringBuilder();
      buffer.append(encodedStrings[88] + sessionDuration + "");
      buffer.append(" " + SessionConstants._SessionInfo_TimeStampInitialRequest.format() + "");
      buffer.append(start == null ? "" : GlobalDateTimeFormatter.format(start));

      buffer.append(encodedStrings[90] + uiSession.getFSM().getEventsQty());

      buffer.append(encodedStrings[89] + uiSession.getFSM().getCurrentPageIndex());

      frontEndInfo(encodedStrings[91] + buffer.toString(), uiSession);
    }
  }

  /**
   * Returns early when coreLog is not at info, so the end-user settings are not read at all. Each
   * field is appended as a space, its label from format(), and its value: user agent, languages,
   * then the initial request referer.
   */
  public void frontEndInfoInit(UserSession uiSession) {
    if (!frontEndIsInfo()) {
      return;
    }
    StringBuilder buffer = new StringBuilder(encodedStrings[85]);

    UserSession_endUser_technicalSettings technicalSettings = uiSession.getEndUser()
        .getTechnicalSettings();
    buffer.append(" ");
    buffer.append(UserSession_endUser_technicalSettings._userAgent.format());
    buffer.append("");
    buffer.append(technicalSettings.getUserAgent());

    buffer.append(" ");
    buffer.append(UserSession_endUser_technicalSettings._languages.format());
    buffer.append("");
    buffer.append(technicalSettings.getLanguages());

    buffer.append(" ");
    buffer.append(UserSession_endUser._initialRequestReferer.format());
    buffer.append("");
    buffer.append(uiSession.getEndUser().getInitialRequestReferer());
    this.loggers.coreLog.info(this.loggers.formatSessionMessage(buffer.toString(), uiSession));
  }

  public boolean frontEndIsDebug() {
    return this.loggers.coreLog.isDebug();
  }

  public boolean frontEndIsDebugIncomingRequest() {
    return this.loggers.uiLog.isDebug();
  }

  public boolean frontEndIsInfo() {
    return this.loggers.coreLog.isInfo();
  }

  /**
   * The message is a tag, commonsMessage and message, formatted with builder context. The
   * HttpServletRequest variant below does the same with request context and a different tag.
   */
  public void frontEndWarn(String commonsMessage, String message, UIBuilder builder)
      throws EbxRuntimeException {
    this.loggers.coreLog.warn(this.loggers.formatBuilderMessage(encodedStrings[0]
        + commonsMessage + "" + message, builder));
  }

  public void frontEndWarn(String message, UserSession uiSession) {
    this.loggers.coreLog.warn(this.loggers.formatSessionMessage(message, uiSession));
  }

  public void frontEndWarn(String commonsMessage, String message, HttpServletRequest httpRequest)
      throws EbxRuntimeException {
    this.loggers.coreLog.warn(this.loggers.formatRequestMessage(encodedStrings[7]
        + commonsMessage + "" + message, httpRequest));
  }

  public void frontEndWarn(String message, HttpServletRequest httpRequest) {
    this.loggers.coreLog.warn(this.loggers.formatRequestMessage(message, httpRequest));
  }

  /**
   * Dispatch traces go to cacheLog with the refresh type placed between two tags.
   * fsmIsDebugDispatch tests this same category.
   */
  public void fsmDebugDispatch(String commonsMessage, AbstractBuilder builder, int refreshType) {
    this.loggers.cacheLog.debug(this.loggers.formatBuilderMessage(
        encodedStrings[50] + refreshType + encodedStrings[49] + commonsMessage,
        builder));
  }

  /**
   * Expression evaluations and transitions both go to workflowLog at debug, each with its own
   * prefix tag. fsmIsDebug tests that category.
   */
  public void fsmDebugExpression(String expresionEval, AbstractBuilder builder) {
    this.loggers.workflowLog.debug(this.loggers.formatBuilderMessage(
        encodedStrings[87] + expresionEval, builder));
  }

  public void fsmDebugTransition(String text, AbstractBuilder builder) {
    this.loggers.workflowLog.debug(this.loggers.formatBuilderMessage(
        encodedStrings[43] + text, builder));
  }

  /**
   * The page history goes to securityLog and is only rendered when that category is at debug.
   */
  public void fsmFullDebugPageHistory(AbstractBuilder builder) {
    if (this.loggers.securityLog.isDebug()) {
      this.loggers.securityLog.debug(this.loggers.formatBuilderMessage(
          encodedStrings[79]
              + builder.getFSM().displayRawStringPageHistory(), builder));
    }
  }

  public void fsmInfoTransition(String text, AbstractBuilder builder) {
    this.loggers.workflowLog.info(this.loggers.formatBuilderMessage(text, builder));
  }

  /**
   * The line is the session id, a tab and a fixed tag, with no builder formatting.
   */
  public void fsmInfoRegistered(UserSession uiSession) {
    this.loggers.workflowLog.info(uiSession.getSessionInfo().getSessionId() + "\t"
        + encodedStrings[31]);
  }

  /**
   * Built as: session id, tab, tag, the event name if given, a second tag, then the cause after a
   * space if given. With both null, the line is just the id and the two tags.
   */
  public void fsmInfoInvalidated(String cause, UserSession uiSession, EventName event) {
    String messageBuffer = uiSession.getSessionInfo().getSessionId() + "\t"
        + encodedStrings[47];
    if (event != null) {
      messageBuffer += event.getString();
    }
    messageBuffer += encodedStrings[46];
    if (cause != null) {
      messageBuffer += " " + cause;
    }
    this.loggers.workflowLog.info(messageBuffer);
  }

  /**
   * Written on workflowLog, with the session's own log-line prefix and a tab in front of the
   * message.
   */
  public void fsmWarn(UserSession uiSession, String commonsMessage) {
    this.loggers.workflowLog.info(uiSession.getSessionInfo().getLogLinePrefix() + "\t"
        + commonsMessage);
  }

  public boolean fsmIsDebug() {
    return this.loggers.workflowLog.isDebug();
  }

  public boolean fsmIsDebugDispatch() {
    return this.loggers.cacheLog.isDebug();
  }

  /**
   * When bootLog is null the text goes to logLine, and outside the internal development
   * environment the method stops there.
   */
  public void kernelDebug(String text) {
    if (this.loggers.bootLog == null) {
      this.loggers.logLine(encodedStrings[92], text);
      if (!VM.internalDevelopmentEnvironment) {
        return;
      }
    }
    this.loggers.bootLog.debug(text);
  }

  public boolean kernelIsDebug() {
    return this.loggers.bootLog.isDebug();
  }

  /**
   * All kernelError overloads follow one shape: format with the given context if there is one,
   * then write to bootLog. When bootLog is null they write to logLine or logException instead,
   * each with a distinct tag. Overloads that take a Throwable pass it on whole.
   */
  public void kernelError(String message) {
    if (this.loggers.bootLog == null) {
      this.loggers.logLine(encodedStrings[60], message);
    } else {
      this.loggers.bootLog.error(message);
    }
  }

  public void kernelError(String message, UserSession uiSession) {
    String fullMessage = this.loggers.formatSessionMessage(message, uiSession);
    if (this.loggers.bootLog == null) {
      this.loggers.logLine(encodedStrings[33], fullMessage);
    } else {
      this.loggers.bootLog.error(fullMessage);
    }
  }

  public void kernelError(String message, Throwable trace) {
    if (this.loggers.bootLog == null) {
      this.loggers.logException(encodedStrings[45], message, trace);
    } else {
      this.loggers.bootLog.error(message, trace);
    }
  }

  /**
   * formatModuleMessage adds module context. The Module variants of webProcessErrorStackTrace use
   * this overload for their stack trace.
   */
  public void kernelError(String message, Throwable trace, Module module) {
    String fullMessage = this.loggers.formatModuleMessage(message, module);
    if (this.loggers.bootLog == null) {
      this.loggers.logException(encodedStrings[61], fullMessage, trace);
    } else {
      this.loggers.bootLog.error(fullMessage, trace);
    }
  }

  public void kernelError(String message, Throwable trace, UserSession uiSession) {
    String fullMessage = this.loggers.formatSessionMessage(message, uiSession);
    if (this.loggers.bootLog == null) {
      this.loggers.logException(encodedStrings[4], fullMessage, trace);
    } else {
      this.loggers.bootLog.error(fullMessage, trace);
    }
  }

  public void kernelError(String message, Throwable trace, AbstractBuilder builder) {
    String fullMessage = this.loggers.formatBuilderMessage(message, builder);
    if (this.loggers.bootLog == null) {
      this.loggers.logException(encodedStrings[2], fullMessage, trace);
    } else {
      this.loggers.bootLog.error(fullMessage, trace);
    }
  }

  public void kernelError(String message, Throwable trace, HttpServletRequest httpRequest) {
    if (this.loggers.bootLog == null) {
      this.loggers.logException(encodedStrings[30], message, trace);
    } else {
      this.loggers.bootLog.error(message, trace);
    }
  }

  public void kernelInfo(String message) {
    if (this.loggers.bootLog == null) {
      this.loggers.logLine(encodedStrings[35], message);
    } else {
      this.loggers.bootLog.info(message);
    }
  }

  public void kernelInfo(String message, UserSession uiSession) {
    String fullMessage = this.loggers.formatSessionMessage(message, uiSession);
    if (this.loggers.bootLog == null) {
      this.loggers.logLine(encodedStrings[83], fullMessage);
      if (!VM.internalDevelopmentEnvironment) {
        return;
      }
    }
    this.loggers.bootLog.warn(fullMessage);
  }

  public void kernelWarn(String message) {
    if (this.loggers.bootLog == null) {
      this.loggers.logLine(encodedStrings[44], message);
    } else {
      this.loggers.bootLog.warn(message);
    }
  }

  /**
   * Same null handling as kernelDebug: fall back to logLine, and stop there outside internal
   * development.
   */
  public void kernelWarn(String message, UserSession uiSession) {
    String fullMessage = this.loggers.formatSessionMessage(message, uiSession);
    if (this.loggers.bootLog == null) {
      this.loggers.logLine(encodedStrings[51], fullMessage);
      if (!VM.internalDevelopmentEnvironment) {
        return;
      }
    }
    this.loggers.bootLog.warn(fullMessage);
  }

  /**
   * Mail messages go to sessionLog. When it is null they go to logLine and, outside internal
   * development, stop there.
   */
  public void mailError(String message) {
    if (this.loggers.sessionLog == null) {
      this.loggers.logLine(encodedStrings[39], message);
      if (!VM.internalDevelopmentEnvironment) {
        return;
      }
    }
    this.loggers.sessionLog.error(message);
  }

  /**
   * The throwable is appended as text after a tab and a tag, and the whole line is sanitized. Only
   * its toString is logged, not its stack trace.
   */
  public void mailError(String message, Throwable trace) {
    String fullMessage = this.loggers.sanitize(message + "\t"
        + encodedStrings[20] + trace);
    if (this.loggers.sessionLog == null) {
      this.loggers.logLine(encodedStrings[19], fullMessage);
      if (!VM.internalDevelopmentEnvironment) {
        return;
      }
    }
    this.loggers.sessionLog.error(fullMessage);
  }

  /**
   * The message's toStringForLog is used in both the fallback and the normal path.
   */
  public void mailInfoSentMessage(MailMessage mailMessage) {
    if (this.loggers.sessionLog == null) {
      this.loggers.logLine(encodedStrings[22], mailMessage.toStringForLog());
      if (!VM.internalDevelopmentEnvironment) {
        return;
      }
    }
    this.loggers.sessionLog.info(mailMessage.toStringForLog());
  }

  /**
   * With no sessionLog, the result is whether the VM runs in the internal development environment.
   */
  public boolean mailIsDebug() {
    if (this.loggers.sessionLog == null) {
      return VM.dev.isInternalDevelopmentEnvironment();
    }
    return this.loggers.sessionLog.isDebug();
  }

  public void kernelInfoPerf(PerfLogger perfLogger, AbstractBuilder builder) {
    // Intentionally empty.
  }

  /**
   * Persistence methods write to serverLog, falling back to logLine or logException when it is
   * null.
   */
  public void persistenceDebug(String text) {
    if (this.loggers.serverLog == null) {
      this.loggers.logLine(encodedStrings[28], text);
    } else {
      this.loggers.serverLog.debug(text);
    }
  }

  /**
   * With serverLog present, the error is written twice: a summary line with the throwable's text
   * to serverLog, then the sanitized message with the full throwable to the kernel category via
   * kernelError. With serverLog null, only logException runs.
   */
  public void persistenceError(String message, Throwable trace) {
    if (this.loggers.serverLog == null) {
      this.loggers.logException(encodedStrings[18], message, trace);
    } else {
      this.loggers.serverLog.error(this.loggers.sanitize(message + "\t"
          + encodedStrings[17] + trace));
      kernelError(this.loggers.sanitize(message), trace);
    }
  }

  public void persistenceError(String message) {
    if (this.loggers.serverLog == null) {
      this.loggers.logLine(encodedStrings[27], message);
    } else {
      this.loggers.serverLog.error(message);
      kernelError(message);
    }
  }

  /**
   * The same double write as the overloads above, with an empty message. The exception's toString
   * forms the serverLog line.
   */
  public void persistenceError(PersistenceException pe) {
    if (this.loggers.serverLog == null) {
      this.loggers.logException(encodedStrings[36], "", pe);
    } else {
      this.loggers.serverLog.error("" + pe);
      kernelError("", pe);
    }
  }

  public void persistenceInfo(String text) {
    if (this.loggers.serverLog == null) {
      this.loggers.logLine(encodedStrings[75], text);
    } else {
      this.loggers.serverLog.info(text);
    }
  }

  /**
   * Returns false when serverLog is null, so callers can guard debug output before that category
   * exists.
   */
  public boolean persistenceIsDebug() {
    if (this.loggers.serverLog == null) {
      return false;
    }
    return this.loggers.serverLog.isDebug();
  }

  public void persistenceWarn(String text) {
    if (this.loggers.serverLog == null) {
      this.loggers.logLine(encodedStrings[40], text);
    } else {
      this.loggers.serverLog.warn(text);
    }
  }

  public void setAntTask(Task task) {
    this.loggers.setAntTask(task);
  }

  /**
   * Setup methods write to licenseLog, falling back to logLine with a per-method tag.
   */
  public void setupDebug(String text) {
    if (this.loggers.licenseLog == null) {
      this.loggers.logLine(encodedStrings[65], text);
    } else {
      this.loggers.licenseLog.debug(text);
    }
  }

  public void setupDebug(String message, CompilationContext context) {
    if (this.loggers.licenseLog == null) {
      this.loggers.logLine(encodedStrings[81], message);
    } else {
      this.loggers.licenseLog.debug(message);
    }
  }

  public void setupError(String text) {
    if (this.loggers.licenseLog == null) {
      this.loggers.logLine(encodedStrings[58], text);
    } else {
      this.loggers.licenseLog.error(text);
    }
  }

  public void setupInfo(String text) {
    if (this.loggers.licenseLog == null) {
      this.loggers.logLine(encodedStrings[86], text);
    } else {
      this.loggers.licenseLog.info(text);
    }
  }

  /**
   * Results from module or schema compilers go to bootLog; results from any other compiler go to
   * licenseLog. The compiler's result title serves as the identifier.
   */
  public void logValidationResult(String prefix, RootCompiler module, boolean formattingForLog) {
    String uniqueId = module.getResultTitle();
    CategoryLoggingAdapter appropriateCategory = (((module.isModuleCompiler()) || (module
        .isSchemaCompiler())) ? this.loggers.bootLog
            : this.loggers.licenseLog);
    logValidationResult(prefix, uniqueId, module.getResult(), formattingForLog,
        appropriateCategory);
  }

  /**
   * Makes two writes. First, a statistics summary (formatted with false) goes to licenseLog at
   * info. Then the full report goes to repoLog, or to licenseLog when repoLog is null outside
   * internal development.
   */
  public void logDataSetValidationReport(String prefix, String uniqueId,
      AbstractValidationResult validationResult, boolean formattingForLog) {
    logValidationResultStats(prefix, uniqueId, validationResult, formattingForLog,
        this.loggers.licenseLog);
    CategoryLoggingAdapter appropriateCategory = (this.loggers.repoLog == null)
        && (!VM.internalDevelopmentEnvironment) ? this.loggers.licenseLog
        : this.loggers.repoLog;

    logValidationResult(prefix, uniqueId, validationResult, formattingForLog,
        appropriateCategory);
  }

  /**
   * The message is the prefix, a line separator, then the result as FOR_LOG formats it with true.
   * The level is then chosen from the result's severities.
   */
  public void logValidationResult(String prefix, String uniqueId,
      AbstractValidationResult validationResult, boolean formattingForLog,
      LoggingCategory appropriateCategory) {
    StringBuilder messageBuffer = new StringBuilder();
    messageBuffer.append(prefix);
    messageBuffer.append(TextUtils.LINE_SEPARATOR);
    DisplayPolicyFactory.FOR_LOG.formatValidationResult(uniqueId, validationResult,
        messageBuffer, true);
    String message = messageBuffer.toString();
    logValidationResultBySeverity(message, formattingForLog, validationResult, appropriateCategory);
  }

  /**
   * Logs one level below the worst severity present: FATAL gives error, ERROR gives warn, WARNING
   * gives info. With none of these, it logs at debug when formattingForLog is set and at info
   * otherwise. For example, a result with ERROR and WARNING items is written once, at warn. A null
   * category uses logLine with a tag specific to each case.
   */
  private void logValidationResultBySeverity(String message, boolean formattingForLog,
      AbstractValidationResult result, LoggingCategory logCategory) {
    if (result.hasItemsOfSeverity(Severity.FATAL))
      if (logCategory == null) {
        this.loggers.logLine(encodedStrings[71], message);
      } else {
        logCategory.error(message);
      }
    else if (result.hasItemsOfSeverity(Severity.ERROR))
      if (logCategory == null) {
        this.loggers.logLine(encodedStrings[70], message);
      } else {
        logCategory.warn(message);
      }
    else if (result.hasItemsOfSeverity(Severity.WARNING))
      if (logCategory == null) {
        this.loggers.logLine(encodedStrings[67], message);
      } else {
        logCategory.info(message);
      }
    else if (formattingForLog)
      if (logCategory == null) {
        this.loggers.logLine(encodedStrings[68], message);
      } else {
        logCategory.debug(message);
      }
    else if (logCategory == null) {
      this.loggers.logLine(encodedStrings[69], message);
    } else {
      logCategory.info(message);
    }
  }

  /**
   * Uses the same message layout as logValidationResult, but formatted with false and written at
   * info whatever the severities. A null category goes to logLine and, outside internal
   * development, stops there.
   */
  public void logValidationResultStats(String prefix, String uniqueId,
      AbstractValidationResult validationResult, boolean formattingForLog,
      LoggingCategory appropriateCategory) {
    StringBuilder messageBuffer = new StringBuilder();
    messageBuffer.append(prefix);
    messageBuffer.append(TextUtils.LINE_SEPARATOR);
    DisplayPolicyFactory.FOR_LOG.formatValidationResult(uniqueId, validationResult,
        messageBuffer, false);
    String message = messageBuffer.toString();
    if (appropriateCategory == null) {
      this.loggers.logLine(encodedStrings[55], message);
      if (!VM.internalDevelopmentEnvironment) {
        return;
      }
    }
    appropriateCategory.info(message);
  }

  public boolean setupIsDebug() {
    if (this.loggers.licenseLog == null) {
      return false;
    }
    return this.loggers.licenseLog.isDebug();
  }

  public void setupWarn(String text) {
    if (this.loggers.licenseLog == null) {
      this.loggers.logLine(encodedStrings[57], text);
    } else {
      this.loggers.licenseLog.warn(text);
    }
  }

  /**
   * Validation messages go to repoLog, falling back to logLine when it is null.
   */
  public void validationWarn(String text) {
    if (this.loggers.repoLog == null) {
      this.loggers.logLine(encodedStrings[29], text);
    } else {
      this.loggers.repoLog.warn(text);
    }
  }

  public void validationError(String text) {
    if (this.loggers.repoLog == null) {
      this.loggers.logLine(encodedStrings[34], text);
    } else {
      this.loggers.repoLog.error(text);
    }
  }

  /**
   * The webProcess overloads delegate to LogBootstrap. A Module or AbstractBuilder argument picks
   * the context, and a compilationPrefix argument selects logToModule or logToBuilder instead of
   * logMain or logMainBuilder. The level is passed as a Priority.
   */
  public void webProcessDebug(String message, Module module) {
    this.loggers.logMain(Priority.DEBUG, message, module);
  }

  public void webProcessDebug(String message, Module module, String compilationPrefix) {
    this.loggers.logToModule(message, module, compilationPrefix, Priority.DEBUG);
  }

  public void webProcessDebug(String message, AbstractBuilder builder) {
    this.loggers.logMainBuilder(Priority.DEBUG, message, builder);
  }

  public void webProcessDebug(String message, AbstractBuilder builder, String compilationPrefix) {
    this.loggers.logToBuilder(message, builder, compilationPrefix, Priority.DEBUG);
  }

  public void webProcessError(String message, Module module) {
    this.loggers.logMain(Priority.ERROR, message, module);
  }

  public void webProcessError(String message, Module module, String compilationPrefix) {
    this.loggers.logToModule(message, module, compilationPrefix, Priority.ERROR);
  }

  public void webProcessError(String message, AbstractBuilder builder) {
    this.loggers.logMainBuilder(Priority.ERROR, message, builder);
  }

  /**
   * Logs the message with the message of its cause, without the stack trace.
   */
  public void webProcessError(String message, Throwable cause, AbstractBuilder builder) {
    webProcessError(message + encodedStrings[59] + cause.getMessage(), builder);
  }

  public void webProcessError(String message, AbstractBuilder builder, String compilationPrefix) {
    this.loggers.logToBuilder(message, builder, compilationPrefix, Priority.ERROR);
  }

  /**
   * Writes twice. The message plus the throwable's message goes to the module's web-process log,
   * without a stack trace. Then the bare message with the full throwable goes to the kernel
   * category with module context.
   */
  public void webProcessErrorStackTrace(String message, Throwable trace, Module module) {
    webProcessError(message + encodedStrings[59]
        + trace.getMessage(), module);
    kernelError(message, trace, module);
  }

  /**
   * The same pairing with a compilation prefix. Only the first write uses the prefix and its own
   * separator tag.
   */
  public void webProcessErrorStackTrace(String message, Throwable trace, Module module,
      String compilationPrefix) {
    webProcessError(message + encodedStrings[21]
        + trace.getMessage(), module, compilationPrefix);
    kernelError(message, trace, module);
  }

  public void webProcessErrorStackTrace(String message, Throwable trace, AbstractBuilder builder) {
    webProcessError(message + encodedStrings[41]
        + trace.getMessage(), builder);
    kernelError(message, trace, builder);
  }

  public void webProcessErrorStackTrace(String message, Throwable trace, AbstractBuilder builder,
      String compilationPrefix) {
    webProcessError(message + encodedStrings[78]
        + trace.getMessage(), builder, compilationPrefix);
    kernelError(message, trace, builder);
  }

  /**
   * Writes only when the module defines a backend request-sent category. The message is a tag, a
   * line separator and the raw payload. webProcessIsDebugRequestSent tests the same category, so
   * callers can skip building the payload.
   */
  public void webProcessFullDebugRequestSent(String debugRequest, AbstractBuilder builder) {
    Category category = builder.getModule().getModuleLogger().getBackendRequestSentCategory();
    if (category != null) {
      this.loggers.logAtBuilder(Priority.DEBUG, category, encodedStrings[6]
          + TextUtils.LINE_SEPARATOR + debugRequest, builder);
    }
  }

  public void webProcessFullDebugResponseParsed(String parsedResponse, AbstractBuilder builder) {
    Category category = builder.getModule().getModuleLogger()
        .getBackendResponseParsedCategory();
    if (category != null) {
      this.loggers.logAtBuilder(Priority.DEBUG, category, encodedStrings[54]
          + TextUtils.LINE_SEPARATOR + parsedResponse, builder);
    }
  }

  public void webProcessFullDebugResponseReceived(String nativeResponse, AbstractBuilder builder) {
    Category category = builder.getModule().getModuleLogger().getBackendResponseReceivedCategory();
    if (category != null) {
      this.loggers.logAtBuilder(Priority.DEBUG, category, encodedStrings[3] + TextUtils.LINE_SEPARATOR + nativeResponse, builder);
    }
  }

  public void webProcessInfo(String text, Module module) {
    this.loggers.logMain(Priority.INFO, text, module);
  }

  public void webProcessInfo(String text, Module module, String compilationPrefix) {
    this.loggers.logToModule(text, module, compilationPrefix, Priority.INFO);
  }

  public void webProcessInfo(String text, AbstractBuilder builder) {
    this.loggers.logMainBuilder(Priority.INFO, text, builder);
  }

  public void webProcessInfo(String text, AbstractBuilder builder, String compilationPrefix) {
    this.loggers.logToBuilder(text, builder, compilationPrefix, Priority.INFO);
  }

  public void webProcessInfoRequestSent(String commonsMessage, AbstractBuilder builder) {
    this.loggers.logMainBuilder(Priority.INFO, encodedStrings[73] + commonsMessage, builder);
  }

  public void webProcessInfoResponseReceived(String commonsMessage, AbstractBuilder builder) {
    this.loggers.logMainBuilder(Priority.INFO, encodedStrings[42] + commonsMessage, builder);
  }

  /**
   * Returns false when the module has no such category; otherwise asks that category whether DEBUG
   * is enabled.
   */
  public boolean webProcessIsDebugRequestSent(AbstractBuilder builder) {
    Category backgroundCategory = builder.getModule().getModuleLogger()
        .getBackendRequestSentCategory();
    if (backgroundCategory != null) {
      return backgroundCategory.isEnabledFor(Priority.DEBUG);
    }
    return false;
  }

  public boolean webProcessIsDebugResponseParsed(AbstractBuilder builder) {
    Category backgroundCategory = builder.getModule().getModuleLogger()
        .getBackendResponseParsedCategory();
    if (backgroundCategory != null) {
      return backgroundCategory.isEnabledFor(Priority.DEBUG);
    }
    return false;
  }

  /**
   * Sends the failure with its stack trace to the kernel category through VM.log. Then, if the
   * module has a service category, it writes a one-line error there with the operation name and
   * the throwable's text.
   */
  public void webProcessServiceFailed(OperationName name, Throwable trace, AbstractBuilder builder) {
    Category seviceMethodCategory = builder.getModule().getModuleLogger().getServiceCategory();
    VM.log.kernelError(encodedStrings[64] + name.getFullString(), trace,
        builder);
    if (seviceMethodCategory != null) {
      this.loggers.logAtBuilder(Priority.ERROR, seviceMethodCategory, encodedStrings[63]
          + name.getFullString() + encodedStrings[62] + trace,
          builder);
    }
  }

  /**
   * The service-category line is a tag, a tab, the operation's full name, a tab, and the execution
   * time in milliseconds. Nothing is written when the module has no service category.
   */
  public void webProcessServiceInvoked(OperationName name, long executionTimeInMilliseconds,
      AbstractBuilder builder) {
    Category seviceMethodCategory = builder.getModule().getModuleLogger().getServiceCategory();
    if (seviceMethodCategory != null) {
      this.loggers.logAtBuilder(Priority.INFO, seviceMethodCategory, encodedStrings[32]
          + "\t" + name.getFullString() + "\t"
          + executionTimeInMilliseconds, builder);
    }
  }

  public void webProcessWarn(String message, Module module, String compilationPrefix) {
    this.loggers.logToModule(message, module, compilationPrefix, Priority.WARN);
  }

  public void webProcessWarn(String message, AbstractBuilder builder, String compilationPrefix) {
    this.loggers.logToBuilder(message, builder, compilationPrefix, Priority.WARN);
  }

  /**
   * Prefixes the cache's getHexHashCode value and a tab, so lines about the same cache object
   * share a leading key.
   */
  public void persistenceDebug(CfCache adaptation, String text) {
    persistenceDebug(adaptation.getHexHashCode() + "\t" + text);
  }

  /**
   * Workflow messages go to dispatchLog. Among the workflow methods, only the Throwable overload
   * of workflowError has a null fallback.
   */
  public void workflowInfo(String message) {
    this.loggers.dispatchLog.info(message);
  }

  public void workflowError(String message) {
    this.loggers.dispatchLog.error(message);
  }

  public void workflowDebug(String message) {
    this.loggers.dispatchLog.debug(message);
  }

  public void workflowWarn(String message) {
    this.loggers.dispatchLog.warn(message);
  }

  public void workflowError(String message, Throwable trace) {
    if (this.loggers.dispatchLog == null) {
      this.loggers.logException(encodedStrings[37], message, trace);
    } else {
      this.loggers.dispatchLog.error(message, trace);
    }
  }

  public boolean workflowIsDebug() {
    return this.loggers.dispatchLog.isDebug();
  }

  /**
   * Writes to kernelLog, which is a different category from the bootLog used by the kernel
   * methods.
   */
  public void monitorInfo(String text) {
    this.loggers.kernelLog.info(text);
  }

  public boolean dataServicesIsDebug() {
    return this.loggers.metricsLog.isDebug();
  }

  /**
   * Data-services messages go to metricsLog, falling back to logLine or logException when it is
   * null.
   */
  public void dataServicesDebug(String text) {
    if (this.loggers.metricsLog == null) {
      this.loggers.logLine(encodedStrings[23], text);
    } else {
      this.loggers.metricsLog.debug(text);
    }
  }

  /**
   * formatProfileMessage combines the message, filter string and profile before the null check, so
   * the fallback line carries the same context.
   */
  public void dataServicesDebug(String message, String filterString, Profile profile) {
    String fullMessage = this.loggers.formatProfileMessage(message, filterString, profile);
    if (this.loggers.metricsLog == null) {
      this.loggers.logLine(encodedStrings[74], fullMessage);
    } else {
      this.loggers.metricsLog.debug(fullMessage);
    }
  }

  public boolean dataServicesIsInfo() {
    return this.loggers.metricsLog.isInfo();
  }

  public void dataServicesInfo(String text) {
    if (this.loggers.metricsLog == null) {
      this.loggers.logLine(encodedStrings[24], text);
    } else {
      this.loggers.metricsLog.info(text);
    }
  }

  public void dataServicesWarn(String text) {
    if (this.loggers.metricsLog == null) {
      this.loggers.logLine(encodedStrings[48], text);
    } else {
      this.loggers.metricsLog.warn(text);
    }
  }

  public void dataServicesError(String text) {
    if (this.loggers.metricsLog == null) {
      this.loggers.logLine(encodedStrings[26], text);
    } else {
      this.loggers.metricsLog.error(text);
    }
  }

  public void dataServicesError(String message, Throwable trace, String filterString,
      Profile profile) {
    String fullMessage = this.loggers.formatProfileMessage(message, filterString, profile);
    if (this.loggers.metricsLog == null) {
      this.loggers.logException(encodedStrings[66], fullMessage, trace);
    } else {
      this.loggers.metricsLog.error(fullMessage, trace);
    }
  }

  public void dataServicesError(String message, Throwable trace) {
    if (this.loggers.metricsLog == null) {
      this.loggers.logException(encodedStrings[25], message, trace);
    } else {
      this.loggers.metricsLog.error(message, trace);
    }
  }

  /**
   * Request messages are written to soapLog directly, with no null fallback.
   */
  public void requestDebug(String text) {
    this.loggers.soapLog.debug(text);
  }

  public void requestInfo(String text) {
    this.loggers.soapLog.info(text);
  }

  public boolean requestIsDebug() {
    return this.loggers.soapLog.isDebug();
  }

  /**
   * d3 methods write to reportLog, falling back to logLine or logException with a tag when it is
   * null.
   */
  public void d3Debug(String text) {
    if (this.loggers.reportLog == null) {
      this.loggers.logLine(encodedStrings[5], text);
    } else {
      this.loggers.reportLog.debug(text);
    }
  }

  public void d3Debug(String message, String filterString, Profile profile) {
    String fullMessage = this.loggers.formatProfileMessage(message, filterString, profile);
    if (this.loggers.reportLog == null) {
      this.loggers.logLine(encodedStrings[5], fullMessage);
    } else {
      this.loggers.reportLog.debug(fullMessage);
    }
  }

  public void d3Error(String message, Throwable trace, String filterString, Profile profile) {
    String fullMessage = this.loggers.formatProfileMessage(message, filterString, profile);
    if (this.loggers.reportLog == null) {
      this.loggers.logException(encodedStrings[53], fullMessage, trace);
    } else {
      this.loggers.reportLog.error(fullMessage, trace);
    }
  }

  public void d3Warn(String text) {
    if (this.loggers.reportLog == null) {
      this.loggers.logLine(encodedStrings[84], text);
    } else {
      this.loggers.reportLog.warn(text);
    }
  }

  public void d3Error(String text) {
    if (this.loggers.reportLog == null) {
      this.loggers.logLine(encodedStrings[76], text);
    } else {
      this.loggers.reportLog.error(text);
    }
  }

  public void d3Error(String text, Throwable trace) {
    if (this.loggers.reportLog == null) {
      this.loggers.logException(encodedStrings[53], text, trace);
    } else {
      this.loggers.reportLog.error(text, trace);
    }
  }

  public void d3Info(String text) {
    if (this.loggers.reportLog == null) {
      this.loggers.logLine(encodedStrings[82], text);
    } else {
      this.loggers.reportLog.info(text);
    }
  }

  public boolean d3IsDebug() {
    return this.loggers.reportLog.isDebug();
  }

  public boolean d3IsInfo() {
    return this.loggers.reportLog.isInfo();
  }

  /**
   * Never returns null: a missing category is replaced by a new ErrorForwardingLoggingCategory
   * bound to loggers, created afresh on each call.
   */
  private LoggingCategory categoryOrDefault(LoggingCategory category) {
    if (category == null) {
      return new ErrorForwardingLoggingCategory(this.loggers);
    }
    return category;
  }

  public LoggingCategory getKernelCategory() {
    return categoryOrDefault(this.loggers.bootLog);
  }

  public LoggingCategory getWorkflowCategory() {
    return categoryOrDefault(this.loggers.dispatchLog);
  }

  public LoggingCategory getSetupCategory() {
    return categoryOrDefault(this.loggers.licenseLog);
  }

  public LoggingCategory getValidationCategory() {
    return categoryOrDefault(this.loggers.repoLog);
  }

  /**
   * Generic entry points for a category obtained elsewhere, for example from the getters above. A
   * null category is written through logLine with a level-specific tag.
   */
  public void debug(String message, LoggingCategory logCategory) {
    if (logCategory == null) {
      this.loggers.logLine(encodedStrings[80], message);
    } else {
      logCategory.debug(message);
    }
  }

  public void warn(String message, LoggingCategory logCategory) {
    if (logCategory == null) {
      this.loggers.logLine(encodedStrings[77], message);
    } else {
      logCategory.warn(message);
    }
  }

  public void info(String message, LoggingCategory logCategory) {
    if (logCategory == null) {
      this.loggers.logLine(encodedStrings[16], message);
    } else {
      logCategory.info(message);
    }
  }

  /**
   * Converts the literal to a char array. For a one-character literal it first XORs that character
   * with 0x34; longer literals pass through unchanged to decodeString.
   */
  private static char[] toXorChars(String s) {
    char[] raw = s.toCharArray();
    if (raw.length < 2) {
      raw[0] = (char)(raw[0] ^ 0x34);
    }
    return raw;
  }

  /**
   * XORs each character in place with a key chosen by its position modulo 5: 83, 75, 36, 59 and 52
   * for remainders 0 to 4, so the character at index 7 uses 36. The result is interned, so equal
   * constants share one String instance.
   */
  private static String decodeString(char[] st) {
    int max = st.length;
    for(int i = 0; i < max; ++i) {
      st[i] = (char)(st[i] ^ (i%5==0?83:i%5==1?75:i%5==2?36:i%5==3?59:52));
    }
    return new String(st).intern();
  }
}
