/*
 * Represents a validated parameter name, with forName returning one cached instance per distinct
 * string and creating new ones only after regular-expression checks pass. Names starting with '$'
 * are marked local. Names wrapped in the value-of markers are flagged as value-of and hold a local
 * inner parameter made from the wrapped text, which extractValue returns. Names can also be
 * derived from a path's keys or a step's formatted text.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.JavaClassUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.org.apache.oro.text.perl.Perl5Util;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

import java.util.HashMap;
import java.util.Map;

public final class ParameterName
{
  protected String name;
  protected boolean local = false;
  protected boolean valueOf = false;
  protected ParameterName innerParameter = null;

  private static final Map cache = new HashMap();

  protected static final String emptyPrefix = "";

  public static final char LocalId = '$';
  public static final String ValueOfBegin = decodeString(decodeChars(""));

  public static final String ValueOfEnd = "";

  protected static final String localPattern = decodeString(decodeChars(""));

  protected static final String namePattern = decodeString(decodeChars(""));

  protected static final String valuePattern = decodeString(decodeChars(""));

  private static String[] strings = {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))
  };

  /**
   * Number of leading chars skipped when taking the wrapped text of a value-of name; the closing
   * marker takes the last char.
   */
  protected static final int valueOfBeginLength = 1 + ValueOfBegin.length();
  private static Perl5Util perl = null;

  /**
   * These call forName during class initialization, so they must stay below cache, the patterns
   * and strings, which Java initializes in textual order.
   */
  public static final ParameterName WorkflowServicePathParameter = forName(decodeString(decodeChars("")));

  public static final ParameterName UnitFourServicePathParameter = forName(decodeString(decodeChars("")));
  public static final ParameterName nameOfResourceInPane = forName(decodeString(decodeChars("")));
  public static final ParameterName typeOfResourceInPane = forName(decodeString(decodeChars("")));

  /**
   * Rejects empty names, then validates: for a value-of name only the wrapped text is checked
   * against valuePattern, while any other name must match namePattern or valuePattern.
   */
  private ParameterName(String name)
  {
    if (StringUtils.isEmpty(name)) {
      throw new InvalidModelException(strings[3]);
    }
    if (perl == null) {
      perl = new Perl5Util();
    }
    boolean nameIsValid = false;
    boolean valueIsValid = false;
    if ((name.startsWith(strings[0])) && (name.endsWith(""))) {
      String remainingPath = name.substring(valueOfBeginLength, name.length() - 1);
      nameIsValid = perl.match(valuePattern, remainingPath);
    } else {
      nameIsValid = perl.match(namePattern, name);
      valueIsValid = perl.match(valuePattern, name);
    }
    if ((!nameIsValid) && (!valueIsValid)) {
      throw new InvalidModelException(strings[1] + name + strings[2]);
    }

    this.name = name;

    if (isLocalName(name)) {
      this.local = true;
    }

    if ((name.startsWith(strings[0])) && (name.endsWith(""))) {
      this.valueOf = true;
      // The inner parameter goes through forName with a '$' prefix, so it is local, shares the
      // cache and is itself parsed for nesting.
      this.innerParameter = forName('$' + name.substring(valueOfBeginLength, name.length() - 1));
    }
  }

  public ParameterName extractValue()
  {
    if (this.valueOf) {
      return this.innerParameter;
    }
    return this;
  }

  /**
   * An invalid name throws in the constructor before put, so only valid names enter the cache.
   */
  public static ParameterName forName(String name)
  {
    ParameterName result = (ParameterName)cache.get(name);

    if (result == null) {
      result = new ParameterName(name);
      cache.put(name, result);
    }

    return result;
  }

  public static final ParameterName getDefaultAliasFromType(Step tag)
  {
    return forName(tag.format());
  }

  private static boolean isLocalName(String name) {
    return name.charAt(0) == '$';
  }

  /**
   * Concatenates the raw names of all keys without separators, turns the result into a variable
   * name through JavaClassUtils, and returns the cached instance for it.
   */
  public static ParameterName forPath(Path path)
  {
    AspectPath aspectPathSchema = (AspectPath)path;
    AbstractPropertyKey[] keys = aspectPathSchema.getKeys();
    if (keys.length == 0) {
      return forName("");
    }
    StringBuffer name = new StringBuffer();

    for (int i = 0; i < keys.length; i++)
    {
      name.append(keys[i].getRawName());
    }
    return forName(JavaClassUtils.getVariableName(name.toString()));
  }

  public String getName()
  {
    return this.name;
  }

  public boolean isLocal()
  {
    return this.local;
  }

  public boolean isValueOf() {
    return this.valueOf;
  }

  public Path toAspectPath() {
    return Path.parse(this.name);
  }

  public String toString()
  {
    return new OToString(this).appendBasic(getName()).finish();
  }

  // First step of decoding an encoded string constant.
  private static char[] decodeChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x23;
    }
    return chars;
  }

  // Second step: XORs every char with a repeating five-value key.
  private static String decodeString(char[] chars)
  {
    // As in the other decoder, position 5 reuses the value for position 0, here 109; results are
    // interned.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 109;
          break;
        case 1:
          key = 41;
          break;
        case 2:
          key = 14;
          break;
        case 3:
          key = 116;
          break;
        default:
          key = 35;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
