package com.daldador.adaptation.ximport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The counts that an XML import reports for a table, when the predicates of the records are not collected. */
class ImportResultTest
{
  @Test
  void theImportedQuantityLeavesOutTheDeletedRecordsAndNoPredicateIsKept()
  {
    // False: created-record predicates and deleted records are not collected, so both getters
    // return null.
    ImportResultImpl result = new NestedImportResult(false);
    result.registerCreatedRecord(null);
    result.registerCreatedRecord(null);
    result.registerDeletedRecord(null);
    assertEquals(2, result.getCreationQty());
    assertEquals(1, result.getDeletionQty());
    // 2 created and 1 deleted give 2 imported; deletions are not counted.
    assertEquals(2, result.getImportQty());
    assertNull(result.getCreatedRecordsPredicatesStrings());
    assertNull(result.getDeletedRecords());
  }
}
