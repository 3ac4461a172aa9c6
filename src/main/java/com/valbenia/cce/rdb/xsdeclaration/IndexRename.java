/*
 * Records a planned rename of an existing index: the index, the name it had when this object was
 * built, and the new name. Because oldName is copied in the constructor, later setIndexName calls
 * on the index leave it unchanged. The display text reads old name, separator, new name.
 */
package com.valbenia.cce.rdb.xsdeclaration;

final class IndexRename extends DisplayableObject
{
  private final Index existingDbIndex;
  private final String oldName;
  private final String newName;
  private static final String SEPARATOR = decode(prepare(""));

  protected IndexRename(Index existingDbIndex, String newName)
  {
    this.existingDbIndex = existingDbIndex;
    // Read now, so existingDbIndex must be non-null and oldName keeps the name the index had at
    // construction.
    oldName = existingDbIndex.getIndexName();
    this.newName = newName;
  }

  public final Index getExistingDbIndex()
  {
    return existingDbIndex;
  }

  public final String getOldName()
  {
    return oldName;
  }

  public final String getNewName()
  {
    return newName;
  }

  @Override
  protected void appendDisplay(StringBuilder s)
  {
    s.append(oldName);
    s.append(SEPARATOR);
    s.append(newName);
  }

  // Decodes the encoded string constants of this class
  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x23;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 100;
          break;
        case 1:
          key = 81;
          break;
        case 2:
          key = 35;
          break;
        case 3:
          key = 71;
          break;
        default:
          key = 35;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
