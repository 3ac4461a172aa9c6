/*
 * Wraps an existing content for editing so that its values can be read and changed through the
 * common content holder API. Both public constructors pass '0' to the superclass, and the second
 * also passes an outer execution context. Each constructor creates a root node holder over the
 * content's TNode unless the content has a severe error. Table, instance, parent and occurrence
 * queries go to the wrapped content, value lookups use the update variants of each node's content
 * getter, and an optional merge source can be stored and read back.
 */
package com.daldador.adaptation.uifacade;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;

public final class CfContentHolderForUpdate extends CfContentHolder
{
  private final CfContent content;
  private final CfNodeHolderForUpdate rootNodeHolder;
  /**
   * Null until setSourceInMerge is called. It is not used elsewhere in this class.
   */
  private Adaptation mergeSource;

  public CfContentHolderForUpdate(
    CfContent content,
    SessionImpl session)
  {
    this(content, session, '0');
  }
  
  /**
   * content must not be null, because hasSevereError is called on it first. After a severe error
   * rootNodeHolder stays null, and getRootNodeOrNull returns that null.
   */
  public CfContentHolderForUpdate(
    CfContent content,
    SessionImpl session, 
    char param)
  {
    super(session, param);
    if (content.hasSevereError())
    {
      this.rootNodeHolder = null;
    }
    else
    {
      this.rootNodeHolder = new CfNodeHolderForUpdate(
        content.getTNode(), 
        this);
    }
    this.content = content;
  }
  
  public CfContentHolderForUpdate(
    CfContent content,
    CfContentHolder executionContext, 
    SessionImpl session)
  {
    this(content, executionContext, session, '0');
  }

  /**
   * Same as the other constructor, except that the execution context is handed to the superclass.
   */
  private CfContentHolderForUpdate(
    CfContent content,
    CfContentHolder executionContext, 
    SessionImpl session, 
    char isCreation)
  {
    super(session, isCreation, executionContext);
    if (content.hasSevereError())
    {
      this.rootNodeHolder = null;
    }
    else
    {
      this.rootNodeHolder = new CfNodeHolderForUpdate(
        content.getTNode(), 
        this);
    }
    this.content = content;
  }

  public final CfContent getContent()
  {
    return content;
  }

  public AdaptationName getSelectedAdaptationName()
  {
    return content == null ? 
      null : content.getKey();
  }

  public String toStringId()
  {
    return getContent().toStringId();
  }
  
  public final CfNodeHolder getRootNodeOrNull()
  {
    return rootNodeHolder;
  }
  
  public TNodeRoot getTNodeOrNull()
  {
    return content.getTNodeOrNull();
  }
  
  /**
   * The update variants of the node's content getter: value with parent fallback, own value only,
   * and parent value only.
   */
  public Object getValueForTerminalNode(boolean isNodeOccurrence, TNode node)
  {
    return node.getNodeContentGetter().getForUpdateOrParent(isNodeOccurrence, this, node);
  }

  public Object getOwnValueForTerminalNode(boolean isNodeOccurrence, TNode node)
  {
    return node.getNodeContentGetter().getForUpdate(isNodeOccurrence, this, node);
  }

  public Object getInheritedValueForTerminalNode(boolean isNodeOccurrence, TNode node)
  {
    return node.getNodeContentGetter().getParentForUpdate(isNodeOccurrence, this, node);
  }
  
  public boolean isOccurrence()
  {
    return content.isOccurrence();
  }

  public boolean isForCreate()
  {
    return false;
  }

  public boolean isForDuplicate()
  {
    return false;
  }

  /**
   * An update never targets root definition mode.
   */
  public final boolean isForCreateInRootDefinitionMode()
  {
    return false; // can be different for create
  }
  
  public void setSourceInMerge(Adaptation adaptation)
  {
    this.mergeSource = adaptation;
  }
  
  public Adaptation getSourceInMerge()
  {
    return this.mergeSource;
  }

  public CfContent getParentContent()
  {
    return content.getParentContent();
  }

  public final CfInstance getInstance()
  {
    return content.getInstance();
  }

  public AdaptationTable getAdaptationTable()
  {
    return content.getAdaptationTable();
  }

  public final TableImpl getTableImpl()
  {
    return content.getTableImpl();
  }

  /**
   * The wrapped content itself is the adaptation.
   */
  public Adaptation getAdaptation()
  {
    return getContent();
  }

}
