package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIIncrementalSearchSelector;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.widget.UIComboBox;

/**
 * Implementation of a widget to display an input field with contextual search, used to display
 * a relation target.
 */
public class MdwComboBox extends MdwAtomicWithEnumeration implements UIComboBox {
    
    /**
     * Size of each pages when paginated.
     */
    private Integer pageSize = null;
    
    /**
     * Activating/desactivating the default preview button associated with this input field.
     */
    private boolean previewButtonDisplayable = true;
    
    /**
     * Activating/desactivating the default create button associated with this input field.
     */
    private boolean createButtonDisplayable = true;
    
    /**
     * Activating/desactivating the default advanced select dialog.
     */
    private boolean advancedSelectorDisplayable = true;
    
    /**
     * Width of the combo box.
     */
    private Size width = null;
    
    /**
     * Identifier of the view to use to display an advanced selection dialog box.
     */
    private String viewForAdvancedSelection;

    /**
     * Builds a combo box with a null path; getPath and toString will then see null until
     * setPathToActualValue is called.
     */
    public MdwComboBox() {
	super(null);
    }

    /**
     * Creates a widget to display an input field with contextual search, used to display
     * a relation target.
     * @param p the XPath expression of the described apset.
     */
    public MdwComboBox(Path p) {
	super(p);
    }

    /**
     * Subclasses such as MdwListComboBox override this to build a different component with the
     * same settings.
     */
    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	return new UIIncrementalSearchSelector(ParameterName.forPath(getPath()), vc, this);
    }

    /**
     * The preview, create and advanced selector flags all default to true, so callers must turn
     * them off explicitly.
     */
    public final boolean isCreateButtonDisplayable() {
	return this.createButtonDisplayable;
    }
    
    public final void setCreateButtonDisplayable(boolean createButtonDisplayable) {
	this.createButtonDisplayable = createButtonDisplayable;
    }
    
    public final boolean isPreviewButtonDisplayable() {
	return this.previewButtonDisplayable;
    }
    
    public final void setPreviewButtonDisplayable(boolean previewButtonDisplayable) {
	this.previewButtonDisplayable = previewButtonDisplayable;
    }

    /**
     * Null means no page size was set, which is different from any numeric value.
     */
    public final Integer getPageSize() {
        return this.pageSize;
    }

    /**
     * Boxes the int and goes through the Integer overload, so both setters store into the same
     * field.
     */
    public final void setPageSize(int pageSize) {
	setPageSize(new Integer(pageSize));
    }

    /**
     * Accepts null, which clears a page size set earlier.
     */
    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
    
    public final Size getWidth() {
	return this.width;
    }
    
    public final void setWidth(Size width) {
	this.width = width;
    }
    
    public final String getViewForAdvancedSelection() {
	return this.viewForAdvancedSelection;
    }
    
    public final void setViewForAdvancedSelection(String viewForAdvancedSelection) {
	this.viewForAdvancedSelection = viewForAdvancedSelection;
    }
    
    public final boolean isAdvancedSelectorDisplayable() {
	return advancedSelectorDisplayable;
    }
    
    public final void setAdvancedSelectorDisplayable(boolean advancedSelectorDisplayable) {
	this.advancedSelectorDisplayable = advancedSelectorDisplayable;
    }
}
