/*
 * Wraps a set of action names and exposes it as an iterator, a list copy and a membership test.
 */
package com.valbenia.dataservices.util.wsdl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DslActionsContext
{

  public final Set actions;
  public DslActionsContext(Set actions)
  {
    // Keeps the set by reference, so changes made through the caller's set or the public field
    // appear in every accessor.
    this.actions = actions;
  }
  public Iterator actions()
  {
    return this.actions.iterator();
  }
  public List actionsAsList()
  {
    // Builds a new list on each call, in the set's iteration order. Changes to the list do not
    // reach the set.
    return new ArrayList(this.actions);
  }
  public boolean contains(String action)
  {
    return this.actions.contains(action);
  }
  
}
