package com.valbenia.ui.form.internal;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIWidget;

/**
 * <p>
 * Basic widget descriptor to display a widget kind (input field, spinner, combobox, schemas for XPath expression ...). A widget is
 * a graphic control to display and edit the attribute associated with it.
 * </p>
 * 
 */
public abstract class MdwWidget implements UIWidget {

    /**
     * Shared static counter.
     */
    public static int constructionCount;

    /**
     * Path.
     */
    private Path path;

    /**
     * Shows or hides the specific editor (combobox, spinner . . . ) for this element.
     */
    private boolean editorDisabled = false;

    /**
     * Ajax synchronisation mode of the widget.
     */
    private MdwAjaxSynchMode ajaxSynchMode;

    /**
     * Shows or hides a form object in DOM containing the associated value.
     */
    private boolean jsFormNodeEnabled = false;

    /**
     * Tip associated to the widget.
     */
    private UserMessage tip;

    /**
     * Defaults to false. It is reachable only through the protected accessors or Mdw_Bridge.
     */
    private boolean disableSetToNullButton = false;

    /**
     * Leaves the path null; getPath returns null until setPathToActualValue is called.
     */
    public MdwWidget() {
    }

    /**
     * Creates a generic widget.
     * @param p the XPath expression of the described apset.
     */
    protected MdwWidget(Path p) {
	this.path = p;
    }

    // ////////////////////////////////////
    // UIWidget
    // ////////////////////////////////////

    /**
     * Returns the path of the schema component.
     * @return the path of the schema component
     */
    @Override
    public final Path getPath() {
	return this.path;
    }

    /**
     * Replaces the path given to the constructor; components built later derive their parameter
     * name from this new path.
     */
    @Override
    public final void setPathToActualValue(Path p) {
	this.path = p;
    }

    /**
     * Indicates whether the widget interacts with the server at each entry of a keyboard character.
     * @return <code>true</code> if the synch mode is set and enables prevalidation.
     */
    @Override
    public final boolean isAjaxPrevalidationEnabled() {
	// An unset mode counts as disabled, not as an error.
	if (this.ajaxSynchMode == null) {
	    return false;
	}
	return this.ajaxSynchMode.isAPV();
    }

    /**
     * Indicates whether a specific synch mode is set.
     * @return <code>true</code> if there is a specific configuration for interacting with the
     *         server.
     */
    public final boolean isSpecificAjaxSynchMode() {
	return this.ajaxSynchMode != null;
    }

    /**
     * Activates or deactivates a quick synchronisation with the server (prevalidation) at each
     * entry of a keyboard character.<br>
     * When it is deactivated while enabled, value synchronisation is kept.
     * 
     * @param enabled <code>true</code> if the synchronisation at each entry of a keyboard
     *        character must be enabled; <code>false</code> otherwise
     * @see #isAjaxPrevalidationEnabled()
     * @see #isSpecificAjaxSynchMode()
     * @see #setAjaxValueSynchEnabled(boolean)
     */
    @Override
    public final void setAjaxPrevalidationEnabled(boolean enabled) {
	// Enabling prevalidation selects APV. Disabling it drops to AVS only when APV-style
	// prevalidation was on, so value synch is kept; otherwise the mode stays as it was, including
	// null.
	if (enabled) {
	    setAjaxSynchMode(MdwAjaxSynchMode.APV);
	} else {
	    if (isAjaxPrevalidationEnabled()) {
		setAjaxSynchMode(MdwAjaxSynchMode.AVS);
	    }
	}
    }

    /**
     * Indicates whether the value of the widget is synchronised with the server
     * @return <code>true</code> if the synch mode is set and enables value synchronisation.
     */
    @Override
    public final boolean isAjaxValueSynchEnabled() {
	if (this.ajaxSynchMode == null) {
	    return false;
	}
	return this.ajaxSynchMode.isAVS();
    }

    /**
     * Activates or deactivates synchronisation of the value of the widget with the server.
     * @param enabled <code>true</code> if the value of the widget must be synchronised;
     *        <code>false</code> otherwise.
     */
    @Override
    public final void setAjaxValueSynchEnabled(boolean enabled) {
	// Disabling always selects NONE, even from APV, so prevalidation is switched off too.
	if (!enabled) {
	    setAjaxSynchMode(MdwAjaxSynchMode.NONE);
	} else {
	    // Leaves an existing prevalidation mode alone, since it already reports as enabled here.
	    if (isAjaxPrevalidationEnabled()) {
		return;
	    }
	    if (!isAjaxValueSynchEnabled()) {
		setAjaxSynchMode(MdwAjaxSynchMode.AVS);
	    }
	}
    }

    /**
     * Change the synch mode.
     * @param mode the synch mode to set.
     */
    protected final void setAjaxSynchMode(MdwAjaxSynchMode mode) {
	// A null mode is allowed and means no specific synch mode.
	this.ajaxSynchMode = mode;
	// Any Ajax mode forces the JS form node on. Leaving Ajax does not switch it back off, so the
	// flag can stay true after the mode is NONE.
	if (this.ajaxSynchMode != null && this.ajaxSynchMode.isAjax()) {
	    this.jsFormNodeEnabled = true;
	}
    }

    /**
     * Return the synch mode.
     * @return the synch mode.
     */
    protected final MdwAjaxSynchMode getAjaxSynchMode() {
	return this.ajaxSynchMode;
    }

    @Override
    public final boolean isEditorDisabled() {
	return this.editorDisabled;
    }

    /**
     * Activates or deactivates the specific external editor associated with this widget.
     * @param disabled <code>true</code> if the specific external editor associated with this widget
     *        must be disabled; <code>false</code> otherwise.
     */
    @Override
    public final void setEditorDisabled(boolean disabled) {
	this.editorDisabled = disabled;
    }

    @Override
    public final boolean isJSFormNodeEnabled() {
	return this.jsFormNodeEnabled;
    }

    /**
     * Can switch the node off even while an Ajax mode or an after-change action still needs it.
     */
    @Override
    public final void setJSFormNodeEnabled(boolean jsFormNodeEnabled) {
	this.jsFormNodeEnabled = jsFormNodeEnabled;
    }

    /**
     * Calls format on the path with no null check, so a widget whose path is null fails here.
     */
    @Override
    public final String toString() {
	OToString ots = new OToString(this);
	ots.appendItem(getPath().format());
	return ots.finishWithHashCode();
    }

    protected boolean isDisablingSetToNullButton() {
	return this.disableSetToNullButton;
    }

    protected void setDisableSetToNullButton(boolean disableSetToNullButton) {
	this.disableSetToNullButton = disableSetToNullButton;
    }

    protected void setTip(UserMessage tip) {
	this.tip = tip;
    }

    protected UserMessage getTip() {
	return this.tip;
    }

    // ////////////////////////////////////
    // Internal
    // ////////////////////////////////////

    /**
     * Create a UI component associated with this descriptor
     * @param vc validation context
     * @return a UI component changing value associated with this descriptor.
     */
    protected abstract UIComponentChangingValue createComponent(ValidationContext vc);

}
