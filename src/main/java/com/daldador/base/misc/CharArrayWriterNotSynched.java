/*
 * A growable char buffer whose methods use no synchronization. Each write appends at count and
 * first calls ensureCapacity, which grows the array when needed. getString and toCharArray copy
 * out the first count chars. reset only rewinds count, so the allocated array is reused by later
 * writes.
 */
package com.daldador.base.misc;

public final class CharArrayWriterNotSynched
{
  private char[] buffer;
  private int count;
  private static String negativeSizeMessage = decodeString(toXorChars(""));

  /**
   * Zero is allowed: the first write then grows the array to exactly the needed size, since
   * doubling zero gives zero. A negative size throws IllegalArgumentException, with the size
   * appended to the message.
   */
  public CharArrayWriterNotSynched(int initialSize)
  {
    if (initialSize < 0)
    {
      throw new IllegalArgumentException(new StringBuffer().append(negativeSizeMessage).append(initialSize).toString());
    }
    this.buffer = new char[initialSize];
  }

  /**
   * Grows to the larger of double the current length or the exact need. E.g. length 48, count 40,
   * writing 20 needs 60, so a 96-char array is allocated. Only the first count chars are copied
   * over.
   */
  private void ensureCapacity(int capacity)
  {
    if (capacity > this.buffer.length)
    {
      char[] newBuffer = new char[Math.max(this.buffer.length << 1, capacity)];
      System.arraycopy(this.buffer, 0, newBuffer, 0, this.count);
      this.buffer = newBuffer;
    }
  }

  public void write(char[] chars)
  {
    write(chars, 0, chars.length);
  }

  /**
   * Offset and length are not checked here; invalid ranges throw from System.arraycopy after the
   * buffer may already have grown, and count is left unchanged.
   */
  public void write(char[] chars, int offset, int length)
  {
    int newCount = this.count + length;
    ensureCapacity(newCount);
    System.arraycopy(chars, offset, this.buffer, this.count, length);
    this.count = newCount;
  }

  public void write(char c)
  {
    int newCount = this.count + 1;
    ensureCapacity(newCount);
    this.buffer[this.count] = c;
    this.count = newCount;
  }

  public void writeInt(int value)
  {
    write(Integer.toString(value));
  }

  public void write(String text, int offset, int length)
  {
    int newCount = this.count + length;
    ensureCapacity(newCount);
    text.getChars(offset, offset + length, this.buffer, this.count);
    this.count = newCount;
  }

  public void write(String text)
  {
    write(text, 0, text.length());
  }

  /**
   * Old characters stay in the array and are overwritten by later writes.
   */
  public void reset()
  {
    this.count = 0;
  }

  public int getSize()
  {
    return this.count;
  }

  public String getString()
  {
    return new String(this.buffer, 0, this.count);
  }

  /**
   * Reads the array directly; the caller must keep offset + length within getSize(), or stale
   * characters past count can be returned.
   */
  public String getString(int offset, int length)
  {
    return new String(this.buffer, offset, length);
  }

  public char[] toCharArray()
  {
    char[] chars = new char[this.count];
    System.arraycopy(this.buffer, 0, chars, 0, this.count);
    return chars;
  }

  public String toString()
  {
    return new OToString(this).appendItem(getString()).finishWithHashCode();
  }

  /**
   * Index is checked only against the array length, not against count.
   */
  public char charAt(int index)
  {
    return this.buffer[index];
  }

  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x19);
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 49;
        break;
      case 1:
        key = 113;
        break;
      case 2:
        key = 109;
        break;
      case 3:
        key = 58;
        break;
      default:
        key = 25;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
