/*
 * Root of all reconciliation statements; each subclass reports whether its changes conflict.
 */
package com.daldador.adaptation;

public abstract class DcsReconciliationStatement
{
  protected DcsReconciliationStatement() {}
  
  public abstract boolean isConflict();
}
