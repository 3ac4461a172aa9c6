/*
 * Activation tied to one persistent CfHead: it reads its reference and content from the head at
 * each call and never reports itself as temporary.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

/**
 * An activation bound to a persistent head.
 */
public final class PersistentActivation extends Activation
{
  /**
   * Define an activation for the specific head.
   */
  public PersistentActivation(CfHead cfh)
  {
    this.head = cfh ;
  }
  
  @Override
  public AdaptationName getReference()
  {
    return this.head.getReference() ;
  }
  
  public CfHead getHead()
  {
    return this.head ;
  }
  
  @Override
  public CfContent getContent()
  {
    return this.head.getInstance() ;
  }
  
  
  @Override
  public boolean isTemporary()
  {
    return false ;
  }
  
  @Override
  public String toString()
  {
    OToString otos = new OToString(this) ;
    otos.appendItem(this.head.getReferenceString()) ;
    return otos.finishWithHashCode() ;
  }
  
  /**
   * Not final, so other code in the package can reassign it, and getReference, getContent and
   * toString then follow the new head.
   */
  protected CfHead head ;
}
