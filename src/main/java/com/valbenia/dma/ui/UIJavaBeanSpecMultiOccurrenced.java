/*
 * Edits a list-capable Java bean spec that can inherit its value. Read-only display, editing and
 * validation check isListContext first: in a list they use the default widgets or skip validation,
 * otherwise they delegate to UIJavaBeanSpec. validateInput also reads a hidden inherited flag and
 * clears the value when it is set.
 */
package com.valbenia.dma.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * Multi-occurrenced variant of {@link UIJavaBeanSpec}: in a list context the default editor and display are used.
 */
public class UIJavaBeanSpecMultiOccurrenced extends AbstractUIBeanHandlingInheritedValueOnList
{
    
    @Override
    public final void addForEdit(UIResponseContext aResponseContext)
    {
        // addForEdit is final and skips the list check, always delegating, unlike
        // displayValueEditor.
        new UIJavaBeanSpec().addForEdit(aResponseContext);
    }
    
    @Override
    protected void displayReadOnlyValue(UIResponseContext aContext)
    {  
        // Inside a list, each element uses the default display instead of the bean spec layout.
        if (isListContext(aContext))
        {
            aContext.addUIBestMatchingDisplay(Path.SELF, "");
        }
        else
        {
            new UIJavaBeanSpec().addForDisplay(aContext);
        }
    }
    
    @Override
    protected void displayValueEditor(UIResponseContext aContext)
    {
        if (isListContext(aContext))
        {
            aContext.addUIBestMatchingEditor(Path.SELF, "");
        }
        else
        {
            new UIJavaBeanSpec().addForEdit(aContext);
        }
    }
    
    @Override
    public void validateInput(UIRequestContext aRequestContext)
    {
        // In a list context nothing is validated or cleared here, even when the inherited flag
        // would be set.
        if (isListContext(aRequestContext))
        {
            return;
        }
        
        // Boolean.valueOf gives false for null or any text other than "true", so a missing flag
        // falls through to bean spec validation.
        boolean inherited = Boolean.valueOf(aRequestContext.getOptionalRequestParameterValue(getInheritedModeFlagHiddenId(aRequestContext)));
        if (inherited)
        {
            aRequestContext.getValueContext().setNewValue(null);
        }
        else
        {
            new UIJavaBeanSpec().validateInput(aRequestContext);
        }
    }
 
}
