/*
 * Builds an indentation string of four spaces for each level above the first.
 */
package com.valbenia.dataservices.serializer;

public final class IndentationUtils
{
  private static int INDENTATION_SPACE_PER_LEVEL = 4;
  
  public static String formatIdentation(int pLevel)
  {
    // Level 1 gives "" and level 3 gives 8 spaces. A level below 1 makes size negative, and the
    // StringBuilder constructor then throws NegativeArraySizeException.
    int size = INDENTATION_SPACE_PER_LEVEL * (pLevel - 1);
    StringBuilder buf = new StringBuilder(size);
    for (int i = 0; i < size; i++) {
      buf.append(" ");
    }
    return buf.toString();
  }
}
