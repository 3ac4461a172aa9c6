/*
 * Makes the field it is attached to mandatory unless the inclusion's data model category is
 * embedded; a null value is accepted for embedded models and reported as an error otherwise.
 * Non-null values are not checked.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class SchemaIncludedInModuleConstraintOnNull implements ConstraintOnNull, Constraint
{

    @Override
    public void setup(ConstraintContext context)
    {

    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
    {

    // Null means no user documentation is provided.
    return null;
    }

    @Override
    public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
    {
    // Nothing to do
    }

    @Override
    public void checkNull(ValueContextForValidation context) throws InvalidSchemaException
    {
    // An error message will be raised if the field is null and the model is not embedded.

    UserMessageRef errorMessage = UiMessages.get_Field_Mandatory_Error_Message();
    // The message gets ERROR severity before the category test; it is added only when the category
    // is not embedded.
    errorMessage.setSeverity(Severity.ERROR);

    // The inclusion is read from the validation context itself to find the category of the model
    // it belongs to.
    DmpSchemaIncluded inclusion = DmpFactory.newSchemaIncludedForRead(context);
    DataModelCategory category = inclusion.getDataModelCategory();
    if (category.isEmbedded()) return;

    context.addMessage(errorMessage);
    }

}
