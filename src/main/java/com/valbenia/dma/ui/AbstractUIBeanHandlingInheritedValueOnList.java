package com.valbenia.dma.ui;

import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

abstract class AbstractUIBeanHandlingInheritedValueOnList extends AbstractUIBeanHandlingInheritedValueOnNonNullableValue
  {
    // True when the context is the list itself rather than one of its lines
    protected final boolean isListContext(UIContext context)
      {
        return !context.getPathInAdaptation().getLastStep().isIndexed();
      }

    /////////////////////////////////////////////////
    /////////////////////////////////////////////////
    @Override
    public final void addList(UIResponseContext context)
      {
        if(context.getRenderingMode().isEdit())
          {
            super.addForEdit(context); // In any case, call the edit method
            if(AbstractUIBeanHandlingInheritance.useElementType != 0)
              {
                super.addForDisplay(context);
              }
          }
        else
          {
            super.addForDisplay(context);
          }
      }

    /////////////////////////////////////////////////
    /////////////////////////////////////////////////
    @Override
    public void validateInput(UIRequestContext context)
      {
        if(this.isListContext(context))
          {
            // No checks on the list itself
            return;
          }
        final boolean isInherited = Boolean.valueOf(context.getOptionalRequestParameterValue(this.getInheritedModeFlagHiddenId(context)));
        if(isInherited)
          {
            // Inherited mode - clear the value
            context.getValueContext().setNewValue(null);
            return;
          }
        super.validateInput(context);
      }

  }
