/*
 * Marker interface: a radio button is an enumeration item with no further members.
 */
package com.valbenia.ui.form.widget;

public abstract interface UIRadioButton extends UIAtomicWithEnumerationItem
{}
