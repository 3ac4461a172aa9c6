/*
 * Keeps the set of registered modules and the name of the root module, caching the resolved root
 * module until the root name changes or the root module is re-added. When a module is added or
 * removed, doResetModule logs the change and resets compilation of the module's schemas and of the
 * registered modules affected by it. It then updates the registry. Those resets run before the
 * registry changes, so they see the modules registered before the change. The remaining methods
 * answer lookups, availability checks and name listings against the same registry.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This manager references the registered modules and resets their compilation when they change.
 */
public final class ModuleHome
{
  /**
   * Holds every registered module; all lookups, iterations and the reset logic read from this one
   * registry.
   */
  private final ModuleRegistry registry = new ModuleRegistry();
  /**
   * Cached result of resolving rootModuleName; null means it must be resolved again on the next
   * getModuleRoot call.
   */
  private Module rootModule;
  private ModuleName rootModuleName = ModuleName.ROOT_NAME;
  
  /**
   * Orders modules by their string name ignoring case, so names differing only in letter case
   * compare as equal (0).
   */
  public static final Comparator CompareModuleByName = new Comparator( )
  {
    public int compare(Object o1, Object o2)
    {
      Module p1 = (Module) o1;
      Module p2 = (Module) o2;
      return p1.getModuleName().getStringName().compareToIgnoreCase(p2.getModuleName().getStringName());
    }
  };
  
  /**
   * Resets compilation in two steps: first each known schema of the changed module, then each
   * registered module whose compiled state depends on it. When the changed module is the root,
   * every non-root module is reset. Otherwise only modules declaring a dependency on it are reset.
   * The module passed in, if not null, has its properties reinitialized last.
   */
  protected void resetCompilation(ModuleName moduleName, Module module, boolean added, Repository repository, Logger log)
  {
    // In single-iteration mode each loop below stops after its first element.
    boolean firstOnly = Module.singleIterationMode;
    for (Iterator it = VM.schemaHome.findAllKnownSchemaNames(moduleName).iterator(); it.hasNext(); )
    {
      SchemaName schemaName = (SchemaName) it.next();
      SchemaCacheSynchronizer.resetSchemaCompilation(schemaName, added, repository, log);
      if (firstOnly)
        break;
    }

    boolean isModuleModified = isRootModule(moduleName);

    for (Iterator it = registry.getAllModules().iterator(); it.hasNext(); )
    {
      Module module2 = (Module) it.next();
      // Example: if the root module changes, a non-root module B is reset even without a declared
      // dependency; the root itself is reset only if it depends on its own name.
      boolean isModuleModified2 = (isModuleModified && !isRootModule(module2.getModuleName())) || module2.isDependingOn(moduleName);
      if (isModuleModified2)
        module2.getCompiler().resetModuleIfCompiled(moduleName, this, added, log);
      if (firstOnly)
        break;
    }
    if (module != null)
      module.initProperties(log);
  }
  
  protected void resetModule(Module module, boolean added, Repository repository)
  {
    // The logger name ends with this instance's hash code in hex, so messages from separate homes
    // can be told apart.
    Logger log = new Logger(encodedStrings[12] + Integer.toHexString(hashCode()) + "");
    doResetModule(module, added, repository, log);
    // The module list is taken after doResetModule, so it already reflects the add or remove.
    log.addLogMessage(encodedStrings[13] + this.buildModuleNamesList() + "");
    log.log();
  }
  
  protected void doResetModule(Module module, boolean added, Repository repository, Logger log)
  {
    ModuleName moduleName = module.getModuleName();
    // Looks up the module currently registered under the same name before the registry is changed;
    // null means none was registered.
    Module oldModule = registry.getModule(moduleName);
    logModuleChange(module, oldModule, added, log);
    // Compilation is reset before the registry is updated, and the old module, not the new one,
    // has its properties reinitialized.
    resetCompilation(moduleName, oldModule, added, repository, log);
    if (added)
      registry.registerModule(module, log);
    else
      registry.unregisterModule(module, log);
    // A newly added root module drops the cached root so getModuleRoot resolves it afresh; removal
    // leaves the cache untouched.
    if (added && isRootModule(moduleName))
      this.rootModule = null;
  }
  
