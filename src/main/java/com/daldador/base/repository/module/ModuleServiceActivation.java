/*
 * Reads a module service's activation settings from a JDOM element and answers which homes,
 * service types and contexts the service is enabled for. The XML constructor reads three child
 * sections in a fixed order: the activation section, then the scope section, then the flags
 * section. The activation section yields the branch and version filters, the disable-as-home flag
 * and the home permission bean. The scope section yields an ActivationSelection with include and
 * exclude maps and a scope definition, and the flags section sets the data and workflow modeling
 * flags. A static factory builds the same state from a ModuleServiceTypes. Every element,
 * attribute and error text comes from a static string table filled at class load.
 */
package com.daldador.base.repository.module;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.repository.ModuleDefinitionException;
import com.daldador.base.repository.ModuleServiceType;
import com.daldador.base.repository.ModuleServiceTypes;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.CompilationContext;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.ServicePermissionOnHomeContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ModuleServiceActivation {
  public static int debugMode;
  /**
   * Filter for branch homes; isEnabledForBranch only tests whether it is non-null, so null means
   * the service is not offered on branches.
   */
  private ActivationFilter branchActivation;
  /**
   * Filter for version homes; like the branch filter, only its presence is consulted by
   * isEnabledForVersion.
   */
  private ActivationFilter versionActivation;
  /**
   * When true, isEnabledForBranch and isEnabledForVersion return false, except in workflow
   * contexts where workflow modeling is not enabled.
   */
  private boolean disableAsHomeService;
  private boolean enabledForWorkflowModeling;
  private boolean enabledForDataModeling;
  /**
   * Null when no scope section was read; every scope-based query then answers false, null or 0.
   */
  private ActivationSelection scope;
  /**
   * Permission bean read from the activation section, or set through the setter; null when none is
   * declared.
   */
  private JavaBeanSpecification homePermissionClass;
  public static int loopGuard;
  // Element and attribute names, stored encoded and decoded at class load
  private static String[] encodedStrings =
          new String[]{decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                  decodeString(prepareChars("")), decodeString(prepareChars(""))};

  /**
   * Translates a ModuleServiceTypes description into the filter and scope model that the XML
   * constructor would otherwise read.
   */
  public static final ModuleServiceActivation createForCompatibility_V2_3AndAncestor(ModuleServiceTypes serviceTypes) {
    int i = loopGuard;
    ActivationFilter branch = null;
    ActivationFilter version = null;
    ActivationSelection scope = null;
    // Example: a type enabled only for table has branch and version both false, so noHome is true;
    // both filters are still built below, and the service is marked disabled as a home service.
    boolean noHome = (!serviceTypes.isEnabledForBranch()) && (!serviceTypes.isEnabledForVersion());
    // Workflow types also get an include-all branch filter, so workflow contexts can find a filter
    // present.
    if (serviceTypes.isEnabledForBranch() || noHome || serviceTypes.isWorkflow()) {
      branch = new ActivationFilter(true, null, null);
      if (i != 0) {
        MdpEntityOnOccurrence.guardFlag = !MdpEntityOnOccurrence.guardFlag;
        branch = null;
      }
    }
    // Same rule as for the branch filter: version enabled, no home at all, or workflow.
    if (serviceTypes.isEnabledForVersion() || noHome || serviceTypes.isWorkflow()) {
      version = new ActivationFilter(true, null, null);
      if (i != 0) {
        version = null;
      }
    }
    boolean enabledForInstance = serviceTypes.isEnabledForInstance();
    boolean enabledForTable = serviceTypes.isEnabledForTable();
    boolean enabledForTableRecordsSelection = serviceTypes.isEnabledForTableRecordsSelection();
    // A scope selection is built only when at least one of instance, table or records selection is
    // enabled; otherwise scope stays null and the scope queries answer false.
    boolean hasInstance = enabledForInstance || enabledForTable || enabledForTableRecordsSelection;
    if (hasInstance) {
      // Repeats the enclosing condition, so the selection created below always has its all flag
      // set to true.
      boolean hasTable = enabledForInstance || enabledForTable || enabledForTableRecordsSelection;
      FixedSelection record = null;
      // A record selection object exists only for records-selection types; for the others it stays
      // null.
      if (enabledForTableRecordsSelection){
    	  record = new FixedSelection();
      }
      ActivationScope scopeDef = new ActivationScope(true, enabledForInstance, false,
        enabledForTable, record, null, null);
      scope = new ActivationSelection(hasTable, null, null, scopeDef);
    }
    // Data modeling is left false on this route; the workflow flag becomes the workflow-modeling
    // flag and noHome becomes the disable-as-home flag.
    return new ModuleServiceActivation(branch, version, scope, serviceTypes.isWorkflow(), noHome);
  }

  /**
   * The first three assignments set the defaults, and the parameters then overwrite the workflow
   * and disable flags; enabledForDataModeling keeps false.
   */
  private ModuleServiceActivation(ActivationFilter branchActivation, ActivationFilter versionActivation,
    ActivationSelection scopeConfig, boolean enabledForWorkflowModeling, boolean disableHomeService) {
    this.enabledForWorkflowModeling = false;
    this.enabledForDataModeling = false;
    this.disableAsHomeService = false;

    this.branchActivation = branchActivation;
    this.versionActivation = versionActivation;
    this.scope = scopeConfig;
    this.enabledForWorkflowModeling = enabledForWorkflowModeling;
    this.disableAsHomeService = disableHomeService;
  }

  /**
   * Fields not touched by a missing section keep their defaults: null filters, null scope, null
   * home permission and false flags.
   */
  public ModuleServiceActivation(Element element, Namespace moduleNamespace, CompilationContext cc) {
    int i = loopGuard;
    this.enabledForWorkflowModeling = false;
    this.enabledForDataModeling = false;
    this.disableAsHomeService = false;

    // The activation section; when it is absent, readActivation returns early and both home
    // filters stay null.
    Element ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[6], element, moduleNamespace);
    readActivation(ee, moduleNamespace, cc);

    ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[5], element, moduleNamespace);
    // The scope section; when it is absent, scope stays null.
    readScopeSection(ee, moduleNamespace, cc);

    // The flags section is passed on to readActivationFlags without a null check.
    ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[4], element, moduleNamespace);
    readActivationFlags(ee, moduleNamespace, cc);
    if (MdpEntityOnOccurrence.guardFlag)
      loopGuard = (i + 1);
  }

  /**
   * The four reads are independent; each one fills its own field only when its child element is
   * present.
   */
  private void readActivation(Element activationElement, Namespace moduleNamespace, CompilationContext cc) {
    if (activationElement == null) {
      return;
    }
    readBranchActivation(activationElement, moduleNamespace);
    readVersionActivation(activationElement, moduleNamespace);
    readDisabledAsHome(activationElement, moduleNamespace);
    readHomePermission(activationElement, moduleNamespace, cc);
  }

  /**
   * Presence-only flag: the child's content is ignored and its mere existence disables the home
   * service.
   */
  private void readDisabledAsHome(Element activationElement, Namespace moduleNamespace) {
    Element e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[0], activationElement, moduleNamespace);
    if (e != null)
      this.disableAsHomeService = true;
  }

  /**
   * The branch filter is replaced only when the child exists, so a missing child leaves it null.
   */
  private void readBranchActivation(Element activationElement, Namespace moduleNamespace) {
    Element ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[36], activationElement, moduleNamespace);
    if (ee != null)
      this.branchActivation = readHomeActivation(true, ee, moduleNamespace);
  }

  private void readVersionActivation(Element activationElement, Namespace moduleNamespace) {
    Element ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[45], activationElement, moduleNamespace);
    if (ee != null)
      this.versionActivation = readHomeActivation(false, ee, moduleNamespace);
  }

  /**
   * Parses one home filter; the all attribute is required and must be non-empty, or
   * ModuleDefinitionException is thrown.
   */
  private ActivationFilter readHomeActivation(boolean isBranch, Element homeActivationElement, Namespace moduleNamespace) {
    Attribute a = XMLUtils.getAttributeWithOrWithoutNS(encodedStrings[10], homeActivationElement, moduleNamespace);
    if (a == null) {
      throw new ModuleDefinitionException(encodedStrings[8]);
    }
    if ((a.getValue() == null) || (a.getValue().length() == 0)) {
      throw new ModuleDefinitionException(encodedStrings[7]);
    }
    // Boolean.valueOf yields true only for "true", ignoring case; a value such as "yes" passes the
    // empty check above but gives false.
    boolean isAll = Boolean.valueOf(a.getValue()).booleanValue();
    Element ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[9], homeActivationElement, moduleNamespace);
    // The include and exclude maps are each null when their element is absent or has no children.
    Map includeMap = readHomeKeyMap(isBranch, ee, moduleNamespace);

    ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[11], homeActivationElement, moduleNamespace);
    Map excludeMap = readHomeKeyMap(isBranch, ee, moduleNamespace);

    return new ActivationFilter(isAll, includeMap, excludeMap);
  }

  /**
   * Returns null, not an empty map, for a missing or childless element, so holders of the filter
   * must treat null as no entries.
   */
  private Map readHomeKeyMap(boolean isBranch, Element includeOrExcludeElement, Namespace moduleNamespace) {
    if (includeOrExcludeElement == null) {
      return null;
    }
    List list = includeOrExcludeElement.getChildren();
    if (list.isEmpty()) {
      return null;
    }
    Map map = new HashMap();
    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
      Element hke = (Element) iterator.next();
      ActivationTarget entry = readHomeKeyEntry(isBranch, hke, moduleNamespace);
      // HashMap.put means a later entry with the same key replaces the earlier one.
      map.put(entry.getKey(), entry);
      if (loopGuard != 0)
        break;
    }
    return map;
  }

  /**
   * The name child is required and must be non-empty; the key is built as a branch or a version
   * key depending on isBranch.
   */
  private ActivationTarget readHomeKeyEntry(boolean isBranch, Element e, Namespace moduleNamespace) {
    Element ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[14], e, moduleNamespace);
    if ((ee == null) || (ee.getValue() == null) || (ee.getValue().length() == 0)) {
      throw new ModuleDefinitionException(encodedStrings[13]);
    }
    Element eee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[12], e, moduleNamespace);
    boolean currentOnly = false;
    // currentOnly is true exactly when the second child is absent, so declaring that child turns
    // currentOnly off.
    if (eee == null) {
      currentOnly = true;
    }
    if (isBranch) {
      return new ActivationTarget(HomeKey.forBranchName(ee.getValue()), currentOnly);
    }
    return new ActivationTarget(HomeKey.forVersionName(ee.getValue()), currentOnly);
  }

  private void readScopeSection(Element scopeSectionElement, Namespace moduleNamespace, CompilationContext cc) {
    readScope(scopeSectionElement, moduleNamespace, cc);
  }

  /**
   * The all attribute is mandatory here as well; include children become ActivatedModule entries
   * and exclude children become ModuleReference entries.
   */
  private void readScope(Element scopeElement, Namespace moduleNamespace, CompilationContext cc) {
    int i = loopGuard;
    if (scopeElement == null) {
      return;
    }
    Attribute a = XMLUtils.getAttributeWithOrWithoutNS(encodedStrings[10], scopeElement, moduleNamespace);
    if ((a == null) || (a.getValue() == null) || (a.getValue().length() == 0)) {
      throw new ModuleDefinitionException(encodedStrings[17]);
    }
    boolean isAll = Boolean.valueOf(a.getValue()).booleanValue();
    Map includedMap = null;
    Map excludedMap = null;

    // Uses JDOM's namespace-specific getChildren instead of the with-or-without helper, so only
    // children in moduleNamespace are collected.
    for (Iterator iterator = scopeElement.getChildren(encodedStrings[9], moduleNamespace).iterator(); iterator.hasNext();) {
      Element recordChoElement = (Element) iterator.next();
      // Maps are created lazily, so each one stays null when no matching child exists.
      if (includedMap == null) {
        includedMap = new HashMap();
      }
      ActivatedModule recordEntry = readRecordEntry(recordChoElement, moduleNamespace);
      includedMap.put(recordEntry.getKey(), recordEntry);
      if (i != 0)
    	  break;
    } 
    for (Iterator iterator = scopeElement.getChildren(encodedStrings[11], moduleNamespace).iterator(); iterator.hasNext();) {
      Element targetElement = (Element) iterator.next();
      if (excludedMap == null) {
        excludedMap = new HashMap();
      }
      ModuleReference e = readScopeTarget(targetElement, moduleNamespace);
      excludedMap.put(e.getKey(), e);
      if (i != 0)
        break;
    }
    // The scope definition is required: readScopeDefinition throws when this lookup returns null.
    Element scopeDefinitionElement = XMLUtils.getChildWithOrWithoutNS(encodedStrings[16], scopeElement, moduleNamespace);
    this.scope = new ActivationSelection(isAll, includedMap, excludedMap, readScopeDefinition(scopeDefinitionElement, moduleNamespace, cc));
  }

  /**
   * Accepts one of two target forms. In the first form, a nested value must be non-empty. In the
   * second form, the schema id is optional (null) and the path child is required and parsed with
   * Path.parse. If neither form is present, ModuleDefinitionException is thrown.
   */
  private ModuleReference readScopeTarget(Element targetElement, Namespace moduleNamespace) {
    Element e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[31], targetElement, moduleNamespace);
    if (e != null) {
      e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[34], e, moduleNamespace);
      if ((e == null) || (e.getValue() == null) || (e.getValue().length() == 0)) {
        throw new ModuleDefinitionException(encodedStrings[29]);
      }
      return new ModuleReference(e.getValue());
    }
    e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[33], targetElement, moduleNamespace);
    if (e == null) {
      throw new ModuleDefinitionException(encodedStrings[28]);
    }
    Element ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[35], e, moduleNamespace);
    String schemaId = null;
    if (ee != null) {
      schemaId = ee.getValue();
    }
    ee = XMLUtils.getChildWithOrWithoutNS(encodedStrings[30], e, moduleNamespace);
    if (ee == null) {
      throw new ModuleDefinitionException(encodedStrings[32]);
    }
    return new ModuleReference(schemaId, Path.parse(ee.getValue()));
  }

  /**
   * The target child is required; the optional second child holds a space-separated list of paths.
   */
  private ActivatedModule readRecordEntry(Element e, Namespace moduleNamespace) {
    Element scopeFilterElement = XMLUtils.getChildWithOrWithoutNS(encodedStrings[42], e, moduleNamespace);
    if (scopeFilterElement == null) {
      throw new ModuleDefinitionException(encodedStrings[44]);
    }
    ModuleReference targetKey = readScopeTarget(scopeFilterElement, moduleNamespace);
    Set expandChildren = null;
    scopeFilterElement = XMLUtils.getChildWithOrWithoutNS(encodedStrings[43], e, moduleNamespace);
    if (scopeFilterElement != null) {
      String value = scopeFilterElement.getValue();
      if ((value != null) && (value.length() != 0)) {
        // Splits on single spaces: "a b" gives two paths, while "a  b" also yields an empty token
        // between them; trailing empty tokens are dropped by String.split.
        String[] paths = value.split(" ");
        // A HashSet, so a path listed twice is kept once; when the value is missing or empty, the
        // set stays null.
        expandChildren = new HashSet();
        for (int i = 0; i < paths.length; i++) {
          expandChildren.add(Path.parse(paths[i]));
          if (loopGuard != 0)
            break;
        }
      }
    }
    return new ActivatedModule(targetKey, expandChildren);
  }

  /**
   * sameForAllUsers defaults to false when its attribute is missing or empty; the three on-flags
   * only test whether their child exists.
   */
  private ActivationScope readScopeDefinition(Element scopeDefinitionElement, Namespace moduleNamespace, CompilationContext cc) {
    if (scopeDefinitionElement == null) {
      throw new ModuleDefinitionException(encodedStrings[27]);
    }
    boolean sameForAllUsers = false;
    Attribute a = XMLUtils.getAttributeWithOrWithoutNS(encodedStrings[24], scopeDefinitionElement, moduleNamespace);
    if ((a != null) && (a.getValue() != null) && (a.getValue().length() != 0)) {
      sameForAllUsers = Boolean.valueOf(a.getValue()).booleanValue();
    }
    boolean onInstance = hasChild(encodedStrings[25], scopeDefinitionElement, moduleNamespace);
    boolean onTable = hasChild(encodedStrings[23], scopeDefinitionElement, moduleNamespace);
    boolean onRecord = hasChild(encodedStrings[26], scopeDefinitionElement, moduleNamespace);
    FixedSelection recordSelection = readRecordSelection(scopeDefinitionElement, moduleNamespace);
    ModuleFlags permissionScope = readPermissionScope(scopeDefinitionElement, moduleNamespace);
    // The permission class child uses the same name that readHomePermission looks up under the
    // activation section.
    Element e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[15], scopeDefinitionElement, moduleNamespace);
    JavaBeanSpecification javaBeanSpecification = readPermissionClass(e, moduleNamespace, cc);
    return new ActivationScope(sameForAllUsers, onInstance, onTable, onRecord, recordSelection, permissionScope,
      javaBeanSpecification);
  }

  /**
   * Returns null when no selection child exists. The restriction text is optional, and simple mode
   * is true exactly when its child is present.
   */
  private FixedSelection readRecordSelection(Element scopeDefinitionElement, Namespace moduleNamespace) {
    Element selectionElement = XMLUtils.getChildWithOrWithoutNS(encodedStrings[1], scopeDefinitionElement,
      moduleNamespace);
    if (selectionElement == null) {
      return null;
    }
    Element e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[3], selectionElement, moduleNamespace);
    String restrictions = null;
    if (e != null) {
      restrictions = e.getValue();
    }
    e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[2], selectionElement, moduleNamespace);
    boolean simpleMode = false;
    if (e != null) {
      simpleMode = true;
    }
    return new FixedSelection(restrictions, simpleMode);
  }

  /**
   * Null when the permission child is absent. Note that the constructor takes the branch,
   * data-set-table and version flags in that order, which differs from the read order.
   */
  private ModuleFlags readPermissionScope(Element scopeDefinitionElement, Namespace moduleNamespace) {
    Element e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[21], scopeDefinitionElement, moduleNamespace);
    if (e == null) {
      return null;
    }
    boolean onBranch = hasChild(encodedStrings[20], e, moduleNamespace);
    boolean onVersion = hasChild(encodedStrings[18], e, moduleNamespace);
    boolean onDataSetTable = hasChild(encodedStrings[19], e, moduleNamespace);

    return new ModuleFlags(onBranch, onDataSetTable, onVersion);
  }

  /**
   * Presence test over the with-or-without-namespace lookup.
   */
  private boolean hasChild(String childName, Element e, Namespace moduleNamespace) {
    e = XMLUtils.getChildWithOrWithoutNS(childName, e, moduleNamespace);
    return e != null;
  }

  /**
   * The data modeling flag is read before the workflow flag; both only set a field to true and
   * never back to false.
   */
  private void readActivationFlags(Element activationFlagsElement, Namespace moduleNamespace,
    CompilationContext cc) throws ModuleDefinitionException {
    readDataModelingFlag(activationFlagsElement, moduleNamespace);
    readWorkflowFlag(activationFlagsElement, moduleNamespace);
  }

  /**
   * The first child enables workflow modeling. When the first child is absent, a second, different
   * child causes ModuleDefinitionException.
   */
  private void readWorkflowFlag(Element activationFlagsElement, Namespace moduleNamespace) {
    Element e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[38], activationFlagsElement, moduleNamespace);
    if (e != null) {
      this.enabledForWorkflowModeling = true;
      if (loopGuard == 0)
        return;
    }
    e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[39], activationFlagsElement, moduleNamespace);
    if (e != null)
      throw new ModuleDefinitionException(encodedStrings[37]);
  }

  private void readDataModelingFlag(Element activationFlagsElement, Namespace moduleNamespace) {
    Element e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[22], activationFlagsElement, moduleNamespace);
    if (e != null) {
      this.enabledForDataModeling = true;
    }
  }

  /**
   * A null element means no permission bean. Otherwise the class attribute must be non-empty, and
   * the bean is bound to the module name taken from the compilation context.
   */
  private JavaBeanSpecification readPermissionClass(Element e, Namespace moduleNamespace, CompilationContext cc) {
    if (e == null)
      return null;
    Attribute a = XMLUtils.getAttributeWithOrWithoutNS(encodedStrings[41], e, moduleNamespace);
    String permissionClass = null;
    if (a != null) {
      permissionClass = a.getValue();
    }
    if ((permissionClass == null) || (permissionClass.length() == 0)) {
      throw new ModuleDefinitionException(encodedStrings[40]);
    }
    JavaBeanSpecification bean = new JavaBeanSpecification(permissionClass, cc.getModule().getModuleName());
    // Bean properties are read from the same element that declares the class.
    bean.readPropertiesFromXmlElement(e, cc);
    return bean;
  }

  /**
   * Always assigns the field, so a missing child resets any value to null.
   */
  private void readHomePermission(Element activationElement, Namespace moduleNamespace, CompilationContext cc) {
    Element e = XMLUtils.getChildWithOrWithoutNS(encodedStrings[15], activationElement, moduleNamespace);
    this.homePermissionClass = readPermissionClass(e, moduleNamespace, cc);
  }

  public final boolean isEnabledForWorflowModeling() {
    return this.enabledForWorkflowModeling;
  }

  public final boolean isEnabledForDataModeling() {
    return this.enabledForDataModeling;
  }

  /**
   * Requires an all-selection; a scope that works only through include entries answers false even
   * when its definition is on-instance.
   */
  public final boolean isEnabledForInstance() {
    if (this.scope == null) {
      return false;
    }
    if (!this.scope.isAll()) {
      return false;
    }
    if (this.scope.getScope() == null) {
      return false;
    }
    if (!this.scope.getScope().isOnInstance()) {
      return false;
    }
    return true;
  }

  /**
   * Same chain as isEnabledForInstance, but it tests the table flag of the scope definition.
   */
  public final boolean isEnabledForTable() {
    if (this.scope == null) {
      return false;
    }
    if (!this.scope.isAll()) {
      return false;
    }
    if (this.scope.getScope() == null) {
      return false;
    }
    if (!this.scope.getScope().isOnTable()) {
      return false;
    }
    return true;
  }

  /**
   * Records selection is enabled when the selection is all and the scope definition carries a
   * record selection object.
   */
  public final boolean isEnabledForTableRecordsSelection() {
    if (this.scope == null) {
      return false;
    }
    if (!this.scope.isAll()) {
      return false;
    }
    if (this.scope.getScope() == null) {
      return false;
    }
    if (this.scope.getScope().getOnRecord() == null) {
      return false;
    }
    return true;
  }

  /**
   * Unlike the three checks above, this one does not require the all flag on the selection.
   */
  public final boolean isEnabledForHierarchy() {
    if (this.scope == null) {
      return false;
    }
    if (this.scope.getScope() == null) {
      return false;
    }
    if (this.scope.getScope().getOnRecord() == null) {
      return false;
    }
    return this.scope.getScope().getOnRecord().isOnHierarchy();
  }

  /**
   * Null-safe path to the permission scope; null when there is no scope or no scope definition.
   */
  private ModuleFlags getPermissionScope() {
    if (this.scope == null) {
      return null;
    }
    if (this.scope.getScope() == null) {
      return null;
    }
    return this.scope.getScope().getOnPermission();
  }

  /**
   * True only when a permission scope exists and its isOnInstance flag is set.
   */
  public final boolean isAvailableAsDataSetTablePermission() {
    ModuleFlags ps = getPermissionScope();
    if (ps == null) {
      return false;
    }
    if (!ps.isOnInstance()) {
      return false;
    }
    return true;
  }

  /**
   * True when the permission scope is set on a branch, a version, or both.
   */
  public final boolean isAvailableAsHomePermission() {
    ModuleFlags ps = getPermissionScope();
    if (ps == null) {
      return false;
    }
    if ((ps.isOnBranch()) || (ps.isOnVersion())) {
      return true;
    }
    return false;
  }

  /**
   * Only the filter's existence matters here; its all flag and maps are not consulted.
   */
  private boolean isPresent(ActivationFilter home) {
    return home == null ? false : true;
  }

  /**
   * Rules in order: data modeling gives false. Workflow modeling or workflow execution without the
   * workflow flag gives presence of the filter, ignoring the disable flag. Otherwise the disable
   * flag gives false, and otherwise presence. Example: with the disable flag set and a version
   * filter, a workflow-execution call returns true when workflow modeling is off and false when it
   * is on.
   */
  public final boolean isEnabledForVersion(ServicePermissionOnHomeContext context) {
    ActivationFilter home = this.versionActivation;
    if (context.isCalledOnDataModeling()) {
      return false;
    }
    if ((context.isCalledOnWorkflowModeling()) && (!this.enabledForWorkflowModeling)) {
      return isPresent(home);
    }
    if ((context.isCalledOnWorkflowExecution()) && (!this.enabledForWorkflowModeling)) {
      return isPresent(home);
    }
    if (isDisableAsHomeService()) {
      return false;
    }
    return isPresent(home);
  }

  /**
   * Same rules and order as isEnabledForVersion, applied to the branch filter.
   */
  public final boolean isEnabledForBranch(ServicePermissionOnHomeContext context) {
    ActivationFilter home = this.branchActivation;
    if (context.isCalledOnDataModeling()) {
      return false;
    }
    if ((context.isCalledOnWorkflowModeling()) && (!this.enabledForWorkflowModeling)) {
      return isPresent(home);
    }
    if ((context.isCalledOnWorkflowExecution()) && (!this.enabledForWorkflowModeling)) {
      return isPresent(home);
    }
    if (isDisableAsHomeService()) {
      return false;
    }
    return isPresent(home);
  }

  /**
   * Logical or of the two checks; the version check runs only when the branch check fails.
   */
  public final boolean isEnabledForHome(ServicePermissionOnHomeContext context) {
    if (!isEnabledForBranch(context)) {
      return isEnabledForVersion(context);
    }
    return true;
  }

  /**
   * The context is used only for branch and version; any type not listed here answers false.
   */
  public final boolean isEnabledForType(ModuleServiceType type, ServicePermissionOnHomeContext context) {
    if (ModuleServiceType.BRANCH.equals(type)) {
      return isEnabledForBranch(context);
    }
    if (ModuleServiceType.VERSION.equals(type)) {
      return isEnabledForVersion(context);
    }
    if (ModuleServiceType.INSTANCE.equals(type)) {
      return isEnabledForInstance();
    }
    if (ModuleServiceType.TABLE.equals(type)) {
      return isEnabledForTable();
    }
    if (ModuleServiceType.RECORDS.equals(type)) {
      return isEnabledForTableRecordsSelection();
    }
    if (ModuleServiceType.WORKFLOW.equals(type)) {
      return isEnabledForWorflowModeling();
    }
    return false;
  }

  public final JavaBeanSpecification getHomePermissionClass() {
    return this.homePermissionClass;
  }

  /**
   * Replaces the bean read from the activation section.
   */
  public final void setHomePermissionClass(JavaBeanSpecification homePermissionClass) {
    this.homePermissionClass = homePermissionClass;
  }

  /**
   * Reads the permission bean of the scope definition, which is separate from the home permission
   * bean.
   */
  public final JavaBeanSpecification getInstancePermissionClass() {
    if (this.scope == null) {
      return null;
    }
    if (this.scope.getScope() == null) {
      return null;
    }
    return this.scope.getScope().getPermissionClass();
  }

  /**
   * Returns 0 when records selection is not enabled or any link in the chain is null, -1 when the
   * record selection has no fixed size, and the size otherwise; for example, a fixed size of 3
   * returns 3.
   */
  public int getIsActivatedForNumber(TNode selectedRecordSchemaNode) {
    if (!isEnabledForTableRecordsSelection()) {
      return 0;
    }
    if (this.scope == null) {
      return 0;
    }
    if (!this.scope.isAll()) {
      return 0;
    }
    ActivationScope scopeDef = this.scope.getScope();
    if (scopeDef == null) {
      return 0;
    }
    FixedSelection rs = scopeDef.getOnRecord();
    if (rs == null) {
      return 0;
    }
    Integer fixedSelectionSize = rs.getFixedSelectionSize();
    if (fixedSelectionSize == null) {
      return -1;
    }
    return fixedSelectionSize.intValue();
  }

  public final boolean isDisableAsHomeService() {
    return this.disableAsHomeService;
  }
  
  /**
   * Turns a string into a char array; an input shorter than two chars also has its first char
   * XORed with '!' before decodeString applies the key.
   */
  private static char[] prepareChars(String encoded) {
    char[] arr = encoded.toCharArray();
    if (arr.length < 2) {
      arr[0] = ((char)(arr[0] ^ '!'));
    }
    return arr;
  }

  // XOR each char with a five-char repeating key
  private static String decodeString(char[] arrRaw) {
    // Aliases the input array, so the chars are decoded in place rather than copied.
    char[] arrEncrip = arrRaw;
    int i = 0;
    int length = arrEncrip.length;
    for (; i < length; i++) {
      arrEncrip[i] = ((char)(arrEncrip[i] ^ "LfN8!".charAt(i % 5)));
    }
    // Interning returns the canonical instance, so equal decoded names share one String object.
    return new String(arrEncrip).intern();
  }
}
