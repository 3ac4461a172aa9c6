package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.I18nResource;
import com.daldador.core.session.AbstractBuilder;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *
 * This class contains all the settings defining how to display a record on a custom label in a UI.
 * 
 */
public final class UILabelRenderers implements I18nResource {
  /**
   * Label displayed when the element is not accessible to the user.
   */
  public static final String NO_RIGHT_ACCESS_ELEMENT_DISPLAY = "";
  /**
   * Label renderers are defined by paths.
   */
  public final static int DEFAULT_DEFINE = 0;

  /**
   * Label renderers are defined by the schema.
   */
  public final static int SCHEMA_DEFINED = 1;

  /**
   * Label renderers are defined by an explicit expression.
   */
  public final static int USER_DEFINED = 2;

  private UILabelRendererExpression defaultExpression;

  private final Map expressionsByLocale;

  private UILabelRenderer specificLabelRenderer;
  private UILabelRendererForHierarchy specificHierarchyLabelRenderer;
  
  private int defineType;

  /**
   * Default Constructor : initialize values
   */
  public UILabelRenderers() {
    this.expressionsByLocale = new HashMap();
  }

  /**
   * Constructor
   * @param p Paths to be displayed by the default expression
   */
  public UILabelRenderers(Path[] p) {
    this.expressionsByLocale = new HashMap();
    this.defaultExpression = new UILabelRendererExpression(p);

    this.defineType = DEFAULT_DEFINE;
  }

  /**
   * set the Paths that will be used by the default expression
   * @param p Paths to be displayed
   */
  public void setPaths(Path[] p) {
    this.defaultExpression = new UILabelRendererExpression(p);
  }

  /**
   * set the Expression string that will be used as the default expression
   * @param locale flag passed to the expression
   * @param expressionString the Expression formatting
   */
  public void setDefaultExpressionString(boolean locale, String expressionString) {
    this.defaultExpression = new UILabelRendererExpression(locale, expressionString);
    this.defineType = USER_DEFINED;
  }

  /**
   * Set the Expression string for one locale
   * @param locale flag passed to the expression
   * @param expressionString the Expression formatting
   * @param loc the Locale parameter
   */
  public void setExpressionStringForLocale(boolean locale, String expressionString, Locale loc) {
    setExpressionForLocale(new UILabelRendererExpression(locale, expressionString), loc);
  }

  /**
   * @return the default fallback expression.
   */
  public UILabelRendererExpression getDefaultLabelExpression() {
    return defaultExpression;
  }

  /**
   * Get the Expression for one locale from the Map
   * @param loc
   * @return UILabelRendererExpression
   */
  public UILabelRendererExpression getExpressionForLocale(Locale loc) {
    return (UILabelRendererExpression) expressionsByLocale.get(loc);
  }

  /**
   * Set the Expression for one locale in the Map
   * @param e the expression
   * @param loc
   */
  public void setExpressionForLocale(UILabelRendererExpression e, Locale loc) {
    expressionsByLocale.put(loc,e);
    this.defineType = USER_DEFINED;
  }

  /**
   * Returns the label for the specified record.
   * @param adaptation The record.
   * @param parentAdaptation The parent record.
   * @param builder The builder providing the display policy and locale.
   * @return The localized label.
   */
  public String getLabel(Adaptation adaptation, Adaptation parentAdaptation, AbstractBuilder builder) {
    return resolveLabel(adaptation, parentAdaptation, new ValueContextOnCfContent(adaptation), builder);
  }

  /**
   * Returns the label of a record without parent
   * @param parentAdaptation
   * @param builder
   * @return
   */
  public String getLabel(Adaptation parentAdaptation, AbstractBuilder builder) {
    return resolveLabel(parentAdaptation, null/* parent */, new ValueContextOnCfContent(parentAdaptation), builder);
  }



