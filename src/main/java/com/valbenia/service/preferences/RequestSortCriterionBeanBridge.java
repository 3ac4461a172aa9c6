package com.valbenia.service.preferences;

import com.daldador.adaptation.RequestSortCriteria;

import java.util.List;

/**
 * A bridge class giving access to the protected conversion of sort criteria
 * into RequestSortCriterionBean instances.
 *
 */
public final class RequestSortCriterionBeanBridge {

  /**
   * Build a list of RequestSortCriterionBean instances.<br/>
   * 
   * @param sortCriteria The list of RequestSortCriteria.
   * @return The list of beans.
   */
  public static List getBeansForSortCriteria(RequestSortCriteria sortCriteria)
  {
    return RequestSortCriterionBean.toBeans(sortCriteria);
  }
}
