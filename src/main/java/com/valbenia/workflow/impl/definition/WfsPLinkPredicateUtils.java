/*
 * Builds query predicate strings over the link table by joining the last path step of the fromNode
 * or toNode field, fixed connector text held in encodedStrings, and a node's formatted primary
 * key. The callers choose which side or sides the predicate constrains.
 */
package com.valbenia.workflow.impl.definition;

public final class WfsPLinkPredicateUtils
{
	/**
	 * The toNode side is constrained to the child's key and the fromNode side to the parent's key,
	 * giving one condition on each field.
	 */
	public static final String forChildAndParentNodes(WfsPNode child, WfsPNode parent)
	{
		return WfsPaths._Plink._ToNode.getLastStep().format() + encodedStrings[3] + child.getPrimaryKey().format() + encodedStrings[5]
				+ WfsPaths._Plink._FromNode.getLastStep().format() + encodedStrings[4] + parent.getPrimaryKey().format() + "";
	}

	public static final String forChildNode(WfsPNode child)
	{
		return WfsPaths._Plink._ToNode.getLastStep().format() + encodedStrings[6] + child.getPrimaryKey().format() + "";
	}

	public static final String forChildOrParentNode(WfsPNode node)
	{
		// The key is formatted once and reused for both sides, so the toNode and fromNode
		// conditions compare against the same value.
		String nodePk = node.getPrimaryKey().format();
		return WfsPaths._Plink._ToNode.getLastStep().format() + encodedStrings[1] + nodePk + encodedStrings[2]
				+ WfsPaths._Plink._FromNode.getLastStep().format() + encodedStrings[0] + nodePk + "";
	}

	/**
	 * Constrains only the fromNode field, so the predicate selects links that leave the given
	 * node.
	 */
	public static String getSubNodesForNode(WfsPNode parentNode)
	{
		return WfsPaths._Plink._FromNode.getLastStep().format() + encodedStrings[7] + parentNode.getPrimaryKey().format()
				+ "";
	}

	private static char[] toXorChars(String s)
	{
		char[] cArray = s.toCharArray();
		if (cArray.length < 2)
		{
			cArray[0] ^= 41;
		}
		return cArray;
	}

	private static String fromXorChars(char[] cArray)
	{
		int cArrayLen;
		for (int i = 0; i < (cArrayLen = cArray.length); ++i)
		{
			cArray[i] ^= "\u001eQjb)".charAt(i % 5);
		}
		return new String(cArray).intern();
	}

	/**
	 * Methods index this array out of order, so editing one entry can change several predicates.
	 */
	private static final String encodedStrings[] =
	{
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars(""))
	};
}
