/*
 * Converts the key of a single key node between its stored form and its external string form, and
 * delegates serialization and comparison to the node's value adapter. Reading walks the string up
 * to the first separator and undoes backslash escapes unless the strings are safe. It then parses
 * the text with the node and converts it to the stored value. Writing formats the value with the
 * node and escapes separators and backslashes.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;
import com.daldador.adaptation.InvalidPrimaryKeyException;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Record key adapter of a single key node: wraps the value adapter of the node and reads or
 * writes the key in its external string form, where a part of a composite key ends at
 * {@link PrimaryKey#SEPARATOR_CHAR} and, unless the string of the value is safe, the separator
 * and the backslash are escaped by a backslash.
 */
final class WrappedRecordKeyIccAdapter extends RecordKeyIccAdapter
{
  private static final char ESCAPE_CHAR = '\\';

  /**
   * When true, no backslash is added on writing or removed on reading.
   */
  private final boolean safeString;
  private final ValueAdapter adapter;
  private final TNode node;

  protected WrappedRecordKeyIccAdapter(boolean safeString, ValueAdapter adapter, TNode node)
  {
    this.safeString = safeString;
    this.adapter = adapter;
    this.node = node;
  }

  @Override
  public Object buildIccRecordKeyFromString(String externalString) throws InvalidPrimaryKeyException
  {
    // The empty string is never a key for this adapter, so it maps to null instead of failing.
    if (externalString.length() == 0 && !isAcceptingEmptyStringRepresentation())
      return null;
    Object[] parts = new Object[1];
    int end = buildKeyFromParts(0, parts, 0, externalString);
    // A separator was found before the end, so the string holds more than one part and is
    // rejected.
    if (end != -1)
      throw new InvalidPrimaryKeyException(externalString);
    return parts[0];
  }

  @Override
  protected int buildKeyFromParts(int start, Object[] parts, int partIndex, String externalString)
  {
    // The third argument is the position in the string where reading starts, and the first is the
    // slot in parts that receives the value.
    StringBuilder text = new StringBuilder();
    int i = partIndex;
    int length = externalString.length();
    while (i < length)
    {
      char c = externalString.charAt(i);
      if (c == PrimaryKey.SEPARATOR_CHAR)
      {
        parts[start] = toIccValue(text.toString());
        // Returns the position just after the separator, where a following part would start.
        return i + 1;
      }
      // A backslash makes the next character literal, while a backslash at the very end is kept as
      // it is. For example, a, two backslashes, b reads as a, one backslash, b.
      if (c == ESCAPE_CHAR && !this.safeString && i + 1 < length)
        c = externalString.charAt(++i);
      text.append(c);
      i++;
    }
    parts[start] = toIccValue(text.toString());
    // Reaching the end of the string is reported as -1.
    return -1;
  }

  private Object toIccValue(String text)
  {
    Object externalValue;
    // Both a parse failure and a null parse result count as an invalid key.
    try
    {
      externalValue = this.node.parseXsString(text);
    }
    catch (RuntimeException e)
    {
      throw new InvalidPrimaryKeyException(text, e);
    }
    if (externalValue == null)
      throw new InvalidPrimaryKeyException(text);
    return this.adapter.convertToInternalIccValue(externalValue);
  }

  @Override
  public boolean isAcceptingEmptyStringRepresentation()
  {
    return false;
  }

  @Override
  public String convertToExternalPrimaryKeyString(Object value)
  {
    StringBuilder result = new StringBuilder(16);
    appendExternalKey(value, result);
    return result.toString();
  }

  @Override
  protected void appendExternalKey(Object key, StringBuilder result)
  {
    String text = this.node.formatToXsString(this.adapter.convertToExternalValue(key));
    if (this.safeString)
    {
      result.append(text);
      return;
    }
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      // Each separator or backslash gets a backslash before it, which the reading loop undoes.
      if (c == PrimaryKey.SEPARATOR_CHAR || c == ESCAPE_CHAR)
        result.append(ESCAPE_CHAR);
      result.append(c);
    }
  }

  @Override
  public boolean isSafeStringForPrimaryKey()
  {
    return this.safeString;
  }

  @Override
  public Object performReadValue(ObjectInput in) throws IOException, ClassNotFoundException
  {
    return this.adapter.performReadValue(in);
  }

  @Override
  public void performWriteValue(ObjectOutput out, Object value) throws IOException
  {
    this.adapter.performWriteValue(out, value);
  }

  @Override
  public void createComparator(ComparatorFactory factory)
  {
    this.adapter.createComparator(factory);
  }

  @Override
  protected void collectRecordKeyPaths(RecordKeyPathList result)
  {
    result.addPathForNode(this.node);
  }

  @Override
  public RecordKeyIccAdapter getIccRecordKeyNodeForPath(Path path)
  {
    if (path.equals(this.node.getPathInAdaptation()))
      return this;
    // Only the key node's own path is accepted; any other path fails.
    throw new IllegalArgumentException(path.format());
  }

  @Override
  public RecordKeyIccAdapter[] getChildren()
  {
    return null;
  }

  @Override
  public TNode getUnderlyingTNodeIfLeaf()
  {
    return this.node;
  }

  @Override
  protected String getDescription()
  {
    StringBuilder result = new StringBuilder();
    appendNodeId(result, this.node);
    return result.toString();
  }
}
