/*
 * Wraps a set of action names, kept by reference, and exposes it by iterator, by membership test,
 * or as a new list that callers may modify.
 */
package com.valbenia.soap.util.wsdl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ActionsContext
{
  public final Set actions;
  
  public ActionsContext(Set actions)
  {
    this.actions = actions;
  }
  
  public Iterator actions()
  {
    return actions.iterator();
  }
  
  public List actionsAsList()
  {
    return new ArrayList(actions);
  }
  
  public boolean contains(String action)
  {
    return actions.contains(action);
  }
}
