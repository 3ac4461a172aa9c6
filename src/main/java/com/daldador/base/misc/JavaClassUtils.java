/*
 * Static helpers that turn dashed or dotted names into Java identifier text, split qualified class
 * names and map a package name to a directory under a base folder. getClassDirectory builds on
 * getPackageName, and getVariableNameFromKey builds on getVariableName. The templates array is
 * filled at class initialization through this class's toKeyedChars and decryptString pair.
 */
package com.daldador.base.misc;

import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.io.File;
import java.util.List;
import java.util.StringTokenizer;

public final class JavaClassUtils
{
  public static final String VARIABLE_PART_SEPARATOR = "";

  protected static final int defaultLimit = 70;

  protected static final Perl5Util perl5Util = new Perl5Util();

  private static String[] templates = { decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")) };

  /**
   * Always throws, so the class cannot be instantiated, even by reflection.
   */
  private JavaClassUtils()
  {
    throw new ShouldNotBeCalledException("");
  }

  /**
   * Drops '-', ' ', '.' and '@' and uppercases the first character and each character after one of
   * them; e.g. "my-class.name" gives "MyClassName" when none of its letters must be encoded. Other
   * characters go through StringUtilsForJava.formatToJavaName when mustBeEncoded says so; an
   * uppercased character is never checked.
   */
  public static String getVariableName(String className)
  {
    StringBuffer sb = new StringBuffer();
    boolean doUpperCase = true;
    for (int i = 0; i < className.length(); i++)
    {
      char c = className.charAt(i);
      if ((c != '-') && (c != ' ') && (c != '.') && (c != '@'))
      {
        if (doUpperCase)
        {
          sb.append(String.valueOf(c).toUpperCase());
          doUpperCase = false;
          continue;
        }
        if (StringUtilsForJava.mustBeEncoded(c))
        {
          sb.append(StringUtilsForJava.formatToJavaName(String.valueOf(c)));
          continue;
        }

        sb.append(c);
      }
      else
      {
        doUpperCase = true;
      }
    }

    return sb.toString();
  }

  public static String getVariableNameFromKey(String key)
  {
    StringTokenizer st = new StringTokenizer(key, "");
    StringBuffer variableName = new StringBuffer();

    while (st.hasMoreTokens())
    {
      // Each token becomes its own capitalized part; the separator literal goes between parts
      // only, never after the last.
      variableName.append(getVariableName(st.nextToken()));
      if (st.hasMoreTokens())
      {
        variableName.append("");
      }
      // A nonzero control flag keeps only the first token.
      if (EbxRuntimeException.controlFlag != 0)
      {
        break;
      }
    }
    return variableName.toString();
  }

  /**
   * Appends to lst, as Character objects, every digit that appears inside braces; e.g. "a{3}b{12}"
   * adds '3', '1' and '2' in that order and keeps duplicates.
   */
  public static void countTokens(List lst, String condition)
  {
    boolean skip = EbxRuntimeException.controlFlag != 0;

    char[] cs = condition.toCharArray();
    int size = cs.length;

    int closedBraces = 0;
    boolean inBraces = false;
    for (int i = 0; (i < size) && (!(skip) || (i == 0)); i++)
    {
      if (inBraces)
      {
        if ((cs[i] == '0') || (cs[i] == '1') || (cs[i] == '2') || (cs[i] == '3') || (cs[i] == '4') || (cs[i] == '5') || (cs[i] == '6') || (cs[i] == '7') || (cs[i] == '8') || (cs[i] == '9'))
        {
          Character c = new Character(cs[i]);

          for (int j = 0; (j < lst.size()) && (!(skip) || (j == 0)); j++)
          {
            // the membership check has no effect on the result
            if (lst.contains(c))
            {
            }
          }
          lst.add(c);
          if (!(skip))
          {
            // Staying in the brace state after a digit lets multi-digit groups such as "{12}" add
            // each digit.
            continue;
          }
        }

        if (cs[i] == '}')
        {
          inBraces = false;
          closedBraces++;
          if (!(skip))
          {
            continue;
          }
        }

        // Any character other than a digit, '}' or '{' ends the brace state, so "{x1}" adds
        // nothing.
        if (cs[i] != '{')
        {
          inBraces = false;
        }
      }

      if (cs[i] == '{')
      {
        inBraces = true;
      }
    }
  }

  /**
   * Turns '/' and '\\' into '.', e.g. "a/b\\c" becomes "a.b.c". It then drops one final character
   * when the result ends with the suffix literal.
   */
  public static String cleanRulePackageString(String className)
  {
    String out = className.replace('/', '.').replace('\\', '.');

    if (out.endsWith(""))
    {
      out = out.substring(0, out.length() - 1);
    }
    return out;
  }

  /**
   * Returns the text after the last separator literal, or the whole name when the separator does
   * not occur.
   */
  public static String getShortName(String longName)
  {
    int idx = longName.lastIndexOf("");

    if (idx < 0)
    {
      return longName;
    }
    return longName.substring(idx + 1);
  }

  public static String getShortName(Class cls)
  {
    String clName = cls.getName();
    int idx = clName.lastIndexOf("");

    if (idx < 0)
    {
      return clName;
    }
    return clName.substring(idx + 1);
  }

  /**
   * Returns null, not an empty string, when the separator is absent; getClassDirectory relies on
   * that to return baseDir unchanged.
   */
  public static String getPackageName(String longName)
  {
    int idx = longName.lastIndexOf("");

    if (idx < 0)
    {
      return null;
    }
    return longName.substring(0, idx);
  }

  public static File getClassDirectory(String fullClassName, File baseDir)
  {
    String packageName = getPackageName(fullClassName);

    if (packageName == null)
    {
      return baseDir;
    }
    String packageDirectoryPath = null;
    // Which template applies depends on the platform File.separator; with the control flag set,
    // the second substitution runs as well and its result wins.
    if (File.separator.equals(""))
    {
      packageDirectoryPath = perl5Util.substitute(templates[0], packageName);
    }
    if (!File.separator.equals("") || (EbxRuntimeException.controlFlag != 0))
    {
      packageDirectoryPath = perl5Util.substitute(templates[1] + File.separator + templates[2], packageName);
    }

    // The substituted package path is resolved relative to baseDir.
    return new File(baseDir, packageDirectoryPath);
  }

  /**
   * Copies the literal into a char array; when it has fewer than two elements, its first element
   * is XORed with 59.
   */
  private static char[] toKeyedChars(String string)
  {
    char[] result = string.toCharArray();

    if (result.length < 2)
    {
      result[0] ^= 59;
    }
    return result;
  }

  /**
   * Applies an index-modulo-5 XOR in place with this class's own constants, e.g. index 3 uses
   * 0x4C, then interns the result.
   */
  private static String decryptString(char[] encoded)
  {
    char[] temp = encoded;
    for (int i = 0; i < encoded.length; i++)
    {
      char current = temp[i];
      switch (i % 5)
      {
      case 0:
        temp[i] = (char)(current ^ 0x23);
        break;
      case 1:
        temp[i] = (char)(current ^ 0xC);
        break;
      case 2:
        temp[i] = (char)(current ^ 0x71);
        break;
      case 3:
        temp[i] = (char)(current ^ 0x4C);
        break;
      default:
        temp[i] = (char)(current ^ 0x3B);
      }
    }
    return new String(temp).intern();
  }
}
