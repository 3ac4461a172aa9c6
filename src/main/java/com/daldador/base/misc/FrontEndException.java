/*
 * Unchecked exception for a request that failed on one parameter. It keeps the user-facing
 * message, the parameter id and value, and a log note, and builds its exception message from them
 * plus the formatted HTTP request. The message comes from a static method, because the constructor
 * must call super before it sets any field.
 */
package com.daldador.base.misc;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

import javax.servlet.http.HttpServletRequest;

public class FrontEndException extends EbxRuntimeException {
  protected final UserMessage userMessage;
  protected final String parameterId;
  protected final String parameterValue;
  protected final String messageForLog;

  public FrontEndException(UserMessage userMessage, String parameterId, String parameterValue, String messageForLog, HttpServletRequest request) {
    super(generateMessageForLog(userMessage, parameterId, parameterValue, messageForLog, request));
    this.userMessage = userMessage;
    this.parameterId = parameterId;
    this.parameterValue = parameterValue;
    this.messageForLog = messageForLog;
  }



  /**
   * Writes the internal id of userMessage, a fixed separator, id=value, a tab, the log note and
   * another tab, then lets VM.dispatch append the request details to the same buffer. Id "age",
   * value "x" and note "bad" give "...age=x\tbad\t" followed by the request. userMessage must be
   * non-null; null strings appear as "null".
   */
  public static String generateMessageForLog(UserMessage userMessage, String parameterId, String parameterValue, String messageForLog, HttpServletRequest request) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(userMessage.getInternalId());
    stringBuffer.append(strings);
    stringBuffer.append(parameterId);
    stringBuffer.append("=");
    stringBuffer.append(parameterValue);
    stringBuffer.append("\t");
    stringBuffer.append(messageForLog);
    stringBuffer.append("\t");
    VM.dispatch.formatRequestForLogging(request, stringBuffer);
    return stringBuffer.toString();
  }

  public String getMessageForLog() {
    return this.messageForLog;
  }

  public String getParameterId() {
    return this.parameterId;
  }

  public String getParameterValue() {
    return this.parameterValue;
  }

  public UserMessage getUserMessage() {
    return this.userMessage;
  }

  /**
   * Separator between the internal id and the parameter, built once at class initialisation.
   */
  private static final String strings = xorDecodeToString(stringToXorChars(""));

  private static char[] stringToXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0x30);
    return chars;
  }

  // Decodes an obfuscated string literal with a repeating five-value XOR key.
  private static String xorDecodeToString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 11;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 111;
          break;
        case 3:
          key = 22;
          break;
        default:
          key = 48;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return (new String(chars)).intern();
  }
}
