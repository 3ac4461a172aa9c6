/*
 * Builds a schema from one global element declaration named after a class. The class name becomes
 * an aspect key, and the resulting type facade is given that class as its schema extensions class.
 * A fixed value access specification, shared by all instances, is then set on the facade. toString
 * returns the class name.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.schema.path.AspectKey;

final class GlobalElementSchemaBuilder implements SchemaBuilder
{
  private final String className;
  /**
   * Computed once in the static initializer and passed unchanged to every facade this builder
   * creates.
   */
  private static final String valueAccessSpec;
  
  static
  {
    String unscrambleString = null;
    unscrambleString = unscrambleString(toScrambledChars(""));
    valueAccessSpec = unscrambleString;
  }
  
  public GlobalElementSchemaBuilder(final String className)
  {
    this.className = className;
  }

  public void buildSchema(final Schema targetSchema,
                          final SchemaCompiler compiler)
  {
    // The same className serves as both the aspect key name and the extensions class name, so the
    // two always match for a given builder.
    final TypeFacade facade = targetSchema.createTypeFacadeOnGlobalElementDeclaration(AspectKey.forName(this.className));
    facade.setSchemaExtensionsClassName(this.className);
    facade.setValueAccessSpecString(GlobalElementSchemaBuilder.valueAccessSpec);
  }

  @Override
  public String toString()
  {
    return this.className;
  }
  private static char[] toScrambledChars(final String scrambledString)
  {
    final char[] scrambledChars = scrambledString.toCharArray();
    if (scrambledChars.length < 2)
    {
      scrambledChars[0] = (char)(scrambledChars[0] ^ 86);
    }
    return  scrambledChars;
  }
  
  private static String unscrambleString(final char[] scrambledChars)
  {
    final char[] unscrambledChars = scrambledChars;
    // Each character is XORed in place with one of five keys chosen by its index modulo 5. The
    // result is interned.
    for (int index = 0; index < unscrambledChars.length; index++)
    {
      int magic;
      switch (index % 5)
      {
        case 0:
        {
          magic = 6;
          break;
        }
        case 1:
        {
          magic = 116;
          break;
        }
        case 2:
        {
          magic = 61;
          break;
        }
        case 3:
        {
          magic = 103;
          break;
        }
        default:
        {
          magic = 86;
          break;
        }
      }
      unscrambledChars[index] = (char)(unscrambledChars[index] ^ magic);
    }
    return  new String(unscrambledChars).intern();
  }
}
