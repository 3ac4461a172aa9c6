package com.daldador.core.ui;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.ModuleDependency;
import com.daldador.base.rule.RuleName;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.daldador.core.fsm.Condition;
import com.daldador.core.fsm.ConditionContext;
import com.daldador.core.fsm.RuleFatalException;
import com.daldador.core.ui.component.UIComponent;
import com.valbenia.i18n.CompilationMessages;

import java.util.Iterator;
import java.util.Locale;

/**
 * A pane inclusion which decides between two other pane inclusions based on a
 * condition.
 */
public class ConditionalPaneInclusion extends PaneInclusion {
  protected String _conditionStringName;

  /** The rule name of the condition. */
  protected RuleName conditionName;

  /** The pane inclusion to execute when the condition is true. */
  protected PaneInclusion expressionIfTrue;

  /** The pane inclusion to execute when the condition is false. */
  protected PaneInclusion expressionIfFalse;

  protected Condition _conditionCache;

  private static final String[] encodedStrings={
    /* 0 */ xorDecode(toXorChars("")),
    /* 1 */ xorDecode(toXorChars("")),
    /* 2 */ xorDecode(toXorChars("")),
    /* 3 */ xorDecode(toXorChars("")),
    /* 4 */ xorDecode(toXorChars("")),
    /* 5 */ xorDecode(toXorChars("")),
    /* 6 */ xorDecode(toXorChars("")),
    /* 7 */ xorDecode(toXorChars("")),
    /* 8 */ xorDecode(toXorChars("")),
    /* 9 */ xorDecode(toXorChars("")),
    /* 10 */ xorDecode(toXorChars("")),
    /* 11 */ xorDecode(toXorChars(""))
  };

  /**
   * Constructor.
   * 
   * @param conditionString
   *          The rule name of the condition.
   * @param expressionIfTrue
   *          The pane inclusion to execute when the condition is true.
   * @param expressionIfFalse
   *          The pane inclusion to execute when the condition is false.
   */
  public ConditionalPaneInclusion(String conditionString,
 PaneInclusion expressionIfTrue,
                                  PaneInclusion expressionIfFalse) {
    initialize(conditionString,expressionIfTrue,expressionIfFalse);
  }

  /**
   * See the super implementation for more details.
   * 
   * @param uiBuilder
   *          The UI builder.
   */
  @Override
  public void execute(UIBuilder uiBuilder) {
    try {
      try {
        if (_conditionCache.execute(new ConditionContext(uiBuilder,_conditionCache))) {
          debug(uiBuilder,encodedStrings[1]);
          expressionIfTrue.execute(uiBuilder);
          if (UIBuilder.dispatchTraceEnabled) ;else return;
        }
        debug(uiBuilder,encodedStrings[0]);
        expressionIfFalse.execute(uiBuilder);
      }
      catch (EbxRuntimeException exc) {
        throw exc;
      }
    }
    catch (EbxRuntimeException exc) {
      throw new RuleFatalException(exc,encodedStrings[2] + this);
    }
  }

  /**
   * Gets the rule class found in the rules packages of the specified module, given its name.
   * 
   * @param name
   *          Short name of the rule
   * @param module
   *          Module of the class
   * @param classLoader
   *          The suitable class loader
   * @return The rule class that we find or <code>null</code>
   */
  protected Class getRuleClassForUnqualifiedName(String name,
                                                 Module module,
                                                 ClassLoader classLoader) {
    String className;
    Class rule;
    
    for(Iterator theIter=module.getRulesPackages().iterator();theIter.hasNext();) {
        className = ((String)(theIter.next())) + "" + name;
        try {
          rule = classLoader.loadClass(className);
          return rule;
        }
        catch (ClassNotFoundException exc) {
          if (UIBuilder.dispatchTraceEnabled) ;else return null;
        }
      
    }
    return null;
  }

