/*
 * Emits fixed WSDL security fragments through a WSDLStreamWriter, one static method per fragment.
 * Every element and attribute name, and most values, come by index from a string table decoded
 * once at class load. In each method, a run of addAttribute calls comes just before the writeStart
 * or writeStartEnd call that follows it. Every writeStart is matched by a writeEnd before the
 * method returns. The Specific variants splice caller-supplied names, methods, namespaces and
 * locations into otherwise fixed output.
 */
package com.daldador.base.misc;

import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.service.OperationException;

public class WSDLSecurityGeneratorHelper
{
  /**
   * Methods address entries by fixed position, 0 to 67, so inserting or reordering an entry
   * changes the output of every method that uses a later slot.
   */
  private static final String[] strings = {
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))
  };
  
  /**
   * Writes the largest fragment: a default namespace and one attribute, then five nested
   * writeStart calls closed by five writeEnd calls, with empty elements in between. The writeEnd
   * names come from different table slots than the writeStart names, so nesting is set only by
   * call order, and moving a call changes the structure.
   */
  public static void writeSecuritySchemaDeclaration(WSDLStreamWriter writer)
    throws OperationException
  {
    writer.addDefaultNamespace(strings[61]);
    writer.addAttribute(strings[44], strings[64]);
    
    writer.writeStart(strings[60], "");
    writer.addAttribute(strings[59], strings[65]);
    writer.addAttribute(strings[47], strings[32]);
    
    writer.writeStartEnd(strings[49], "");
    writer.addAttribute(strings[37], strings[58]);
    
    writer.writeStart(strings[57], "");
    writer.writeStart(strings[40], "");
    writer.addAttribute(strings[53], strings[51]);
    writer.addAttribute(strings[56], strings[67]);
    
    writer.writeStartEnd(strings[50], "");
    writer.writeEnd(strings[45], "");
    writer.writeEnd(strings[33], "");
    writer.addAttribute(strings[63], strings[43]);
    
    writer.writeStart(strings[34], "");
    writer.writeStart(strings[62], "");
    writer.addAttribute(strings[38], strings[31]);
    writer.addAttribute(strings[55], strings[52]);
    
    writer.writeStartEnd(strings[54], "");
    writer.addAttribute(strings[41], strings[42]);
    writer.addAttribute(strings[46], strings[39]);
    
    writer.writeStartEnd(strings[36], "");
    writer.writeEnd(strings[35], "");
    
    // These two closes end the outermost elements still open, returning the writer to the depth it
    // had on entry.
    writer.writeEnd(strings[66], "");
    writer.writeEnd(strings[48], "");
  }
  
  /**
   * Writes one element holding an empty child, with one attribute before the outer start and two
   * before the child.
   */
  public static void writeSecurityMessageDeclaration(WSDLStreamWriter writer)
    throws OperationException
  {
    writer.addAttribute(strings[23], strings[21]);
    writer.writeStart(strings[18], "");
    writer.addAttribute(strings[24], strings[20]);
    writer.addAttribute(strings[19], strings[22]);
    
    writer.writeStartEnd(strings[16], "");
    writer.writeEnd(strings[17], "");
  }
  
  /**
   * Writes a single empty element with three fixed attributes and leaves no element open.
   */
  public static void writeSecurityHeaderDeclaration(WSDLStreamWriter writer)
    throws OperationException
  {
    writer.addAttribute(strings[7], strings[6]);
    writer.addAttribute(strings[3], strings[5]);
    writer.addAttribute(strings[8], strings[4]);
    
    writer.writeStartEnd(strings[9], "");
  }
  
  /**
   * Has the same shape as writeSecurityMessageDeclaration, but messageNamePart and method are
   * written verbatim as attribute values.
   */
  public static void writeSpecificSecurityMessageDeclaration(WSDLStreamWriter writer, String messageNamePart, String method, String request, String responseName)
    throws OperationException
  {
    writer.addAttribute(strings[30], messageNamePart);
    writer.writeStart(strings[26], "");
    writer.addAttribute(strings[27], method);
    // The value is built from request followed by responseName, and string concatenation turns a
    // null argument into the text null rather than throwing.
    writer.addAttribute(strings[29], request + "" + responseName);
    
    writer.writeStartEnd(strings[25], "");
    writer.writeEnd(strings[28], "");
  }
  
  public static void writeSpecificSecurityHeaderDeclaration(WSDLStreamWriter writer, String messageNamePart, String headerName)
    throws OperationException
  {
    // The value is a fixed table prefix followed directly by messageNamePart.
    writer.addAttribute(strings[10], strings[15] + messageNamePart);
    writer.addAttribute(strings[12], headerName);
    writer.addAttribute(strings[11], strings[14]);
    
    writer.writeStartEnd(strings[13], "");
  }
  
  public static void writeSpecificSecurityImportDeclaration(WSDLStreamWriter writer, String namespace, String location)
    throws OperationException
  {
    writer.addAttribute(strings[1], namespace);
    // location is optional: when it is null the attribute is left out, while namespace is always
    // written.
    if (location != null) {
      writer.addAttribute(strings[0], location);
    }
    writer.writeStartEnd(strings[2], "");
  }
  
  /**
   * Changes only arrays shorter than two chars, XORing the first char with 0x2A; for example, a
   * single char 0x41 becomes 0x6B. Longer arrays come back untouched and are decoded by
   * decodeString alone.
   */
  private static char[] toXorChars(String str)
  {
    char[] arrayOfChar;
    if ((arrayOfChar = str.toCharArray()).length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x2A));
    return arrayOfChar;
  }
  
  // XOR-decodes the characters in place with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    int i = chars.length;
    
    char[] arrayOfChar = chars;
    // The key cycles with position: index 7 gives 7 % 5 = 2, so that char is XORed with 88. XOR
    // with the same key undoes itself, so running the loop twice restores the input.
    for (int j = 0; i > j; j++)
    {
      int k;
      switch (j % 5)
      {
      case 0: 
        k = 23; break;
      case 1: 
        k = 42; break;
      case 2: 
        k = 88; break;
      case 3: 
        k = 112; break;
      default: 
        k = 42;
      }
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ k));
    }
    
    // Interning makes equal decoded strings share one instance. The input array has been
    // overwritten in place, so callers must not reuse it.
    return new String(arrayOfChar).intern();
  }
}
