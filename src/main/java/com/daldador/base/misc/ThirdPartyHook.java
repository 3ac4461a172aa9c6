package com.daldador.base.misc;

import com.daldador.org.apache.xalan.processor.TransformerFactoryImpl;
import com.daldador.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.daldador.org.apache.xerces.jaxp.SAXParserFactoryImpl;
import com.daldador.org.apache.xerces.parsers.SAXParser;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A static utility class of third party hooks.
 */
public final class ThirdPartyHook
{
  /**
   * Factory for creating an XMLReader object (SAX2).
   * 
   * @return The new XMLReader
   */
  public static XMLReader createXMLReader() throws SAXException
  {
    return new SAXParser();
  }

  /**
   * Factory for creating TransformerFactory objects.
   * 
   * @return The new TransformerFactory
   */
  public static TransformerFactory newTransformerFactory()
  {
    return new TransformerFactoryImpl();
  }

  /**
   * Factory for creating DocumentBuilderFactory objects.
   * 
   * @return The new DocumentBuilderFactory
   */
  public static DocumentBuilderFactory newDocumentBuilderFactory()
  {
    return new DocumentBuilderFactoryImpl();
  }

  /**
   * Factory for creating SAXParserFactory objects.
   * 
   * @return The new SAXParserFactory
   */
  public static SAXParserFactory newSAXParserFactory()
  {
    return new SAXParserFactoryImpl();
  }

}
