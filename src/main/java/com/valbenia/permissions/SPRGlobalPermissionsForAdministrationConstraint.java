/*
 * Checks one profile occurrence in the global permissions table and reports a warning, never an
 * error. setup must run first: it resolves the sibling administration permissions node whose label
 * goes into the message. checkOccurrence returns at once when the sibling administration allowed
 * flag is Boolean.TRUE. Otherwise it parses the occurrence as a profile and adds the warning if
 * the repository's directory reports that profile as included in the administrator profile.
 */
package com.valbenia.permissions;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.Locale;

public class SPRGlobalPermissionsForAdministrationConstraint implements Constraint {
	/**
	 * Set by setup and read when the warning is built; null until setup has run.
	 */
	private TNode adminPermissionsNode;

	public SPRGlobalPermissionsForAdministrationConstraint() {
	}

	// Returns the parsed profile if it is included in the administrator profile, null otherwise.
	private Profile parseAdministratorProfile(String occurrence, DirectoryHandler dh) {
		Profile occurrenceProfile = null;
		try {
			occurrenceProfile = Profile.parse(occurrence);
		} catch (Exception ignore) {
			return null;
		}
		try {
			if (!dh.isProfileIncluded(occurrenceProfile, Profile.ADMINISTRATOR))
				occurrenceProfile = null;
		} catch (Exception e) {
			throw e;
		}
		return occurrenceProfile;
	}

	private UserMessage createAdministratorWarning(Profile occurrenceProfile) {
		UserMessage uMessage = CoreSchemasMessages
				.get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Constraint_AdministratorMessage(occurrenceProfile,
						adminPermissionsNode.getLabel());
		uMessage.setSeverity(Severity.WARNING);
		return uMessage;
	}

	@Override
	public void checkOccurrence(Object occurrence, ValueContextForValidation vcv) throws InvalidSchemaException {
		// Compared by identity with Boolean.TRUE, so a null or unset flag falls through to the
		// profile check.
		Boolean isAllowed = (Boolean) vcv.getValue(Path.PARENT.add(GlobalPermissionsSchemaPaths._adminPermissionsIsAllowedPath));
		try {
			if (Boolean.TRUE == isAllowed)
				return;
		} catch (InvalidSchemaException e) {
			throw e;
		}
		// The directory handler comes from the repository of the home that holds the table's
		// container data set.
		DirectoryHandler dh = DirectoryHandler.getInstance(vcv.getAdaptationTable().getContainerAdaptation().getHome().getRepository());
		Profile occurrenceProfile = parseAdministratorProfile((String) occurrence, dh);
		try {
			if (occurrenceProfile != null)
				vcv.addMessage(createAdministratorWarning(occurrenceProfile));
		} catch (InvalidSchemaException e1) {
			throw e1;
		}
	}

	@Override
	public void setup(ConstraintContext cc) {
		adminPermissionsNode = (TNode) cc.getSchemaNode().getNode(Path.PARENT.add(GlobalPermissionsSchemaPaths._adminPermissionsPath));
	}

	@Override
	public String toUserDocumentation(Locale l, ValueContext vc) throws InvalidSchemaException {
		// No user documentation is given; null is returned for every locale and value context.
		return null;
	}
}
