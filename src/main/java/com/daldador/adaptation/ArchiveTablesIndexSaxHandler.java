/*
 * Builds an ArchiveTablesIndex from a SAX stream. startDocument creates a fresh, empty index. Each
 * element whose local or qualified name matches one of two fixed names then adds one entry made
 * from two of its attributes, one parsed as a Path and one kept as a raw string. Text, end tags
 * and the end of the document are ignored, so only the attributes of matching elements count. Call
 * getArchiveTablesIndex after the parse; before startDocument it returns null, and every new parse
 * replaces the earlier index.
 */
package com.daldador.adaptation;

import com.valbenia.schema.Path;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class ArchiveTablesIndexSaxHandler extends AbstractParseBase {
	
	static {
		final char[] xorChars;
		xorChars = xorChars("");
		final char[] xorChars1;
		xorChars1 = xorChars("");
		final char[] xorChars2;
		xorChars2 = xorChars("");
		final char[] xorChars3;
		xorChars3 = xorChars("");
		strings = new String[] { xorString(xorChars), xorString(xorChars1), xorString(xorChars2),
				xorString(xorChars3) };
	}
	
	private static final String[] strings;

	/**
	 * Set only in startDocument, so one handler instance holds the result of the most recent
	 * parse.
	 */
	private ArchiveTablesIndex index;

	protected ArchiveTablesIndexSaxHandler() {
	}

	public void characters(final char[] ch, final int start, final int length) throws SAXException {
	}

	public void endDocument() throws SAXException {
	}

	public void endElement(final String uri, final String localName, final String qName) throws SAXException {
	}

	public ArchiveTablesIndex getArchiveTablesIndex() {
		return this.index;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.index = new ArchiveTablesIndex();
	}

	@Override
	public void startElement(final String uri, final String localName, final String qName, final Attributes attributes)
			throws SAXException {
		// Testing both name forms lets the match work whether or not the parser reports
		// namespaces, since SAX may leave localName empty when namespace processing is off.
		if (strings[1].equals(localName) || strings[0].equals(qName)) {
			// The attribute with key strings[3] becomes the path key of the entry and the one with
			// key strings[2] becomes its value.
			final Path forParameter = Path.parse(attributes.getValue(strings[3]));
			final String value = attributes.getValue(strings[2]);
			this.index.addTableEntry(forParameter, value);
		}
	}

	// Second decoding step of the obfuscated string table: cyclic XOR over five keys.
	private static String xorString(final char[] array) {
		final int length = array.length;
		for (int i = 0; i < length; ++i) {
			final char[] array2 = array;
			final int n = i;
			array2[n] ^= (char) (switch (i % 5) {
			case 0 -> {
				yield 12;
			}
			case 1 -> {
				yield 64;
			}
			case 2 -> {
				yield 69;
			}
			case 3 -> {
				yield 119;
			}
			default -> {
				yield 49;
			}
			});
		}
		return new String(array).intern();
	}
	
	// First decoding step: a single-character string is XORed with a fixed key.
	private static char[] xorChars(final String s) {
		final char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			final char[] array = charArray;
			final int first = 0;
			array[first] ^= 49;
		}
		return charArray;
	}
}
