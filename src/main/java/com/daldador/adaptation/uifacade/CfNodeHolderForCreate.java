/*
 * Holder for the create case that stores its container at construction: the public constructor
 * makes a holder with no container, and each child is built with its creating holder as container,
 * sharing the same content holder. isForCreate answers true.
 */
package com.daldador.adaptation.uifacade;

import com.daldador.base.schema.definition.TNode;

public class CfNodeHolderForCreate extends CfNodeHolder
  {
    private final CfNodeHolder container;
    
    public CfNodeHolderForCreate(final TNode tNode, final CfContentHolder contentHolder)
      {
        this(null, tNode, contentHolder);
      }
    private CfNodeHolderForCreate(final CfNodeHolder container, final TNode tNode, final CfContentHolder contentHolder)
      {
        super(contentHolder, tNode);
        this.container = container;
      }
    protected CfNodeHolder createChildHolder(final TNode tNode)
      {
        // The child shares the content holder, so its values go to the same store by its own path.
        CfNodeHolderForCreate n = new CfNodeHolderForCreate(this, tNode, getContentHolder());
        return n;
      }
    
    public CfNodeHolder getContainer()
      {
        return this.container;
      }
    
    public boolean isForCreate()
      {
        return true;
      }	
  }
