package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HriDimensionHelper
{
  
	public HriDimensionHelper()
  {
    super();
  }

	
	/* **************************************************
	 *                                                  *
	 * GENERIC DIMENSION METHODS                        *
	 *                                                  *
	 ****************************************************/

	
  /**
   * Build the root HriDimensionLevel of a target table. This level is empty (leaf)
   */
  public static HriDimensionLevel getDimensionTreeRoot(AdaptationTable table)
  {
    HriDimensionFactory factory=new HriDimensionFactory(table);
    return factory.buildLevelRoot();
  }

  /**
   * Build an HriDimensionLevel based on a target table and specific path.
   * Containing a complete tree selected (trimmed)
   */
  public static HriDimensionLevel getDimension(AdaptationTable table, String reference, Session currentSession)
  {
    HriDimensionLevel root=getDimensionTreeRoot(table);

    HriDimensionFactory factory=new HriDimensionFactory(table);

    setDimensionReference(root,reference,factory,currentSession);
    root.removeUncheckedLevels();

    return root;
  }
  
  public static HriDimensionPath getCheckedDimensionPath(HriDimensionLevel level)
  {
  	if (level==null)
  	{
  		return null;
  	}
  	
  	HriDimensionLevel aLevel=level;
  	while(aLevel.getNextLevel()!=null)
  	{
  		aLevel=aLevel.getNextLevel();
  	}

  	return aLevel.getPath();
  }

	/**
   * Checks the level whose path equals the reference and all its previous levels,
   * expanding levels along the way.
   */
  public static boolean setDimensionReference(HriDimensionLevel level,
      String reference, HriDimensionFactory factory, Session currentSession)
  {
    // Matching is by string prefix, so a reference passes a level whose path text is a prefix even
    // when it is not a real descendant. The search then continues into that level's children.
    String levelPath=level.getPath().toString();

    if (reference==null)
      return false;

    // Check that is a possible path
    if(!reference.startsWith(levelPath))
      return false;
                                                   
    // Path is found
    if (levelPath.equals(reference))
    {
      HriDimensionLevel node=level;
      // Checks the matched level and then every previous level up to the root, so the whole chain
      // is marked for removeUncheckedLevels to keep.
      node.check(currentSession);

      // Check all previous levels
      while ((node=node.getPreviousLevel())!=null)
      {
        node.check(currentSession);
      }
      return true;
    }

    // Expand all children at level depth and check recursively
    if (!level.isExpanded())
    {
      factory.expandLevel(level);
    }

    for (Iterator i = level.childIterator(); i.hasNext();)
    {
      HriDimensionLevel node = (HriDimensionLevel) i.next();
      boolean a=setDimensionReference(node,reference,factory,currentSession);
      if (a)
      {
        // Stops at the first child that matches, yet this level still returns false, so only the
        // matching level itself reports success.
        break;
      }
    }
    return false;
  }
  
  /**
   * Any exception while parsing the expression or building a level predicate makes the reference
   * invalid instead of propagating.
   */
  public static boolean validDimension(Adaptation home, String reference)
  {
  	try
  	{
	  	// check that the predicate of each level can be built
		HriDimensionLevel dimensionLevel=HriDimensionSerialization.getInstance().getDimensionFromExpression(home,null,reference);
	
		while (dimensionLevel!=null)
		{
			AdaptationTable table=dimensionLevel.getTable();
			if (table!=null)
			{
				XPsPredicateSpec predSpec=dimensionLevel.getPredicateSpec();
				try
				{
					if (predSpec!=null)
					{
						predSpec.buildPredicate((TNode)table.getTableNode());
					}
				} 
				catch (Exception e)
				{
					throw e;
				}
			}
			
			dimensionLevel=dimensionLevel.getNextLevel();
		}
  	}
  	catch(Exception e)
  	{
  		return false;
  	}
    
    return true;
  }

	/**
	 * Returns a list of reference([table/fields[predicate]])[(dimensionField)])
	 */
	public static List getDimensionReferenceList(AdaptationTable table)
	{
		// Collected depth-first in pre-order, each level before its children, starting with the
		// root's reference.
		ArrayList list=new ArrayList();
		HriDimensionFactory factory=new HriDimensionFactory(table);
		HriDimensionLevel tree=factory.buildDimensionTree();
		collectReferences(list,tree);
		return list;
	}
	
	private static void collectReferences(List list, HriDimensionLevel levelTree)
	{
		list.add(levelTree.getReference());
		for(Iterator i=levelTree.childIterator();i.hasNext();)
			collectReferences(list,(HriDimensionLevel)i.next());
	}
	
	
}
