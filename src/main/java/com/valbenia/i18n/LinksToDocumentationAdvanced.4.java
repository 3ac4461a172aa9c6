package com.valbenia.i18n;

public final class LinksToDocumentationAdvanced
{

public static final class USER_DATA
{
	// A string shorter than two characters has its first character XORed with 42.
	private static char[] scrambleToChars(String sParam)
	{
		char[] chars = sParam .toCharArray();
		if(chars.length < 2)
			chars[0] = (char) (chars[0] ^ 42);
		return chars;
	}
	
	// XORs the characters in place with a repeating five-value key and returns the interned text.
	private static String unscrambleToString(char[] inValue)
	{
		int i;
		int len;
		for(i = 0, len = inValue.length; i < len; i++)
		{
			inValue[i] = (char) (inValue[i] ^ (i%5==0?13:i%5==1?96:i%5==2?69:i%5==3?120:42));
		}
		return new String(inValue).intern();
	}

	public static final LinkToDocumentation USERDATA_ACTIONS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_ACTIONS_DEACTIVATE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_ACTIONS_PERMISSIONS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_ACTIONS_VALIDATION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_CREATE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_CREATE_INHERITINGCHILDDATASET = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_EDITING = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_EDITING_EDITRECORD = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_EDITING_RESTOREFROMHISTORY = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INHERITANCE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INHERITANCE_TREE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INHERITANCE_VALUE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INTRO = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INTRO_OVERVIEW = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INTRO_UI = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_CONFIGURATION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_CUSTOM = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_DESCRIPTION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_DIMENSION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_HIERARCHIES = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_HISTORY = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_MANAGE_VIEWS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_PREFERRED_VIEWS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_PUBLICATION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SEARCHFILTERS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SEVERITYSEARCH = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SIMPLE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SORT = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SPECIFICSEARCH = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_TEXTSEARCH = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_VIEWS_MANAGEMENT = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
}

public static final class REFERENCES
{
	public static final LinkToDocumentation CRITERIA_EDITOR = new LinkToDocumentation(charsToString(stringToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation CRITERIA_EDITOR_ATOMIC = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation CRITERIA_EDITOR_CONDITIONAL = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation CRITERIA_EDITOR_EXPRESSION = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation CSV_SERVICES = new LinkToDocumentation(charsToString(stringToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation CSV_SERVICES_EXPORT = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation CSV_SERVICES_IMPORT = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATAMODEL_EVOLUTIONS = new LinkToDocumentation(charsToString(stringToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation DATAMODEL_EVOLUTIONS_LIMITATIONS = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION = new LinkToDocumentation(charsToString(stringToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_ADMINISTRATIVE = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_ASSOCIATIONFIELD = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_BLOCKINGCONSTRAINTSDISABLED = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_BRANCH = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_BRANCH_DATASETS = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_BYDELTAINSERT = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_CLOSEDATASPACESNAPSHOT = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COMMON = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COMPAREWITHBRANCH = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COMPAREWITHINSTANCE = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COMPAREWITHVERSION = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_CONTENTPOLICY = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COUNT = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DATA = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DATAMODEL = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DELETE = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DIRECTORY = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DISABLEREDIRECTIONTOLASTBROADCAST = new LinkToDocumentation(charsToString(stringToChars("")), charsToString(stringToChars("")), true); //$NON-NLS-1$

}


}
