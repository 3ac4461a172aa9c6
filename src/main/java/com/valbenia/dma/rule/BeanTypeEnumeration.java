/*
 * Offers the registered bean type class names as an enumeration's allowed values and shows each by
 * its type's localized label. No value is rejected and no documentation text is produced.
 */
package com.valbenia.dma.rule;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

/*
 * Enumeration of the bean types
 * 
 * The values are class names, displayed by the label of their type
 */
public final class BeanTypeEnumeration implements ConstraintEnumeration
    {

    /**
     * The value must be a String or the cast fails; a name with no registered type is shown as is.
     */
    public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException
        {
        String classname = (String) value;
        BeanTypeDefinition p = BeanTypeDefinition.forClassName(classname);
        if (p == null)
            return classname;
        return p.getLabel().formatMessage(locale);
        }

    public List getValues(ValueContext context) throws InvalidSchemaException
        {
        // Values come in HashMap order, not declaration order.
        return BeanTypeDefinition.getAllNames();
        }

    public void checkOccurrence(Object value, ValueContextForValidation context) throws InvalidSchemaException
        {
        }

    public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
        {
        return "";
        }

    public void setup(ConstraintContext context)
        {
        }

    }
