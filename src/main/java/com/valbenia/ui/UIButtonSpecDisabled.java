package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

/**
 * This class represents a disabled button.<br/>
 * Such a button displays a label (see <a href="#getLabel()">getLabel()</a>) and
 * an action icon (see <a href="#getButtonIcon()">getButtonIcon()</a>)
 * but cannot be triggered.
 */
public final class UIButtonSpecDisabled extends UIButtonSpec
  {
	//========================================================================
	/**
	 * Builds an instance of the <i>UIButtonSpecDisabled</i> class.
	 * @param message The message to be displayed into the button.
	 */
	public UIButtonSpecDisabled(final UserMessage message)
	  {
		this.setLabel(message);
		super.setDisabled(true);
	  }
	//========================================================================
	@Override
	protected void doResponse(final UIButtonRichComponentAbstractVC vc, final UIBuilder builder, final UIRichComponentAppender appender)
	  {
		vc.doResponseDisabled(this, builder, appender);
	  }
	//========================================================================
  }
