package com.valbenia.ui.form.internal;

import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIAssociationNode;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UITable;

/**
 * Widget descriptor to display an Association tag or a collection in a register.
 * 
 */
public final class MdwTable extends MdwWidget implements UITable {

    /**
     * Size of a page when using pages.
     */
    private Integer pageSize = null;

    /**
     * Contructs a widget descriptor to display an Association tag or a collection, without path.
     */
    public MdwTable() {
	// The no-argument super constructor leaves the path null, so toString would fail until a path
	// is set.
	super();
    }

    /**
     * Contructs a widget descriptor to display an Association tag or a collection.
     * @param p path to use as a root for the content of the table.
     */
    public MdwTable(Path p) {
	super(p);
    }

    /**
     * Unlike the atomic widgets, no parameter name is derived from the path here.
     */
    @Override
    protected final UIComponentChangingValue createComponent(ValidationContext vc) {
	return new UIAssociationNode(vc, this);
    }

    @Override
    public final Integer getPageSize() {
	return pageSize;
    }

    /**
     * Autoboxes the int, so after this call getPageSize never returns null; there is no way to
     * clear it back to null.
     */
    @Override
    public final void setPageSize(int pageSize) {
	this.pageSize = pageSize;
    }

}
