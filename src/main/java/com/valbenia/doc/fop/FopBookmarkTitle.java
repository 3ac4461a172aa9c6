/*
 * Models a bookmark-title node. The constructor passes STRINGS[2] to FopFertileNode, and children
 * and text join through appendChild overloads that all end in the single-node form setting the
 * parent link. setBold writes one fixed key/value pair from the table.
 */
package com.valbenia.doc.fop;

import java.util.List;

/*
 *  A bookmark title node holding its child nodes.
 */
public class FopBookmarkTitle extends FopFertileNode {

	// Obfuscated string table, decoded at class initialization
	private static final String[] STRINGS = {
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare(""))};
	
	public FopBookmarkTitle()
	{
		super(STRINGS[2]);
	}
	
	
	// Override Fo methods

	@Override
	public FopFertileNode appendChild(FopNode fonode) {
        // A self-append raises java.lang.Error, which catch (Exception) does not intercept.
        if (this == fonode)
            throw new Error(STRINGS[0]);
        fonode.setParent(this);
        children.add(fonode);
        return this;
	}

	@Override
	public FopFertileNode appendChild(int pos, FopNode fonode) {
        if (this == fonode)
            throw new Error(STRINGS[1]);
        fonode.setParent(this);
        children.add(pos, fonode);
        return this;
	}

	@Override
	public FopFertileNode appendChild(List nodeList) {
		if (nodeList != null)
			for (Object fonode : nodeList)
				this.appendChild((FopNode) fonode);
		return this;
	}

	@Override
	public FopFertileNode appendChild(FopNode[] nodeArray) {
		for (FopNode fonode : nodeArray)
			this.appendChild(fonode);
		return this;
	}

	@Override
	public FopFertileNode appendText(String xotext) {
		// Title text becomes a FopText child appended after any existing children.
		return this.appendChild(new FopText(xotext));
	}

	@Override
	public FopFertileNode removeChild(FopNode fonode) {
		children.remove(fonode);
		return this;
	}

	@Override
	public FopFertileNode removeChildren() {
		children.clear();
		return this;
	}
	
	
	// Bold title
	
	public FopFertileNode setBold()
	{
		// Unlike FopBlock.setBold there is no setFontWeight step. Key and value are both fixed
		// table entries, so the method takes no argument.
		setAttribute(STRINGS[4],STRINGS[3]);
		return this;
	}

	private static char[] prepare(String s)
	{
		char[] cs = s.toCharArray();
		if (cs.length < 2)
			cs[0] ^= 0x2b;
		return cs;
	}

	private static String decode(char[] cs)
	{
		// Keys cycle by i % 5, so index 4 uses 43. prepare adds an XOR with 0x2b for a
		// one-character input.
		for (int i = 0; i < cs.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 96;
					break;
				case 1:
					key = 75;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 43;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

}
