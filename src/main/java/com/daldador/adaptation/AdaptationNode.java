/*
 * Wraps one node of an adaptation's content by pairing the CfContent with the schema TNode found
 * at a path. Values are read from the content for that node. Moving to a parent or a child builds
 * a new wrapper from a path through createNode, so each navigation call returns a fresh object.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.Step;

import java.util.ArrayList;
import java.util.List;

public final class AdaptationNode
{

  protected static AdaptationNode createNode(Path nodePath, CfContent content)
  {
    return new AdaptationNode(content, content.getTNode(nodePath));
  }

  protected AdaptationNode(CfContent content, TNode tNode)
  {
    this.content = content;
    this.tNode = tNode;
  }

  public Object getOwnAdaptationValue()
  {
    return getContent().getOwnValueForTerminalNode(tNode);
  }

  public Object getAdaptationValue()
  {
    return getContent().getValueForTerminalNode(tNode);
  }

  protected CfContent getContent()
  {
    return content;
  }

  public Adaptation getAdaptation()
  {
    // The content object itself is handed out as the Adaptation.
    return content;
  }

  public Path getNodePath()
  {
    return tNode.getPathInAdaptation();
  }

  public AdaptationNode getParentNode()
  {
    // Drops the last path step and resolves the shorter path against the same content, so a node
    // at a/b/c yields a parent built from a/b.
    return createNode(getNodePath().getPathWithoutLastStep(), content);
  }

  public String toString()
  {
    OToString toString = new OToString(this);
    toString.appendBasic(getNodePath().format());
    return toString.finishWithHashCode();
  }

  public AdaptationNode getChildNode(Step step) throws PathAccessException
  {
    Path nodePath = getNodePath();
    // The child path is the current path with the step appended, and it is resolved against the
    // same content.
    return createNode(nodePath.add(step), content);
  }

  public List getChildren() throws PathAccessException
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;
    List result = new ArrayList();
    // Null entries in the child array are skipped. Every other child is wrapped from its own path
    // in the adaptation.
    TNodeChild[] children = tNode.getChildren();
    for (int i = 0; i < children.length; i++)
    {
      TNode child = children[i];
      try
      {
        if (child != null)
        {
          Path childPath = child.getPathInAdaptation();
          AdaptationNode childNode = createNode(childPath, content);
          result.add(childNode);
        }
      }
      catch (PathAccessException pathAccessException)
      {
        throw pathAccessException;
      }
      if (refreshDisabled)
        break;
    }
    return result;
  }

  protected TNode getTNode()
  {
    return tNode;
  }

  private final CfContent content;

  private final TNode tNode;
}
