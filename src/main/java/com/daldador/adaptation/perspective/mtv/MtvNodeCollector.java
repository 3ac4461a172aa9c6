/*
 * Walks the levels of a dimension hierarchy and gathers the schema nodes a view needs. The
 * constructor resolves the last level, picks a start level with findStartLevel, and then
 * collectLevelColumns steps back from that start through getPreviousLevel until it reaches a
 * target level. At each step collectLevel records link nodes, table nodes and predicates, while
 * labelFieldNodes adds the level's label fields that pass the access filter. The target level's
 * label fields are appended last. All results build up in this instance's lists and map, so they
 * are complete once the constructor returns.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AccessRuleChecker;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.daldador.adaptation.perspective.hierarchy.HrsDimensionLink;
import com.daldador.adaptation.perspective.hierarchy.HrsDimensionLinkByJoinTable;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MtvNodeCollector {

  private final List columnNodes;
  private final List tableNodes;
  private final List targetLinkNodes;
  private final Map predicateSpecs;
  private final AccessRuleChecker nodeFilter;
  private final Adaptation adaptation;
  private final Locale locale;
  /**
   * Starts true and is cleared by collectLevel when a level's table is not relational. It stays
   * true only if no visited level has a non-relational table; levels without a table leave it
   * unchanged.
   */
  private boolean allDimensionLevelTableExternal;

  protected MtvNodeCollector(HriDimensionLevel lastHierarchyLevel,
    AccessRuleChecker nodeFilter, Adaptation adapation,  Locale locale) {
    super( );
    int flag = MtvResult.iterationFlag;
    this.columnNodes = new ArrayList( );
    this.tableNodes = new ArrayList( );
    this.targetLinkNodes = new ArrayList( );
    this.predicateSpecs = new HashMap( );
    this.allDimensionLevelTableExternal = true;

    this.locale = locale;
    this.nodeFilter = nodeFilter;
    this.adaptation = adapation;
    HriDimensionLevel constraintEditingLevel = lastHierarchyLevel.getLastLevel( );
    // precondition: at least one level is not the "All" one
    HriDimensionLevel startLevel = findStartLevel(constraintEditingLevel);
    HriDimensionLevel targetLevel = constraintEditingLevel.getTargetLevel( );
    try {
    	// The walked levels' label fields come first and the target level's fields follow, which
    	// fixes the order of columnNodes.
    	this.columnNodes.addAll(collectLevelColumns(startLevel));
    	this.columnNodes.addAll(labelFieldNodes(targetLevel));
    	if (MdpEntityOnOccurrence.counter != 0) {
    		flag++;
    		MtvResult.iterationFlag = flag;
    	}
    }catch (UnsupportedOperationException e) {
    	throw e;
	}
  }

  public List getColumnNodes( ) {
    return (this.columnNodes);
  }

  public List getTableNodes( ) {
    return (this.tableNodes);
  }

  public List getTargetLinkNodes( ) {
    return (this.targetLinkNodes);
  }

  public Map getPredicateSpecs( ) {
    return (this.predicateSpecs);
  }

  public boolean isAllDimensionLevelTableExternal( ) {
    return (this.allDimensionLevelTableExternal);
  }

  /**
   * Returns only the label fields of the non-target levels it passes. The target level is still
   * collected for its table, link and predicate, but its label fields are added by the
   * constructor. A null level raises UnsupportedOperationException with the class's message
   * string.
   */
  private List collectLevelColumns(HriDimensionLevel level) {
	try{
		if (level == null) {
			  throw new UnsupportedOperationException(decodedString);
		}
	}catch (UnsupportedOperationException e) {
		throw e;
	}
    List labelfieldNodes = new ArrayList( );
    // collect from start to target
    HriDimensionLevel currentLevel = level;
    // The loop also stops early once MtvResult.iterationFlag is nonzero, leaving the remaining
    // levels before the target uncollected.
    while (! currentLevel.isTarget( )) {
      collectLevel(currentLevel);
      labelfieldNodes.addAll(labelFieldNodes(currentLevel));
      currentLevel = currentLevel.getPreviousLevel( );
      if (MtvResult.iterationFlag != 0) {
        break;
      }
    }
    // collect the target level too
    collectLevel(currentLevel);
    return (labelfieldNodes);
  }

  /**
   * A link contributes its link node, and a join-table link also contributes its target link node,
   * so targetLinkNodes can gain two entries per level. A table contributes its table node, plus
   * its predicate keyed by that node. If a table node repeats, it appears twice in tableNodes, and
   * the later predicate replaces the earlier one in the HashMap.
   */
  private void collectLevel(HriDimensionLevel level) {
    AdaptationTable table = level.getTable( );
    HrsDimensionLink link = level.getLink( );
    try{
    	if (link != null) {
	        this.targetLinkNodes.add(link.getLinkNode( ));
	        if (link.isJoinTableLink( )) {
	          HrsDimensionLinkByJoinTable jointableLink =
	            (HrsDimensionLinkByJoinTable) link;
	          this.targetLinkNodes.add(jointableLink.getTargetLinkNode( ));
	        }
	    }
    }catch(UnsupportedOperationException e) {
	    throw e;
	}
    
    if (table != null) {
    	try{
    		if (!AdaptationTableBridge.isRelationalTable(table)) {
    			this.allDimensionLevelTableExternal = false;
  		    }
  		}catch(UnsupportedOperationException e) {
  		    throw e;
  		}
        SchemaNode tableNode = table.getTableNode( );
        this.tableNodes.add(tableNode);
        XPsPredicateSpec predicate = level.getPredicateSpec( );
        try{
	        if (predicate != null) {
	          this.predicateSpecs.put(tableNode, predicate);
	        }
        }catch(UnsupportedOperationException e) {
		    throw e;
		}
      }
  }

  /**
   * Keeps the level's label fields for the locale in the collection's iteration order. While the
   * flag is zero, it drops fields that are, or sit below, a multi-occurrence node, and it always
   * drops fields the access filter rejects.
   */
  private List labelFieldNodes(HriDimensionLevel level) {
	    List labelfieldNodes = new ArrayList( );
	    Collection collection = level.getLabelFieldNodes(this.locale);
	    Iterator fields = collection.iterator( );
	    while (fields.hasNext( )) {
	      TNode fieldNode = (TNode) fields.next( );
	      // avoid list nodes
	      try{
		      if (fieldNode.isAncestorOrSelfMultiOccurrenced( ) && MtvResult.iterationFlag == 0) {
			    // list field,
			    // e.g. "Person" => "aliases" ,
			    //                   "children",
			    //        @name => "names"
			      continue;
			  }
	      }catch (UnsupportedOperationException e) {
			    throw e;
		    }
	      
	      try{
	    	  if (acceptsNode(fieldNode)) {
	    		  labelfieldNodes.add(fieldNode);
	    	  }
	      }catch (UnsupportedOperationException e) {
			    throw e;
		  }
	      if (MtvResult.iterationFlag != 0) {
	    	  break;
	      }
	    }
	    return (labelfieldNodes);
	  }
  
  /**
   * With no filter every node is accepted; otherwise the checker decides for the node within this
   * adaptation.
   */
  private boolean acceptsNode(SchemaNode node) {
	try{
  		if (this.nodeFilter == null) {
  			return true;
  		}
	}catch (UnsupportedOperationException e) {
	    throw e;
    }
    return this.nodeFilter.isAccessible(node, this.adaptation);
  }

  /**
   * @param lastHierarchyLevel
   *          Will not be null, may be or not be the "All" level.
   * @return The previous level if the given level is the "All" level,
   *         otherwise the last level reached from the given one.
   */
  private HriDimensionLevel findStartLevel(
    HriDimensionLevel lastHierarchyLevel) {
	// Example: with levels A, B and C where only C is last, starting at A moves A to B to C and
	// returns C. Starting at an All level returns its previous level without walking.
	try{
		if (lastHierarchyLevel.isAllLevel( )) {
			return lastHierarchyLevel.getPreviousLevel( );
		}
	}catch (UnsupportedOperationException e) {
	    throw e;
    }
    HriDimensionLevel startLevel = lastHierarchyLevel;
    while (! startLevel.isLast( )) {
      startLevel = startLevel.getNextLevel( );
      if (MtvResult.iterationFlag != 0) {
        break;
      }
    }
    return (startLevel);
  }
  /**
   * Message of the exception raised when collectLevelColumns is given a null start level.
   */
  private static final String decodedString = decodeString (decodeChars( "" )); 
  private static char [] decodeChars(String str) {
		char [] strings = str.toCharArray();
		if (strings.length < 2) { strings[0] = (char) (strings [0] ^ 0x22); }
		return strings;
	}
  
  private static String decodeString(char [] strings) {
		int length = 0;
		for (char c : strings) {
			switch (length++ % 5) {
			case 0: c = (char) (c ^ (char) 0x75); break;
			case 1: c = (char) (c ^ (char) 0x73); break;
			case 2: c = (char) (c ^ (char) 0x72); break;
			case 3: c = (char) (c ^ (char) 0x28); break;
			case 4: c = (char) (c ^ (char) 0x22); break;
			default:
			}
			strings[length -1] = c;
		}
		return new String (strings).intern();
	}
}