  /**
   * @param adaptation
   * @param valueContext
   * @param builder
   * @return
   */
  private String resolveLabel(Adaptation adaptation, Adaptation parentAdaptation, ValueContext valueContext, AbstractBuilder builder) {
    final DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
    UILabelRendererExpression ulre = displayPolicy.getPreferredUILabelRendererExpression(adaptation, this);

    if (ulre == null)
      return null /* no label */;

    // check if we handle a history record, in this case,
    // override expression if needed.
    if (((TNode) adaptation.getSchemaNode()).getSchema().isHistorySchema()) {
      if (!areExpressionPathsInSchema(adaptation, ulre.getExpressionPaths())) {
        final Locale loc = builder.getLocale();
        builder.getValidationContext().addGlobalWarning(UiMessages.get_UIViews_Main_History_Record_Label_Warn().formatMessage(loc));
        ulre = createHistoryLabelExpression(adaptation, loc);
      }
    }

    String baseLabel = ulre.getLocalizedLabel(adaptation, parentAdaptation, valueContext, displayPolicy, builder.getSession().getPermissionsImpl());
    return baseLabel;
  }


  /**
   * @param adaptation
   * @param loc
   * @return
   */
  private UILabelRendererExpression createHistoryLabelExpression(Adaptation adaptation, Locale loc) {
    TNode[] pkNodes = Hvt_Bridge.getFunctionalTableFunction(AdaptationTableBridge.getTableImpl(adaptation.getContainerTable())
        .getTableFunction()).getPrimaryKeyNodes();
    List pkPaths = new ArrayList();
    for (int i = 0; i < pkNodes.length; i++) {
      pkPaths.add(pkNodes[i].getPathInAdaptation());
    }
    String paramString = Hvt_Bridge.getLabelForHistoryView_TxPart(loc) + Hvt_Bridge.getLabelForHistoryView_PkPart(pkPaths);
    return new UILabelRendererExpression(false, paramString);
  }


  /**
   * @param expressionPaths
   * @return true if all paths are in schema, otherwise false.
   */
  private boolean areExpressionPathsInSchema(Adaptation adaptation, List expressionPaths) {
    boolean result = true;
    SchemaNode schemaNode = adaptation.getContainerTable().getTableNode();
    for (Iterator iter = expressionPaths.iterator(); iter.hasNext();) {
      Path expPath = (Path) iter.next();
      SchemaNode expNode = schemaNode.getNode(expPath);
      if (expNode == null) {
        result = false;
        break;
      }
    }
    return result;
  }

  /**
   * Returns the paths in expression associated to a specified locale.<br/>
   * If no paths are associated to the specified locale, the default paths are returned.
   * 
   * @return the paths in expressions.If no one, returns an empty list.
   */
  public List<Path> getExpressionPathsOrDefault(Locale loc) {
    List<Path> localeSpecificPath = getExpressionPathsForLocale(loc);
    if (!localeSpecificPath.isEmpty())
      return localeSpecificPath;
    else
      return getDefaultExpressionPaths();
  }

  /**
   * Returns <b>only</b> the default paths in expressions. If not exists returns an empty list
   *
   *
   * @return the default paths in expressions.If no one, returns an empty list.
   */
  private List getDefaultExpressionPaths() {
    if (defaultExpression == null)
      return new ArrayList();
    return defaultExpression.getExpressionPaths();
  }

  /**
   * Returns the paths in expression for this locale.
   * 
   * @return paths in expression (if none exists, then returns an empty list)
   */
  private List getExpressionPathsForLocale(Locale loc) {
    UILabelRendererExpression expression = getExpressionForLocale(loc);
    if (expression == null)
      return new ArrayList();
    return expression.getExpressionPaths();
  }
  /**
   * Returns the label expression computing label record for a given record in a table.
   * @return the label expression computing the label record
   * for a given record in a table
   */
  public UILabelRendererExpression getDefaultExpression() {
    return defaultExpression;
  }

  /**
   * Set the default label expression
   * @param expr the expression
   */
  public void setDefaultExpression(UILabelRendererExpression expr) {
    this.defaultExpression = expr;
    this.defineType = USER_DEFINED;
  }

  /**
   * Iterator through the locales having an expression
   * @see com.valbenia.ui.UILabelRendererExpression
   * @return an Iterator of the Map
   */
  public Iterator getDefinedLocales() {
    return expressionsByLocale.keySet().iterator();
  }

  /**
   * @return true if a label renderer is associated to this table.
   */
  public boolean isSpecificLabelRenderer() {
    return specificLabelRenderer != null || specificHierarchyLabelRenderer != null;
  }

