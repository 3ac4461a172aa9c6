package com.daldador.base.misc;

import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.boot.VM;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Locale;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.AttributesImpl;

/**
 * An abstract implementation class
 * to serialize data into an XML document.
 */

public abstract class SAXSerializer extends Serializer implements XMLReader {

    private ContentHandler contentHandler;

    /** the cumulated attributes before the next open tag is written. */
    private AttributesImpl attributes = new AttributesImpl();

    /** Do we omit the XML declaration at the begining ? */
    private boolean omitXmlDeclaration = false;

    /** The level to start to write. */
    private int startLevel = 0;

    /** The current depth in the tree. */
    private int depth = 0;


    /** Constructor */
    protected SAXSerializer()
    {
    }


    /** Events are only emitted from the start level on. */
    private boolean shouldEmit()
    {
      return this.depth >= this.startLevel;
    }

    @Override
    public final void writeToStream(OutputStream os) throws Exception
    {
        // initialise serializer properties
        InputSource input = new InputSource();
        SAXSource source = new SAXSource(this, input);
        StreamResult result = new StreamResult(os);

        // initialise the XSLT transformer
        TransformerFactory factory = XMLUtils.newTransformerFactory();
        Transformer transformer = factory.newTransformer();

        if (isContentIndented())
        {
          transformer.setOutputProperty(encodedStrings[26], encodedStrings[29]);
          transformer.setOutputProperty(encodedStrings[25], "");
          if (EbxRuntimeException.controlFlag != 0)
            transformer.setOutputProperty(encodedStrings[28], encodedStrings[24]);
        } else
          transformer.setOutputProperty(encodedStrings[28], encodedStrings[24]);

        transformer.setOutputProperty(encodedStrings[32], encodedStrings[30]);

        if (isOmitXMLDeclaration())
        {
            transformer.setOutputProperty(encodedStrings[27], encodedStrings[31]);
        }
        // will execute this instance as a SAX event generator
        transformer.transform(source, result);
    }

    /** Is the XML declaration omitted ? */
    protected boolean isOmitXMLDeclaration()
    {
      return this.omitXmlDeclaration;
    }

    /** Omit the XML declaration ? */
    protected void setOmitXMLDeclaration(boolean omit)
    {
      this.omitXmlDeclaration = omit;
    }

    /** Set the level to start to write */
    protected void setStartLevel(int level)
    {
      if (level < 0)
        throw new IllegalArgumentException(encodedStrings[35]);
      this.startLevel = level;
    }

    /** Should indent the XML output ? */
    public abstract boolean isContentIndented();

    /**
     * Override this method to return true
     * when serialization concerns an association.
     */
    public boolean isForAssociation()
    {
      return false;
    }

    /**
     * To be overridden to provide the association name.
     */
    protected String getAssociationName()
    {
      return null;
    }

    /**
     * To be overridden to provide the association namespace.
     */
    protected String getAssociationNamespace()
    {
      return null;
    }

    /**
     * @see org.xml.sax.XMLReader#getContentHandler()
     */
    public final ContentHandler getContentHandler()
    {
        return this.contentHandler;
    }

