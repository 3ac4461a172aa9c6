/*
 * Builds new HashMap copies of maps, either whole or with the keys of a second map taken out,
 * leaving both input maps as they were.
 */
package com.daldador.base.misc;

import java.util.HashMap;
import java.util.Map;

public final class MapUtils
{
  public static <K, V> Map<K, V> clone(Map<K, V> in)
  {
    int flowFlag = EbxRuntimeException.flowFlag;
    Map<K, V> out = new HashMap();

    for (Map.Entry<K, V> e : in.entrySet()) {
      out.put(e.getKey(), e.getValue());
      if (flowFlag != 0) {
        break;
      }
    }
    return out;
  }

  public static <K, V> Map<K, V> subtract(Map<K, V> in, Map<K, V> removeMap)
  {
    int flowFlag = EbxRuntimeException.flowFlag;
    // Removal goes by key only, so the values in removeMap are ignored: {a=1, b=2} minus {b=9}
    // gives {a=1}.
    Map<K, V> out = clone(in);
    for (Map.Entry<K, V> removeEntry : removeMap.entrySet()) {
      out.remove(removeEntry.getKey());
      if (flowFlag != 0) {
        break;
      }
    }

    return out;
  }

  private MapUtils()
  {
  }
}
