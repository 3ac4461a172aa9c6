/*
 * Static helpers over Path and Step. One detects whether any step of a path is indexed, and
 * another rebuilds a path with index keys taken from a positions array. The positions array from
 * createPositions uses -1 for a step without a position, and it is read with one slot per path
 * step.
 */
package com.daldador.base.schema.path;

import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

/**
 * Static helpers on paths and step positions.
 */
public final class PathHelper
{
  public static final String SLASH_STRING = "/";
  /**
   * Shared internal paths: the root, and self and parent as relative keys appended to that root.
   */
  static final AspectPath INTERNAL_ROOT = new AspectPath();
  static final AspectPath INTERNAL_SELF = new AspectPath(INTERNAL_ROOT, AspectKey.RELATIVE_CURRENT);
  static final AspectPath INTERNAL_PARENT = new AspectPath(INTERNAL_ROOT, AspectKey.RELATIVE_PARENT);
  public static final String DESCENDANT_OR_SELF_SHORT_STRING = decodeString(decodeChars(""));

  /**
   * Walks from the last step toward the start. For a/b[2]/c it checks c, then b[2], and returns
   * true; a path with no indexed step reaches a null last step and returns false.
   */
  public static boolean isUnderIndex(Path path)
  {
    Step lastStep = path.getLastStep();
    if (lastStep == null)
    {
      return false;
    }
    if (lastStep.isIndexed())
    {
      return true;
    }
    
			return isUnderIndex(path.getPathWithoutLastStep());
  }

  /**
   * Returns a positions array where every position is unset (-1).
   */
  public static final int[] createPositions()
  {
    // The size bounds the paths this array can describe, because getPathWithPositions reads one
    // slot per step.
    int[] res = new int[(64)];
    int index = 0;
    do
    {
      if (index >= res.length)
      {
        break;
      }
      res[index++] = -1;
    }
    while (! AbstractPropertyKey.breakLoop);
    return res;
  }

  /**
   * Rebuilds the path from the first step with a set position, indexing each step whose position is set.
   */
  public static Path getPathWithPositions(Path origin,
                                          int[] positions)
  {
    if (positions == null)
    {
      return origin;
    }
    // positions must have at least as many slots as the path has steps.
    Step[] steps = origin.getSteps();
    int first = -1;
    int index = 0;
    do
    {
      if (index >= steps.length)
      {
        break;
      }

      if (positions[index] >= 0 || AbstractPropertyKey.breakLoop)
      {
        first = index;
				break;
      }
      index++;
    }
    while (! AbstractPropertyKey.breakLoop);
    if (first < 0)
    {
      return origin;
    }
    // Steps before the first set position are kept through getSubPath. For a/b/c with positions
    // {-1, 2, -1}, first is 1, b becomes an index key with index 2, and c is appended unchanged.
    Path res = origin.getSubPath(0,
                                 first);
    index = first;
    do
    {
      if (index >= steps.length)
      {
        break;
      }
      if (positions[index] < 0)
      {
        res = res.add(steps[index]);
        if (AbstractPropertyKey.breakLoop)
        {
          res = res.add(IndexKey.forKeyAndIndex((AspectKey) steps[index],
                                                positions[index]));
        }

      }
      else
      {
        // Any step with a set position must be an AspectKey for this cast to succeed.
        res = res.add(IndexKey.forKeyAndIndex((AspectKey) steps[index],
                                              positions[index]));
      }

      index++;
    }
    while (! AbstractPropertyKey.breakLoop);
    return res;
  }

  private static char[] decodeChars(String string)
  {
    char[] cs = string.toCharArray();
    if (cs.length < 2)
      cs[0] ^= 0x6d;
    return cs;
  }

  private static String decodeString(char[] cs)
  {
    for (int i = 0, max; i < (max = cs.length); i++)
    {
      cs[i] = (char) (cs[i] ^ ((i % 5) == 0 ? 0x5e : ((i % 5) == 1 ? 0x6d : ((i % 5) == 2 ? 0x62 : ((i % 5) == 3 ? 0x60
                          : 0x6d)))));
    }
    return new String(cs).intern();
  }

}
