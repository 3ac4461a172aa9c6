/*
 * Registers and unregisters modules found in a file-system directory or a servlet web application
 * with VM.moduleHome. Each entry point builds a ResourcesRepository for its source and hands it,
 * with a class loader, to loadModuleOrFail, directly or through loadModuleOrLog. loadModuleOrFail
 * asks Mapper_Module for a mapper, loads the module through it and resets it in the module home.
 * The errorIfNull flag chooses between throwing and returning null when no mapper can be created,
 * and errorIfAlreadyLoaded selects registering or unregistering. Directory registrations, and
 * servlet ones except for ModuleRegistrationServlet, switch the loaded module to its enabled
 * state.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.ClassLoadingUtils;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.instance.Repository;
import com.valbenia.module.ModuleRegistrationServlet;

import java.io.File;
import java.util.List;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class ModulesRegister {
   private static final String[] messages = new String[]{xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))};

   /**
    * When no mapper can be created for the directory, this logs at info level and returns false,
    * where registerDirectory would throw.
    */
   public static boolean registerDirectoryIfModule(File directory) throws ModuleDefinitionException {
      return registerFile(directory, false);
   }

   /**
    * Each call builds a fresh file-system repository and a RepositoryClassLoader over it, so the
    * module's classes load from that directory. A loaded module is set to its enabled state before
    * true is returned.
    */
   private static boolean registerFile(File directory, boolean errorIfDirectoryIsNotModule) throws ModuleDefinitionException {
      FileSystemResourcesRepository resources = new FileSystemResourcesRepository(directory);
      ClassLoader classLoader = new RepositoryClassLoader(resources);
      Module module = loadModule(resources, errorIfDirectoryIsNotModule, classLoader);
      if (module == null) {
         return false;
      } else {
         module.setEnabledState();
         return true;
      }
   }

   public static boolean registerDirectory(File directory) throws ModuleDefinitionException {
      return registerFile(directory, true);
   }

   /**
    * Reads the dependency list through a mapper over the web app's real root path without loading
    * the module. When no mapper can be created, the message is logged as a kernel error and
    * thrown.
    */
   public static List getDependentModuleNames(ServletContext servletContext) throws ModuleDefinitionException {
      ServletResourcesRepository resources = ServletResourcesRepository.createResourcesRepository(servletContext, servletContext.getRealPath(""));
      Mapper_Module mapper = Mapper_Module.createMapper(resources);
      if (mapper == null) {
         String msg = Mapper_Module.getMessage(resources, messages[0]);
         VM.log.kernelError(msg);
         throw new ModuleDefinitionException(msg);
      } else {
         return mapper.getDependentModuleNames();
      }
   }

   private static Module loadModule(ResourcesRepository resources, boolean errorIfNull, ClassLoader classLoader) throws ModuleDefinitionException {
      return loadModuleOrLog(resources, errorIfNull, false, classLoader);
   }

   /**
    * Runtime exceptions from loading are logged under an event type chosen by
    * errorIfAlreadyLoaded, then rethrown unchanged so callers still see them.
    */
   private static Module loadModuleOrLog(ResourcesRepository resources, boolean errorIfNull, boolean errorIfAlreadyLoaded, ClassLoader classLoader) throws ModuleDefinitionException {
      try {
         return loadModuleOrFail(resources, errorIfNull, errorIfAlreadyLoaded, classLoader);
      } catch (RuntimeException e) {
         String eventType = errorIfAlreadyLoaded ? messages[2] : messages[1];
         VM.log.kernelError(eventType, e);
         throw e;
      }
   }

   private static Module loadModuleOrFail(ResourcesRepository resources, boolean errorIfNull, boolean errorIfAlreadyLoaded, ClassLoader classLoader) throws ModuleDefinitionException {
      Mapper_Module mapper = Mapper_Module.createMapper(resources);
      if (mapper == null) {
         // With errorIfNull, the message built by Mapper_Module is logged and thrown. Otherwise an
         // info line naming the repository and the product is logged, and null tells the caller
         // the source holds no module.
         if (errorIfNull) {
            String msg = Mapper_Module.getMessage(resources, messages[4]);
            VM.log.kernelError(msg);
            throw new ModuleDefinitionException(msg);
         } else {
            VM.log.kernelInfo(messages[8] + resources.toDisplayString() + messages[3] + _ProductInfo.getProductName() + messages[6] + messages[7] + messages[5]);
            return null;
         }
      } else {
         Module module = mapper.loadModule(classLoader, errorIfAlreadyLoaded);
         // One flag drives both calls. Registration passes false, so resetModule gets true, the
         // mode registerModule uses. unregisterWebApp passes true, so resetModule gets false, the
         // mode unregisterModule uses. The repository argument is the VM default, which may be
         // null.
         VM.moduleHome.resetModule(module, !errorIfAlreadyLoaded, VM.getDefaultRepositoryOrNull());
         return module;
      }
   }

   /**
    * The three class loaders are logged at debug level for diagnosis, but the module is loaded
    * with the servlet's own loader. errorIfNull is true, so a web app without a mapper throws
    * rather than yielding null. For a ModuleRegistrationServlet, setEnabledState is not called
    * here.
    */
   protected static Module registerServletModule(Servlet servlet, ServletConfig config) throws ModuleDefinitionException {
      ClassLoader servletLoader = servlet.getClass().getClassLoader();
      ClassLoader contextLoader = ClassLoadingUtils.SINGLETON.getContextClassLoader();
      ClassLoader defaultClassLoader = ModulesRegister.class.getClassLoader();
      VM.log.kernelDebug(messages[9] + ClassLoadingUtils.toDisplayString(servletLoader) + "");
      VM.log.kernelDebug(messages[10] + ClassLoadingUtils.toDisplayString(contextLoader) + "");
      VM.log.kernelDebug(messages[11] + ClassLoadingUtils.toDisplayString(defaultClassLoader) + "");
      ServletResourcesRepository resources = ServletResourcesRepository.createResourcesRepository(config);
      Module module = loadModule(resources, true, servletLoader);
      if (!(servlet instanceof ModuleRegistrationServlet)) {
         module.setEnabledState();
      }

      return module;
   }

   /**
    * Failures surface as exceptions from registerServletModule, so a normal return reports whether
    * a module object came back.
    */
   public static boolean registerWebApp(Servlet servlet, ServletConfig config) throws ModuleDefinitionException {
      Module module = registerServletModule(servlet, config);
      return module != null;
   }

   /**
    * Uses the same loading path with errorIfAlreadyLoaded true, which makes loadModuleOrFail reset
    * the module in unregister mode. The returned module is discarded.
    */
   public static void unregisterWebApp(Servlet servlet, ServletConfig config) {
      ServletResourcesRepository resources = ServletResourcesRepository.createResourcesRepository(config);
      ClassLoader classLoader = servlet.getClass().getClassLoader();
      loadModuleOrLog(resources, true, true, classLoader);
   }

   protected static void registerModule(Module module, Repository repository) {
      VM.moduleHome.resetModule(module, true, repository);
   }

   protected static void unregisterModule(Module module, Repository repository) {
      VM.moduleHome.resetModule(module, false, repository);
   }

   private static char[] toXorChars(String phrase) {
      char[] result = phrase.toCharArray();
      if (result.length < 2) {
         result[0] = (char)(result[0] ^ 41);
      }

      return result;
   }

   // Decodes a string XOR-ed with a repeating five-character key.
   private static String xorDecode(char[] obfuscated) {
      char c = 0;
      int length = obfuscated.length;

      for(int i = 0; length > i; ++i) {
         switch(i % 5) {
         case 0:
            c = 's';
            break;
         case 1:
            c = 'N';
            break;
         case 2:
            c = 'O';
            break;
         case 3:
            c = 14;
            break;
         default:
            c = ')';
         }

         obfuscated[i] = (char)(obfuscated[i] ^ c);
      }

      return (new String(obfuscated)).intern();
   }
}
