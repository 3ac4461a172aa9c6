package com.valbenia.ui;

import com.daldador.base.text.UserMessage;

/**
 * Writes text content into the page body.
 */
public interface UIBodyWriter
  {
	//========================================================================
	/**
	 * Adds a <i>String</i> in the page body.
	 * @param text The added text.
	 * @return This <i>UIBodyWriter</i> object.
	 */
	public UIBodyWriter add(String text);
	//========================================================================
	/**
	 * Adds a <i>String</i> considered safe as inner HTML in the page body.
	 * Do not use this method with an untrusted <i>String</i>.
	 * @param html The <i>String</i> to add.
	 * @return This <i>UIBodyWriter</i> object.
	 */
	public UIBodyWriter addSafeInnerHTML(String html);
	//========================================================================
	/**
	 * Adds a message considered safe as inner HTML in the page body.
	 * Do not use this method with an untrusted message.
	 * @param message The message to add.
	 * @return This <i>UIBodyWriter</i> object.
	 */
	public UIBodyWriter addSafeInnerHTML(UserMessage message);
	//========================================================================
	/**
	 * Adds an attribute to the HTML tag. Use it only with trusted attribute names and values.
	 * @param attributeName The attribute name.
	 * @param attributeValue The attribute value.
	 * @return This <i>UIBodyWriter</i> object.
	 */
	public UIBodyWriter addSafeAttribute(String attributeName, String attributeValue);
	//========================================================================
	/**
	 * Adds an attribute to the HTML tag. Use it only with trusted attribute names and values.
	 * @param attributeName The attribute name.
	 * @param attributeValue The attribute value.
	 * @return This <i>UIBodyWriter</i> object.
	 */
	public UIBodyWriter addSafeAttribute(String attributeName, UserMessage attributeValue);

	public UIBodyWriter addSafeAttribute(String attributeName, int attributeValue);
	//========================================================================
	/**
	 * Adds an <i>int</i> in the page body.
	 * @param value The added value.
	 * @return This <i>UIBodyWriter</i> object.
	 */
	public UIBodyWriter add(int value);
	//========================================================================
	/**
	 * Adds a <i>UserMessage</i> in the page body.
	 * @param message The <i>UserMessage</i> object to add in the page.
	 * @return This <i>UIBodyWriter</i> object.
	 */
	public UIBodyWriter add(UserMessage message);
	//========================================================================
	/**
	 * Adds a line break in the page body.
	 * @return This <i>UIBodyWriter</i> object.
	 */
	public UIBodyWriter add_cr();
	//========================================================================
	/**
	 * Adds a <i>String</i> followed by a line break in the page body.
	 * @param text The added text.
	 * @return This <i>UIBodyWriter</i> object.
	 */
	public UIBodyWriter add_cr(String text);
	//========================================================================
  }
