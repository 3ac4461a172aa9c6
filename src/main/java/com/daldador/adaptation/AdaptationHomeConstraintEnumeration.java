/*
 * Supplies and validates keys of open branches as the allowed values of a field. getValues walks
 * the repository from its reference branch through branch and version children and collects the
 * formatted key of each open branch it reaches. displayOccurrence turns a stored key into its
 * locale display string and adds the home's label when the home exists and has one.
 * checkOccurrence adds an INFO message when a key names no home. Each method reads the repository
 * through the context's home.
 */
package com.daldador.adaptation;

import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/***
 * Provides the keys of the open branches of the repository as valid values.
 *
 */
public class AdaptationHomeConstraintEnumeration implements ConstraintEnumeration {
	private static String decodedText = decodeToString(decodeToChars(""));
	public List getValues(ValueContext context) throws InvalidSchemaException {
		List values = new ArrayList();
		AdaptationHome home = context.getHome();
		Repository rep = home.getRepository();
		AdaptationHome ref = rep.getReferenceBranch();
		collectOpenBranches(ref, values);
		return values;
	}
	/**
	 * Walks depth-first, adding a home before visiting its branch children and then its version
	 * children, so open branches below a version are still found. A null home, such as a missing
	 * reference branch, ends the walk with nothing added.
	 */
	private void collectOpenBranches(AdaptationHome home, List values){
		if (home == null){
			return;
		}
		if (home.isOpenBranch()) {
			values.add(home.getKey().format());
		}
		List<AdaptationHome> childBranches = home.getBranchChildren();
		for (int i = 0; i < childBranches.size(); i++) {
			AdaptationHome child = childBranches.get(i);
			collectOpenBranches(child, values);
		}
		List<AdaptationHome> childVersions = home.getVersionChildren();
		for (int i = 0; i < childVersions.size(); i++) {
			AdaptationHome child = childVersions.get(i);
			collectOpenBranches(child, values);
		}
	}
	public String toUserDocumentation(Locale locale, ValueContext context)
			throws InvalidSchemaException {
		return null;
	}
	/**
	 * A null or blank occurrence shows as an empty string. Text that does not parse as a HomeKey
	 * is returned unchanged instead of failing.
	 */
	public String displayOccurrence(Object occurrence, ValueContext context, Locale locale)throws InvalidSchemaException {
		String text = (String) occurrence;
		if (text == null || text.trim().length() == 0) {
			return "";
		}
		Repository repo = context.getHome().getRepository();
		HomeKey key;
		try {
			key = HomeKey.parse(text);
		} catch (IllegalArgumentException ex) {
			return text;
		}
		text = key.toDisplayString(locale);
		AdaptationHome home = repo.lookupHome(key);
		if (home != null) {
			String label = home.getLabel(locale);
			if (label != null && label.trim().length()>0) {
				// The label follows the constant prefix and is closed with a parenthesis. A blank
				// label is skipped, so only the key's display string is shown.
				text += decodedText + label + ")"; 
			}
		}
		return text;
	}

	public void checkOccurrence(Object occurrence,
			ValueContextForValidation context) throws InvalidSchemaException {
		String text = (String) occurrence;
		if (text == null || text.trim().length() == 0) {
			return;
		}
		Repository repo = context.getHome().getRepository();
		// Unlike displayOccurrence, this parse is not wrapped in a try, so a malformed key
		// propagates IllegalArgumentException to the caller.
		HomeKey key = HomeKey.parse(text);
		AdaptationHome home = repo.lookupHome(key);
		// An unknown key adds an INFO-severity message and does not stop validation. The message
		// depends on whether the key denotes a version or a branch.
		if (home == null) {
			if (key.isVersion()){
					context.addMessage(CompilationMessages.get_Repository_Home_Permission_VersionUnknown(Severity.INFO, key.format()));
			} else {
					context.addMessage(CompilationMessages.get_Repository_Home_Permission_BranchUnknown(Severity.INFO, key.format()));
			}
		}
	}
	public void setup(ConstraintContext context) {
	}
	// decoding of the string constants
	private static char[] decodeToChars(String s1){ char[] carray = s1.toCharArray(); if (carray.length < 2){carray[0] = (char)(carray[0] ^ 0x10); } return carray; } 	private static String decodeToString(char[] carray){ StringBuffer sb = new StringBuffer(); 		char[] keys = new char[]{(char)0x79, (char)0x7b, (char)0x01, (char)0x49, (char)0x10}; 		int keyslength = keys.length; for (int i = 0; i < carray.length; i++){ 		int keyIndex = (i % keyslength); 		sb.append((char)(carray[i] ^ keys[keyIndex])); 		} return new String(sb).intern(); }
}
