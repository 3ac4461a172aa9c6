/*
 * List cursor whose elements are rendered by FacetBridge.displayTableRefValue, using the table
 * reference given at construction together with the value context and display policy; the cursor's
 * format is not used for display.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetBridge;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.List;

public final class DisplayCursorOnList_TableRef extends DisplayCursorOnList {

    private final SchemaFacetTableRef tableRef;

    public DisplayCursorOnList_TableRef(List list, SchemaFacetTableRef tableRef,
		    OFormat format, ValueContextInternal vc, DisplayPolicyImpl displayPolicy) {
        super(list, format, vc, displayPolicy);
        this.tableRef = tableRef;
    }

    public final String displayCurrentValue() {
        return FacetBridge.displayTableRefValue(this.tableRef, this.getCurrentValue(), this.getValueContext(), this.getDisplayPolicy());
    }
}
