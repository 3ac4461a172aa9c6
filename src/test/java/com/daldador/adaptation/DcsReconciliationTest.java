/*
 * Checks the reconciliation statements that merging a change set picks for each pair of a source
 * change and a target state. For a target left unchanged, each kind of source change gets a
 * statement of the matching kind that is not a conflict, while the statements for changes made on
 * both sides all report a conflict.
 */
package com.daldador.adaptation;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Merging a change set: how the changes of the source meet those of the target. */
class DcsReconciliationTest
{
	@Test
	void recordChangesOfTheSourceOnADatasetUnchangedInTheTargetApplyWithoutConflict()
	{
		// The null arguments show that picking and flagging these statements needs no dataset or
		// occurrence; only the class of each statement and its conflict flag are checked.
		DcsReconciliationSourceModification unchangedTarget = new DcsReconciliation_Modify_Void(null);
		DcsReconciliationStatement created = unchangedTarget.getStatementForSourceOccurrenceCreation(null);
		DcsReconciliationStatement deleted = unchangedTarget.getStatementForSourceOccurrenceDeletion(null);
		DcsReconciliationStatement modified = unchangedTarget.getStatementForSourceOccurrenceModification(null);
		assertInstanceOf(DcsReconciliation_Add_Void.class, created);
		assertInstanceOf(DcsReconciliation_Remove_Void.class, deleted);
		assertInstanceOf(DcsReconciliation_Modify_Void.class, modified);
		assertFalse(created.isConflict() || deleted.isConflict() || modified.isConflict());
	}

	@Test
	void changesOnBothSidesConflict()
	{
		assertTrue(new DcsReconciliation_Add_Add(null, null).isConflict());
		assertTrue(new DcsReconciliation_Remove_Remove(null, null).isConflict());
		assertTrue(new DcsReconciliation_Modify_Modify(null, null).isConflict());
		assertTrue(new DcsReconciliation_Remove_Modify(null, null).isConflict());
	}
}
