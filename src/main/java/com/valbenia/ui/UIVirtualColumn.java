package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;

/**
 * Defines a virtual table column.
 *
 */
public abstract class UIVirtualColumn
{

    /**
     * Returns the title displayed at the top of the column.
     *
     * @return the title displayed at the top of the column.
     */
    public abstract UIFormLabelSpec getTitle();

    /**
     * Writes the content of the cell for the given record.
     */
    public abstract void writeCell(
        UIComponentWriter writer, Adaptation adaptationItem);
}
