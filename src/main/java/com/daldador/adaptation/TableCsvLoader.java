/*
 * Drives a CSV import into one table. The header line maps columns to fields; each following line
 * is turned into values, looked up by the primary key those values produce, and then either
 * created or applied to the existing record, as the import mode allows. In replace mode, a
 * ReplaceRecords built before the first line loses each record a line updates, and whatever
 * remains is deleted after the last line. Created, updated and deleted records are registered in
 * the import result.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.CSVReader;
import com.daldador.adaptation.ximport.ImportResultImpl;
import com.daldador.adaptation.ximport.ReplaceRecords;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.view.TableColumnBuilder;
import com.valbenia.schema.Path;
import com.valbenia.service.ExportImportCSVSpec;
import com.valbenia.service.ImportResult;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecBridge;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Imports the records of a table from CSV: one record a line, its fields in the columns that the
 * header names by their paths or labels, or else in the order of the columns of a CSV export.
 * According to the mode, a line creates its record, updates it, or either; in the replace mode,
 * the records that the file does not hold are deleted.
 */
final class TableCsvLoader extends AbstractCsvLoader
{
  private final ImportSpec importSpec;
  private final ImportResultImpl importResult;
  private final ProcedureContext procedureContext;
  private final AdaptationTable table;
  private final TableColumnBuilder columns;
  private ReplaceRecords replaceRecords;

  protected TableCsvLoader(ImportSpec importSpec, ImportResultImpl importResult, ProcedureContextImpl procedureContext)
  {
    super((SessionImpl) procedureContext.getSession());
    this.importSpec = importSpec;
    this.importResult = importResult;
    this.procedureContext = procedureContext;
    // The selection node of the spec is the root of a record; its table node gives the table path,
    // and the columns are built on that record.
    TNode recordRoot = (TNode) ImportSpecBridge.getSelectionNode(importSpec);
    this.table = importSpec.getTargetAdaptation().getTable(recordRoot.getTableNode().getPathInSchema());
    this.columns = new TableColumnBuilder(recordRoot, importSpec.getTargetAdaptation());
  }

  @Override
  protected ImportSpec getImportSpec()
  {
    return this.importSpec;
  }

  @Override
  protected ImportResult getImportResult()
  {
    return this.importResult;
  }

  @Override
  protected void processHeader(CSVReader csvReader) throws OperationException
  {
    List fields = readLine(csvReader);
    // An empty file has no header line, so no matching is done.
    if (fields != null)
      this.columns.matchWith(fields, getDisplayPolicy(), this.importSpec.getCSVSpec().getHeader(), true);
  }

  @Override
  protected void processRecords(CSVReader csvReader) throws OperationException
  {
    // Built before any line is read, so that each updated record can be removed from it as the
    // lines go.
    if (this.importSpec.getImportMode().isReplace())
      this.replaceRecords = new ReplaceRecords(this.table);
    List fields;
    while ((fields = readLine(csvReader)) != null)
      this.importRecord(fields);
    if (this.replaceRecords != null)
      this.deleteOthers();
  }

  private static List readLine(CSVReader csvReader) throws OperationException
  {
    try
    {
      return csvReader.readFields();
    }
    catch (IOException e)
    {
      // Read failures become an OperationException, so the procedure reports them like its other
      // errors.
      throw OperationException.createError(e);
    }
  }

  private void setValues(List fields, ValueContextForUpdate values)
  {
    ExportImportCSVSpec csvSpec = this.importSpec.getCSVSpec();
    // Fields beyond the columns are ignored, and a short line leaves the remaining fields unset;
    // for example, five fields on three columns set three values.
    int count = Math.min(fields.size(), this.columns.count());
    for (int i = 0; i < count; i++)
    {
      String field = (String) fields.get(i);
      Path path = this.columns.getTNode(i).getPathInAdaptation();
      // An empty field, or the null code when the spec encodes nulls, sets null; any other text is
      // parsed in its XML Schema string form.
      if (field == null || field.length() == 0
        || (csvSpec.isNullStringEncoded() && ExportImportCSVSpec.NULL_STRING_CODE.equals(field)))
        values.setValue(null, path);
      else
        values.setValueFromXsString(field, path);
    }
  }

  private void importRecord(List fields) throws OperationException
  {
    // Values go first into a new-record context, so the primary key can be computed and looked up
    // before knowing whether the record exists.
    ValueContextForUpdate values = this.procedureContext.getContextForNewOccurrence(this.table);
    this.setValues(fields, values);
    Adaptation existing = this.table.lookupAdaptationByPrimaryKey(values);
    ImportSpecMode mode = this.importSpec.getImportMode();
    if (existing == null)
    {
      // Update mode cannot create and insert mode cannot overwrite; each stops the import with an
      // error.
      if (mode == ImportSpecMode.UPDATE)
        throw OperationException.createError("No record of primary key " + this.table.computePrimaryKey(values).format() + " to update in " + this.table.toPublicReference());
      this.importResult.registerCreatedRecord(this.procedureContext.doCreateOccurrence(values, this.table));
      return;
    }
    if (mode == ImportSpecMode.INSERT)
      throw OperationException.createError("A record of primary key " + existing.getOccurrencePrimaryKey().format() + " already exists in " + this.table.toPublicReference());
    ValueContextForUpdate update = this.procedureContext.getContext(existing.getAdaptationName());
    // The fields are applied again to a context of the existing record, since the first context
    // was made for a new one.
    this.setValues(fields, update);
    if (this.replaceRecords != null)
      this.replaceRecords.removeRecord(existing);
    // Read before the modification, so the result records the time the record had before this
    // import.
    Date lastModification = existing.getTimeOfLastModification();
    this.importResult.registerUpdatedRecord(lastModification, this.procedureContext.doModifyContent(existing, update));
  }

  /** In the replace mode, the records that the file does not hold are deleted. */
  private void deleteOthers() throws OperationException
  {
    for (Iterator i = this.replaceRecords.getIccRecordKeysIterator(); i.hasNext();)
    {
      Adaptation record = this.replaceRecords.getRecordByIccRecordKey(i.next());
      if (record == null)
        continue;
      this.procedureContext.doDelete(record.getAdaptationName(), false);
      this.importResult.registerDeletedRecord(record);
    }
  }
}
