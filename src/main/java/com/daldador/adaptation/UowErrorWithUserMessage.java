/*
 * Carries a user-facing message as a unit-of-work error. Each constructor formats the UserMessage
 * in the default locale as the exception text, and also keeps it, with an optional subject, in a
 * ValidationItem. getMessage ignores that stored text and rebuilds the text with the log display
 * policy, putting the subject and a separator first when there is a subject. Plain strings are
 * first turned into UserMessages through UserMessage.createError.
 */
package com.daldador.adaptation;

import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationItem;
import com.daldador.boot.VM;
import com.valbenia.service.ValidationReportItemSubject;

public class UowErrorWithUserMessage
  extends UowError
{
  /**
   * Holds the original message and subject, so that printers and getMessage can render them under
   * their own display policy.
   */
  private final ValidationItem messageItem;
  /**
   * Placed between the formatted subject and the message text in getMessage.
   */
  private static final String separator = xorToString(xorChars(""));
  
  public UowErrorWithUserMessage(UserMessage message, Throwable cause)
  {
    super(message
      .formatMessage(VM.getLocalization()
      .getDefaultLocale()), cause);
    
    this.messageItem = new ValidationItem(message);
  }
  
  public UowErrorWithUserMessage(ValidationReportItemSubject subject, UserMessage message) {
    super(message
      .formatMessage(VM.getLocalization()
      .getDefaultLocale()));
    
    this.messageItem = new ValidationItem(subject, message);
  }
  
  public UowErrorWithUserMessage(UserMessage message) {
    super(message
      .formatMessage(VM.getLocalization()
      .getDefaultLocale()));
    
    this.messageItem = new ValidationItem(message);
  }
  

  public UowErrorWithUserMessage(String simpleMessage)
  {
    // The plain string is wrapped through UserMessage.createError and gets no subject.
    this(UserMessage.createError(simpleMessage));
  }
  

  public UowErrorWithUserMessage(String simpleMessage, Throwable cause)
  {
    // Same as the single-string form, but the cause is kept through the UserMessage-and-cause
    // constructor.
    this(UserMessage.createError(simpleMessage), cause);
  }
  
  /**
   * Final, so subclasses cannot route printing away from addErrorWithUserMessage.
   */
  @Override
  public final void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorWithUserMessage(this);
  }
  
  public final ValidationItem getMessageItem()
  {
    return this.messageItem;
  }
  
  @Override
  public final String getMessage()
  {
    // The result comes from the FOR_LOG policy, not from the default-locale text given to the
    // superclass; for subject S and message M it is formatValue(S), then the separator, then
    // formatUserMessage(M), and without a subject it is just the formatted message.
    ValidationItem item = getMessageItem();
    UserMessage message = item.getMessage();
    DisplayPolicyImpl policy = DisplayPolicyFactory.FOR_LOG;
    String msg = policy.formatUserMessage(message);
    if (item.getSubject() != null) {
      String subject = policy.formatValue(item.getSubject());
      msg = subject + separator + msg;
    }
    
    return msg;
  }
  
  @Override
  public boolean isStackTraceUseful()
  {
    return true;
  }
  
  // Decodes the obfuscated string constant.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 6;
    }
    return chars;
  }
  
  private static String xorToString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 11;
        break;
      case 1:
        key = 12;
        break;
      case 2:
        key = 45;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 6;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
