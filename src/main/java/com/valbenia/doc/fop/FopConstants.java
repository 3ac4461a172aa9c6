/*
 * Supplies public string constants used across the package, each built once during class
 * initialization by running a string literal through toXorChars and then fromXorChars. Both
 * helpers are stateless and work only on the array made from their argument, so the constants can
 * be set up in declaration order without any shared data. Every result is interned, so two
 * constants that come out with equal text are the same String instance.
 */
package com.valbenia.doc.fop;

public class FopConstants {

	/**
	 * All of the constants below follow the same pattern: the literal is turned into a char array,
	 * XOR-transformed in place and rebuilt as an interned String.
	 */
	public static final String FILE_NAME = fromXorChars(toXorChars(""));
	public static final String FILE_NAME_PDF_EXTENSION = fromXorChars(toXorChars(""));
	public static final String FILE_NAME_FO_EXTENSION = fromXorChars(toXorChars(""));

	public static final String DOC_TYPE = fromXorChars(toXorChars(""));
	public static final String FO_NAMESPACE = fromXorChars(toXorChars(""));
	public static final String FOX_NAMESPACE = fromXorChars(toXorChars(""));

	public static final String XSL_REGION_BODY = fromXorChars(toXorChars(""));
	public static final String XSL_REGION_BEFORE = fromXorChars(toXorChars(""));
	public static final String XSL_REGION_AFTER = fromXorChars(toXorChars(""));

	public static final String FONT_WEIGHT = fromXorChars(toXorChars(""));
	public static final String FONT_STYLE_ITALIC = fromXorChars(toXorChars(""));
	public static final String FONT_STYLE = fromXorChars(toXorChars(""));
	public static final String FONT_FAMILY = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE = fromXorChars(toXorChars(""));
	public static final String BACKGROUND_COLOR = fromXorChars(toXorChars(""));
	public static final String COLOR = fromXorChars(toXorChars(""));

	public static final String FONT_SIZE_HEADER = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE_BODY = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE_FOOTER = fromXorChars(toXorChars(""));
	
	public static final String FONT_SIZE_SECTION_TITLE_PAGE = fromXorChars(toXorChars(""));
	
	public static final String FONT_SIZE_NODE = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE_CHAPTER_NUMBER = fromXorChars(toXorChars(""));

	public static final String FONT_SIZE_H1 = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE_H2 = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE_H3 = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE_H4 = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE_H5 = fromXorChars(toXorChars(""));

	public static final String FONT_SIZE_MONOSPACE_CODE = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE_MONOSPACE_CODE_SMALL = fromXorChars(toXorChars(""));

	public static final String FONT_SIZE_TABLE_CELL = fromXorChars(toXorChars(""));

	public static final String FONT_SIZE_PAGE_CITATION = fromXorChars(toXorChars(""));
	public static final String FONT_SIZE_PAGE_CITATION_SMALL = fromXorChars(toXorChars(""));

	public static final String FONT_FAMILY_TITLES = fromXorChars(toXorChars(""));
	public static final String FONT_FAMILY_NORMAL = fromXorChars(toXorChars(""));
	public static final String FONT_FAMILY_MONOSPACE = fromXorChars(toXorChars(""));
	public static final String FONT_FAMILY_ICONS = fromXorChars(toXorChars(""));

	public static final String ALIGN_LEFT = fromXorChars(toXorChars(""));
	public static final String ALIGN_CENTER = fromXorChars(toXorChars(""));
	public static final String ALIGN_RIGHT = fromXorChars(toXorChars(""));

	public static final String VERTICAL_ALIGN = fromXorChars(toXorChars(""));

	public static final String KEEP_WITH_PREVIOUS_WITHIN_PAGE = fromXorChars(toXorChars(""));
	public static final String KEEP_TOGETHER_WITHIN_PAGE = fromXorChars(toXorChars(""));

	public static final String LINEFEED_TREATMENT = fromXorChars(toXorChars(""));
	public static final String WHITE_SPACE_COLLAPSE = fromXorChars(toXorChars(""));
	public static final String WHITE_SPACE_TREATMENT = fromXorChars(toXorChars(""));
	
	public static final String LINK_COLOR = fromXorChars(toXorChars(""));
	public static final String TEXT_DECORATION_UNDERLINE = fromXorChars(toXorChars(""));
	public static final String FONT_WEIGHT_BOLD = fromXorChars(toXorChars(""));
	public static final String FONT_WEIGHT_NORMAL = fromXorChars(toXorChars(""));


	public static final String MARGIN = fromXorChars(toXorChars(""));
	public static final String MARGIN_LEFT = fromXorChars(toXorChars(""));
	public static final String MARGIN_BOTTOM = fromXorChars(toXorChars(""));
	public static final String MARGIN_SIMPLE_PAGE_MASTER = fromXorChars(toXorChars(""));
	public static final String GLOBAL_MARGIN_LEFT = fromXorChars(toXorChars(""));

	public static final String MARGIN_PARA = fromXorChars(toXorChars(""));
	public static final String MARGIN_NOTE = fromXorChars(toXorChars(""));
	public static final String MARGIN_BULLET = fromXorChars(toXorChars(""));

	public static final String MARGIN_H1 = fromXorChars(toXorChars(""));
	public static final String MARGIN_H2 = fromXorChars(toXorChars(""));
	public static final String MARGIN_H3 = fromXorChars(toXorChars(""));
	public static final String MARGIN_H4 = fromXorChars(toXorChars(""));
	public static final String MARGIN_H5 = fromXorChars(toXorChars(""));

	/**
	 * Copies the literal into a new char array that fromXorChars then changes in place, so the
	 * literal itself is never altered.
	 */
	private static char[] toXorChars(String s) {
		char[] ca = s.toCharArray();
		// Only a one-character array gets an extra XOR with 0x7c here. fromXorChars then XORs that
		// character with 0x5b, so a single character c ends up as c ^ 0x7c ^ 0x5b. Longer arrays
		// pass through unchanged.
		if (ca.length < 2) ca[0] = (char) (ca[0] ^ 0x7c);
		return ca;
	}

	// XOR-decodes the characters with a key that cycles every five positions
	private static String fromXorChars(char[] ca) {
		// i counts positions from 1: the post-increment in the loop test runs before the body, so
		// the body reads index i-1 while i holds that index plus one.
		int i = 0;
		int j = ca.length;
		while (i++ < j) {
			// The key depends on i % 5: 1 gives 0x5b, 2 gives 0x6d, 3 gives 0x2b, 4 gives 0x6f and
			// 0 gives 0x7c. For example, the seventh character (i = 7, 7 % 5 = 2) is XORed with
			// 0x6d. Applying the same key twice gives back the original character.
			ca[i-1] = (char) (ca[i-1] ^ (i%5==0?0x7c:(i%5==1?0x5b:(i%5==2?0x6d:(i%5==3?0x2b:0x6f)))));
		}
		// Interning returns one shared instance for equal text.
		return new String(ca).intern();
	}
}
