/*
 * Reads and writes bean properties by reflection. It builds a method name from the property key,
 * finds a public method with that name on the target object and invokes it. The three write
 * methods share one loop: filter getMethods() by name and parameter shape, convert or pass the
 * value, invoke the first match, and otherwise throw an UnsupportedOperationException assembled
 * from messageParts. String values are converted to the setter's parameter type through
 * XsFormats.SINGLETON.parseString. Parameter classes for the localized and specification variants
 * are loaded by name on first use and cached in static fields, while a nonzero
 * EbxRuntimeException.controlFlag cuts every loop to index 0.
 */
package com.daldador.base.misc;

import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.definition.XsFormats_UnsupportedTypeException;
import com.daldador.base.validation.CompilationContext;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class JavaBeanUtils
{
  /**
   * Shared instance; the constructor is private, so callers reach the instance methods only
   * through this field.
   */
  public static final JavaBeanUtils SINGLETON = new JavaBeanUtils();

  /**
   * Class that writeLocalizedPropertyOn requires as a setter's first parameter; null until first
   * needed, then filled once by loadClass.
   */
  static Class localeClass;

  /**
   * Class that writeSpecificationPropertyOn requires as the sole setter parameter, filled lazily
   * in the same way as localeClass.
   */
  static Class specificationClass;

  /**
   * Message fragments and class names built once at class initialization by passing each literal
   * through toKeyedChars then decryptString; code picks them by fixed index, so the order of
   * entries must not change.
   */
  private static String[] messageParts = { decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")) };

  private JavaBeanUtils()
  {
  }

  /**
   * Builds the name as messageParts[17] plus the key with its first character uppercased, e.g. key
   * "price" gives messageParts[17] + "Price"; an empty key throws StringIndexOutOfBoundsException
   * from charAt(0).
   */
  private String setterName(String s)
  {
    return messageParts[17] + Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }

  /**
   * Same shape as setterName but with the messageParts[0] prefix; only getStandardProperty uses
   * it.
   */
  private String getterName(String s)
  {
    return messageParts[0] + Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }

  public void writeStandardPropertyOn(String stringValue, Object o, String key)
    throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, UnsupportedOperationException
  {
    // when the flag is set, only the first method is examined
    boolean skip = EbxRuntimeException.controlFlag != 0;

    Method[] methods = o.getClass().getMethods();
    String methodName = setterName(key);
    Class class_ = null;
    // Besides the index limit, with the flag set the null, name and arity checks below are all
    // bypassed, so methods[0] is converted for and invoked whatever its name.
    for (int i = 0; (i < methods.length) && (!(skip) || (i == 0)); i++)
    {
      if (!(skip) && (methods[i] == null))
      {
        continue;
      }
      if ((!(skip) && !(methodName.equals(methods[i].getName()))))
      {
        continue;
      }
      Class[] params = methods[i].getParameterTypes();
      if (!(skip) && (params.length != 1))
      {
        continue;
      }
      Class class_p = params[0];
      try
      {
        // An unsupported-type failure moves on to the next overload with the same name; any other
        // exception from parsing or from invoke propagates to the caller.
        Object valueAsObject = XsFormats.SINGLETON.parseString(stringValue, class_p);
        methods[i].invoke(o, new Object[] { valueAsObject });
      }
      catch (XsFormats_UnsupportedTypeException e)
      {
        // Only the last unsupported parameter class is kept, and it decides which message is
        // thrown after the loop.
        class_ = e.getUnsupportedClass();
        continue;
      }
      // The first overload that parses and invokes successfully ends the call; later overloads are
      // never tried.
      return;
    }
    // Reached only when no candidate succeeded: an unsupported value type outranks the plain
    // missing-method message.
    if (class_ != null)
    {
      throw new UnsupportedOperationException(messageParts[15] + key + messageParts[13] + class_.getName() + messageParts[16] + o.getClass().getName() + messageParts[9]);
    }
    throw new UnsupportedOperationException(messageParts[2] + methodName + messageParts[14] + key + messageParts[12] + o.getClass().getName() + messageParts[9]);
  }

  protected boolean writeLocalizedPropertyOn(String stringValue, Locale locale, Object o, String key)
    throws UnsupportedOperationException, IntrospectionException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
  {
    boolean skip = EbxRuntimeException.controlFlag != 0;

    Method[] methods = o.getClass().getMethods();
    String methodName = setterName(key);
    boolean fullMethod = false;
    Class class_ = null;
    for (int i = 0; (i < methods.length) && (!(skip) || (i == 0)); i++)
    {
      if (!(skip) && (methods[i] == null))
      {
        continue;
      }
      if ((!(skip) && !(methodName.equals(methods[i].getName()))))
      {
        continue;
      }
      // Records that a method of the right name exists even if its parameters are wrong, so the
      // final error can tell a wrong signature from a missing method.
      fullMethod = true;
      Class[] params = methods[i].getParameterTypes();
      if (!(skip) && (params.length != 2))
      {
        continue;
      }
      // The first parameter must be exactly the cached class, not a subclass or superclass,
      // because the test compares Class objects by reference.
      if (!(skip) && (params[0] != ((localeClass == null) ? (localeClass = loadClass(messageParts[11])) : localeClass)))
      {
        continue;
      }
      Class class_p = params[1];
      try
      {
        Object valueAsObject = XsFormats.SINGLETON.parseString(stringValue, class_p);
        methods[i].invoke(o, new Object[] { locale, valueAsObject });
      }
      catch (XsFormats_UnsupportedTypeException e)
      {
        class_ = e.getUnsupportedClass();
        continue;
      }
      return true;
    }
    // With a null locale a failed lookup is not an error: the caller gets false instead of an
    // exception.
    if (locale == null)
    {
      return false;
    }
    String start = messageParts[8] + key + messageParts[4];
    // Error precedence: unsupported value type first, then a same-named method with the wrong
    // signature, then no method of that name at all.
    if (class_ != null)
    {
      throw new UnsupportedOperationException(start + messageParts[3] + methodName + messageParts[5] + class_.getName() + messageParts[7] + o.getClass().getName() + messageParts[9]);
    }
    if (fullMethod)
    {
      throw new UnsupportedOperationException(start + messageParts[1] + methodName + messageParts[10] + o.getClass().getName() + messageParts[9]);
    }
    throw new UnsupportedOperationException(start + messageParts[2] + methodName + messageParts[6] + o.getClass().getName() + messageParts[9]);
  }

  /**
   * Works like writeLocalizedPropertyOn but hands beanSpec to the setter unchanged, without string
   * parsing; it returns true on success and otherwise throws, never returning false.
   */
  protected boolean writeSpecificationPropertyOn(JavaBeanSpecification beanSpec, Object o, String key, CompilationContext compilationContext)
    throws UnsupportedOperationException, IntrospectionException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
  {
    boolean skip = EbxRuntimeException.controlFlag != 0;

    Method[] methods = o.getClass().getMethods();
    String methodName = setterName(key);
    boolean fullMethod = false;
    for (int i = 0; (i < methods.length) && (!(skip) || (i == 0)); i++)
    {
      if (!(skip) && (methods[i] == null))
      {
        continue;
      }
      if ((!(skip) && !(methodName.equals(methods[i].getName()))))
      {
        continue;
      }
      fullMethod = true;
      Class[] params = methods[i].getParameterTypes();
      if (!(skip) && (params.length != 1))
      {
        continue;
      }
      if (!(skip) && (params[0] != ((specificationClass == null) ? (specificationClass = loadClass(messageParts[19])) : specificationClass)))
      {
        continue;
      }
      methods[i].invoke(o, new Object[] { beanSpec });
      return true;
    }
    String start = messageParts[21] + key + messageParts[4];
    if (fullMethod)
    {
      throw new UnsupportedOperationException(start + messageParts[1] + methodName + messageParts[20] + o.getClass().getName() + messageParts[18]);
    }
    throw new UnsupportedOperationException(start + messageParts[2] + methodName + messageParts[20] + o.getClass() + messageParts[22]);
  }

  /**
   * Looks for a public zero-argument method named by getterName and returns its result, with
   * primitive results boxed by Method.invoke.
   */
  public Object getStandardProperty(Object o, String key)
    throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
  {
    boolean skip = EbxRuntimeException.controlFlag != 0;

    Method[] methods = o.getClass().getMethods();
    String methodName = getterName(key);
    for (int i = 0; (i < methods.length) && (!(skip) || (i == 0)); i++)
    {
      if (!(skip) && (methods[i] == null))
      {
        continue;
      }
      if ((!(skip) && !(methodName.equals(methods[i].getName()))))
      {
        continue;
      }
      if (!(skip) && (methods[i].getParameterTypes().length != 0))
      {
        continue;
      }
      // Method.invoke accepts a null argument array for a method with no parameters.
      return methods[i].invoke(o, null);
    }

    throw new UnsupportedOperationException(messageParts[2] + methodName + messageParts[14] + key + messageParts[12] + o.getClass().getName() + messageParts[9]);
  }

  /**
   * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, keeping the original as
   * cause, so the lazy cache expressions can call this inline without a try block.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }

  /**
   * Copies the literal into a char array; when the array has fewer than two elements, its first
   * element is XORed with 58 before decryptString runs.
   */
  private static char[] toKeyedChars(String string)
  {
    char[] result = string.toCharArray();

    if (result.length < 2)
    {
      result[0] ^= 58;
    }
    return result;
  }

  /**
   * XORs each character in place with one of five constants chosen by index modulo 5, e.g. index 7
   * uses 0x52, so the passed array itself is overwritten; the result is interned so equal strings
   * share one instance.
   */
  private static String decryptString(char[] encoded)
  {
    char[] temp = encoded;
    for (int i = 0; i < encoded.length; i++)
    {
      char current = temp[i];
      switch (i % 5)
      {
      case 0:
        temp[i] = (char)(current ^ 0x53);
        break;
      case 1:
        temp[i] = (char)(current ^ 0x28);
        break;
      case 2:
        temp[i] = (char)(current ^ 0x52);
        break;
      case 3:
        temp[i] = (char)(current ^ 0x15);
        break;
      default:
        temp[i] = (char)(current ^ 0x3A);
      }
    }
    return new String(temp).intern();
  }
}
