/*
 * Holds the parts of a workflow task failure (a user message, free text, the token and a
 * throwable, any of which may be null) and turns them into one log entry. Every shorter
 * constructor delegates to the four-argument one and fills the omitted parts with null. log()
 * builds text from whichever parts are present and writes it through VM.log.workflowError, with or
 * without the throwable. It also catches any failure raised while doing so. The getters return the
 * stored values as given, and getCodeError exposes only the user message's internal id.
 */
package com.valbenia.workflow;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.workflow.impl.execution.WfiToken;

/**
 * Represents an error associated with the execution of a workflow task.
 *
 */
public final class WorkflowError
{
  public static boolean breakFlag;
  public static boolean controlFlag;

  private final UserMessage error;
  private final WfiToken token;
  private final String message;
  private final Throwable exception;
  /**
   * Read only by log(). When it is zero, an entry that carries an exception is written once,
   * together with its throwable. Any other value makes log() also write the same text a second
   * time without the throwable.
   */
  public static int logFailures;
  /**
   * Fixed text pieces built once at class load by passing each literal through stringToChars and
   * decodeChars. log() picks them by index, so reordering the array changes which piece lands
   * where in the entry.
   */
  private static final String labels[] = {
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars("")),
    decodeChars(stringToChars(""))
  };
  /**
   * Nothing is checked here, so every field may be null; log() and getCodeError test for that
   * before use.
   */
  public WorkflowError(UserMessage error, String message, WfiToken token, Throwable exception)
  {
    this.error = error;
    this.message = message;
    this.token = token;
    this.exception = exception;
  }
  public WorkflowError(UserMessage error, String message, WfiToken token)
  {
    this(error, message, token, null);
  }
  public WorkflowError(UserMessage error, String message, Throwable exception)
  {
    this(error, message, null, exception);
  }
  public WorkflowError(UserMessage error, WfiToken token, Throwable exception)
  {
    this(error, null, token, exception);
  }
  public WorkflowError(UserMessage error, WfiToken token)
  {
    this(error, null, token, null);
  }
  public WorkflowError(UserMessage error, Throwable exception)
  {
    this(error, null, null, exception);
  }
  /**
   * Builds the entry in a fixed order: the message if it is not empty, then a new line with the
   * error's internal id and its log-formatted text, then a new line with the token state and
   * primary key. With no parts present the text is empty but is still logged.
   */
  public void log() {
    try {
      final StringBuilder sb = new StringBuilder();
      if (!StringUtils.isEmpty(this.message)) {
        sb.append(this.message);
      }
      if (this.error != null) {
        sb.append(TextUtils.LINE_SEPARATOR);
        sb.append(labels[5]);
        sb.append(this.error.getInternalId());
        sb.append(labels[4]);
        sb.append(DisplayPolicyFactory.FOR_LOG.formatUserMessage(this.error));
      }
      if (this.token != null) {
        sb.append(TextUtils.LINE_SEPARATOR);
        sb.append(labels[2]);
        sb.append(labels[1]);
        sb.append(this.token.getState().format());
        sb.append(labels[0] + this.token.getPrimaryKey().format());
      }
      // The early return keeps the plain write below from repeating the text unless logFailures is
      // non-zero.
      if (this.exception != null) {
        VM.log.workflowError(sb.toString(), this.exception);
        if (logFailures == 0) {
          return;
        }
      }
      VM.log.workflowError(sb.toString());
    } catch (Throwable failure) {
      VM.log.workflowError(labels[3], failure);
    }
  }
  public UserMessage getError()
  {
    return this.error;
  }
  public Throwable getException()
  {
    return this.exception;
  }
  public String getMessage()
  {
    return this.message;
  }
  /**
  *
  * Return the token associated to the task.
  *
  */
  public WfiToken getToken()
  {
    return this.token;
  }
  public String getCodeError()
  {
    // Returns null when no user message was given.
    if (this.error == null) return null;
    return this.error.getInternalId();
  }

  /**
   * Turns the literal into a mutable array for decodeChars; for a one-character input it first
   * XORs index 0 with 0x004A.
   */
  private static char[] stringToChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x004A;
		}
		return chars;
	}

	/**
	 * Works in place: each character is XORed with one of five constants picked by its index
	 * modulo 5. For example, index 7 has remainder 2 and uses 0x0031. The resulting string is
	 * interned, so equal labels share one instance.
	 */
	private static String decodeChars(char[] c) {
		int i = 0;
		while (i < c.length) {
			switch (i % 5) {
			case 0:
				c[i] ^= 0x003E;
				break;
			case 1:
				c[i] ^= 0x0026;
				break;
			case 2:
				c[i] ^= 0x0031;
				break;
			case 3:
				c[i] ^= 0x0046;
				break;
			default:
				c[i] ^= 0x004A;
			}
			i++;
		}
		return (new String(c)).intern();
	}
}
