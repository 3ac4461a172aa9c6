/*
 * Validates the delivery-branch field of table records. Each non-null branch name goes to a
 * D3DataSpacesSelectorContext built from the table's repository. That context reports an error on
 * the branch field if the name is not an allowed open branch. It also adds limitation messages if
 * the branch is relational or has a replication unit. Records with an empty branch field are
 * skipped and get no message here.
 */
package com.valbenia.d3.master.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class BranchesConstraintOnTable implements ConstraintOnTableWithRecordLevelCheck {

  @Override
  public void checkTable(ValueContextForValidationOnTable context) {
    // One context serves every record in the table, so the open-branch scan runs once per table
    // check and replication lookups are cached across records.
    D3DataSpacesSelectorContext d3context =
        new D3DataSpacesSelectorContext(context.getTable().getContainerAdaptation().getHome().getRepository());
    RequestResult records = context.getTable().createRequest().execute();
    try {
      Adaptation record = records.nextAdaptation();
      while (record != null) {
        checkAdaptation(record, context, d3context);
        record = records.nextAdaptation();
      }
    } finally {
      // Closing in finally releases the request result even when a record check throws.
      records.close();
    }
  }

  @Override
  public void checkRecord(ValueContextForValidationOnRecord context) {
    String branchName = (String) context.getRecord().getValue(MasterPaths._DeliveryBranch._Branch);
    if (branchName == null) {
      return;
    }

    // A single-record check builds a fresh context on each call, which repeats the open-branch
    // scan every time.
    D3DataSpacesSelectorContext d3context =
        new D3DataSpacesSelectorContext(context.getTable().getContainerAdaptation().getHome().getRepository());
    BranchKey branchKey = BranchKey.forBranchName(branchName);
    d3context.checkRecord(branchKey, context.getRecord(), context);
  }

  private void checkAdaptation(Adaptation record, ValueContextForValidationOnTable context,
      D3DataSpacesSelectorContext d3context) {
    String branchName = record.getString(MasterPaths._DeliveryBranch._Branch);
    if (branchName == null) {
      return;
    }

    BranchKey branchKey = BranchKey.forBranchName(branchName);
    d3context.checkRecord(branchKey, record, context);
  }

  @Override
  public void setup(ConstraintContextOnTable context) {
    // The constraint implementation does not depend on another table
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
    return null;
  }

}
