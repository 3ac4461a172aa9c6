/*
 * Public static entry points that call UnavailableContentError's protected constructors and its
 * protected validation-result getter.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.validation.ValidationResult;

public final class UnavailableContentErrorBridge {

    public static UnavailableContentError createUnavailableContentError(AdaptationName name, AdaptationHome home, SchemaName schemaName, ValidationResult result) {
        // Builds the error from an explicit schema name and validation result.
        return new UnavailableContentError(name, home, schemaName, result);
    }

    public static UnavailableContentError createUnavailableContentError(AdaptationName name, AdaptationHome home, Schema schema) {
        // Lets the error read the name and the compiler result from the schema itself.
        return new UnavailableContentError(name, home, schema);
    }

    public static ValidationResult getSchemaValidationResult(UnavailableContentError error) {
        return error.getValidationResult();
    }
}
