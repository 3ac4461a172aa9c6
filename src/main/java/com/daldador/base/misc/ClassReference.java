/*
 * Holds a Class together with its name split into a package part and a short name. One constructor
 * derives both parts from an existing class; the other loads the class from a package name, short
 * name and loader. getQualifiedClassName joins the two parts again, and the second constructor
 * depends on that join to find the class.
 */
package com.daldador.base.misc;

import java.util.StringTokenizer;

public class ClassReference
{
  public ClassReference(Class theClass) {
    this.theClass = theClass;
    String className = theClass.getName();
    StringTokenizer stringTokenizer = new StringTokenizer(className, "");
    StringBuilder stringBuilder = new StringBuilder();
    String token = null;
    boolean first = true;

    // Every token but the last is appended to the package name and the last becomes the short
    // name. With only one token the package part stays empty. With no tokens, nextToken throws
    // NoSuchElementException.
    while (true) {
      token = stringTokenizer.nextToken();
      if (!stringTokenizer.hasMoreTokens())
        break;
      if (first) {

        first = false;
      } else {
        stringBuilder.append("");
      }
      stringBuilder.append(token);
    }

    this.packageName = stringBuilder.toString();
    this.shortName = token;
  }


  public ClassReference(String packageName, String shortName, ClassLoader classLoader) throws ClassNotFoundException {
    this.packageName = packageName;
    this.shortName = shortName;
    // The class is loaded right away, so a ClassNotFoundException means no instance is made.
    this.theClass = classLoader.loadClass(getQualifiedClassName());
  }

  /**
   * Fragments for toString, built once at class initialisation.
   */
  private static final String[] strings = new String[] {

      xorDecodeToString(stringToXorChars("")),
      xorDecodeToString(stringToXorChars(""))
    };


  protected Class theClass;
  protected String packageName;
  protected String shortName;
  public String getPackageName() {
    return this.packageName;
  }

  public String getQualifiedClassName() {
    return this.packageName + "" + this.shortName;
  }

  public String getShortName() {
    return this.shortName;
  }

  public Class getTheClass() {
    return this.theClass;
  }

  /**
   * Classes from the bootstrap loader report a null loader; in that case the loader of
   * ClassReference itself is returned instead.
   */
  public ClassLoader getTheClassLoader() {
    ClassLoader classLoader = this.theClass.getClassLoader();
    if (classLoader == null) {
      return getClass().getClassLoader();
    }
    return classLoader;
  }


  @Override
  public String toString() {
    // Combines strings[1], the package name, strings[0] and the short name.
    return strings[1] +
      this.packageName + strings[0] + this.shortName + "";
  }


  private static char[] stringToXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0x48);
    return chars;
  }

  // Decodes an obfuscated string literal with a repeating five-value XOR key.
  private static String xorDecodeToString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 58;
          break;
        case 1:
          key = 47;
          break;
        case 2:
          key = 84;
          break;
        case 3:
          key = 99;
          break;
        default:
          key = 72;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return (new String(chars)).intern();
  }
}
