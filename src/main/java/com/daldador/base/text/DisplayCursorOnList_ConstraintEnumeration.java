/*
 * List cursor that renders each element through the display policy together with a constraint
 * enumeration and the value context, rather than through the cursor's format.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.valbenia.schema.ConstraintEnumeration;

import java.util.List;

public class DisplayCursorOnList_ConstraintEnumeration extends DisplayCursorOnList {

    /**
     * Given at construction and passed unchanged to the display policy for every element;
     * getCurrentValue throws PreconditionFailure before the policy is reached if the cursor is not
     * on an element.
     */
    private final ConstraintEnumeration constraintEnumeration;

    public DisplayCursorOnList_ConstraintEnumeration(List list, ConstraintEnumeration constraintEnumeration, OFormat format,
            ValueContextInternal vc, DisplayPolicyImpl displayPolicy) {
        super(list, format, vc, displayPolicy);
        this.constraintEnumeration = constraintEnumeration;
    }

    public final String displayCurrentValue() {
        return this.getDisplayPolicy().displayOccurrence(this.constraintEnumeration, this.getValueContext(), this.getCurrentValue());
    }
}
