package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

/**
 * A dummy button that only displays a label.
 */
public final class UIButtonSpecDummy extends UIButtonSpec
  {
	//========================================================================
	/**
	 * Builds an instance of the <i>UIButtonSpecDummy</i> class.
	 * @param message The message to be displayed into the button.
	 */
	public UIButtonSpecDummy(final UserMessage message)
	  {
		this.setLabel(message);
	  }
	//========================================================================
	@Override
	protected void doResponse(final UIButtonRichComponentAbstractVC vc, final UIBuilder builder, final UIRichComponentAppender appender)
	  {
		vc.doResponseDummy(this, builder, appender);
	  }
	//========================================================================
  }
