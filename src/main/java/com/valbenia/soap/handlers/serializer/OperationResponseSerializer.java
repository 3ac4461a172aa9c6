/*
 * Writes a SOAP response straight to an output stream as text. writeStartOperationResponse emits
 * the envelope header and opens the operation element. Callers then nest content through
 * writeStart, writeEnd and writeTextNode. writeEndOperationResponse closes the element and writes
 * the footer. Attributes queued with addAttribute sit in an instance map that the next writeStart
 * emits and then clears. The static guardFlag is read and flipped together with
 * MdpEntityOnOccurrence.guardFlag inside writeStart and writeEnd.
 */
package com.valbenia.soap.handlers.serializer;

import com.daldador.base.misc.EncodingUtils;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class OperationResponseSerializer
{
  private static final String XML_PROCESSING_INSTRUCTION = decodeString(toCharCodes(""));
  private static final String XMLNS_SOAPENV = decodeString(toCharCodes("")); //$NON-NLS-1$
  private static final String XMLNS_XSI = decodeString(toCharCodes("")); //$NON-NLS-1$
  private static final String XMLNS_XSD = decodeString(toCharCodes("")); //$NON-NLS-1$
  /**
   * Pending attributes for the next start tag. Because this is a HashMap, tag order follows hash
   * order, and adding the same name twice keeps only the last value.
   */
  private Map attributes = new HashMap();
  private final OutputStream output;

  public static boolean guardFlag;

  /**
   * Markup fragments picked by fixed index in the methods below, so reordering the array changes
   * the output.
   */
  private static String[] messages = {
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
  };

  protected OperationResponseSerializer(OutputStream output)
  {
    super();
    this.output = output;
  }
  /**
   * The async text goes in front of a fixed suffix to form the element name. The header is written
   * first so the envelope opens before the element. The attribute is queued just before writeStart
   * so that it lands on this element.
   */
  public final void writeStartOperationResponse(String async) throws IOException
  {
    writeHeaderSOAPMessage();
    addAttribute(messages[8], messages[11]);
    writeStart(async + messages[10], messages[9]);
  }

  /**
   * Closes in reverse order of writeStartOperationResponse, using the same name and prefix, then
   * writes the envelope footer.
   */
  public final void writeEndOperationResponse(String async) throws IOException
  {
    writeEnd(async + messages[10], messages[9]);
    writeFooterSOAPMessage();
  }
  private void writeHeaderSOAPMessage() throws IOException
  {
    StringBuffer b = new StringBuffer();
    b.append(XML_PROCESSING_INSTRUCTION);
    b.append(messages[0]);
    b.append(XMLNS_SOAPENV);
    b.append(messages[2]);
    b.append(XMLNS_XSD);
    b.append(messages[1]);
    b.append(XMLNS_XSI);
    b.append(messages[4]);
    b.append(messages[3]);
    output.write(EncodingUtils.stringToByteArray(b.toString()));
  }
  private void writeFooterSOAPMessage() throws IOException
  {
    StringBuffer b = new StringBuffer();
    b.append(messages[7]);
    b.append(messages[6]);
    output.write(EncodingUtils.stringToByteArray(b.toString()));
  }
  public final void addAttribute(String attName, String value)
  {
    this.attributes.put(attName, value);
  }
  public final void writeStart(String tag, String prefix) throws IOException
  {
    // The flag is read once here. When it is set, only the first queued attribute is written, and
    // MdpEntityOnOccurrence.guardFlag is flipped.
    boolean guard = OperationResponseSerializer.guardFlag;
    StringBuffer b = new StringBuffer();
    b.append(""); //$NON-NLS-1$
    // A null or empty prefix leaves the bare tag name.
    if (prefix != null && prefix.length() > 0)
    {
      b.append(prefix).append(""); //$NON-NLS-1$
    }
    b.append(tag);
    for (Iterator it = this.attributes.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry) it.next();
      String key = (String) entry.getKey();
      String value = (String) entry.getValue();
      b.append(" ").append(key); //$NON-NLS-1$
      // An attribute with a null value is written as its name alone.
      if (value != null)
      {
        b.append("").append("").append(value).append(""); //$NON-NLS-1$ //$NON-NLS-2$
      }
      if (guard)
      {
        MdpEntityOnOccurrence.guardFlag = !MdpEntityOnOccurrence.guardFlag;
        break;
      }
    }
    b.append(""); //$NON-NLS-1$
    output.write(EncodingUtils.stringToByteArray(b.toString()));
    // Clearing after the write means queued attributes apply to one start tag only. Entries
    // skipped when the guard branch stops the loop early are dropped as well.
    this.attributes.clear();
  }
  public final void writeEnd(String tag, String prefix) throws IOException
  {
    boolean guard = OperationResponseSerializer.guardFlag;
    StringBuffer b = new StringBuffer();
    b.append(messages[5]);
    if (prefix != null && prefix.length() > 0)
    {
      b.append(prefix).append(""); //$NON-NLS-1$
    }
    b.append(tag);
    b.append(""); //$NON-NLS-1$
    output.write(EncodingUtils.stringToByteArray(b.toString()));
    // When MdpEntityOnOccurrence.guardFlag is set, this class's flag becomes the negation of the
    // value read at entry; otherwise it stays as it was.
    if (MdpEntityOnOccurrence.guardFlag == true)
    {
      OperationResponseSerializer.guardFlag = !guard;
    }
  }
  public final void writeTextNode(String tag, String prefix, String value) throws IOException
  {
    // Any attributes queued earlier land on this start tag. The value bytes are written between
    // the tags produced with the same tag and prefix.
    writeStart(tag, prefix);
    output.write(EncodingUtils.stringToByteArray(value));
    writeEnd(tag, prefix);
  }
  public final OutputStream getOutputStream()
  {
    return this.output;
  }
  private static char[] toCharCodes(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length >= 2)
    {
      return chars;
    }
    chars[0] ^= 0x37;
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0, length = chars.length; i < length; i++)
    {
      // Each char is XORed with a constant chosen by its index modulo 5, and the result is
      // interned.
      chars[i] ^= ((i % 5) == 3 ? 0x18 : (i % 5) == 1 ? 0x41 : (i % 5) == 2 ? 0x73 : (i % 5) == 0 ? 0x4B : 0x37);
    }
    return new String(chars).intern();
  }
}
