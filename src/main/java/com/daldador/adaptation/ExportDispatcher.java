package com.daldador.adaptation;

import com.daldador.base.misc.Serializer;
import com.valbenia.service.ExportData;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.ExportSpecToCSVForHierarchy;
import com.valbenia.service.OperationException;

/**
 * Runs an export: chooses the writer that the specification asks for (XML, CSV of a table or
 * of a hierarchy) and writes to its destination, a stream or a file.
 */
final class ExportDispatcher
{
  static final ExportDispatcher INSTANCE = new ExportDispatcher();

  private ExportDispatcher()
  {
  }

  void execute(ExportSpec exportSpec, ExportContext context) throws OperationException
  {
    if (exportSpec == null)
      throw new IllegalArgumentException(String.valueOf(exportSpec));
    Serializer writer = this.createWriter(exportSpec, context);
    try
    {
      // A destination stream takes precedence: the destination file is used only when no stream is
      // set.
      if (exportSpec.getDestinationStream() != null)
        writer.writeToStream(exportSpec.getDestinationStream(), exportSpec.isCloseStreamWhenFinished());
      else
        writer.writeToFile(exportSpec.getDestinationFile());
    }
    catch (OperationException e)
    {
      // Rethrown as it is, so the generic catch below does not wrap it a second time.
      throw e;
    }
    catch (Exception e)
    {
      throw OperationException.createError(e);
    }
  }

  private Serializer createWriter(ExportSpec exportSpec, ExportContext context)
  {
    // Tested before isExportToCSV, so a hierarchy specification always gets the hierarchy writer,
    // whatever isExportToCSV returns.
    if (exportSpec instanceof ExportSpecToCSVForHierarchy)
      return new HierarchyCsvExporter((ExportSpecToCSVForHierarchy) exportSpec, context);
    if (exportSpec.isExportToCSV())
    {
      ExportData exportData = ExportData.build(exportSpec, context.getSession()); // the request and columns of its view, if any
      return new TabularViewCsvExporter(exportData.getRequest(), exportData, context);
    }
    // Any specification that is neither a hierarchy nor a CSV export is written as XML.
    return new ExportSpecContentHandler(exportSpec, context, null);
  }
}
