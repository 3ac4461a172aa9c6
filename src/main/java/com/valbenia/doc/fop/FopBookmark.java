/*
 * Children and text join this node through the same appendChild overloads as the other Fop nodes,
 * each ending in the single-node form that sets the parent link. setInternalDestination stores the
 * given ID as an attribute. setShowInitially writes one of two fixed key/value pairs from STRINGS
 * depending on its flag.
 */
package com.valbenia.doc.fop;

import java.util.List;

/*
 *  A bookmark node holding its child nodes.
 */
public class FopBookmark extends FopFertileNode
{

	// Obfuscated string table, decoded at class initialization
	private static final String[] STRINGS = {
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare(""))};
	
	public FopBookmark()
	{
		super(STRINGS[3]);
	}
	
	
	// Override Fo methods

	@Override
	public FopFertileNode appendChild(FopNode fonode) {
        if (this == fonode)
            throw new Error(STRINGS[4]);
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
		// A null list is ignored. Each element is cast to FopNode, so an element of another type
		// stops the loop with ClassCastException.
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
	
	
	// Internal destination
	
	public FopFertileNode setInternalDestination(String destinationID)
	{
		setAttribute(STRINGS[2],destinationID);
		return this;
	}
	
	// Initial visibility
	
	public FopFertileNode setShowInitially(boolean show)
	{
		// The branches use different entries for both key and value (7 with 5, 6 with 8). Calling
		// with false after true makes a second setAttribute call and no removeAttribute call.
		if (show)
			setAttribute(STRINGS[7],STRINGS[5]);
		else
			setAttribute(STRINGS[6],STRINGS[8]);
		return this;
	}

	// Retrieve internal destination
	
	public String getInternalDestination()
	{
		// Reads under entry 0, while setInternalDestination writes under entry 2; whether both
		// reach one attribute depends on the table contents.
		return getAttribute(STRINGS[0]);
	}

	private static char[] prepare(String s)
	{
		char[] cs = s.toCharArray();
		if (cs.length < 2)
			cs[0] ^= 0x4a;
		return cs;
	}

	private static String decode(char[] cs)
	{
		// Index i is XORed with the key for i % 5, so index 6 gives 1 and key 43. The result is
		// interned.
		for (int i = 0; i < cs.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 83;
					break;
				case 1:
					key = 43;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 54;
					break;
				default:
					key = 74;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

}
