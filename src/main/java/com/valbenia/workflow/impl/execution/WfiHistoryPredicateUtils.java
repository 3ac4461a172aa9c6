/*
 * Builds query predicate strings over history records, each made by joining a formatted field
 * path, a fixed fragment taken from PARTS and a caller value, for filters by token, node, process,
 * interaction key and completed work item. PARTS is filled once while the class initializes, with
 * each entry passed through REC and then BIS. Each method chooses fixed indexes into PARTS, so the
 * array order is part of every predicate.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.PrimaryKey;

public final class WfiHistoryPredicateUtils
{
  // Encoded predicate fragments, decoded once at class initialization
  private static final String[] PARTS = { BIS( REC( "" ) ), BIS( REC( "" ) ), BIS( REC( "" ) ), BIS( REC( "" ) ),
      BIS( REC( "" ) ), BIS( REC( "" ) ), BIS( REC( "" ) ), BIS( REC( "" ) ), BIS( REC( "" ) ),
      BIS( REC( "" ) ), BIS( REC( "" ) ), BIS( REC( "" ) ), BIS( REC( "" ) ), BIS( REC( "" ) ) };

  public static final String forTokenAndNode( String tokenString, String nodeString )
  {
    // Two conditions, one on the token and one on the node, joined by PARTS[13]; the empty
    // literals add nothing to the result.
    return WfiPaths._Execution_History._Token.format() +PARTS[11]+tokenString+""+PARTS[13]+WfiPaths._Execution_History._PNode.format()+PARTS[12]+nodeString+"";
  }




  public static final String forToken( WfiToken token )
  {
    // Uses the token's formatted primary key rather than a caller-supplied string.
    return WfiPaths._Execution_History._Token.format() +PARTS[7]+token.getPrimaryKey().format()+"";
  }


  public static final String forCompletedInteraction(PrimaryKey interactionKey)
  {
    // Pairs the interaction key with a work item state equal to the COMPLETED format string,
    // joined by PARTS[0].
    return WfiPaths._Execution_History._WorkItem_Interaction_InteractionKey.format() +PARTS[1]+interactionKey.format()+""+PARTS[0]+WfiPaths._Execution_History._WorkItem_WorkItemState.format()+PARTS[2]+WfiWorkItem.State.COMPLETED.format()+"";
  }



  public static final String forProcessAndCompletedWorkItem(String tokenString)
  {
    // Same shape as forCompletedInteraction, but the first condition is on the token string.
    return WfiPaths._Execution_History._Token.format() +PARTS[10]+tokenString+""+PARTS[9]+WfiPaths._Execution_History._WorkItem_WorkItemState.format()+PARTS[8]+WfiWorkItem.State.COMPLETED.format()+"";
  }


  public static final String forProcess(PrimaryKey processKey)
  {
    return WfiPaths._Execution_History._Process.format() +PARTS[6]+processKey.format()+"";
  }


  public static final String forTokenAndInteractionKey(PrimaryKey tokenKey, PrimaryKey interactionKey)
  {
    // A capacity of 250 only presizes the buffer, which still grows if the predicate is longer.
    StringBuilder builder = new StringBuilder(250);
    builder.append(WfiPaths._Execution_History._Token.format());
    builder.append(PARTS[3]);
    builder.append(tokenKey.format());
    builder.append(PARTS[4]);
    builder.append(WfiPaths._Execution_History._WorkItem_Interaction_InteractionKey.format());
    builder.append(PARTS[5]);
    builder.append(interactionKey.format());
    builder.append("");
    return builder.toString();
  }
  

    // Decodes an encoded string literal (first step)
    private static char[] REC(String text)
    {
      // Only a one-character text has its first char XORed here; longer text goes to BIS
      // unchanged.
      char[] chars = text.toCharArray();
      if(chars.length < 2)
        chars[0] ^= 0x12;
      return chars;
    }
    
    // Decodes an encoded string literal with a repeating five-value XOR key
    private static final String BIS(char[] chars)
    {
      // Each char is XORed with the key for its index modulo 5, and the result is interned.
      for(int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 41; break;
          case 1: key = 118; break;
          case 2: key = 113; break;
          case 3: key = 79; break;
          default: key = 18; break;
        }
        chars[i] ^= key;
      }
      return (new String(chars)).intern();
    }
}
