/*
 * Builds a tree node that keeps its child nodes in order and carries one named attribute, which
 * can be read, set and removed. Each append sets the child's parent to this node before adding it
 * to the inherited children list. The list and array overloads, and appendText, all route through
 * the single-node append. Every fixed string, from the element name to error messages and
 * attribute keys, comes from a static table built when the class is initialized.
 */
package com.valbenia.doc.fop;

import java.util.Iterator;
import java.util.List;

public class FopFlow extends FopFertileNode {
	/**
	 * Each entry goes through prepareChars and then decodeChars once, at class initialization.
	 * Code below refers to entries only by index, so reordering the table changes which text each
	 * call uses.
	 */
	private static final String[] strings = {
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars("")),
		decodeChars(prepareChars(""))
	};

	public FopFlow() {
		super(strings[2]);
	}

	@Override
	public FopFertileNode appendChild(FopNode node) {
		// Only a direct self-append is rejected, by reference comparison. A null node passes this
		// test and fails at setParent before the list is touched.
		if (this == node) {
			throw new Error(strings[3]);
		}
		node.setParent(this);
		children.add(node);
		return this;
	}

	@Override
	public FopFertileNode appendChild(int index, FopNode node) {
		if (this == node) {
			throw new Error(strings[5]);
		}
		node.setParent(this);
		// Inserts before the element now at index and shifts later children right; index must be
		// in the range the list's add(int, E) accepts.
		children.add(index, node);
		return this;
	}

	@Override
	public FopFertileNode appendChild(List list) {
		// A null list is a no-op. Each element is cast to FopNode, so an element of another type
		// throws after the earlier elements were already appended.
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
		// Only the list entry is dropped; no setParent call is made on the removed node.
		children.remove(node);
		return this;
	}

	@Override
	public FopFertileNode removeChildren() {
		children.clear();
		return this;
	}

	public String getFlowName() {
		return getAttribute(strings[4]);
	}

	public boolean removeFlowName() {
		return removeAttribute(strings[0]);
	}

	public FopFertileNode setFlowName(String value) {
		setAttribute(strings[1], value);
		return this;
	}

	// This method converts a string argument to a char array
	private static char[] prepareChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 66;
		return chars;
	}

	// This method decodes a character array into a string
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		// Each char is XORed with one of five key chars chosen by i % 5, so i = 7 uses the case 2
		// key. XOR is its own inverse, so running the same pass twice restores the input.
		for (int i = 0; i < length; i++) {
			char c;
			switch (i % 5) {
			case 0:
				c = '\162';
				break;
			case 1:
				c = '\157';
				break;
			case 2:
				c = '\b';
				break;
			case 3:
				c = '$';
				break;
			default:
				c = 'B';
			}
			chars[i] ^= c;
		}
		// Interning makes equal decoded strings share one pooled instance.
		return new String(chars).intern();
	}
}
