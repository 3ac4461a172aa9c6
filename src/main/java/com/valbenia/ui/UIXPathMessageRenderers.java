/*
 * Keeps one label-renderer expression per locale and renders a label from whichever expression the
 * display policy prefers for a value context. setupExpressions checks, against a context node,
 * every path used by any locale's expression. copyUILabelRenderers duplicates the per-locale map
 * expression by expression. As an I18nResource it answers locale lookups with the stored
 * expression and has no default resource.
 */
package com.valbenia.ui;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.I18nResource;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.schema.UnsupportedElementException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class UIXPathMessageRenderers
  implements I18nResource
{
  /**
   * Keys are Locale and values are UILabelRendererExpression. Setting a locale again replaces its
   * expression, and locale iteration order is unspecified.
   */
  private final Map expressionsByLocale = new HashMap();

  public void setExpressionStringForLocale(boolean basePath, String path, Locale locale)
  {
    setExpressionForLocale(new UILabelRendererExpression(basePath, path), locale);
  }

  public UILabelRendererExpression getExpressionForLocale(Locale locale)
  {
    return (UILabelRendererExpression)this.expressionsByLocale.get(locale);
  }

  public void setExpressionForLocale(UILabelRendererExpression expression, Locale locale)
  {
    this.expressionsByLocale.put(locale, expression);
  }

  /**
   * An undefined locale yields a new empty list, so setupExpressions can addAll without a null
   * check.
   */
  public List getXPathExpressions(Locale locale)
  {
    UILabelRendererExpression expression = getExpressionForLocale(locale);

    if (expression == null)
    {
      return new ArrayList();
    }

    return expression.getExpressionPaths();
  }

  public Iterator getDefinedLocales()
  {
    return this.expressionsByLocale.keySet().iterator();
  }

  /**
   * Paths from all locales are gathered first, then checked one by one; the first failure throws.
   * Each path must resolve from the context node, must not be complex and must not repeat: a node
   * with maxOccurs 3 fails, while maxOccurs 1 passes.
   */
  public void setupExpressions(TNode contextNode, SchemaNodeContext moduleContext)
  {
    List expressionStrings = new ArrayList();

    Iterator localeIterator = getDefinedLocales();
    while (localeIterator.hasNext())
    {
      Locale locale = (Locale)localeIterator.next();
      expressionStrings.addAll(getXPathExpressions(locale));
    }
    Iterator pathIterator = expressionStrings.iterator();
    while (pathIterator.hasNext())
    {
      Path path = (Path)pathIterator.next();
      TNode node = contextNode.getTNode(path, true, false);

      if (node == null)
      {
        throw new PathAccessException(path,
                CompilationMessages.get_Path_Access_Error (Severity.ERROR,
                path.format()));
      }
      if (node.isComplex())
      {
        throw new UnsupportedElementException(CompilationMessages.get_Path_Access_Error_Complex_Unsupported(Severity.ERROR, path.format()));
      }
      if (node.getMaxOccurs() > 1)
      {
        throw new UnsupportedElementException(CompilationMessages.get_Path_Access_Error_List_Unsupported(Severity.ERROR, path.format()));
      }
    }
  }

  /**
   * The new instance has the same locales, each mapped to the copy() of the original expression.
   */
  public UIXPathMessageRenderers copyUILabelRenderers()
  {
    UIXPathMessageRenderers result = new UIXPathMessageRenderers();
    Iterator localeIterator = getDefinedLocales();
    while (localeIterator.hasNext())
    {
      Locale locale = (Locale)localeIterator.next();
      UILabelRendererExpression itemExpression = getExpressionForLocale(locale);
      result.setExpressionForLocale(itemExpression.copy(), locale);
    }
    return result;
  }

  /**
   * The two public variants differ only in the flag: true here, false for
   * getMessageWithNodeLabels.
   */
  public String getMessage(TNode contextNode, ValueContext context, DisplayPolicyImpl policy)
  {
    return renderMessage(contextNode, context, policy, true);
  }

  public String getMessageWithNodeLabels(TNode contextNode, ValueContext context, DisplayPolicyImpl policy)
  {
    return renderMessage(contextNode, context, policy, false);
  }

  /**
   * Returns null when the policy finds no expression for this context.
   */
  private String renderMessage(TNode contextNode, ValueContext context, DisplayPolicyImpl policy, boolean renderSchemaName)
  {
    UILabelRendererExpression itemExpression =
      policy.getPreferredUILabelRendererExpression(context, this);
    if (itemExpression == null)
    {
      return null;
    }
    return itemExpression.getLocalizedMessage(renderSchemaName, contextNode, context, policy);
  }

  /**
   * No locale-independent resource exists; lookups are by locale only.
   */
  public Object i18n_getDefaultResource()
  {
    return null;
  }

  public Object i18n_getResourceForLocale(Locale locale)
  {
    return getExpressionForLocale(locale);
  }
}
