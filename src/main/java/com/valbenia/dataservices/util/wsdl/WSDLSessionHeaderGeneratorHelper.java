/*
 * Writes the session header parts of a wsdl through a WSDLStreamWriter: a message declaration, a
 * schema declaration and a header reference. The three public methods are static and independent
 * of each other. Each writes a fragment whose start and end calls balance, so a caller can place
 * it inside whatever section it has open. Every element and attribute name comes from
 * lookupStrings, a 26-entry table built at class initialisation by passing each literal through
 * xorChars and then xorDecode; the methods read it at fixed indices.
 */
package com.valbenia.dataservices.util.wsdl;

import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.service.OperationException;

/**
 * Writes the session header declarations of a wsdl.
 */
public final class WSDLSessionHeaderGeneratorHelper 
{
  /**
   * Each of the 26 entries is read by exactly one call in the write methods: 0 to 6 by
   * writeHeaderDeclaration, 7 to 15 by writeMessageDeclaration and 16 to 25 by
   * writeSchemaDeclaration. Renumbering an entry means updating that single use.
   */
  private static final String[] lookupStrings=
  {
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 0
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 1
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 2
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 3
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 4
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 5
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 6
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 7
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 8
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 9
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 10
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 11
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 12
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 13
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 14
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 15
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 16
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 17
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 18
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 19
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 20
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 21
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 22
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 23
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 24
    WSDLSessionHeaderGeneratorHelper.xorDecode(WSDLSessionHeaderGeneratorHelper.xorChars("")),   // 25 
  };  

  /**
   * <b>writeMessageDeclaration</b>
   * <br>Message Definition for the Session header.
   * 
   * @param writer
   *   the WSDLStreamWriter for the wsdl generation   
   *   
   * @throws OperationException if writing fails
   */
  public static void writeMessageDeclaration(WSDLStreamWriter writer) throws OperationException 
  {
    // In every method of this class, each addAttribute call is followed directly by another
    // addAttribute or by a start call. Keep that order when editing, since moving a call between
    // them changes which start call comes next.
    writer.addAttribute(lookupStrings[11],lookupStrings[8]);
    
    writer.writeStart(lookupStrings[14], ""); 
      writer.addAttribute(lookupStrings[9],lookupStrings[10]);
      writer.addAttribute(lookupStrings[7],lookupStrings[13]);
      // writeStartEnd needs no matching writeEnd. This leaves the single writeStart and writeEnd
      // of this method in balance.
      writer.writeStartEnd(lookupStrings[12],    "");
    writer.writeEnd(lookupStrings[15], ""); 
  }

  /**
   * <b>writeSchemaDeclaration</b>
   * <br>Schema declaration for the Session header.
   * 
   * @param writer
   *   the WSDLStreamWriter for the wsdl generation   
   *   
   * @throws OperationException if writing fails
   */   
  public static void writeSchemaDeclaration(WSDLStreamWriter writer) throws OperationException 
  {
    writer.addAttribute(lookupStrings[18],lookupStrings[22]);
    
    // Three nested writeStart calls are closed by three writeEnd calls in reverse order, so
    // nothing is left open when the method returns.
    writer.writeStart(lookupStrings[24],         "");
      writer.writeStart(lookupStrings[25],  "");
        writer.writeStart(lookupStrings[21],   "");
          // The simple element goes inside the innermost of the three open elements. Entry 23 is
          // its first string argument and entry 17 its fifth, with false and two nulls for the
          // rest.
          DsaOperationHandler.writeSimpleElement(writer,lookupStrings[23],false,null,lookupStrings[17],null);
        writer.writeEnd(lookupStrings[20],     "");
      writer.writeEnd(lookupStrings[19],"");
    writer.writeEnd(lookupStrings[16],  "");
  }

  /**
   * <b>writeHeaderDeclaration</b> use as a ref in another section of the wsdl.
   * 
   * @param writer
   *   the WSDLStreamWriter for the wsdl generation   
   *   
   * @throws OperationException if writing fails
   */
  public static void writeHeaderDeclaration(WSDLStreamWriter writer) throws OperationException 
  {
    // Three attributes precede a single self-closed element, so nothing stays open on the writer.
    // That lets the reference be written inside any open section of the wsdl.
    writer.addAttribute(lookupStrings[2], lookupStrings[4]);
    writer.addAttribute(lookupStrings[0], lookupStrings[6]);
    writer.addAttribute(lookupStrings[5],lookupStrings[3]);
    writer.writeStartEnd(lookupStrings[1], "");
  }
  
  /**
   * For a one-character input the first character is XORed with '\b' here and again with '.' in
   * xorDecode, a net XOR of 0x08^0x2E=0x26. Longer inputs are returned unchanged.
   */
  private static char[] xorChars(String s)
  {
    char[] chars=s.toCharArray();
    
    if(chars.length<2)
    {
      chars[0]=(char) (chars[0] ^ '\b');
    }
    
    return chars;
  }

  private static String xorDecode(char[] chars)
  {
    for(int i=0,to=chars.length;i<to;i++)
    {
      int c=0;
      
      // The key cycles through '.', 't', '6', 'C' and '\b' by index modulo 5. For example, index 3
      // uses 'C', and index 9 gives 9%5=4 and so '\b'.
      switch(i%5)
      {
        case 0:
          c='.';
          break;
          
        case 1:
          c='t';
          break;
          
        case 2:
          c='6';
          break;
          
        case 3:
          c='C';
          break;

        default:
          c='\b';
          break;
      }
      
      chars[i]=(char) (chars[i] ^ c);
    }
    
    // Interning makes equal results share one String instance.
    return (new String(chars)).intern();
  }  
}
