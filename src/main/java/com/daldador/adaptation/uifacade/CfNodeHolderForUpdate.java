/*
 * Holder for the update case with the same container chain as the create holder: a protected
 * constructor makes a holder with no container, and children are created with their parent as
 * container. It also gives access to the content of its update content holder, which getAdaptation
 * returns as an Adaptation.
 */
package com.daldador.adaptation.uifacade;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfContent;
import com.daldador.base.schema.definition.TNode;

public class CfNodeHolderForUpdate extends CfNodeHolder
  {
    private final CfNodeHolder container;
    
    protected CfNodeHolderForUpdate(final TNode tNode, final CfContentHolder contentHolder)
      {
        this(null, tNode, contentHolder);
      }
    private CfNodeHolderForUpdate(final CfNodeHolder container, final TNode tNode, final CfContentHolder contentHolder)
      {
        super(contentHolder, tNode);
        this.container = container;
      }
    protected CfNodeHolder createChildHolder(final TNode tNode)
      {
        return new CfNodeHolderForUpdate(this, tNode, getContentHolder());
      }
    
    public CfNodeHolder getContainer()
      {
        return this.container;
      }
    private CfContentHolderForUpdate getUpdateContentHolder()
      {
        // The cast needs the content holder to be a CfContentHolderForUpdate; any other kind
        // throws ClassCastException.
        return (CfContentHolderForUpdate)getContentHolder();
      }
    
    public Adaptation getAdaptation()
      {
        return getContent();
      }
    
    public CfContent getContent()
      {
        return getUpdateContentHolder().getContent();
      }
  }
