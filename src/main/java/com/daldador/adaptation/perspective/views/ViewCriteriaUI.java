/*
 * Supplies the XML text for a UI expression bound to a ViewCriteria: the filter expression held by
 * the context value, or null when no criteria is bound.
 */
package com.daldador.adaptation.perspective.views;

import com.daldador.core.ui.bean.UIXmlExpression;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UIResponseContext;

public class ViewCriteriaUI extends UIXmlExpression
{
  @Override
  protected String getXmlText(UIResponseContext context)
  {
	  int i=ViewCriteria.counter;
    ViewCriteria criteria = (ViewCriteria)context.getValue();
    if (criteria == null) {
      return null;
    }String filterExpression = criteria.getFilterExpression();
    // ViewCriteria.counter moves only while this other shared counter is non-zero.
    if (MdpEntityOnOccurrence.counter!= 0) {
        ViewCriteria.counter=++i ;
    	
    }
	return filterExpression;
  }
}
