package com.valbenia.cce.rdb.ownership;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.boot.BootException;
import com.daldador.boot.ConfigurationsPrinter;
import com.valbenia.instance.RepositoryStatus;

public abstract class OwnershipMode {

  private static final String messages[] = {
          decode(toChars("")),
          decode(toChars("")),
          decode(toChars("")) };

  public abstract String toStringId();

  /** Returns the current state of the repository ownership */
  public abstract RepositoryStatus.State getState();

  /** Returns the user information */
  public abstract String getUserInformation();

  /** Returns the heart beat count */
  public abstract int getHeartBeatCount();

  /**
   * Returns the ownership mode of the repository: no ownership when there is no DAO or when the
   * repository mode is disabled, otherwise a new ownership request.
   */
  public static final OwnershipMode registerIntoDatabase(final OwnershipDao cache,
      final AdaptationStore repository) {
    if (cache == null) {
      return NoOwnershipMode.INSTANCE;
    }

    final RepositoryMode repositoryMode = repository.getRepositoryMode();
    if (repositoryMode.isModeDisabled()) {
      return NoOwnershipMode.INSTANCE;
    }

    return new OwnershipRequest(repositoryMode, cache, repository);
  }

  public abstract void toConfigurationsPrinter(ConfigurationsPrinter printer);

  public static boolean enabled = false;

  public abstract boolean isModeFailoverStandby();

  public abstract void acquireExclusiveOwnershipOrThrow(boolean blocking) throws BootException;

  public abstract void checkNotMarkedDeadOrThrow() throws RrvStateException;

  /** Closing the ownership on external shutdown */
  public abstract void closeOwnershipFromExternalShutdown();
  
  /** Returns the status information matching the given probe, or an empty string */
  public final String getStatusInformation(final String probe) {
    if (probe.equals(messages[1])) {
      return getState().format();
    }
    if (probe.equals(messages[0])) {
      return getHeartBeatCount() + "";
    }
    if (probe.equals(messages[2])) {
      return getUserInformation();
    }
    return "";
  }

  /** Turns an encoded literal into characters, applying the single-character key. */
  private static char[] toChars(final String s) {
    final char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 0x38;
    }
    return cs;
  }

  /** Decodes the characters with a rotating XOR key. */
  private static String decode(final char[] cs) {
    for (int i = 0; i < cs.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 65;
          break;
        case 1:
          key = 44;
          break;
        case 2:
          key = 82;
          break;
        case 3:
          key = 31;
          break;
        default:
          key = 56;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

}
