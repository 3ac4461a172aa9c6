/*
 * Checks the per-table rights of a dataset: each action code reads its own permission flag and
 * code 3 is refused as unknown. A copy of the rights, default and table-specific alike, keeps its
 * flags when the original changes afterwards.
 */
package com.daldador.base.schema.definition;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldador.base.misc.ShouldNotBeCalledException;

import org.junit.jupiter.api.Test;

/**
 * The actions that the access rights of a dataset allow on a table, by the codes that the access
 * control asks for: 0 create, 1 overwrite, 2 occult, 4 delete.
 */
class AccessRightOnTableTest
{
	@Test
	void eachActionCodeReadsItsOwnPermissionAndAnUnknownCodeIsRefused()
	{
		AccessRightOnTableDetail detail = new AccessRightOnTableDetail();
		detail.setDeleteAllowed(false);
		detail.setOccultAllowed(false);
		// Create and overwrite were never set and read true, so a new detail starts with these
		// actions allowed.
		assertTrue(detail.getPermissionFor(0));
		assertTrue(detail.getPermissionFor(1));
		assertFalse(detail.getPermissionFor(2));
		assertFalse(detail.getPermissionFor(4));
		// Code 3 lies between the known codes but is not one of them.
		assertThrows(ShouldNotBeCalledException.class, () -> detail.getPermissionFor(3));
	}

	@Test
	void copiedRightsDoNotChangeWithTheOriginal()
	{
		AccessRightOnTable rights = new AccessRightOnTable();
		AccessRightOnTableSpecific specific = new AccessRightOnTableSpecific();
		specific.setNodePath("/root/customers");
		rights.getTableSpecificsActions().add(specific);
		AccessRightOnTable copy = rights.copy();
		rights.getTableDefaultActions().setCreateAllowed(false);
		specific.getAccessRightTableAction().setDeleteAllowed(false);
		assertTrue(copy.getTableDefaultActions().getPermissionFor(0));
		// The specific action read here belongs to the copied list entry, so the copy reaches the
		// table-specific entries too.
		assertTrue(((AccessRightOnTableSpecific) copy.getTableSpecificsActions().get(0)).getAccessRightTableAction().getPermissionFor(4));
	}
}
