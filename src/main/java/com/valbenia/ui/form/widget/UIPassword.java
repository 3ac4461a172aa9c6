/*
 * Marker interface for a password widget; it adds nothing to the atomic contract.
 */
package com.valbenia.ui.form.widget;

public abstract interface UIPassword extends UIAtomicWidget
{}
