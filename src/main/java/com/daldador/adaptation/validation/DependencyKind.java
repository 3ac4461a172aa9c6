/*
 * Classifies a schema dependency as simple, direct or unknown and decides whether a dependency of
 * that kind must be checked for a node under a given set of ValidationFlags. The private
 * constructor is only called for three shared instances created at class load. forDependencyType
 * picks one of them, and isCheckedFor reads the matching flag.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;

final class DependencyKind
{
  /**
   * Holds one of 'S', 'D' or 'U'. The is* tests and the switch in isCheckedFor compare against
   * these literals, not the KIND_ constants, so the two must stay equal.
   */
  private final char kind;
  private final String name;
  private static final char KIND_SIMPLE = 'S';
  private static final char KIND_DIRECT = 'D';
  private static final char KIND_UNKNOWN = 'U';
  private static final DependencyKind SIMPLE = new DependencyKind('S', decode(toCharsXor("")));

  private static final DependencyKind DIRECT = new DependencyKind('D', decode(toCharsXor("")));

  private static final DependencyKind UNKNOWN = new DependencyKind('U', decode(toCharsXor("")));

  private static final String encodedPrefix = decode(toCharsXor(""));

  /**
   * The tests run in the order local, explicit, unknown, so a type that answers true to several is
   * classed by the first. A type that answers none raises UnsupportedOperationException with the
   * type appended.
   */
  public static DependencyKind forDependencyType(SdpDependencyType type)
  {
    if (type.isLocalDependency())
      return getSimple();
    if (type.isExplicitDependency())
      return getDirect();
    if (type.isUnknownDependency()) {
      return getUnknown();
    }
    throw new UnsupportedOperationException(encodedPrefix + type);
  }

  private DependencyKind(char kind, String name)
  {
    this.kind = kind;
    this.name = name;
  }

  public static DependencyKind getSimple()
  {
    return SIMPLE;
  }

  public static DependencyKind getDirect()
  {
    return DIRECT;
  }

  public static DependencyKind getUnknown()
  {
    return UNKNOWN;
  }

  protected boolean isSimple()
  {
    return kind == 'S';
  }

  protected boolean isDirect()
  {
    return kind == 'D';
  }

  protected boolean isUnknown()
  {
    return kind == 'U';
  }

  /**
   * A simple kind is checked when local dependencies are allowed. Regardless of flags, it is also
   * checked when the node has a computed terminal value and is not a table node, or when the node
   * is INA. A direct kind leaves the switch and falls to the explicit flag, and an unknown kind
   * uses the unknown flag.
   */
  protected boolean isCheckedFor(TNode node, ValidationFlags flags)
  {
    switch (kind) {
    case 'S':
      if (flags.getAllowsLocal())
        return true;
      if ((node.isTerminalValueComputed() && !node.isTableNode()) || (node.isINA())) {
        return true;
      }
      return false;
    case 'D':
      break;
    case 'U':
      return flags.getAllowsUnknown();
    default:
      throw new ShouldNotBeCalledException("");
    }
    return flags.getAllowsExplicit();
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(name).finish();
  }

  /**
   * Only for arrays shorter than two, the first character is XORed with the key that decode
   * applies at positions 4, 9 and so on.
   */
  private static char[] toCharsXor(String value) {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = ((char)(chars[0] ^ 0x18));
    }
    return chars;
  }
  /**
   * XORs each character in place with one of five keys chosen by its position modulo 5, then
   * returns the interned result.
   */
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++)
      switch (i % 5) {
      case 0:
        chars[i] = (char)(chars[i] ^ 0x64);
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 0x6C);
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 0x5F);
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ 0x54);
        break;
      case 4:
      default:
        chars[i] = (char)(chars[i] ^ 0x18);
      }return new String(chars).intern();
  }
}
