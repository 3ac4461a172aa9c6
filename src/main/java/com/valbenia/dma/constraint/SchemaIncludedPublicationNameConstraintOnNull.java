/*
 * Reports a mandatory-field error when the constrained value is null, unless the schema-included
 * record read through the validation context belongs to a module category. The setup, occurrence
 * and documentation hooks do nothing, so the whole rule lives in checkNull.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

/**
 * Makes the publication name of the schema included mandatory, except when the data model
 * category is a module.
 */
public final class SchemaIncludedPublicationNameConstraintOnNull implements ConstraintOnNull, Constraint {

    public SchemaIncludedPublicationNameConstraintOnNull()
    {
        super();
    }

    @Override
    public void setup(ConstraintContext context)
    {
        // nothing to do.
    }

    @Override
    public void checkNull(ValueContextForValidation context) throws InvalidSchemaException
    {
        // The error message is built and set to error severity before the category is read, so it
        // is created even on the module path, where it is then dropped.
        UserMessageRef msg = UiMessages.get_Field_Mandatory_Error_Message();
        msg.setSeverity(Severity.ERROR);

        // The category is read on each null check from a read-only view over the current
        // validation context, so nothing is kept between calls.
        DataModelCategory category = DmpFactory.newSchemaIncludedForRead(context).getDataModelCategory();
        if (category.isInModule()) 
        {
            // A module category accepts a missing publication name: returning without adding a
            // message leaves the null value valid.
            return;
        }
        context.addMessage(msg);
    }

    @Override
    public void checkOccurrence(Object occurrence, ValueContextForValidation context)
            throws InvalidSchemaException
    {
        // nothing to do.
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext context)
            throws InvalidSchemaException
    {
        // No documentation text is supplied, and the caller gets null here rather than the empty
        // string the enumerations return.
        return null;
    }

}
