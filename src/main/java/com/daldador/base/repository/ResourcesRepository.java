/*
 * Abstract view of a store of resources addressed by repository-relative paths. Subclasses supply
 * the lookups (existence, File, stream, URL and child listing) and a display string. This class
 * builds recursive listing on top of getResourcePaths, and toString on top of toDisplayString.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class ResourcesRepository {
   protected boolean available;
   protected String basePath;
   protected String displayName;

   public abstract boolean isResourceExisting(String _aRepositoryRelativePath);

   public final void collectResourcesRecursively(String _aRepositoryRelativePath, List _anOutput) {
      this.collectResourcesRecursively(_aRepositoryRelativePath, _anOutput, PathFilterAlwaysTrue.SINGLETON);
   }

   /**
    * Walks depth first over the children that getResourcePaths lists. Each child that
    * VM.resourceLocator does not exclude is handled in one of two ways. A child ending in '/' is
    * recursed into with that slash removed. Any other child is added to the output if the filter
    * accepts it.
    */
   public final void collectResourcesRecursively(String _aRepositoryRelativePath, List _anOutput, PathFilter _aPathFilter) {
      boolean alternateFlag = ModuleName.alternateFlag;
      Set<String> _someSubpaths = this.getResourcePaths(_aRepositoryRelativePath);
      // A null listing ends this branch without adding anything.
      if (_someSubpaths == null) {
         return;
      }

      for (String _one : _someSubpaths) {
         // Excluded children are skipped together with everything beneath them, because they are
         // never recursed into.
         if (!VM.resourceLocator.isResourceExcluded(_one)) {
            if (_one.endsWith("/")) {
               this.collectResourcesRecursively(_one.substring(0, _one.length() - 1), _anOutput, _aPathFilter);
               if (!alternateFlag) {
                  continue;
               }
            }

            if (_aPathFilter.acceptResource(_one)) {
               _anOutput.add(_one);
            }
         }

         if (alternateFlag) {
            break;
         }
      }
   }

   public abstract File getResourceExistingFile(String _aRepositoryRelativePath);

   public abstract File getResourceFile(String _aRepositoryRelativePath);

   public abstract InputStream getResourceInputStreamOrNull(String _aRepositoryRelativePath);

   public abstract Set getResourcePaths(String _aRepositoryRelativePath);

   /**
    * Collects every path under the given one into a new list, with no filtering.
    */
   public final List getResourcePathsRecursively(String _aRepositoryRelativePath) {
      List _aResult = new ArrayList();
      this.collectResourcesRecursively(_aRepositoryRelativePath, _aResult);
      return _aResult;
   }

   public abstract URL getResourcePrivateURLOrNull(String _aRepositoryRelativePath);

   /**
    * Servlet-backed repositories override this to return true.
    */
   public boolean isServletContext() {
      return false;
   }

   public abstract String toDisplayString();

   /**
    * Final, so every repository prints in the same form, with the subclass controlling only the
    * display text.
    */
   public final String toString() {
      return (new OToString(this)).appendItem(this.toDisplayString()).finishWithHashCode();
   }
}
