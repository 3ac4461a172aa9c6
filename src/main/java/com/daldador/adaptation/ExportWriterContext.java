/*
 * A stack of schema nodes with a mark index, used to track position while exporting. push appends,
 * and pop removes the top node. If the mark reached the removed position, pop pulls the mark down
 * one step and reports that it did. toString prints each node's last path key, with a different
 * prefix for nodes at or below the mark than for those above it.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.List;

public final class ExportWriterContext {

	private final List nodes = new ArrayList();

	/**
	 * Index of the last marked node. It starts at 0 even while the stack is empty.
	 */
	private int mark = 0;

	private static final String[] encodedStrings = { decodeString(toXorChars("")),
			decodeString(toXorChars("")) };

	public void push(TNode t) {
		this.nodes.add(this.nodes.size(), t);
	}

	/**
	 * Needs a non-empty stack, since an empty one gives index -1. Example: with size 3 and mark 2,
	 * pop removes index 2, sets mark to 1 and returns true. With mark 0, it returns false.
	 */
	public boolean pop() {
		int poped = this.nodes.size() - 1;
		this.nodes.remove(poped);
		if (this.mark >= poped) {
			--this.mark;
			return true;
		}
		return false;
	}

	public void mark() {
		// Marks the current top. On an empty stack this sets -1.
		this.mark = this.nodes.size() - 1;
	}

	public int getMark() {
		return this.mark;
	}

	public int size() {
		return this.nodes.size();
	}

	@Override
	public String toString() {
		// When this flag is set, only the first node is printed, and it gets both prefixes.
		boolean refreshDisabled = ValueContextInternal.refreshDisabled;

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.nodes.size(); ++i) {
			TNode t = (TNode) this.nodes.get(i);
			if (i <= this.mark) {
				sb.append(encodedStrings[0]);
				if (refreshDisabled) {
					sb.append(encodedStrings[1]);
				}
			} else {
				sb.append(encodedStrings[1]);
			}
			sb.append(t.getPathLastKey().format());
			if (refreshDisabled) {
				break;
			}
		}
		return new OToString(this).appendItem(sb.toString())
				.finishWithHashCode();
	}

	/**
	 * The index counts from the bottom of the stack, with 0 being the first node pushed.
	 */
	public TNode getNode(int idx) {
		return (TNode) this.nodes.get(idx);
	}

	// Decodes the XOR-obfuscated string table.
	private static char[] toXorChars(String str) {
		final int SECURE_SEED = 0x79;
		char[] chars = str.toCharArray();
		final int min_length = 2;
		if (chars.length < min_length) {
			chars[0] = (char) (chars[0] ^ SECURE_SEED);
		}
		return chars;
	}

	private static String decodeString(char[] chars) {
		char[] buffer = chars;
		final int length = chars.length;
		for (int i = 0; i < length; i++) {
			buffer[i] = (char) (chars[i] ^ (i % 5 == 0 ? 88
					: (i % 5 == 1 ? 97 : (i % 5 == 2 ? 84 : (i % 5 == 3 ? 89
							: 121)))));
		}
		return new String(buffer).intern();
	}
}
