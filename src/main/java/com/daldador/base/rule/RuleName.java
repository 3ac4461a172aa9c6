/*
 * Names a rule by a Java class name plus the alias of the module that loads it, and turns that
 * name into a rule instance. resolveRule asks the given module for the class named by the
 * inherited relativePath, instantiates it with its no-argument constructor, casts it to
 * RuleInClass and hands it this name. Both a failed lookup and a failed instantiation are wrapped
 * in an EbxRuntimeException.
 */
package com.daldador.base.rule;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResourceName;

/**
 * 用于将定制规则 {@link RuleInClass a rule implemented by a Java class} 嵌入到模式中的元素规范.
 * <p/>
 * 
 * <br/><br/><b>用法</b><br/>
 * <pre>
 * <code>
 * Rule rule=RuleName.forRuleNameInWebProcess(MyRule.class).resolveRule(module);
 * <code/>
 * <pre/>
 */
public class RuleName extends OResourceName
{
  /**
   * Message fragments for resolveRule's errors: entry 0 precedes the name when the class is not
   * found, and entries 2 and 1 surround the class when instantiation fails.
   */
  private static final String[] strings = {decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars(""))};
  
  protected RuleName(String ruleName, ModuleAlias moduleAlias)
  {
    super(ruleName, moduleAlias);
  }
  
  /**
   * 工厂方法
   * @param ruleName 完全限定的Java类名.
   * @param moduleAlias 加载类的模块的别名.
   */
  public static RuleName forRuleName(String ruleName, ModuleAlias moduleAlias)
  {
    return new RuleName(ruleName, moduleAlias);
  }

  /**
   * 工厂方法
   * @param clazz 规则类
   */
  public static RuleName forRuleNameInWebProcess(Class clazz)
  {
    // The class name becomes the relative path, and the rule is loaded from the current web
    // application's module.
    return new RuleName(clazz.getName(), ModuleAlias.CurrentWebApp);
  }
  
  public String getRuleName()
  {
    return relativePath;
  }

  public Rule resolveRule(Module module)
  {
    Rule rule=null;
  
    Class ruleClass;
    try
    {
      ruleClass=module.findClass(relativePath);
    }
    catch (ClassNotFoundException e)
    {
      throw new EbxRuntimeException(strings[0]+this+"", e);            
    }
    
    try
    {
      // Any Throwable here is wrapped below, including a ClassCastException when the class is not
      // a RuleInClass or an error thrown by its constructor.
      RuleInClass irule=(RuleInClass)ruleClass.newInstance();
      irule.setRuleName(this);
      rule=irule;            
    }
    catch (Throwable t)
    {
      throw new EbxRuntimeException(strings[2]+ruleClass+strings[1], t);      
    }
    return rule;
  }
  
  private static char[] toXorChars(String string)
  {
    char[] chs;

    chs = string.toCharArray();
    if (chs.length < 2) chs[0] ^= 52;
    return chs;
  }

  private static String decodeChars(char[] obfuscated)
  {
    int length;
    char[] deobfuscated;

    length = obfuscated.length;
    deobfuscated = obfuscated;
    // Each char is XORed in place with a key that repeats every five positions, and the result is
    // interned.
    for (int i = 0; i < length; ++i) deobfuscated[i] ^= (char)(i % 5 == 0 ? 40 : i % 5 == 1 ? 126 : i % 5 == 2 ? 99 : i % 5 == 3 ? 11 : 52);
    return new String(deobfuscated).intern();
  }
}
