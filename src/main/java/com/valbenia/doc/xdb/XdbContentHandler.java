package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The content handler in charge of browsing the XML file
 *
 */
public class XdbContentHandler extends DefaultHandler
{
   /*
    * The current chapter where the data will be added
    */
   private final XdbChapter document;
  
   /**
    * Inner builder to help handle the parsing of the document
    */
   private XdbDocumentBuilder builder;
   
   private Locator locator = null;
   
   private final XdbGenerationReport report;   
   private final XdbLanguageHandler typoHandler;
   
   public XdbContentHandler(XdbGenerationReport report, XdbChapter document, XdbLanguageHandler typoHandler)
   {
      super();
      this.report = report;
      this.document = document;
      this.typoHandler = typoHandler;
   }
   
   @Override
    public void startDocument() throws SAXException
   {
      this.builder = new XdbDocumentBuilder(document, report, locator, typoHandler);      
   }
   
   @Override
    public void endDocument() throws SAXException // NOSONAR
   {
      // Nothing to do at the moment
   }
   
   @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
   {
        builder.handleStartElement(localName, attributes);
   }   

   @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
   {
        builder.handleEndElement(localName);
   }
   
   @Override
    public void characters(char[] chars, int start, int length) throws SAXException
   {
      builder.handleCharacters( new String(chars, start, length) );
   }
   
   @Override
    public void setDocumentLocator(Locator loc)
   {
      this.locator = loc;
   }
}