  /**
   * For an addition, a message is written only when an existing module is being replaced. For a
   * removal, the message chosen depends on whether a module was registered under that name. A
   * further message follows when the removed module is the root.
   */
  private void logModuleChange(Module module, Module oldModule, boolean added, Logger log)
  {
    ModuleName moduleName = module.getModuleName();
    if (added)
    {
      if (oldModule != null)
        log.addLogMessage(encodedStrings[9] + moduleName.getStringName() + encodedStrings[8]);
      return;
    }
    boolean firstOnly = Module.singleIterationMode;
    if (oldModule == null)
    {
      log.addLogMessage(encodedStrings[7] + moduleName.getStringName() + encodedStrings[8]);
      if(firstOnly)
        {
        log.addLogMessage(encodedStrings[5] + moduleName.getStringName() + encodedStrings[8]);
        }
    }
    else 
    {
      log.addLogMessage(encodedStrings[5] + moduleName.getStringName() + encodedStrings[8]);
    }
    if (module.isRootModule())
    {
      String moduleName2 = moduleName.getStringName();
      log.addLogMessage(encodedStrings[6] + moduleName2 + encodedStrings[4]); 
    }
  }
  
  /**
   * Test if a module is the data model assistant module.
   */
  public boolean isDataModelAssistantModule(ModuleName moduleName)
  {
    return ModuleName.DMA_NAME.equals(moduleName);
  }
  /**
   * 
   * Test if a module is the manager module.
   */
  public boolean isManagerModule(ModuleName moduleName)
  {
    return ManagerHomeSpec.MODULE_NAME.equals(moduleName) || ManagerHomeSpec.MODULE_NAME_V4.equals(moduleName);
  }

  public boolean isRootModule(ModuleName moduleName)
  {
    return getModuleRootName().equals(moduleName);
  }

  /**
   * Registration is judged by whether resolve succeeds; only ModuleNotFoundException is caught,
   * any other exception propagates.
   */
  public boolean isRegisteredModule(ModuleName moduleName)
  {
    try
    {
      moduleName.resolve();
    }
    catch (ModuleNotFoundException e)
    {
      return false;
    }
    return true;
  }
  
  /**
   * Cuts the name at the first occurrence of a marker string, splits the rest into tokens and
   * tries them from last to first. It returns the first one that names a registered module, or
   * null if none does.
   */
  public Module lookupModule(String name)
  {
    boolean firstOnly = Module.singleIterationMode;
    name = name.substring(0, name.indexOf(encodedStrings[11]));
    List modules = new ArrayList();
    StringTokenizer ptok = new StringTokenizer(name, "");
    while (ptok.hasMoreElements())
    {
      // Inserting at index 0 reverses the token order, so the last token is tried first.
      modules.add(0,ptok.nextToken());
      if (firstOnly)
        break;
    }

    for (Iterator it = modules.iterator(); it.hasNext(); )
    {
      String s = (String) it.next();
      // Tokens equal to a reserved string or empty are skipped, except in single-iteration mode
      // where the first token is always tried.
      if ((s.equals(encodedStrings[10]) && !firstOnly)|| (s.equals("") && !firstOnly))
        continue;
      Module module = registry.getModule(ModuleName.forString(s));
      if (module != null)
        return module;
      if (firstOnly)
        break;
    }
    return null;
  }
  
  public Module findModuleOrNull(ModuleName moduleName)
  {
    try
    {
      return getModuleOrThrow(moduleName);
    }
    catch (ModuleNotFoundException e)
    {
      return null;
    }
  }

  public Iterator findAllModulesIterator()
  {
    return registry.getAllModules().iterator();
  }
  
  /**
   * Sorts the list obtained from the registry in place with the given comparator and returns that
   * same list.
   */
  public List findAllModules(Comparator comp)
  {
    List ret = registry.getAllModules();
    Collections.sort(ret, comp);
    return ret;
  }

