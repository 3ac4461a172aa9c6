/*
 * Validates one field path chosen for a table index: the path must be a field of the entity, and
 * within the indexes sharing this index's name the same field may not appear twice. The index name
 * comes from a sibling node and the index beans from the group two levels up. An unknown field
 * adds one error and stops; otherwise each same-named index holding the field twice adds an
 * already-defined error.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.beans.IndexBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.List;

public final class TableFieldEnumerationOnIndex extends TableFieldEnumeration
{
    public TableFieldEnumerationOnIndex()
    {
        super();
    }
    
    @Override
    public void checkOccurrence(Object occurrence, ValueContextForValidation context)
            throws InvalidSchemaException
    {
        // The flag passed as false makes fieldExist compare the parsed path with each entry as it
        // is, without the self prefix.
        List<String> listOfField = getValues(context);
        String fieldName = (String)occurrence;
        if(!fieldExist(Path.parse(fieldName), listOfField, false)) {
            context.addMessage(DMAErrorMessages.get_Dma_Table_Field_Unknown(fieldName));
            return; // STOP - fields issue
        }
        
        // nothing to check when the index has no name
        
        String nodeName = (String)context.getValue(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Indexes_IndexName.getLastStep()));
        // Without an index name the duplicate check is skipped, since indexes are only matched to
        // each other by name.
        if(StringUtils.isEmpty(nodeName)) {
            return;
        }
        // Going up two parents reaches the list of all indexes; when it is absent there is nothing
        // to compare against.
        @SuppressWarnings("unchecked")
        List<IndexBean> group = (List<IndexBean>)context.getValue(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Indexes.getLastStep())));
        if(group == null) {
            return;
        }
        
        Iterator<IndexBean> groupIt = group.iterator();
        while(groupIt.hasNext()) {
            IndexBean indexBean = groupIt.next();
            
            // only the indexes with the same name are checked
            if(StringUtils.isEmpty(indexBean.getIndexName()) 
                    || !nodeName.equals(indexBean.getIndexName())) {
                // Beans with no name or a different name are skipped, so only indexes sharing this
                // name are scanned.
                continue;
            }

            List<String> field = indexBean.getFields();
            // An index with no fields ends the whole check at once, so later indexes with the same
            // name are not examined.
            if(field.isEmpty()) {
                return;
            }

            // Counts entries equal to the chosen path after parsing both sides; for fields a, b, a
            // checked for a the count reaches 2 and one error is added for that index.
            int intNbValue = 0;
            Iterator<String> innerIt = field.iterator();
            Path pathToSearch = Path.parse(fieldName);
            while(innerIt.hasNext()) {
                if(pathToSearch.equals(Path.parse(innerIt.next()))) {
                    intNbValue++;
                }
            }
            if(intNbValue > 1) {
                context.addMessage(DMAErrorMessages.get_Dma_Table_Field_AlreadyDefined());
            }
        }
    }
}
