/*
 * Base for named DDL statements, which are the leaves of the DDL tree. collect adds the statement
 * itself to the accumulator, and appendTo prints indentation, the short class name, a literal and
 * the name. Subclasses take part in two passes: a checking pass against a SqlWriter and a
 * generation pass against DdlScriptBuilder.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.base.misc.ClassUtils;
import com.daldador.base.misc.TextUtils;

import java.util.List;

public abstract class DdlStatement extends DdlNode
{

  private final String name;

  protected DdlStatement(String name)
  {
    super();
    // A null name is rejected, so getName never returns null.
    if (null == name)
      throw new IllegalArgumentException(LITERALS[1]);
    this.name = name;
  }


  /**
   * One value for the whole JVM, not per statement. DdlScriptBuilder reads it to stop each loop
   * after the first entry, and SchemaScriptValidator flips it.
   */
  public static boolean singleEntry;

  public final String getName()
  {
    return name;
  }

  @Override
  protected final void collect(List accumulator)
  {
    accumulator.add(this);
  }

  protected abstract void acceptChecker(SqlWriter checker) throws DdlException;

  protected abstract void acceptGenerator(DdlScriptBuilder builder);

  /**
   * Example: with nTabs 2 the text begins with two tab characters.
   */
  @Override
  protected final void appendTo(int nTabs, StringBuilder builder)
  {
    builder.append(TextUtils.times(nTabs, "\t"));
    builder.append(ClassUtils.getShortName(this.getClass()));
    builder.append(LITERALS[0]);
    builder.append(name);
  }

  // XOR-decodes an obfuscated literal with a cycle of five keys.
  private static String decodeChars(char[] encodedChars)
  {
    for (int i = 0; i < encodedChars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 52;
        break;
      case 1:
        key = 93;
        break;
      case 2:
        key = 82;
        break;
      case 3:
        key = 38;
        break;
      default:
        key = 102;
        break;
      }
      encodedChars[i] = (char) (encodedChars[i] ^ key);
    }
    return (new String(encodedChars)).intern();
  }

  private final static String[] LITERALS =
  { decodeChars(toXorChars("")),
    decodeChars(toXorChars(""))};

  private static char[] toXorChars(String s)
  {
    char[] seed = s.toCharArray();
    if (seed.length < 2)
      seed[0] ^= 102;
    return seed;
  }

}
