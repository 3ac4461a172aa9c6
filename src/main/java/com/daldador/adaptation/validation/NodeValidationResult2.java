/*
 * Plain validation result attached to a parent, adding no behaviour; path lookups on a record's
 * results return this type.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationResult;

final class NodeValidationResult2 extends ValidationResult {

    protected NodeValidationResult2(AbstractValidationResult parent) {
        super(parent);
    }
}
