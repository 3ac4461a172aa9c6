package com.valbenia.ui.form.internal;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIFacetEnumeration;
import com.valbenia.schema.Path;

/**
 * Deprecated widget displaying a search list of an enumeration.
 */
public final class MdwDeprecatedListSearch extends MdwAtomicWithEnumeration {

    /**
     * Show/hide the default preview button associated with this input field.
     */
    private boolean previewButtonDisplayed = true;
    /**
     * Show/hide the default create button associated with this input field.
     */
    private boolean createButtonDisplayed = true;

    /**
     * Unlike its siblings this class implements no public widget interface, only the enumeration
     * base.
     */
    public MdwDeprecatedListSearch(Path p) {
	super(p);
    }

    /**
     * Both button flags start true, and this descriptor is handed to the component built here.
     */
    @Override
    protected UIComponentChangingValue createComponent(ValidationContext vc) {
	return new UIFacetEnumeration(ParameterName.forPath(getPath()), vc, this);
    }

    /**
     * These accessors are final even though the class is already final, so the modifier has no
     * extra effect.
     */
    public final boolean isPreviewButtonDisplayed() {
	return this.previewButtonDisplayed;
    }

    public final void setPreviewButtonDisplayed(boolean previewButtonDisplayed) {
	this.previewButtonDisplayed = previewButtonDisplayed;
    }

    public final boolean isCreateButtonDisplayed() {
	return this.createButtonDisplayed;
    }

    public final void setCreateButtonDisplayed(boolean createButtonDisplayed) {
	this.createButtonDisplayed = createButtonDisplayed;
    }

}
