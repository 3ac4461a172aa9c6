/*
 * Response writer that wraps each table's changes in an element named with a prefix plus the
 * formatted last step of the table's schema path, written through the inherited writer.
 * getRestInPage always reports 0.
 */
package com.valbenia.dataservices.serializer;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.service.OperationException;

import java.io.OutputStream;

public final class DsvGetChangesOnDataSetResponseSerializer
  extends XMLStreamResponseWriterImpl
{
  /**
   * Index 0 prefixes start-element names and index 1 prefixes end-element names, so a start and
   * its end may use different text.
   */
  private static final String[] tagPrefixes = { 
    decodeString(prepareChars("")), 
    decodeString(prepareChars("")) };
  
  public DsvGetChangesOnDataSetResponseSerializer(OutputStream pOut, DsaOperationHandler pHandler)
  {
    super(pOut, pHandler);
  }
  
  public int getRestInPage()
    throws OperationException
  {
    return 0;
  }
  
  public void writeStartGetChangesOnTable(TNode pTableNode)
    throws OperationException
  {
    // Uses the same name that getStartGetChangesOnTable returns.
    this.writer.writeStart(getStartGetChangesOnTable(pTableNode), null);
  }
  
  public String getStartGetChangesOnTable(TNode pTableNode)
  {
    // If the last path step formats as "T", the name is tagPrefixes[0] followed by "T".
    return new StringBuilder().append(tagPrefixes[0]).append(pTableNode.getPathInSchema().getLastStep().format()).toString();
  }
  
  public void writeEndGetChangesOnTable(TNode pTableNode)
    throws OperationException
  {
    // Built with tagPrefixes[1], not through getStartGetChangesOnTable.
    this.writer.writeEnd(new StringBuilder().append(tagPrefixes[1]).append(pTableNode.getPathInSchema().getLastStep().format()).toString(), null);
  }
  
  private static char[] prepareChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      // A one-character input is XORed with the position-4 key before decodeString runs.
      chars[0] = ((char)(chars[0] ^ 0x18));
    }
    return chars;
  }
  
  // Decodes an XOR-encoded string literal
  private static String decodeString(char[] chars)
  {
    // Keys repeat every five positions by i % 5, and the result is interned.
    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        chars[i] = ((char)(c ^ 0x2));
        break;
      case 1: 
        chars[i] = ((char)(c ^ ')'));
        break;
      case 2: 
        chars[i] = ((char)(c ^ 'u'));
        break;
      case 3: 
        chars[i] = ((char)(c ^ '\\'));
        break;
      default: 
        chars[i] = ((char)(c ^ 0x18)); }
    }
    String str = new String(chars);
    return str.intern();
  }
}
