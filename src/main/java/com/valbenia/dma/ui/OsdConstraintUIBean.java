/*
 * An editor for constraint values that may be inherited. In a list context it uses the
 * best-matching display or editor, while single values are shown and edited as a java bean. When a
 * single value is submitted with the hidden inherited flag set, the value is stored as null.
 */
package com.valbenia.dma.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

public class OsdConstraintUIBean extends AbstractUIBeanHandlingInheritedValueOnList
{
  /**
   * Always edits as a java bean, with no list-context check, unlike displayValueEditor.
   */
  public final void addForEdit(final UIResponseContext context)
  {
    new UIJavaBeanSpec().addForEdit(context);
  }

  protected void displayReadOnlyValue(final UIResponseContext context)
  {
    if (isListContext(context))
    {
      context.addUIBestMatchingDisplay(Path.SELF,"");
    }
    else
    {
      // Display as java-bean.
      new UIJavaBeanSpec().addForDisplay(context);    
    }
  }

  protected void displayValueEditor(final UIResponseContext context)
  {
    if (isListContext(context))
    {
      context.addUIBestMatchingEditor(Path.SELF,"");
    }
    else
    {
      // Edit as java-bean
      new UIJavaBeanSpec().addForEdit(context);    
    }
  }


  public void validateInput(final UIRequestContext context)
  {
    // In a list context, input is left to the list editor and nothing is validated here.
    if (isListContext(context))
    {
      return;
    }

    // Boolean.valueOf returns false for an absent parameter, so a missing hidden field leads to
    // java-bean validation.
    final boolean inherited=Boolean.valueOf(context.getOptionalRequestParameterValue(getInheritedModeFlagHiddenId(context)));
    if (inherited)
    {
      // Storing null marks the value as inherited rather than set locally.
      context.getValueContext().setNewValue(null);
    }
    else
    {
      new UIJavaBeanSpec().validateInput(context);
    }
  }

}
