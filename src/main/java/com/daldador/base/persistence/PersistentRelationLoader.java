package com.daldador.base.persistence;

/**
 * Used to load relations of the type 0 to n.
 */
public interface PersistentRelationLoader
{

  void addObject(Object parent,Object childe);
  
}
