/*
 * Holds string constants for HTML ids, CSS class names, element and attribute names and other page
 * values, split across two nested classes and the outer class. Every constant except HTML_ELT_LINK
 * is built at class initialization by passing a literal through toKeyChars and then decodeString,
 * and each of the three classes has its own helper pair with its own XOR keys. Results are
 * interned, and a constant's text depends on which class's helpers process it.
 */
package com.valbenia.doc.xdb;

public class XdbHTMLConstants
{
	/**
	 * This class is initialized on its own, when one of its members is first accessed, not when
	 * the outer class loads, and its constants use this class's helper pair.
	 */
	public static class HTMLElementIDs
	{

		public static final String HTML_ID_BODY = decodeString(toKeyChars(""));
		public static final String HTML_FOOTER_ID = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_WELCOMETOC = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_TABLE_OF_CONTENTS = decodeString(toKeyChars(""));
		public static final String HTML_ID_SEEALSO = decodeString(toKeyChars(""));
		public static final String HTML_ID_SEEALSO_SHORT = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_TOC_TITLE = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_BREADCRUMB_TOP = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_BREADCRUMB_BOTTOM = decodeString(toKeyChars(""));
		public static final String HTML_ID_A_NAVIGATION_MODE_BUTTON = decodeString(toKeyChars(""));
		public static final String HTML_ID_SPAN_SUFFIX = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_NAVIGATION = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_NAVIGATION_PAGES = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_NAVIGATION_TOC = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_NAVIGATION_PAGES_LIST = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_HEADER = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_MAIN = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_WORKSPACE = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_WORKSPACE_TITLE = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_WORKSPACE_TITLE_CONTENT = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_WORKSPACE_CONTROLS = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_WORKSPACE_CONTENT = decodeString(toKeyChars(""));
		public static final String HTML_ID_IFRAME_EBX_WORKSPACE_CONTENT_FRAME = decodeString(toKeyChars(""));
		public static final String HTML_ID_SPAN_EBX_WORKSPACE_CONTROLS_SEPARATOR = decodeString(toKeyChars(""));
		public static final String HTML_ID_WORKSPACECONTENT_FRAME = decodeString(toKeyChars(""));
		public static final String HTML_ID_DIV_EBX_CENTERER = decodeString(toKeyChars(""));
		public static final String HTML_ID_SIMPLE_PAGE_BUTTON = decodeString(toKeyChars(""));
		public static final String HTML_ID_PRINT_BUTTON = decodeString(toKeyChars(""));
		public static final String HTML_ID_PDF_BUTTON = decodeString(toKeyChars(""));

		/**
		 * toCharArray gives a new array, so the literal itself is never altered. A one-char
		 * literal is XORed with 91 here and then with 27 by decodeString at index 0, a net XOR of
		 * 64; longer literals pass through unchanged.
		 */
		private static char[] toKeyChars(String string)
		{
			char[] chars = string.toCharArray();
			if (chars.length < 2)
			{
				chars[0] = (char) (chars[0] ^ 91);
			}
			return chars;
		}

