/*
 * Abstract contract for rendering a UIComponent through a UIBuilder and for pre-validating it.
 */
package com.daldador.core.ui;

import com.daldador.core.ui.component.UIComponent;

public abstract class UIViewController
{
	public abstract void doResponse(UIComponent uicomponent, UIBuilder uibuilder);

	public abstract void preValidate(UIComponent uicomponent, UIBuilder uibuilder);
}
