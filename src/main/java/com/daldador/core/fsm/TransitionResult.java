package com.daldador.core.fsm;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the ends that a transition may lead to: a state path, the current state, the previous
 * or the last visited state, or a state that is computed at run time.
 */
public abstract class TransitionResult
{
  /**
   * Returns the text that names this end in compilation messages and in the documentation.
   */
  public abstract String getDisplayString();

  /**
   * Returns the ends of both lists, each one once.
   */
  public static List addList(List ends1, List ends2)
  {
    // Keeps the first list as it is, its own repeats included, and appends only new ends by
    // equals: [A, B] and [B, C] give [A, B, C].
    List all = new ArrayList(ends1);
    for (int i = 0; i < ends2.size(); i++)
    {
      Object end = ends2.get(i);
      if (!all.contains(end))
      {
        all.add(end);
      }
    }
    return all;
  }

  @Override
  public String toString()
  {
    return getDisplayString();
  }
}
