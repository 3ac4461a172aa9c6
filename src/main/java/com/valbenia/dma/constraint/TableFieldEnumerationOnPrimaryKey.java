/*
 * Validates one field path chosen as a primary key: it must be a field of the entity, and it may
 * appear only once in the primary key list read from the sibling node. An unknown field adds one
 * error and stops; a repeated field adds an already-defined error.
 */
package com.valbenia.dma.constraint;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.List;

public final class TableFieldEnumerationOnPrimaryKey extends TableFieldEnumeration
{
    public TableFieldEnumerationOnPrimaryKey()
    {
        super();
    }

    @Override
    public void checkOccurrence(Object occurrence, ValueContextForValidation context)
            throws InvalidSchemaException
    {
        List<String> listOfField = getValues(context);
        // Parsed once and reused both for the existence test and for the count below.
        Path pathToSearch = Path.parse((String)occurrence);
        if(!fieldExist(pathToSearch, listOfField, false)) {
            context.addMessage(DMAErrorMessages.get_Dma_Table_Field_Unknown((String)occurrence));
            return; // STOP - fields issue
        }
        
        @SuppressWarnings("unchecked")
        List<String> field = (List<String>)context.getValue(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_PrimaryKeys.getLastStep()));
        // A missing or empty primary key list leaves nothing to count, so no duplicate error can
        // arise.
        if(field == null) {
            return;
        }
        if(field.isEmpty()) {
            return;
        }
        // Every entry is parsed before comparing; for keys a, b, a checked for a the count is 2,
        // above one, and a single error is added.
        int nbValue = 0;
        Iterator<String> it = field.iterator();
        while(it.hasNext()) {
            if(pathToSearch.equals(Path.parse(it.next()))) {
                nbValue++;
            }
        }
        if(nbValue > 1) {
            context.addMessage(DMAErrorMessages.get_Dma_Table_Field_AlreadyDefined());
            return;
        }
    }
}
