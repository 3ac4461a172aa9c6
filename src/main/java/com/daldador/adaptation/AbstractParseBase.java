/*
 * Acts as the common SAX base that is both content handler and error handler. Errors and fatal
 * errors are rethrown, so a parse stops at the first one, while warnings are only logged through
 * the persistence log of VM. The remaining ContentHandler callbacks do nothing, so a subclass
 * overrides only what it needs and must still supply characters, startElement, endElement and
 * endDocument. A string table, built once when the class loads, supplies the fixed text that
 * surrounds a logged warning.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.XMLUtils;
import com.daldador.boot.VM;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class AbstractParseBase implements ErrorHandler, ContentHandler {
	
	static {
		final char[] xorChars;
		xorChars = xorChars("");
		final char[] xorChars1;
		xorChars1 = xorChars("");
		strings = new String[] { xorString(xorChars), xorString(xorChars1) };
	}
    protected AbstractParseBase() {
    }

	/**
	 * Rethrowing ends the parse, so a recoverable error is handled the same way as a fatal one.
	 */
	public void error(final SAXParseException e) throws SAXException {
        throw e;
    }

    public void endPrefixMapping(final String prefix) throws SAXException {
    }

    public void fatalError(final SAXParseException e) throws SAXException {
        throw e;
    }

    public void ignorableWhitespace(final char[] ch, final int start, final int length) throws SAXException {
    }

    public void processingInstruction(final String target, final String data) throws SAXException {
    }

    public void setDocumentLocator(final Locator locator) {
    }

    public void skippedEntity(final String name) throws SAXException {
    }

    /**
     * Subclasses that override this call super first, as ArchiveTablesIndexSaxHandler does before
     * creating its index.
     */
    public void startDocument() throws SAXException {
    }

    public void startPrefixMapping(final String prefix, final String uri) throws SAXException {
    }

    /**
     * Warnings do not stop the parse; the handler's own toString is put into the message so the
     * log shows which handler, and for ElementHandler which node, was active.
     */
    public void warning(final SAXParseException ex) throws SAXException {
        VM.log.persistenceWarn(strings[1] + this + strings[0] + XMLUtils.displayForLog(ex));
    }
    
	// Second decoding step of the obfuscated string table: cyclic XOR over five keys.
	private static String xorString(final char[] array) {
		final int length = array.length;
		for (int i = 0; i < length; ++i) {
			final char[] array2 = array;
			final int n = i;
			array2[n] ^= (char) (switch (i % 5) {
			case 0 -> {
				yield 53;
			}
			case 1 -> {
				yield 91;
			}
			case 2 -> {
				yield 73;
			}
			case 3 -> {
				yield 112;
			}
			default -> {
				yield 117;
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
			array[first] ^= 0x75;
		}
		return charArray;
	}
	/**
	 * Filled by the static initializer: entry 1 goes before the handler text and entry 0 between
	 * the handler and the exception text.
	 */
	private static final String[] strings;
}
