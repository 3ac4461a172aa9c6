/*
 * Immutable cache key that identifies a piece of content by its home key, key instance, content
 * type and an occurrence flag, plus the path and table/root kind of a schema node when one is
 * given. All fields are captured in the constructor, and the hash is computed there once. equals
 * and hashCode compare the same eight fields, so they stay cheap and consistent for use in hash
 * maps.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

final class ContentCacheKey
{
  private final HomeKey home;
  private final CfKeyInstance keyInstance;
  private final CfContentType contentType;
  private final Path pathInSchema;
  private final boolean isTableOccurrence;
  private final boolean isTable;
  private final boolean isRoot;
  private final boolean isOccurrenceFlag;
  private final int hash;

  /**
   * A null TNode yields a key with a null path and all three node flags false, so every such key
   * for the same content and flag is equal.
   */
  public ContentCacheKey(CfContent aContent, TNode aTNode, boolean isAVC)
  {
    this.home = aContent.getHome().getKey();
    this.keyInstance = aContent.getInstance().getKeyInstance();
    this.contentType = aContent.getInstance().getContentType();
    this.isOccurrenceFlag = isAVC;
    if (aTNode != null)
    {
      this.pathInSchema = aTNode.getPathInSchema();
      this.isTableOccurrence = aTNode.isTableOccurrenceNode();
      this.isTable = aTNode.isTableNode();
      this.isRoot = aTNode.isRoot();
    }
    else {
      this.pathInSchema = null;
      this.isTableOccurrence = false;
      this.isTable = false;
      this.isRoot = false;
    }
    // Must run last, after every field it reads has been assigned.
    this.hash = computeHash();
  }

  /**
   * Standard fold with multiplier 31: booleans map to 1231 for true and 1237 for false, as
   * Boolean.hashCode does, and a null path contributes 0. For example, starting from 1 with a true
   * occurrence flag gives 31 + 1231 = 1262 before the home hash is folded in.
   */
  private int computeHash()
  {
    int prime = 31;
    int result = 1;
    result = 31 * result + (this.isOccurrenceFlag ? 1231 : 1237);
    result = 31 * result + this.home.hashCode();
    result = 31 * result + this.contentType.hashCode();
    result = 31 * result + this.keyInstance.hashCode();
    result = 31 * result + (this.isRoot ? 1231 : 1237);
    result = 31 * result + (this.isTable ? 1231 : 1237);
    result = 31 * result + (this.isTableOccurrence ? 1231 : 1237);
    result = 31 * result + (this.pathInSchema == null ? 0 : this.pathInSchema.hashCode());
    return result;
  }

  @Override
  public int hashCode()
  {
    return this.hash;
  }

  /**
   * Checks the same fields, in the same order as computeHash, so keys that are equal always share
   * a hash.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    ContentCacheKey other = (ContentCacheKey)obj;
    if (this.isOccurrenceFlag != other.isOccurrenceFlag) return false;
    if (!this.home.equals(other.home)) return false;
    if (!this.contentType.equals(other.contentType)) return false;
    if (!this.keyInstance.equals(other.keyInstance)) return false;
    if (this.isRoot != other.isRoot) return false;
    if (this.isTable != other.isTable) return false;
    if (this.isTableOccurrence != other.isTableOccurrence) return false;
    if (this.pathInSchema == null) {
      if (other.pathInSchema != null) return false;
    }
    else if (!this.pathInSchema.equals(other.pathInSchema)) return false;
    return true;
  }

  /**
   * Joins label constants with each field value; the path and the three node flags appear only
   * when a path is present.
   */
  @Override
  public String toString()
  {
    return encodedStrings[4] + this.home + encodedStrings[7] + this.keyInstance + encodedStrings[6] + this.contentType + (this.pathInSchema != null ? encodedStrings[1] + this.pathInSchema + encodedStrings[5] + this.isTableOccurrence + encodedStrings[2] + this.isTable + encodedStrings[0] + this.isRoot : "") + encodedStrings[3] + this.isOccurrenceFlag + "";
  }

  private static char[] toXorChars(String s) {  char[] chars = s.toCharArray();  if (chars.length < 2)  {    chars[0] ^= 'u';  }  return chars;}

  // Decodes the obfuscated string constants with a repeating five-character XOR key.
  private static String decodeStrings(char[] stringChars){  for (int i = 0; i < stringChars.length; i++)  {    stringChars[i] = (char) (stringChars[i] ^ (i % 5 == 0 ? 's' : i % 5 == 1 ? '\036' : i % 5 == 2 ? 'd' : i % 5 == 3 ? '@' : 'u'));  }  String res = new String(stringChars);  return res.intern();}

  private static final String[] encodedStrings = {decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")) };
}
