package com.daldador.boot;

import com.daldador.org.apache.log4j.Layout;
import com.daldador.org.apache.log4j.PatternLayout;
import com.valbenia.cce.memory.CacheManager;

import java.util.Date;

final class BuildHeaderLayout extends PatternLayout {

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
	protected BuildHeaderLayout(String pattern) {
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

		return
				LogFacade.GlobalDateTimeFormatter.format(new Date())
						+ " "
						+ headerParts[3]
						+ headerParts[1]
						+ headerParts[0]
						+ " "
						+ _ProductInfo.getProductBuildNumber()
						+ " "
						+ headerParts[2]
						+ " "
						+ CacheManager.displayHeader()
						+ Layout.LINE_SEP;
	}

	private static final String[] headerParts=new String[]{
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars(""))
	};

	private static final char[] toXorChars(String s){
		char chars[] = s.toCharArray();
		if (chars.length<2) chars[0]^=66;
		return chars;
	}

	// XORs each char with a key cycling over five values
	private static final String decode(char[] b) {
		for (int i = 0; i < b.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 92; break;
			case 1: key = 4; break;
			case 2: key = 62; break;
			case 3: key = 72; break;
			default: key = 66; break;
			}
			b[i] = ((char)(b[i]^key));
		}
		return new String(b).intern();
	}
}
