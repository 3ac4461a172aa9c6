/*
 * Static helpers for a meta-model stored in adaptation tables. They resolve modules, either from a
 * name or from the module-name field of a meta-model dataset, and from a module obtain its
 * resource path or class loader. They query the Node and NodeRef tables with single-field equality
 * predicates, and build a record's path by following container ids upward. They also list module
 * names and schema files, and produce sample text values per XML schema type. The static debugMode
 * flag changes what the listing methods return, and a static string array decoded at class load
 * supplies fallback results and messages.
 */
package com.valbenia.dma.utils;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleHome;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.Nomenclature;
import com.daldador.boot.VM;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.ui.ModuleNotFoundException;

import java.io.File;
import java.io.FileFilter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DMAHelper {


  /**
   * Public and mutable. When true, getAllModuleNames and getSchemaFileNamesNomenclature return at
   * most one entry, and getAllModuleNames no longer skips core or add-on modules.
   */
  public static boolean debugMode = false;

  /**
   * Ten strings, each built once during class initialization by passing it through toXorChars and
   * then xorDecodeToString. Methods below pick them by index as fallback return values, log text
   * and exception messages.
   */
  private static final String[] encodedStrings = {xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars(""))};


  /**
   * Gets the absolute path to a module's resources directory
   */
  public static String getModulePath(final Module module) {
    // Asking the internal resources repository for the empty relative path yields the module's
    // resource root; the result is null when that directory does not exist, and a fixed fallback
    // string is returned instead.
    final File moduleDirectory = module.getInternalResourcesRepository().getResourceExistingFile("");
    if (moduleDirectory == null) {
      return encodedStrings[3];
    }
    return FileUtils.getPreferredAbsolutePath(moduleDirectory);
  }


  /**
   * Gets the absolute path to a module's resources directory, resolved from its name
   */
  public static String getModulePath(final String moduleName) {
    // Null or empty names return an empty string without resolving. An unknown name is logged as a
    // kernel warning and a fixed fallback string is returned, so this overload does not propagate
    // ModuleNotFoundException.
    if (StringUtils.isEmpty(moduleName)) {
      return "";
    }
    try {
      final Module module = ModuleName.forString(moduleName).resolve();
      return getModulePath(module);
    } catch (final ModuleNotFoundException e) {
      VM.log.kernelWarn(encodedStrings[5]);
    }
    return encodedStrings[4];
  }

  /**
   * @param metaModelRoot - a node record
   * @return NodeRef records whose node id is the uuid of the given node
   */
  public static List<Adaptation> findNodeRefsReferencingNode(final Adaptation metaModelRoot) {
    // The NodeRef table is taken from the same dataset as the given node record. Its NodeId column
    // is matched against the node's Uuid, and every matching row is returned; the list may be
    // empty.
    final AdaptationTable nodeRefTable =
        metaModelRoot.getContainer().getTable(MetaModel_All._Root_NodeRef.getPathInSchema());
    final XPathAtomicPredicate pred = XPathPredicateFactory.createEqual(
        (TNode) nodeRefTable.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._NodeId),
        metaModelRoot.getString(MetaModel_All._Root_Node._Uuid));
    return nodeRefTable.selectOccurrences(pred.toXPathExpression());
  }

  /**
   * Retrieves the nodes of category ROOT
   *
   * @param nodesTable - table that this request selects from
   */
  public static RequestResult findRootNodes(final AdaptationTable nodesTable) {
    // Only rows whose NodeCategory equals the ROOT category flag string pass the filter. The
    // executed result is handed back without being closed.
    final Request requestOBJ = nodesTable.createRequest();
    requestOBJ.setSpecificFilter(XPathPredicateFactory.createEqual(
        (TNode) nodesTable.getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._NodeCategory),
        CategoryTypeDefinition.CATEGORY_ROOT.getFlagString()));
    return requestOBJ.execute();
  }


  /**
   * A table record is replaced by its dataset, so the module-name field is always read at dataset
   * level.
   */
  public static Module getTargetModule(final Adaptation metaModelRoot) {
    Adaptation adaptation = metaModelRoot;
    if (metaModelRoot.isTableOccurrence()) {
      adaptation = metaModelRoot.getContainer();
    }
    return getModuleDefaultOrDefined(adaptation);
  }


  /**
   * Fails with ModuleNotFoundException when the module named by the dataset cannot be resolved.
   */
  public static ClassLoader getModuleClassLoader(final Adaptation datasetOrTable) {
    return getTargetModule(datasetOrTable).getModuleClassLoader();
  }


  public static List<String> getAllModuleNames(final boolean includeAddons) {
    boolean stopAfterOne = false;
    if (debugMode) {
      stopAfterOne = true;
    }
    final List<String> moduleNames = new ArrayList<>();
    final List<Module> modules =
        VM.moduleHome.findAllModules(ModuleHome.CompareModuleByName);
    // Modules come back ordered by CompareModuleByName, so the names keep that order. Outside
    // debug mode core modules are skipped, and in debug mode the loop ends after the first module.
    for (final Module module : modules) {
      final ModuleName name = module.getModuleName();
      if (name.isCoreModule() && !debugMode) {
        continue;
      }
      // add-on modules are then only listed in the internal add-on development environment
      if (name.isAddonModule() && includeAddons
          && !AddonDevelopment.isInternalAddonDevelopmentEnvironment() && !debugMode) {
        continue;
      }
      moduleNames.add(name.getStringName());
      if (stopAfterOne) {
        break;
      }
    }
    return moduleNames;
  }


  /**
   * Recursive walk: the record's element name is appended to the path of the parent. The parent is
   * the row in the same table whose NodeRef NodeId equals the record's container id. Names are
   * joined with an empty separator, so a child B under root A gives "AB". Recursion ends on a null
   * record, a null container id or no matching row.
   */
  public static String getPathInModel(final Adaptation record) {
    if (record == null) {
      return "";
    }
    final DmpElement element = DmpFactory.newElementForRead(record);
    String name = element.getElementName();
    if (name == null) {
      name = "";
    }
    final String pId = element.getContainerId();
    if (pId == null) {
      return "" + name;
    }
    final AdaptationTable uTable = record.getContainerTable();
    final XPathAtomicPredicate pred = XPathPredicateFactory
        .createEqual((TNode) uTable.getTableOccurrenceRootNode()
            .getNode(MetaModel_All._Root_NodeRef._NodeId), pId);
    final Request requestOBJ = uTable.createRequest();
    requestOBJ.setSpecificFilter(pred);
    final RequestResult rs = requestOBJ.execute();
    if (rs.isEmpty()) {
      return "" + name;
    }
    final Adaptation parent;
    // Only the first matching row becomes the parent. The finally block closes the result even if
    // nextAdaptation throws.
    try {
      parent = rs.nextAdaptation();
    } finally {
      rs.close();
    }
    return getPathInModel(parent) + "" + name;
  }


  /**
   * Integer, int and boolean map to fixed strings, and decimal to 12345.99 rounded to two places
   * away from zero. Date, time and datetime are the current moment formatted for that type, so
   * repeated calls differ. Any other type, or null, gives null.
   */
  public static String getSampleValue(final SchemaTypeName schemaLeafType) {
    if (SchemaTypeName.XS_INTEGER.equals(schemaLeafType) || SchemaTypeName.XS_INT
        .equals(schemaLeafType)) {
      return encodedStrings[9];
    } else if (SchemaTypeName.XS_BOOLEAN.equals(schemaLeafType)) {
      return encodedStrings[8];
    } else if (SchemaTypeName.XS_DECIMAL.equals(schemaLeafType)) {

      return XsFormats.SINGLETON
          .formatOccurrenceToUnsafeXMLString(new BigDecimal(12345.99).setScale(2,
              BigDecimal.ROUND_UP), SchemaTypeName.XS_DECIMAL);

    } else if (SchemaTypeName.XS_DATETIME.equals(schemaLeafType)) {
      return XsFormats.SINGLETON
          .formatOccurrenceToUnsafeXMLString(new Date(), SchemaTypeName.XS_DATETIME);
    } else if (SchemaTypeName.XS_TIME.equals(schemaLeafType)) {
      return XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(new Date(), SchemaTypeName.XS_TIME);
    } else if (SchemaTypeName.XS_DATE.equals(schemaLeafType)) {
      return XsFormats.SINGLETON
          .formatOccurrenceToUnsafeXMLString(new Date(), SchemaTypeName.XS_DATE);
    }
    return null;
  }

  /**
   * When no module name is defined, the ROOT module is used
   */
  private static Module getModuleDefaultOrDefined(final Adaptation metaModelRoot) {
    // A null or empty module-name field falls back to the ROOT module name, so this method never
    // returns null.
    String str = metaModelRoot.getString(MetaModel_All._Root_Schema_ModuleName);
    if (StringUtils.isEmpty(str)) {
      str = ModuleName.ROOT_NAME.getStringName();
    }
    final ModuleName name = ModuleName.forString(str);
    try {
      return name.resolve();
    } catch (final ModuleNotFoundException e) {
      // Rethrown as a new exception whose message wraps the module name in two fixed strings; the
      // caught exception is not attached as its cause.
      throw new ModuleNotFoundException(encodedStrings[2] + name + encodedStrings[1]);
    }
  }


  /**
   * Unlike getModuleDefaultOrDefined, an empty name returns null instead of ROOT, while a
   * non-empty unknown name still throws.
   */
  public static Module getModuleDefinedOrNull(final String name) {
    if (StringUtils.isEmpty(name)) {
      return null;
    }
    final ModuleName moduleName = ModuleName.forString(name);
    try {
      return moduleName.resolve();
    } catch (final ModuleNotFoundException e) {
      throw new ModuleNotFoundException(encodedStrings[6] + moduleName + encodedStrings[7]);
    }
  }


  /**
   * Gets the names of the files in the schemas directory that end with the filter's suffix
   */
  public static Nomenclature getSchemaFileNamesNomenclature() {
    boolean stopAfterOne = false;
    if (debugMode) {
      stopAfterOne = true;
    }
    final Nomenclature xsdFileNames = new Nomenclature();
    // With no schemas directory, or when listing fails, an empty nomenclature is returned.
    final File schemaDirectory = VM.resourceLocator.getSchemasDirectory();
    if (schemaDirectory == null) {
      return xsdFileNames;
    }
    final File[] files = schemaDirectory.listFiles(new FileFilter() {
      // The suffix is computed once, when the anonymous filter class is initialized. It uses the
      // same two-step decoding pattern as encodedStrings, with different constants.
      final static private String suffix = decodeSuffix(toSuffixChars(""));

      @Override
      public boolean accept(final File file) {
        // A case-sensitive name check only, so directories whose names end with the suffix are
        // accepted too.
        if (file.getName().endsWith(suffix)) {
          return true;
        }
        return false;
      }

      private static char[] toSuffixChars(final String clearText) {
        final char[] xorChars = clearText.toCharArray();
        if (xorChars.length < 2) {
          xorChars[0] = (char) (xorChars[0] ^ 0x6e);
        }
        return xorChars;
      }

      // XOR-decodes the chars with a repeating five-value key
      private static String decodeSuffix(final char[] xorChars) {
        final char[] chars = xorChars;
        final int len = chars.length;
        for (int i = 0; i < len; i++) {
          final int key;
          switch (i % 5) {
            case 0:
              key = 67;
              break;
            case 1:
              key = 80;
              break;
            case 2:
              key = 25;
              break;
            case 3:
              key = 46;
              break;
            default:
              key = 110;
              break;
          }
          chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
      }
    });
    // listFiles returns null when the path is not a directory or an I/O error occurs; both null
    // and an empty array give an empty result.
    if (files == null || files.length <= 0) {
      return xsdFileNames;
    }
    for (final File file : files) {
      // The file name serves as both value and label of the item.
      xsdFileNames.addItemValue(file.getName(), file.getName());
      if (stopAfterOne) {
        break;
      }
    }
    // Sorting runs after the loop, so in debug mode the single entry is whichever file listFiles
    // returned first, and File.listFiles guarantees no order.
    xsdFileNames.sortByLabel();
    return xsdFileNames;
  }


  /**
   * Returns false for a null bean, an empty class name, or a class name equal to
   * encodedStrings[0]; any other name returns true.
   */
  public static boolean isOsdClassDefined(final JBSJavaBeanSpec osdJavaBean) {
    if (osdJavaBean == null) {
      return false;
    }
    final String osdClass = osdJavaBean.getOsdClass();
    if (StringUtils.isEmpty(osdClass)) {
      return false;
    }
    return !osdClass.equals(encodedStrings[0]);
  }

  /**
   * Only an input shorter than two characters has its first char XORed with a fixed value; longer
   * input is returned unchanged as a fresh char array.
   */
  private static char[] toXorChars(final String clearText) {
    final char[] xorChars = clearText.toCharArray();
    if (xorChars.length < 2) {
      xorChars[0] = (char) (xorChars[0] ^ 17);
    }
    return xorChars;
  }

  // XOR-decodes the chars with a repeating five-value key
  private static String xorDecodeToString(final char[] xorChars) {
    // The array is overwritten in place and the result interned, so equal decoded texts share one
    // String instance.
    final char[] chars = xorChars;
    final int len = chars.length;
    for (int i = 0; i < len; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 118;
          break;
        case 1:
          key = 8;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 18;
          break;
        default:
          key = 17;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
