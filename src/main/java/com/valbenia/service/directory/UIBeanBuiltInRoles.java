/*
 * Renders the built-in role flags (administrator and read-only) of a user record, reading those
 * flags and the login through paths taken from the parent node of this bean's own node. Display
 * shows the whole node to an administrator session and one form row per flag to any other session.
 * Edit picks one of four layouts from who is editing and whose record it is. Table cells list the
 * set flags inline.
 */
package com.valbenia.service.directory;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public class UIBeanBuiltInRoles extends UIBeanEditor {
	private static final Path loginPath = Path.PARENT.add(DirectoryPaths._Directory_User._Login);
	private static final Path administratorPath = Path.PARENT.add(DirectoryPaths._Directory_User._BuiltInRoles_Administrator);
	private static final Path readOnlyPath = Path.PARENT.add(DirectoryPaths._Directory_User._BuiltInRoles_ReadOnly);
	private static final String prefix = decode(prepare(""));

	@Override
	public void addForDisplay(UIResponseContext context) {
		// The role checked here belongs to the session user, not to the user whose record is
		// shown.
		if(context.getSession().isUserInRole(Profile.ADMINISTRATOR))
		// no details for administrator
			context.addUIBestMatchingDisplay(Path.SELF, "");
		else {
			context.addFormRowBestMatchingDisplay(administratorPath);
			context.addFormRowBestMatchingDisplay(readOnlyPath);
		}
	}

	@Override
	public void addForEdit(UIResponseContext context) {
		// Login of the record being edited, read from a sibling field; the cast expects a String
		// value.
		final String userId = (String) context.getValue(loginPath);
		// The order of the checks matters: one's own record is matched first, so even an
		// administrator cannot edit their own roles. An empty login skips the directory lookup
		// below. A non-administrator editing another non-administrator sees the administrator flag
		// read-only and can change only the read-only flag.
		if(context.getSession().getUserReference().getUserId().equals(userId))
		// own roles are only displayed
			addForDisplay(context);
		else if(context.getSession().isUserInRole(Profile.ADMINISTRATOR))
			// an administrator edits all built-in roles
			context.addUIBestMatchingComponent(Path.SELF, "");
		else if(!StringUtils.isEmpty(userId) && context.getSession().getDirectory().isUserInRole(UserReference.forUser(userId), Profile.ADMINISTRATOR))
		// the roles of an administrator are only displayed
			addForDisplay(context);
		else {
			context.addFormRowBestMatchingDisplay(administratorPath);
			context.addFormRowBestMatchingComponent(readOnlyPath);
		}
	}

	@Override
	public void addForDisplayInTable(UIResponseContext context) {
		final DisplayPolicy displayPolicy = DisplayPolicyFactory.getPolicyForLocale(context.getLocale());
		// Boolean.TRUE.equals treats a null flag as false, so an unset field adds no label.
		if(Boolean.TRUE.equals(context.getValue(administratorPath))) {
			context.add(displayPolicy.getSchemaNodeLabelOrName(context.getNode(administratorPath)));
			addReadOnlyLabel(context, displayPolicy);
		} else {
			addReadOnlyLabel(context, displayPolicy);
		}
	}

	/**
	 * Adds nothing unless the read-only flag is exactly TRUE; otherwise it appends the prefix
	 * text, the node label and a closing parenthesis.
	 */
	private void addReadOnlyLabel(UIResponseContext context, final DisplayPolicy displayPolicy) {
		if(!Boolean.TRUE.equals(context.getValue(readOnlyPath)))
			return;

		final SchemaNode roNode = context.getNode(readOnlyPath);
		context.add(prefix);
		context.add(displayPolicy.getSchemaNodeLabelOrName(roNode));
		context.add(")");

	}

	/**
	 * Table edit has no editable layout of its own and shows the same text as table display.
	 */
	@Override
	public void addForEditInTable(UIResponseContext context) {
		addForDisplayInTable(context);
	}

	private static char[] prepare(String strToDecrypt) {

		final char[] charsOfStr = strToDecrypt.toCharArray();

		// If there are less than 2 chars, xor the 1st one with 0x13
		if (charsOfStr.length < 2) {
			charsOfStr[0] ^= 0x13;
		}

		return charsOfStr;

	}

	/**
	 * XORs each char in place with a value picked by its index modulo 5, so the passed array is
	 * changed; the result is interned.
	 */
	private static String decode(char[] chArr) {

		int i, length;
		int c;
		for(i = 0, length = chArr.length; length > i; ++i) {
			switch (i % 5) {
			case 0:
				c = 47;
				break;
			case 1:
				c = 90;
				break;
			case 2:
				c = 74;
				break;
			case 3:
				c = 19;
				break;
			default:
				c = 19;
				break;
			}

			chArr[i] ^= c;
		}

		return new String(chArr).intern();

	}

}
