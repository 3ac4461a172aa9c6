/*
 * Gets a class's short name by wrapping the class in a ClassReference.
 */
package com.daldador.base.misc;

public final class ClassUtils {
  public static String getShortName(Class theClass) {
    return (new ClassReference(theClass)).getShortName();
  }
}
