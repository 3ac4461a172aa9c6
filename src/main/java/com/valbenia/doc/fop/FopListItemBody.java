/*
 * Builds the body part of a list item: a child container that the constructor gives two fixed
 * attributes. It offers get, set and remove accessors for type, value, CSS class, title, style,
 * direction, language and XML language. Each accessor names its attribute by an index into the
 * static string table. Set methods return this for chaining, getters return what getAttribute
 * gives, and remove methods return what removeAttribute reports. Child handling matches the other
 * fertile nodes, with appendText and the list and array overloads routing through the single-node
 * append.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopListItemBody extends FopFertileNode {
	/**
	 * Thirty-one entries are decoded once at class initialization. The get, set and remove methods
	 * for one attribute each use their own index, so any reordering must update every index below.
	 */
	private static final String[] strings = { decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")), 
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")), 
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")), 
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")), 
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")), decodeChars(prepareChars("")) };

	public FopListItemBody() {
		super(strings[16]);
		// The key and value of both constructor attributes come from the table, so every body
		// starts with the same pair of settings before callers change anything.
		setAttribute(strings[18], strings[15]);
		setAttribute(strings[14], strings[17]);
	}

	@Override
	public FopFertileNode appendChild(FopNode node) {
		if (this == node) {
			throw new Error(strings[24]);
		}
		node.setParent(this);
		children.add(node);
		return this;
	}

	@Override
	public FopFertileNode appendChild(int index, FopNode node) {
		if (this == node) {
			// Self-insertion is caught by reference before setParent, so the list is never asked
			// to hold the node inside itself.
			throw new Error(strings[19]);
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
		// Appends in array order, so nodes[0] ends up first among the new children; a null array
		// throws on length.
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
	 * Stores the value as given, with no check against a set of allowed types.
	 */
	public FopFertileNode setType(String value) {
		setAttribute(strings[21], value);
		return this;
	}

	public String getType() {
		return getAttribute(strings[9]);
	}

	public boolean removeType() {
		return removeAttribute(strings[3]);
	}

	public FopFertileNode setValue(String value) {
		setAttribute(strings[11], value);
		return this;
	}

	public String getValue() {
		return getAttribute(strings[6]);
	}

	public boolean removeValue() {
		return removeAttribute(strings[10]);
	}

	/**
	 * Sets the attribute under entry 30; the matching getter reads entry 27 and the remover uses
	 * entry 26.
	 */
	public FopFertileNode setCSSClass(String value) {
		setAttribute(strings[30], value);
		return this;
	}

	public String getCSSClass() {
		return getAttribute(strings[27]);
	}

	public boolean removeCSSClass() {
		return removeAttribute(strings[26]);
	}

	public FopFertileNode setTitle(String value) {
		setAttribute(strings[5], value);
		return this;
	}

	public String getTitle() {
		return getAttribute(strings[7]);
	}

	public boolean removeTitle() {
		return removeAttribute(strings[2]);
	}

	public FopFertileNode setStyle(String value) {
		// Writes the style text whole under entry 8, while getStyle reads entry 28.
		setAttribute(strings[8], value);
		return this;
	}

	public String getStyle() {
		return getAttribute(strings[28]);
	}

	public boolean removeStyle() {
		return removeAttribute(strings[20]);
	}

	/**
	 * Each accessor group below follows the same pattern: set returns this, get returns the stored
	 * text, and remove returns removeAttribute's result.
	 */
	public FopFertileNode setDir(String value) {
		setAttribute(strings[4], value);
		return this;
	}

	public String getDir() {
		return getAttribute(strings[0]);
	}

	public boolean removeDir() {
		return removeAttribute(strings[22]);
	}

	public FopFertileNode setLang(String value) {
		setAttribute(strings[23], value);
		return this;
	}

	public String getLang() {
		return getAttribute(strings[25]);
	}

	public boolean removeLang() {
		return removeAttribute(strings[13]);
	}

	/**
	 * The XML language accessors are separate from the plain language ones and use table entries
	 * 1, 29 and 12.
	 */
	public FopFertileNode setXMLLang(String value) {
		setAttribute(strings[1], value);
		return this;
	}

	public String getXMLLang() {
		return getAttribute(strings[29]);
	}

	public boolean removeXMLLang() {
		return removeAttribute(strings[12]);
	}
	
	// This method converts a string argument to a char array
	private static char[] prepareChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 25;
		return chars;
	}

	// This method decodes a character array into a string
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		// Uses the same five-step XOR cycle as the other node classes, but with key chars of its
		// own that differ from each other class's key chars.
		for (int i = 0; i < length; i++) {
			char c;
			switch (i % 5) {
			case 0:
				c = 'G';
				break;
			case 1:
				c = '\037';
				break;
			case 2:
				c = 'S';
				break;
			case 3:
				c = '/';
				break;
			default:
				c = '\031';
			}
			chars[i] ^= c;
		}
		return new String(chars).intern();
	}
}
