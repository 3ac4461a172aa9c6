/*
 * Lets code outside subclasses reach the two protected methods of UIFormContextAbstract; each
 * static method only forwards to the context it is given.
 */
package com.valbenia.ui.form;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.dynamictyping.TypedObject;

public class UIFormContextAbstractBridge
{

  public static UIBuilder getBuilder(UIFormContextAbstract abstractPosting)
  {
    return abstractPosting.getBuilder();
  }
  
  public static void registerTypedObject(TypedObject t, UIFormContextAbstract f)
  {
    f.registerTypedObject(t);
  }

}
