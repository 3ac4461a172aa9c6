/*
 * Builds move procedures from HriPath values by resolving each path through
 * HriHierarchy.getMember, which may refresh the whole tree on a miss.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.valbenia.service.Procedure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HriHierarchyHelper
{
  private final HriHierarchy hierarchy;

  public HriHierarchyHelper(HriHierarchy hrihierarchy)
  {
    hierarchy = hrihierarchy;
  }

  public Procedure getMoveMemberProcedure(HriPath hripath, HriPath hripath1)
  {
    return HriProcedureHelper.getMoveProcedure(hierarchy.getMember(hripath), hierarchy.getMember(hripath1));
  }

  /**
   * An unresolved path adds a null entry to the list. When controlFlag is nonzero, only the first
   * path is resolved.
   */
  public Procedure getMoveMembersProcedure(List list, HriPath hripath)
  {
    int i = HrsDimensionLink.controlFlag;
    List list1 = new ArrayList();
    for(Iterator iterator = list.iterator(); iterator.hasNext();)
    {
      list1.add(hierarchy.getMember((HriPath)iterator.next()));
      if(i != 0)
        break;
    }

    return HriProcedureHelper.getMultiMoveProcedure(list1, hierarchy.getMember(hripath));
  }
}
