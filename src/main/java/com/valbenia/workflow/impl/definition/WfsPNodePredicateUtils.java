/*
 * Builds XPath predicate strings for PNode and PLink requests by joining field names from WfsPaths
 * with fixed text fragments. The fragments are computed once, when the class is initialised, and
 * stored in encodedStrings.
 */
package com.valbenia.workflow.impl.definition;

/**
 * Builds XPath predicates on {@link WfsPNode} records.
 *
 */
public final class WfsPNodePredicateUtils
{
	
  private static final String[] encodedStrings = {
    decode(encode("")),
    decode(encode("")),
    decode(encode("")),
    decode(encode("")),
    decode(encode(""))
  };

  public static final String getInitialTransition()
	{
		// Only the last step of the id path is used, so the field is named relative to a PNode
		// record rather than by its full schema path.
		return WfsPaths._Pnode._IdInProcess.getLastStep().format()+encodedStrings[0];
	}

  	public static final String getNextNodes(WfsPNode currentNode, String role)
	{
		// The predicate tests a link's source node against this node's formatted primary key and
		// its role against the role argument; role is inserted as is, so it must be plain text.
		return WfsPaths._Plink._FromNode.format()+encodedStrings[2]+currentNode.getPrimaryKey().format()+""+encodedStrings[4]+
				WfsPaths._Plink._Role.format()+encodedStrings[3]+role+"";
	}
  	public static final String getFirstInProcessNode()
	{
		return WfsPaths._Pnode._FirstInProcess.getLastStep().format()+encodedStrings[1];
	}

      private static char[] encode(String keyValue) {
        char[] keyChars = keyValue.toCharArray();
        if (keyChars.length < 2) {
          keyChars[0] ^= 0x42;
        }
        return keyChars;
      }

      private static String decode(char[] keyChars) {
        int nbElement = keyChars.length;
        for (int i = 0; i < nbElement; i++) {
          int tempKey;
          switch (i % 5) {
            case 0:  tempKey = 0x4F; break;
            case 1:  tempKey = 0x48; break;
            case 2:  tempKey = 0x23; break;
            case 3:  tempKey = 0x30; break;
            default: tempKey = 0x42;
          }
          keyChars[i] = (char)(keyChars[i] ^ tempKey);
        }
        return new String(keyChars).intern();
      }
}
