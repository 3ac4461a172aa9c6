package com.valbenia.interactions;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

public final class InteractionException extends RuntimeException
{
   private final UserMessage _userMessage;
 
   /**
    *    Class constructor specifying an exception error message.
    *
    *    @param        userMessage       the exception error <code>UserMessage</code> object.
    */
   public InteractionException(UserMessage userMessage)
   {
      super((userMessage).formatMessage((VM.getLocalization()).getDefaultLocale()));
      _userMessage = userMessage;
   }
 
   /**
    *    Class constructor specifying a root exception.
    *
    *    @param        userMessage       the exception error <code>UserMessage</code> object.
    *    @param        rootException     the root <code>Throwable</code> object.
    */
   public InteractionException(UserMessage userMessage, Throwable rootException)
   {
      super((userMessage).formatMessage((VM.getLocalization()).getDefaultLocale()), rootException);
      _userMessage = userMessage;
   }
 
   /**
    *    Gets the exception message.
    *
    *    @return                 the exception <code>UserMessage</code> object.
    */
   public UserMessage getUserMessage()
   {
      return _userMessage;
   }
}
