package com.valbenia.dma.exceptions;

import com.daldador.adaptation.UowErrorWithUserMessage;

/**
 * The imported model is not consistent with the expected rules.
 */
public final class ImportModelException extends UowErrorWithUserMessage {

  /**
   * Used when an imported model breaks the expected rules. The message is meant for the user.
   */
  public ImportModelException(final String userMessage) {
    super(userMessage);
  }

  public ImportModelException(final String userMessage, final Throwable cause) {
    super(userMessage, cause);
  }
}
