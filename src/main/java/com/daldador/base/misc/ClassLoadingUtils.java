/*
 * Resolves a class by name by trying the current thread's context class loader, then the caller
 * object's class loader, then this class's own loader, logging each attempt at kernel debug level.
 * The context loader is read inside a privileged action, and a SecurityException there yields null
 * instead of an error. Also renders a class loader and its parent chain as a string of hash codes.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ClassLoadingUtils
{
  public ClassLoader getContextClassLoader() {
    return (ClassLoader)AccessController.doPrivileged(this.contextClassLoaderAction);
  }

  /**
   * The first non-null loader decides: a ClassNotFoundException from it is rethrown rather than
   * passed to the next loader, so the caller's loader is tried only when the context loader is
   * null.
   */
  public Class findClass(String className, Object caller) throws ClassNotFoundException {
    ClassLoader classLoader = getContextClassLoader();

    try {
      if (classLoader != null) {

        VM.log.kernelDebug(strings[3] + className + strings[1] + classLoader);
        return classLoader.loadClass(className);
      }
    } catch (ClassNotFoundException classNotFoundException) {
      throw classNotFoundException;
    }

    // Once the context loader is null, caller must be non-null, because its class is read here.
    ClassLoader callerClassLoader = caller.getClass().getClassLoader();

    try {
      if (callerClassLoader != null) {

        VM.log.kernelDebug(strings[6] + className + strings[5] + caller.getClass().getName() + strings[2] + callerClassLoader);
        return Class.forName(className, true, callerClassLoader);
      }
    } catch (ClassNotFoundException classNotFoundException) {
      throw classNotFoundException;
    }

    VM.log.kernelDebug(strings[4] + className + strings[0] +
        getClass().getClassLoader());

    // Class.forName with one argument uses the loader of this class, the one named in the log
    // message above.
    return Class.forName(className);
  }

  /**
   * One shared instance; the only instance field is the privileged action, which holds no state of
   * its own.
   */
  public static final ClassLoadingUtils SINGLETON = new ClassLoadingUtils();

  private final PrivilegedAction contextClassLoaderAction = new ContextClassLoaderAction();

  public static String toDisplayString(ClassLoader loader) {
    boolean breakLoops = EbxRuntimeException.breakLoops;
    // Appends each parent's hex hash code after the loader's own, separated by strings[7], until a
    // parent is null; a loader with hash 1a2b and parent 3c gives strings[8] + "1a2b" + strings[7]
    // + "3c". loader must be non-null.
    String str = strings[8] + Integer.toHexString(loader.hashCode());
    ClassLoader classLoader = loader.getParent();
    while (classLoader != null) {

      str = str + strings[7] + Integer.toHexString(classLoader.hashCode());
      classLoader = classLoader.getParent(); if (breakLoops)
        break;
    }
    return str;
  }

  /**
   * Returns the context class loader, or null when reading it throws SecurityException.
   */
  private static final class ContextClassLoaderAction
    implements PrivilegedAction
  {
    public Object run() {
      try {
        return Thread.currentThread().getContextClassLoader();
      } catch (SecurityException securityException) {

        return null;
      }
    }
  }

  /**
   * Message fragments for the debug logs and for toDisplayString, built once at class
   * initialisation.
   */
  private static final String[] strings = new String[] {
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars(""))
    };

  /**
   * A string of fewer than two characters has its first char XORed with 0x33 before the general
   * decode.
   */
  private static char[] stringToXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0x33);
    return chars;
  }

  // Decodes an obfuscated string literal with a repeating five-value XOR key.
  private static String xorDecodeToString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 15;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 87;
          break;
        case 3:
          key = 81;
          break;
        default:
          key = 51;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return (new String(chars)).intern();
  }
}
