/*
 * Base type for adapters of record primary keys, which map between the external key string and an
 * internal key value. Internal conversion casts the value to String and parses it with
 * buildIccRecordKeyFromString. External conversion delegates to convertToExternalPrimaryKeyString.
 * Subclasses form a tree through getChildren, which toString and the path collection walk.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.InvalidPrimaryKeyException;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

public abstract class RecordKeyIccAdapter extends ValueAdapter
{

	protected RecordKeyIccAdapter()
	{
	}

	public abstract Object buildIccRecordKeyFromString(String externalString) throws InvalidPrimaryKeyException;

	@Override
    public final Object convertToInternalIccValue(Object value)
    {
		return buildIccRecordKeyFromString((String)value);
    }
	
	/**
	 * Subclass hook that fills parts from externalString starting at start for the part at
	 * partIndex; it returns an int position for the caller to carry on from.
	 */
	protected abstract int buildKeyFromParts(int start,Object[] parts,int partIndex,String externalString);
	
	public abstract boolean isAcceptingEmptyStringRepresentation();
	
	@Override
	public final Object convertToExternalValue(Object value)
	{
		return convertToExternalPrimaryKeyString(value);
	}

	public abstract String convertToExternalPrimaryKeyString(Object value);
	
	protected abstract void appendExternalKey(Object key,StringBuilder result);
	
	/**
	 * Creates the list bound to the table node and this adapter, and lets the subclass add its key
	 * paths before the list is returned.
	 */
	public final RecordKeyPathList getRecordKeyPaths(TNode tableNode)
	{
		RecordKeyPathList result=new RecordKeyPathList(tableNode,this);
		collectRecordKeyPaths(result);
		return result;
	}

	protected abstract void collectRecordKeyPaths(RecordKeyPathList result);
	
	public abstract RecordKeyIccAdapter getIccRecordKeyNodeForPath(Path path);
	
	public abstract RecordKeyIccAdapter[] getChildren();

	public abstract TNode getUnderlyingTNodeIfLeaf();
	
	@Override
	public final String toString()
	{
		OToString os=new OToString(this);
		os.appendItem(getDescription());
		String baseString=os.finishWithHashCode();
		StringBuilder result=new StringBuilder(baseString);
		RecordKeyIccAdapter[] children=getChildren();
		if(children!=null)
		{
			for(RecordKeyIccAdapter child:children)
			{
				result.append(TextUtils.LINE_SEPARATOR).append("\t").append(child.toString());
			}
		}
		return result.toString();
	}
	
	protected abstract String getDescription();

	/**
	 * Appends a fixed prefix followed by the node's id.
	 */
	protected final void appendNodeId(StringBuilder string,TNode node)
	{
		string.append(encodedString).append(node.toStringId()).append("");
	}

	private static final String encodedString = xorDecode(toCharArrayXor(""));

    private static char[] toCharArrayXor(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 65);
        }
        return chars;
    }

    // decodes with a repeating five-character XOR key
    private static String xorDecode(char[] chars)
    {
        int len = chars.length;
        char[] res = chars;
        char key = 65;
        for (char i=0; len > i; i++) {
            switch(key) {
                case 78:
                    key=13;
                    break;
                case 13:
                    key=55;
                    break;
                case 55:
                    key=61;
                    break;
                case 61:
                    key=65;
                    break;
                default:
                    key=78;
                    break;
            }
            res[i]=(char) (res[i] ^ key);
        }
        return new String(res).intern();
    }
}
