/*
 * Appends the relational install steps to the caller's list in a fixed order: core tables, history
 * tables, alias tables, then the foreign key table. Every step is bound to the same installation
 * context.
 */
package com.daldador.adaptation.rep.rdb;

import com.valbenia.cce.rdb.installation.InstallationContext;

import java.util.List;

public final class RdbInstallSteps {

	public static void addInstallSteps(InstallationContext icx, List steps)
			  {
			    steps.add(new InstallCoreTables(icx));
			    steps.add(new InstallHistoryTables(icx));
			    steps.add(new InstallAliasTables(icx));
			    steps.add(new InstallForeignKeyTable(icx));
	}
}
