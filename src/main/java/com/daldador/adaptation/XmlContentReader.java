/*
 * Keeps a single SAX XMLReader, created on first use, and switches its content handler before each
 * parse. readRoot, readOccurrenceContainer and readOccurrenceNode each install a new handler bound
 * to that same reader. The read methods then parse a file, a gzip stream, or a gzip stream that is
 * first copied into a string, cleaned and logged. Because the reader and its current handler are
 * shared state, a handler has to be installed before a read method is called, and nothing here
 * synchronizes access to them.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.XMLConfigurationForSAX;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.boot.VM;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.zip.GZIPInputStream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Wraps the SAX reader in order to create it only once and reuse it.
 */
public final class XmlContentReader
{

    /**
     * Set on the first call to getReader; the methods go through getReader instead of reading this
     * field directly.
     */
    private XMLReader reader;

    /**
     * Size of the buffer of the GZIP input streams.
     */
   
    public static final int BUFFER_SIZE = 8*1024;   

    public XmlContentReader()
    {
        // do nothing
    }

    private XMLReader getReader()
    {
        if (reader == null)
        {
            // Built once with the default SAX configuration and reused for every later parse.
            reader = XMLUtils.createSAXParser(XMLConfigurationForSAX.DEFAULT);
        }
        return reader;
    }

    public void resetContentHandler()
    {
        XMLReader thisReader = getReader();
        // After this call a parse runs without the handler installed earlier.
        thisReader.setContentHandler(null);
    }

    public ParseHandlerBase readRoot(TNodeRootForInstance schemaRoot)
    {
        XMLReader thisReader = getReader();
        // The handler also gets the reader, and it is returned so the caller can collect what it
        // built once the parse has run.
        RootXmlContentHandler rootHandler = new RootXmlContentHandler(schemaRoot, thisReader);
        thisReader.setContentHandler(rootHandler);
        return rootHandler;
    }

    public void readOccurrenceContainer(TableBloc tableBloc)
    {
        XMLReader thisReader = getReader();
        OccurrenceContainerXmlContentHandler tableHandler = new OccurrenceContainerXmlContentHandler(
                                                                  tableBloc, thisReader);
        thisReader.setContentHandler(tableHandler);
    }

    public void readOccurrenceNode(TableBloc tableBloc)
    {
        XMLReader thisReader = getReader();
        OccurrenceNodeXmlContentHandler occurrenceHandler = new OccurrenceNodeXmlContentHandler(
                                                                tableBloc, thisReader);
        thisReader.setContentHandler(occurrenceHandler);
    }

    public void readFile(File file) throws RuntimeLoadException,
            IOException, SAXException
    {
        // Parsing goes through the shared reader, so the handler installed last receives the
        // events.
        XMLUtils.sax_read(file, getReader());
    }

    public void readGzip(InputStream in) throws IOException, SAXException
    {
        GZIPInputStream gzin = null;
        try
        {
            // Decompression is layered on the caller's stream, using the buffer size above.
            gzin = new GZIPInputStream(in, BUFFER_SIZE);
            InputSource inputSource = new InputSource(gzin);

            XMLReader thisReader = getReader();
            thisReader.parse(inputSource);
        }
        finally
        {
            // Both streams are closed in finally, even when parsing fails; the caller's stream is
            // closed even if the GZIPInputStream constructor throws before gzin is set.
            in.close();
            if (gzin != null)
            {
                gzin.close();
            }
        }
    }

    public void readGzipWithLogging(InputStream in) throws Exception
    {
        // Read once into a local variable; when it is set, the copy loop below stops after the
        // first character.
        boolean refreshDisabled = ValueContextInternal.refreshDisabled;  
           
        GZIPInputStream gzin = null;
        try
        {
            gzin = new GZIPInputStream(in, BUFFER_SIZE);
            // Decodes the uncompressed bytes with the charset named in encodedStrings.
            Reader reader = new InputStreamReader(gzin, encodedStrings[1]);
            StringBuilder sb = new StringBuilder();
            int i;
            // Copies one character at a time, so the whole uncompressed document is held in memory
            // before parsing.
            while ((i = reader.read()) != -1)
            {
                sb.append((char) i);
                if (refreshDisabled) break;
            }
            String xml = sb.toString();

            // A regular expression is assembled from encodedStrings entries; replaceAll on the
            // next line removes every match from the text.
            String headerRegExp = encodedStrings[3] + "" + encodedStrings[8]
                        + "" + encodedStrings[2]
                        + "" + encodedStrings[4];
            String xmlWithoutHeaders = xml.replaceAll(headerRegExp + "" + encodedStrings[7] + "" + encodedStrings[0], "");
            // Logs the raw text and the cleaned text, each on its own lines, at persistence-info
            // level.
            VM.log.persistenceInfo(encodedStrings[6]
                    + TextUtils.LINE_SEPARATOR + xml + TextUtils.LINE_SEPARATOR
                    + encodedStrings[5]
                    + TextUtils.LINE_SEPARATOR + xmlWithoutHeaders);

            // The cleaned text, not the raw stream, is what the reader parses, so anything removed
            // above never reaches the handler.
            InputSource inputSource = new InputSource(new StringReader(xmlWithoutHeaders));

            XMLReader thisReader = getReader();
            thisReader.parse(inputSource);
        }
        finally
        {
            in.close();
            if (gzin != null)
            {
                gzin.close();
            }
        }
    }

    /**
     * Nine fragments used for the charset, the regular expression and the log labels, each
     * computed once at class load.
     */
    private static final String[] encodedStrings = { decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")) };

    /** Decodes the obfuscated string constants of this class. */
    private static char[] toXorChars(String str)
    {
        // When the input has fewer than two characters, the first one is XORed with a fixed mask;
        // otherwise it is returned as its char array.
        char[] chars = str.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= ']';
        }
        return chars;

    }

    private static String decodeString(char[] str)
    {
        StringBuilder stringBuilder = new StringBuilder();
        char[] str2 = str;
        for (int i = 0, len = str2.length; i < len; i++)
        {
            char c = str2[i];
            // Each character is XORed with a key chosen by its index modulo 5, so index 5 reuses
            // the key of index 0.
            int id = i % 5;
            int val;
            switch (id)
            {
            case 0:
                val = 21;
                break;
            case 1:
                val = 14;
                break;
            case 2:
                val = 23;
                break;
            case 3:
                val = 75;
                break;
            case 4:
                val = 93;
                break;
            default:
                val = id;
                break;
            }
            stringBuilder.append((char) (c ^ val));
        }
        return stringBuilder.toString().intern();
    }
}
