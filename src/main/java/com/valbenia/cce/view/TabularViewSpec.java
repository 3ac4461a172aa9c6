/*
 * Holds the settings that a tabular view and its rows consult: the export spec, an optional
 * access-rule checker, and the choices for decomposing references and grouping lists. Most getters
 * read through to the export spec and its CSV spec, with fixed defaults when no CSV spec is set.
 * Permission checks grant read on every node when there is no checker; otherwise schema instances
 * and ordinary records go to different checker methods. createTabularView builds a view bound to
 * this same spec instance.
 */
package com.valbenia.cce.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.AccessRuleChecker;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ExportImportCSVSpec;
import com.valbenia.service.ExportSpec;

import java.util.List;

public final class TabularViewSpec {

  private final ExportSpec exportSpec;
  private final AccessRuleChecker permissionChecker;
  private final boolean decomposeTableReference;
  private final boolean groupListIncluded;

  /**
   * Uses an empty export spec and no checker, so every node counts as readable and both options
   * are false.
   */
  public TabularViewSpec() {
    exportSpec = new ExportSpec();
    permissionChecker = null;
    decomposeTableReference = false;
    groupListIncluded = false;
  }

  public TabularViewSpec(
      ExportSpec exportSpec,
      AccessRuleChecker permissionChecker,
      boolean decomposeTableReference,
      boolean groupListIncluded) {
    super();
    this.exportSpec = exportSpec;
    this.permissionChecker = permissionChecker;
    this.decomposeTableReference = decomposeTableReference;
    this.groupListIncluded = groupListIncluded;
  }

  /**
   * Writes into the shared export spec, so anything else holding that spec sees the new nodes.
   */
  public void setColumnSchemaNodes(List<SchemaNode> columnsNodes) {
    this.exportSpec.setRequestSchemaNodes(columnsNodes);
  }

  public boolean isNullStringEncoded() {
    ExportImportCSVSpec spec = this.exportSpec.getCSVSpec();
    // Without a CSV spec, null strings are never encoded.
    if (spec == null) {
      return false;
    }
    return spec.isNullStringEncoded();
  }

  public String getListSeparator() {
    ExportImportCSVSpec spec = this.exportSpec.getCSVSpec();
    // Without a CSV spec, the class default separator is used.
    if (spec == null) {
      return defaultListSeparator;
    }
    return spec.getListSeparator();
  }

  public boolean isSessionDependingDisplay() {
    return this.exportSpec.isSessionDependingDisplay();
  }

  public boolean isIncludesComputedValues() {
    return this.exportSpec.isIncludesComputedValues();
  }

  public boolean isInheritanceEnabled() {
    // Without a CSV spec, inheritance counts as disabled.
    if (this.exportSpec.getCSVSpec() != null) {
      return this.exportSpec.getCSVSpec().isInheritanceEnabled();
    }
    return false;
  }

  public boolean isIncludesTechnicalData() {
    return this.exportSpec.isIncludesTechnicalData();
  }

  public Adaptation getSourceAdaptation() {
    return exportSpec.getSourceAdaptation();
  }

  public List<SchemaNode> getRequestSchemaNodes() {
    return exportSpec.getRequestSchemaNodes();
  }

  public boolean isOrderedByTableNodesOrder() {
    return exportSpec.isOrderedByTableNodesOrder();
  }

  public boolean isCheckAccessRules() {
    return this.exportSpec.isCheckAccessRules();
  }

  public boolean isNodePermissionReadForRecord(SchemaNode node, Adaptation record) {
    // No checker means no restriction: every node is readable.
    if (this.permissionChecker == null) {
      return true;
    }
    // Schema instances go through the instance-node check; all other records use the per-record
    // check.
    if (record.isSchemaInstance()) {
      return this.permissionChecker.isInstanceNodeAccessible(node, record);
    }
    return this.permissionChecker.isAccessible(node, record);
  }

  public boolean isNodePermissionReadForInstance(SchemaNode node, Adaptation adaptation) {
    if (this.permissionChecker == null) {
      return true;
    } else {
      return this.permissionChecker.isInstanceNodeAccessible(node, adaptation);
    }
  }

  public ExportSpec getExportSpec() {
    return this.exportSpec;
  }

  public boolean isDecomposeTableReference() {
    return this.decomposeTableReference;
  }

  public boolean isGroupListIncluded() {
    return this.groupListIncluded;
  }

  public ExportImportCSVSpec.Header getHeader() {
    // Unlike the getters above there is no null guard, so a CSV spec must be set before this is
    // called.
    return this.exportSpec.getCSVSpec().getHeader();
  }

  public AdaptationTabularView createTabularView(Request request, SessionImpl session) {
    return new AdaptationTabularView(request, this, session);
  }

  /**
   * Computed once at class load and returned whenever no CSV spec is set.
   */
  private static final String defaultListSeparator = decodeString(decodeChars(""));

  /**
   * Public and static, so one value is shared by every view in the JVM; it is read by the view
   * constructor and by row formatting, and the view constructor may toggle it.
   */
  public static boolean sharedFlag;

  private static char[] decodeChars(String code) {
    char[] c = code.toCharArray();
    if (c.length < 2) c[0] ^= 0x70;
    return c;
  }

  /**
   * XORs each char in place with a key chosen by its position modulo 5, then returns the interned
   * string.
   */
  private static String decodeString(final char[] data) {
    for (int i = 0, n = data.length; i < n; i++) {
      char c = data[i];
      switch((int) (i % 5)) {
        case 0:
          c ^= (char) 49;
          break;
        case 1:
          c ^= 38;
          break;
        case 2:
          c ^= (char) 50;
          break;
        case 3:
          c ^= (char) 77;
          break;
        default:
          c ^= (char) 112;
      }
      data[i] = c;
    }
    return new String(data).intern();
  }
}