  /**
   * Gets the fully qualified name of the rule class in the specified module, given its unqualified or partially-qualified name.
   * 
   * @param name
   *          Short or partially-qualified name of the rule
   * @param module
   *          Module of the class
   * @return The fully qualified rule name or <code>null</code>
   */
  protected RuleName getRuleName(String name,Module module) {
    final int index=name.lastIndexOf("");
    try {
      if (index == -1) return getRuleNameForUnqualifiedName(name,module);
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
    return getRuleNameForQualifiedName(name,module);
  }

  /**
   * Gets the rule name according to a partially qualified name.
   * 
   * @param name
   *          Partially-qualified name of the rule
   * @param module
   *          Module of the class
   * @return The fully qualified rule name or <code>null</code>
   */
  protected RuleName getRuleNameForQualifiedName(String name,Module module) {
    boolean entered=UIBuilder.dispatchTraceEnabled;
    final String packageName=name.substring(0,name.lastIndexOf(""));
    try {
      // If it's a class in current module
      if (isRulesPackage(packageName,module)) return RuleName.forRuleName(name,ModuleAlias.CurrentWebApp);
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
    ModuleDependency dep;
    
    ModuleDependency[] dependencies=module.getDependencies();
    for(int i=0;i<dependencies.length;) {
      dep=dependencies[i];
      try {
        // If it's a class in a dependent module
        if (isRulesPackage(packageName,dep.getModule())) return RuleName.forRuleName(name,dep.getModuleAlias());
      }
      catch (EbxRuntimeException exc) {
        throw exc;
      }
      if (!entered)  i++;else
        break;
    }
    return null;
  }

  /**
   * Gets the rule name according to an unqualified name.
   * 
   * @param name
   *          Unqualified name of the rule
   * @param module
   *          Module of the class
   * @return The fully qualified rule name or <code>null</code>
   */
  protected RuleName getRuleNameForUnqualifiedName(String name,Module module) {
    boolean entered=UIBuilder.dispatchTraceEnabled;
    final ClassLoader classLoader=module.getModuleClassLoader();
    Class rule=getRuleClassForUnqualifiedName(name,module,classLoader);
    try {
      if (rule != null) {
        // It's a class in current module
        return RuleName.forRuleName(rule.getName(),ModuleAlias.CurrentWebApp);
      }
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
    ModuleDependency dep;
    
    ModuleDependency[] dependencies=module.getDependencies();
    for(int i=0;i<dependencies.length;) {
      dep=dependencies[i];
      rule=getRuleClassForUnqualifiedName(name,dep.getModule(),classLoader);
      try {
        if (rule != null) {
          // It's a class in a dependent module
          return RuleName.forRuleName(rule.getName(),dep.getModuleAlias());
        }
      }
      catch (EbxRuntimeException exc) {
        throw exc;
      }
      if (!entered)  i++;else
        break;
    }
    return null;
  }

  /**
   * See the super implementation for more details.
   * 
   * @param fieldName
   *          The field to check.
   * 
   * @param locale
   *          The locale in which to check.
   * 
   * @return <code>null</code> if the value of the specified field will not be changed by this
   *         inclusion; otherwise,return a {@link UIComponent} for the affected field.
   */
  @Override
  public UIComponent getUIComponentChangingValue(ParameterName fieldName,Locale locale) {
    UIComponent uiComponent;
    
    uiComponent=expressionIfFalse.getUIComponentChangingValue(fieldName,locale);
    try {
      if (uiComponent == null) return null;
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
    
    uiComponent=expressionIfTrue.getUIComponentChangingValue(fieldName,locale);
    try {
      return (uiComponent == null) ? null : uiComponent;
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
  }

  protected void initialize(String conditionString,
 PaneInclusion expressionIfTrue,
                             PaneInclusion expressionIfFalse) {
    _conditionStringName=conditionString;
    this.expressionIfTrue=expressionIfTrue;
    this.expressionIfFalse=expressionIfFalse;
  }

  /**
   * See the super implementation for more details.
   * 
   * @return <code>true</code> if this inclusion is dynamic,<code>false</code> otherwise.
   */
  @Override
  protected boolean isDynamic() {
    try {
      if (expressionIfFalse.isDynamic()) {
        return true;
      }
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
    try {
      if (expressionIfTrue.isDynamic()) {
        return true;
      }
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
    return false;
  }

  /**
   * Checks if a package name corresponds to a rules package of the module
   * 
   * @param packageName
   *          Package name to test
   * @param module
   *          Module to test
   * @return true if the package is a rules package of the specified module
   */
  private boolean isRulesPackage(String packageName,Module module) {
    boolean entered=UIBuilder.dispatchTraceEnabled;
    String packageNameIterator=null;
    for(Iterator packageIterator=module.getRulesPackages().iterator();packageIterator.hasNext() == true;) {
    packageNameIterator=(String)packageIterator.next();
      try {
      if (packageNameIterator.equalsIgnoreCase(packageName)) {
      return true;
    }
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
      if (entered) break;
    }
    return false;
  }

  /**
   * See the super implementation for more details.
   * 
   * @param nbIndents
   *          The number of indentations for the indentation string.
   * 
   * @return A representation of this pane inclusion.
   */
  @Override
  protected String prettyPrint(int nbIndents) {
    StringBuilder output=new StringBuilder();
    output.append(getIndentation(nbIndents) + encodedStrings[11] + conditionName.getRuleName() + TextUtils.LINE_SEPARATOR);
    output.append(getIndentation(nbIndents) + encodedStrings[9] + TextUtils.LINE_SEPARATOR);
    output.append(expressionIfTrue.prettyPrint(nbIndents + 1));
    output.append(getIndentation(nbIndents) + encodedStrings[10] + TextUtils.LINE_SEPARATOR);
    output.append(expressionIfFalse.prettyPrint(nbIndents + 1));
    return output.toString();
  }

  /**
   * See the super implementation for more details.
   * 
   * @param compiler
   *          The compiler used in the setup phase.
   * 
   * @throws OCompilationError
   *           If a condition's compilation error has occured.
   */
  @Override
  public void setupPaneInclusion(UIComponentCompiler compiler) throws OCompilationError {
    boolean setupCondition=true;
    try {
      super.setupPaneInclusion(compiler);
      conditionName=getRuleName(_conditionStringName,compiler.getModule());
      if (conditionName == null) {
        compiler.addMessage(CompilationMessages.get_PaneInclusion_Conditionrule_PackageNotFound(Severity.ERROR,this,_conditionStringName));
        if (!UIBuilder.dispatchTraceEnabled) setupCondition=false;
      }
    }
    catch (OCompilationError exc) {
      throw exc;
    }
    if (setupCondition) {
      try {
        // Gets the associated condition from the rules library.
        _conditionCache=compiler.getModule().getFiniteStateMachine().getRulesLibrary().getCondition(conditionName,compiler);
        if (_conditionCache == null) throw new OCompilationError(CompilationMessages.get_PaneInclusion_Conditionrule_ClassNotFound(Severity.ERROR,this,conditionName));
      }
      catch (OCompilationError exc) {
        throw exc;
      }
      compiler.setupRule(_conditionCache);
      compiler.addRuleNameUsed(conditionName);
    }
    expressionIfFalse.setupPaneInclusion(compiler);
    expressionIfTrue.setupPaneInclusion(compiler);
  }

  /**
   * See the super implementation for more details.
   * 
   * @param nbIndents
   *          The number of indentations for the indentation string.
   * 
   * @return A representation of this pane inclusion.
   */
  @Override
  protected String toDisplayString(int nbIndents) {
    final StringBuilder output=new StringBuilder();
    try {
      if (nbIndents > 0) {
        output.append(encodedStrings[5]);
      }
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
    try {
      output.append(encodedStrings[3]);
      output.append(conditionName == null ? encodedStrings[8] + _conditionStringName + "" : conditionName.getRuleName());
      output.append(encodedStrings[4]);
      output.append(expressionIfTrue.toDisplayString(nbIndents + 1));
      output.append(encodedStrings[6]);
      output.append(expressionIfFalse.toDisplayString(nbIndents + 1));
      if (nbIndents > 0) {
        output.append(encodedStrings[7]);
      }
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
    return output.toString();
  }

  @Override
  public String toString() {
    try {
      return new OToString(this).appendBasic((conditionName != null) ? conditionName.getRuleName() : _conditionStringName).finish();
    }
    catch (EbxRuntimeException exc) {
      throw exc;
    }
  }

  private static char[] toXorChars(String str){
    char[] someChars=str.toCharArray();
    if (someChars.length < 2) someChars[0]^=15;
    return someChars;
  }

  private static String xorDecode(final char[] xorChars){
    for(int i=0,len=xorChars.length;i<len;i++){
      final int mask;
      
      switch(i % 5){
        case 0: mask=83; break;
        case 1: mask=2; break;
        case 2: mask=116; break;
        case 3: mask=97; break;
        default:mask=15; break;
      }
      xorChars[i]^=mask;
    }
    return new String(xorChars).intern();
  }
}
