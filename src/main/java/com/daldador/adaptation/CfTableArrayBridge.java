/*
 * Static pass-through that asks the given table array to load all of its blocs.
 */
package com.daldador.adaptation;

public final class CfTableArrayBridge
{
  public static void loadAllBlocs(CfTableArray tableArray)
  {
    tableArray.loadAllBlocs();
  }
}
