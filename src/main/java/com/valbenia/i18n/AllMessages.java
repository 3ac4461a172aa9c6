/*
 * Builds one shared registry when the class loads: a list of standalone bundle base names, a list
 * of message-class generators, and two maps that link each base name to its alias in both
 * directions. The constructor fills both lists, then registerAliases derives and records every
 * alias, so a clash throws PreconditionFailure during class initialization. The static getters
 * read from that single instance and give read-only list views or map lookups. Every name comes
 * from stringTable, which must be filled before the instance is built.
 */
package com.valbenia.i18n;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.tools.JavaClassGeneratorForUserMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the {@link JavaClassGeneratorForUserMessages}s and the standalone bundles,
 * and maps each bundle base name to its alias and back.
 */
public final class AllMessages
{
  /**
   * Assigned once in the static block below. Each public getter dereferences it, so the getters
   * only work after class initialization has finished.
   */
  private static final AllMessages instance;

  // List of JavaClassGenerators
  private final List generators;

  // List of standalone bundle base names
  private final List standaloneBundles;

  // Map <alias, base name>
  private final Map bundleByAlias;

  // Map <base name, alias>
  private final Map aliasByBundle;

  /**
   * Order matters here: every addStandaloneBundle and addGenerator call must come before
   * registerAliases, which walks the lists as they stand at that moment. A bundle added after that
   * call would get no alias in either map.
   */
  private AllMessages()
  {
    generators = new ArrayList();

    standaloneBundles = new ArrayList();

    // The capacity is only a sizing hint. The constructor registers 43 base names (15 standalone
    // bundles and 28 generators), which is more than HashMap's threshold for this capacity, so the
    // maps grow while they are being filled.
    bundleByAlias = new HashMap(25);

    aliasByBundle = new HashMap(25);

    addStandaloneBundle(stringTable[11]);
    addStandaloneBundle(stringTable[58]);
    addStandaloneBundle(stringTable[62]);
    addStandaloneBundle(stringTable[12]);
    addStandaloneBundle(stringTable[19]);
    addStandaloneBundle(stringTable[72]);
    addStandaloneBundle(stringTable[67]);
    addStandaloneBundle(stringTable[76]);
    addStandaloneBundle(stringTable[59]);
    addStandaloneBundle(stringTable[22]);
    addStandaloneBundle(stringTable[27]);
    addStandaloneBundle(stringTable[33]);
    addStandaloneBundle(stringTable[53]);
    addStandaloneBundle(stringTable[82]);
    addStandaloneBundle(stringTable[50]);

    // Only this generator gets a null alias prefix. The thirteen calls below pass the flag and a
    // prefix explicitly. The last fourteen use the two-argument overload.
    addGenerator(stringTable[70], stringTable[10], true, null);

    addGenerator(stringTable[55], stringTable[88], false, stringTable[5]);
    addGenerator(stringTable[18], stringTable[78], false, stringTable[63]);
    addGenerator(stringTable[26], stringTable[84], true, stringTable[49]);
    addGenerator(stringTable[24], stringTable[42], true, stringTable[23]);
    addGenerator(stringTable[13], stringTable[38], true, stringTable[46]);
    addGenerator(stringTable[16], stringTable[56], true, stringTable[87]);
    addGenerator(stringTable[36], stringTable[25], true, stringTable[74]);
    addGenerator(stringTable[73], stringTable[79], false, stringTable[20]);
    addGenerator(stringTable[85], stringTable[43], true, stringTable[37]);
    addGenerator(stringTable[29], stringTable[14], true, stringTable[52]);
    addGenerator(stringTable[51], stringTable[28], true, stringTable[80]);
    addGenerator(stringTable[69], stringTable[40], true, stringTable[6]);
    addGenerator(stringTable[54], stringTable[77], true, stringTable[7]);

    addGenerator(stringTable[61], stringTable[41]);
    addGenerator(stringTable[64], stringTable[32]);
    addGenerator(stringTable[86], stringTable[45]);
    addGenerator(stringTable[57], stringTable[34]);
    addGenerator(stringTable[60], stringTable[48]);
    addGenerator(stringTable[15], stringTable[66]);
    addGenerator(stringTable[44], stringTable[31]);
    addGenerator(stringTable[9], stringTable[21]);
    addGenerator(stringTable[35], stringTable[68]);
    addGenerator(stringTable[81], stringTable[8]);
    addGenerator(stringTable[47], stringTable[65]);
    addGenerator(stringTable[39], stringTable[30]);
    addGenerator(stringTable[75], stringTable[71]);
    addGenerator(stringTable[83], stringTable[17]);

    registerAliases();
  }

