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
      if (exportSpec.getDestinationStream() != null)
        writer.writeToStream(exportSpec.getDestinationStream(), exportSpec.isCloseStreamWhenFinished());
      else
        writer.writeToFile(exportSpec.getDestinationFile());
    }
    catch (OperationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw OperationException.createError(e);
    }
  }

  private Serializer createWriter(ExportSpec exportSpec, ExportContext context)
  {
    if (exportSpec instanceof ExportSpecToCSVForHierarchy)
      return new HierarchyCsvExporter((ExportSpecToCSVForHierarchy) exportSpec, context);
    if (exportSpec.isExportToCSV())
      return new TabularViewCsvExporter(this.getRequest(exportSpec, context), exportSpec, context);
    return new ExportSpecContentHandler(exportSpec, context, null);
  }

  /** The records of a CSV export: those of the request, else all those of the table selected. */
  private Request getRequest(ExportSpec exportSpec, ExportContext context)
  {
    Request request = ExportData.build(exportSpec, context.getSession()).getRequest();
    if (request != null)
      return request;
    AdaptationTable table = exportSpec.getSourceAdaptation().getTable(exportSpec.getSelection().getPathInSchema());
    request = table.createRequest();
    if (exportSpec.isCheckAccessRules())
      context.getAccessChecker().setAccessRuleOnRequest(request);
    return request;
  }
}
