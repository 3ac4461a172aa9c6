/*
 * Filter that accepts every path. Its shared SINGLETON is the default used when a caller gives no
 * filter.
 */
package com.daldador.base.repository;

public class PathFilterAlwaysTrue implements PathFilter {
   public static final PathFilter SINGLETON = new PathFilterAlwaysTrue();

   public boolean acceptResource(String _aResourceName) {
      return true;
   }
}
