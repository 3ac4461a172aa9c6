/*
 * Dispatches servlet requests for the default repository by query parameter. The wake-up parameter
 * is checked before the status parameter, and executeRequest returns false when neither is present
 * so the caller can handle the request some other way. A status request prints the ownership
 * mode's status information for the given field. A wake-up request takes the repository out of
 * standby with the supplied value, starts the boot thread, and prints status information for a
 * fixed probe. Any failure during wake-up is reported through VM.dispatch instead of being thrown.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.adaptation.CfRepositoryBootThread;
import com.daldador.adaptation.CfRepositoryListeners;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles the HTTP requests asking for the repository status or waking it from standby.
 */
public final class RepositoryStatusHandler {

  protected static final String   STATUS_KEY_PREFIX = decode(toChars(""));
  private static final String     SECONDARY_KEY     = decode(toChars(""));
  private static final String     TERTIARY_KEY      = decode(toChars(""));

  private static final String     messages[]        = {
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")) };

  /**
   * Returns true whenever one of the two parameters was present and a response was written.
   */
  public static boolean executeRequest(final HttpServletRequest request,
      final HttpServletResponse response) throws IOException {
    final String wakeUpState = request.getParameter(messages[6]);
    if (wakeUpState != null) {
      wakeRepository(wakeUpState, request, response);
      return true;
    }
    final String statusSubject = request.getParameter(messages[7]);
    if (statusSubject != null) {
      writeStatus(statusSubject, request, response);
      return true;
    }
    return false;
  }

  /**
   * The field is never null here, because executeRequest only calls this with a non-null
   * parameter. A field that matches no probe produces an empty body.
   */
  private static void writeStatus(final String field, // NOSONAR
      final HttpServletRequest request, final HttpServletResponse response) throws IOException {
    final AdaptationStore repository = (AdaptationStore) Repository.getDefault();
    final OwnershipMode ownership = repository.getOwnershipMode();
    response.setContentType(messages[0]);
    response.getWriter().print(ownership.getStatusInformation(field));
  }

  /**
   * The boot thread starts only after wakeFromStandby returns, so a failed wake-up never starts
   * it. The request and response are passed to reportProblem so the failure can be answered on the
   * same response.
   */
  private static void wakeRepository(final String userState, final HttpServletRequest request,
      final HttpServletResponse response) {
    try {
      final AdaptationStore repository = (AdaptationStore) Repository.getDefault();
      repository.getStatus().wakeFromStandby(userState);
      CfRepositoryBootThread.startThread(CfRepositoryListeners.SINGLETON, repository);
      response.setContentType(messages[2]);
      final OwnershipMode ownership = repository.getOwnershipMode();
      // The status text is printed between two fixed fragments.
      response.getWriter().print(
          messages[5] + ownership.getStatusInformation(messages[1]) + messages[3]);
    } catch (final Throwable e) { // NOSONAR
      VM.dispatch.reportProblem(null, messages[4], e, request, response);
    }
  }

  /** Turns an encoded literal into characters, applying the single-character key. */
  private static char[] toChars(final String s) {
    final char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 0x6f;
    }
    return cs;
  }

  /** Decodes the characters with a rotating XOR key. */
  private static String decode(final char[] cs) {
    for (int i = 0; i < cs.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 88;
          break;
        case 1:
          key = 9;
          break;
        case 2:
          key = 31;
          break;
        case 3:
          key = 77;
          break;
        default:
          key = 111;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
