/*
 * Builds a transient, read-only schema for browsing history, mirroring the source schema held in
 * the field. buildSchema walks the source root's children and recreates nested groups. Each
 * readable table with history activated becomes a table of unbounded occurrences, keyed by the
 * transaction id and then the source primary keys. Each occurrence holds a technical group, copies
 * of the readable fields whose history is not disabled, and a hidden operation group whose fields
 * are ignored in comparisons. While building, the class records access rules by node path and the
 * table paths. defineExtensions applies those records, so it only sees what an earlier buildSchema
 * call recorded.
 */
package com.valbenia.history.tableview;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.comparison.NodeComparisonMode;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilderDefiningExtensions;
import com.daldador.base.schema.definition.SchemaBuilderOnTransientSchema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaExtensionsHolder;
import com.daldador.base.schema.definition.SchemaResourceBundleHolder;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeDateTime;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeInteger;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.view.DefaultViewProperties;
import com.daldador.base.schema.view.NodeDisplayMode;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.service.AccessRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HistoryViewSchemaBuilder implements SchemaBuilderOnTransientSchema, SchemaBuilderDefiningExtensions
{
  private final Schema schema;
  /**
   * Access rules keyed by schema path, filled during buildSchema and read in defineExtensions; a
   * second put on the same path replaces the first.
   */
  private final Map accessRulesByNode = new HashMap();
  /**
   * Schema paths of every history-enabled table added, used later to copy each table's occurrence
   * access rule.
   */
  private final List occurrencePaths = new ArrayList();

  protected HistoryViewSchemaBuilder(Schema schema)
  {
    this.schema = schema;
  };

  public String getNameForSchemaLocation()
  {
    // The location name is a fixed prefix followed by the source schema's unique name.
    return encodedStrings[5] + this.schema.getSchemaName().getUniqueName() + "";
  }

  protected Schema getSchema()
  {
    return this.schema;
  }

  /**
   * t is the transient schema being filled; the structure is read from the source schema field,
   * not from t.
   */
  public void buildSchema(Schema t, SchemaCompiler c)
  {
    TNodeRootForInstance root = this.schema.getRootTNode();

    SchemaResourceBundleHolder bundleHolder = this.schema.getResourceBundleHolder();
    // The source resource bundle is carried over only when one is defined, so the history schema
    // resolves labels the same way.
    if (bundleHolder.isResourceBundleDefined()) {
      t.setRessourceBundleHolder(bundleHolder.getBundleBaseName());
    }

    TNodeChild[] rootChildren = root.getChildren();
    for (int i = 0; i < rootChildren.length; i++)
    {
      TNodeChild rootChild = rootChildren[i];
      // Each root child becomes a global element of the history schema, using the same last step
      // as in the source schema.
      TypeFacade childFacade = t.createTypeFacadeOnGlobalElementDeclaration(rootChild
          .getPathInSchema().getLastStep());
      childFacade.setSchemaExtensionsClassName(HvtSchemaExtension.class.getName());
      childFacade.setValueAccessSpecString(encodedStrings[0]);
      buildNodeFacades(rootChild, childFacade);
    }
  }

  private void buildNodeFacades(TNode node, TypeFacade parentFacade)
  {
    TNodeChild[] children = node.getChildren();
    for (int j = 0; j < children.length; j++)
    {
      TNodeChild child = children[j];
      // Non-table nodes are recreated as complex groups and searched recursively, so tables nested
      // at any depth are found. Tables that are unreadable or have no history are left out
      // entirely.
      if (!child.isTableNode())
      {
        Step step = child.getPathInAdaptation().getLastStep();
        parentFacade.createComplexSubType(step);
        TypeFacade complexChild = parentFacade.createComplexSubTypeFacade(step);
        buildNodeFacades(child, complexChild);
      }
      else if (child.isNodeReadable())
      {
        if (child.getTableFunction().isHistoryActivated())
        {
          addHistoryTable(child, parentFacade);
        }
      }
    }
  }

  private void addHistoryTable(TNode tableNode, TypeFacade parentFacade)
  {
    // The table's own schema path is stored, not the occurrence root's path; defineExtensions
    // looks up occurrence rules by this path.
    occurrencePaths.add(tableNode.getPathInSchema());

    Step step = tableNode.getPathInAdaptation().getLastStep();
    parentFacade.createComplexSubType(step);
    TypeFacade tableNodeFacade = parentFacade.createComplexSubTypeFacade(step);
    // Zero to unbounded occurrences, because a record can have any number of history entries,
    // including none.
    tableNodeFacade.setMinOccurs(0);
    tableNodeFacade.setMaxOccursAsUnbounded();
    tableNodeFacade.setLabel(tableNode.getLabel());
    TNode tableOccurrence = tableNode.getOccurrenceRootNode();
    addTechnicalFields(tableOccurrence, tableNodeFacade);

    // A second facade on the same step is used to give the table type. It comes after the fields
    // are added, so the key paths refer to fields that already exist.
    TypeFacade tableFacade = parentFacade.createComplexSubTypeFacade(step);
    List pkPaths = historyKeyPaths(tableNode);
    JavaBeanSpecification tableSpec = tableFacade.setTypeAsTable(pkPaths, tableNode.getTableFunction());
    addLocalizedProperties(tableSpec, tableNode, pkPaths);

    JavaBeanSpecification jbs = tableFacade.addUIFilterClassName(HvtUserAndDateUIFilter.class
        .getName());
    Iterator it = tableNode.getSchema().getModule().getLocalesIterator();
    while (it.hasNext())
    {
      Locale locale = (Locale) it.next();
      jbs.addLocalizedProperty(encodedStrings[3],
          UiMessages.get_UIViews_Main_History_Filter_Userdatefilter_FilterName().formatMessage(
              locale), locale);
    }
  }

  private List historyKeyPaths(TNode tableNode)
  {
    List result = new ArrayList();
    // The transaction id comes first, then the source keys in the order getPrimaryKeyNodes returns
    // them. For example, a table keyed by two fields gives three key paths: TX_ID, then the two
    // keys. This lets one source record appear once per transaction.
    result.add(HvtSchemaConstants.TX_ID);

    TNode[] primaryKeys = tableNode.getTableFunction().getPrimaryKeyNodes();
    for (int i = 0; i < primaryKeys.length; i++)
    {
      TNode pk = primaryKeys[i];
      result.add(pk.getPathInAdaptation());
    }
    return result;
  }

  private void addLocalizedProperties(JavaBeanSpecification jbs, TNode node, List pkPaths)
  {
    // Value function
    addValueFunctionProperty(jbs, node);

    // The value function property is added once. The title property is added once per locale of
    // the module.
    Iterator it = node.getSchema().getModule().getLocalesIterator();
    while (it.hasNext())
      addLocalizedProperty(jbs, node, pkPaths, (Locale) it.next());
  }

  private void addValueFunctionProperty(JavaBeanSpecification jbs, TNode node)
  {
    JavaBeanSpecification functionJBSSpec = node.getType().getValueFunctionSpec()
        .getParameterJBSValueOrNull(encodedStrings[1]);
    if (functionJBSSpec != null)
    {
      jbs.addProperty(encodedStrings[2], functionJBSSpec);
    }
  }

  private void addLocalizedProperty(JavaBeanSpecification jbs, TNode node, List pkPaths,
      Locale locale)
  {
    // For example, with a non-empty table prefix parameter the title is the transaction label
    // followed by that prefix. With an empty or missing prefix, the transaction label is followed
    // by the label built from the key paths.
    String tablePrefix = node.getType().getValueFunctionSpec().getParameterStringValueOrNull(
        encodedStrings[11]);
    String title = Hvt_Bridge.getLabelForHistoryView_TxPart(locale);

    if (!StringUtils.isEmpty(tablePrefix))
    {
      title += tablePrefix;
    } else
    {
      title += Hvt_Bridge.getLabelForHistoryView_PkPart(pkPaths);
    }

    jbs.addLocalizedProperty(encodedStrings[12], title, locale);
  }

  private void addTechnicalFields(final TNode tableOccurrence, final TypeFacade parentFacade)
  {
    // Occurrence layout, in this order: the technical group, then the functional fields directly
    // under the occurrence, then the operation group.
    Path tableOccurrencePath = tableOccurrence.getPathInSchema();
    // Technical fields
    parentFacade.createComplexSubType(HvtSchemaConstants.TECHNICAL_FIELDS_STEP);
    
    // Each label, description and setting is called right after the createSubType or
    // createComplexSubType it belongs to. Keep each group directly after its own creation call,
    // because the code pairs them only by order.
    parentFacade.setLabel(UiMessages
        .get_UIViews_Main_History_Record_Column_Category_Technical_Label());
    parentFacade.setDescription(UiMessages
        .get_UIViews_Main_History_Record_Column_Category_Technical_Description());

    JavaBeanSpecification jbs = new JavaBeanSpecification(DefaultViewProperties.class.getName(),
        tableOccurrence.getSchema().getModuleName());
    // The technical group's default view is set to expanded mode, so its columns are shown open.
    jbs.addProperty(encodedStrings[4], NodeDisplayMode.EXPANDED_MODE.getFlagString());
    parentFacade.setDefaultView(jbs);

    TypeFacade technicalFacade = parentFacade.createComplexSubTypeFacade(HvtSchemaConstants.TECHNICAL_FIELDS_STEP);
    
    
    addTechnicalColumns(technicalFacade, tableOccurrencePath);

    // Functional - primary key and attribute fields
    addFunctionalFields(tableOccurrence, parentFacade);

    // Technical - Operation fields
    parentFacade.createComplexSubType(HvtSchemaConstants.OPERATION_FIELDS_STEP);
    final TypeFacade typeFacade = parentFacade.createComplexSubTypeFacade(HvtSchemaConstants.OPERATION_FIELDS_STEP);
    
    // The operation group is hidden as a category and filled only with comparison-ignored string
    // fields that mirror the functional ones.
    parentFacade.setCategoryToHidden();
    addIgnoredComparisonFields(tableOccurrence, typeFacade);

  }

  /**
   * Adds six technical columns: transaction id, dataspace, timestamp, operation, user and merge
   * info. Each is always read-only, registered at the occurrence path plus its constant. All
   * except merge info take their value through mapping info. Merge info comes from a value
   * function, is hidden in search and is ignored in comparisons.
   */
  private void addTechnicalColumns(TypeFacade parentFacade, Path occurrencePath)
  {
    // TxId field
    parentFacade.createSubType(HvtSchemaConstants.TX_ID_STEP, new TypeInteger());
    parentFacade.setLabel(UiMessages.get_UIViews_Main_History_Record_Column_TxId_Label());
    parentFacade
        .setDescription(UiMessages.get_UIViews_Main_History_Record_Column_TxId_Description());
    parentFacade.setMappingInfo(encodedStrings[6]);
    parentFacade.setUIBean(HvtUIBean_TxId.class.getName());
    accessRulesByNode
        .put(occurrencePath.add(HvtSchemaConstants.TX_ID), AccessRule.ALWAYS_READ_ONLY);

    // DataSpace
    parentFacade.createSubType(HvtSchemaConstants.DATASPACE_STEP, new TypeString());
    parentFacade
        .setLabel(UiMessages.get_UIViews_Main_History_Record_Column_DataSpace_Label());
    parentFacade.setDescription(UiMessages
        .get_UIViews_Main_History_Record_Column_DataSpace_Description());
    parentFacade.setMappingInfo(encodedStrings[7]);
    parentFacade.setUIBean(HvtUIBean_DataSpace.class.getName());
    accessRulesByNode.put(occurrencePath.add(HvtSchemaConstants.DATASPACE),
        AccessRule.ALWAYS_READ_ONLY);

    // Timestamp field
    parentFacade.createSubType(HvtSchemaConstants.TIMESTAMP_STEP, new TypeDateTime());
    parentFacade
        .setLabel(UiMessages.get_UIViews_Main_History_Record_Column_Timestamp_Label());
    parentFacade.setDescription(UiMessages.get_UIViews_Main_History_Record_Column_Timestamp_Description());
    parentFacade.setMappingInfo(encodedStrings[8]);
    parentFacade.setUIBean(HvtUIBean_Timestamp.class.getName());
    accessRulesByNode.put(occurrencePath.add(HvtSchemaConstants.TIMESTAMP), AccessRule.ALWAYS_READ_ONLY);

    // Operation Field
    parentFacade.createSubType(HvtSchemaConstants.OPERATION_STEP, new TypeString());
    parentFacade.setLabel(UiMessages.get_UIViews_Main_History_Record_Column_Operation_Label());
    parentFacade.setDescription(UiMessages.get_UIViews_Main_History_Record_Column_Operation_Description());
    parentFacade.setMappingInfo(encodedStrings[10]);
    parentFacade.setUIBean(HvtUIBean_Operation.class.getName());
    
    // The three codes pair by position with the creation, modification and deletion messages, so
    // both arrays must keep the same order and length.
    parentFacade.addFacetOnNomenclature(
        new Object[]
        {"", 
        "",
        "" },
        new UserMessage[]
        {
          UiMessages.get_UIViews_Main_History_Record_Column_OperationType_Creation(),
          UiMessages.get_UIViews_Main_History_Record_Column_OperationType_Modification(),
          UiMessages.get_UIViews_Main_History_Record_Column_OperationType_Deletion()            
        });
    accessRulesByNode.put(occurrencePath.add(HvtSchemaConstants.OPERATION),
        AccessRule.ALWAYS_READ_ONLY);

    // User Field
    parentFacade.createSubType(HvtSchemaConstants.USER_STEP, new TypeString());
    parentFacade.setLabel(UiMessages.get_UIViews_Main_History_Record_Column_User_Label());
    parentFacade.setDescription(UiMessages.get_UIViews_Main_History_Record_Column_User_Description()); 
    parentFacade.setMappingInfo(encodedStrings[9]);
    parentFacade.setUIBean(HvtUIBean_User.class.getName());
    accessRulesByNode.put(occurrencePath.add(HvtSchemaConstants.USER), AccessRule.ALWAYS_READ_ONLY);

    // Merge Infos Field
    parentFacade.createSubType(HvtSchemaConstants.MERGE_INFO_STEP, new TypeString());
    parentFacade.setLabel(UiMessages.get_UIViews_Main_History_Record_Column_MergeInfo_Label());
    parentFacade.setDescription(UiMessages.get_UIViews_Main_History_Record_Column_MergeInfo_Description());
    parentFacade.setValueFunction(HvtMergeInfos.class.getName());
    parentFacade.setHiddenInSearch();
    parentFacade.setUIBean(HvtUIBean_MergeInfo.class.getName()); 
    parentFacade.setComparisonMode(NodeComparisonMode.IGNORED);
    accessRulesByNode.put(occurrencePath.add(HvtSchemaConstants.MERGE_INFO), AccessRule.ALWAYS_READ_ONLY);
  }

  private void addFunctionalFields(TNode node, TypeFacade parentFacade)
  {
    TNodeChild[] children = node.getChildren();
    for (int j = 0; j < children.length; j++)
    {
      TNodeChild child = children[j];
      Step step = child.getPathInAdaptation().getLastStep();
      // Unreadable fields and fields whose history is disabled get no column and no access rule.
      if (!child.isNodeReadable() || child.isHistoryDisabled())
        continue;

      Type childType = child.getType();
      SchemaCompiler c = parentFacade.getSchema().getSchemaCompiler();
      if (child.isComplex())
      {
        // The field's type is cloned for the history view with the history schema's compiler.
        // Complex fields also get a facade of their own, so their children are added beneath them
        // recursively.
        parentFacade.createSubType(step,childType.cloneTypeForHistoryView(c));
        final TypeFacade child2 = parentFacade.createComplexSubTypeFacade(step);
        // Lists that Hvt_Bridge reports as unsupported get a dedicated UI bean, set on the parent
        // facade, in both the complex and the simple branch.
        if (Hvt_Bridge.isNonSupportedList(child))
          parentFacade.setUIBean(HvtUIBean_NonSupportedLists.class.getName());
        registerNodeAccessRule(child);
        addFunctionalFields(child, child2);
      } else
      {
        parentFacade.createSubType(step,childType.cloneTypeForHistoryView(c));
        if (Hvt_Bridge.isNonSupportedList(child))
          parentFacade.setUIBean(HvtUIBean_NonSupportedLists.class.getName());
        else
          parentFacade.setUIBean(HvtUIBean_FunctionalField.class.getName());
        registerNodeAccessRule(child);
      }

    }
  }

  private void registerNodeAccessRule(TNodeChild child)
  {
    // The source rule on the node is wrapped in NoWriteRule, and the wrapped rule is stored under
    // the source schema path of the node.
    AccessRule accessRule = AccessRule.NoWriteRule.wrapRule(schema.getExtensions()
        .getAccessRuleOnNode(child.getPathInSchema()));
    accessRulesByNode.put(child.getPathInSchema(), accessRule);
  }

  private void addIgnoredComparisonFields(TNode node, TypeFacade parentFacade)
  {
    TNodeChild[] children = node.getChildren();
    for (int j = 0; j < children.length; j++)
    {
      TNodeChild child = children[j];
      Step step = child.getPathInAdaptation().getLastStep();
      if (!child.isNodeReadable() || child.isHistoryDisabled())
        continue;
      // Only complex non-list nodes are recursed into. Lists and simple nodes become a single
      // string field with comparison ignored. Lists that Hvt_Bridge reports as unsupported are
      // skipped here.
      if (child.isComplex() && !child.isList())
      {
        parentFacade.createComplexSubType(step);
        TypeFacade child2 = parentFacade.createComplexSubTypeFacade(step);
        addIgnoredComparisonFields(child, child2);
      } else
      {
        if (!Hvt_Bridge.isNonSupportedList(child))
        {
          parentFacade.createSubType(step, new TypeString());
          parentFacade.setComparisonMode(NodeComparisonMode.IGNORED);
        }
      }
    }
  }

  public void defineExtensions(SchemaExtensionsHolder h)
  {
    // Custom and default views are turned off, and the table view is monochromatic, for every node
    // of the history schema.
    h.setCustomViewEnabled(false);
    h.setDefaultViewEnabled(false);

    h.setTableViewMonochromatic(true);
    AccessRule instanceRule = this.schema.getExtensions().getAccessRuleOnInstance();
    // The instance-level rule from the source is wrapped in NoWriteRule, like each functional node
    // rule.
    h.setAccessRuleOnInstance(AccessRule.NoWriteRule.wrapRule(instanceRule));

    // HashMap iteration order is unspecified, so rules are applied in no fixed order; each path
    // appears once.
    Iterator itAccessRule = accessRulesByNode.entrySet().iterator();
    while (itAccessRule.hasNext())
    {
      Map.Entry next = (Map.Entry) itAccessRule.next();
      h.setAccessRuleOnNode((Path) next.getKey(), (AccessRule) next.getValue());
    }

    Iterator it = occurrencePaths.iterator();
    while (it.hasNext())
    {
      Path path = (Path) it.next();
      // Occurrence rules are copied from the source table unchanged, without the NoWriteRule
      // wrapping used for node rules.
      AccessRule occurrenceRule = schema.getExtensions().getAccessRuleOnTableOccurrence(path);
      h.setAccessRuleOnOccurrence(path, occurrenceRule);
    }
  }

  /**
   * Thirteen entries, read by index 0 to 12 throughout the builder. They are built once, when the
   * class is initialized.
   */
  private static final String[] encodedStrings = {decodeString(decodeChars("")), decodeString(decodeChars("")),
		  decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		  decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		  decodeString(decodeChars("")), decodeString(decodeChars("")),decodeString(decodeChars(""))};  

  /**
   * A one-character input has its first character XORed once more before the cyclic pass in
   * decodeString.
   */
  private static char[] decodeChars(String s) {
    char[] chars = s.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0xE;
    }
    return chars;
  }

  private static String decodeString(char[] chars) {

    char[] cryptedChars = chars;
    for (int i = 0, len = cryptedChars.length; i < len; i++) {
      // Each character is XORed with one of five key values, picked by its index modulo five. The
      // array passed in is changed in place and then interned as a string.
      cryptedChars[i] ^= (((i % 5)) == 0 ? 0xD : (((i % 5)) == 1 ? 0x15 : (((i % 5)) == 2 ? 0x2A : (((i % 5)) == 3 ? 0x5B : 0xE))));
    }
    return new String(cryptedChars).intern();
  }
}
