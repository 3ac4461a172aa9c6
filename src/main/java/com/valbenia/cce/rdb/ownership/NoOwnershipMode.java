package com.valbenia.cce.rdb.ownership;

import com.daldador.boot.ConfigurationsPrinter;
import com.valbenia.instance.RepositoryStatus;

/**
 * Ownership mode used when no ownership is managed.
 */
final class NoOwnershipMode extends OwnershipMode {

  protected static final OwnershipMode INSTANCE = new NoOwnershipMode();

  private static final String          name     = decode(toChars(""));

  private NoOwnershipMode() {
    // singleton
  }

  @Override
  public String toStringId() {
    return name;
  }

  @Override
  public void acquireExclusiveOwnershipOrThrow(final boolean blocking) {
    // nothing to do
  }

  @Override
  public void closeOwnershipFromExternalShutdown() {
    // nothing to do
  }

  @Override
  public int getHeartBeatCount() {
    return -1;
  }

  @Override
  public boolean isModeFailoverStandby() {
    return false;
  }

  @Override
  public void checkNotMarkedDeadOrThrow() {
    // nothing to do
  }

  @Override
  public void toConfigurationsPrinter(final ConfigurationsPrinter printer) {
    // nothing to print
  }

  @Override
  public String getUserInformation() {
    return null;
  }

  @Override
  public RepositoryStatus.State getState() {
    return null; // no state
  }

  /** Turns an encoded literal into characters, applying the single-character key. */
  private static char[] toChars(final String s) {
    final char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 0xd;
    }
    return cs;
  }

  /** Decodes the characters with a rotating XOR key. */
  private static String decode(final char[] cs) {
    for (int i = 0; i < cs.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 122;
          break;
        case 1:
          key = 44;
          break;
        case 2:
          key = 108;
          break;
        case 3:
          key = 24;
          break;
        default:
          key = 13;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

}
