/*
 * Wrapper for a child value addressed by an aspect key under another wrapper. Its path is the
 * parent's path with the key appended, and new or cloned values come from its schema node. When a
 * path is printed, its step is the key's formatted form. Subclasses supply setValue, which
 * receives the parent value and a validate flag.
 */
package com.daldador.base.validation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.AspectKey;

import java.io.PrintWriter;

abstract class KeyedWrapper
  extends DelegatingWrapper
{
  protected KeyedWrapper(TNode paramTNode, ValueWrapper paramValueWrapper, AspectKey paramAspectKey, boolean enforceValue)
  {
    // The path is built here, before the superclass stores it, so it always equals the parent's
    // path plus this key; a null key still reaches Path.add.
    super(paramTNode, paramValueWrapper, paramValueWrapper.getPath().add(paramAspectKey), enforceValue);
    
    this.key = paramAspectKey;
  }
  
  @Override
  protected final Object createNewValue()
  {
    return getTNode().createNewInstance();
  }
  
  @Override
  protected final Object cloneValue(Object originValue)
  {
    return getTNode().cloneRecursivelyInstance(originValue);
  }
  
  /**
   * Implementations decide what to do with the parent value; NodeValueWrapper ignores it and
   * applies its own stored value.
   */
  protected abstract void setValue(Object parentValue, boolean validate);
  
  protected final AspectKey getKey()
  {
    return this.key;
  }
  
  @Override
  protected final void printStep(PrintWriter paramPrintWriter)
  {
    // A null key is allowed; the step then prints a fixed text from the string table instead of
    // calling format() on null.
    paramPrintWriter.print(getKey() == null ? noKeyText : getKey().format());
  }
  
  private final AspectKey key;
  private static final String noKeyText = decode(toChars(""));
  
  private static char[] toChars(String paramString) {
        char[] c = paramString.toCharArray();
        if (c.length < 2) {
            c[0] ^= 0x11;
        }
        return c;
    }
  // Decodes a string constant with a repeating five-character XOR key.
  private static String decode(char[] charArray) { 
        char[] c = charArray;
        int max = c.length;
        int min = 0;
        while (min < max) {
            c[min] ^= switch (min % 5) {
                case 0 -> '.';
                case 1 -> 'C';
                case 2 -> '\f';
                case 3 -> 'm';
                default -> '\021';
            };
            min++;
        }
        return new String(c).intern(); 
    }
}
