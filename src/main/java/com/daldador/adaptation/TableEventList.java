/*
 * Holds the events of one table, created on demand by ChangeTracker.getTableEvents, and forwards
 * operation counts to the owning tracker.
 */
package com.daldador.adaptation;

/**
  * Event list dedicated to the changes of one table.
  *   
  */

public final class TableEventList extends AbstractEventList
{
  /**
   * Set at construction to the same node the tracker uses as this list's map key.
   */
  private final CfTableRNode table;
  
  protected TableEventList(CfTableRNode table,ChangeTracker owner)
  { super(owner); this.table = table; }
  
  public CfTableRNode getTable()
  { return this.table; }
  
  // ----------------------------------------------------------------------------------------------------------------------
  
  protected void addOperation(OperationType p_op)
  { this.owner.addOperation(p_op); }
  
  // ----------------------------------------------------------------------------------------------------------------------
}