  private void addStandaloneBundle(String id)
  {
    standaloneBundles.add(id);
  }

  /**
   * Delegates with allowXBU set to true and the shared prefix stringTable[4], so all generators
   * added this way get the same prefix.
   */
  private void addGenerator(String baseName, String fullClassName)
  {
    addGenerator(baseName, fullClassName, true, stringTable[4]);
  }

  /**
   * The generator is built with its last constructor argument fixed to true and appended in call
   * order. getAllJavaClassGenerators returns generators in that same order.
   */
  private void addGenerator(String baseName, String fullClassName, boolean allowXBU,
      String aliasPrefix)
  {
    JavaClassGeneratorForUserMessages gen;
    gen =
        new JavaClassGeneratorForUserMessages(baseName, fullClassName, allowXBU, aliasPrefix, true);
    generators.add(gen);
  }

  /**
   * Generators are registered before standalone bundles. On an alias clash, the mapping already
   * stored, which appears in the exception message, therefore comes from the earlier of the two in
   * this order.
   */
  private void registerAliases()
  {
    for (Iterator iter = generators.iterator(); iter.hasNext();)
    {
      JavaClassGeneratorForUserMessages gen = (JavaClassGeneratorForUserMessages) iter.next();
      registerAlias(gen.getBaseName());
    }
    for (Iterator iter = standaloneBundles.iterator(); iter.hasNext();)
    {
      String baseName = (String) iter.next();
      registerAlias(baseName);
    }
  }

  /**
   * The alias is computed only from the base name. Registering the same base name twice therefore
   * produces the same alias and is rejected as well. The check runs before either put, so a
   * failure leaves both maps consistent, with one base name per alias.
   */
  private void registerAlias(String baseName)
  {
    String alias = baseName.substring(baseName.lastIndexOf("") + 1);
    if (bundleByAlias.containsKey(alias))
    {
      // The message joins the clashing alias, the base name already holding it, and the new base
      // name, separated by fixed text from the table.
      throw new PreconditionFailure(stringTable[3] + alias + stringTable[2]
          + bundleByAlias.get(alias) + stringTable[1] + baseName + stringTable[0]);
    }
    bundleByAlias.put(alias, baseName);
    aliasByBundle.put(baseName, alias);
  }

  /**
   * All Java class generators.
   */
  public static List getAllJavaClassGenerators()
  {
    // The caller gets a view that cannot change the list. The list itself is only filled in the
    // constructor.
    return Collections.unmodifiableList(instance.generators);
  }

  public static List getAllStandaloneBundles()
  {
    return Collections.unmodifiableList(instance.standaloneBundles);
  }

  public static String getBundleForAlias(String alias)
  {
    // Returns null for an alias that was never registered, and also for a null argument, because
    // no null key is ever stored.
    return (String) instance.bundleByAlias.get(alias);
  }

  public static String getBundleAlias(String bundleBaseName)
  {
    // Returns null when the base name is neither a generator nor a standalone bundle.
    return (String) instance.aliasByBundle.get(bundleBaseName);
  }

