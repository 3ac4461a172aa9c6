/*
 * Converts list-valued fields between the external List form and the internal Object[] form, one
 * element at a time through a child adapter built for the same node. Both directions keep element
 * order. External null and empty lists both become the shared EMPTY array. Going back, the result
 * is always a new ArrayList. Comparators are taken from the child adapter. Primary key checks and
 * serialization are not supported and throw UnsupportedOperationException naming the node.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;
import com.daldador.base.schema.definition.TNode;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

final class ListIccAdapter extends ValueAdapter
{

	private final TNode node;
	private final ValueAdapter childAdapter;

	protected ListIccAdapter(TNode node)
	{
		this.node=node;
		// The child adapter is built from the same node with the flag set to true, and every
		// element goes through it.
		childAdapter=AdapterBuilder.SINGLETON.createAdapter(true,node);
	}
	
	protected ValueAdapter getChildAdapter()
	{
		return childAdapter;
	}
	
	@Override
	public Object handleExternalNullValue()
	{
		// null list = its an empty list.
		return EMPTY;
	}

	/**
	 * Zero-length array shared by every empty list value; code that receives it must not write
	 * into it.
	 */
	protected final static Object[] EMPTY=new Object[0];
	
	/**
	 * Each element is converted in order into a new array of the same size. For example, [x, y]
	 * gives {x', y'}.
	 */
	@Override
    public final Object convertToInternalIccValue(Object value)
    {
		List<?> externalValues=(List<?>)value;
		int size=externalValues.size();
		if(size==0)
		{
			// No need to create an array of size 0
			return EMPTY;
		}
		Object[] internalValues=new Object[size];
        for(int i=0; i<size; i++)
        {
            Object externalValue=externalValues.get(i);
            // Null elements are rejected with an IllegalArgumentException that names the element
            // index and the node, because the internal array cannot stand for a missing element.
            if(externalValue==null)
            {
    			throw new IllegalArgumentException(encodedStrings[0]+i+encodedStrings[1]+node.toStringId()+"") ;
            }
            Object internalValue=childAdapter.convertToInternalIccValue(externalValue);
            internalValues[i]=internalValue;
        }
		return internalValues;
    }

	@Override
    public final Object convertToExternalValue(Object value)
    {
		Object[] internalValues=(Object[])value;
		int size=internalValues.length;
		if(size==0)
		{
			return new ArrayList<Object>();
		}
		List<Object> externalValues=new ArrayList<Object>(size);
        for(int i=0; i<size; i++)
        {
        	Object innerValue = internalValues[i];
        	Object externalValue = childAdapter.convertToExternalValue(innerValue);
            externalValues.add(externalValue);
        }
		return externalValues;
    }


	@Override
	public final Object convertToExternalValueFromSource(Object value,TNode sourceField)
	{
		Object[] internalValues=(Object[])value;
		int size=internalValues.length;
		if(size==0)
		{
			return new ArrayList<Object>();
		}
		List<Object> externalValues=new ArrayList<Object>(size);
        for(int i=0; i<size; i++)
        {
        	Object innerValue = internalValues[i];
        	Object externalValue = childAdapter.convertToExternalValueFromSource(innerValue,sourceField);
            externalValues.add(externalValue);
        }
		return externalValues;
	}
	
    @Override
    public void createComparator(ComparatorFactory comparatorFactory)
    {
    	comparatorFactory.addComparatorForAdapter(childAdapter);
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
	
	/**
	 * Shared by the primary key and serialization methods, which all fail with this exception
	 * naming the node.
	 */
	private RuntimeException unsupportedOperation()
	{
		return new UnsupportedOperationException(encodedStrings[2]+node.toStringId()+encodedStrings[3]);
	}

	private static final String[] encodedStrings = new String[]
    {
        xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor(""))
    };

    private static char[] toCharArrayXor(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 125);
        }
        return chars;
    }

    // decodes with a repeating five-character XOR key
    private static String xorDecode(char[] chars)
    {
        int len = chars.length;
        char[] res = chars;
        char key = 125;
        for (char i=0; len > i; i++) {
            switch(key) {
                case 51:
                    key=46;
                    break;
                case 46:
                    key=126;
                    break;
                case 126:
                    key=30;
                    break;
                case 30:
                    key=125;
                    break;
                default:
                    key=51;
                    break;
            }
            res[i]=(char) (res[i] ^ key);
        }
        return new String(res).intern();
    }
}
