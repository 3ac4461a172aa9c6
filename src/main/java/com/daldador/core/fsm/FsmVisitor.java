/*
 * Builds the rule-name lists and state-path lists that finite-state-machine visitors need, and
 * turns rule names into strings prefixed with a module alias. A rule name is the alias under which
 * the using module declares its dependency on the rule's owner, followed by the rule's simple
 * class name. Each collector gathers names from the given module first and then from each of its
 * dependencies in order, prefixing every name relative to the given module. Subclasses implement
 * the visit overloads, keep the current state path in the shared statePath field and supply the
 * owner module and rule prefix. All exception texts are assembled from constants that the static
 * initializer fills when the class loads.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.base.repository.CannotResolveModuleNameException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.ModuleDependency;
import com.daldador.base.repository.ModuleException;
import com.daldador.base.repository.OResourceTypes;
import com.daldador.base.rule.IDERulesIntrospector;
import com.daldador.base.rule.RuleName;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.core.ui.TaggedPane;
import com.daldador.tools.IDEAdaptorException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Abstract visitor with one visit overload per state, transition and event-filter type; only the
 * three filter overloads declare PersistenceException.
 */
public abstract class FsmVisitor implements SchemaConstants
{
  /**
   * Set once in the static initializer below, like the other three public constants.
   */
  public static final String FSM_RESOURCE_FILENAME;
  public static final String FSM_RESOURCE_PATH;
  public static final String FSM_DESCRIPTION_PATH;
  public static final String FSM_DESCRIPTION_PATH_TEST;
  /**
   * Holds the 19 message fragments, indexed 0 to 18, from which this class builds its exception
   * messages.
   */
  private static final String[] encodedStrings;
  /**
   * Current position of the visitor in the state hierarchy; it starts at StatePath.Top and is
   * changed only through setStatePath.
   */
  protected StatePath statePath;
  
  protected FsmVisitor()
  {
    statePath = StatePath.Top;
  }
  
  /**
   * Parses a two-token rule reference: the first token is a module alias, the second a simple
   * class name.
   */
  public static RuleName forRuleName(String decodedString, Module startingModule)
    throws ModuleException
  {
    StringTokenizer stringTokenizer = new StringTokenizer(decodedString, "");
    // Anything other than exactly two tokens, including an empty string, is rejected before any
    // alias lookup.
    if (stringTokenizer.countTokens() != 2) {
      throw new ModuleException(encodedStrings[11] + decodedString);
    }
    ModuleAlias moduleAlias = ModuleAlias.parse(stringTokenizer.nextToken());
    String decodedClassSimpleName = stringTokenizer.nextToken();
    // The alias is resolved relative to startingModule, so the same text can succeed for one
    // module and fail for another.
    Module module = startingModule.resolveAliasOrNull(moduleAlias);
    if (module == null) {
      throw new ModuleException(encodedStrings[12] + decodedString + encodedStrings[10] + moduleAlias + encodedStrings[7] + encodedStrings[8] + encodedStrings[9]);
    }
    // The resolved module is used only as a check; the returned RuleName keeps the alias, not the
    // module.
    return RuleName.forRuleName(decodedClassSimpleName, moduleAlias);
  }
  
  protected StatePath getStatePath2()
  {
    return statePath;
  }
  
