/*
 * Predicate that decides, for each resource path, whether a recursive resource collection keeps
 * that path.
 */
package com.daldador.base.repository;

public interface PathFilter {
   boolean acceptResource(String _aResourcePath);
}
