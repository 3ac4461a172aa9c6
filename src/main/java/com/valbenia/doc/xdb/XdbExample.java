/*
 * Models a leaf element (isComposite is false) that holds an href and a language read from XML
 * attributes, and passes itself to a visitor through visitExample. The static builder, made with
 * null fields, acts as the factory. Its buildFromXML reads both attributes, appends one error for
 * each missing attribute at the locator's line, and still returns a new instance, so any missing
 * attribute becomes a null field.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbExample extends XdbElement
{

	public String getHref()
	{
		return href;
	}

	public String getLanguage()
	{
		return language;
	}

	@Override
	public void accept(XdbVisitor visitor)
	{
		visitor.visitExample(this);
	}

	@Override
	public boolean isComposite()
	{
		return false;
	}

	private XdbExample(String href, String language)
	{
		super();
		this.href = href;
		this.language = language;
	}

	@Override
	public XdbObject buildFromXML(String tagName, Attributes attrs, XdbGenerationReport rep, Locator loc, String fileName)
	{
		// Entries 2 and 3 are the attribute names, and entries 0 and 1 are the matching error
		// keys.
		String href = attrs.getValue(messageKeys[2]);
		String language = attrs.getValue(messageKeys[3]);
		if (href == null)
			rep.appendError(new XdbErrorMessage(messageKeys[0], loc.getLineNumber(), fileName));
		if (language == null)
			rep.appendError(new XdbErrorMessage(messageKeys[1], loc.getLineNumber(), fileName));
		return new XdbExample(href, language);
	}

	private static char[] decodeChars(String encodedChars)
	{
		char[] chars;
		int j = (chars = encodedChars.toCharArray()).length;
		if (j < 2)
			chars[0] = (char) (chars[0] ^ 0x30);
		return chars;
	}

	private static String decodeString(char[] encodedString)
	{
		char[] chars = encodedString;
		for (int j = 0; j < chars.length; j++)
		{
			// Each char is XORed with a key picked by its index mod 5; index 7 gives 7 % 5 = 2,
			// which selects key 116.
			chars[j] = (char) (chars[j] ^ (j % 5 == 0 ? 59 : j % 5 == 1 ? 50 : j % 5 == 2 ? 116 : j % 5 == 3 ? 98 : 48));
		}
		String returnString = new String(chars);
		return returnString.intern();
	}

	public static XdbExample builder = new XdbExample((String) null, (String) null);
	private static final String messageKeys[] = { decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")) };
	private final String href;
	private final String language;

}
