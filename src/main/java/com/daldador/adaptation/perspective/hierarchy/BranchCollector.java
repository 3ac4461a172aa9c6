/*
 * Collects the paths that lead from a given record up to the roots of a hierarchy dimension. The
 * constructor finds the level whose table holds the record. collectBranches then climbs the parent
 * levels recursively: it asks each parent level's link for the parent keys of the current record
 * and extends an HriPath through buildPath at each step. A path is stored in branches when a level
 * has no parent levels, or when the last level, being recursive, runs out of parents. Recursive
 * levels are kept out of cycles by containsStep, and the result is read with getBranches once the
 * constructor returns.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

final class BranchCollector
{
  public BranchCollector(HriHierarchy hrsX, Adaptation topNode)
  {
    // The dimension serves as the first level, from which findStartLevel walks on through
    // getNextLevel.
    HriDimensionLevel sel = (HriDimensionLevel)hrsX.getDimension();
    sel = findStartLevel(sel, topNode);
    // No level matches the record's table, so branches stays empty.
    if (sel == null) {
      return;
    }
    collectBranches(sel, topNode, null);
  }
  

  /**
   * Returns the list the constructor filled, which is empty when no start level matched.
   */
  public List<HriPath> getBranches()
  {
    return branches;
  }
  
  /**
   * nodeKeyX is the member at levelX and parentPath is the path built below it, null on the first
   * call.
   */
  private void collectBranches(HriDimensionLevel levelX, Object nodeKeyX, HriPath parentPath)
  {
    int flowGuard = HrsDimensionLink.flowGuard;
    // A null key on a recursive level means the recursion found no further parent. The path so far
    // is a finished branch only if this is the last level; otherwise it is dropped.
    if ((nodeKeyX == null) && (levelX.isRecursive())) {
      if (levelX.getNextLevel() == null) {
        branches.add(parentPath);
      }
      return;
    }
    HriPath nodePath = buildPath(levelX, nodeKeyX, parentPath);
    // buildPath returns null on a cycle, which discards this whole branch.
    if (nodePath == null) {
      return;
    }
    List<HriDimensionLevel> parentLevels = levelX.getParentLevels();
    // A level without parent levels is a root, so the path is complete.
    if (parentLevels.size() == 0) {
      branches.add(nodePath);
      return;
    }
    Adaptation nodeBillet = (Adaptation)nodeKeyX;
    for (Object element : parentLevels)
    {
      HriDimensionLevel parentLevel = (HriDimensionLevel)element;
      boolean isRecursiveParent = parentLevel.isRecursive();
      boolean rootReachedByRecursiveLevel = false;
      
      List parentKeys = parentLevel.getLink().getParentInternalValues(nodeBillet, parentLevel, true);
      if ((parentKeys == null) || (parentKeys.size() == 0)) {
        // No parent was found, so recurse with a null key; a recursive last level then closes the
        // branch with nodePath.
        collectBranches(parentLevel, null, nodePath);
      }
      else {
        for (Object pkey : parentKeys)
        {
          // Only a non-null key counts as a real parent for the stop rule after the loop.
          if (pkey != null) {
            rootReachedByRecursiveLevel = true;
          }
          // Each parent key starts its own branch, so a record with two parents yields two paths.
          collectBranches(parentLevel, pkey, nodePath);
          if (flowGuard != 0) {
            break;
          }
        }
      }
      // a recursive parent level that yielded a real parent ends the search
      if (((isRecursiveParent) && (rootReachedByRecursiveLevel) && (flowGuard == 0)) || (flowGuard != 0)) {
        break;
      }
    }
  }
  
  /**
   * Builds the path for one member above parentPath. On a recursive level the first step of
   * parentPath is rewrapped as a RecursiveStep: parentPath [A, B, C] with new step P becomes [P,
   * RecursiveStep(value of A), B, C].
   */
  private HriPath buildPath(HriDimensionLevel levelX, Object parentKeyX, HriPath parentPath)
  {
    int flowGuard = HrsDimensionLink.flowGuard;
    // The step is built from the external form of the key when the level's link enumerates by
    // value.
    if ((levelX.getLink() != null) && (levelX.getLink().isEnumerationByValueLink())) {
      parentKeyX = levelX.toExternalValue(parentKeyX);
    }
    HriStep currentStep = HriPath.getMemberStep(parentKeyX, levelX, false);
    if ((levelX.isRecursive()) && (parentPath != null)) {
      // a step already on the path means a cycle
      if (containsStep(parentPath, currentStep)) {
        return null;
      }
      HriStep[] currentSteps = parentPath.getSteps();
      HriStep.RecursiveStep rstep = new HriStep.RecursiveStep(currentSteps[0].getValue());
      HriPath path = new HriPath().add(currentStep).add(rstep);
      for (int i = 1; i < currentSteps.length; i++) {
        path = path.add(currentSteps[i]);
        if (flowGuard != 0) {
          break;
        }
      }
      return path;
    }
    // Non-recursive levels pass currentStep and parentPath to the HriPath constructor, with no
    // cycle check.
    return new HriPath(currentStep, parentPath);
  }
  
  /**
   * Linear scan that compares with HriStep.equals, so cycle detection depends on how steps
   * compare.
   */
  private boolean containsStep(HriPath pathX, HriStep stepX)
  {
    int flowGuard = HrsDimensionLink.flowGuard;
    HriStep[] currentSteps = pathX.getSteps();
    int i = 0;
    while (i < currentSteps.length) {
      if (currentSteps[i].equals(stepX)) {
        return true;
      }
      i++; if (flowGuard != 0) { break;
      }
    }
    return false;
  }
  
  /**
   * Walks from levelX through getNextLevel until a level's table occurrence root node equals that
   * of the record's container table, and returns null if none does.
   */
  private HriDimensionLevel findStartLevel(HriDimensionLevel levelX, Adaptation nodeBillet)
  {
    int flowGuard = HrsDimensionLink.flowGuard;
    SchemaNode startTableNode = nodeBillet.getContainerTable().getTableOccurrenceRootNode();
    
    HriDimensionLevel level = levelX;
    while (level != null) {
      SchemaNode tableNode = level.getTableSchemaNode();
      tableNode = tableNode.getTableOccurrenceRootNode();
      if (tableNode.equals(startTableNode) && (flowGuard == 0))
      {
        break;
      }
      level = level.getNextLevel();
      
      if (flowGuard != 0) { break;
      }
    }
    
    // A recursive terminal level is passed over for the level after it, which may be null.
    if ((level != null) && (level.isRecursiveTerminal())) {
      level = level.getNextLevel();
    }
    return level;
  }
  
  /**
   * Filled only by collectBranches, which only the constructor starts.
   */
  private final List<HriPath> branches = new ArrayList();
}
