/*
 * Abstract schema path, with fixed ROOT, SELF and PARENT instances taken from AspectPath. parse
 * builds a Path from text by splitting at the last slash and recursing on the prefix. Each final
 * segment is added as a Step. Subclasses provide the step access and building methods, which
 * isIndexed uses. The public static debugFlag is shared with the exception classes of this
 * package.
 */
package com.valbenia.schema;

import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.path.DescendantOrSelfPath;

public abstract class Path
  implements Comparable
{

  public static boolean debugFlag;
  private static final String decodedStrings[] = {
    xorDecode(toXorChars("")), xorDecode(toXorChars(""))
  };
  public static final Path ROOT = AspectPath.INTERNAL_ROOT;
  public static final Path SELF = AspectPath.INTERNAL_SELF;
  public static final Path PARENT = AspectPath.INTERNAL_PARENT;

  public static Path parse(String pathExpression)
  {
  	// Null and empty text both parse to ROOT.
  	if (pathExpression == null || pathExpression.length() == 0) {
		return ROOT;
	}

	// A leading marker string wraps the path parsed from the text after its first character in a
	// DescendantOrSelfPath.
	if (pathExpression.startsWith(decodedStrings[1])) {
		return new DescendantOrSelfPath(parse(pathExpression.substring(1)));
	}

	int idx = pathExpression.lastIndexOf("/");
	// With no slash, the text is a single relative segment: a fixed string for the parent, "." for
	// self, or else one Step added to SELF.
	if (idx == -1) {
		if (pathExpression.equals(decodedStrings[0])) {
			return PARENT;
		}
		if (pathExpression.equals(".")) {
			return SELF;
		}
		return SELF.add(Step.parse(pathExpression));
	}

	String lastPart = pathExpression.substring(idx + 1);
	// A leading slash with nothing before it gives an absolute path, and "/" alone gives ROOT.
	if (idx == 0) {
		if (lastPart.length() == 0) {
			return ROOT;
		} else {
			return ROOT.add(Step.parse(lastPart));
		}
	} else {
		// The part before the last slash is parsed recursively and the last segment is added to
		// it. An empty last segment is dropped, so "x/y/" parses as "x/y", assuming no prefix
		// marker matches.
		Path path = parse(pathExpression.substring(0, idx));
		if (lastPart.length() == 0) {
			return path;
		} else {
			return path.add(Step.parse(lastPart));
		}
	}
  }

  protected Path()
  {
  }

  public abstract Path add(String s);

  public abstract Path add(Path path);

  public abstract Path add(Step step);

  public abstract Path addIndex(int i);

  public abstract Path addIndexedStep(Step step, int i);

  public abstract Path addIndexedPath(Path path, int i);

  public abstract Step getFirstStep();

  public abstract Path resolveWith(Path path);

  public abstract Step getStep(int i);

  public abstract Step[] getSteps();

  public abstract Step getLastStep();

  public abstract Path getPathWithoutLastStep();

  public abstract Path getSubPath(int i);

  public abstract Path getSubPath(int i, int j);

  public boolean startsWith(Path path)
  {
    return startsWith(path, 0);
  }

  public abstract boolean startsWith(Path path, int i);

  public abstract int getSize();

  /**
   * Scans the steps in order and returns true at the first indexed one.
   */
  public final boolean isIndexed()
  {
    boolean flag = debugFlag;
    int i = getSize();
    int j = 0;
    do
    {
      if(j >= i)
        break;
      if(getStep(j).isIndexed())
        return true;
      j++;
      // When debugFlag is set, only the first step is examined.
      if(flag)
        break;
    } while(true);
    return false;
  }

  public abstract boolean isRelative();

  public abstract boolean isRoot();

  public abstract boolean isSelf();

  public abstract String format();

  private static char[] toXorChars(String xorString)
  {
    char toXorChars[] = xorString.toCharArray();
    if(toXorChars.length < 2)
      toXorChars[0] = (char)(toXorChars[0] ^ 0x6c);
    return toXorChars;
  }

  // Decodes an obfuscated string constant with a repeating five-value XOR key.
  private static String xorDecode(char xorString[])
  {
    int xorKey = xorString.length;
    // Works in place on the array: each character is XORed with one of five constants picked by
    // index modulo 5, and the result is interned.
    for(int i = 0; i < xorKey; i++)
      xorString[i] = (char)(xorString[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 108 : 110 : 49 : 125 : 10));

    return (new String(xorString)).intern();
  }
}
