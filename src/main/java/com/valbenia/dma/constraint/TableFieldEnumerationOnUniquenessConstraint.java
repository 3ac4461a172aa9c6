/*
 * Validates one field path in a uniqueness constraint: the path must parse to one of the entity's
 * field paths, and it may appear only once in the field list of the uniqueness bean read from the
 * parent node. Unlike the other field enumerations it uses its own existence test, which compares
 * parsed paths directly with no special case for descendant-or-self paths or relative forms.
 */
package com.valbenia.dma.constraint;

import com.valbenia.dma.beans.UniquenessBean;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.List;

public final class TableFieldEnumerationOnUniquenessConstraint extends TableFieldEnumeration
{
    public TableFieldEnumerationOnUniquenessConstraint() {
        super();
    }
    
    @Override
    public void checkOccurrence(Object occurrence, ValueContextForValidation context)
            throws InvalidSchemaException
    {
        // fields valid
        Path path = Path.parse((String)occurrence);
        if(!fieldExist(path, context)) {
            // The raw occurrence object is passed to the message rather than a cast String.
            context.addMessage(DMAErrorMessages.get_Dma_Table_Field_Unknown(occurrence));
            return;
        }
        
        // The parent node's value is cast to the uniqueness bean, and the duplicate scan runs only
        // after the field is known to exist.
        UniquenessBean onetoCheck = (UniquenessBean)context.getValue(Path.PARENT);
        
        // field already chosen
        checkDuplicatedFieldInXsUniqueDefinition(path, onetoCheck, context);
    }
    
    private boolean fieldExist(Path field, ValueContextForValidation ctx)
    {
        @SuppressWarnings("unchecked")
        List<String> listOfValue = (List<String>)getValues(ctx);
        Iterator<String> it = listOfValue.iterator();
        while(it.hasNext()) {
            String valuePath = it.next();
            if(field.equals(Path.parse(valuePath))) {
                return true;
            }
        }
        return false;
    }
    
    private void checkDuplicatedFieldInXsUniqueDefinition(Path value, UniquenessBean currentXSUniqueDefinition, ValueContextForValidation ctx) {
        List<String> group = currentXSUniqueDefinition.getField();
        // A missing or empty field list means no duplicate can exist.
        if(group == null) {
            return;
        }
        if(group.isEmpty()) {
            return;
        }
        Iterator<String> it = group.iterator();
        int nbValue=0;
        while(it.hasNext()) {
            String valuePath = it.next();
            if(value.equals(Path.parse(valuePath))) {
                nbValue++;
            }
            // The count is tested inside the loop, so the scan stops at the second match and adds
            // at most one message; fields a, a, a checked for a report once.
            if(nbValue>1) {
                ctx.addMessage(DMAErrorMessages.get_Dma_Table_Field_AlreadyDefined());
                return;
            }
        }
    }

}
