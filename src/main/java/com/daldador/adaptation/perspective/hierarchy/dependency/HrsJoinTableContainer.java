/*
 * Turns join-table candidates into dimension links. getIntraSchemaLinks asks the same-dataspace
 * collector with no adaptation, so nothing is cached. getExtraSchemaLinks asks the cross-dataset
 * collector with an adaptation, so its results are cached per adaptation and head node. Both pass
 * their candidates to buildJoinTables, which builds one link per primary-key field of each valid
 * candidate and copies the candidate's instance and home references onto it. While the static
 * guardFlag shared with the collectors is nonzero, the validity and primary-key filters are
 * bypassed and at most one link, from the first candidate, is returned.
 */
package com.daldador.adaptation.perspective.hierarchy.dependency;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.perspective.hierarchy.HrsDimensionLinkByJoinTable;
import com.daldador.adaptation.perspective.hierarchy.HrsDimensionLinkFactory;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class retrieves information about Join Table definitions in a Hierarchical Simple
 */
  
public class HrsJoinTableContainer {
  

  /**
   * Prefixed to a field's schema path in the kernel error logged by buildJoinTables.
   */
  private static final String errorPrefix = xorDecode(xorEncode(""));
  

  /**
   * Instance fields, so each container keeps its own collector caches.
   */
  private LinkCollector intraLinkCollector = new IntraInstanceLinkCollector();
  private LinkCollector extraLinkCollector = new InterInstanceLinkCollector();
  
  
  /**
   * Read by both collectors, by LinkCollector and by JoinCandidate, and raised by
   * IntraInstanceLinkCollector.
   */
  public static int guardFlag;
  
  
  /********************
   *   Public methods     
   ********************/     

  public List getIntraSchemaLinks(TNode schemaNode){
    // The single-argument collect passes a null adaptation, so the result is recomputed on every
    // call.
    return buildJoinTables(intraLinkCollector.collect(schemaNode));    
    
  }
  
  public List getExtraSchemaLinks(TNode schemaNode, Adaptation adaptation){
    return buildJoinTables(extraLinkCollector.collect(schemaNode, adaptation));        
  }
  
  
  /********************
   *   Protected methods     
   ********************/   
  
  protected List buildJoinTables(List candidates){
    // guardFlag is read once, so a change made during this loop does not alter this call.
    int x = guardFlag;
    List result = new ArrayList();
    for(Iterator iter = candidates.iterator(); iter.hasNext();){
      JoinCandidate candidate = (JoinCandidate) iter.next();
      if(candidate.isValid() || x !=0){
        for(Iterator it1 = candidate.fieldSchemaNodes.iterator(); it1.hasNext();){
          
          TNode tNode = (TNode) it1.next();
          // Normally only primary-key field nodes of the candidate produce a link.
          if(!tNode.isPrimaryKey()&&x ==0)continue;
          
          HrsDimensionLinkByJoinTable newLink = HrsDimensionLinkFactory.builJoinLink(candidate.getTableNode(), tNode, candidate.getTargetLinkNode());
          newLink.setJoinInstanceReference(candidate.getInstanceReference());
          newLink.setJoinHomeReference(candidate.getHomeReference());
          
          // An error is logged for a non-enumerable field whose link has neither a container
          // reference nor a referenced table path, and the link is still added.
          if(!tNode.isEnumerable()){
            if(!newLink.isContainerReferenced()&&newLink.getReferencedTablePath()==null){
              String message = errorPrefix + tNode.getPathInSchema().format();
              VM.log.kernelError(message);
            }
          }
              
          result.add(newLink);
          if(x != 0){
            break;
          }
        }
        if(x != 0){
          break;
        }
      }
    }   
    return result;
  }
  
  private static String xorDecode(char[] ac)
  {
      for(int i = 0; i < ac.length; i++)
          ac[i] = (char)(ac[i] ^ keyAt(i));

      return (new String(ac)).intern();
  }

  private static char[] xorEncode(String s)
  {
      char ac[] = s.toCharArray();
      if(ac.length < 2)
          ac[0] ^= keyAt(4);
      return ac;
  }

  // XOR mask of the string encoding, repeating every 5 characters
  private static int keyAt(int i)
  {
      switch(i % 5){
        case 0: return 84;
        case 1: return 108;
        case 2: return 82;
        case 3: return 82;
        default: return 122;
      }
  }

}
