package com.valbenia.ui.perspective;

/**
 * Style constants of the perspective view.
 */
final class PpvStyles {

	
	/** Field decorator style. */
	public static final String FIELD_DECORATOR = decode(toChars(""));
	
	/** Icon display style. */
	public static final String ICON_DISPLAY = decode(toChars(""));

	/** Font awesome style. */
	public static final String FONT_AWESOME = decode(toChars(""));
	
	
	/**
	 * Prepares an obfuscated string constant for decoding.
	 */
	private static char[] toChars(String string) {
		char[] xorChars = string.toCharArray();
		if (xorChars.length < 2) {
			xorChars[0] ^= 4;
		}
		return xorChars;
	}
	
	
	/**
	 * Decodes an obfuscated string constant with a rotating XOR key.
	 * 
	 * @param xorChars Characters to decode.
	 * @return Decoded string.
	 */
	private static String decode(char[] xorChars) {
		for (int i = 0, len = xorChars.length; i < len; i++) {
			char c = xorChars[i];
			char xorChar;
			switch(i%5) {
			case 0:{
				xorChar = 6;
				break;
			}
			case 1:{
				xorChar = 106;
				break;
			}
			case 2:{
				xorChar = 56;
				break;
			}
			case 3:{
				xorChar = 84;
				break;
			}
			default:{
				xorChar = 4;
				break;
			}
			}
			xorChars[i] = (char)(c^xorChar);
		}
		return new String(xorChars).intern();
	}

}