  /**
   * Returns the specific label renderer or null if none
   * @return {@link UILabelRenderer}
   */
  public UILabelRenderer getSpecificLabelRendererOrNull() {
    return specificLabelRenderer;
  }

  /**
   * Returns the specific hierarchy label renderer or null if none
   * @return {@link UILabelRendererForHierarchy}
   */
  public UILabelRendererForHierarchy getSpecificHierarchyLabelRendererOrNull() {
    return specificHierarchyLabelRenderer;
  }

  /**
   * @see UILabelRendererForHierarchy
   * @param specificHierarchyLabelRenderer
   */
  public void setSpecificLabelRendererForHierarchy(UILabelRendererForHierarchy specificHierarchyLabelRenderer) {
    this.specificHierarchyLabelRenderer = specificHierarchyLabelRenderer;
  }

  /**
   * Set the specified renderer in appropriate members according to its type
   * Indicate an error in a given context if the renderer type is not valid
   * @param renderer the renderer to use
   * @param forHierarchyView if the renderer is used in hierarchy view
   * @param context the context in which errors are dispatched
   */
  public void setupSpecificRenderer(UIRenderer renderer, boolean forHierarchyView, SchemaNodeContext context) {
    if (renderer == null)
      return; // case where resetting this value
            
    final boolean isHRenderer = UILabelRendererForHierarchy.class.isInstance(renderer);
    final boolean isLRenderer = UILabelRenderer.class.isInstance(renderer);
    if (!isLRenderer && !isHRenderer) {
      context.addError(describeRenderer(renderer, forHierarchyView) + encodedStrings[6]
          + UILabelRendererForHierarchy.class.getName() + encodedStrings[5] + UILabelRenderer.class.getName() + "");
      return;
    }
        
    if(isHRenderer) {
      if(forHierarchyView) {
        context.addError(describeRenderer(renderer, forHierarchyView) + encodedStrings[4]);
        return;
      }
      if(specificHierarchyLabelRenderer != null) {
        context.addError(describeRenderer(renderer, forHierarchyView) + encodedStrings[8]);
        return;
      }
      specificHierarchyLabelRenderer = (UILabelRendererForHierarchy) renderer;
    }
    if(isLRenderer) {
      if(specificLabelRenderer != null){
        if(forHierarchyView) {
          context.addError(describeRenderer(renderer, forHierarchyView)+encodedStrings[9]);
          return;
        }
        context.addError(describeRenderer(renderer, forHierarchyView)+encodedStrings[7]);
        return;
      }
      specificLabelRenderer = (UILabelRenderer) renderer;
    }
        
        
  }

  /**
   * @param renderer
   * @param forHierarchyView
   * @return actual string to describe a renderer to user.
   */
  private String describeRenderer(UIRenderer renderer, boolean forHierarchyView) {
    return forHierarchyView ? encodedStrings[3] + renderer.getClass().getName() + encodedStrings[2] : 
                              encodedStrings[0] + renderer.getClass().getName() + encodedStrings[1];
  }

