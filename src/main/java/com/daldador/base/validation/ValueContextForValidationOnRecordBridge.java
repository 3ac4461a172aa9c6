/*
 * Adds a message at a path to a record validation context. The argument is typed by its interface
 * but is cast to ValidationRecordContext, so any other implementation fails with
 * ClassCastException.
 */
package com.daldador.base.validation;

import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.schema.Path;

public final class ValueContextForValidationOnRecordBridge
{
    public static void addMessage(Path path, UserMessage message,
        ValueContextForValidationOnRecord vcfvor)
    {
        ((ValidationRecordContext) vcfvor).addMessage (path, message);
    }
}
