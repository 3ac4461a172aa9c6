package com.valbenia.interactions;

import com.valbenia.schema.Path;

/**
 * Paths to the schema nodes of the interactions data set.
 *
 * @see _Interactions
 */
public interface InteractionPaths
{

  /** The root path. */
  public final static Path _Root = Path.parse("");

  /** The paths to the nodes of the interactions table. */
  public final static class _Interactions
  {

    /** The path of the interactions table in the schema. */
    private final static Path schemaPath = _Root.add(decryptToString(toXorChars("")));
    /** Returns the path of the interactions table in the schema. */
    public static Path getPathInSchema()
    {
      return schemaPath;
    }

    /** The path to the domain of the interaction. */
    public final static Path _Domain = Path.parse(decryptToString(toXorChars("")));
    /** The path to the identifier of the interaction in its domain. */
    public final static Path _IdInDomain = Path.parse(decryptToString(toXorChars("")));
    /** The path to the user. */
    public final static Path _User = Path.parse(decryptToString(toXorChars("")));
    /** The path to the date of last update. */
    public final static Path _LastUpdate = Path.parse(decryptToString(toXorChars("")));
    /** The path to the flag that enables rejection. */
    public final static Path _EnableReject = Path.parse(decryptToString(toXorChars("")));
    /** The path to the state of the interaction. */
    public final static Path _State = Path.parse(decryptToString(toXorChars("")));
    /** The path to the input parameters. */
    public final static Path _InputParameters = Path.parse(decryptToString(toXorChars("")));
    /** The paths to the names and values of the input parameters. */
    public final static Path _InputParameters_Name = Path.parse(decryptToString(toXorChars("")));
    public final static Path _InputParameters_Value = Path.parse(decryptToString(toXorChars("")));
    /** The path to the internal parameters. */
    public final static Path _InternalParameters = Path.parse(decryptToString(toXorChars("")));
    /** The paths to the names and values of the internal parameters. */
    public final static Path _InternalParameters_Name = Path.parse(decryptToString(toXorChars("")));
    public final static Path _InternalParameters_Value = Path.parse(decryptToString(toXorChars("")));
    /** The path to the output parameters. */
    public final static Path _OutputParameters = Path.parse(decryptToString(toXorChars("")));
    /** The paths to the names and values of the output parameters. */
    public final static Path _OutputParameters_Name = Path.parse(decryptToString(toXorChars("")));
    public final static Path _OutputParameters_Value = Path.parse(decryptToString(toXorChars("")));
    /** The path to the comment. */
    public final static Path _Comment = Path.parse(decryptToString(toXorChars("")));
    /** The path to the date of last modification of the comment. */
    public final static Path _CommentLastModificationDate = Path.parse(decryptToString(toXorChars("")));

    // Encoded strings
    private static char[] toXorChars(String encrypted) {char[] toXor = encrypted.toCharArray(); if (toXor.length < 2) {toXor[0] ^= 116;} return toXor;}
    private static String decryptToString(char[] xored) {for (int i = 0, max = xored.length; max > i; ++i) {xored[i] ^=  i % 5 == 0 ? 43 : i % 5 == 1 ? 81 : i % 5 == 2 ? 10 : i % 5 == 3 ? 34 : 116;} return new String(xored).intern();}
  }

}
