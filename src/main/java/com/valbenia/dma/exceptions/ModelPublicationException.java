package com.valbenia.dma.exceptions;

import com.daldador.adaptation.UowErrorWithUserMessage;

/**
 * The modelization can not be published. The process is stopped with an exception.
 */
public final class ModelPublicationException extends UowErrorWithUserMessage {

  /**
   * Static and unsynchronized. It is read by ModelGenerationException's constructor to decide
   * whether to count.
   */
  public static boolean enabled;

  public ModelPublicationException(final String userMessage) {
    super(userMessage);
  }

  public ModelPublicationException(final String userMessage, final Throwable cause) {
    super(userMessage, cause);
  }
}
