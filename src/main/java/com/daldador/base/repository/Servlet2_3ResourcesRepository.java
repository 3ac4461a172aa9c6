/*
 * Repository for Servlet 2.3 and later containers, which list a path's children directly through
 * ServletContext.getResourcePaths. In that listing, subdirectory entries end in '/', which is what
 * the recursive walk relies on.
 */
package com.daldador.base.repository;

import java.util.Set;

import javax.servlet.ServletContext;

public final class Servlet2_3ResourcesRepository extends ServletResourcesRepository {
   protected Servlet2_3ResourcesRepository(ServletContext _aServletContext, String _aServletName) {
      super(_aServletContext, _aServletName);
   }

   public Set getResourcePaths(String _aRepositoryRelativePath) {
      return this.getServletContext().getResourcePaths(_aRepositoryRelativePath);
   }
}
