/*
 * UserMessage is the base for user-facing messages that carry a severity, optional arguments and
 * an optional cause. Subclasses provide the text, description, identifier and argument copies.
 * Formatting is delegated to a DisplayPolicyImpl chosen by locale, or to the log policy. Every
 * createX factory builds a UserMessageString with no arguments. The public static booleans are
 * mutable process-wide switches, and enabled changes how UINomenclatureEditor renders.
 */
package com.daldador.base.text;

import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.Locale;

public abstract class UserMessage {
  /**
   * These fields are static, non-final and unsynchronized, so any code may flip them and the
   * change applies to every caller.
   */
  public static boolean shortCircuit;
  public static boolean loopBreakEnabled;
  public static boolean flag;
  public static boolean firstItemOnly;
  public static boolean debugMode;
  public static boolean controlFlag;
  public static boolean breakLoops;
  public static boolean alternateFlow;

  private static final Object[] NO_ARGUMENTS = new Object[0];

  /**
   * Both constructors overwrite this INFO initializer with their argument, and setSeverity can
   * change it later. Severity therefore stays mutable while arguments and throwable are final.
   */
  private Severity severity = Severity.INFO;

  private final Object[] arguments;

  private final Throwable throwable;

  public static UserMessageString createFatal(String msgString) {
    return new UserMessageString(Severity.FATAL, msgString, null, null);
  }

  public static UserMessageString createFatal(String msgString, Throwable t) {
    return new UserMessageString(Severity.FATAL, msgString, null, t);
  }

  public static UserMessageString createError(String msgString) {
    return new UserMessageString(Severity.ERROR, msgString, null, null);
  }

  public static UserMessageString createError(String msgString, Throwable t) {
    return new UserMessageString(Severity.ERROR, msgString, null, t);
  }

  public static UserMessageString createInfo(String msgString) {
    return new UserMessageString(Severity.INFO, msgString, null, null);
  }

  public static UserMessageString createWarning(String msgString) {
    return new UserMessageString(Severity.WARNING, msgString, null, null);
  }

  protected UserMessage(Severity sev, Object[] args) {
    this(sev, args, null);
  }

  /**
   * A null or zero-length argument array is replaced by one shared empty array, so getArguments
   * never returns null. A non-empty array is stored as given, not copied.
   */
  protected UserMessage(Severity sev, Object[] args, Throwable t) {
    this.severity = sev;
    if ((args == null) || (args.length == 0)) {
      args = NO_ARGUMENTS;
    }
    this.arguments = args;
    this.throwable = t;
  }

  protected abstract String getMessageText(Locale locale);

  protected abstract String getDescription(Locale locale);

  /**
   * Looks up a policy from the locale on each call and lets that policy format the whole message.
   */
  public String formatMessage(Locale aLocale) {
    DisplayPolicyImpl pol = DisplayPolicyFactory.getPolicyForLocale(aLocale);
    return pol.formatUserMessage(this);
  }

  public abstract String getInternalId();

  protected abstract UserMessage copyWithArguments(Object[] args);

  protected Object[] getArguments() {
    return this.arguments;
  }

  public boolean isError() {
    return this.severity.isError();
  }

  public boolean isFatal() {
    return this.severity.isFatal();
  }

  public boolean isInfo() {
    return this.severity.isInfo();
  }

  public boolean isWarning() {
    return this.severity.isWarning();
  }

  public Severity getSeverity() {
    return this.severity;
  }

  public void setSeverity(Severity sev) {
    this.severity = sev;
  }

  /**
   * The string is parsed as a label, not a flag letter. The severity becomes whatever parseLabel
   * returns, including null for an empty label, and an unknown label throws
   * IllegalArgumentException.
   */
  public void setSeverity(String flag) {
    this.setSeverity(Severity.parseLabel(flag));
  }

  protected String formatSeverityForLog() {
    DisplayPolicyImpl pol = DisplayPolicyFactory.FOR_LOG;
    return pol.formatUserMessageSeverity(this);
  }

  protected void populateReportItem(
      ValidationReportItemSubject reportItemSubject, SchemaCompiler schemaCompiler) {
    // default does nothing. It is a hook for appropriate subclasses
  }

  public Throwable getThrowable() {
    return this.throwable;
  }

  /**
   * Returns null without calling the policy when the subclass has no text for the locale.
   * Otherwise the policy applies the remaining formatting and the given escaping to that text.
   */
  protected String formatForDisplay(DisplayPolicyImpl pol, Locale defaultLoc, ValueToHTMLEscaping escaping) {
    String msg = this.getMessageText(defaultLoc);
    if (msg == null) {
      return null;
    }
    return pol.formatUserMessageStringWithRemainingFeatures(this, msg, escaping);
  }

/**
 * Read by UINomenclatureEditor to limit rendering to one item and one label.
 */
public static boolean enabled = false;
}
