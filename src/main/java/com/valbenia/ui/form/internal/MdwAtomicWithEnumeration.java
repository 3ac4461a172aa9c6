package com.valbenia.ui.form.internal;

import com.daldador.base.text.Nomenclature;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIAtomicWithEnumeration;

/**
 * Abstract implementation of a widget displaying an enumeration.
 */
public abstract class MdwAtomicWithEnumeration extends MdwAtomicWidget implements
	UIAtomicWithEnumeration {

    /**
     * Specific nomenclature used to display this widget.
     */
    private Nomenclature specificNomenclature = null;

    /**
     * Creates a widget which displays an enumeration.
     * @param p the XPath expression of the described apset.
     */
    protected MdwAtomicWithEnumeration(Path p) {
	// A null path is passed through unchanged, as MdwComboBox does from its no-argument
	// constructor.
	super(p);
    }

    // ////////////////////////////////////
    // UIAtomicWithEnumeration
    // ////////////////////////////////////

    public final Nomenclature getSpecificNomenclature() {
	return specificNomenclature;
    }

    /**
     * Null means no specific nomenclature; this is also the initial value.
     */
    public final void setSpecificNomenclature(Nomenclature specificNomenclature) {
	this.specificNomenclature = specificNomenclature;
    }

}
