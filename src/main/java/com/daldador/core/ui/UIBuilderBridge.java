package com.daldador.core.ui;

import com.daldador.adaptation.SessionImpl;

/**
 * Utility class to build {@link UIBuilder} from {@link SessionImpl}.
 */
public class UIBuilderBridge {

	/**
	 * Creates a new {@link UIBuilder} from an existing one, but with the user session of the parent
	 * session of the current one (instead of the current session).
	 */
	public static UIBuilder getUIBuilderForParentSession(UIBuilder currentUIBuilder) {
		SessionImpl sessionimpl = currentUIBuilder.getSession().getParentSession();

		UIBuilder uiBuilder2 = new UIBuilder(sessionimpl.getUserSession(), currentUIBuilder.getRequest(), currentUIBuilder.getResponse());
		uiBuilder2._deprecated_copyStateAndPane(sessionimpl);
		return uiBuilder2;
	}
}
