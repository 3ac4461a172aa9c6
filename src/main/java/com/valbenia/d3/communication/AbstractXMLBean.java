package com.valbenia.d3.communication;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.XMLUtils;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base class of the beans that are written as XML documents.
 */
public abstract class AbstractXMLBean
{
  public static boolean controlFlag;
  private static final String prefixName;
  
  private Element rootElement;
  
  public static int count;
  
  /**
   * Fixed strings of this class: index 0 is the prefix set on the root element, index 1 is put
   * before the exception text when serialization fails.
   */
  private static final String[] stringTable;
    static {
      String[] strings = new String[2];
      
      prefixName = AbstractXMLBean.xorString(AbstractXMLBean.xorChars(""));
      strings[0] = AbstractXMLBean.xorString(AbstractXMLBean.xorChars(""));
      strings[1] = AbstractXMLBean.xorString(AbstractXMLBean.xorChars(""));
      
      stringTable = strings;
    }
  
  /**
   * Write content.
   * 
   * @param xmlDocument
   *          the xml document
   * @param objectElement
   *          the object element
   */
  protected abstract void writeContent(Document xmlDocument, Element objectElement);
  
  /**
   * Gets the root element name.
   * 
   * @return the root element name
   */
  public abstract String getRootElementName();
  
  /**
   * Instantiates a new bean from an existing root element.
   * 
   * @param aElement
   *          the root element
   */
  protected AbstractXMLBean(Element aElement)
  {
    this.rootElement = aElement;
  }
  
  protected AbstractXMLBean()
  {
    this.rootElement = null;
  }
  
  /**
   * To document.
   * 
   * @return the document
   * @throws ParserConfigurationException
   *           the parser configuration exception
   */
  public final Document toDocument()
    throws ParserConfigurationException
  {
    // Returning the cached element's document means writeContent runs at most once per bean.
    if (this.rootElement != null) return this.rootElement.getOwnerDocument();
    
    Document document = null;
    
    final DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
    
    final DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
    
    document = docBuilder.newDocument();
    
    // The field is set before writeContent runs, so the subclass receives this namespaced root as
    // objectElement.
    this.rootElement = document.createElementNS(D3Constants.URN_EBX_D3.format(), this
        .getRootElementName());
    
    this.rootElement.setPrefix(AbstractXMLBean.stringTable[0]);
    
    this.writeContent(document, this.rootElement);
    
    // The root is attached only after its content is written, so the returned document holds one
    // complete root element.
    document.appendChild(this.rootElement);
    
    return document;
  }
  
  public abstract String toLogString();
  
  @Override
  public final String toString()
  {
    return new OToString(this).appendItem(this.toLogString()).finishWithHashCode();
  }
  
  /**
   * Never throws: any failure while building or transforming becomes stringTable[1] followed by
   * the exception's toString.
   */
  public final String toXMLString()
  {
    try
    {
      final Document xmlDocument = this.toDocument();
      final Source xmlSource = new DOMSource(xmlDocument);
      
      final StringWriter w = new StringWriter();
      final Result xmlResult = new StreamResult(w);
      
      // A new transformer is made on each call; created without a stylesheet it copies the DOM
      // source unchanged into the writer.
      final Transformer transformer = XMLUtils.newTransformerFactory().newTransformer();
      
      transformer.transform(xmlSource, xmlResult);
      return w.getBuffer().toString();
      
    }
    catch (final Exception e)
    {
      return AbstractXMLBean.stringTable[1] + e.toString();
    }
  }
  
  /*
   * Retourne un tableau des caractères d'une chaine $$obfuscation$$
   */
  private static char[] xorChars(String label)
  {
    // Returns the characters of label as a new array; when label has fewer than two characters its
    // first character is also XORed with a per-class constant.
    char[] stringCrypte = label.toCharArray();
    
    final int length = stringCrypte.length;
    if (length < 2)
    {
      stringCrypte[0] ^= 0x41;
    }
    return stringCrypte;
  }

  /*
   * Déchiffre un tableau de caractères et créé une chaîne en clair $$obfuscation$$
   */
  private static String xorString(char[] stringCrypte)
  {
    int index;
    char tampon;
    int limit;
    int keyIndex;
    int keyValue;
    int valueCipher;
    
    tampon = 0x0000;
    int arraySize = stringCrypte.length;
    index = 0;
    limit = arraySize;
    while (index < limit)
    {
      // Keys repeat with period five: position i uses the key for i % 5, so positions 0, 5 and 10
      // share one key, and the key for remainder 4 equals the constant used in xorChars.
      keyIndex = index%5;
      switch (keyIndex)
      {
        case 1:
          keyValue = 0x007a;
          break;
        case 2:
          keyValue = 0x0073;
          break;
        case 3:
          keyValue = 0x001f;
          break;
        case 4:
          keyValue = 0x0041;
          break;
        default:
          keyValue = 0x0026;
          break;
      }
      valueCipher = stringCrypte[index];
      tampon = (char) (valueCipher ^ keyValue);
      stringCrypte[index] = tampon;
      index++;
      limit = arraySize;
    }
    // The array passed in is overwritten in place; interning makes equal results share one String
    // instance.
    return new String( stringCrypte ).intern(); 
  }
}
