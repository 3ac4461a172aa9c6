/*
 * List cursor that renders the current element with the cursor's own format and value context;
 * like every list cursor, it throws PreconditionFailure when not on an element.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;

import java.util.List;

public class DisplayCursorOnList_Basic extends DisplayCursorOnList {

    public DisplayCursorOnList_Basic(List list, OFormat format, ValueContextInternal vc, DisplayPolicyImpl displayPolicy) {
        super(list, format, vc, displayPolicy);
    }

    public final String displayCurrentValue() {
        return this.getFormat().format(this.getCurrentValue(), this.getValueContext());
    }
}
