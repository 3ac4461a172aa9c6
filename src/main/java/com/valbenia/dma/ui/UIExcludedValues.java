/*
 * Registers one best-matching display or editor on a UIResponseContext for the excluded-values
 * constraint, choosing between the current node and a child step taken from the meta-model path.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

/**
 * UI bean for the excluded values constraint: in a list context the current
 * node is used, otherwise its excluded value child node.
 */
public final class UIExcludedValues extends AbstractUIBeanHandlingInheritedValueOnList{


    /**
     * Unlike displayValueEditor, this does not check the list context and always targets the
     * excluded-value child step.
     */
    @Override
    public final void addForEdit(final UIResponseContext context)
    {

    	// Only the last step of the meta-model path is appended, so the child resolves relative to
    	// the current node rather than from the root.
    	context.addUIBestMatchingEditor(
    			Path.SELF.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues_ExcludedValue.getLastStep()),
    			"");
    }

    @Override
    protected void displayReadOnlyValue(UIResponseContext context)
    {
        if(isListContext(context))
        {
        	context.addUIBestMatchingDisplay(Path.SELF, "");
        }
        else
        {
        	context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues_ExcludedValue.getLastStep()), "");
        }
    }

    @Override
    protected void displayValueEditor(UIResponseContext context)
    {
        // Mirrors the branch in displayReadOnlyValue so read and edit modes resolve the same node.
        if(isListContext(context))
        {
        	context.addUIBestMatchingEditor(Path.SELF, "");
        }
        else
        {
        	context.addUIBestMatchingEditor(Path.SELF.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues_ExcludedValue.getLastStep()), "");
        }
    }


}
