package com.valbenia.dma.exceptions;

import com.daldador.adaptation.UowErrorWithUserMessage;

/**
 * The data model is not consistent with the expected rules.
 */
public final class ModelValidationException extends UowErrorWithUserMessage {

  /**
   * Raised when the data model fails the expected consistency rules. The message is shown to the
   * user.
   */
  public ModelValidationException(final String userMessage) {
    super(userMessage);
  }

  public ModelValidationException(final String userMessage, final Throwable cause) {
    super(userMessage, cause);
  }
}
