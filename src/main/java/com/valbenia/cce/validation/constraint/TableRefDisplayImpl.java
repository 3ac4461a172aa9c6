/*
 * Default TableRefDisplay that renders referenced records through label renderers, with one
 * expression per locale plus a default. The setPattern calls fill those expressions. setup then
 * prepares them against the referenced table node and copies each expression's sort criteria into
 * the display context. displayOccurrence evaluates a record's label under the display policy for
 * the given locale, and getUILabelRenderers exposes the renderers to label-based search.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefDisplayContext;
import com.valbenia.ui.UILabelRendererExpression;
import com.valbenia.ui.UILabelRenderers;

import java.util.Iterator;
import java.util.Locale;

public final class TableRefDisplayImpl
  implements TableRefDisplay
{
  private final UILabelRenderers labelRenderers = 
    new UILabelRenderers();
  
  /**
   * The expressions are set up first, because applySortCriteria reads its sort criteria from them.
   */
  public void setup(TableRefDisplayContext tableRefDisplayContext)
  {
    this.labelRenderers.setupExpressions(((TableRefDisplayContextImpl)tableRefDisplayContext).getTableNode(), tableRefDisplayContext);
    applySortCriteria(tableRefDisplayContext);
  }
  
  /**
   * Skips locales that have no expression or no sort criteria. The default expression's criteria
   * are applied last, through the setter that takes no locale.
   */
  private void applySortCriteria(TableRefDisplayContext tableRefDisplayContext)
  {
    boolean flag = AbstractFacetConstraint.flag;
    Iterator localeIt = this.labelRenderers.getDefinedLocales();
    while (localeIt.hasNext()) {
      Locale locale = (Locale)localeIt.next();
      UILabelRendererExpression expression = 
        this.labelRenderers.getExpressionForLocale(locale);
      if ((expression == null) && (!flag)) {}
      else
      {
        RequestSortCriteria sortCriteria = expression.getRequestSortCriteria();
        if (sortCriteria != null)
        {
          tableRefDisplayContext.setSortCriteria(sortCriteria, locale);
        }
        if (flag) break;
      }
    }
    UILabelRendererExpression defaultExpression = this.labelRenderers.getDefaultExpression();
    if (defaultExpression != null)
    {
      RequestSortCriteria sortCriteria = defaultExpression.getRequestSortCriteria();
      if (sortCriteria != null)
      {
        tableRefDisplayContext.setSortCriteria(sortCriteria);
      }
    }
  }
  
  public String displayOccurrence(Adaptation occurrence, Locale locale)
    throws InvalidSchemaException
  {
    return this.labelRenderers.getLabel(occurrence, DisplayPolicyFactory.
      getPolicyForLocale(locale));
  }
  
  /**
   * Changes only this locale's expression; the default expression is left unchanged.
   */
  public void setPattern(Locale locale, String pattern)
  {
    this.labelRenderers.setExpressionStringForLocale(true, pattern, locale);
  }
  
  public void setPattern(String pattern)
  {
    this.labelRenderers.setDefaultExpressionString(true, pattern);
  }
  
  public UILabelRenderers getUILabelRenderers()
  {
    return this.labelRenderers;
  }
}
