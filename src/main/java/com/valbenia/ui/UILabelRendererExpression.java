package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.xpath.XPoFormula;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.service.SessionPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * An object that materializes a static label or an expression that leads to a localized message.
 * <p>
 * The expression is made of static text and of delimited paths.
 * Each path is replaced by the value or the label of the node it designates.
 * </p>
 */
public final class UILabelRendererExpression
{

  private static final String openDelimiter;
  private static final char closeDelimiter = '}';
  private static final int openDelimiterLength;
  private static final int closeDelimiterLength = 1;

  private final String expression;
  private final List parts;
  private final List pathsToIgnoreForRequestSearchCriteria = new ArrayList();

  static {
    String[] ss = new String[9];
    openDelimiter = decodeString(toCharArrayXor(""));
    ss[0] = decodeString(toCharArrayXor(""));
    ss[1] = decodeString(toCharArrayXor(""));
    ss[2] = decodeString(toCharArrayXor(""));
    ss[3] = decodeString(toCharArrayXor(""));
    ss[4] = decodeString(toCharArrayXor(""));
    ss[5] = decodeString(toCharArrayXor(""));
    ss[6] = decodeString(toCharArrayXor(""));
    ss[7] = decodeString(toCharArrayXor(""));
    ss[8] = decodeString(toCharArrayXor(""));
    strings = ss;
    openDelimiterLength = openDelimiter.length();
  }

  /**
   * Creates an expression from a <code>boolean</code> and a string.
   * 
   * <p>
   * If <code>collapseConsecutiveSpacesAndReturns</code> is <code>true</code>,
   * {@link com.daldador.base.misc.StringUtils#collapse StringUtils.collapse} is applied to the data.
   * </p>
   * 
   * @param collapseConsecutiveSpacesAndReturns
   *          Specify if sequences of spaces and returns must be reduced to a single space.
   * @param data
   *          The expression.
   * 
   */
  public UILabelRendererExpression(boolean collapseConsecutiveSpacesAndReturns, String data)
  {
    if (collapseConsecutiveSpacesAndReturns) {
      final String collapsed = StringUtils.collapse(data);
      this.expression = UIBeanEditor.branchFlag ? data : collapsed;
    } else {
      this.expression = data;
    }
    this.parts = parseExpression(expression);
  }

  public UILabelRendererExpression(Path[] expressionPaths)
  {
    final boolean branchFlag = UIBeanEditor.branchFlag;
    String s = "";
    int i = 0;
    while (i < expressionPaths.length){
      Path p = expressionPaths[i];
      if (i > 0){
        s = new StringBuffer().append(s).append(strings[7]).toString();
      }
      s = new StringBuffer().append(s).append(openDelimiter).toString();
      if (p.isRelative()){
        s = new StringBuffer().append(s).append(p.format()).toString();
        if (branchFlag){
          s = new StringBuffer().append(s).append(Path.SELF.add(p).format()).toString();
        }
      }
      else{
        s = new StringBuffer().append(s).append(Path.SELF.add(p).format()).toString();
      }
      s = new StringBuffer().append(s).append(closeDelimiter).toString();
      i++;

      if (branchFlag) {
        break;
      }
    }
    this.expression = s;
    this.parts = parseExpression(expression);
  }

  /**
   * Returns a copy of the current object, built from its expression.
   * 
   * @return the copy of the current object.
   */
  protected UILabelRendererExpression copy()
  {
    return new UILabelRendererExpression(false, this.expression);
  }

  /**
   * Returns a new expression built from the parts of the given expression.
   */
  public UILabelRendererExpression copyLabelRendererExpression(
    Adaptation copyAdaptation, 
    TNode copyNode,
    UILabelRendererExpression previousLabelRenderer) {
      
    List copiedParts = new ArrayList(previousLabelRenderer.parts);
      
    return new UILabelRendererExpression(copiedParts);
  }
  
  private UILabelRendererExpression(List parts) 
  {
    final boolean branchFlag = UIBeanEditor.branchFlag;
    this.parts = parts;
    String s = "";
    for (Object o : parts)
    {
      if (!(pathClass == null ? (pathClass = loadClass(strings[8])) : pathClass).isInstance(o))
      {
        s = new StringBuffer().append(s).append(o).toString();
        if (!branchFlag)
          continue;
      }
      Path p = (Path)o;
      s = new StringBuffer().append(s).append(openDelimiter).append(p.format()).toString();
      s = new StringBuffer().append(s).append(closeDelimiter).toString();
      if (branchFlag)
        break;
    }
    this.expression = s;
  }
  
  /**
   * Returns the expression.
   * 
   * @return The expression.
   */
  public String getExpression()
  {
    return this.expression;
  }

