/*
 * Lists schema names from the SchemaEntry registry, finds schema resources inside modules, and
 * loads three fixed schemas from the root module. findAllKnownSchemaNames walks every module
 * through findAllPossibleSchemaNamesInModule before it reads the registry listing. Its
 * module-filtered and sorted variants both start from that listing. Module scanning uses
 * XS_RESOURCES_FILTER to keep only matching resource paths. The fixed schemas are reached through
 * loadSchemaAtPath with paths held in STRINGS.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.repository.PathFilter;
import com.daldador.boot.VM;
import com.valbenia.ui.ManagerHomeSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/** Central repository for schema definition information and utility functions. */
public final class SchemaHome implements SchemaConstants
{
  
  public static final String XSD_SUFFIX = decode(prepare(""));
  
  /** Encoded string constants, decoded at class initialization. */
  private static final String[] STRINGS = {
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare(""))
  };
  
  /**
   * Orders SchemaName objects by unique name, ignoring case; any other element type fails with
   * ClassCastException.
   */
  public static final Comparator CompareSchemaByName =
    new Comparator() 
    {
	public int compare(Object o1,Object o2)
	{
	  SchemaName s1 = (SchemaName) o1;
	  SchemaName s2 = (SchemaName) o2;
	  return s1.getUniqueName().compareToIgnoreCase(s2.getUniqueName());
	}
    };

  /**
   * Public, mutable and static, starting at false; nothing here synchronizes access to it.
   */
  public static boolean IS_LOADING_SCHEMAS = false;
  
  public List findAllRegisteredSchemaNames()
  {
    return SchemaEntry.listSchemaNames();
  }
  
  /**
   * Linear scan of the registered names that returns the first one whose canonical unique name
   * matches exactly, including case, or null when none does.
   */
  public SchemaName findRegisteredSchemaName(final String canonicalUniqueName)
  {
    for (Iterator it = this.findAllRegisteredSchemaNames().iterator();it.hasNext();)
      {
        SchemaName schemaName = (SchemaName)it.next();
        if(schemaName.getCanonicalUniqueName().equals(canonicalUniqueName))
          return schemaName;
      }
    return null;
  }

  public List findAllKnownSchemaNames() {
    // Modules are scanned only when a default repository exists; either way the returned list
    // comes from SchemaEntry.listSchemaNames().
    if(VM.getDefaultRepositoryOrNull() != null) {
      Iterator it = VM.moduleHome.findAllModulesIterator();
      while(it.hasNext()) {
        Module module = (Module)it.next();
        findAllPossibleSchemaNamesInModule(module);
      }
    }
    return SchemaEntry.listSchemaNames();
  }
  
  /**
   * Same as {@link #findAllKnownSchemaNames()} but limited to a specific module name.
   */
  public List findAllKnownSchemaNames(final ModuleName moduleName) {
    final List result = new ArrayList();
    // Goes through VM.schemaHome rather than this instance, so the full known list is refreshed
    // first.
    final List schemaList = VM.schemaHome.findAllKnownSchemaNames();
    final Iterator iter = schemaList.iterator();
    while(iter.hasNext()) {
      final SchemaName schemaName = (SchemaName)iter.next();
      // The next checks drop builder, URI, local-file, publication and virtual names; every name
      // left is then cast to SchemaInModuleName.
      if(schemaName.isSchemaOnBuilder()) {
        continue;
      }
      if(schemaName.isURI()) {
        continue;
      }
      if(schemaName.isLocalFile()) {
        continue;
      }
      if(schemaName.isPublication()) {
        continue;
      }
      if(schemaName.isVirtual()) {
        continue;
      }
      final SchemaInModuleName schemaInModuleName = (SchemaInModuleName)schemaName;
      final ModuleName tmpModuleName = schemaInModuleName.getModuleNameObject(null);
      // moduleName must be non-null, since equals is called on it.
      if(moduleName.equals(tmpModuleName)) {
        result.add(schemaInModuleName);
      }
    }
    return result;
  }

  /**
   * Find all known schema names registered in the schema home and sort a list
   * using provided comparator.
   */
  public List findAllKnownSchemaNames(final Comparator comparator) {
    // Collections.sort reorders whatever list the registry returned, in place.
    final List result = this.findAllKnownSchemaNames();
    Collections.sort(result, comparator);
    return result;
  }

  /**
   * Find all possible schema names in a specific module (schemas physically exists into the module).
   */
  public List findAllPossibleSchemaNamesInModule(final Module theModule) {
    final List result = new ArrayList();
    // For the module named ManagerHomeSpec.MODULE_NAME the search starts under STRINGS[0]; every
    // other module starts from an empty start path.
    final String startPath = ManagerHomeSpec.MODULE_NAME.equals(theModule.getModuleName()) ? STRINGS[0] : "";
    theModule.getInternalResourcesRepository().collectResourcesRecursively(startPath, result, XS_RESOURCES_FILTER);
    // Each collected resource path becomes a SchemaName bound to this module, so the result has
    // the same size and order as the collected paths.
    final List result2 = new ArrayList(result.size());
    for(final Iterator iter = result.iterator();iter.hasNext();) {
      final String tmpPathInModule = (String)iter.next();
      result2.add(SchemaName.forPathInModule(tmpPathInModule,theModule.getModuleName()));
    }
    return result2;
  }
  /**
   * @return the XML Schema definition of the core data model.
   */
  public Schema getCoreModelSchema()
  {
    return loadSchemaAtPath(STRINGS[3]);
  }
  
  /**
   * @return the XML Schema definition at the given path of the root module.
   */
  private Schema loadSchemaAtPath(String path)
  {
    // The path is always taken inside the root module and resolved outside any repository.
    return SchemaName.forPathInModule(path, VM.moduleHome.getModuleRootName())
                     .resolveOutsideRepository();
  }

  /**
   * @return the XML Schema definition of the OSD data model.
   */
  public Schema getOSDSchema()
  {
    return loadSchemaAtPath(STRINGS[2]);
  }

  /**
   * @return the XML Schema definition of the session data model.
   */
  public Schema getSessionSchema()
  {
    return loadSchemaAtPath(STRINGS[1]);
  }

  /**
   * Public, non-final and static; it accepts a resource when its path ends with its own suffix,
   * which comes from its own prepare and decode pair.
   */
  public static PathFilter XS_RESOURCES_FILTER = new PathFilter() {
    private static final String suffix = decode(prepare(""));

    public boolean acceptResource(final String path) {
      return path.endsWith(suffix);
    }

    // A one-character input has its first char XORed with an extra constant before decode runs.
    private static char[] prepare(String s) {
      char[] cs = s.toCharArray();
      if (cs.length < 2) {
        cs[0] ^= 0x15;
      }
      return cs;
    }

    // XORs each char with one of five keys chosen by index modulo 5, then interns the resulting
    // string.
    private static String decode(char[] cs) {
      for (int i = 0; i < cs.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 82;
            break;
          case 1:
            key = 59;
            break;
          case 2:
            key = 61;
            break;
          case 3:
            key = 61;
            break;
          default:
            key = 21;
            break;
        }
        cs[i] = (char) (cs[i] ^ key);
      }
      return new String(cs).intern();
    }
  };

  /**
   * Same scheme as the filter's helper, but with this class's own constant.
   */
  private static char[] prepare(String s)
  {
    char[] cs = s.toCharArray();
    if (cs.length < 2)
      cs[0] ^= 0x3a;
    return cs;
  }

  /**
   * Rebuilds each char by XOR with a key picked by position modulo 5, and interns the result so
   * equal constants share one instance.
   */
  private static String decode(char[] cs)
  {
    for (int i = 0; i < cs.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 118;
          break;
        case 1:
          key = 91;
          break;
        case 2:
          key = 98;
          break;
        case 3:
          key = 43;
          break;
        default:
          key = 58;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

}
