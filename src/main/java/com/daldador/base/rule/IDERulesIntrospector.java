/*
 * Lists the rule classes of a module that can be instantiated for a given kind of rule. Each
 * public list method fetches all rule class names from a new IDE adaptor made by Toolkits, then
 * filters them through one check: load the class by name, require that it implements the kind's
 * interface, reject abstract classes, and try a no-argument instantiation. The texts for log
 * messages come from a static string table built once when the class loads. Each filtering loop
 * also reads the static ExpressionContext.executionCount once on entry.
 */
package com.daldador.base.rule;

import com.daldador.base.repository.Module;
import com.daldador.boot.VM;
import com.daldador.core.fsm.ActionInClass;
import com.daldador.core.fsm.ConditionInClass;
import com.daldador.core.fsm.StatePathFunctionInClass;
import com.daldador.core.fsm.ValidationGuardInClass;
import com.daldador.tools.IDEAdaptorException;
import com.daldador.tools.Toolkits;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IDERulesIntrospector
{
  private final Module module;

  public IDERulesIntrospector(Module m)
  {
    this.module = m;
  }

  /**
   * Returns true only when the class loads, is assignable to the given interface, is not abstract,
   * and newInstance succeeds. Every other case returns false, and load and instantiation failures
   * are also logged.
   */
  private boolean isInstantiableRuleClass(String qualifiedName, Class baseRuleInterface)
  {
    Class c = null;
    try
    {
      c = Class.forName(qualifiedName);
    }
    catch (ClassNotFoundException e)
    {
      VM.log.kernelError(lookupStrings[3]
                                 + qualifiedName
                                 + lookupStrings[1]
                                     + e);
      return false;
    }
    if (!baseRuleInterface.isAssignableFrom(c))
    {
      return false;
    }
    int m = c.getModifiers();
    if (Modifier.isAbstract(m))
    {
      return false;
    }
    // The instance is created only as a test and then dropped. An exception thrown by the
    // constructor itself is not caught here and reaches the caller.
    try
    {
      c.newInstance();
    }
    catch (InstantiationException e)
    {
      VM.log.kernelWarn(lookupStrings[0]
                                 + qualifiedName
                                 + lookupStrings[5]);
      return false;
    }
    catch (IllegalAccessException e)
    {
      VM.log.kernelWarn(lookupStrings[4]
                                 + qualifiedName
                                 + lookupStrings[2]
                                     + e);
      return false;
    }
    return true;
  }

  /**
   * Return a list of the qualified names of the instantiable action rule classes contained in the
   * module.
   */
  public List getAllActionRuleClassNames() throws IDEAdaptorException
  {
    // Read once before the loop. When it is nonzero, the loop stops after the first name has been
    // checked, so the result holds at most one entry.
    int runCount = ExpressionContext.executionCount;
    List qualifiedNames = getAllRuleQualifiedClassNames();
    List ruleQualifiedNames = new ArrayList();

    Iterator i = qualifiedNames.iterator();
    while (i.hasNext())
    {
      String name = (String) i.next();
      if (isInstantiableRuleClass(name, ActionInClass.class))
      {
        ruleQualifiedNames.add(name);
      }
      if (runCount != 0)
      {
        break;
      }
    }

    return ruleQualifiedNames;
  }

  /**
   * Return a list of the qualified names of the instantiable condition rule classes contained in
   * the module.
   */
  public List getAllConditionRuleClassNames() throws IDEAdaptorException
  {
    // Same snapshot as for action rules: a nonzero value limits the result to the check of the
    // first name.
    int runCount = ExpressionContext.executionCount;
    List qualifiedNames = getAllRuleQualifiedClassNames();
    List ruleQualifiedNames = new ArrayList();

    Iterator i = qualifiedNames.iterator();
    while (i.hasNext())
    {
      String name = (String) i.next();
      if (isInstantiableRuleClass(name, ConditionInClass.class))
      {
        ruleQualifiedNames.add(name);
      }
      if (runCount != 0)
      {
        break;
      }
    }

    return ruleQualifiedNames;
  }

  /**
   * Return a list of the qualified names of the instantiable dynamic rule classes contained in the
   * module.
   */
  public List getAllDynamicRuleClassNames() throws IDEAdaptorException
  {
    // Same snapshot as for action rules: a nonzero value limits the result to the check of the
    // first name.
    int runCount = ExpressionContext.executionCount;
    List qualifiedNames = getAllRuleQualifiedClassNames();
    List ruleQualifiedNames = new ArrayList();

    Iterator i = qualifiedNames.iterator();
    while (i.hasNext())
    {
      String name = (String) i.next();
      if (isInstantiableRuleClass(name, StatePathFunctionInClass.class))
      {
        ruleQualifiedNames.add(name);
      }
      if (runCount != 0)
      {
        break;
      }
    }

    return ruleQualifiedNames;
  }

  /**
   * Return the qualified names of all rule classes of the module.
   */
  public List getAllRuleQualifiedClassNames() throws IDEAdaptorException
  {
    // A new adaptor is created on each call, and each filtering method calls this, so every
    // listing repeats the full lookup of names.
    return Toolkits.createIDEAdaptor().getAllRuleNames(this.module);
  }

  /**
   * Return a list of qualified names of validation rule classes implemented in the module. Only
   * classes that are allowed to be instantiated into a new instance are returned. Returns an empty
   * list if no rule is found.
   * 
   * @throws IDEAdaptorException
   * if the qualified names of the classes could not be retrieved.
   */
  public List getAllValidationRuleClassNames() throws IDEAdaptorException
  {
    // Same snapshot as for action rules: a nonzero value limits the result to the check of the
    // first name.
    int runCount = ExpressionContext.executionCount;
    List qualifiedNames = getAllRuleQualifiedClassNames();
    List ruleQualifiedNames = new ArrayList();

    Iterator i = qualifiedNames.iterator();
    while (i.hasNext())
    {
      String name = (String) i.next();
      if (isInstantiableRuleClass(name, ValidationGuardInClass.class))
      {
        ruleQualifiedNames.add(name);
      }
      if (runCount != 0)
      {
        break;
      }
    }

    return ruleQualifiedNames;
  }

  /**
   * Filled once by the static initializer and read by index in the log messages of the
   * instantiation check.
   */
  private static final String[] lookupStrings;
  /**
   * For a one-character input, XORs that character with a fixed constant. Longer inputs come back
   * as their characters unchanged.
   */
  private static char[] toScrambledChars(String toScramble)
  {
    char[] scrambled = toScramble.toCharArray();
    switch (scrambled.length)
    {
      case 0:
      case 1:
      {
        scrambled[0] = (char) (0x37 ^ scrambled[0]);
        break;
      }
      default:
        break;
    }
    return scrambled;
  }
  /**
   * XORs each character in place with one of five key characters, chosen by position modulo 5, so
   * positions 0 and 5 share a key. It then returns the result as an interned string.
   */
  private static String unscramble(final char[] descrambled)
  {
    int i = 0;
    for (final int length = descrambled.length; length > i; ++i)
    {
      final char[] array = descrambled;
      final int n = i;
      final char c = array[n];
      char b;
      switch (i % 5)
      {
        case 0:
        {
          b = 'F';
          break;  
        }
        case 1:
        {
          b = 'q';
          break;
        }
        case 2:
        {
          b = '(';
          break;
        }
        case 3:
        {
          b = '_';
          break;
        }
        default:
        {
          b = '7';
          break;
        }
      }
      array[n] = (char) (c ^ b);
    }
    return new String(descrambled).intern();
  }

  static
  {    
    lookupStrings = new String[] {
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")),
    unscramble(toScrambledChars("")) };
  }
}