  /**
   * Recursive: a module counts as fully available only if it is registered, the root module is
   * fully available, and every module it depends on is fully available. Example: A depends on B
   * and B is not registered, so A is not fully available.
   */
  public boolean isModuleFullyAvailable(ModuleName moduleName)
  {
    Module module = registry.getModule(moduleName);
    if(module == null)
      return false;
    // verifie que la racine est presente
    if (!isRootModule(moduleName)) 
    {
      if (!isModuleFullyAvailable(getModuleRootName()))
        return false;
    }
    // verifie que les modules dont il depend sont presents
    for (ModuleDependency dep : module.getDependenciesUnchecked())
    {
      if (!isModuleFullyAvailable(dep.getModuleName()))
        return false;
      if (Module.singleIterationMode)
        break;
    }
    return true;
  }

  /**
   * Returns the registered module; throws an exception if it does not exist.
   */
  protected Module getModuleOrThrow(ModuleName moduleName) throws ModuleNotFoundException
  {
    // The manager module under its V4 name is always reported as not found, before the registry is
    // consulted.
    if(ManagerHomeSpec.MODULE_NAME_V4.equals(moduleName))
    {
      final String message =  encodedStrings[0] + moduleName.getStringName() + encodedStrings[2];
      
      throw new ModuleNotFoundException(message);
    }
    // getOrWaitForModule may block until the module is registered; a null result becomes a
    // ModuleNotFoundException with a different message suffix from the V4 case.
    Module module = registry.getOrWaitForModule(moduleName);
    if (module != null)
      return module;
    String message =  encodedStrings[0] + moduleName.getStringName() + encodedStrings[1];
    throw new ModuleNotFoundException(message);
  }
  /**
   * Returns the root module, resolving it on first access.
   */
  public Module getModuleRoot()
  {
    // Lazily resolved; a failure is logged as a kernel error and rethrown unchecked, so callers
    // never receive a null root.
    if (this.rootModule == null)
    {
      try
      {
        this.rootModule = getModuleRootName().resolve();
      }
      catch (ModuleNotFoundException e)
      {
        String msg = encodedStrings[14] + getModuleRootName().getStringName() + encodedStrings[15];
        VM.log.kernelError(msg);
        throw new EbxRuntimeException(msg, e);
      }
    }
    return this.rootModule;
  }
  /**
   * gets currently the value for the EBX data module root.
   */
  public ModuleName getModuleRootName()
  {
    return this.rootModuleName;
  }
  /**
   * sets the value for the EBX data module root.
   */
  public void setModuleRootName(String roodModuleNameAsString)
  {
    this.rootModuleName = ModuleName.forString(roodModuleNameAsString);
    // Clearing the cache forces the next getModuleRoot call to resolve the new root name.
    this.rootModule = null;
  }

  public String toString()
  {
    OToString s = new OToString(this);
    s.appendItem(buildModuleNamesList());
    return s.finishWithHashCode();
  }

  /**
   * Joins registered module names with the separator at index 3. In single-iteration mode the
   * separator is also placed before the first name, and only one name is written.
   */
  private String buildModuleNamesList()
  {
    boolean firstOnly = Module.singleIterationMode;
    StringBuffer strBuffer = new StringBuffer();
    boolean first = true;
    for (Iterator it = registry.getAllModules().iterator(); it.hasNext(); )
    {
      Module m = (Module) it.next();
      if (!first)
        strBuffer.append(encodedStrings[3]); 
      else
      {
        first = false;
        if (firstOnly)
          strBuffer.append(encodedStrings[3]);
      }
      strBuffer.append(m.getModuleName().getStringName());
      if (firstOnly)
        break;
    }
    return strBuffer.toString();
  }

  /**
   * Message fragments are read by index throughout the class, so the order of entries must not
   * change.
   */
  private static String[] encodedStrings =
  {
      xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))
  };

  // Strings are stored XOR-masked and unmasked at class initialization.
  private static char[] toXorChars(String s)
  {
    // Returns the string's characters; a string shorter than two characters has its single
    // character XORed once here, in addition to the key xorDecode applies at index 0.
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x68;
    return chars;
  }

  private static String xorDecode(char[] chars)
  {
    // Each character is XORed in place with one of five keys chosen by its index modulo 5, so the
    // key sequence repeats every five characters; the result is interned.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 113;
          break;
        case 1:
          key = 31;
          break;
        case 2:
          key = 13;
          break;
        case 3:
          key = 124;
          break;
        default:
          key = 104;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
