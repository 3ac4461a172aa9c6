/*
 * Exposes, as static methods, the protected members of UIButtonSpec, UIButtonRelief and
 * UIButtonLayout to code outside this package. Because it sits in their package, it can call those
 * protected members. Each method forwards one call to its argument and adds no state.
 */
package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

/**
 * Gives access to the internal members of <i>UIButtonSpec</i>, <i>UIButtonRelief</i> and <i>UIButtonLayout</i>.
 */
public final class UIButtonSpecBridge
  {
	//========================================================================
	public static final UIButtonRelief FLAT_NO_BORDER = UIButtonRelief.FLAT_NO_BORDER;
	//========================================================================
	public static final UIButtonLayout ICON_SMALL_ONLY = UIButtonLayout.ICON_SMALL_ONLY;
	//========================================================================
	public static void doResponseForVC(final UIButtonSpec buttonSpec,
		                               final UIButtonRichComponentAbstractVC vc,
                                       final UIBuilder builder,
                                       final UIRichComponentAppender appender)
	  {
		// The spec subclass picks the matching view call, such as doResponseDisabled or
		// doResponseJSAction.
		buttonSpec.doResponse(vc, builder, appender);
	  }
	//========================================================================
    public static String getCssClass(final UIButtonSpec buttonSpec)
      {
    	// With cssClass "big" and an icon, the result is "big" plus a space plus the icon label;
    	// an empty cssClass gives just the label, with no leading space.
    	return buttonSpec.getEffectiveCssClass();
      }
    //========================================================================
	public static UIButtonReliefType getButtonReliefType(final UIButtonSpec buttonSpec)
	  {
		// The default is EMBOSSED, and setRelief(null) restores it.
		return buttonSpec.getRelief().getReliefType();
	  }
	//========================================================================
	public static String getTextInIcon(final UIButtonSpec buttonSpec)
      {
        // Returns an empty string, not null, when no text was set.
        return buttonSpec.getTextInIcon();
      }
    //========================================================================
    public static void setTextInIcon(final UIButtonSpec buttonSpec,
    		                         final String value)
      {
        buttonSpec.setTextInIcon(value);
      }
    //========================================================================
    public static boolean isPureIconLayout(final UIButtonSpec buttonSpec)
      {
    	// True for both ICON_ONLY and ICON_SMALL_ONLY.
    	return buttonSpec.getButtonLayout().isPureIcon();
      }
    //========================================================================
    public static boolean isIconOnLeft(final UIButtonSpec buttonSpec)
      {
    	// ICON_ONLY also counts as icon-on-left, along with TEXT_AND_ICON_LEFT.
    	return buttonSpec.getButtonLayout().isIconOnLeft();
      }
    //========================================================================
    public static boolean isIconOnRight(final UIButtonSpec buttonSpec)
      {
    	// Only TEXT_AND_ICON_RIGHT returns true.
    	return buttonSpec.getButtonLayout().isIconOnRight();
      }
	//========================================================================
	public static UIButtonSpecSubmit newUIButtonSpecSubmit(final UserMessage userMessage,
			                                               final EventName eventName)
	  {
		return new UIButtonSpecSubmit(userMessage, eventName);
	  }
	//========================================================================
  }
