/*
 * Static helpers around a request's sort criteria: adding sortable fields, listing criterion
 * paths, building ordering specs for the request's locale and table, and relating the criteria to
 * the table's primary key. When a request has no criteria, the primary key order acts as the
 * default ascending order. relateSortCriteriaToPrimaryKeyOrder uses that order for comparison, and
 * getSortCriteriaOrPrimaryKeySortCriteria turns it into a generated criteria list.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RequestSortCriteriaBridge
{

  public static void pushColumnInUI(Path pathColumn, RequestSortCriteria obj)
  {
    obj.toggleCriterion(pathColumn);
  }

  public static RequestSortCriteria addFieldToSortOnLabel(Path pathFromTable, boolean sortOnLabel, RequestSortCriteria obj)
  {
    return obj.addFieldToSortOnLabel(pathFromTable, sortOnLabel);
  }

  public static RequestSortCriteria addFieldNodeToSortOnLabel(TNode nodeToBeSorted, RequestSortCriteria obj)
  {      
    // Nodes that the criteria reject as unsortable leave the criteria unchanged, and the same
    // object is returned instead of failing.
    if ( ! obj.isSortable(nodeToBeSorted)) {
      return obj;
    }
    else {
      return obj.addFieldToSortOnLabel(nodeToBeSorted.getPathInAdaptation(), true);
    }
  }

  public static RequestSortCriteria addFieldNodeIfValid(TNode nodeToBeSorted, RequestSortCriteria obj)
  {      
      if ( ! obj.isSortable(nodeToBeSorted)) {
        return obj;
      }
      else {
        return obj.add(nodeToBeSorted.getPathInAdaptation());
      }
  }

  public static List<RequestSortCriterion> getElements(RequestSortCriteria obj)
  {
    return obj.getCriteria();
  }

  public static List<Path> getNodePathElements(RequestSortCriteria obj)
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;
    final List<RequestSortCriterion> liste = obj.getCriteria();
    // Absent criteria yield null rather than an empty list, so callers must test for null.
    if(liste == null)
    {
      return null;
    }
    final List<Path> pathLises = new ArrayList<Path>();
    for (int i = 0; i < liste.size(); i++) {
      final RequestSortCriterion requestSortCriterion = liste.get(i);
      pathLises.add(requestSortCriterion.getPath());
      // While ValueContextInternal.refreshDisabled is set, only the first criterion's path is
      // collected.
      if(refreshDisabled)
      {
        break;
      }
    }
    return pathLises;
  }

  public static int getIndex(Path path, RequestSortCriteria obj)
  {
    return obj.indexOf(path);
  }

  public static OrderingSpec[] getOrderingSpec(Request request)
  {
    Locale locale = request.getLocale();
    TableImpl table = request.getTable().resolveTable();
    return request.getSortCriteria().getOrderingSpec(locale, table);
  }

  protected static final int DESCENDING = -1;

  protected static final int NEUTRAL = 0;

  protected static final int ASCENDING = 1;

  public static int relateSortCriteriaToPrimaryKeyOrder(Request request)
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;
    RequestSortCriteria sortCriteria = request.getSortCriteria();
    
    // No criteria means rows follow the primary key order, reported as ascending.
    if((sortCriteria == null) || sortCriteria.getCriteria().isEmpty())
      return ASCENDING;
    
    TNode[] primaryKeyNodes = request.getTable().getTableFunction2().getPrimaryKeyNodes();
        
    int sign = NEUTRAL;
    
    // The sign survives only while each criterion matches the primary key node at the same
    // position and all criteria share one direction. For example, two ascending criteria on the
    // first two key paths give ASCENDING, while mixed directions give NEUTRAL.
    for(int i = 0; i<sortCriteria.size(); i++)
    {            
      RequestSortCriterion sortCriterion = sortCriteria.getCriterion(i);
      
      // same order ?
      if(sortCriterion.getPath() != primaryKeyNodes[i].getPathInAdaptation())
        return NEUTRAL;
      
      // same sign ?
      int signI = sortCriterion.isAscendant() ? ASCENDING : DESCENDING;
      if((i>0) && (signI != sign))
        return NEUTRAL;
            
      sign = signI;
      if(refreshDisabled) break;
    }
    
    return sign;
  }

  public static RequestSortCriteria getSortCriteriaOrPrimaryKeySortCriteria(Request request)
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;
    RequestSortCriteria sortCriteria = request.getSortCriteria();
    
    if((sortCriteria == null) || sortCriteria.getCriteria().isEmpty())
    {
      // The fallback is a new criteria object, so the request's own criteria are left untouched;
      // it sorts ascending on each primary key path in key order.
      sortCriteria = new RequestSortCriteria();

      TNode[] primaryKeyNodes = request.getTable().getTableFunction2().getPrimaryKeyNodes();

      for(int i = 0; i<primaryKeyNodes.length; i++)
      {
        sortCriteria.add(primaryKeyNodes[i].getPathInAdaptation(), true);
        if(refreshDisabled) break;
      }
    }
    
    return sortCriteria;
  }

  public static RequestSortCriterion getSortCriterion(int index,RequestSortCriteria obj)
  {
    return obj.getCriterion(index);
  }
}
