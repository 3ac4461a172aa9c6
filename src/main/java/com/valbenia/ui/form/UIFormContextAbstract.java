/*
 * Base for form contexts, which must supply a UIBuilder and accept TypedObject registrations
 * through two protected hooks.
 */
package com.valbenia.ui.form;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.dynamictyping.TypedObject;

public abstract class UIFormContextAbstract
{

  protected abstract UIBuilder getBuilder();
  
  protected abstract void registerTypedObject(TypedObject t);
	
}
