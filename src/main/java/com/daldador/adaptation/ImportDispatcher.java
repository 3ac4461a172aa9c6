/*
 * Singleton that runs an import by choosing a reader from the specification: a TableCsvLoader when
 * a CSV spec is set, else a SAX read through ImportXMLContentHandler. The source is the given
 * stream or, when there is none, a buffered stream on the source file. An OperationException
 * passes through unchanged, and any other exception is wrapped by OperationException.createError.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.ximport.ImportResultRootImpl;
import com.daldador.adaptation.ximport.ImportXMLContentHandler;
import com.daldador.base.misc.XMLConfigurationForSAX;
import com.daldador.base.misc.XMLUtils;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.OperationException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;

/**
 * Runs an import: reads its source, a stream or a file, as CSV when the specification has a CSV
 * format, else as XML, into the target dataset.
 */
final class ImportDispatcher
{
  static final ImportDispatcher INSTANCE = new ImportDispatcher();

  private ImportDispatcher()
  {
  }

  void execute(ImportSpec importSpec, ImportResultRootImpl importResult, ProcedureContextImpl procedureContext)
    throws OperationException
  {
    InputStream source = null;
    // Marks a stream that this method opened itself, so the finally block closes it even when the
    // specification says not to close the caller's stream.
    boolean opened = false;
    try
    {
      source = importSpec.getSourceStream();
      if (source == null)
      {
        source = new BufferedInputStream(new FileInputStream(importSpec.getSourceFile()));
        opened = true;
      }
      if (importSpec.getCSVSpec() != null)
        new TableCsvLoader(importSpec, importResult, procedureContext).loadStream(source);
      else
        XMLUtils.sax_read(new InputSource(source), new ImportXMLContentHandler(importSpec, importResult, procedureContext),
          XMLConfigurationForSAX.DEFAULT);
    }
    catch (OperationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw OperationException.createError(e);
    }
    finally
    {
      // A caller's stream is closed only when isCloseStreamWhenFinished asks for it, and a failure
      // to close is ignored.
      if (source != null && (opened || importSpec.isCloseStreamWhenFinished()))
      {
        try
        {
          source.close();
        }
        catch (IOException e)
        {
          // the import is over
        }
      }
    }
  }
}
