/*
 * Repository for Servlet 2.2 containers, which have no ServletContext.getResourcePaths. Children
 * are listed by mapping the path to a real file and asking FileUtils for the entries under it. A
 * path that has no real file gives null.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.FileUtils;

import java.io.File;
import java.util.Set;

import javax.servlet.ServletContext;

public final class Servlet2_2ResourcesRepository extends ServletResourcesRepository {
   protected Servlet2_2ResourcesRepository(ServletContext _aServletContext, String _aServletName) {
      super(_aServletContext, _aServletName);
   }

   public Set getResourcePaths(String _aRepositoryRelativePath) {
      File _aFile = this.getResourceFile(_aRepositoryRelativePath);
      if (_aFile == null) {
         return null;
      } else {
         return FileUtils.getResourcePaths(_aFile, _aRepositoryRelativePath);
      }
   }
}
