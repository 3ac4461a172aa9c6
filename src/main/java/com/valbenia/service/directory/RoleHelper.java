/*
 * Static helpers that build a Role from a directory role record's name field and read the record's
 * documentation to get that role's label for a given locale.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.service.Role;

import java.util.Locale;

final class RoleHelper {
	private RoleHelper() {

	}


	public static Role createRole(final Adaptation directoryRoleRecord) {
		return Role.forSpecificRole(directoryRoleRecord.getString(DirectoryPaths._Directory_Roles._Name));
	}


	public static String getLocalizedRoleLabel(Adaptation record, Locale locale) {
		LabelDescription labelDescription = (LabelDescription) record.get(DirectoryPaths._Directory_Roles._Documentation);
		// A record with no documentation gets an empty LabelDescription, so the label lookup still
		// runs instead of dereferencing null.
		if (labelDescription == null) {
			labelDescription = new LabelDescription();
		}

		return labelDescription.getPreferredLocalizedDocumentation(locale).getLabel();
	}

}
