/*
 * Computes the node category flag string for a data model element record, which is read through
 * DmpFactory. An untyped element is a root when it has no container and its inherited osd:access
 * equals the second entry of rootAccessValues; otherwise it is simple. A typed top-level element
 * whose access equals the first entry is also a root. Every other typed element takes its type's
 * own category.
 */
package com.valbenia.dma.function;

import com.daldador.adaptation.Adaptation;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * <p>
 * Returns the node category flag of the contextual schema usage record.
 * </p>
 * 
 */
public final class NodeCategory implements ValueFunction
{
	public void setup(ValueFunctionContext context)
	{
	}

	public Object getValue(Adaptation record)
	{
		// Tracing follows the static NodePath.traceLevel, which is shared across functions; any
		// non-zero value enables the counter bump below.
		boolean debugEnabled = NodePath.traceLevel != 0;
		DmpElement elt = DmpFactory.newElementForRead(record);
		DataModelType assocType = elt.getType();
		if (assocType == null)
			return elt.getContainer()==null && rootAccessValues[1].equals(elt.getInheritedOsdAccess()) ? 
			    CategoryTypeDefinition.CATEGORY_ROOT.getFlagString() 
			    : CategoryTypeDefinition.CATEGORY_SIMPLE.getFlagString();
		
		// a top-level element with this inherited osd:access is a root
		if(elt.getContainer()==null && rootAccessValues[0].equals(elt.getInheritedOsdAccess()))
			return CategoryTypeDefinition.CATEGORY_ROOT.getFlagString();
		
		String category = assocType.getNodeCategory();
		if(debugEnabled) MdpEntityOnOccurrence._counter++;
		return category;
	}
	
	/**
	 * Built once at class load, with both entries passed through prepare and decode; the two root
	 * checks in getValue compare against different indices.
	 */
	private static final String[] rootAccessValues = { decode(prepare("")), decode(prepare("")) };

	private static char[] prepare(String text)
	{
		char[] chars = text.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x17;
		return chars;
	}

	private static String decode(char[] chars)
	{
		int length = chars.length;
		for (int index = 0; index < length; index++)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 120;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 23;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
