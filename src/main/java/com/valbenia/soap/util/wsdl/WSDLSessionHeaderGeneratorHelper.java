package com.valbenia.soap.util.wsdl;

import com.daldador.base.misc.SAXSerializer;
import com.valbenia.soap.handlers.OperationHandler;

import org.xml.sax.SAXException;

/** 
  * The <i>WSDLSessionHeaderGeneratorHelper</i> class is a helper class for
  * managing the session header part of the WSDL schema.
  *
  * @see WSDLGenerator
  */
public class WSDLSessionHeaderGeneratorHelper {

  /**
   * Writes the needed attributes to correctly generate the session header
   * schema inside the current generated WSDL.
   * <br>The inclusion of this schema must be managed by a WSDL generator. 
   * (for an example, see {@link com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator}).
   * 
   * @param pxGen The WSDL generator in which the schema is inserted.
   * 
   * @throws SAXException Thrown by the writing process.
   */
  public static void writeSchemaDeclaration(SAXSerializer pxGen) throws SAXException{
    pxGen.addAttribute(strings[0],strings[6]);
    pxGen.writeStart(strings[3],"");
      pxGen.writeStart(strings[2],"");
        pxGen.writeStart(strings[1],"");
          OperationHandler.writeSimpleElement(pxGen,strings[5],false,null,strings[4],null);
        pxGen.writeEnd(strings[1],"");
      pxGen.writeEnd(strings[2],"");
    pxGen.writeEnd(strings[3],"");
  }

  public static void writeMessageDeclaration(SAXSerializer pxGen) throws SAXException {
    pxGen.addAttribute(strings[0],strings[6]);
    pxGen.writeStart(strings[8],"");
      pxGen.addAttribute(strings[0],strings[6]);
      pxGen.addAttribute(strings[10],strings[7]);
      pxGen.writeStartEnd(strings[9],"");
    pxGen.writeEnd(strings[8],"");
  }

  public static void writeHeaderDeclaration(SAXSerializer pxGen) throws SAXException {
    pxGen.addAttribute(strings[16],strings[15]);
    pxGen.addAttribute(strings[14],strings[6]);
    pxGen.addAttribute(strings[11],strings[12]);
    pxGen.writeStartEnd(strings[13],"");
  }

  // The string constants are stored XOR-encoded and decoded at class load.
  private static char[] encodeChars(String pxString) {
    char[] xResult = pxString.toCharArray();
    if (xResult.length < 2)
      xResult[0] = (char)(xResult[0] ^ ((char)m_value));
    return xResult;
  }

  private static String decodeChars(char[] pxMarshalled) {
    for (int i = 0; i < pxMarshalled.length; i++) {
      pxMarshalled[i] = (char)(pxMarshalled[i] ^ cr_chars[i%cr_chars.length]);
    }
    return new String(pxMarshalled).intern();
  }

  private static final int m_value = 10;
  private static final int cr_chars[] = new int[] {7, 105, 51, 3, 10};
  private static String[] strings = new String[] {decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars(""))};
}
