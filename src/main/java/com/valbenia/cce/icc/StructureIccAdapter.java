/*
 * Converts structured field values between an external occurrence object and an internal Object[]
 * that has one slot per child field, in getChildren order. Going in, each non-null field value
 * goes through that field's own adapter, and null fields leave their slot null. Going out, a new
 * occurrence is created and only writable fields are set. The source variant matches fields by the
 * last key of their path, not by position. Comparators are registered for the node, and primary
 * key checks and serialization throw UnsupportedOperationException.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.path.AspectKey;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class StructureIccAdapter extends ValueAdapter
{

	private final TNode node;

	protected StructureIccAdapter(TNode node)
	{
		this.node=node;
	}

	@Override
    public final Object convertToInternalIccValue(Object value)
    {
		// Slot i always holds field i, which convertToExternalValue relies on when it reads
		// array[i] back as fields[i].
		TNodeChild[] fields=node.getChildren();
		int numberOfFields=fields.length;
		Object[] internalValues=new Object[numberOfFields];
		int index=0;
        for(TNodeChild field:fields)
        {
        	Object fieldCfValue=field.executeRead(value);
        	// A null field value stays null in the array and is not passed to the field adapter.
        	if(fieldCfValue!=null)
        	{
            	// If the fieldCfValue is not null, we apply the Adapter
            	internalValues[index]=field.getIccAdapter().convertToInternalIccValue(fieldCfValue);
        	}
        	index++;
        }
		return internalValues;
    }

	@Override
    public final Object convertToExternalValue(Object value)
    {
		TNodeChild[] fields=node.getChildren();
		int numberOfFields=fields.length;
		// Starts from a new occurrence, so fields that are not written keep whatever that
		// occurrence holds by default.
		Object externalValue=node.createNewOccurrence();
		Object[] array=(Object[])value;
		// The array must match the current number of fields exactly, otherwise slots would be
		// paired with the wrong fields.
		if(numberOfFields!=array.length)
		{
			throw new IllegalStateException();
		}
        for(int i=0; i<numberOfFields; i++)
        {
        	// This local shadows the node field; inside the loop it is the child field.
        	TNodeChild node=fields[i];
        	Object childValue=array[i];
    		if(node.isAdaptationWrite())
    		{
        		// The IncludingNull variant is used so a null slot still produces a value to
        		// write, for example to clear the field.
        		Object childExternalValue=node.getIccAdapter().convertToExternalValueIncludingNull(childValue);
        		node.executeWrite(childExternalValue,externalValue);
    		}
        }
		return externalValue;
    }


	@Override
	public Object convertToExternalValueFromSource(Object value,TNode sourceStructure)
	{
		TNodeChild[] targetFields=node.getChildren();
		int numberOfFields=targetFields.length;
		TNodeChild[] sourceFields=sourceStructure.getChildren();
		
		Object externalValue=node.createNewOccurrence();
		Object[] array=(Object[])value;
        for(int i=0; i<numberOfFields; i++)
        {
        	TNodeChild targetField=targetFields[i];
    		if(targetField.isAdaptationWrite())
    		{

    			Object childExternalValue;
    			// we get the source field Adapter and convert the value
        		AspectKey targetFieldkey=targetField.getPathLastKey();
    			int sourceFieldIndex=-1;
        		TNodeChild sourceField=null;
    			// A linear search per target field, so the cost grows with the product of the two
    			// field counts; on a match, sourceField is left holding the matched field.
    			for(int j=0; j<sourceFields.length; j++)
    			{
    				sourceField=sourceFields[j];
    				if(sourceField.getPathLastKey().equals(targetFieldkey))
    				{
    					sourceFieldIndex=j;
    					break;
    				}
    			}
    			// no corresponding field in the source: we can't set the value, thus we keep it as it is
    			if(sourceFieldIndex==-1)
    			{
    				continue;
    			}
    			Object childValue=array[sourceFieldIndex];
    			// A null source slot is skipped, so the target keeps its default instead of having
    			// null written.
    			if(childValue==null)
    			{
    				continue;
    			}
            	childExternalValue=targetField.getIccAdapter().convertToExternalValueFromSource(childValue,sourceField);

        		targetField.executeWrite(childExternalValue,externalValue);
    		}
        }
		return externalValue;
	}
	
    @Override
    public void createComparator(ComparatorFactory comparatorFactory)
    {
    	// Ordering is registered for the whole structure node, not for each field adapter.
    	comparatorFactory.addComparatorForNode(node);
    }

	@Override
	public boolean isSafeStringForPrimaryKey()
	{
		throw unsupportedOperation();
	}

	@Override
	public final Object performReadValue(ObjectInput o)throws IOException, ClassNotFoundException
	{
		throw unsupportedOperation();
	}
	
	@Override
	public final void performWriteValue(ObjectOutput o,Object value)throws IOException
	{
		throw unsupportedOperation();
	}
	
    private RuntimeException unsupportedOperation()
    {
        return new UnsupportedOperationException(encodedStrings[1]+this.node.toStringId()+encodedStrings[0]);
    }
    
	private static final String[] encodedStrings = new String[]
    {
        xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor(""))
    };

    private static char[] toCharArrayXor(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 121);
        }
        return chars;
    }

    // decodes with a repeating five-character XOR key
    private static String xorDecode(char[] chars)
    {
        int len = chars.length;
        char[] res = chars;
        char key;
        for (int i=0; len > i; i++) {
            switch(i % 5) {
                case 0:
                    key=4;
                    break;
                case 1:
                    key=4;
                    break;
                case 2:
                    key=121;
                    break;
                case 3:
                    key=21;
                    break;
                default:
                    key=121;
                    break;
            }
            res[i]=(char) (res[i] ^ key);
        }
        return new String(res).intern();
    }
}
