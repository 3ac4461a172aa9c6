/*
 * Builds a list item that starts with two children: a label built from the given text and flag,
 * inserted at index 0, followed by an empty body. References to both are kept in fields so callers
 * can fill them through getListItemLabel and getListItemBody. The other child operations match the
 * other fertile nodes, setting the parent of each appended node before storing it.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopListItem extends FopFertileNode {
	/**
	 * These fields are set only in the constructor. removeChild and removeChildren drop list
	 * entries but leave these references in place, so the getters can return nodes that are no
	 * longer among the children.
	 */
	private FopListItemBody listItemBody = null;
	private FopListItemLabel listItemLabel = null;
	private static final String[] strings = { decodeChars(prepareChars("")),
		decodeChars(prepareChars("")), decodeChars(prepareChars("")) };

	public FopListItem(String label) {
		// Delegates with labelFlag set to false.
		this(label, false);
	}

	public FopListItem(String label, boolean labelFlag) {
		super(strings[1]);
		this.listItemLabel = new FopListItemLabel(label, labelFlag);
		// The list is empty at this point, so index 0 puts the label first; the body appended next
		// lands at index 1.
		appendChild(0, this.listItemLabel);
		this.listItemBody = new FopListItemBody();
		appendChild(this.listItemBody);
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
			throw new Error(strings[0]);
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

	/**
	 * Returns the label made by the constructor, not whatever is currently first in the children
	 * list.
	 */
	public FopListItemLabel getListItemLabel() {
		return this.listItemLabel;
	}

	public FopListItemBody getListItemBody() {
		return this.listItemBody;
	}
	
	// This method converts a string argument to a char array
	private static char[] prepareChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 98;
		return chars;
	}

	// This method decodes a character array into a string
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c;
			switch (i % 5) {
			case 0:
				c = '\f';
				break;
			case 1:
				c = 'e';
				break;
			case 2:
				c = 'S';
				break;
			case 3:
				c = '\016';
				break;
			default:
				c = 'b';
			}
			chars[i] ^= c;
		}
		return new String(chars).intern();
	}
}
