/*
 * Holds a static test count that increment raises by one; TestEnvironment.isLogDisabled reads it.
 */
package com.daldador.test;

public final class TestCounter
{
  protected static int count = 0;
  
  protected static void increment()
  {
    count += 1;
  }
  
  public static int getTestsCount()
  {
    return count;
  }
}
