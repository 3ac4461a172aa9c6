package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIAtomicWithEnumerationItem;

/**
 * Abstract implementation of a widget displaying one and only one item of an enumeration.
 * 
 */
public abstract class MdwAtomicWithEnumerationItem extends MdwAtomicWithEnumeration implements
	UIAtomicWithEnumerationItem {

    /**
     * Index of the item to display.
     */
    private int index = 0;
    /**
     * Activates/desactivates the display of the label.
     */
    private boolean labelEnabled = false;

    /**
     * Creates a widget displaying one and only one item of an enumeration.
     * @param p the XPath expression of the described apset.
     */

    protected MdwAtomicWithEnumerationItem(Path p) {
	// The index starts at 0 and labels start disabled until the setters are called.
	super(p);
    }

    // ////////////////////////////////////
    // UIAtomicWithEnumerationItem
    // ////////////////////////////////////

    @Override
    public int getIndex() {
	return this.index;
    }

    @Override
    public boolean isLabelEnabled() {
	return this.labelEnabled;
    }

    /**
     * Any int is stored as given; nothing here checks it against the number of enumeration items.
     */
    @Override
    public void setIndex(int index) {
	this.index = index;
    }

    @Override
    public void setLabelEnabled(boolean show) {
	this.labelEnabled = show;
    }

}
