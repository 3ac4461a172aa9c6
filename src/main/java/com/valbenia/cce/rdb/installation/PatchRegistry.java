/*
 * Builds the ordered list of patches for one installation context. It creates a new list and lets
 * several script collectors append to it in turn. The table-creating patch is placed after the
 * first collector step and before the install steps. PatchInstaller runs the list in exactly this
 * order.
 */
package com.valbenia.cce.rdb.installation;

import com.daldador.adaptation.rep.rdb.RdbInstallSteps;
import com.valbenia.cce.history.HistoryScripts;
import com.valbenia.cce.rdb.ddl.execution.ScriptCollector;
import com.valbenia.cce.rdb.xsdeclaration.ProductUpgradeScripts;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.List;

final class PatchRegistry
{
	public static List getPatches( InstallationContext config)
	{
        int i = InstallationPatch.skipFlag;
		List patches = new ArrayList();
		ScriptCollector.collectScriptsForProductUpgrade_step1(config, patches);
		// Patches appended after this one run only after the table check has been made.
		patches.add( new CreateTablePatch( config));
		RdbInstallSteps.addInstallSteps( config, patches);
		com.valbenia.cce.rdb.ownership.ScriptCollector.collectScriptsForProductUpgrade(config, patches);
		ProductUpgradeScripts.collectScriptsForProductUpgrade(config, patches);
		ScriptCollector.collectScriptsForProductUpgrade_step2(config, patches);
		HistoryScripts.collectScriptsForProductUpgrade(config, patches);
        if (MdpEntityOnOccurrence.counter != 0) {
            i++;
            InstallationPatch.skipFlag = i;
        }
		return patches;
	}
}