  /**
   * Method to check all aspects of the Expressions
   * @param tnode
   * @param errorContext
   */
  public void setupExpressions(TNode tnode, SchemaNodeContext errorContext) {     
    final List paths = getDefaultExpressionPaths();
    Iterator localePaths = getDefinedLocales();
    while (localePaths.hasNext())
      paths.addAll(getExpressionPathsForLocale((Locale) localePaths.next()));
    if (paths.size() == 0)
      errorContext.addError(encodedStrings[21]);

    if (defineType == USER_DEFINED){
      if (specificLabelRenderer != null)
        errorContext.addWarning(encodedStrings[16]);
      if (specificHierarchyLabelRenderer != null)
        errorContext.addWarning(encodedStrings[14]);
    }

    SchemaNode errorNode = errorContext.getSchemaNode();
    final boolean isHistorical = tnode.getSchema().isHistorySchema();

    for (Iterator iter = paths.iterator(); iter.hasNext();) {
      Path p = (Path) iter.next();
      TNode subtnode = tnode.getTNode(p, true, false);

      if (subtnode == null){
        final String errMsg = encodedStrings[24] + p.format() + encodedStrings[23]; 
        if(isHistorical)
          continue;
        errorContext.addError(errMsg);
      }
      else {
        if (subtnode.isComplex()) {
          if (subtnode.isDisplayableBean()) {
            // Add the path of displayable bean to ignore it in search criteria 
            // for default expression and all expressions for a locale
            defaultExpression.addPathToIgnoreForRequestSearchCriteria(p);
            Iterator expressionForLocaleIterator = getDefinedLocales();
            while (expressionForLocaleIterator.hasNext()) {
              Locale loc = (Locale) expressionForLocaleIterator.next();
              ((UILabelRendererExpression) expressionsByLocale.get(loc)).addPathToIgnoreForRequestSearchCriteria(p);
            }
          } else{
            errorContext.addError(encodedStrings[19] + p.format() + encodedStrings[15]);
            continue;
          }
        }

        if (subtnode.getMaxOccurs() > 1) {
          errorContext.addError(encodedStrings[10] + p.format() + encodedStrings[11]);
          continue;
        }

        if (subtnode.equals(errorNode)) {
          errorContext.addError(encodedStrings[18] + p.format() + encodedStrings[22]);
          continue;
        }

        SchemaFacetTableRef tableRef = subtnode.getFacetOnTableReference();

        if(tableRef != null){
          if (errorNode.equals(tableRef.getTableNode()))
            errorContext.addError(encodedStrings[20] + p.format() + encodedStrings[17] + encodedStrings[13] + encodedStrings[12]);
        }   
      }
    }
  }

  public int getDefineType() {
    return defineType;
  }

  /**
   * @param defineType
   */
  public void setDefineType(int defineType) {
    this.defineType = defineType;
  }

  /**
   * @return a copy of this instance of UILabelRenderers<br/>
   * Expressions are copied
   */
  public UILabelRenderers copyUILabelRenderers() {
    final UILabelRenderers result = new UILabelRenderers();
    result.setDefaultExpression(getDefaultExpression().copy());
    Iterator ite = getDefinedLocales();
    while(ite.hasNext()){
      Locale current = (Locale) ite.next();
      result.setExpressionForLocale(getExpressionForLocale(current).copy(),current);
    }
    result.specificLabelRenderer = specificLabelRenderer;
    result.specificHierarchyLabelRenderer = specificHierarchyLabelRenderer;
    result.setDefineType(defineType);
    return result;
  }

  public String getLabel(Adaptation adaptation, DisplayPolicyImpl displayPolicy) {
    UILabelRendererExpression ulre = displayPolicy.getPreferredUILabelRendererExpression(adaptation, this);

    if (ulre == null)
      return null /* no label */;

    // check if we handle a history record, in this case,
    // override expression if needed.
    if (((TNode) adaptation.getSchemaNode()).getSchema().isHistorySchema()) {
      if (!areExpressionPathsInSchema(adaptation, ulre.getExpressionPaths())) {
        final Locale loc = displayPolicy.getDefaultLocale();
        ulre = createHistoryLabelExpression(adaptation, loc);
      }
    }    
    return ulre.getLocalizedLabel(adaptation, new ValueContextOnCfContent(adaptation), displayPolicy, null);
  }  

  public Object i18n_getDefaultResource() {
    return this.getDefaultExpression();
  }

  
  public Object i18n_getResourceForLocale(Locale loc) {
    return this.getExpressionForLocale(loc);
  }

  
  /**
   * Object to indicate that the field is hidden
   */
  public static final Object HIDDEN_FIELD = new Object();

  private static char[] toXorChars(String s){ final char[] chars = s.toCharArray(); if (chars.length < 0x02) chars[0x00] ^= 0x5A; return chars; }
  // XOR strings decoder
  private static String xorDecode(char[] chars){
    for (int i2 = 0, count = chars.length; i2 < count; i2++) { final int key;
      switch(i2 % 5){
        case 0x00: key = 0x67; break;
        case 0x01: key = 0x35; break;
        case 0x02: key = 0x59; break;
        case 0x03: key = 0x24; break;
        default: key = 0x5A;
      }
      chars[i2] ^= key; 
    }
    return new String(chars).intern();
  }
  
  private final static String[] encodedStrings = { xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars("")), 
                                xorDecode(toXorChars(""))};
}
