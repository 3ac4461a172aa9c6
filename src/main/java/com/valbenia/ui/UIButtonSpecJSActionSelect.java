package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

/**
 * This type of button reacts as a combo box.
 * Upon selection of an item, a javascript action is fired.
 */
public final class UIButtonSpecJSActionSelect extends UIButtonSpec
  {
	//========================================================================
	// ATTRIBUTES
	private final UIButtonSpecJSAction[] items;
	private int selectedIndex;
	//========================================================================
	/**
	 * Builds an instance of the <i>UIButtonSpecJSActionSelect</i> class.
	 * @param label The message to be displayed into the button.
	 * @param items The set of the (sub)button elements to be displayed into this list.
	 */
	public UIButtonSpecJSActionSelect(final UserMessage label,
                                      final UIButtonSpecJSAction[] items)
      {
		this.setLabel(label);
        this.items = items;
        this.selectedIndex = 0;
      }
	//========================================================================
	/**
	 * Returns the set of the (sub)button elements to be displayed into this list.
	 * @return The set of the (sub)button elements to be displayed into this list.
	 */
	public UIButtonSpecJSAction[] getItems()
	  {
		return this.items;
	  }
	//========================================================================
	/**
	 * Returns the index of the (sub)button selected by default.
	 * <br/>
	 * By default, this value is <i>0</i>.
	 * @return The index of the (sub)button selected by default.
	 */
	public int getSelectedIndex()
      {
        return this.selectedIndex;
      }
    //========================================================================
	/**
	 * Sets the index of the (sub)button selected by default.
	 * <br/>
	 * @param index The index of the (sub)button selected by default.
	 */
	public void setSelectedIndex(final int index)
      {
		this.selectedIndex = index;
      }
    //========================================================================
	/**
	 * Returns the (sub)button selected by default.
	 * @return The (sub)button selected by default.
	 */
	public UIButtonSpecJSAction getSelectedItem()
	  {
		return this.items[this.selectedIndex];
	  }
	//========================================================================
	@Override
	protected void doResponse(final UIButtonRichComponentAbstractVC vc,
		                      final UIBuilder builder,
                              final UIRichComponentAppender appender)
      {
        vc.doResponseJSActionSelect(this, builder, appender);
      }
    //========================================================================
  }
