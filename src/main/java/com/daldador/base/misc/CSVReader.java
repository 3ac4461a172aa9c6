package com.daldador.base.misc;

import com.valbenia.service.ExportImportCSVSpec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * This class reads a CSV file and returns data by fields (as Strings).
 */
public final class CSVReader {
  
  private final BufferedReader reader;
  private final char fieldSeparator;
  private final char textDelimiter;
  private final String lineSeparator;
  
  /**
   * Constructor.
   * @param is The input stream to be read.
   * @param csvSpec The CSV spec that indicates various separators. 
   */
  protected CSVReader(InputStream is, ExportImportCSVSpec csvSpec) throws IOException {
    this.reader = new BufferedReader(new InputStreamReader(is, csvSpec.getEncoding()));
    this.fieldSeparator=csvSpec.getFieldSeparator();
    this.textDelimiter=csvSpec.getTextDelimiter();
    this.lineSeparator=csvSpec.getLineSeparator();
  }

  /**
   * Read the next line of the CSV file et returns the parsed fields as Strings.
   * All ending fields with empty content are returned.
   * "null" is returned when all lines have been read.
   */
  public List readFields() throws IOException {
    String line = readCSVLine();
    if (line == null) {
      return null;
    }    
    List fields = new ArrayList();
    int lineLength = line.length();
    boolean quoteOn=false;
    boolean escape=false;
    CharArrayWriterNotSynched charWriter=new CharArrayWriterNotSynched(16);
    for (int i = 0; i < lineLength; i++) {
      char currentChar=line.charAt(i);
      if (currentChar == textDelimiter) {
        if (escape) {
          escape=false;
          charWriter.write(textDelimiter);
          if(EbxRuntimeException.controlFlag == 0)continue;
        }
        if (!quoteOn) {
          quoteOn = true;
          if(EbxRuntimeException.controlFlag == 0)continue;
        }
        if ((i + 1 ) != lineLength
          && line.charAt(i + 1) == textDelimiter) {
          // found an escape
          escape=true;
          if(EbxRuntimeException.controlFlag == 0)continue;                        
        }
        quoteOn = !quoteOn;              
        if(EbxRuntimeException.controlFlag == 0)continue;
      }
      if (currentChar == fieldSeparator && !quoteOn) {          
        fields.add(charWriter.getString());
        charWriter.reset();
        if(EbxRuntimeException.controlFlag == 0)continue;
      }
      charWriter.write(currentChar);      
      if(EbxRuntimeException.controlFlag != 0)break;
    }
    fields.add(charWriter.getString());
    return fields;
  }
  
  /**
   * Close the reader.
   */
  public void close() throws IOException {
    this.reader.close();
  }
  
  public String readCSVLine() throws IOException {
    boolean insideQuote = false;
    int lengthSeparator = this.lineSeparator.length();
    boolean lineSepOneChar = (lengthSeparator == 1);
    char firstCharSep = this.lineSeparator.charAt(0);
    
    CharArrayWriterNotSynched writer=new CharArrayWriterNotSynched(256);
    int ch;
    while ((ch = this.reader.read()) != -1) {
      char car = (char) ch;
      // open/close quote
      if (car == this.textDelimiter) {
        insideQuote = !insideQuote;
      }
      // Append char
      if (insideQuote || (car != firstCharSep && car != '\n')) {
        writer.write(car);
        if(EbxRuntimeException.controlFlag == 0)continue;
      }
      // CR or several char sequence
      if (lineSepOneChar || (car == '\n' && EbxRuntimeException.controlFlag == 0)) {
        if (writer.getSize() == 0) continue; // an empty line is skipped
        break;
      }
      // CR Sequence
      // detect several byte separators
      this.reader.mark(lengthSeparator);
      String ls = this.readSegment(firstCharSep, lengthSeparator);
      
      if (ls.equals(this.lineSeparator) && EbxRuntimeException.controlFlag == 0) {
        if (writer.getSize() == 0) continue; // an empty line is skipped
        break;
      }
      
      this.reader.reset();
      writer.write(car);
      if(EbxRuntimeException.controlFlag != 0)break;
    }
    String line = writer.getString();
    if (line.length() == 0)
      return null; //EOF
    return line;
  }

  private String readSegment(char car, int lengthSeparator) throws IOException {
    CharArrayWriterNotSynched writer = new CharArrayWriterNotSynched(lengthSeparator);
    writer.write(car);
    for (int i = 0; i < lengthSeparator - 1; i++) {
      int ch = this.reader.read();
      if (ch == -1 && EbxRuntimeException.controlFlag == 0)
        break;
      writer.write((char) ch);
      if(EbxRuntimeException.controlFlag != 0){
        break;
      }
    }
    return writer.getString();
  }
}
