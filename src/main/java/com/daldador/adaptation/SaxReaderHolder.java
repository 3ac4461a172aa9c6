package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNodeRootForInstance;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * The SAX reader of a thread, reused to read the zipped XML contents of datasets.
 */
public final class SaxReaderHolder
{
  /**
   * One reader for each holder; it is reused for every content the holder reads.
   */
  private final XmlContentReader reader = new XmlContentReader();

  public SaxReaderHolder()
  {
  }

  public XmlContentReader getReader()
  {
    return this.reader;
  }

  /** Prepares the reader for the content of a dataset of the given data model. */
  public ParseHandlerBase createHandler(TNodeRootForInstance schemaRoot)
  {
    // Must be called before parse, which reads with the handler prepared last.
    return this.reader.readRoot(schemaRoot);
  }

  /** Reads a zipped XML content with the handler prepared last. */
  public void parse(InputStream stream) throws IOException, SAXException
  {
    this.reader.readGzip(stream);
  }

  /** Detaches the handler once the content is read. */
  public void release()
  {
    // Call after each parse, before the holder prepares a handler for another content.
    this.reader.resetContentHandler();
  }
}
