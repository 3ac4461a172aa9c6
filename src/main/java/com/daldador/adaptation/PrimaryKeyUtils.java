/*
 * Builds and displays the string form of primary keys, in which each '|' or '\\' inside a value is
 * escaped with a backslash. computePrimaryKeyString pairs each raw value with the table's primary
 * key node at the same index and escapes it unless that node refers to an enumeration table. It
 * then parses the concatenated string into a PrimaryKey. formatKeyForDisplay goes the other way
 * for display.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.CharArrayWriterNotSynched;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;

public final class PrimaryKeyUtils {
	private static final char DISPLAY_SEPARATOR = ' ';
	private static String lengthMismatchMessage = decodeString(encodeChars(""));

	// Removes escaping backslashes and shows '|' separators as spaces
	public static String formatKeyForDisplay(String key) {
		// Traced with the flag at zero, "a\|b|c" becomes "a|b c": the escaped '|' is copied as is,
		// while the bare '|' becomes a space.
		int breakFlag = ValueContextInternal.breakFlag;
		int length = key.length();
		CharArrayWriterNotSynched writer = new CharArrayWriterNotSynched(length);

		for (int i = 0; i < length; ++i) {
			char current = key.charAt(i);
			if (current == '\\' && i < length) {
				writer.write(key.charAt(++i));
				if (breakFlag == 0) {
					continue;
				}
			}

			if (current == '|') {
				writer.write(' ');
				if (breakFlag != 0) {
					writer.write(current);
				}
			} else {
				writer.write(current);
			}

			if (breakFlag != 0) {
				break;
			}
		}

		return writer.getString();
	}

	/**
	 * Formats the value with the node's XML Schema string form before escaping it. Every value
	 * after index 0 first gets the literal string written before it.
	 */
	protected static void appendValue(Object value, TNode node, int index, CharArrayWriterNotSynched writer) {
		if (index > 0) {
			writer.write("");
		}

		String formatted = node.formatToXsString(value);
		appendEscapedValue(formatted, node, writer);
	}

	private static void appendEscapedValue(String value, TNode node, CharArrayWriterNotSynched writer) {
		// Values of nodes that refer to an enumeration table are written unescaped. So are values
		// without any '|' (124) or '\\' (92); only the rest go through the escaping routine.
		if (node.hasEnumerationTableRef()) {
			writer.write(value);
		} else if (value.indexOf(124) == -1 && value.indexOf(92) == -1) {
			writer.write(value);
		} else {
			appendStringToInternalPrimaryKeyRepresentation(value, writer);
		}

	}

	/**
	 * Prefixes each '|' and '\\' with a backslash, so "a|b" is written as "a\|b".
	 */
	public static void appendStringToInternalPrimaryKeyRepresentation(String value, CharArrayWriterNotSynched writer) {
		int length = value.length();

		for (int i = 0; i < length; ++i) {
			char current = value.charAt(i);
			if (current == '|' || current == '\\') {
				writer.write('\\');
			}

			writer.write(current);
			if (ValueContextInternal.breakFlag != 0) {
				break;
			}
		}

	}

	/**
	 * values[i] is paired with nodes[i]; differing array lengths raise IllegalArgumentException
	 * before anything is written.
	 */
	private static String buildInternalKeyString(String[] values, SchemaNode[] nodes) {
		int length = values.length;
		if (length != nodes.length) {
			throw new IllegalArgumentException(lengthMismatchMessage);
		} else {
			CharArrayWriterNotSynched writer = new CharArrayWriterNotSynched(16);

			for (int i = 0; i < length; ++i) {
				String value = values[i];
				TNode node = (TNode) nodes[i];
				if (i > 0) {
					writer.write("");
				}

				appendEscapedValue(value, node, writer);
				if (ValueContextInternal.breakFlag != 0) {
					break;
				}
			}

			return writer.getString();
		}
	}

	/**
	 * The node array comes from the table's primary key nodes, so values must follow their order
	 * and count.
	 */
	public static PrimaryKey computePrimaryKeyString(String[] values, AdaptationTable table) {
		String keyString = buildInternalKeyString(values, table.getTableFunction2().getPrimaryKeyNodes());
		return PrimaryKey.parseString(keyString);
	}

	/**
	 * Changes the array in place: when it holds fewer than two chars, the first char is XORed with
	 * 104. Longer arrays come back unchanged.
	 */
	private static char[] encodeChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 104;
		}

		return chars;
	}

	// XORs each character with a key cycling over five values
	private static String decodeString(char[] chars) {
		int length = chars.length;
		char[] buffer = chars;

		for (int i = 0; length > i; ++i) {
			char decoded = (char) (buffer[i] ^ (i % 5 == 0 ? 53 : (i % 5 == 1 ? 75 : (i % 5 == 2 ? 33 : (i % 5 == 3 ? 58 : 104)))));
			buffer[i] = decoded;
		}

		return (new String(buffer)).intern();
	}
}
