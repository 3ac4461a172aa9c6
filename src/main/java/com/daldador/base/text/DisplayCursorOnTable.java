/*
 * Cursor over the rows returned by executing a Request once, at construction. currentIndex moves
 * through row positions starting at -1, and the current value is the formatted primary key of the
 * row at that index. Display goes through the display policy's displayOccurrence_core with the
 * cursor's format and value context.
 */
package com.daldador.base.text;

import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.OToString;
import com.valbenia.schema.info.SchemaFacetTableRef;

public final class DisplayCursorOnTable extends DisplayCursor {

    private final SchemaFacetTableRef tableRef;

    private final RequestResult result;

    private int currentIndex;

    public DisplayCursorOnTable(Request request, OFormat format, SchemaFacetTableRef tableRef,
            ValueContextInternal vc, DisplayPolicyImpl displayPolicy) {
        super(vc, format, displayPolicy);
        this.currentIndex = -1;
        this.tableRef = tableRef;
        this.result = request.execute();
    }

    public String toString() {
        return new OToString(this).appendItem(this.currentIndex).finishWithHashCode();
    }

    public String displayCurrentValue() {
        return this.getDisplayPolicy().displayOccurrence_core(this.getCurrentValue(), this.getFormat(), this.getValueContext(), (OLayout) this.tableRef);
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public Object getCurrentValue() {
        try {
            return this.result.getAdaptation(this.currentIndex).getOccurrencePrimaryKey().format();
        } finally {
            this.result.close();
        }
    }

    public boolean isCurrentValue() {
        return true;
    }

    public boolean isDone() {
        // True when the index is on the last row, e.g. with three rows index 2 gives 2 + 1 = 3,
        // equal to the size; an empty result is already done at -1.
        return this.result.isSizeEqual(this.currentIndex + 1);
    }

    public boolean isFirst() {
        return this.currentIndex <= 0;
    }

    public boolean nextItem() {
        // Refuses to step past the last row, so the index stays on it; for an empty result it
        // stays at -1 and returns false.
        if (this.isDone()) {
            return false;
        }
        this.currentIndex++;
        return true;
    }

    public boolean nextValue() {
        return this.nextItem();
    }

    public boolean isEmpty() {
        return result.isEmpty();
    }
}
