/*
 * Adapts the commons-logging Log interface onto the data-services channels of VM.log. Only error
 * and fatal are enabled, and both write to the error channel; every other level reports disabled,
 * so its methods return without logging. With a throwable, error and fatal pass it on as a
 * separate argument, whereas the other levels append its string form after a separator.
 */
package com.valbenia.soap.log;

import com.daldador.boot.VM;
import com.daldador.org.apache.commons.logging.Log;

public final class VMLogBridge implements Log
{
	/**
	 * Placed between the message text and the throwable text in the levels that concatenate the
	 * two.
	 */
	private static String separator = decodeString(decodeChars(""));

                public static int logCount;
                
                private static char[] decodeChars(String stringToDecode)
                {
                       char[] x = stringToDecode.toCharArray();
                       if (x.length < 2) {
                         x[0] ^= 'A';
                       }
                       return x;
                }

                private static String decodeString(char[] chars)
                {
                  int i = 0; for (int n = chars.length; i < n; i++)
                  {
                    char c = chars[i];
                    int a;
                    switch (i % 5)
                    {
                      case 0:
                        a = 113;
                        break;
                      default:
                        a = 65;
                        break;
                      case 2:
                        a = 108;
                        break;
                      case 3:
                        a = 63;
                    }
                    chars[i] = ((char)(c ^ a));
                  }
                  return new String(chars).intern();
                }

	/**
	 * message.toString() runs only when the level is enabled, so a null message fails only for
	 * enabled levels.
	 */
	public void debug(Object message)
	{ if (this.isDebugEnabled()) VM.log.dataServicesDebug(message.toString()); }

	/**
	 * The throwable is joined into the string through its toString, so only that text is passed
	 * on, not the throwable object.
	 */
	public void debug(Object message, Throwable throwable)
	{ if (this.isDebugEnabled()) VM.log.dataServicesDebug(message.toString() + separator + throwable); }

	public void error(Object message)
	{ if (this.isErrorEnabled()) VM.log.dataServicesError(message.toString()); }

	/**
	 * The throwable goes to dataServicesError as its own argument instead of being appended as
	 * text.
	 */
	public void error(Object message, Throwable throwable)
	{ if (this.isErrorEnabled()) VM.log.dataServicesError(message.toString(), throwable); }

	/**
	 * Fatal has no channel of its own and is written to the error channel, exactly like error.
	 */
	public void fatal(Object message)
	{ if (this.isFatalEnabled()) VM.log.dataServicesError(message.toString()); }

	public void fatal(Object message, Throwable throwable)
	{ if (this.isFatalEnabled()) VM.log.dataServicesError(message.toString(), throwable); }

	public void info(Object message)
	{ if (this.isInfoEnabled()) VM.log.dataServicesInfo(message.toString()); }

	public void info(Object message, Throwable throwable)
	{ if (this.isInfoEnabled()) VM.log.dataServicesInfo(message.toString() + separator + throwable); }

	/**
	 * Hard-coded level switches: error and fatal always log, while info, debug, warn and trace
	 * never do, regardless of any configuration.
	 */
	public boolean isErrorEnabled()
	{ return true; }

	public boolean isFatalEnabled()
	{ return true; }

	public boolean isInfoEnabled()
	{ return false; }

	public boolean isDebugEnabled()
	{ return false; }

	public boolean isWarnEnabled()
	{ return false; }

	public boolean isTraceEnabled()
	{ return false; }

	/**
	 * Trace would share the debug channel if it were enabled.
	 */
	public void trace(Object message)
	{ if (this.isTraceEnabled()) VM.log.dataServicesDebug(message.toString()); }

	public void trace(Object message, Throwable throwable)
	{ if (this.isTraceEnabled()) VM.log.dataServicesDebug(message.toString() + separator + throwable); }

	public void warn(Object message)
	{ if (this.isWarnEnabled()) VM.log.dataServicesWarn(message.toString()); }

	public void warn(Object message, Throwable throwable)
	{ if (this.isWarnEnabled()) VM.log.dataServicesWarn(message.toString() + separator + throwable); }
}
