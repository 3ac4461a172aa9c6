/*
 * Builds a list container that manages children like the other fertile nodes and also keeps two
 * plain fields outside the attribute map: a numbering counter and a list type given at
 * construction. The constructor sets one fixed attribute from the static string table, while the
 * type is only stored and returned by getType. getNum advances the counter on every call, so
 * callers ask for one number per item in order. setNum moves the counter to restart or continue
 * numbering.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopListBlock extends FopFertileNode {
	/**
	 * Holds the last number handed out; getNum increments it before returning.
	 */
	private int num = 0;
	private String type = null;
	private static final String[] strings = { decodeChars(prepareChars("")),
		decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")) };

	public FopListBlock(String type) {
		super(strings[2]);
		// Both the attribute key and its value come from the string table, so every list block
		// starts with the same setting.
		setAttribute(strings[4], strings[3]);
		this.type = type;
	}

	@Override
	public FopFertileNode appendChild(FopNode node) {
		if (this == node) {
			throw new Error(strings[0]);
		}
		node.setParent(this);
		children.add(node);
		return this;
	}

	@Override
	public FopFertileNode appendChild(int index, FopNode node) {
		if (this == node) {
			throw new Error(strings[1]);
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

	public String getNum() {
		// The counter is incremented first: from the initial 0 the first call returns "1", and
		// after setNum(5) the next call returns "6". Reading a number therefore also uses it up.
		num += 1;
		return Integer.toString(num) + "";
	}

	/**
	 * Any int is accepted, including negative values; the next getNum returns num + 1.
	 */
	public void setNum(int num) {
		this.num = num;
	}

	public String getType() {
		return this.type;
	}

	// This method converts a string argument to a char array
	private static char[] prepareChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 45;
		return chars;
	}

	// This method decodes a character array into a string
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c;
			switch (i % 5) {
			case 0:
				c = '\016';
				break;
			case 1:
				c = 'K';
				break;
			case 2:
				c = 'I';
				break;
			case 3:
				c = '6';
				break;
			default:
				c = '-';
			}
			chars[i] ^= c;
		}
		return new String(chars).intern();
	}
}