    /**
     * @see org.xml.sax.XMLReader#setContentHandler(ContentHandler)
     */
    public final void setContentHandler(ContentHandler handler)
    {
        if (this.contentHandler == null || !isForAssociation())
            this.contentHandler = handler;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#parse(java.lang.String)
     */
    public final void parse(String systemId) throws IOException, SAXException
    {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#getDTDHandler()
     */
    public final DTDHandler getDTDHandler()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#setDTDHandler(org.xml.sax.DTDHandler)
     */
    public final void setDTDHandler(DTDHandler handler)
    {
        // ignored
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#getEntityResolver()
     */
    public final EntityResolver getEntityResolver()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#setEntityResolver(org.xml.sax.EntityResolver)
     */
    public final void setEntityResolver(EntityResolver resolver)
    {
        // ignored
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#getErrorHandler()
     */
    public final ErrorHandler getErrorHandler()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#setErrorHandler(org.xml.sax.ErrorHandler)
     */
    public final void setErrorHandler(ErrorHandler handler)
    {
        // ignored
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#getFeature(java.lang.String)
     */
    public final boolean getFeature(String name) throws SAXNotRecognizedException, SAXNotSupportedException
    {
        return false;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#setFeature(java.lang.String, boolean)
     */
    public final void setFeature(String name, boolean value) throws SAXNotRecognizedException, SAXNotSupportedException
    {
        // ignored
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#getProperty(java.lang.String)
     */
    public final Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException
    {
        return null;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.XMLReader#setProperty(java.lang.String, java.lang.Object)
     */
    public final void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException
    {
        // ignored
    }

    /** Write the opening of a tag. */
    public final void writeStart(String localName, String namespace) throws SAXException
    {
        if (shouldEmit())
          getContentHandler().startElement(namespace, localName, localName, this.attributes);
        this.attributes.clear();
        this.depth++;
    }

    /** Write the closing of a tag. */
    public final void writeEnd(String localName, String namespace) throws SAXException
    {
        this.depth--;
        if (shouldEmit())
          getContentHandler().endElement(namespace, localName, localName);
    }


    /** Write the opening of a qualified tag. */
    public final void writeStartQualified(String localName, String qName, String namespace) throws SAXException
    {
        if (shouldEmit())
          getContentHandler().startElement(namespace, localName, qName, this.attributes);
        this.attributes.clear();
        this.depth++;
    }

    /** Write the closing of a qualified tag. */
    public final void writeEndQualified(String localName, String qName, String namespace) throws SAXException
    {
        this.depth--;
        if (shouldEmit())
          getContentHandler().endElement(namespace, localName, qName);
    }

    /** Add an attribute to be written with the next element. */
    public final void addAttribute(String name, String value)
    {
        this.attributes.addAttribute("", name, name, "", value);
    }

    /** Add an attribute to be written with the next element. */
    public final void addAttribute(String name, String type, String value)
    {
        this.attributes.addAttribute("", name, name, type, value);
    }

    /** Write the characters of value. */
    public final void writeCharacters(char[] value, int offset, int length) throws SAXException
    {
      if (!shouldEmit())
        return;
      getContentHandler().characters(value, offset, length);
    }

    /** Write a start and an end of a tag. */
    public final void writeStartEnd(String localName, String namespace) throws SAXException
    {
        writeStart(localName, namespace);
        writeEnd(localName, namespace);
    }

    /** Write a start tag, some characters and an end of a tag. */
    public final void writeStartEndWithValue(
        String localName,
        String content,
        String namespace)
        throws SAXException
    {
        if(StringUtils.isEmpty(localName))
            return;
        if(StringUtils.isEmpty(content))
            return;
        writeStart(localName, namespace);
        char[] theContent = String.valueOf(content).toCharArray();
        writeCharacters(theContent, 0, theContent.length);
        writeEnd(localName, namespace);
    }

    /**
     * Write the documentation of each available locale.
     */
    public final void writeXSDocumentation(UserMessage documentation)
        throws SAXException
    {
        boolean one = EbxRuntimeException.controlFlag != 0;

        writeStart(encodedStrings[36], "");

        Iterator locales =
            VM.getLocalization().getLocalesIterator();

        while (locales.hasNext())
        {
            Locale locale = (Locale) locales.next();
            String theString = UserMessageBridge.getRawStringOrNull(documentation, locale);
            if(theString != null || one)
            {
                addAttribute(
                    SchemaConstants.XML_PREFIX + ""+SchemaConstants.XML_ATTR_LANG.getName(),
                    LocaleUtils.xsFormat(locale));
                writeStart(encodedStrings[39], "");
                writeCharacters(theString.toCharArray(), 0, theString.length());
                writeEnd(encodedStrings[38], "");
                if(one)
                    break;
            }
        }
        writeEnd(encodedStrings[37], "");
    }

    /**
     * Write a comment when the content handler is a lexical handler.
     */
    public final void writeComment(String s)
        throws SAXException
    {
        if (!(getContentHandler() instanceof LexicalHandler))
            return;
        if (!shouldEmit())
          return;

        LexicalHandler hdl = (LexicalHandler)getContentHandler();
        hdl.comment(s.toCharArray(), 0, s.length());
    }

    /**
     * Write a CDATA section when the content handler is a lexical handler.
     */
    public final void writeCDATA(String s) throws SAXException
    {
        if (!(getContentHandler() instanceof LexicalHandler))
            return;
        if (!shouldEmit())
          return;

        LexicalHandler hdl = (LexicalHandler)getContentHandler();
        hdl.startCDATA();
        writeCharacters(s.toString().toCharArray(), 0, s.length());
        hdl.endCDATA();
    }

    /**
     * Add the namespace declarations for the technical attributes.
     */
    public final void addTechnicalAttributesNS() throws SAXException
    {
        addAttribute(encodedStrings[33], encodedStrings[34]);
    }

    /**
     * Declare the namespace for the technical attributes.
     */
    public final void addImportTechnicalAttributeNameSpace() throws SAXException
    {
        addAttribute(encodedStrings[22], encodedStrings[21]);
        writeStartEnd(encodedStrings[23], "");
    }

    /**
     * Add the declarations for the technical attributes.
     */
    public final void addTechnicalAttributes() throws SAXException
    {
		addAttribute(encodedStrings[48], encodedStrings[46]);
		addAttribute(encodedStrings[52], encodedStrings[49]);
		writeStartEnd(encodedStrings[45], "");

		addAttribute(encodedStrings[40], encodedStrings[44]);
		addAttribute(encodedStrings[50], encodedStrings[42]);
		writeStartEnd(encodedStrings[43], "");

		addAttribute(encodedStrings[51], encodedStrings[53]);
		addAttribute(encodedStrings[54], encodedStrings[47]);
		writeStartEnd(encodedStrings[41], "");
    }


    /**
     * Write the schema declaration for the technical attributes.
     */
   public final void writeSchemaDeclarationForTechnicalAttribute() throws SAXException
   {
    	addAttribute(encodedStrings[0], encodedStrings[6]);
    	addAttribute(encodedStrings[20], encodedStrings[2]);
    	writeStart(encodedStrings[3], "");

    	addAttribute(encodedStrings[14], encodedStrings[18]);
    	addAttribute(encodedStrings[15], encodedStrings[13]);
    	writeStartEnd(encodedStrings[5], "");

    	addAttribute(encodedStrings[12], encodedStrings[1]);
    	addAttribute(encodedStrings[7], encodedStrings[10]);
    	writeStartEnd(encodedStrings[17], "");

		addAttribute(encodedStrings[8], encodedStrings[16]);
		addAttribute(encodedStrings[9], encodedStrings[19]);
		writeStartEnd(encodedStrings[4], "");

		writeEnd(encodedStrings[11], "");


	}

    private static final String[] encodedStrings = {
        decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")),
        decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")),
        decodeString(prepareChars("")),
        decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
        decodeString(prepareChars("")), decodeString(prepareChars(""))
    };

    /**
     * Convert a string to chars, XOR-ing a single char with 0x67.
     */
    private static char[] prepareChars(String str)
    {
        char[] charray = str.toCharArray();
        if (charray.length < 2)
        {
          // XOR each char inplace with 0x67
          charray[0] ^= 0x67;
        }
        return charray;
    }

    private static String decodeString(char[] chars)
    {
        // XOR each char inplace with ')','#','w','\036','g' in turn
        int len = chars.length;
        for(int i = 0; i < len; i ++)
            chars[i] ^= (i%5==0)?')':(((i%5) == 1)?'#':(((i%5) == 2)?'w':(((i%5) == 3)?'\036':'g')));
        return new String(chars).intern();
    }
}
