/*
 * A SAX handler that builds an InstanceDifferenceSet from a difference document. startDocument
 * creates the set. A record element opens a ContentDataSource, and a table element nested in it
 * opens a RecordFilter. Addition, deletion and difference elements inside the table add record
 * references to it. When an element closes, its finished child is attached to the parent and the
 * cursor for it is cleared. The nesting must be record, then table, then instance, because every
 * child step writes into the cursor its parent opened.
 */
package com.daldador.adaptation;

import com.valbenia.schema.Path;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class DiffXmlHandler extends AbstractParseBase {
	/**
	 * Tag and attribute names are matched by index in the callbacks. Each element is recognised by
	 * its local name or else by its qualified name.
	 */
	private static final String[] encodedStrings = { decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")) };

	/**
	 * Created in startDocument and read through getDiffDocument once parsing ends.
	 */
	private InstanceDifferenceSet diffDocument;

	/**
	 * Open between the start and end of a record element, and null outside it.
	 */
	private ContentDataSource currentRecord;

	/**
	 * Open inside a record while a table element is being read. It is handed to the record when
	 * the table closes.
	 */
	private RecordFilter currentTable;

	/**
	 * Set by a difference element so that following path elements attach to it until it closes.
	 */
	private AdaptationOccurrenceDifference currentInstance;

	protected DiffXmlHandler() {
	}

	/**
	 * Character content is ignored, since every value is read from attributes.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}

	public void endDocument() throws SAXException {
	}

	/**
	 * Closing goes inner to outer: an instance is simply dropped, a table is added to its record,
	 * and a record is added to the document.
	 */
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (encodedStrings[22].equals(localName)
				|| encodedStrings[25].equals(qName))
			this.currentInstance = null;
		else if (encodedStrings[23].equals(localName)
				|| encodedStrings[27].equals(qName)) {
			// Needs an open record, or the table has nowhere to go.
			this.currentRecord.add(this.currentTable);
			this.currentTable = null;
		} else if (encodedStrings[26].equals(localName)
				|| encodedStrings[24].equals(qName)) {
			this.diffDocument.add(this.currentRecord);
			this.currentRecord = null;
		}
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (encodedStrings[4].equals(localName)
				|| encodedStrings[13].equals(qName)) {
			// Addition, deletion and difference elements need an open table to add to.
			AdaptationWrapper addInstance = parseRecordReference(attributes);
			this.currentTable.addAddition(addInstance);
		} else if (encodedStrings[9].equals(localName)
				|| encodedStrings[5].equals(qName)) {
			AdaptationWrapper delInstance = parseRecordReference(attributes);
			this.currentTable.addDeletion(delInstance);
		} else if (encodedStrings[21].equals(localName)
				|| encodedStrings[17].equals(qName)) {
			AdaptationWrapper diffInstance = parseRecordReference(attributes);
			this.currentInstance = this.currentTable.addDifference(diffInstance);
		} else if ("".equals(localName)
				|| "".equals(qName)) {
			Path path = Path.parse(attributes
					.getValue(encodedStrings[20]));
			if (this.currentTable == null
					&& this.currentInstance == null) {
				this.currentRecord.addPath(path);
				if (ValueContextInternal.refreshDisabled) {
					this.currentInstance.addPath(path);
				}
			} else {
				this.currentInstance.addPath(path);
			}
		} else if (encodedStrings[11].equals(localName)
				|| encodedStrings[16].equals(qName)) {
			// These two branches set the names of the two compared adaptations from their name
			// attributes.
			this.diffDocument
					.setFirstAdaptationName(AdaptationName.forName(attributes
							.getValue(encodedStrings[10])));
		} else if (encodedStrings[14].equals(localName)
				|| encodedStrings[6].equals(qName)) {
			this.diffDocument
					.setSecondAdaptationName(AdaptationName.forName(attributes
							.getValue(encodedStrings[18])));
		} else if (encodedStrings[8].equals(localName)
				|| encodedStrings[15].equals(qName)) {
			String path = attributes
					.getValue(encodedStrings[19]);
			this.currentRecord = new ContentDataSource(path);
			String time = attributes
					.getValue(encodedStrings[7]);
			// The time attribute is read as epoch milliseconds, so "1500" means 1.5 seconds after
			// the epoch. A missing or non-numeric value throws NumberFormatException.
			Date date = new Date(Long.parseLong(time));
			this.currentRecord.setTime(date);
		} else if (encodedStrings[3].equals(localName)
				|| encodedStrings[2].equals(qName)) {
			this.currentTable = new RecordFilter();
			String path = attributes
					.getValue(encodedStrings[12]);
			this.currentTable.setPath(path);
		}
	}

	/**
	 * Builds an id-only reference from the id and millisecond time attributes. Its key stays null,
	 * so later lookups match by predicate.
	 */
	private AdaptationWrapper parseRecordReference(Attributes attributes) {
		String id = attributes
				.getValue(encodedStrings[0]);
		String timeString = attributes
				.getValue(encodedStrings[1]);
		Date date = new Date(Long.parseLong(timeString));
		return new AdaptationWrapper(id, date);
	}

	/**
	 * Null until startDocument has run.
	 */
	public InstanceDifferenceSet getDiffDocument() {
		return this.diffDocument;
	}

	@Override
	public void startDocument() throws SAXException {
		// A fresh set is created at each start, so reusing the handler never mixes documents.
		super.startDocument();
		this.diffDocument = new InstanceDifferenceSet();
	}

	// Decodes the XOR-obfuscated string table.
	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 5);
		}
		return chars;
	}

	private static String decodeString(char[] chars) {
		char[] buffer = chars;
		final int length = chars.length;
		for (int i = 0; i < length; i++) {
			// The key repeats every five positions, so index 5 uses the same key as index 0.
			buffer[i] = (char) (chars[i] ^ (i % 5 == 0 ? 48
					: (i % 5 == 1 ? 48 : (i % 5 == 2 ? 127 : (i % 5 == 3 ? 21
							: 5)))));
		}
		// Interning makes equal names share one instance.
		return new String(buffer).intern();
	}
}