  // String table
  private static final String[] stringTable = new String[] {
      xorDecode(toCharArray("")), // 0
      xorDecode(toCharArray("")), // 1
      xorDecode(toCharArray("")), // 2
      xorDecode(toCharArray("")), // 3
      xorDecode(toCharArray("")), // 4
      xorDecode(toCharArray("")), // 5
      xorDecode(toCharArray("")), // 6
      xorDecode(toCharArray("")), // 7
      xorDecode(toCharArray("")), // 8
      xorDecode(toCharArray("")), // 9
      xorDecode(toCharArray("")), // 10
      xorDecode(toCharArray("")), // 11
      xorDecode(toCharArray("")), // 12
      xorDecode(toCharArray("")), // 13
      xorDecode(toCharArray("")), // 14
      xorDecode(toCharArray("")), // 15
      xorDecode(toCharArray("")), // 16
      xorDecode(toCharArray("")), // 17
      xorDecode(toCharArray("")), // 18
      xorDecode(toCharArray("")), // 19
      xorDecode(toCharArray("")), // 20
      xorDecode(toCharArray("")), // 21
      xorDecode(toCharArray("")), // 22
      xorDecode(toCharArray("")), // 23
      xorDecode(toCharArray("")), // 24
      xorDecode(toCharArray("")), // 25
      xorDecode(toCharArray("")), // 26
      xorDecode(toCharArray("")), // 27
      xorDecode(toCharArray("")), // 28
      xorDecode(toCharArray("")), // 29
      xorDecode(toCharArray("")), // 30
      xorDecode(toCharArray("")), // 31
      xorDecode(toCharArray("")), // 32
      xorDecode(toCharArray("")), // 33
      xorDecode(toCharArray("")), // 34
      xorDecode(toCharArray("")), // 35
      xorDecode(toCharArray("")), // 36
      xorDecode(toCharArray("")), // 37
      xorDecode(toCharArray("")), // 38
      xorDecode(toCharArray("")), // 39
      xorDecode(toCharArray("")), // 40
      xorDecode(toCharArray("")), // 41
      xorDecode(toCharArray("")), // 42
      xorDecode(toCharArray("")), // 43
      xorDecode(toCharArray("")), // 44
      xorDecode(toCharArray("")), // 45
      xorDecode(toCharArray("")), // 46
      xorDecode(toCharArray("")), // 47
      xorDecode(toCharArray("")), // 48
      xorDecode(toCharArray("")), // 49
      xorDecode(toCharArray("")), // 50
      xorDecode(toCharArray("")), // 51
      xorDecode(toCharArray("")), // 52
      xorDecode(toCharArray("")), // 53
      xorDecode(toCharArray("")), // 54
      xorDecode(toCharArray("")), // 55
      xorDecode(toCharArray("")), // 56
      xorDecode(toCharArray("")), // 57
      xorDecode(toCharArray("")), // 58
      xorDecode(toCharArray("")), // 59
      xorDecode(toCharArray("")), // 60
      xorDecode(toCharArray("")), // 61
      xorDecode(toCharArray("")), // 62
      xorDecode(toCharArray("")), // 63
      xorDecode(toCharArray("")), // 64
      xorDecode(toCharArray("")), // 65
      xorDecode(toCharArray("")), // 66
      xorDecode(toCharArray("")), // 67
      xorDecode(toCharArray("")), // 68
      xorDecode(toCharArray("")), // 69
      xorDecode(toCharArray("")), // 70
      xorDecode(toCharArray("")), // 71
      xorDecode(toCharArray("")), // 72
      xorDecode(toCharArray("")), // 73
      xorDecode(toCharArray("")), // 74
      xorDecode(toCharArray("")), // 75
      xorDecode(toCharArray("")), // 76
      xorDecode(toCharArray("")), // 77
      xorDecode(toCharArray("")), // 78
      xorDecode(toCharArray("")), // 79
      xorDecode(toCharArray("")), // 80
      xorDecode(toCharArray("")), // 81
      xorDecode(toCharArray("")), // 82
      xorDecode(toCharArray("")), // 83
      xorDecode(toCharArray("")), // 84
      xorDecode(toCharArray("")), // 85
      xorDecode(toCharArray("")), // 86
      xorDecode(toCharArray("")), // 87
      xorDecode(toCharArray("")), // 88
  };

  // Created after the string table, which the constructor reads
  static
  {
    // Static initializers run in textual order. This assignment therefore sees stringTable already
    // built. If the constructor ran first, it would read a null array and fail.
    instance = new AllMessages();
  }

  /**
   * If the array has exactly one char, that char is XORed with 118 here and then again in
   * xorDecode with the position-0 key 101. Longer strings pass through unchanged.
   */
  private static char[] toCharArray(String string)
  {
    char[] cc = string.toCharArray();

    if (cc.length < 2)
      cc[0] ^= 118;

    return cc;
  }

  // XORs each char with a key that cycles every five positions
  private static String xorDecode(char[] chars)
  {
    // The array passed in is changed in place, and the result string is built from it. Example:
    // index 7 gives 7 % 5 = 2, so that char is XORed with 34.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 101;
          break;
        case 1:
          key = 123;
          break;
        case 2:
          key = 34;
          break;
        case 3:
          key = 100;
          break;
        default:
          key = 118;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // intern returns the pooled instance, so equal table entries and equal string literals
    // elsewhere share one object.
    return new String(chars).intern();
  }
}
