package com.valbenia.service.preferences;

import com.daldador.core.ui.bean.UIXmlExpression;
import com.valbenia.ui.UIResponseContext;

/**
 * Helper for saving the expression of the hierarchy if customized.
 * <p>
 * Should not be used, this is only a tool for saving the expression in XML in a String.
 * </p>
 * <p>Should not be used directly.</p>
 */
public class HierarchyExpressionUI extends UIXmlExpression
{
  @Override
  protected String getXmlText(UIResponseContext responseContext)
  {
    Object expression = responseContext.getValue();
    if(expression == null)
          return null;
    
    return ((HierarchyExpression)expression).getHierarchyExpression();
  }
}
