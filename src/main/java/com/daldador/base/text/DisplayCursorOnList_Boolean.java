/*
 * List cursor that renders the current element through the display policy as an occurrence of the
 * value context's node with the BOOLEAN layout, failing like other list cursors when not on an
 * element.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;

import java.util.List;

public class DisplayCursorOnList_Boolean extends DisplayCursorOnList {

    public DisplayCursorOnList_Boolean(List list, OFormat format, ValueContextInternal vc, DisplayPolicyImpl displayPolicy) {
        super(list, format, vc, displayPolicy);
    }

    public final String displayCurrentValue() {
        return this.getDisplayPolicy().displayOccurrence(this.getValueContext().getNode(), this.getCurrentValue(), OLayout.BOOLEAN, this.getValueContext());
    }
}
