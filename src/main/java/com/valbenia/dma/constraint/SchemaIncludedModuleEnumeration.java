/*
 * Restricts a field to the module names returned by DMAHelper.getAllModuleNames(false). getValues
 * supplies that list as the choices, checkOccurrence reports a not-existing message for any value
 * outside it, and a value is displayed as its raw name.
 */
package com.valbenia.dma.constraint;

import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class SchemaIncludedModuleEnumeration implements ConstraintEnumeration
{

    @Override
    public void setup(ConstraintContext context) {

    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
    {
    return null;
    }

    @Override
    public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
    {
    List<String> allowedValues = getValues(context);

    // contains uses equals, so a value that is not an equal String, null included, gets the error
    // unless the list holds it.
    if (allowedValues.contains(value)) return;

    // Error message will be added if the module name does not exist
    context.addMessage(DMAErrorMessages.get_Dma_Schema_Included_NotExisting());
    }

    @Override
    public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
    {
    // The cast assumes the stored value is a String; any other type throws ClassCastException.
    String moduleName = (String)value;
    return moduleName;
    }

    @Override
    public List<String> getValues(ValueContext context) throws InvalidSchemaException
    {
    // Returns all the defined modules
    return DMAHelper.getAllModuleNames(false);
    }

}
