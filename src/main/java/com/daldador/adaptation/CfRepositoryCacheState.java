package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class CfRepositoryCacheState
{
  private final String name;
  public static final CfRepositoryCacheState NOT_INITIALIZED;
  public static final CfRepositoryCacheState INITIALIZING;
  public static final CfRepositoryCacheState READY;
  public static final CfRepositoryCacheState SHUTDOWN;

  private CfRepositoryCacheState(String name)
  {
    this.name = name;
  }

  protected String getStateName() {
    return this.name;
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(this.name).finish();
  }

  public boolean isShutdown() {
    return this == SHUTDOWN;
  }

  public boolean isReady() {
    return this == READY;
  }

  public boolean isInitializing() {
    return this == INITIALIZING;
  }

  public boolean isNotInitialized() {
    return this == NOT_INITIALIZED;
  }

  static
  {
    NOT_INITIALIZED = new CfRepositoryCacheState(decode(toMaskedChars("")));
    INITIALIZING = new CfRepositoryCacheState(decode(toMaskedChars("")));
    READY = new CfRepositoryCacheState(decode(toMaskedChars("")));
    SHUTDOWN = new CfRepositoryCacheState(decode(toMaskedChars("")));
  }

  // Decoding of the masked state names.
  private static char[] toMaskedChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0xd;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 120;
          break;
        case 1:
          key = 84;
          break;
        case 2:
          key = 35;
          break;
        case 3:
          key = 50;
          break;
        default:
          key = 13;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
