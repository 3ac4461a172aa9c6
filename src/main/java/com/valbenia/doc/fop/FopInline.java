/*
 * Builds an inline-level child container whose setters store font and color values as attributes
 * and return this node for chaining. Child handling matches the other fertile nodes: each append
 * sets the child's parent first, and the list, array and text overloads route through the
 * single-node append. setBold, setNonBold and setItalic pass fixed values from the static string
 * table into setFontWeight and setFontStyle, so they share those methods' attribute keys.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopInline extends FopFertileNode {
	/**
	 * Eleven entries are decoded once at class load. Each method uses a fixed index, so the order
	 * here must stay aligned with those indexes.
	 */
	private static final String[] strings = {
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars(""))
	}; 

	public FopInline() {
		super(strings[5]);
	}

	@Override
	public FopFertileNode appendChild(FopNode node) {
		if (this == node) {
			throw new Error(strings[2]);
		}
		node.setParent(this);
		children.add(node);
		return this;
	}

	@Override
	public FopFertileNode appendChild(int index, FopNode node) {
		if (this == node) {
			throw new Error(strings[10]);
		}
		node.setParent(this);
		children.add(index, node);
		return this;
	}

	@Override
	public FopFertileNode appendChild(List list) {
		if (list != null)
			for (Iterator iterator = list.iterator(); iterator.hasNext();)
				appendChild((FopNode) iterator.next());
		return this;
	}

	@Override
	public FopFertileNode appendChild(FopNode[] nodes) {
		// Unlike the List overload, this one does not guard against a null array, which throws on
		// nodes.length.
		for (int i = 0; i < nodes.length; i++)
			appendChild(nodes[i]);
		return this;
	}

	@Override
	public FopFertileNode appendText(String text) {
		return appendChild(new FopText(text));
	}

	@Override
	public FopFertileNode removeChild(FopNode node) {
		children.remove(node);
		return this;
	}

	@Override
	public FopFertileNode removeChildren() {
		children.clear();
		return this;
	}

	/**
	 * The value is passed through unchanged; no format check is made here.
	 */
	public FopFertileNode setColor(String value) {
		setAttribute(strings[7], value);
		return this;
	}

	public FopFertileNode setFontWeight(String value) {
		setAttribute(strings[1], value);
		return this;
	}

	public FopFertileNode setFontStyle(String value) {
		setAttribute(strings[6], value);
		return this;
	}

	public FopFertileNode setFontSize(String value) {
		setAttribute(strings[9], value);
		return this;
	}

	public FopFertileNode setFontFamily(String value) {
		setAttribute(strings[8], value);
		return this;
	}

	public FopFertileNode setBold() {
		// Goes through setFontWeight, so the weight key is named in one place. setNonBold writes a
		// different fixed value under the same key.
		setFontWeight(strings[4]);
		return this;
	}

	public FopFertileNode setNonBold() {
		setFontWeight(strings[0]);
		return this;
	}

	public FopFertileNode setItalic() {
		setFontStyle(strings[3]);
		return this;
	}

	// This method converts a string argument to a char array
	private static char[] prepareChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x66;
		return chars;
	}

	// This method decodes a character array into a string
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		// Key chars repeat every five positions: for a six-char input, positions 0 and 5 both use
		// the case 0 key.
		for (int i = 0; i < length; i++) {
			char c;
			switch (i % 5) {
			case 0:
				c = ' ';
				break;
			case 1:
				c = '{';
				break;
			case 2:
				c = 'w';
				break;
			case 3:
				c = '\003';
				break;
			default:
				c = 'f';
			}
			chars[i] ^= c;
		}
		return new String(chars).intern();
	}
}
