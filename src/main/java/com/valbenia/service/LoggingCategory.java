package com.valbenia.service;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

/**
 * A category which is used to send messages to the log.
 */
public abstract class LoggingCategory
{

  /**
   * Return the <b>Kernel</b> category.
   *
   * @return the Kernel category
   */
  public static LoggingCategory getKernel()
  {
    return VM.log.getKernelCategory();
  }

  /**
   * Return the <b>Workflow</b> category.
   *
   * @return the Workflow category
   */
  public static LoggingCategory getWorkflow()
  {
    return VM.log.getWorkflowCategory();
  }

  /**
   * Check if debug messages are logged for this category.
   *
   * @return <code>true</code> if debug messages are logged.
   */
  public abstract boolean isDebug();

  /**
   * Send a message with the priority <b>debug</b>.
   *
   * @param message
   *          the message to log
   */
  public abstract void debug(String message);

  /**
   * Same as {@link #debug(String)} with an user localized message.
   *
   * @param message
   *          the message to log
   */
  public abstract void debug(UserMessage message);

  /**
   * Check if info messages are logged for this category.
   *
   * @return <code>true</code> if info messages are logged.
   */
  public abstract boolean isInfo();

  /**
   * Send a message with the priority <b>info</b>.
   *
   * @param message
   *          the message to log
   */
  public abstract void info(String message);

  /**
   * Same as {@link #info(String)} with an user localized message.
   *
   * @param message
   *          the message to log
   */
  public abstract void info(UserMessage message);

  /**
   * Check if warning messages are logged for this category.
   *
   * @return <code>true</code> if warning messages are logged.
   */
  public abstract boolean isWarn();

  /**
   * Send a message with the priority <b>warn</b>.
   *
   * @param message
   *          the message to log
   */
  public abstract void warn(String message);

  /**
   * Same as {@link #warn(String)} with an user localized message.
   *
   * @param message
   *          the message to log
   */
  public abstract void warn(UserMessage message);

  /**
   * Send a message with the priority <b>error</b>.
   *
   * @param message
   *          the message to log
   */
  public abstract void error(String message);

  /**
   * Same as {@link #error(String)} with an user localized message.
   *
   * @param message
   *          the message to log
   */
  public abstract void error(UserMessage message);

  /**
   * Same as {@link #error(String)} with an exception
   *
   * @param message
   *          the message to log
   */
  public abstract void error(String message, Throwable t);

  /**
   * Same as {@link #error(UserMessage)} with an exception
   *
   * @param message
   *          the message to log
   */
  public abstract void error(UserMessage message, Throwable t);

}
