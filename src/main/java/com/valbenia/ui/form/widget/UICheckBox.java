/*
 * Marker interface: a check box is an enumeration item with no further members.
 */
package com.valbenia.ui.form.widget;

public abstract interface UICheckBox extends UIAtomicWithEnumerationItem
{}
