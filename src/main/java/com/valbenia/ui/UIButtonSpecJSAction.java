package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

/**
 * This button allows to fire a JavaScript command.
 */
public final class UIButtonSpecJSAction extends UIButtonSpec
  {
	//========================================================================
	// ATTRIBUTES
    private final String javaScriptCommand;
	//========================================================================
	/**
	 * Builds an instance of the <i>UIButtonSpecJSAction</i> class.
	 * @param message The message to be displayed into the button.
	 * @param javaScriptCommand The javascript instructions to be executed when the button will be pressed.
	 */
	public UIButtonSpecJSAction(final UserMessage message,
			                    final String javaScriptCommand)
	  {
		this.setLabel(message);
		this.javaScriptCommand = javaScriptCommand;
	  }
	//========================================================================
	/**
	 * Returns the javascript instructions to be executed when the button will be pressed.
	 * @return The javascript instructions to be executed when the button will be pressed.
	 */
	public String getJavaScriptCommand()
      {
    	return this.javaScriptCommand;
      }
    //========================================================================
	@Override
	protected void doResponse(final UIButtonRichComponentAbstractVC vc,
		                      final UIBuilder builder,
		                      final UIRichComponentAppender appender)
	  {
        vc.doResponseJSAction(this, builder, appender);
	  }
	//========================================================================
  }
