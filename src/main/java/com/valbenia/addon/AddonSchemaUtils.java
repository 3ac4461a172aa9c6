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
  private static final String[] encodedStrings = { unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars(""))
  };
  

  public AddonSchemaUtils() {}
  

  private static Severity severityOf(CompilationContext paramCompilationContext)
  {
    if (paramCompilationContext.countFatals() > 0) {
      return Severity.FATAL;
    }
    if (paramCompilationContext.countErrors() > 0) {
      return Severity.ERROR;
    }
    if (paramCompilationContext.countWarnings() > 0) {
      return Severity.WARNING;
    }
    return Severity.INFO;
  }
  

  public static Severity getModuleMaxSeverity(String paramString)
  {
    ModuleName localModuleName = AddonModuleBridge.getAddonModuleName(paramString);
    if (localModuleName == null) {
      return Severity.FATAL;
    }
    try {
      Module localModule = localModuleName.resolve();
      localModule.getCompiler().ensureCompilationDone();
      return severityOf(localModule.getCompiler());
    } catch (ModuleNotFoundException localModuleNotFoundException) {
      return Severity.FATAL;
    }
  }
  
  public static List<Path> getPathsUsedForLabeling(SchemaFacetTableRef paramSchemaFacetTableRef, Locale paramLocale)
  {
    return SchemaFacetUtils.getPathsUsedForLabeling(paramSchemaFacetTableRef, paramLocale);
  }
  
  public static String getSchemaLocationUniqueName(SchemaLocation paramSchemaLocation) { return ((SchemaName)paramSchemaLocation).getCanonicalUniqueName(); }
  
  public static Severity getSchemaMaxSeverity(Adaptation paramAdaptation) {
    SchemaNode localSchemaNode = paramAdaptation.getSchemaNode();
    if (localSchemaNode == null) return Severity.FATAL;
    SchemaCompiler localSchemaCompiler = ((TNode)localSchemaNode).getSchema().getSchemaCompiler();
    localSchemaCompiler.ensureCompilationDone();
    return severityOf(localSchemaCompiler);
  }
  
  public static List<SchemaLocation> getUsedSchemas(Repository paramRepository) {
    return RepositoryBridge.getUsedSchemas(paramRepository);
  }
  
  public static SchemaNode getSchemaNode(SchemaLocation paramSchemaLocation, Repository paramRepository) { if (paramRepository == null)
      throw new IllegalArgumentException(encodedStrings[3]);
    return ((SchemaName)paramSchemaLocation).resolve(paramRepository).getRootTNode();
  }
  
  public static void resetSchema(SchemaLocation paramSchemaLocation, Repository paramRepository) {
    SchemaCacheSynchronizer.resetSchemaCompilation((SchemaName)paramSchemaLocation, false, paramRepository, new Logger(encodedStrings[0] + paramSchemaLocation.toString()));
  }
  
  public static boolean isAddonSchema(SchemaLocation paramSchemaLocation, Repository paramRepository) { Module localModule = ((SchemaName)paramSchemaLocation).getModuleOrNull(paramRepository);
    if (localModule == null) return false;
    return localModule.getModuleName().isAddonModule();
  }
  
  public static boolean isPartOfUniquenessConstraint(SchemaNode paramSchemaNode) {
    if (paramSchemaNode == null)
      throw new IllegalArgumentException(encodedStrings[2]);
    if (!paramSchemaNode.isTableOccurrenceNode())
      throw new IllegalArgumentException(encodedStrings[1]);
    return ((TNode)paramSchemaNode).isUnique();
  }
  
  public static boolean isUsingSimpleType(SchemaNode paramSchemaNode)
  {
    if (paramSchemaNode.isComplex()) return false;
    SchemaTypeName localSchemaTypeName = paramSchemaNode.getXsTypeName();
    if (localSchemaTypeName == null) return false;
    return !isPrimitiveType(localSchemaTypeName);
  }
  
  public static boolean isUsingComplexType(SchemaNode paramSchemaNode)
  {
    if (!paramSchemaNode.isComplex()) return false;
    SchemaTypeName localSchemaTypeName = paramSchemaNode.getXsTypeName();
    if (localSchemaTypeName == null) return false;
    return !isPrimitiveType(localSchemaTypeName);
  }
  
  private static boolean isPrimitiveType(SchemaTypeName paramSchemaTypeName) {
    if (paramSchemaTypeName.isXSDBuiltInDatatype()) {
      return true;
    }
    if (paramSchemaTypeName.isOSDDatatype()) {
      return true;
    }
    return false;
  }
  
  public static boolean isUsingTableType(SchemaNode paramSchemaNode)
  {
    if (!paramSchemaNode.isComplex()) return false;
    if (!paramSchemaNode.isTableNode()) return false;
    TNode localNode = (TNode)paramSchemaNode;
    TypeName localTypeName = localNode.getType().getTypeName();
    if (localTypeName == null) return false;
    Type localType = localNode.getSchema().getType(localTypeName);
    if (localType == null) return false;
    JavaBeanSpecification localJavaBeanSpecification = localType.getValueFunctionSpec();
    if (localJavaBeanSpecification == null) return false;
    return localJavaBeanSpecification.getBeanClassName().equals(CfTableFunction.class.getName());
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
