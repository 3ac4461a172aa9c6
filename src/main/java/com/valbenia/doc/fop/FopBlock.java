/*
 * Models a block node in the FopNode tree. The constructor hands a STRINGS entry to FopFertileNode
 * and presets two attributes. Every appendChild overload ends in one of the single-node forms,
 * which set the parent link. The styling methods store string attributes through setAttribute and
 * return this for chaining. setFieldset and setNoteFieldset combine several attributes and can
 * insert a styled legend block as the first child, and the static prepare and decode helpers fill
 * the table when the class initializes.
 */
package com.valbenia.doc.fop;

import java.util.List;

public class FopBlock extends FopFertileNode
{

	// Obfuscated string table, decoded at class initialization
	private static final String[] STRINGS = {
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare(""))};
	
	// Constructor
	
	public FopBlock()
	{
		// Every instance starts with these two preset attributes, including the legend blocks that
		// the fieldset methods build; setter calls made later run after them.
		super(STRINGS[11]);
        setAttribute(STRINGS[12], STRINGS[14]);
        setAttribute(STRINGS[15], STRINGS[13]);
	}
	
	
	// Override Fo methods

	@Override
	public FopFertileNode appendChild(FopNode fonode) {
        // Appending a block to itself raises java.lang.Error, which a catch of Exception does not
        // intercept.
        if (this == fonode)
            throw new Error(STRINGS[2]);
        // The parent link is set before the node joins children, so a node added through any
        // overload points back to this block.
        fonode.setParent(this);
        children.add(fonode);
        return this;
	}

	@Override
	public FopFertileNode appendChild(int pos, FopNode fonode) {
        if (this == fonode)
            throw new Error(STRINGS[6]);
        fonode.setParent(this);
        // Position 0 puts the node before all existing children, which is how the fieldset methods
        // place their legend.
        children.add(pos, fonode);
        return this;
	}

	@Override
	public FopFertileNode appendChild(List nodeList) {
		// A null list is ignored. Each element is cast to FopNode, so an element of another type
		// raises ClassCastException after the earlier elements have already been appended.
		if (nodeList != null)
			for (Object fonode : nodeList)
				this.appendChild((FopNode) fonode);
		return this;
	}

	@Override
	public FopFertileNode appendChild(FopNode[] nodeArray) {
		// Unlike the List overload, a null array is not checked, and the for-each throws
		// NullPointerException.
		for (FopNode fonode : nodeArray)
			this.appendChild(fonode);
		return this;
	}

	@Override
	public FopFertileNode appendText(String xotext) {
		// Wraps the string in a FopText node and routes it through the single-node appendChild, so
		// the text is added last with this block as its parent.
		return this.appendChild(new FopText(xotext));
	}

	@Override
	public FopFertileNode removeChild(FopNode fonode) {
		// Only the list entry is dropped; the removed node's parent link is not changed here.
		children.remove(fonode);
		return this;
	}

	@Override
	public FopFertileNode removeChildren() {
		children.clear();
		return this;
	}
	
	
	// Master name
	
	public String getMasterName()
	{
		// The getter reads under entry 20, while the remover and setter pass entries 25 and 47.
		// Whether the three reach one attribute rests on the table contents, and the same holds
		// for the other get/remove/set groups.
		return getAttribute(STRINGS[20]);
	}
	
	public boolean removeMasterName()
	{
		return removeAttribute(STRINGS[25]);
	}

	public FopFertileNode setMasterName(String name)
	{
		setAttribute(STRINGS[47],name);
		return this;
	}
	
	
	// Display alignment
	
	public String getDisplayAlign()
	{
		return getAttribute(STRINGS[50]);
	}
	
	public boolean removeDisplayAlign()
	{
		return removeAttribute(STRINGS[8]);
	}

	public FopFertileNode setDisplayAlign(String align)
	{
		setAttribute(STRINGS[24],align);
		return this;
	}
	
	
	// Font size
	
	public String getFontSize()
	{
		return getAttribute(STRINGS[9]);
	}
	
	public boolean removeFontSize()
	{
		return removeAttribute(STRINGS[5]);
	}

	public FopFertileNode setFontSize(String size)
	{
		setAttribute(STRINGS[17],size);
		return this;
	}
	
	public FopFertileNode setFontFamily(String font)
	{
		setAttribute(STRINGS[29],font);
		return this;
	}
	
	
	// Font weight
	
	public String getFontWeight()
	{
		return getAttribute(STRINGS[7]);
	}
	
	public boolean removeFontWeight()
	{
		return removeAttribute(STRINGS[23]);
	}

	public FopFertileNode setFontWeight(String weight)
	{
		setAttribute(STRINGS[18],weight);
		return this;
	}
	
	public FopFertileNode setBold()
	{
		// Both bold helpers go through setFontWeight, so they write under that method's key.
		setFontWeight(STRINGS[49]);
		return this;
	}
	
	public FopFertileNode setNonBold()
	{
		setFontWeight(STRINGS[10]);
		return this;
	}
	
	
	// Font style
	
	public FopFertileNode setItalic()
	{
		setFontStyle(STRINGS[4]);
		return this;
	}
	
	public FopFertileNode setColor(String color)
	{
		setAttribute(STRINGS[37],color);
		return this;
	}
	
	public FopFertileNode setFontStyle(String style)
	{
		setAttribute(STRINGS[26],style);
		return this;
	}
	
	
	// Padding
	
	public String getPaddingBefore()
	{
		return getAttribute(STRINGS[46]);
	}
	
	public boolean removePaddingBefore()
	{
		return removeAttribute(STRINGS[19]);
	}

	public FopFertileNode setPaddingBefore(String size)
	{
		setAttribute(STRINGS[16],size);
		return this;
	}

	public FopFertileNode setPadding(String size)
	{
		setAttribute(STRINGS[52],size);
		return this;
	}


	// Margin
	
	public FopFertileNode setMargin(String size)
	{
		setAttribute(STRINGS[55],size);
		return this;
	}
	
	public FopFertileNode setMarginLeft(String size)
	{
		setAttribute(STRINGS[53],size);
		return this;
	}

	public FopFertileNode setMarginBottom(String size)
	{
		setAttribute(STRINGS[3],size);
		return this;
	}
	
	
	// Text alignment
	
	public String getTextAlign()
	{
		return getAttribute(STRINGS[38]);
	}
	
	public boolean removeTextAlign()
	{
		return removeAttribute(STRINGS[28]);
	}

	public FopFertileNode setTextAlign(String align)
	{
		setAttribute(STRINGS[54],align);
		return this;
	}

	
	// Border
	
	public String getBorder()
	{
		return getAttribute(STRINGS[48]);
	}
	
	public boolean removeBorder()
	{
		return removeAttribute(STRINGS[27]);
	}

	public FopFertileNode setBorder(String size)
	{
		setAttribute(STRINGS[51],size);
		return this;
	}
	

	// Draw a fieldset (border with legend)

	public FopFertileNode setFieldset(String xolegend)
	{
		// Writes the border and three more fixed attributes on this block; a null legend leaves
		// just these.
		setBorder(STRINGS[42]);
		setAttribute(STRINGS[40], STRINGS[41]);
		setAttribute(STRINGS[45], STRINGS[44]);
		setAttribute(STRINGS[39], STRINGS[43]);
		if (xolegend != null)
		{
			FopBlock fieldsetLegend = new FopBlock();
			fieldsetLegend.setLegend(xolegend);  // Add the bold legend
			// Each call with a non-null legend inserts another legend block at the front, so two
			// calls leave two legends with the newest first.
			this.appendChild(0, fieldsetLegend);  // Insert the legend as the first child
		}
        return this;
	}

	// Append a legend to the bloc
	private FopFertileNode setLegend(String xolegend)
	{
        // Runs on the newly built legend block, not on the fieldset; the legend text becomes a
        // FopText child.
        setFontFamily(STRINGS[1]);
        setBold();
        appendText(xolegend);
        setMarginBottom(STRINGS[0]);
        return this;
	}

	// Draw a note fieldset with an optional legend

	public FopFertileNode setNoteFieldset(String xolegend)
	{
		// Unlike setFieldset, no setBorder call is made; only these three fixed attributes are
		// written.
		setAttribute(STRINGS[36], STRINGS[34]);
        setAttribute(STRINGS[35], STRINGS[33]);
		setAttribute(STRINGS[32], STRINGS[31]); 
		if (xolegend != null)
		{
			FopBlock fieldsetLegend = new FopBlock();
			fieldsetLegend.setNoteLegend(xolegend);  // Add the bold legend
			// Written after setNoteLegend has run, so this call follows the margin that method
			// set.
			fieldsetLegend.setMarginLeft(STRINGS[30]);
			this.appendChild(0, fieldsetLegend);  // Insert the legend as the first child
		}
        return this;
	}

	// Append a legend to the bloc
	private FopFertileNode setNoteLegend(String xolegend)
	{
        setBold();
        setColor(STRINGS[21]); 
        appendText(xolegend);
        setMargin(STRINGS[22]);
        return this;
	}

	private static char[] prepare(String s)
	{
		// A one-character input has its character XORed with 3 here, and then again in decode with
		// the index-0 key.
		char[] cs = s.toCharArray();
		if (cs.length < 2)
			cs[0] ^= 3;
		return cs;
	}

	private static String decode(char[] cs)
	{
		// Each character is XORed with a key picked by its index modulo 5, so positions 0, 5, 10
		// share one key. For example, index 7 gives 7 % 5 = 2 and key 87.
		for (int i = 0; i < cs.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 32;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 73;
					break;
				default:
					key = 3;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		// The array is changed in place. intern() returns the pooled instance, so equal entries
		// are one String object.
		return new String(cs).intern();
	}
}
