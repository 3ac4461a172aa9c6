/*
 * Adds a settable, widget-specific Nomenclature to the atomic widget contract, shared by the
 * enumeration-based widgets in this package.
 */
package com.valbenia.ui.form.widget;

import com.daldador.base.text.Nomenclature;

public abstract interface UIAtomicWithEnumeration extends UIAtomicWidget
{
  public abstract Nomenclature getSpecificNomenclature();
  
  public abstract void setSpecificNomenclature(Nomenclature nomenclature);
}
