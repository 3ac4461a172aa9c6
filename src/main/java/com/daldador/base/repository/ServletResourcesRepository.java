/*
 * Resource repository backed by a web application's ServletContext and identified for display by
 * the servlet name. The factory methods check the container's reported version and return the 2.2
 * subclass only for version 2.2 exactly, and the 2.3 subclass otherwise. The subclasses differ
 * only in how they list children. File access goes through getRealPath, so it yields null when the
 * container does not expose the application on disk, while stream and URL access go through the
 * context directly.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public abstract class ServletResourcesRepository extends ResourcesRepository {
   private final ServletContext servletContext;
   private final String name;
   /**
    * Entries 0 and 1 frame the path in the malformed-URL message, and entry 2 starts the display
    * string.
    */
   private static final String[] strings = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

   /**
    * True only when the major version is 2 and the minor version is 2; for example, 2.3, 2.5 and
    * 3.0 all give false.
    */
   public static boolean isServlet2_2(ServletContext _aServletContext) {
      try {
         if (_aServletContext.getMinorVersion() != 2) {
            return false;
         } else {
            return _aServletContext.getMajorVersion() == 2;
         }
      } catch (EbxRuntimeException e) {
         throw e;
      }
   }

   /**
    * Takes the context and the servlet name from the servlet's configuration.
    */
   public static ServletResourcesRepository createResourcesRepository(ServletConfig _aSc) {
      return createResourcesRepository(_aSc.getServletContext(), _aSc.getServletName());
   }

   public static ServletResourcesRepository createResourcesRepository(ServletContext _aServletContext, String _aServletName) {
      try {
         if (isServlet2_2(_aServletContext)) {
            return new Servlet2_2ResourcesRepository(_aServletContext, _aServletName);
         }
      } catch (EbxRuntimeException e) {
         throw e;
      }

      return new Servlet2_3ResourcesRepository(_aServletContext, _aServletName);
   }

   protected ServletResourcesRepository(ServletContext _aServletContext, String _aServletName) {
      this.servletContext = _aServletContext;
      this.name = _aServletName;
   }

   /**
    * Unlike getResourceFile, this also returns null when the mapped file does not exist on disk.
    */
   public final File getResourceExistingFile(String _aRepositoryRelativePath) {
      String _aAbsolutePath = this.getServletContext().getRealPath(_aRepositoryRelativePath);
      File _aHomeFile;
      try {
         if (_aAbsolutePath == null) {
            return null;
         }

         _aHomeFile = new File(_aAbsolutePath);
      } catch (EbxRuntimeException e) {
         throw e;
      }

      try {
         if (_aHomeFile.exists()) {
            return _aHomeFile;
         } else {
            return null;
         }
      } catch (EbxRuntimeException e) {
         throw e;
      }
   }

   /**
    * Returns a File even when nothing exists at that location; null only means the container gave
    * no real path.
    */
   public final File getResourceFile(String _aRepositoryRelativePath) {
      String _aAbsolutePath = this.getServletContext().getRealPath(_aRepositoryRelativePath);
      return _aAbsolutePath == null ? null : new File(_aAbsolutePath);
   }

   public final InputStream getResourceInputStreamOrNull(String _aRepositoryRelativePath) {
      return this.getServletContext().getResourceAsStream(_aRepositoryRelativePath);
   }

   /**
    * A malformed path is rethrown as an unchecked EbxRuntimeException, with the path placed
    * between strings[1] and strings[0] in the message. A path that has no resource gives null, as
    * ServletContext.getResource does.
    */
   public final URL getResourcePrivateURLOrNull(String _aRepositoryRelativePath) {
      try {
         return this.servletContext.getResource(_aRepositoryRelativePath);
      } catch (MalformedURLException e) {
         throw new EbxRuntimeException(strings[1] + _aRepositoryRelativePath + strings[0], e);
      }
   }

   public final ServletContext getServletContext() {
      return this.servletContext;
   }

   /**
    * Existence is judged from the context URL, not from the file system, so the answer does not
    * depend on getRealPath.
    */
   public final boolean isResourceExisting(String _aRepositoryRelativePath) {
      try {
         return this.getResourcePrivateURLOrNull(_aRepositoryRelativePath) != null;
      } catch (EbxRuntimeException e) {
         throw e;
      }
   }

   public final boolean isServletContext() {
      return true;
   }

   /**
    * The display text is strings[2] followed by the servlet name.
    */
   public final String toDisplayString() {
      return strings[2] + this.name + "";
   }

   private static char[] decodeChars(String _strDecode) {
      char[] _charDecode = _strDecode.toCharArray();
      if (_charDecode.length < 2) {
         _charDecode[0] = (char)(_charDecode[0] ^ 95);
      }

      return _charDecode;
   }

   /**
    * Rewrites the array in place, XOR-ing each char with one of five keys chosen by its index
    * modulo 5, and interns the result.
    */
   private static String decodeString(char[] _charDecode) {
      char[] _aResult = _charDecode;
      int _anI = _charDecode.length;

      for(int i = 0; _anI > i; ++i) {
         char current = _aResult[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 118;
            break;
         case 1:
            key = 9;
            break;
         case 2:
            key = 80;
            break;
         case 3:
            key = 69;
            break;
         default:
            key = 95;
         }

         _aResult[i] = (char)(current ^ key);
      }

      return (new String(_aResult)).intern();
   }
}
