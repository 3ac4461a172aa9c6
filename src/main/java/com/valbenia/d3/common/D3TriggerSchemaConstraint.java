package com.valbenia.d3.common;

import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

/**
 * Schema constraint requiring that a node's value name a loadable class assignable to a type
 * chosen by the subclass. Subclasses supply the expected class and the two user messages. On a
 * mismatch or a missing class, checkOccurrence adds the matching message to the validation context
 * and logs an error. setup makes the constraint depend on its local node.
 */
public abstract class D3TriggerSchemaConstraint implements Constraint
{
  /**
   * Fragments of the two error log lines, built once at class load.
   */
  private static final String[] STRINGS = {decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars(""))};

  protected abstract Class getExpectedClass();

  protected abstract UserMessageRef getNotAssignableMessage();

  protected abstract UserMessageRef getClassNotFoundMessage(String className);

  @Override
  public final void checkOccurrence(Object occurrenceValue, ValueContextForValidation context)
      throws InvalidSchemaException
  {
    // The occurrence value must be a String; any other type fails this cast.
    final String node = (String) occurrenceValue;
    try
    {
      // A false result adds the not-assignable message; an unknown class name is handled by the
      // catch below instead.
      if (!isAssignableClass(node))
      {
        final UserMessageRef message = getNotAssignableMessage();
        context.addMessage(message);
        VM.log
            .d3Error(STRINGS[4] + node + STRINGS[2] + getExpectedClass().getName() +
                STRINGS[3]);
      }
    }
    catch (final ClassNotFoundException e)
    {
      final UserMessageRef message = getClassNotFoundMessage(node);
      context.addMessage(message);
      VM.log.d3Error(STRINGS[1] + node + STRINGS[0]);
    }
  }

  @Override
  public final void setup(ConstraintContext context)
  {
    context.setDependencyToLocalNode();
  }

  private final boolean isAssignableClass(String className)
      throws ClassNotFoundException
  {
    // Class.forName loads and initializes the named class, so its static initializers run during
    // validation.
    final Class candidateClass = Class.forName(className);
    return getExpectedClass().isAssignableFrom(candidateClass);
  }

  @Override
  public final String toUserDocumentation(Locale locale, ValueContext context)
      throws InvalidSchemaException
  {
    // No user documentation is provided for this constraint.
    return null;
  }

  // Decodes the obfuscated string constants.
  private static char[] toChars(String encoded)
  {
    // A one-character input has its character XORed with an extra key before decode runs.
    final char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x26;
    return chars;
  }

  private static String decode(char[] chars)
  {
    // XORs each character in place with a key chosen by index mod 5, then interns the result.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 9;
          break;
        case 1:
          key = 99;
          break;
        case 2:
          key = 38;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 38;
          break;
      }
      chars[i] ^= key;
    }
    return new String(chars).intern();
  }
}
