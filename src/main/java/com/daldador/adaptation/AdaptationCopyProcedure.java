/*
 * Copies every record of a set of tables from one dataset into the tables at the same paths in
 * another dataset, all within one procedure run. For each table path it opens a request over the
 * source table. For each source record it deletes any target record with the same primary key and
 * then creates a copy, so the source's version replaces the target's. Records that exist only in
 * the target are left alone.
 */
package com.daldador.adaptation;

import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.Iterator;
import java.util.List;

class AdaptationCopyProcedure implements Procedure {

  /**
   * Raw list whose elements are cast to Path in execute; each path is looked up as a table in both
   * the source and the target dataset.
   */
  final List           pathes;

  final Adaptation     sourceAdaptation;

  final Adaptation     targetAdaptation;

  final CfRepositoryInstallation installation;

  AdaptationCopyProcedure(final CfRepositoryInstallation installation, final List pathes,
          final Adaptation sourceAdaptation, final Adaptation targetAdaptation) {
    this.installation = installation;
    this.pathes = pathes;
    this.sourceAdaptation = sourceAdaptation;
    this.targetAdaptation = targetAdaptation;
  }

  @Override
  public void execute(final ProcedureContext aContext) throws Exception {
    // Prevent from triggers :
    aContext.setTriggerActivation(false);

    for (final Iterator i = this.pathes.iterator(); i.hasNext();) {
      final Path tablePath = (Path) i.next();
      final AdaptationTable sourceAdpTable = this.sourceAdaptation.getTable(tablePath);
      final AdaptationTable targetAdpTable = this.targetAdaptation.getTable(tablePath);

      final Request request = sourceAdpTable.createRequest();

      final RequestResult result = request.execute();

      try {
        Adaptation sourceRecord = null;
        // nextAdaptation returns null once the result is exhausted, which ends the loop for this
        // table.
        while ((sourceRecord = result.nextAdaptation()) != null) {

          // Now copy the record :
          // Check its not already here, if it is, we delete it :
          final Adaptation targetRecord = targetAdpTable.lookupAdaptationByPrimaryKey(sourceRecord
                  .getOccurrencePrimaryKey());
          // An existing record with the same key is removed first, so the copy takes its place
          // instead of sitting next to it.
          if (targetRecord != null) {
            aContext.doDelete(targetRecord.getAdaptationName(), true);
          }

          // Do record copy :
          aContext.doCreateOccurrence(aContext.getContextForNewOccurrence(sourceRecord,
                  targetAdpTable), targetAdpTable);
        }
      } finally {
        // Closing in finally releases the result even when a delete or create throws, before the
        // next table is read or the exception propagates.
        result.close();
      }
    }
  }
}
