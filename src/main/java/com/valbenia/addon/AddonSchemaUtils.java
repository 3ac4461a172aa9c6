/*
 * Schema and module helpers for addon code; they cast public schema types to internal ones and
 * report compilation severities or node properties. Each severity query first makes sure
 * compilation is done, then returns the highest level that has a nonzero count, and an unknown
 * module or a missing schema node counts as fatal. The type predicates sort nodes by whether the
 * declared type is complex, whether it is non-primitive, and whether it is a table whose value
 * function is CfTableFunction.
 */
package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.Logger;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilationContext;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.List;
import java.util.Locale;

public final class AddonSchemaUtils
{
  /**
   * Decoded when the class is initialized: one prefix for the reset logger name and the texts of
   * the argument exceptions.
   */
  private static final String[] encodedStrings = { unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars(""))
  };
  

  public AddonSchemaUtils() {}
  

  /**
   * Counts are checked from most to least severe, so the first nonzero one wins: 2 warnings and 1
   * error give ERROR, and no problems at all give INFO.
   */
  private static Severity severityOf(CompilationContext context)
  {
    if (context.countFatals() > 0) {
      return Severity.FATAL;
    }
    if (context.countErrors() > 0) {
      return Severity.ERROR;
    }
    if (context.countWarnings() > 0) {
      return Severity.WARNING;
    }
    return Severity.INFO;
  }
  

  public static Severity getModuleMaxSeverity(String addonName)
  {
    // An addon name that maps to no module is reported as FATAL and does not throw.
    ModuleName moduleName = AddonModuleBridge.getAddonModuleName(addonName);
    if (moduleName == null) {
      return Severity.FATAL;
    }
    try {
      // resolve can throw ModuleNotFoundException, which is also reported as FATAL.
      Module module = moduleName.resolve();
      // Compilation is forced to finish before the counts are read, so they cover the whole
      // module.
      module.getCompiler().ensureCompilationDone();
      return severityOf(module.getCompiler());
    } catch (ModuleNotFoundException e) {
      return Severity.FATAL;
    }
  }
  
  public static List<Path> getPathsUsedForLabeling(SchemaFacetTableRef tableRef, Locale locale)
  {
    return SchemaFacetUtils.getPathsUsedForLabeling(tableRef, locale);
  }
  
  /**
   * Assumes the location is a SchemaName; any other SchemaLocation implementation fails the cast,
   * as in the other methods that take a location.
   */
  public static String getSchemaLocationUniqueName(SchemaLocation schemaLocation) { return ((SchemaName)schemaLocation).getCanonicalUniqueName(); }
  
  public static Severity getSchemaMaxSeverity(Adaptation adaptation) {
    SchemaNode schemaNode = adaptation.getSchemaNode();
    // A record with no schema node counts as FATAL.
    if (schemaNode == null) return Severity.FATAL;
    SchemaCompiler compiler = ((TNode)schemaNode).getSchema().getSchemaCompiler();
    compiler.ensureCompilationDone();
    return severityOf(compiler);
  }
  
  public static List<SchemaLocation> getUsedSchemas(Repository repository) {
    return RepositoryBridge.getUsedSchemas(repository);
  }
  
  /**
   * A null repository is rejected with IllegalArgumentException before the cast and resolve.
   */
  public static SchemaNode getSchemaNode(SchemaLocation schemaLocation, Repository repository) { if (repository == null)
      throw new IllegalArgumentException(encodedStrings[3]);
    return ((SchemaName)schemaLocation).resolve(repository).getRootTNode();
  }
  
  public static void resetSchema(SchemaLocation schemaLocation, Repository repository) {
    // The logger for the reset is named from a fixed prefix plus the location's text.
    SchemaCacheSynchronizer.resetSchemaCompilation((SchemaName)schemaLocation, false, repository, new Logger(encodedStrings[0] + schemaLocation.toString()));
  }
  
  /**
   * A location whose module cannot be found in the repository is not an addon schema.
   */
  public static boolean isAddonSchema(SchemaLocation schemaLocation, Repository repository) { Module module = ((SchemaName)schemaLocation).getModuleOrNull(repository);
    if (module == null) return false;
    return module.getModuleName().isAddonModule();
  }
  
  /**
   * Accepts only table occurrence nodes; null or any other kind of node raises
   * IllegalArgumentException before the cast.
   */
  public static boolean isPartOfUniquenessConstraint(SchemaNode node) {
    if (node == null)
      throw new IllegalArgumentException(encodedStrings[2]);
    if (!node.isTableOccurrenceNode())
      throw new IllegalArgumentException(encodedStrings[1]);
    return ((TNode)node).isUnique();
  }
  
  /**
   * True only for a non-complex node whose declared type has a name and is neither an XSD built-in
   * nor an OSD datatype.
   */
  public static boolean isUsingSimpleType(SchemaNode node)
  {
    if (node.isComplex()) return false;
    SchemaTypeName typeName = node.getXsTypeName();
    if (typeName == null) return false;
    return !isPrimitiveType(typeName);
  }
  
  /**
   * The same test as isUsingSimpleType, but for complex nodes.
   */
  public static boolean isUsingComplexType(SchemaNode node)
  {
    if (!node.isComplex()) return false;
    SchemaTypeName typeName = node.getXsTypeName();
    if (typeName == null) return false;
    return !isPrimitiveType(typeName);
  }
  
  private static boolean isPrimitiveType(SchemaTypeName typeName) {
    if (typeName.isXSDBuiltInDatatype()) {
      return true;
    }
    if (typeName.isOSDDatatype()) {
      return true;
    }
    return false;
  }
  
  /**
   * Each lookup step returns false when its result is missing; the result is true only when the
   * type's value function bean class name equals CfTableFunction's class name.
   */
  public static boolean isUsingTableType(SchemaNode node)
  {
    if (!node.isComplex()) return false;
    if (!node.isTableNode()) return false;
    TNode tNode = (TNode)node;
    TypeName typeName = tNode.getType().getTypeName();
    if (typeName == null) return false;
    Type type = tNode.getSchema().getType(typeName);
    if (type == null) return false;
    JavaBeanSpecification valueFunctionSpec = type.getValueFunctionSpec();
    if (valueFunctionSpec == null) return false;
    return valueFunctionSpec.getBeanClassName().equals(CfTableFunction.class.getName());
  }
  
  private static char[] toScrambledChars(String s)
  {
    char[] arrayOfChar = s.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 'M'));
    }
    return arrayOfChar;
  }
  
  // XORs each character with a key cycling over five values.
  private static String unscramble(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 33;
          break;
        case 1:
          key = 76;
          break;
        case 2:
          key = 90;
          break;
        case 3:
          key = 27;
          break;
        default:
          key = 77;
          break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
