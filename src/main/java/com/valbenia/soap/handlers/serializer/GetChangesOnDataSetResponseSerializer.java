/*
 * Writes the opening and closing tags that wrap one table's changes inside a data-set changes
 * response. Each tag is named from the last step of the table node's schema path, after a
 * class-level prefix. Writing, attribute handling and the output stream all come from the base
 * serializer. The prefix is built once, when the class loads.
 */
package com.valbenia.soap.handlers.serializer;

import com.daldador.base.schema.definition.TNode;

import java.io.IOException;
import java.io.OutputStream;

public final class GetChangesOnDataSetResponseSerializer extends OperationResponseSerializer
{
  private static String NS_PREFIX = decodeString(toCharCodes(""));

  public GetChangesOnDataSetResponseSerializer(OutputStream output)
  {
    super(output);
  }

  public void writeStartGetChangesOnTable(TNode tableNode) throws IOException
  {
    // The tag is the prefix joined to the formatted last path step. Passing null as the prefix
    // means writeStart adds no namespace prefix of its own. writeEnd below builds the same name,
    // so the start and end tags match.
    writeStart(NS_PREFIX + tableNode.getPathInSchema().getLastStep().format(), null);
  }

  public void writeEndGetChangesOnTable(TNode tableNode) throws IOException
  {
    writeEnd(NS_PREFIX + tableNode.getPathInSchema().getLastStep().format(), null);
  }

  private static char[] toCharCodes(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length >= 2)
    {
      return chars;
    }
    chars[0] ^= 0x7F;
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0, length = chars.length; i < length; i++)
    {
      // Each char is XORed with one of five constants, picked by its index modulo 5. The result is
      // interned, so equal names share one instance.
      chars[i] ^= ((i % 5) == 3 ? 0x3B : (i % 5) == 2 ? 0x7B : (i % 5) == 1 ? 0x32 : (i % 5) == 0 ? 0x49 : 0x7F);
    }
    return new String(chars).intern();
  }
}
