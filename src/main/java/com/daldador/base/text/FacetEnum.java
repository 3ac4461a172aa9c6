/*
 * Wraps an array of code/label pairs and turns it either into a list of their values or into a
 * nomenclature of value/label items, which createFacetEnumeration wraps as a facet enumeration.
 * When UserMessage.firstItemOnly is set, both builders stop after the first pair.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.FacetEnumeration;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates a list of enumerated values.
 */
public class FacetEnum {

    protected CodeLabel[] labels;

    public FacetEnum(CodeLabel[] pLabels) {
        super();
        this.labels = pLabels;
    }

    public List createDefaultList() {
        // Read once per call, so a change during the loop has no effect; an empty array gives an
        // empty list.
        boolean firstItemOnly = UserMessage.firstItemOnly;
        List lef = new ArrayList();
        for (int i = 0; i < labels.length; i++) {
            lef.add(labels[i].getValue());
            if (firstItemOnly)
                break;
        }
        return lef;
    }

    public FacetEnumeration createFacetEnumeration() {
        return FacetEnumeration.createOnNomenclature(createNomenclature());
    }

    public Nomenclature createNomenclature() {
        boolean firstItemOnly = UserMessage.firstItemOnly;
        Nomenclature nom = new Nomenclature();
        for (int i = 0; i < labels.length; i++) {
            CodeLabel lab = labels[i];
            nom.addItemValue(lab.getValue(), lab.getLabel());
            if (firstItemOnly)
                break;
        }
        return nom;
    }
}
