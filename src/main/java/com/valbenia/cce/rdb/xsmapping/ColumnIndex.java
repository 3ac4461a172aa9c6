package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Map;

final class ColumnIndex {

	private final Map strategies = new HashMap();

	protected ColumnIndex() {
		super();
	}

	protected void put(final MappingStrategy strategy, final TNode tNode) {
		final Path pathInAdaptation = tNode.getPathInAdaptation();
		strategies.put(pathInAdaptation, strategy);
	}

	protected MappingStrategy get(final Path pathInAdaptation) {
		final MappingStrategy mappingStrategy = (MappingStrategy) strategies.get(pathInAdaptation);
		if (mappingStrategy == null) {
			throw new IllegalStateException(messages[1] + pathInAdaptation + messages[0] + strategies.keySet());
		}
		return mappingStrategy;
	}

// BEGIN OBFUSCATION
	private static final String[] messages = new String[] {
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
	};

	/**
	 * Converts a string into a character array; a string shorter than two
	 * characters has its first character XOR-masked.
	 */
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x54;
		}
		return chars;
	}

	/**
	 * Decodes an encoded character array by reversing XOR obfuscation.
	 */
	private static String decodeString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++) {
			chars[i] ^= switch (i % 5) {
			case 0 -> 0x72;
			case 1 -> 0x1e;
			case 2 -> 0xb;
			case 3 -> 0x15;
			default -> 0x54;
			};
		}
		return new String(chars).intern();
	}
// END OBFUSCATION
}
