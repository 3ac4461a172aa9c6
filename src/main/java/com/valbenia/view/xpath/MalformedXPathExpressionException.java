package com.valbenia.view.xpath;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

/**
 * <p>
 * Thrown on an <code>XPath</code> expression that is malformed in a view context.
 * </p>
 */
@SuppressWarnings("serial")
public final class MalformedXPathExpressionException extends RuntimeException
{
   private final UserMessage userMessage;

   public MalformedXPathExpressionException(UserMessage userMessage)
   {
      super(userMessage.formatMessage(VM.getLocalization().getDefaultLocale()));
      this.userMessage = userMessage;
   }

   public MalformedXPathExpressionException(UserMessage userMessage, Throwable cause)
   {
      super(userMessage.formatMessage(VM.getLocalization().getDefaultLocale()), cause);
      this.userMessage = userMessage;
   }

   /**
    * @return The cause of this exception, expressed as a user message
    */
   public UserMessage getUserMessage()
   {
      return userMessage;
   }
}
