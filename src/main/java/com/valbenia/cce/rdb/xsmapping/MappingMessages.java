/*
 * Builds user-facing compiler messages for table mapping evolution and DDL failures by joining
 * fixed text fragments from a static table with a table path or an exception message. The results
 * go to the SchemaCompiler either as info messages or as compilation errors. The fragments are
 * decoded once, at class initialisation, into one shared array that every method reads.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.rdb.ddl.DdlException;
import com.valbenia.schema.Path;

/**
 * Compilation messages for Mapping and DDL generation
 */

public final class MappingMessages {

	/**
	 * Entries 0 to 5 are used in pairs around a table path (1 before and 0 after, 2 before and 3
	 * after) or alone as a prefix (4 and 5), so reordering entries changes every message.
	 */
	private static final String[] messages = {
			xorDecode(toXorChars("")), //$NON-NLS-1$
			xorDecode(toXorChars("")), //$NON-NLS-1$
			xorDecode(toXorChars("")), //$NON-NLS-1$
			xorDecode(toXorChars("")), //$NON-NLS-1$
			xorDecode(toXorChars("")), //$NON-NLS-1$
			xorDecode(toXorChars(""))};	 //$NON-NLS-1$

	public static void addEvolutionMessageForTable(String message,
			Path tablePath, SchemaCompiler compiler) {
		// The formatted table path sits between two fragments, and the caller's text is appended
		// last.
		String detailedMessage = messages[1] + tablePath.format()
				+ messages[0];
		compiler.addMessage(UserMessage.createInfo(detailedMessage + message));
	}

	public static void addEvolutionMessage(String message,
			SchemaCompiler compiler) {
		String detailedMessage = messages[4];
		compiler.addMessage(UserMessage.createInfo(detailedMessage + message));
	}

	protected static void reportDdlError(SchemaCompiler compiler,
			DdlException ex) {
		// Only the exception's message text is kept, while addUnexpectedError passes the exception
		// itself to the compiler.
		compiler.addSpecificCompilationError(messages[5] + ex.getMessage());
	}

	public static void addUnexpectedError(Path tablePath, Exception ex,
			SchemaCompiler compiler) {
		compiler.addSpecificCompilationError(
				messages[2] + tablePath.format() + messages[3], ex);
	}

	private static char[] toXorChars(String src) {
		char[] cs = src.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 56);
		}
		return cs;
	}

	/**
	 * Each char is XORed in place with a key chosen by its index modulo 5; for example, index 7
	 * gives 7 % 5 = 2 and key 126. The resulting string is interned.
	 */
	private static String xorDecode(char[] cs) {
		int wi = 0, wl = cs.length;
		while (wi < wl) {
			char xorChar;
			switch (wi % 5) {
			case 0:
				xorChar = 92;
				break;
			case 1:
				xorChar = 36;
				break;
			case 2:
				xorChar = 126;
				break;
			case 3:
				xorChar = 120;
				break;
			default:
				xorChar = 56;
				break;
			}
			cs[wi] = (char) (cs[wi] ^ xorChar);
			++wi;
		}
		return new String(cs).intern();
	}
}