  /**
   * Returns the paths. 
   * 
   * @return The paths.
   */
  protected List getExpressionPaths()
  {
    List paths = new ArrayList();
    Iterator iterator = this.parts.iterator();

    while (iterator.hasNext())
    {
      iterator.next();

      if (iterator.hasNext())
      {
        paths.add(iterator.next());
        
        if (UIBeanEditor.branchFlag){
          break;
        }
      }
    }

    return paths;
  }

  /**
   * Returns a sort order compatible with the path of the label.
   * 
   * @return a sort order compatible with the path of the label. <code>null</code> if the expression contains no path.
   */
  public RequestSortCriteria getRequestSortCriteria() {
   final List paths = getExpressionPaths();
   if (null == paths || paths.isEmpty()) return null;  
   final RequestSortCriteria rsc = new RequestSortCriteria();
   for (final Iterator i=paths.iterator(); i.hasNext();) {
     final Path aPath = (Path)i.next();
     if (this.pathsToIgnoreForRequestSearchCriteria.contains(aPath)) continue;
     rsc.add(aPath);
     if (UIBeanEditor.branchFlag) {
       break;
     }
   }
   return rsc;
  }

  /**
   * Excludes the given path of the expression from the criteria of the requests on the labels,
   * such as the path of a node displayed by a bean.
   */
  public void addPathToIgnoreForRequestSearchCriteria(Path path)
  {
    this.pathsToIgnoreForRequestSearchCriteria.add(path);
  }

  /**
   * Splits the expression into static text parts and paths, alternately.
   * @param expression expression to parse
   * @return   returns parsed expression
   */
  private List parseExpression(String expression) throws IllegalArgumentException
  {
    List parts = new ArrayList();
    int fromIndex = 0;

    while (true)
    {
      int startOffset = expression.indexOf(openDelimiter, fromIndex);

      if (startOffset == -1)
      {
        parts.add(expression.substring(fromIndex));
        return parts;
      }

      int endOffset = expression.indexOf(closeDelimiter, startOffset);

      if (endOffset == -1)
      {
        throw new IllegalArgumentException('"' + expression + strings[0] + startOffset + '.');
      }

      parts.add(expression.substring(fromIndex, startOffset));
      parts.add(Path.parse(expression.substring(startOffset + openDelimiterLength, endOffset)));
      fromIndex = endOffset + 1;
    }
  }
  
  /**
   * Returns the label.
   * <p>
   * The display policy is used to resolve the translation of the schema names into their correct labels, according to the current locale.
   * </p>
   * 
   * @param containerTableOccurrenceLocationExternalPathTrim
   *          If <code>true</code>, the occurrences designated by the paths are displayed; otherwise the labels of the nodes.
   * @param schemaNode
   *          The schema node.
   * @param currentValueContext
   *          The value context.
   * @param displayPolicy
   *          The display policy.
   * 
   * @return The label.
   */
  public String getLocalizedMessage(final boolean containerTableOccurrenceLocationExternalPathTrim, final TNode schemaNode, final ValueContext currentValueContext,
      final DisplayPolicy displayPolicy)
  {
    final boolean branchFlag = UIBeanEditor.branchFlag;
    StringBuffer sb = new StringBuffer();
    try
    {
      final Iterator iterator = this.parts.iterator();
      while (iterator.hasNext())
      {
        sb.append((String)iterator.next());
        if (iterator.hasNext()){
          final Path path = (Path)iterator.next();
          final TNode tNode=(TNode)schemaNode.getTableTNode().getNode(path);
          String locmsg;
          if (tNode == null)
          {
            VM.log.kernelError(strings[2] + path.format() + strings[3]);
            if (!branchFlag){
              continue;
            }
          }

          if (containerTableOccurrenceLocationExternalPathTrim)
          {
            locmsg = displayPolicy.displayOccurrence(tNode, XPoFormula.buildPredicate(path.format(), tNode, !schemaNode.isTableNode()).resolve(currentValueContext), true, currentValueContext);
            if (branchFlag) {
              locmsg = displayPolicy.getSchemaNodeLabelOrName(tNode);
            }
          }
          else
          {
            locmsg = displayPolicy.getSchemaNodeLabelOrName(tNode);
          }
          sb.append(locmsg);
        }
        if (branchFlag) {
          break;
        }
      }
    }
    catch (Exception e)
    {
      VM.log.kernelError(strings[1], e);
    }
    return sb.toString();
  }

  /**
   * Returns the localized label in the context <code>currentValueContext</code>, using only <code>dataSetAdaptation</code> to resolve the paths.
   * 
   * @see #getLocalizedLabel(Adaptation, Adaptation, ValueContext, DisplayPolicy, SessionPermissions)
   */
  public String getLocalizedLabel(final Adaptation dataSetAdaptation, final ValueContext currentValueContext,
      final DisplayPolicy displayPolicy, final SessionPermissions sessionPermissions)
  {
    return getLocalizedLabel(dataSetAdaptation, null, currentValueContext, displayPolicy, sessionPermissions);
  }

