/*
 * Legend is an HTML tree node whose tag name comes from its static string table and whose
 * child-append behaviour depends on two pieces of shared static state: its own toggled flag and
 * MdpEntityOnOccurrence.counter. Single appends may flip toggled, indexed appends may bump the
 * counter, and bulk appends stop after one element when toggled was already set on entry. Every
 * append routes through the single-node or indexed form, so the self-append check and parent
 * assignment apply throughout.
 */
package com.valbenia.doc.structure.tags;

import com.daldador.hp.gagawa.java.FertileNode;
import com.daldador.hp.gagawa.java.Node;
import com.daldador.hp.gagawa.java.elements.Text;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Iterator;
import java.util.List;

public class Legend extends FertileNode
{

	@Override
	public FertileNode appendChild(Node node) {
		// toggled is read before the append, so the flip below negates the value seen on entry; a
		// nonzero shared counter flips it on every single append.
		boolean flag = toggled;
		if (this == node) {
			throw new Error(encodedStrings[0]);
		}
		node.setParent(this);
		children.add(node);
		if (MdpEntityOnOccurrence.counter != 0) {
			toggled = !flag;
		}
		return this;
	}

	@Override
	public FertileNode appendChild(int index, Node node) {
		boolean flag = toggled;
		if (this == node) {
			throw new Error(encodedStrings[1]);
		}
		node.setParent(this);
		children.add(index, node);
		// The counter is bumped only when toggled was true on entry, so these inserts never change
		// toggled themselves.
		if (flag) {
			MdpEntityOnOccurrence.counter++;
		}
		return this;
	}

	@Override
	public FertileNode appendChild(List nodes) {
		// toggled is sampled once, but the appends inside the loop can flip it; the break still
		// tests the entry value, so true means only the first element is added.
		boolean flag = toggled;
		if (nodes != null) {
			for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
				appendChild((Node) iter.next());
				if (flag) {
					break;
				}
			}
		}
		return this;
	}

	@Override
	public FertileNode appendChild(Node[] nodes) {
		boolean flag = toggled;
		if (nodes != null) {
			for (int i = 0; i < nodes.length; i++) {
				appendChild(nodes[i]);
				if (flag) {
					break;
				}
			}
		}
		return this;
	}

	@Override
	public FertileNode appendText(String child) {
		// Wrapping the string in a Text node sends it through the single-node append, including
		// its toggled handling.
		return this.appendChild(new Text(child));
	}

	@Override
	public FertileNode removeChild(Node node) {
		this.children.remove(node);
		return this;
	}

	@Override
	public FertileNode removeChildren() {
		this.children.clear();
		return this;
	}

	/**
	 * Input shorter than two characters has its first character XORed with 70; longer input is
	 * returned unchanged for the positional pass.
	 */
	private static char[] stringToChars(String in) {
		char[] encoded = in.toCharArray();
		if (encoded.length < 2) {
			encoded[0] ^= 70;
		}
		return encoded;
	}

	// Decodes an XOR-obfuscated string with a five-character key.
	private static String charsToString(char[] out) {
		for (int i = 0, n = out.length; i < n; i++) {
			char c = out[i];
			switch (i%5) {
				case 0:
					c ^= 97;
					break;
				case 1:
					c ^= 82;
					break;
				case 2:
					c ^= 122;
					break;
				case 3:
					c ^= 44;
					break;
				default:
					c ^= 'F';
					break;
			}
			out[i] = c;
		}
		return (new String(out)).intern();
	}

	/**
	 * Entries 0 and 1 are the Error messages for self-append, and entry 2 is the tag name passed
	 * to the superclass constructor.
	 */
	private static final String[] encodedStrings = {
			Legend.charsToString(Legend.stringToChars("")),
			Legend.charsToString(Legend.stringToChars("")),
			Legend.charsToString(Legend.stringToChars(""))
	};

	public Legend()
	{
		super (encodedStrings[2]);
	}

	/**
	 * toggled is static, so every Legend instance reads and flips the same flag.
	 */
	public static boolean toggled = false;

}
