package com.daldador.core.ui;

import com.daldador.adaptation.Adaptation;

public abstract class AbstractDataModelStructureContext
{
  /**
   * Donner l'enregistrement parent.
   */
  public abstract Adaptation getParentRecord();

  /**
   * Retourner true si "insertingElement"
   */
  public abstract boolean isInsertingElement();

}
