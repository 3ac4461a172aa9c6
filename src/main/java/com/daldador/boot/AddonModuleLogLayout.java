package com.daldador.boot;

import com.daldador.base.misc.TextUtils;
import com.daldador.base.repository.Module;
import com.daldador.org.apache.log4j.PatternLayout;
import com.valbenia.addon.utils.AddonLogUtils;

final class AddonModuleLogLayout extends PatternLayout {

	private final Module module;

	/**
	 * Creates a pattern layout with a pattern.
	 * <p>
	 * The conversion pattern is an expression composed of fixed text and special directives. The fixed text is copied to the
	 * output verbatim. The percent sign (%) introduces special directives what will be substituted by a variable part depending
	 * on the nature of the message. To include a percent sign in the output, one has to use the <code>%%</code> (double percent)
	 * directive.
	 * 
	 * @param module The add-on module.
	 * @param pattern The conversion pattern.
	 * @throws IllegalArgumentException if the specified module is <code>null</code>, or is not an add-on module.
	 */
	protected AddonModuleLogLayout(Module module, String pattern) {
		super(pattern);
		if (module == null) {
			throw new IllegalArgumentException();
		}
		if (!module.getModuleName().isAddonModule()) {
			throw new IllegalArgumentException();
		}
		this.module = module;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getHeader() {
		if (!VM.isInitializationDone()) {
			return null;
		}

		final StringBuilder stb = new StringBuilder();
		stb.append(encodedStrings[0]);
		stb.append(TextUtils.LINE_SEPARATOR);
		stb.append(AddonLogUtils.getInfoForLog(this.module));
		stb.append(TextUtils.LINE_SEPARATOR);
		stb.append(encodedStrings[1]);
		stb.append(TextUtils.LINE_SEPARATOR);
		return stb.toString();
	}

	private static final String[] encodedStrings={
		decode(toXorChars("")),
		decode(toXorChars(""))
	};
	private static final char[] toXorChars(String s){
		char chars[] = s.toCharArray();
		if (chars.length<2) chars[0]^=83;
		return chars;
	}
	// XORs each char with a key cycling over five values
	private static final String decode(char[] b) {
		for (int i = 0; i < b.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 46; break;
			case 1: key = 104; break;
			case 2: key = 26; break;
			case 3: key = 3; break;
			default: key = 83; break;
			}
			b[i] = ((char)(b[i]^key));
		}
		return new String(b).intern();
	}
}
