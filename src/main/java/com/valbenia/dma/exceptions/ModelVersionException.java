package com.valbenia.dma.exceptions;

import com.daldador.adaptation.UowErrorWithUserMessage;

/**
 * The version in the model is not valid. Stops the generation process.
 */
public final class ModelVersionException extends UowErrorWithUserMessage {

  /**
   * Raised for a version that is not valid in the model. It stops generation with a user-facing
   * message.
   */
  public ModelVersionException(final String userMessage) {
    super(userMessage);
  }

  public ModelVersionException(final String userMessage, final Throwable cause) {
    super(userMessage, cause);
  }
}
