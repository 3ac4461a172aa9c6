/*
 * Copies values from a source object into a target by walking a TNode tree. mergeInstances reads
 * the persistent children of the source, and mergeInstanceToParent writes each one into the
 * target. For single-occurrence children, mergeChildInstances then reads the written property back
 * and recurses into it.
 */
package com.daldador.base.schema.definition;

public class MergeService
{
  public void mergeInstances(Object source, Object target, TNode node)
  {
    int controlFlag = TNode.controlFlag;
    if (null == source)
      return;
    TNodeChild[] children = node.getChildren();
    for (int i = 0; i < children.length; i++) {
      TNodeChild child = children[i];
      if ((child.getType().isPersistent()) || (controlFlag != 0)) {
        Object sourceProperty = child.executeRead(source);
        mergeInstanceToParent(sourceProperty, target, child);
      }
      if (controlFlag != 0)
        break;
    }
  }

  public void mergeInstanceToParent(Object child, Object parent, TNodeChild pathLink)
  {
    // Children with maxOccurs above 1 are written as one value, with no descent into their
    // elements. Single-occurrence children go through mergeChildInstances.
    if (pathLink.getMaxOccurs() > 1)
      pathLink.executeWrite(child, parent);
    else
      mergeChildInstances(child, parent, pathLink);
  }

  protected void mergeChildInstances(Object child, Object parent, TNodeChild pathLink)
  {
    pathLink.executeWrite(child, parent);
    Object parentProperty = pathLink.executeRead(parent);
    mergeInstances(child, parentProperty, pathLink);
  }
}
