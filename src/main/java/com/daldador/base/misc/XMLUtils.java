package com.daldador.base.misc;

import com.daldador.adaptation.xpath.XPathPredicateSerializationSpec;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.repository.Module;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.org.apache.xerces.util.XMLChar;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Comment;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.JDOMException;
import com.daldador.org.jdom.Namespace;
import com.daldador.org.jdom.input.SAXBuilder;
import com.daldador.org.jdom.output.Format;
import com.daldador.org.jdom.output.XMLOutputter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public final class XMLUtils
{
	private static String[] strings = {
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
  	fromMaskedChars(toMaskedChars("")),
	};

  /**
   * Builds a JDOM Document with a builder not in validation mode.
   *  
   * @param saxFile the XML document to parse
   * @return the parsed document
   * @throws JDOMException if the document is not well-formed
   * @throws IOException if the file cannot be read
   */
  public static Document buildDocument(File saxFile)
    throws JDOMException, IOException
  {
  	
    SAXBuilder sax = new SAXBuilder(strings[5],false) ;

    Document doc = sax.build(saxFile) ;

    return doc ;
  }

  /**
   * Builds a JDOM Document with a builder not in validation mode.
   *  
   * @param stream the input stream for the XML document to parse
   * @return the parsed document
   * @throws JDOMException if the document is not well-formed
   * @throws IOException if the stream cannot be read
   */
  public static Document buildDocument(InputStream stream) throws JDOMException, IOException {
  	
    SAXBuilder sax = new SAXBuilder(strings[5],false) ;

    Document doc = sax.build(stream) ;

    return doc ;
  }

  /**
     * Builds a JDOM Document with a builder not in validation mode.
     *  
     * @param reader the reader for the XML document to parse
     * @return the parsed document
     * @throws JDOMException if the document is not well-formed
     * @throws IOException if the reader cannot be read
     */
  public static Document buildDocument(Reader reader)
    throws JDOMException, IOException
  {
  	
    SAXBuilder sax = new SAXBuilder(strings[5],false) ;

    Document doc = sax.build(reader) ;

    return doc ;
  }

  /**
   * Creates a parser with the thirdpartyhook implementation and the configuration.
   * 
   * @param config the configuration to use
   * @return the created parser
   */
  public static XMLReader createSAXParser(XMLConfigurationForSAX config)
  {
    try
    {
      XMLReader parser = ThirdPartyHook.createXMLReader();
      config.disableFeatures(parser) ;
      return parser;
    }
    catch (SAXException ex)
    {
      throw new RuntimeLoadException(ex.getMessage(), ex) ;
    }

  }

  /**
   * Returns the String representation for the specified {@link SAXParseException}.
   * 
   * @return the message to display
   */
  public static String displayForLog(SAXParseException e)
  {
    return strings[4] + e.getLineNumber() 
    	+ strings[3] + e.getColumnNumber() 
    	+ strings[2] + e.getPublicId() 
      + strings[1]+ e.getMessage() ; 
  }

  /**
   * Removes invalid XML characters from the input String.
   * <p>
   * For best performance, input String is returned unchanged if it does not
   * contain invalid chars.
   * 
   * @param value the String from which we must remove invalid xml chars
   * @return the clean String with invalid chars removed
   */
  public static String cleanXMLString(String value)
  {

    if (!isInvalidXMLString(value))
    {
      return value;
    }
    {
      // We have to serialize the value without the invalid XML characters

      char[] word = value.toCharArray();
      int max = word.length;
      StringBuffer buffer = new StringBuffer(max);

      for (int i = 0; i < max; i++)
      {
        char current = word[i];
        if (!XMLUtils.isInvalidXMLChar(current))
        {
          buffer.append(current);
        }
      }

      return buffer.toString();
    }

  }

  /**
   * Returns the String after replacing invalid XML chars. <br>
   * Useful for debug purposes.
   */
  public static String getDebugStringForInvalidXMLChars(char[] word)
  {
    int nb = word.length;

    // Create a buffer, guess the size that will be needed
    StringBuffer sb = new StringBuffer(nb);

    for (int i = 0; i < nb; i++)
    {
      char core = word[i];
      if (isInvalidXMLChar(core))
      {
        sb.append(strings[0] + (int) core + ""); //$NON-NLS-1$
      }
      else
      {
        // Legal char

        sb.append(core);
      }
    }

    // return the output string

    return sb.toString();
  }

  /**
   * Returns the input string after replacing invalid XML chars.
   * <p>
   * Useful for debug purposes.
   */
  public static String getDebugStringForInvalidXMLString(String value)
  {
    return getDebugStringForInvalidXMLChars(value.toCharArray());
  }

  /**
   * Tests whether the input char is invalid in an XML document.
   */
  private static boolean isInvalidXMLChar(int caracter)
  {

    return XMLChar.isInvalid(caracter);

  }

  /**
   * Tests whether the input char array contains invalid XML chars.
   */
  public static boolean isInvalidXMLChars(char[] word)
  {
    int max = word.length;
    for (int i = 0; i < max; i++)
    {
      char caracter = word[i];
      if (isInvalidXMLChar(caracter))
        return true;
    }
    return false;
  }

  /**
   * Tests whether the input String contains invalid XML chars.
   */
  /**
   * Tells whether the name is a valid XML non-colonized name (NCName).
   */
  public static boolean isValidNCName(String name)
  {
    return name != null && com.daldador.org.apache.xerces.util.XMLChar.isValidNCName(name);
  }

  public static boolean isInvalidXMLString(String value)
  {
    for (int i = 0, imax = value.length(); i < imax; i++)
    {
      char caracter = value.charAt(i);
      if (isInvalidXMLChar(caracter))
        return true;
    }
    return false;
  }

  /**
   * Creates a new SAX Exception.
   * 
   * @param sbErrorMessage
   *          error message to log
   * @param ex  chained exception
   * @return the exception
   */
  public static SAXException newSAXException(String sbErrorMessage, Exception ex)
    throws TransformerFactoryConfigurationError
  {
    VM.log.kernelError(sbErrorMessage, ex) ;
    return (new SAXException(sbErrorMessage + strings[9], ex)); 
  }

  /**
   * Returns the transformer factory thirdpartyhook.
   *  
   * @return the transformer factory
   */
  public static TransformerFactory newTransformerFactory()
  {
    return ThirdPartyHook.newTransformerFactory();
  }

  /**
   * Outputs the XML element to an OutputStream, indented only if the output spec
   * asks for it.
   * <p>
   * Only IO errors are raised.
   * 
   * @param elem
   *          the element to be written
   * @param out
   *          the stream to write to
   * @param closeOutputStream
   *          <code>true</code> if the outputstream must be closed. False allows
   *          to write several XML files to the same stream.
   * @param outputSpec
   *          tells whether to add a comment and whether to indent
   * @throws java.io.IOException
   *           thrown when problems occur during IO on the stream / file
   */
  public static void output(Element elem, OutputStream out, boolean closeOutputStream, XPathPredicateSerializationSpec outputSpec)
    throws java.io.IOException
  {
    Document doc = new Document(elem);
    if (outputSpec.isGenerateProductInfo() && outputSpec.getCommentInfo() != null)
    {
      Comment comment = new Comment(" "+outputSpec.getCommentInfo()+" "); //$NON-NLS-1$ //$NON-NLS-2$
      doc.addContent(comment);
    }
    OutputStreamWriter writer = null ;
    try
    {
      String encoding = strings[10]; //$NON-NLS-1$

      writer = new OutputStreamWriter(out, encoding);
      XMLOutputter xmlout = new XMLOutputter();

      Format format = Format.getRawFormat() ;
      if (outputSpec.isMakeIndentation())
        format.setIndent("\t"); //$NON-NLS-1$
      format.setEncoding(encoding) ;
      xmlout.setFormat(format);
      xmlout.output(doc, writer);
    }
    finally
    {
      if (writer != null && closeOutputStream)
      {
        writer.close() ;
      }
    }
    
  }

  public static void output(File file, Element elem, boolean makeIndentation)
  {
    File backupFile = null ;
    if (file.exists() && makeIndentation)
    {
      backupFile = new File(file.getAbsolutePath() + strings[8]) ;
      if (backupFile.exists())
      {
        backupFile.delete() ;
      }
      file.renameTo(backupFile) ;
    }

    try
    {
    	XPathPredicateSerializationSpec outputSpec = new XPathPredicateSerializationSpec(_ProductInfo.getGeneratedByLabelAndTime()) ;
      output(elem, new BufferedOutputStream(new FileOutputStream(file)), true,outputSpec);
    }
    catch (IOException e)
    {
      if (backupFile != null)
        backupFile.renameTo(file) ;
      throw new EbxRuntimeException(strings[6] + file + strings[7],e) ;
    }
  }

  public static void output(Module module, String schemaURL, Element elem,
      boolean makeIndentation)
  {
    File file = module.getInternalResourcesRepository().getResourceFile(schemaURL) ;
    output(file, elem, makeIndentation) ;
  }

  public static void sax_read(File file, ContentHandler handler,
      XMLConfigurationForSAX xmlConfig)
    throws java.io.IOException, org.xml.sax.SAXException, RuntimeLoadException
  {
    String fileURL = URLUtils.convertFileToURIString(file);
    InputSource source = new InputSource(fileURL);
    sax_read(source, handler, xmlConfig);
  }

  public static void sax_read(File file, XMLReader parser)
    throws java.io.IOException, org.xml.sax.SAXException, RuntimeLoadException
  {

    if (!file.exists())
      throw new RuntimeLoadException(strings[12] 
        + file + strings[11]) ; 
    
    // Convert file to URL so that space are correctly taken into account

    String fileURL = URLUtils.convertFileToURIString(file);
    InputSource source = new InputSource(fileURL);
    try
    {
      parser.parse(source);
    }
    catch (SAXParseException ex)
    {
      throw new RuntimeLoadException(XMLUtils.displayForLog(ex));
    }
  }

  /**
   * Read an XML file with a SAX handler. XML parse errors are rethrown as
   * {@link RuntimeLoadException}.
   * 
   * @param source
   *          the input source with the XML file
   * @param handler
   *          the SAX handler to use
   * @param xmlConfig
   *          the configuration to use
   * @exception IOException
   *              an IO exception from the parser, possibly from a byte stream
   *              or character stream supplied by the application.
   * @exception SAXNotSupportedException
   *              if a feature cannot be tested
   * @exception SAXNotRecognizedException
   *              if a feature cannot be tested                 
   * @exception SAXException
   *              an exception raised by the SAX handler
   * @exception RuntimeLoadException
   *              an exception raised when loading the XML file                          
   */
  public static void sax_read(InputSource source, ContentHandler handler,
      XMLConfigurationForSAX xmlConfig)
    throws org.xml.sax.SAXException, SAXNotRecognizedException,
    SAXNotSupportedException, IOException
  {
    XMLReader parser = createSAXParser(xmlConfig);
    parser.setContentHandler(handler);
    try
    {
      parser.parse(source);
    }
    catch (SAXParseException ex)
    {
      throw new RuntimeLoadException(XMLUtils.displayForLog(ex),ex) ;
    }
  }

  /**
   * Get a child with namspace. If not found, try without namespace.
   * <p>
   * Returns <code>null</code> if <code>parentElement</code> is <code>null</code>.
   *  
   * @param elementName a child name without namespace
   * @param parentElement the element to search in
   * @param namespace the namespace to try first
   * @return the child found, or <code>null</code>
   */
  public static Element getChildWithOrWithoutNS(String elementName,
      Element parentElement, Namespace namespace)
  {
    if (parentElement == null)
      return null ;
    Element child = parentElement.getChild(elementName, namespace);
    if (child == null)
    {
      child = parentElement.getChild(elementName) ;
    }
    return child ;
  }

  /**
   * Get an attribute with namspace. If not found, try without namespace.
   * <p>
   * Returns <code>null</code> if <code>element</code> is <code>null</code>.
   *  
   * @param attributeName
   *          an <strong>attribute</strong> name without namespace
   * @param element the element to search in
   * @param namespace the namespace to try first
   * @return the attribute found, or <code>null</code>
   */
  public static Attribute getAttributeWithOrWithoutNS(String attributeName,
      Element element, Namespace namespace)
  {
    if (element == null)
      return null ;
    Attribute ret = element.getAttribute(attributeName, namespace);
    if (ret == null)
    {
      ret = element.getAttribute(attributeName) ;
    }
    return ret ;
  }
  
	private static char[] toMaskedChars(String s) {
		final char[] crs = s.toCharArray();

		if (crs.length < 2)
			crs[0] ^= 18;

		return crs;
	}

	private static String fromMaskedChars(char[] crs) {
		for (int i = 0, imax = crs.length; i < imax; i++)
			crs[i] ^= (char) (i % 5 == 0 ? 105 : i % 5 == 1 ? 5 : i % 5 == 2 ? 22 : i % 5 == 3 ? 46 : 18);
		return new String(crs).intern();
	}

}
