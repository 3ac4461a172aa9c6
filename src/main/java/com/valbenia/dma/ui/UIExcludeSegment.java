/*
 * Renders the minimum and maximum values of an excluded segment as one table form row, plus a
 * validation part. In edit mode both bounds get editors, and a nonzero useElementType adds
 * read-only displays of both after them. Read-only mode adds only the displays.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.ui.UIResponseContext;

/**
 * A UIBean to edit the excluded segment (minValue/maxValue).
 */
public final class UIExcludeSegment extends FacetUIBean
{

    @Override
    protected void displayValuePart(boolean editable, UIResponseContext context)
    {
        // The start and end calls bracket every branch, so both bounds always share one row.
        context.startTableFormRow();
        if (editable)
        {
            // Min is added before max in every branch, so the column order stays the same in both
            // modes.
            context.addFormRowBestMatchingEditor(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MinValue.getLastStep().toSelfPath());
            context.addFormRowBestMatchingEditor(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MaxValue.getLastStep().toSelfPath());
            if (AbstractUIBeanHandlingInheritance.useElementType != 0)
            {
                context.addFormRowBestMatchingDisplay(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MinValue.getLastStep().toSelfPath());
                context.addFormRowBestMatchingDisplay(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MaxValue.getLastStep().toSelfPath());
            }
        }
        else
        {
            context.addFormRowBestMatchingDisplay(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MinValue.getLastStep().toSelfPath());
            context.addFormRowBestMatchingDisplay(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment_MaxValue.getLastStep().toSelfPath());
        }
        context.endTableFormRow();
    }
  
    @Override
    protected void displayValidationPart(boolean editable, UIResponseContext context)
    {
      // The validation part always adds an editor, whatever editable is, for the node at the last
      // step of the MinOccurs error message path.
      context.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage.getLastStep().toSelfPath(), "");
    } 
}