  /**
   * Returns the localized label in the context <code>currentValueContext</code>, using <code>displayPolicy</code> to format the values.
   * <p>
   * Each path is resolved in the schema of <code>dataSetAdaptation</code>.
   * If it is not found there and <code>dataSetTableAdaptation</code> is not null, it is resolved in the schema of <code>dataSetTableAdaptation</code>.
   * Values of nodes hidden by <code>sessionPermissions</code> are not displayed.
   * </p>
   * 
   * @param dataSetAdaptation
   *          The adaptation used first to resolve the paths.
   * @param dataSetTableAdaptation
   *          The adaptation used when a path is not found in the first one; may be <code>null</code>.
   * @param currentValueContext
   *          The value context.
   * @param displayPolicy
   *          The display policy.
   * @param sessionPermissions
   *          The session permissions.
   * 
   * @return The localized label.
   */
  public String getLocalizedLabel(final Adaptation dataSetAdaptation, final Adaptation dataSetTableAdaptation, final ValueContext currentValueContext,
      final DisplayPolicy displayPolicy, final SessionPermissions sessionPermissions)
  {
    final boolean branchFlag = UIBeanEditor.branchFlag;
    String s = "";
    final TNode dataSetNodeAdaptation = (TNode)dataSetAdaptation.getSchemaNode();

    try
    {
      final Iterator iterator = this.parts.iterator();
      while (iterator.hasNext())
      {
        s = new StringBuffer().append(s).append(iterator.next()).toString();

        if (iterator.hasNext()){
          final Object obj = iterator.next();

          if (UILabelRenderers.HIDDEN_FIELD == obj){
            s = new StringBuffer().append(s).append("").toString();    
            if (!branchFlag)
              continue;
          }

          final Path path = (Path)obj;
          TNode theNode = dataSetNodeAdaptation.getTNode(path, true, false);
          Adaptation targetAdaptation = dataSetAdaptation;
          if ((theNode == null) && (dataSetTableAdaptation == null) && (!branchFlag))
          {
            continue;
          }

          if (theNode == null)
          {
            theNode = ((TNode)dataSetTableAdaptation.getSchemaNode()).getTNode(path, true, false);
            targetAdaptation = dataSetTableAdaptation;
            if (theNode == null)
            {
              s = new StringBuffer().append(s).append(strings[4]).append(displayPolicy.formatUserMessage(CoreMessages.get_Uilabelrenderers_Unknown_Path(path.format()))).append(strings[5]).toString();
              if (!branchFlag)
                continue;
            }
          }

          if ((theNode.isAncestorOrSelfMultiOccurrenced()) && (!theNode.isList()))
          {
            s = new StringBuffer().append(s).append(strings[4]).append(displayPolicy.formatUserMessage(CoreMessages.get_Uilabelrenderers_MultiOccurrenced_Path(path.format()))).append(strings[5]).toString();
            if (!branchFlag)
              continue;
          }
          if ((null != sessionPermissions) && 
            (sessionPermissions.getNodeAccessPermission(theNode, targetAdaptation).isHidden())) {
              s = new StringBuffer().append(s).append("").toString(); 	
              if (!branchFlag)
                continue;
          }
          String fieldValueToDisplay = displayPolicy.displayOccurrence(theNode, targetAdaptation.get(theNode.getPathInAdaptation()), true, currentValueContext);

          s = new StringBuffer().append(s).append(fieldValueToDisplay).toString();
          if (branchFlag){
            return s;
          }
        }
      }
      return s;
    }
    catch (Exception e)
    {
      VM.log.kernelError(strings[6], e);
    }
    return s;
  }
 
  
  //Returns the expression.
  public String toString()
  {
    return this.expression;
  }

  private static String[] strings;
  static Class pathClass;

   static Class loadClass(String className) {
       Class loaded = null;

       try {
           try {
               loaded = Class.forName(className);
           } catch(ClassNotFoundException e) {
               throw new NoClassDefFoundError().initCause(e);
           }
       } 
       catch (Throwable t) {
           throw rethrow(t);
       }

       return loaded;
   }

   private static char[] toCharArrayXor(String str) {
       char[] carray = str.toCharArray();

       if (carray.length < 2) {
           carray[0] = (char)(carray[0] ^ 116);
       }

       return carray;
   }

   private static String decodeString(char[] carray) {
       int len = carray.length;

       for (int i = 0; i < len; i++) {
           char c = carray[i];
           switch (i % 5) {
               case 0: 
                   c = (char)(c ^ 75);
                   break;
               case 1: 
                   c = (char)(c ^ 81);
                   break;
               case 2: 
                   c = (char)(c ^ 78);
                   break;
               case 3: 
                   c = (char)(c ^ 88);
                   break;
               default: 
                   c = (char)(c ^ 116);
           }

           carray[i] = c;
       }

       String str = new String(carray);
       return str.intern();
   }
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
       throw (T)t;
   }

}
