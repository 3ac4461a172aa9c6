/*
 * Identifies a module either by a name in the repository or by a path inside a module, and builds
 * a string key from it. Each constructor sets exactly one of inRepository and inModule. getKey
 * puts one of two constant parts in front of the name or the formatted path.
 */
package com.daldador.base.repository.module;

import com.valbenia.schema.Path;

final class ModuleReference
{

  public boolean isInRepository()
  {
    return this.inRepository;
  }

  private final boolean inRepository;

  public boolean isInModule()
  {
    return this.inModule;
  }

  private final boolean inModule;

  protected ModuleReference(String nameInRepository)
  {
    this.inRepository = true;
    this.name = nameInRepository;
    this.inModule = false;
    this.modulePath = null;
  }

  /**
   * Leaves name null, so for this form getKey relies only on modulePath, which must be non-null
   * for getKey to work.
   */
  protected ModuleReference(String nameInModule, Path modulePath)
  {
    this.inRepository = false;
    this.name = null;
    this.inModule = true;
    this.modulePath = modulePath;
  }

  /**
   * When debugMode is 0, a repository reference yields KEY_PARTS[0] followed by the name. A module
   * reference yields KEY_PARTS[1] followed by modulePath.format().
   */
  public String getKey()
  {
    StringBuilder sb = new StringBuilder();
    if (isInRepository())
    {
      sb.append(KEY_PARTS[0]).append(this.name);
      if (ModuleServiceActivation.debugMode != 0)
      {
        sb.append(KEY_PARTS[1]).append(this.modulePath.format());
      }
    }
    else {
      sb.append(KEY_PARTS[1]).append(this.modulePath.format());
    }
    return sb.toString();
  }

  private final String name;

  private final Path modulePath;
  private static final String[] KEY_PARTS = { decryptString(toXorKey("")), decryptString(toXorKey("")) };

  private static char[] toXorKey(String raw)
  {
    char[] chars = raw.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ ':');
    return chars;
  }

  /**
   * Uses the same in-place XOR on index modulo 5 as the other helpers, with this class's own
   * constants, and interns the result.
   */
  private static String decryptString(char[] key)
  {
    int keySize = key.length;
    for (int i = 0; i < keySize; ++i)
    {
      char c = key[i];
      switch (i % 5)
      {
      case 0:
        c = (char)(c ^ 'O');
        break;
      case 1:
        c = (char)(c ^ ':');
        break;
      case 2:
        c = (char)(c ^ '>');
        break;
      case 3:
        c = (char)(c ^ ':');
        break;
      default:
        c = (char)(c ^ ':');
      }

      key[i] = c;
    }
    return new String(key).intern();
  }
}
