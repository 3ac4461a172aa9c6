/*
 * Writes CSV text to a byte stream through a buffered writer in the encoding chosen at
 * construction. A row is written by alternating writeField and writeFieldSeparator, then
 * writeEndOfLine. Callers must flush or close for buffered text to reach the stream.
 */
package com.daldador.base.misc;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class CSVWriter
{
  public void writeField(String value) throws IOException {
    // Escaping uses the separator, quote, line-end and alwaysQuote settings together; a null
    // result is written as nothing, leaving an empty field.
    String str = CSVUtils.escapeValue(value, this.fieldSeparator, this.quoteChar, this.endOfLine, this.alwaysQuote);

    if (str == null) {
      str = "";
    }
    this.writer.write(str);
  }

  public void writeFieldSeparator() throws IOException {
    this.writer.write(this.fieldSeparator);
  }
  public void writeFieldIndentation() throws IOException {
    // Writes a single space character (code 32).
    this.writer.write(32);
  }
  public void writeEndOfLine() throws IOException {
    this.writer.write(this.endOfLine);
  }

  public void flush() throws IOException {
    this.writer.flush();
  }

  public void close() throws IOException {
    this.writer.close();
  }
  private final Writer writer;
  /**
   * An unknown encoding name makes the OutputStreamWriter constructor throw, so no writer is
   * created.
   */
  protected CSVWriter(OutputStream outputStream, char fieldSeparator, char quoteChar, String endOfLine, String encoding, boolean alwaysQuote) throws IOException {
    this.writer = new BufferedWriter(new OutputStreamWriter(outputStream, encoding));
    this.fieldSeparator = fieldSeparator;
    this.quoteChar = quoteChar;
    this.endOfLine = endOfLine;
    this.alwaysQuote = alwaysQuote;
  }

  private final char fieldSeparator;

  private final char quoteChar;

  private final String endOfLine;

  private final boolean alwaysQuote;
}
