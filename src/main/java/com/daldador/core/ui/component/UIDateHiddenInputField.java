/*
 * Date input field that marks itself hidden in both of its constructors and, when asked to create
 * a new instance, builds another hidden field for the given path.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

/**
* This class implements an <code>UIDateInputField</code> that is hidden from the displayed form.<br>
*/
  
public class UIDateHiddenInputField extends UIDateInputField
{
  public UIDateHiddenInputField(ParameterName _sel, Path aPth, String _htmlAttribute, Context nodeContext)
    {
    super(_sel,aPth,_htmlAttribute, nodeContext);
    // Runs after super, as Java requires, so both constructors end with the field hidden.
    setHidden(true);
    }
    
  public UIDateHiddenInputField(ParameterName sel,Context nodeContext, MdwWidget widget)
  {
    super(sel,nodeContext, widget);
      setHidden(true);
  }

  public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path p, ValidationContext vc)
  {
    // The path is wrapped in a best-matching widget so the widget constructor is used, and the
    // validation context is passed as the node context.
    return new UIDateHiddenInputField(alias, vc, new MdwBestMatchingWidget(p));
  }
}