  protected String getTaggedPaneRuleName(TaggedPane tp)
  {
    // The pane's resource owner is the rule owner, and getOwnerModule() supplies the module that
    // uses the rule, so the prefix is the alias under which the visitor's own module sees that
    // owner.
    String ruleClassSimpleName = tp.getTaggedPaneName();
    Module owner = tp._getResource().getModuleOwner();
    return getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, owner, 
      getOwnerModule());
  }
  
  /**
   * Lists template file names as prefixed rule names, first for the module itself and then for
   * each dependency, with every prefix computed relative to the given module.
   */
  protected static List listTemplateRuleNames(Module module)
    throws IDEAdaptorException
  {
    // When StateVertex.isTestingContext is 0 this is true and every loop runs to completion; for
    // any other value each loop stops after its first element, so at most one name is collected.
    boolean no = StateVertex.isTestingContext == 0;
    List ruleNamesWithPrefix = new ArrayList();
    Locale loc = module.getLocaleDefault();
    try
    {
      // Names come back sorted from listTemplateFileNames, so the module's own names are appended
      // in that order.
      List templateNames = listTemplateFileNames(module, loc);
      for (int t = 0; t < templateNames.size(); t++) {
        String ruleClassSimpleName = (String)templateNames.get(t);
        String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, module, 
          module);
        ruleNamesWithPrefix.add(ruleName);
        if (!no) {
          break;
        }
      }
    }
    catch (LoadingException localLoadingException) {}
    ModuleDependency[] deps = module.getDependencies();
    for (int i = 0; i < deps.length; i++)
    {
      Module dependentModule = deps[i].getModule();
      try
      {
        List templateNames = listTemplateFileNames(dependentModule, loc);
        for (int t = 0; t < templateNames.size(); t++) {
          String ruleClassSimpleName = (String)templateNames.get(t);
          String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, 
            dependentModule, module);
          // The same simple name reachable through two dependencies is kept once, at the position
          // where it first appeared.
          if (!ruleNamesWithPrefix.contains(ruleName)) {
            ruleNamesWithPrefix.add(ruleName);
          }
          if (!no) {
            break;
          }
        }
      }
      catch (LoadingException localLoadingException1) {}
      if (!no) {
        break;
      }
    }
    return ruleNamesWithPrefix;
  }
  
  // The prefix is the alias under which the using module declares its dependency on the owner.
  private static String getDependencyAliasName(Module module, Module subModule)
  {
    // Throws InvalidModelException when subModule declares no dependency on module; a module asked
    // about itself must therefore yield an alias for itself.
    ModuleAlias alias = subModule.findDependencyAliasFromModule(module);
    if (alias == null) {
      throw new InvalidModelException(subModule + encodedStrings[1] + module + encodedStrings[0] + encodedStrings[3] + encodedStrings[2]);
    }
    String webAppName = alias.getStringName();
    return webAppName + "";
  }
  
  /**
   * Collects action rule class names from the module and then from each dependency, prefixed
   * relative to the module, with first-seen order kept.
   */
  protected static List getActionRuleNames(Module module)
    throws IDEAdaptorException
  {
    boolean no = StateVertex.isTestingContext == 0;
    List ruleNamesWithPrefix = new ArrayList();
    // A new introspector is created per module, because each one only reports the rules of the
    // module it was built for.
    IDERulesIntrospector ruleMgr = new IDERulesIntrospector(module);
    List ruleNames = ruleMgr.getAllActionRuleClassNames();
    for (int i = 0; i < ruleNames.size(); i++)
    {
      String ruleClassSimpleName = (String)ruleNames.get(i);
      String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, module, 
        module);
      ruleNamesWithPrefix.add(ruleName);
      if (!no) {
        break;
      }
    }
    ModuleDependency[] deps = module.getDependencies();
    for (int i = 0; i < deps.length; i++)
    {
      Module dependentModule = deps[i].getModule();
      ruleMgr = new IDERulesIntrospector(dependentModule);
      ruleNames = ruleMgr.getAllActionRuleClassNames();
      for (int ii = 0; ii < ruleNames.size(); ii++)
      {
        String ruleClassSimpleName = (String)ruleNames.get(ii);
        String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, 
          dependentModule, module);
        // Dependency names already in the list are skipped; names from the module itself are added
        // without this check.
        if (!ruleNamesWithPrefix.contains(ruleName)) {
          ruleNamesWithPrefix.add(ruleName);
        }
        if (!no) {
          break;
        }
      }
      if (!no) {
        break;
      }
    }
    return ruleNamesWithPrefix;
  }
  
  /**
   * Works like getActionRuleNames but asks the introspector for condition rules.
   */
  protected static List getConditionRuleNames(Module module)
    throws IDEAdaptorException
  {
    boolean no = StateVertex.isTestingContext == 0;
    List ruleNamesWithPrefix = new ArrayList();
    IDERulesIntrospector ruleMgr = new IDERulesIntrospector(module);
    List ruleNames = ruleMgr.getAllConditionRuleClassNames();
    for (int i = 0; i < ruleNames.size(); i++)
    {
      String ruleClassSimpleName = (String)ruleNames.get(i);
      String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, module, 
        module);
      ruleNamesWithPrefix.add(ruleName);
      if (!no) {
        break;
      }
    }
    ModuleDependency[] deps = module.getDependencies();
    for (int i = 0; i < deps.length; i++)
    {
      Module dependentModule = deps[i].getModule();
      ruleMgr = new IDERulesIntrospector(dependentModule);
      ruleNames = ruleMgr.getAllConditionRuleClassNames();
      for (int ii = 0; ii < ruleNames.size(); ii++)
      {
        String ruleClassSimpleName = (String)ruleNames.get(ii);
        String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, 
          dependentModule, module);
        if (!ruleNamesWithPrefix.contains(ruleName)) {
          ruleNamesWithPrefix.add(ruleName);
        }
        if (!no) {
          break;
        }
      }
      if (!no) {
        break;
      }
    }
    return ruleNamesWithPrefix;
  }
  
  /**
   * Works like getActionRuleNames but asks the introspector for dynamic rules.
   */
  protected static List getDynamicRuleNames(Module module)
    throws IDEAdaptorException
  {
    boolean no = StateVertex.isTestingContext == 0;
    List ruleNamesWithPrefix = new ArrayList();
    IDERulesIntrospector ruleMgr = new IDERulesIntrospector(module);
    List ruleNames = ruleMgr.getAllDynamicRuleClassNames();
    for (int i = 0; i < ruleNames.size(); i++)
    {
      String ruleClassSimpleName = (String)ruleNames.get(i);
      String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, module, 
        module);
      ruleNamesWithPrefix.add(ruleName);
      if (!no) {
        break;
      }
    }
    ModuleDependency[] deps = module.getDependencies();
    for (int i = 0; i < deps.length; i++)
    {
      Module dependentModule = deps[i].getModule();
      ruleMgr = new IDERulesIntrospector(dependentModule);
      ruleNames = ruleMgr.getAllDynamicRuleClassNames();
      for (int ii = 0; ii < ruleNames.size(); ii++)
      {
        String ruleClassSimpleName = (String)ruleNames.get(ii);
        String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, 
          dependentModule, module);
        if (!ruleNamesWithPrefix.contains(ruleName)) {
          ruleNamesWithPrefix.add(ruleName);
        }
        if (!no) {
          break;
        }
      }
      if (!no) {
        break;
      }
    }
    return ruleNamesWithPrefix;
  }
  
  /**
   * Resolves the rule's module relative to mm, then prefixes the rule name with mm's alias for
   * that module.
   */
  public static String getRuleNameWithWebAppOwnerPrefix(RuleName name, Module mm)
  {
    try
    {
      return 
        getRuleNameWithWebAppOwnerPrefix(name.getRuleName(), name.resolveToModule(mm), mm);
    }
    catch (CannotResolveModuleNameException e)
    {
      // An unresolvable name becomes an unchecked EbxRuntimeException that keeps the original
      // cause.
      throw new EbxRuntimeException(encodedStrings[6] + name + encodedStrings[4] + mm + encodedStrings[5], e);
    }
  }
  
  /**
   * For example, if ruleUser depends on ruleOwner under alias A and the simple name is R, the
   * result is A followed directly by R, with nothing inserted between them.
   */
  public static String getRuleNameWithWebAppOwnerPrefix(String ruleClassSimpleName, Module ruleOwner, Module ruleUser)
  {
    String ruleNamePrefix = getDependencyAliasName(ruleOwner, ruleUser);
    return ruleNamePrefix + ruleClassSimpleName;
  }
  
  /**
   * Collects validation rule class names from the module and then from each dependency, appending
   * them in the order the introspector returns them.
   */
  protected static List getValidationRuleNames(Module module)
    throws IDEAdaptorException
  {
    boolean no = StateVertex.isTestingContext == 0;
    List ruleNamesWithPrefix = new ArrayList();
    IDERulesIntrospector ruleMgr = new IDERulesIntrospector(module);
    List ruleNames = ruleMgr.getAllValidationRuleClassNames();
    for (int i = 0; i < ruleNames.size(); i++)
    {
      String ruleClassSimpleName = (String)ruleNames.get(i);
      String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, module, 
        module);
      ruleNamesWithPrefix.add(ruleName);
      if (!no) {
        break;
      }
    }
    ModuleDependency[] deps = module.getDependencies();
    for (int i = 0; i < deps.length; i++)
    {
      Module dependentModule = deps[i].getModule();
      ruleMgr = new IDERulesIntrospector(dependentModule);
      ruleNames = ruleMgr.getAllValidationRuleClassNames();
      for (int ii = 0; ii < ruleNames.size(); ii++)
      {
        String ruleClassSimpleName = (String)ruleNames.get(ii);
        String ruleName = getRuleNameWithWebAppOwnerPrefix(ruleClassSimpleName, 
          dependentModule, module);
        ruleNamesWithPrefix.add(ruleName);
        if (!no) {
          break;
        }
      }
      if (!no) {
        break;
      }
    }
    return ruleNamesWithPrefix;
  }
  
  protected abstract String getRuleNamePrefix();
  
  /**
   * Returns the path strings of every sub-state of the top state except StatePath.Initial, sorted
   * case-insensitively by insertion.
   */
  public static List getStatePathList(Module module)
  {
    boolean no = StateVertex.isTestingContext == 0;
    TopState topState = module.getFiniteStateMachine().getTopState();
    
    List statePathStrings = topState.getSubStatePathList();
    List sortedPaths = new ArrayList();
    for (StatePath sp : (List<StatePath>) statePathStrings)
    {
      if (sp != StatePath.Initial) {
        String pathString = sp.getPathString();
        // Insertion index that keeps the list sorted, ignoring case
        int idx = 0;
        while (idx < sortedPaths.size())
        {
          int result = pathString.compareToIgnoreCase((String)sortedPaths.get(idx));
          // The first existing entry that is greater or equal ignoring case marks the insertion
          // point, so a new path goes before an entry that differs from it only in case.
          if ((result <= 0) && (no)) {
            break;
          }
          idx++;
          if (!no) {
            break;
          }
        }
        // Example: with the list holding beta and Gamma, Alpha stops at index 0, while delta
        // passes beta and stops before Gamma at index 1.
        sortedPaths.add(idx, pathString);
      }
      if (!no) {
        break;
      }
    }
    return sortedPaths;
  }
  
  /**
   * Returns the names of the regular files in the module's internal template directory for the
   * given locale.
   */
  protected static List listTemplateFileNames(Module module, Locale loc)
    throws LoadingException
  {
    boolean no = StateVertex.isTestingContext == 0;
    String templateDirectoryPathName = OResourceTypes.InternalTemplate.getResourcePathInModule(loc, "");
    File templateDirectory = module.getInternalResourcesRepository().getResourceExistingFile(templateDirectoryPathName);
    // The three checks fail in order: a missing directory, a path that is not a directory, then a
    // directory that cannot be read, each with its own LoadingException message.
    if (templateDirectory == null) {
      throw new LoadingException(encodedStrings[18] + templateDirectoryPathName + encodedStrings[17]);
    }
    if (!templateDirectory.isDirectory()) {
      throw new LoadingException(encodedStrings[16] + templateDirectoryPathName + encodedStrings[15]);
    }
    if (!templateDirectory.canRead()) {
      throw new LoadingException(encodedStrings[14] + templateDirectoryPathName + encodedStrings[13]);
    }
    List ruleNames = new ArrayList();
    File[] listFile = templateDirectory.listFiles();
    for (int i = 0; i < listFile.length; i++)
    {
      // Subdirectories and other entries that are not plain files are left out of the result.
      if (listFile[i].isFile())
      {
        String n = listFile[i].getName();
        ruleNames.add(n);
      }
      if (!no) {
        break;
      }
    }
    // Natural String order is case-sensitive, so upper-case names come before lower-case ones.
    Collections.sort(ruleNames);
    return ruleNames;
  }
  
  protected abstract Module getOwnerModule();
  
  protected void setStatePath(StatePath statePath)
  {
    this.statePath = statePath;
  }
  
  protected abstract void visit(ActionTransition transition);
  
  protected abstract void visit(AllEventsFilter filter)
    throws PersistenceException;
  
  protected abstract void visit(AllSubStatesEventFilter filter)
    throws PersistenceException;
  
  protected abstract void visit(CompositeState state);
  
  protected abstract void visit(ConditionalTransition transition);
  
  protected abstract void visit(ConstantTransition transition);
  
  protected abstract void visit(CurrentStateTransition transition);
  
  protected abstract void visit(CurrentStateAndPaneTransition transition);
  
  protected abstract void visit(CurrentStateChangingContentTransition transition);
  
  protected abstract void visit(DynamicTransition transition);
  
  protected abstract void visit(ExitState state);
  
  protected abstract void visit(InitialState state);
  
  protected abstract void visit(PaneTransition transition);
  
  protected abstract void visit(SimpleEventFilter filter)
    throws PersistenceException;
  
  protected abstract void visit(SimpleState state);
  
  protected abstract void visit(TopState state);
  
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x45;
    }
    return chars;
  }
  
  // Reverses the XOR masking of the string constants, cycling through five keys
  private static String decode(char[] chars)
  {
    // The key depends only on the index modulo 5; for example, index 7 gives 7 % 5 = 2 and is
    // XORed with 0x32, while index 9 falls to the default key 0x45.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 0x35;
        break;
      case 1: 
        key = 0x11;
        break;
      case 2: 
        key = 0x32;
        break;
      case 3: 
        key = 0x5;
        break;
      default: 
        key = 0x45;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    // Interning means equal decoded texts share one String instance.
    return new String(chars).intern();
  }
  
  /**
   * Runs during class initialization, so encodedStrings and the four public constants are assigned
   * before any static method can read them.
   */
  static
  {
    String[] arrayOfString = new String[19];
    FSM_RESOURCE_FILENAME = decode(toChars(""));
    FSM_RESOURCE_PATH = decode(toChars(""));
    FSM_DESCRIPTION_PATH_TEST = decode(toChars(""));
    FSM_DESCRIPTION_PATH = decode(toChars(""));
    arrayOfString[0] = decode(toChars(""));
    arrayOfString[1] = decode(toChars(""));
    arrayOfString[2] = decode(toChars(""));
    arrayOfString[3] = decode(toChars(""));
    arrayOfString[4] = decode(toChars(""));
    arrayOfString[5] = decode(toChars(""));
    arrayOfString[6] = decode(toChars(""));
    arrayOfString[7] = decode(toChars(""));
    arrayOfString[8] = decode(toChars(""));
    arrayOfString[9] = decode(toChars(""));
    arrayOfString[10] = decode(toChars(""));
    arrayOfString[11] = decode(toChars(""));
    arrayOfString[12] = decode(toChars(""));
    arrayOfString[13] = decode(toChars(""));
    arrayOfString[14] = decode(toChars(""));
    arrayOfString[15] = decode(toChars(""));
    arrayOfString[16] = decode(toChars(""));
    arrayOfString[17] = decode(toChars(""));
    arrayOfString[18] = decode(toChars(""));
    encodedStrings = arrayOfString;
  }
}
