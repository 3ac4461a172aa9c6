package com.valbenia.ui;

/**
 * Abstract variant of {@link UIBeanEditor} for V4 bean editors.
 */
public abstract class UIBeanEditorV4 extends UIBeanEditor
{
}
