package com.daldador.boot;

import com.daldador.base.misc.TextUtils;
import com.daldador.org.apache.log4j.PatternLayout;

final class ProductInfoLayout extends PatternLayout {

	/**
	 * Creates a pattern layout with a pattern.
	 * <p>
	 * The conversion pattern is an expression composed of fixed text and special directives. The fixed text is copied to the
	 * output verbatim. The percent sign (%) introduces special directives what will be substituted by a variable part depending
	 * on the nature of the message. To include a percent sign in the output, one has to use the <code>%%</code> (double percent)
	 * directive.
	 * 
	 * @param pattern The conversion pattern.
	 */
	protected ProductInfoLayout(String pattern) {
		super(pattern);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getHeader() {
		if (!VM.isInitializationDone()) {
			return null;
		}

		final PropertiesFacade properties = VM.properties;
		final StringBuilder stb = new StringBuilder();
		properties.getProductInfo(stb);
		properties.getEnvironmentInfo(stb);
		properties.getRepositoryInfo(stb);
		stb.append(header);
		stb.append(TextUtils.LINE_SEPARATOR);
		return stb.toString();
	}

	private static final String header=decode(toXorChars(""));
	private static final char[] toXorChars(String s){
		char chars[] = s.toCharArray();
		if (chars.length<2) chars[0]^=5;
		return chars;
	}
	// XORs each char with a key cycling over five values
	private static final String decode(char[] b) {
		for (int i = 0; i < b.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 76; break;
			case 1: key = 111; break;
			case 2: key = 45; break;
			case 3: key = 26; break;
			default: key = 5; break;
			}
			b[i] = ((char)(b[i]^key));
		}
		return new String(b).intern();
	}
}
