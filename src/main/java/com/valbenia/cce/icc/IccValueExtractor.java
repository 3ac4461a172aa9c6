/*
 * Reads values out of a record's content tree by schema path, and reshapes them into the internal
 * ICC form or a primary key projection. extractValueForPath resolves the path's tree node in the
 * record. It then reads a terminal value directly, or reads from the node's terminal value node
 * and walks the remaining steps with _PathServices.executeRead. extractValueForNode walks from a
 * root value down to a node and can convert the result through its embedded list levels. Read
 * failures, such as a missing terminal node, a wrong type, a bad index or a null met while
 * walking, are thrown as PathAccessException.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.CfContent;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.IndexKey;
import com.daldador.base.schema.path._PathServices;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.Step;

import java.util.List;

public final class IccValueExtractor
{

	/**
	 * The class has no instance fields, so this single instance can be shared by every caller.
	 */
	public static final IccValueExtractor SINGLETON = new IccValueExtractor();

	/**
	 * Marker entry in a primary key structure array: projectIccValue takes no array step for it,
	 * so a key made of one field is returned as it is.
	 */
	public static final int SINGLE_PRIMARY_KEY_FIELD = -1;
	
	private IccValueExtractor()
	{
	}

	/**
	 * Either returns the terminal node's value, or reads from the node's terminal value node and
	 * walks down the remaining steps of the path.
	 */
	public Object extractValueForPath(Path sourcePath, CfContent record)
	{
		TNode treeNode=record.getTNode().getTNodeForAbsolutePath(sourcePath,false);
		if(treeNode.isTerminalValue())
		{
			Object rawValue = record.getValueForTerminalNode(false,treeNode);
			// An indexed last step picks one element of the stored list; for example, a path
			// ending in index 2 returns element 2.
			if(sourcePath.getLastStep().isIndexed())
			{
				rawValue=readListElement(rawValue,sourcePath);
			}
			return rawValue;
		}
		TNode terminalValueNode=treeNode.getTerminalValueNode();
		// A node that is neither terminal nor has a terminal value node has no stored value to
		// start from, so the path cannot be read.
		if(terminalValueNode==null)
		{
			throw new PathAccessException(encodedStrings[5]+treeNode.toStringId()+"");
		}
	    Object rawValue = record.getValueForTerminalNode(terminalValueNode);
	    return readValueAtNode(rawValue,sourcePath,terminalValueNode);
	}

	/**
	 * A null list gives null rather than an error. A value that is not a List, or an index outside
	 * 0..size-1, becomes a PathAccessException; the index case reports both the index and the
	 * size.
	 */
	private Object readListElement(Object listValue,Path expectedPath)
	{
		if(listValue==null)
		{
			return null;
		}
		int index=((IndexKey)expectedPath.getLastStep()).getIndex();
		List<?> list=null;
		try
		{
			list=(List<?>)listValue;
		}
		catch(ClassCastException e)
		{
			throw new PathAccessException(expectedPath,encodedStrings[3]);
		}
		try
		{
			return list.get(index);
		}
		catch(IndexOutOfBoundsException e)
		{
			throw new PathAccessException(expectedPath,encodedStrings[4]+index+encodedStrings[2]+list.size()+"");
		}
	}

	private Object readValueAtNode(Object rawValue,Path expectedPath,TNode terminalNode)
	{
		if(rawValue==null)
		{
			return null;
		}
	    // The terminal node's path length marks where the requested path goes on below the stored
	    // value. For example, with 2 terminal steps and 4 requested steps, step 1 may index the
	    // list and executeRead handles steps 2 and 3.
	    int numberOfSteps=terminalNode.getPathInAdaptation().getSize();
	    if(terminalNode.isList())
	    {
	    	Step step=expectedPath.getStep(numberOfSteps-1);
	    	if(step.isIndexed())
	    	{
	    		int index=((IndexKey)step).getIndex();
	    		rawValue=((List<?>)rawValue).get(index);
	    	}
	    }
		Object value;
	    try
	    {
	    	// A NullPointerException raised while walking the inner steps is reported as a
	    	// PathAccessException for the requested path.
	    	value=_PathServices.executeRead(expectedPath,rawValue,terminalNode,numberOfSteps,expectedPath.getSize()-1);
	    }
	    catch(NullPointerException e)
	    {
			throw new PathAccessException(expectedPath,encodedStrings[1]);
	    }
	    return value;
	}

	/**
	 * Walks the steps of nodeToRead's path that lie below rootNode's path length, starting from
	 * rootValue. With embeddedListRead set, the result is then converted level by level into
	 * internal ICC form.
	 */
	public Object extractValueForNode(boolean embeddedListRead, Object rootValue, TNode nodeToRead,TNode rootNode)
	{
		if(rootValue==null)
		{
			return null;
		}
		
	    Path storePath=nodeToRead.getPathInAdaptation();

	    Object innerValue;
	    try
	    {
	    	innerValue=_PathServices.executeRead(storePath,rootValue,rootNode,rootNode.getPathInAdaptation().getSize(),storePath.getSize()-1);
	    }
	    catch(NullPointerException e)
	    {
	    	throw new PathAccessException(storePath,encodedStrings[0]);
	    }
	    
	    if(embeddedListRead)
	    {
	    	return convertWithEmbeddedLists(innerValue,nodeToRead);
	    }
	    return innerValue;
	}

	private Object convertWithEmbeddedLists(Object value,TNode treeNode)
	{
		// The parent's count of embedded lists gives how many List layers wrap each leaf value.
		return convertToInternalValue(value,treeNode.getParent().getNumberOfEmbeddedListsInAdaptation(),treeNode);
	}

	/**
	 * Recurses once per list level and hands only the leaves to the node's ICC adapter. For
	 * example, level 2 with [[a,b],[]] gives {{a',b'}, EMPTY}.
	 */
	private Object convertToInternalValue(Object value,int level,TNode node)
	{
		if(value==null)
		{
			return null;
		}
		if(level==0)
		{
			return node.getIccAdapter().convertToInternalIccValue_safe(value,node);
		}
		List<?> list=(List<?>)value;
		int size=list.size();
		// An empty list maps to the shared ListIccAdapter.EMPTY array, not to a new one.
		if(size==0)
		{
			return ListIccAdapter.EMPTY;
		}
		Object[] results=new Object[size];
		for(int i=0; i<size; i++)
		{
			Object element=list.get(i);
			results[i]=convertToInternalValue(element,level-1,node);
		}
		return results;
	}

	/**
	 * Strips a foreign key's internal value down to the target table's primary key field, keeping
	 * any embedded list arrays around it.
	 */
	public Object projectTableRefInternalValueToTargetPrimaryKeyField(Object value,TNode foreignKeyNode,int[] primaryKeyStructure)
	{
		return projectIccValue(value,foreignKeyNode.getNumberOfEmbeddedListsInAdaptation(),primaryKeyStructure);
	}

	private Object projectIccValue(Object value,int level,int[] primaryKeyStructure)
	{
		if(value==null)
		{
			return null;
		}
		if(level==0)
		{
			// follow the key structure down into nested arrays; a single key field needs no step
			Object result=value;
			for(int index:primaryKeyStructure)
			{
				if(index==SINGLE_PRIMARY_KEY_FIELD)
				{
					continue;
				}
				result=((Object[])result)[index];
			}
			return result;
		}
		// Internal values already hold list layers as Object[], not List, so each level is cast to
		// an array here.
		Object[] parts=(Object[])value;
		Object[] results=new Object[parts.length];
		for(int i=0; i< parts.length; i++)
		{
			results[i]=projectIccValue(parts[i],level-1,primaryKeyStructure);
		}
		return results;
	}
	
	/**
	 * Message fragments that are joined with ids, indexes and sizes when the exceptions above are
	 * built; each caller relies on the position of its entry.
	 */
	private static final String[] encodedStrings = new String[]
    {
        xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor("")),
        xorDecode(toCharArrayXor(""))
    };

    private static char[] toCharArrayXor(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 106);
        }
        return chars;
    }

    // decodes with a repeating five-character XOR key
    private static String xorDecode(char[] chars)
    {
        int len = chars.length;
        char[] res = chars;
        char key = 106;
        for (char i=0; len > i; i++) {
            switch(key) {
                case 64:
                    key=9;
                    break;
                case 9:
                    key=94;
                    break;
                case 94:
                    key=74;
                    break;
                case 74:
                    key=106;
                    break;
                default:
                    key=64;
                    break;
            }
            res[i]=(char) (res[i] ^ key);
        }
        return new String(res).intern();
    }
}
