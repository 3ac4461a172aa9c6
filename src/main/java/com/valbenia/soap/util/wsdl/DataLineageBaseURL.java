/*
 * Validates a base URL value: it passes when the URI converts to a URL, and otherwise an
 * error-severity message is added to the validation context. It also supplies localized
 * documentation text.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.net.URI;
import java.util.Locale;

public class DataLineageBaseURL implements Constraint {

    public void checkOccurrence(Object baseURL, ValueContextForValidation context) throws InvalidSchemaException {
        // The cast is outside the try, so a value that is not a URI throws instead of producing a
        // message.
        URI uri = (URI)baseURL;
        try {
            // toURL throws when the URI is not absolute or has no protocol handler, and a null
            // value throws here too; every such exception becomes a validation message instead of
            // propagating.
            uri.toURL();
        } catch (Exception e) {
            UserMessage message = DataServicesMessages.get_Dataservices_BaseURLConfiguration_Error();
            message.setSeverity(Severity.ERROR);
            context.addMessage(message);
        }
    }

    public void setup(ConstraintContext constraintContext) {
    }


    public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
        return DataServicesMessages.get_Dataservices_BaseURLConfiguration_Description().formatMessage(locale);
    }
}
