/*
 * Builds an enumeration constraint for storage states: the allowed values are the Integer ids of
 * six StorageState constants, and each stored value is displayed through the label of the
 * StorageState that StorageState.fromId returns for it.
 */
package com.valbenia.mappingDefinition;

import com.valbenia.cce.rdb.xsdeclaration.StorageState;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DmsStateEnumeration implements ConstraintEnumeration 
{

    public DmsStateEnumeration()
    {
    }

    /**
     * @see com.valbenia.schema.ConstraintEnumeration#checkOccurrence(java.lang.Object, com.valbenia.instance.ValueContextForValidation)
     */
    public void checkOccurrence(Object value, ValueContextForValidation vc) throws InvalidSchemaException
    {
    }

    /**
     * @see com.valbenia.schema.ConstraintEnumeration#displayOccurrence(java.lang.Object, com.valbenia.instance.ValueContext, java.util.Locale)
     */
    public String displayOccurrence(Object value,ValueContext arg1,Locale arg2) throws InvalidSchemaException
	{
        // Casts the value to Integer, so a value of any other type throws ClassCastException, and
        // a null value fails when it is unboxed for fromId. The locale and value context are not
        // used, so the label is the same for every locale.
        StorageState state = StorageState.fromId((Integer)value);
        return state.getLabel();
    }

    /**
     * @see com.valbenia.schema.ConstraintEnumeration#getValues(com.valbenia.instance.ValueContext)
     */
    public List getValues(ValueContext arg0) throws InvalidSchemaException
	{
        // Builds a new raw list on each call, in the order of the adds below. Each id is boxed
        // with new Integer, so the list holds six distinct Integer objects whose values come from
        // StorageState.
        List v = new ArrayList();

		v.add(new Integer(StorageState.LIVING.getId()));
		v.add(new Integer(StorageState.DISABLED_IN_MODEL.getId()));
		v.add(new Integer(StorageState.DISABLED_IN_MODEL_MARKED_FOR_PURGE.getId()));
		v.add(new Integer(StorageState.PURGE_IN_PROGRESS.getId()));
		v.add(new Integer(StorageState.DISABLED.getId()));
		v.add(new Integer(StorageState.REPLICATION_IN_PROGRESS.getId()));
        
        return v;
    }

    
    public String toUserDocumentation(Locale arg0, ValueContext arg1) throws InvalidSchemaException
	{
		return null;
	}

	public void setup(ConstraintContext arg0)
	{
	}

}