		/**
		 * Rewrites the passed array in place, because cs and chars are the same array. Each char
		 * is XORed with a key picked by index mod 5 from 27, 63, 17, 23, 91; index 6 gives 6 % 5 =
		 * 1, key 63. Because XOR undoes itself, running the same keys over the result again gives
		 * back the input.
		 */
		private static String decodeString(char[] chars)
		{
			char[] cs = chars;
			for (int i = 0; i < cs.length; i++)
			{
				chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 27 : i % 5 == 1 ? 63 : i % 5 == 2 ? 17 : i % 5 == 3 ? 23 : 91));
			}
			// Interning makes all constants with equal text the same String instance, so comparing
			// them by identity holds.
			String s = new String(chars);
			return s.intern();
		}
	}

	/**
	 * Holds CSS class names built by the same two steps as the id class, but with its own keys: 82
	 * for one-char literals, and 21, 83, 71, 113, 82 by index mod 5.
	 */
	public static class CSSClasses
	{

		public static final String BASIC_ONLY = decodeString(toKeyChars(""));
		public static final String ADVANCED_ONLY = decodeString(toKeyChars(""));
		public static final String IMG_ICON = decodeString(toKeyChars(""));
		public static final String IMG_BUTTON = decodeString(toKeyChars(""));
		public static final String ATTENTION = decodeString(toKeyChars(""));
		public static final String NOTE = decodeString(toKeyChars(""));
		public static final String NOTE_CONTAINER = decodeString(toKeyChars(""));
		public static final String NOTE_TITLE = decodeString(toKeyChars(""));
		public static final String DEFINITIONLIST = decodeString(toKeyChars(""));
		public static final String DEFINITIONLIST_HEADER = decodeString(toKeyChars(""));
		public static final String DEFINITIONLIST_ITEM = decodeString(toKeyChars(""));
		public static final String DEFINITIONLIST_TERM = decodeString(toKeyChars(""));
		public static final String DEFINITIONLIST_DEFINITION = decodeString(toKeyChars(""));
		public static final String YUI_SKIN = decodeString(toKeyChars(""));
		public static final String HTML_CLASS_SPAN_BREADCRUMB_LABEL = decodeString(toKeyChars(""));
		public static final String HTML_CLASS_SPAN_BREADCRUMB_SEPARATOR = decodeString(toKeyChars(""));

		private static char[] toKeyChars(String string)
		{
			char[] chars = string.toCharArray();
			// Only one-char literals change here: XOR with 82, then with 21 at index 0 in
			// decodeString, a net XOR of 71.
			if (chars.length < 2)
			{
				chars[0] = (char) (chars[0] ^ 82);
			}
			return chars;
		}

		private static String decodeString(char[] chars)
		{
			char[] cs = chars;
			for (int i = 0; i < cs.length; i++)
			{
				// Index 3 gives 3 % 5 = 3, key 113, and the key list repeats every five chars.
				chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 21 : i % 5 == 1 ? 83 : i % 5 == 2 ? 71 : i % 5 == 3 ? 113 : 82));
			}
			String s = new String(chars);
			return s.intern();
		}
	}

	/**
	 * Top-level constants go through the outer class's own helpers, keyed 79 and 1, 116, 65, 10,
	 * 79. They are set in textual order when the outer class initializes.
	 */
	public static final String HTML_ATT_CLASS = decodeString(toKeyChars(""));
	public static final String HTML_ATT_STYLE_CAUTION = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_CSS = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ICON = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ICON_HREF_BASE = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ICON_HREF = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ICON_TYPE = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_MEDIA = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_CONTENT = decodeString(toKeyChars(""));
	public static final String ELT_CODE = decodeString(toKeyChars(""));
	/**
	 * Unlike the constants around it, this value skips both helpers, so it is stored exactly as
	 * written.
	 */
	public static final String HTML_ELT_LINK = "";
	public static final String HTML_ELT_SUB = decodeString(toKeyChars(""));
	public static final String HTML_ELT_SUP = decodeString(toKeyChars(""));
	public static final String HTML_ELT_SPAN = decodeString(toKeyChars(""));
	public static final String HTML_ELT_STRONG = decodeString(toKeyChars(""));
	public static final String HTML_ELT_STYLE = decodeString(toKeyChars(""));
	public static final String HTML_ELT_EM = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_CONTENT_TYPE = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ONCSS_COMMON_BASE = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ONCSS_DOCPAGE_BASE = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ONCSS1 = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ONCSS2 = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ONCSS_MAIN = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_ONCSS_MAIN_REBRANDING = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_YUICSS_RESIZE = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_YUICSS_LAYOUT = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_YUICSS_TREEVIEW = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_STYLESHEET = decodeString(toKeyChars(""));
	public static final String HTML_INDEX_PAGE = decodeString(toKeyChars(""));
	public static final String HTML_LINK_INDEX = decodeString(toKeyChars(""));
	public static final String HTML_LINK_INDEX_BASE = decodeString(toKeyChars(""));
	public static final String HTML_IE_EMULATE_IE8 = decodeString(toKeyChars(""));
	public static final String HTML_CLASS_EXAMPLE = decodeString(toKeyChars(""));
	public static final String HTML_ALIGN_CENTER = decodeString(toKeyChars(""));
	/**
	 * This constant is package-private, unlike the public constants around it, so only classes in
	 * this package can read it.
	 */
	static final String NO_PRINT = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_COPYRIGHT_NAME = decodeString(toKeyChars(""));
	public static final String HTML_VALUE_COPYRIGHT_CONTENT = decodeString(toKeyChars(""));
	public static final String HTML_META_ID = decodeString(toKeyChars(""));
	public static final String HTML_X_UA = decodeString(toKeyChars(""));
	public static final String HTML_EXTENSION = decodeString(toKeyChars(""));

	/**
	 * A one-char literal is XORed with 79 here and with 1 at index 0 in decodeString, a net XOR of
	 * 78; longer literals are copied unchanged.
	 */
	private static char[] toKeyChars(String string)
	{
		char[] chars = string.toCharArray();
		if (chars.length < 2)
		{
			chars[0] = (char) (chars[0] ^ 79);
		}
		return chars;
	}

	/**
	 * Applies the same in-place cyclic XOR and interning as the nested classes, using this class's
	 * five keys.
	 */
	private static String decodeString(char[] chars)
	{
		char[] cs = chars;
		for (int i = 0; i < cs.length; i++)
		{
			// Index 9 gives 9 % 5 = 4, key 79, the same value toKeyChars uses.
			chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 1 : i % 5 == 1 ? 116 : i % 5 == 2 ? 65 : i % 5 == 3 ? 10 : 79));
		}
		String s = new String(chars);
		return s.intern();
	}
}
