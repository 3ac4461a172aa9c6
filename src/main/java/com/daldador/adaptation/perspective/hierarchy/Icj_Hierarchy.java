package com.daldador.adaptation.perspective.hierarchy;

/**
 * Declares seven methods that take no arguments, return nothing and have no implementation here.
 */
public interface Icj_Hierarchy {

  void assumptions();

  void domains();

  void optimization();

  void pagination();

  void links();

  void linkRequest();

  void orphans();
}
