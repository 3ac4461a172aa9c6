/*
 * Base unchecked exception passing message and cause to RuntimeException, plus public static
 * flags.
 */
package com.daldador.base.misc;

public class EbxRuntimeException extends RuntimeException {
  /**
   * When true, loops in Base16Encoder, Base36Encoder and ClassLoadingUtils stop after one pass.
   */
  public static boolean breakLoops = false;
  public static int controlFlag;
  public static int flowControlFlag;
  public static int flowFlag;

  public EbxRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public EbxRuntimeException(Throwable cause) {
    super(cause);
  }

  public EbxRuntimeException(String message) {
    super(message);
  }
}
