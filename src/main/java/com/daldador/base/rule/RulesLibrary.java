/*
 * Caches rules keyed by RuleName and hands them out by kind. Each typed getter calls getRule. It
 * turns a rule of the wrong type, or a null result, into an UndefinedRuleException whose message
 * comes from a pair of RULE_TYPE_NAMES entries. getRule first tries an exact key, then any stored
 * name that ends with the requested one. Only then does it resolve the name against the compiler's
 * module, declare the use of the rule class and cache the rule. The rules map is a plain HashMap
 * with no synchronisation.
 */
package com.daldador.base.rule;

import com.daldador.base.validation.ChildCompiler;
import com.daldador.core.fsm.Action;
import com.daldador.core.fsm.Condition;
import com.daldador.core.fsm.FSMElementCompiler;
import com.daldador.core.fsm.StatePathFunction;
import com.daldador.core.fsm.ValidationGuard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 规则库.
 * <p/>
 * 这是已知规则的集合。
 */
public class RulesLibrary
{
  public RulesLibrary()
  {
  }
  
  /**
   * Raw map from RuleName to Rule, so every read needs a cast.
   */
  protected Map rules;
  {
    // An instance initializer fills this, so every constructor starts with an empty map.
    rules=new HashMap();
  }
  
   
  public void addRule(Rule rule) throws UndefinedRuleException
  {
    // The key is the rule's own name, so a second rule with an equal name replaces the first.
    rules.put(rule.getRuleName(),rule);
  }
  
  /**
   * 返回辅助动作对象.
   */
  public Action getAction(RuleName id, ChildCompiler compiler) throws UndefinedRuleException
  {
    Action action;
    try
    {
      action=(Action)getRule(id,compiler);
    }
    catch (ClassCastException e)
    {
      // A rule stored under this name but of another kind is reported as undefined for this use,
      // not as a type error.
      throw new UndefinedRuleException(RULE_TYPE_NAMES[14]+id+RULE_TYPE_NAMES[15]);
    }
    if (action==null)
    {
      throw new UndefinedRuleException(RULE_TYPE_NAMES[13]+id+RULE_TYPE_NAMES[12]);
    }
    return action;
  }
 
  /**
   * 返回辅助条件对象.
   */
  public Condition getCondition(RuleName id, ChildCompiler compiler) throws UndefinedRuleException
  {
    Condition condition;
    try
    {
      condition=(Condition)getRule(id,compiler);
    }
    catch (ClassCastException e)
    {
      throw new UndefinedRuleException(RULE_TYPE_NAMES[5]+id+RULE_TYPE_NAMES[4]);
    }
    if (condition==null)
    {
      throw new UndefinedRuleException(RULE_TYPE_NAMES[7]+id+RULE_TYPE_NAMES[6]);
    }
    return condition;
  }
  
  /**
   * 返回辅助守卫对象.
   */
  public ValidationGuard getGuard(RuleName id, ChildCompiler compiler) throws UndefinedRuleException
  {
    ValidationGuard guard;
    try
    {
      guard=(ValidationGuard)getRule(id,compiler);
    }
    catch (ClassCastException e)
    {
      throw new UndefinedRuleException(RULE_TYPE_NAMES[2]+id+RULE_TYPE_NAMES[1]);
    }
    if (guard==null)
    {
      throw new UndefinedRuleException(RULE_TYPE_NAMES[0]+id+RULE_TYPE_NAMES[3]);
    }
    return guard;
  }
  
  
  /**
   * Fragments placed in pairs around the rule id by the typed getters: indices 0-3 for guards, 4-7
   * for conditions, 8-11 for state path functions and 12-15 for actions.
   */
  private static final String[] RULE_TYPE_NAMES=
  {
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars("")),
    decrypt(decodeChars(""))
  };
  
  
  /**
   * 返回一个规则对象
   */
  public Rule getRule(RuleName id, ChildCompiler compiler) throws UndefinedRuleException
  {
    // An exact hit depends on RuleName equality as the map key.
    Rule rule=(Rule)rules.get(id);
    if (rule==null)
    {
       //the id may be less qualified than the id used to index the 
       //rules map, so do a deep search as the last resort...
       for (Iterator ruleIDs=rules.keySet().iterator();ruleIDs.hasNext();)
       {
         RuleName ruleId=(RuleName)ruleIDs.next();
         String ruleIdName=ruleId.getRuleName();
         // This is a plain suffix test, so a requested MyRule matches a stored a.b.MyRule and also
         // a.b.XMyRule. The first match in HashMap iteration order wins and returns at once,
         // skipping resolution.
         if (ruleIdName.endsWith(id.getRuleName()))
         {
           return (Rule)rules.get(ruleId);
         }           
       }
    }
    
    if (rule==null)
    {
      // A missing or unloadable class escapes here as an EbxRuntimeException, not as an
      // UndefinedRuleException.
      rule=id.resolveRule(compiler.getModule());      
      // The rule class is declared to the resource-use checker of the module that id resolves to.
      // This happens only on this uncached path, so later cache hits do not declare it again.
      id.resolveToModule(compiler.getModule()).getUseOfResourcesChecker().declareUseOfRule(rule.getClass(),rule);
      // Caching under rule.getRuleName() lets later calls skip resolution when their name equals
      // that key or is a suffix of it.
      addRule(rule);
    }
      
    return rule;
  }
 
  /**
   * 返回辅助状态路径函数对象.
   */
  public StatePathFunction getStatePathFunction(RuleName id, FSMElementCompiler compiler) throws UndefinedRuleException
  {
    StatePathFunction function;
    try
    {
      function=(StatePathFunction)getRule(id,compiler);
    }
    catch (ClassCastException e)
    {
      throw new UndefinedRuleException(RULE_TYPE_NAMES[8]+id+RULE_TYPE_NAMES[9]);
    }
    if (function==null)
    {
      throw new UndefinedRuleException(RULE_TYPE_NAMES[11]+id+RULE_TYPE_NAMES[10]);
    }
    return function;
  }
  
  /**
   * 调试帮助
   */
  @Override
  public String toString()
  {
    // Debug output consists of the class name followed by the map's own toString.
    return getClass().getName()+""+rules+"";
  }
  
  private static char[] decodeChars(final String string)
  {
    char[] chs;

    chs = string.toCharArray();
    if (chs.length < 2) chs[0] ^= 18;
    return chs;
  }

  private static String decrypt(final char[] obfuscated)
  {
    int length;
    char[] deobfuscated;

    length = obfuscated.length;
    deobfuscated = obfuscated;
    // Same in-place XOR scheme as RuleName, with a different five-value key.
    for (int i = 0; i < length; ++i) deobfuscated[i] ^= (char)(i % 5 == 0 ? 40 : i % 5 == 1 ? 110 : i % 5 == 2 ? 2 : i % 5 == 3 ? 82 : 18);
    return new String(deobfuscated).intern();
  }
}
