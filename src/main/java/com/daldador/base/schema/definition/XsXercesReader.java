/*
 * Validates a schema instance file or stream with a Xerces SAX parser and turns parser diagnostics
 * into compilation messages. The reader is its own ErrorHandler, so error, fatalError and warning
 * each report line, column, system id, public id and text under the current source name. When
 * warningsOnly is set, errors and fatal errors are downgraded to warnings. The static names table
 * supplies the parser feature names and some message text. A file that cannot be opened is
 * reported as a compilation error, while any failure thrown during parsing becomes a warning plus
 * a kernel log entry.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilationContext;
import com.daldador.boot.VM;
import com.daldador.org.apache.xerces.parsers.SAXParser;
import com.valbenia.i18n.CompilationMessages;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XsXercesReader implements ErrorHandler
{
  protected CompilationContext context;
  /**
   * Name used in handler messages. Each validateSchemaInstance call sets it before parsing, so the
   * handlers report the source currently being parsed.
   */
  protected String sourceName;
  /**
   * When true, errors and fatal errors are reported with warning severity. Warnings keep warning
   * severity either way.
   */
  protected boolean warningsOnly;
  
  /**
   * Six strings built once at class load. Index 0 prefixes the kernel log entry, indexes 1 to 3
   * are parser feature names, and indexes 5 and 4 surround the file in the missing-file error.
   */
  private static final String[] names;
  
  static
  {
    String[] unscrambledString = new String[6];      
    unscrambledString[0] = unscrambleString(toScrambledChars(""));
    unscrambledString[1] = unscrambleString(toScrambledChars(""));
    unscrambledString[2] = unscrambleString(toScrambledChars(""));
    unscrambledString[3] = unscrambleString(toScrambledChars(""));
    unscrambledString[4] = unscrambleString(toScrambledChars(""));
    unscrambledString[5] = unscrambleString(toScrambledChars(""));
    names = unscrambledString;
  }
  
  public XsXercesReader(final CompilationContext context, final boolean warningsOnly)
  {
    this.context = context;
    this.warningsOnly = warningsOnly;
  }
  
  public static void validateSchemaInstance(final File file,
                                            final boolean strict,
                                            final CompilationContext context)
  {
    // The reader is built with warningsOnly false, so parser errors keep ERROR severity.
    final XsXercesReader validator = new XsXercesReader(context,
                                                        false);
    validator.validateSchemaInstance(file);
  }

  public void error(final SAXParseException exception)
            throws SAXException
  {
    // The handler only records the message and throws nothing, so non-fatal errors let the parse
    // go on and report further problems.
    context.addMessage(CompilationMessages.get_Schema_FileLoading_XercesParsingError((this.warningsOnly ? Severity.WARNING : Severity.ERROR),
                                                                                     sourceName,
                                                                                     new Integer(exception.getLineNumber()),
                                                                                     new Integer(exception.getColumnNumber()),
                                                                                     exception.getSystemId(),
                                                                                     exception.getPublicId(),
                                                                                     exception.getMessage()));
  }

  public void fatalError(final SAXParseException exception)
                  throws SAXException
  {
    context.addMessage(CompilationMessages.get_Schema_FileLoading_XercesParsingFatalError((this.warningsOnly ? Severity.WARNING : Severity.ERROR),
                                                                                          sourceName,
                                                                                          new Integer(exception.getLineNumber()),
                                                                                          new Integer(exception.getColumnNumber()),
                                                                                          exception.getSystemId(),
                                                                                          exception.getPublicId(),
                                                                                          exception.getMessage()));
  }
  
  public void validateSchemaInstance(final File file)
  {
    // The absolute path becomes the source name used by all handler messages for this file.
    sourceName = file.getAbsolutePath();
    InputStream stream;
    try
    {
      stream = new BufferedInputStream(new FileInputStream(file));
    }
    catch (final FileNotFoundException exception)
    {
      // A missing file is reported and the method returns without parsing. Nothing is returned to
      // the caller, unlike the stream overload.
      context.addSpecificCompilationError(XsXercesReader.names[5] + file + XsXercesReader.names[4]);
      return;
    }
    
    // The boolean result of parseStream is discarded on this path.
    this.parseStream(file,
                     stream);
  }
  
  public boolean validateSchemaInstance(final String schemaSource,
                                        final File file,
                                        final InputStream stream)
  {
    // The caller supplies the source name and an already open stream. The file only provides the
    // system id.
    this.sourceName = schemaSource;
    return parseStream(file,
                       stream);
  }

  private boolean parseStream(final File file,
                              final InputStream stream)
  {
    // A new parser per call means the only state shared across calls lives in this reader's
    // fields.
    final SAXParser parser = new SAXParser();
    // Registering this reader routes diagnostics to error, fatalError and warning instead of the
    // parser's default handling.
    parser.setErrorHandler(this);
    try
    {
      parser.setFeature(XsXercesReader.names[1],
                        true);
      parser.setFeature(XsXercesReader.names[3],
                        true);
      parser.setFeature(XsXercesReader.names[2],
                        true);
      final InputSource inputSource = new InputSource(stream);
      // The absolute path is used as the system id, so relative references in the document resolve
      // against the file's location.
      inputSource.setSystemId(file.getAbsolutePath());
      parser.parse(inputSource);
    }
    catch (final Throwable throwable)
    {
      // Any throwable, including exceptions raised by the parser itself, is turned into a warning
      // message, logged, and signalled by returning false.
      this.context.addMessage(CompilationMessages.get_Schema_FileLoading_XercesParsingProblem(Severity.WARNING,
                                                                                              this.sourceName,
                                                                                              throwable));
      VM.log.kernelError(XsXercesReader.names[0]+ file + "",
                         throwable);
      return false;
    }
    // true only means parsing finished without throwing. Errors may still have been reported
    // through the handlers.
    return true;
  }

  public void warning(final SAXParseException exception)
               throws SAXException
  {
    // Always WARNING, whatever the warningsOnly setting.
    this.context.addMessage(CompilationMessages.get_Schema_FileLoading_XercesParsingWarning(Severity.WARNING,
                                                                                            this.sourceName,
                                                                                            new Integer(exception.getLineNumber()),
                                                                                            new Integer(exception.getColumnNumber()),
                                                                                            exception.getSystemId(),
                                                                                            exception.getPublicId(),
                                                                                            exception.getMessage()));
  }
  private static char[] toScrambledChars(final String scrambledString)
  {
    final char[] scrambledChars = scrambledString.toCharArray();
    if (scrambledChars.length < 2)
    {
      scrambledChars[0] = (char)(scrambledChars[0] ^ 73);
    }
    return  scrambledChars;
  }

  private static String unscrambleString(final char[] scrambledChars)
  {
    final char[] unscrambledChars = scrambledChars;
    // Each character is XORed in place with one of five keys chosen by its index modulo 5. The
    // result is interned.
    for (int index = 0; index < unscrambledChars.length; index++)
    {
      int magic;
      switch (index % 5)
      {
        case 0:
        {
          magic = 50;
          break;
        }
        case 1:
        {
          magic = 26;
          break;
        }
        case 2:
        {
          magic = 66;
          break;
        }
        case 3:
        {
          magic = 20;
          break;
        }
        default:
        {
          magic = 73;
          break;
        }
      }
      unscrambledChars[index] = (char)(unscrambledChars[index] ^ magic);
    }
    return  new String(unscrambledChars).intern();
  }
}
