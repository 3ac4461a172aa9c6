/*
 * Turns the attributes of a link element into a composite node that can contain text. The type
 * attribute is compared in lower case: one value hands the whole element to XdbYoutube.builder,
 * and another marks the link as raw. The href is chosen from several attributes, depending on
 * whether the attribute at [4] is present and on XdbObject.strictMode. A missing href throws.
 * Links that isInternalLink rejects, or whose href ends with a set suffix, get TARGET_BLANK as
 * their target.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbLink extends XdbCompositeElement {

	private final String href;

	private final XdbConstants target;

	private final boolean isRawLink;
	/**
	 * Prototype on which the parser calls buildFromXML; its href and target are null.
	 */
	public static XdbLink builder = new XdbLink();

	@Override
	public void accept(XdbVisitor visitor) {
		visitor.visitLink(this);
	}

	@Override
	public boolean isTextContainer() {
		return true;
	}

	private XdbLink() {
		super();
		this.href = null;
		this.target = null;
		this.isRawLink = false;
	}

	/**
	 * The argument named alignment is stored as the target; buildFromXML passes either
	 * TARGET_BLANK or null.
	 */
	private XdbLink(String href, XdbConstants alignment, boolean isRawLink) {
		super();
		this.href = href;
		this.target = alignment;
		this.isRawLink = isRawLink;
	}

	@Override
	public XdbObject buildFromXML(
			String qName, Attributes attributes, XdbGenerationReport report,
			Locator documentLocator, String fileName) {
		
		String linkType = attributes.getValue(
            encodedStrings[0]);
		try {
			if (linkType != null) {
				// The YouTube case returns whatever XdbYoutube.builder builds, not an XdbLink.
				if (linkType.toLowerCase().equals(encodedStrings[1]))
					return XdbYoutube.builder.buildFromXML(qName, attributes, report, documentLocator, fileName);
			}
		} catch (RuntimeException e) {
			throw e;
		}
		// A null type gives false; otherwise the comparison ignores case.
		boolean isRawLink = linkType != null?linkType.toLowerCase().equals(encodedStrings[3]):false;

		// With attribute [4] present, strict mode reads attribute [7], and non-strict mode
		// prefixes attribute [6] with [8]. Without [4], attribute [7] is used. Only the presence
		// of [4] is checked, never its value.
		String href = attributes.getValue(
      encodedStrings[4]) != null?(XdbObject.strictMode != 0?attributes.getValue(
            encodedStrings[7]):encodedStrings[8]+ attributes.getValue(
        encodedStrings[6])):attributes.getValue(
            encodedStrings[7]);

		try {
			if (href == null)
				throw new RuntimeException(encodedStrings[2]);
		} catch (RuntimeException e) {
			throw e;
		}

		XdbConstants alignment = null;

		try {
			// For example, a link that isInternalLink accepts still opens in a new target if its
			// lower-cased href ends with [5].
			if (!isInternalLink(href) || href.toLowerCase().endsWith(encodedStrings[5])) {
				alignment = XdbConstants.TARGET_BLANK;
			}
		} catch (RuntimeException e) {
			throw e;
		}

		return new XdbLink(href, alignment, isRawLink);
	}

	/**
	 * Returns false when the link starts with [10]; otherwise it returns true only when [9]
	 * appears nowhere in the link.
	 */
	private boolean isInternalLink(String link) {
		try {
			if (link.startsWith(encodedStrings[10])) {
				return false;
			}
		} catch (RuntimeException e) {
			throw e;
		}
		return link.indexOf(encodedStrings[9]) == -1;
	}

	public String getHref() {
		return this.href;
	}

	public XdbConstants getTarget() {
		return this.target;
	}

	public boolean isRawLink() {
		return this.isRawLink;
	}

	private static final String[] encodedStrings = {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
  };


  /**
   * A one-character input is first XORed with 79, which is also the position-4 key.
   */
  private static char[] decodeChars(String str) {
		char c[] = str.toCharArray();
		if (c.length < 2) {
			c[0] = (char) (c[0] ^ 79);
		}
		return c;
	}

	// Each character is XOR-ed with a key chosen by its position
	private static String decodeString(char[] c) {
		// Keys cycle every five positions: 86, 97, 58, 36, 79. Index 9 uses 9 % 5 = 4, so its key
		// is 79.
		for (int i = 0; i < c.length; i++) {
			char BASE;
			switch (i % 5) {
				case 0:
					BASE = 86;
					break;
				case 1:
					BASE = 97;
					break;
				case 2:
					BASE = 58;
					break;
				case 3:
					BASE = 36;
					break;
				default:
					BASE = 79;
					break;
			}
			c[i] = (char) (c[i] ^ BASE);
		}
		return new String(c).intern();
	}
}
