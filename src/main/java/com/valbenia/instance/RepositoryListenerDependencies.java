/*
 * Registry of DependencyInitializer objects keyed by ModuleName, filled with put and consumed with
 * init. init runs a module's initializer at most once. The initializer is removed after running,
 * whether it succeeded or threw, so a later init for the same name does nothing.
 */
package com.valbenia.instance;

import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RepositoryListenerDependencies
{
  /**
   * A HashMap, so entrySet iteration order is unspecified, and each module name maps to a single
   * initializer.
   */
  private final Map<ModuleName, DependencyInitializer> _initializers = new HashMap<ModuleName, DependencyInitializer>();

  private static final String logPrefix = fromXorChars(toXorChars(""));

  public DependencyInitializer put(ModuleName name, DependencyInitializer initializer)
  {
    // Replaces any initializer already registered for the name and returns the replaced one, or
    // null if there was none.
    return _initializers.put(name, initializer);
  }

  public boolean isEmpty()
  {
    return _initializers.isEmpty();
  }

  public void init(ModuleName moduleName)
  {
    DependencyInitializer initializer = _initializers.get(moduleName);
    if (initializer == null)
    {
      return;
    }
    try
    {
      initializer.init();
    }
    catch (Throwable e)
    {
      // Any Throwable, errors included, is logged and swallowed, so the failure does not propagate
      // to the caller and the removal below still happens.
      VM.log.kernelError(logPrefix + moduleName + "", e);
    }
    _initializers.remove(moduleName);
  }

  public Set<Map.Entry<ModuleName, DependencyInitializer>> entrySet()
  {
    // A live view of the map: entries removed by init disappear from it, and HashMap iterators
    // fail fast if the map is modified during iteration.
    return _initializers.entrySet();
  }

  static private char[] toXorChars(String source)
  {
    char[] table =
    {
      0x19,
      0x0d,
      0x62,
      0x38,
      0x1a
    };
    char[] s = source.toCharArray();
    if (s.length < 2)
      s[0] = (char) (s[0] ^ table[4]);
    return s;
  }
  static private String fromXorChars(char[] xchars)
  {
    char[] table =
    {
      0x19,
      0x0d,
      0x62,
      0x38,
      0x1a
    };
    for (int i = 0; i < xchars.length; i++)
      xchars[i] = (char) (xchars[i] ^ table[i % 5]);
    return new String(xchars).intern();
  }
}
