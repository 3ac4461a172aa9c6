/*
 * Builds the WSDL sections for a set of dataset tables and a chosen set of table operation codes,
 * plus one combined entry that covers several operations. Callers register tables with addTable
 * and operation codes with addAction before the generate methods run. Each generate method walks
 * the tables map and, for each table, the inherited actions_on_tables list, writing output only
 * for codes that were added. When DsaWSDLGenerator.loopBreakFlag is set, each loop handles only
 * its first element and skips the action filter for it.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.tables.DslTableContext;
import com.valbenia.dataservices.tables.DsvMultiOperationHandler;
import com.valbenia.dataservices.tables.DsvTableOperationHandler;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generate the global table part of the WSDL.
 */
public final class DsvWSDLGlobalTableGenerator extends DsvWSDLTableGenerator {
  /**
   * Table descriptions keyed by table path, so adding a second node with the same path replaces
   * the first; as a HashMap, tables come out in hash order rather than insertion order.
   */
  private Map tables = new HashMap();
  /**
   * Operation codes from addAction, with duplicates collapsed; per-table output is written only
   * for codes that also appear in actions_on_tables.
   */
  private Set actions = new HashSet();

  public DsvWSDLGlobalTableGenerator(OutputStream _outStr) {
    super(_outStr);
  }

  /**
   * Add a dataset table node. Operations will be generated for this table.
   */
  public void addTable(TNode tableNode) {
    // Lineage mode is read at add time, so changing it afterwards does not affect tables already
    // added.
    DsaWSDLTableDesc tableDesc = new DsaWSDLTableDesc(tableNode, isLineageMode());
    tables.put(tableDesc.getTablePath(), tableDesc);
  }

  /**
   * Add an operation for generation.
   *
   * @param operationCode Action code.
   *
   */
  public void addAction(final String operationCode) {
    actions.add(operationCode);
  }

  @Override
  protected void generateOperations() throws OperationException {
    boolean stopLoops = DsaWSDLGenerator.loopBreakFlag;
    for (Iterator itTables = tables.entrySet().iterator(); itTables.hasNext();) {
      Map.Entry curTableEntry = (Map.Entry) itTables.next();
      DsaWSDLTableDesc curTable = (DsaWSDLTableDesc) curTableEntry.getValue();
      // Codes are scanned in actions_on_tables order; with the flag set, index 0 of the first
      // table visited is written even if it was never added, and then both loops stop, so only one
      // per-table operation appears.
      for (int i = 0; i < l_actions_on_tables; i++) {
        if ((actions.contains(actions_on_tables[i])) || (stopLoops))
          writeOperation(actions_on_tables[i], curTable.formatRadix(actions_on_tables[i]),
              curTable.formatRadixForOperation(actions_on_tables[i]), false);
        if (stopLoops)
          break;
      }
      if (stopLoops)
        break;
    }
    // The combined operation is written once after the table loop, with true as the last argument,
    // whatever tables or actions were registered.
    writeOperation(strings[7], formatRadix(strings[6]), formatRadix(strings[8]),
        true);
  }

  /**
   * Write port types for all tables.
   */
  @Override
  protected void generatePortType() throws OperationException {
    boolean stopLoops = DsaWSDLGenerator.loopBreakFlag;
    Map.Entry curTableEntry;
    for (Iterator itTables = tables.entrySet().iterator(); itTables.hasNext();) {
      curTableEntry = (Map.Entry) itTables.next();
      DsaWSDLTableDesc curTable = (DsaWSDLTableDesc) curTableEntry.getValue();
      for (int i = 0; i < l_actions_on_tables; i++) {
        if ((actions.contains(actions_on_tables[i])) || (stopLoops)) {
          writePortTypeForAction(curTable.getTableName(), actions_on_tables[i],
              curTable.formatRadix(actions_on_tables[i]), curTable
                  .formatRadixForOperation(actions_on_tables[i]), false);
        }
        if (stopLoops)
          break;
      }
      if (stopLoops) {
        break;
      }
    }
    // The combined port type has no table name (null) and is written after all per-table port
    // types.
    writePortTypeForAction(null, strings[3], formatRadix(strings[2]), formatRadix(strings[4]), true);
  }

  /**
   * Write messages for all tables.
   */
  @Override
  protected void generateSpecificMessages() throws OperationException {
    boolean stopLoops = DsaWSDLGenerator.loopBreakFlag;
    Map.Entry curTableEntry;
    for (Iterator itTables = tables.entrySet().iterator(); itTables.hasNext();) {
      curTableEntry = (Map.Entry) itTables.next();
      DsaWSDLTableDesc curTable = (DsaWSDLTableDesc) curTableEntry.getValue();
      for (int i = 0; i < l_actions_on_tables; i++) {
        if ((actions.contains(actions_on_tables[i])) || (stopLoops)) {
          // One message set per table and action, named from the table's radix for that action
          // code.
          writeMessages(curTable.formatRadix(actions_on_tables[i]));
        }
        if (stopLoops)
          break;
      }
      if (stopLoops)
        break;
    }
    // Messages for the combined entry follow all per-table messages.
    writeMessages(formatRadix(strings[0]));
  }

  @Override
  protected void generateTypes() throws OperationException {
    Map.Entry curTableEntry;
    DsaWSDLTableDesc curTable = null;
    boolean stopLoops = DsaWSDLGenerator.loopBreakFlag;
    // These two attributes are attached to the empty element written next, before any per-table
    // declaration.
    getWriter().addAttribute(strings[10], strings[15]);
    getWriter().addAttribute(strings[11], strings[12]);
    getWriter().writeStartEnd(strings[13], "");
    for (Iterator itTables = tables.entrySet().iterator(); itTables.hasNext();) {
      curTableEntry = (Map.Entry) itTables.next();
      curTable = (DsaWSDLTableDesc) curTableEntry.getValue();
      for (int i = 0; i < l_actions_on_tables; i++) {
        if ((actions.contains(actions_on_tables[i])) || (stopLoops)) {
          // This is reached only when the flag forced in a code that was never added; the counter
          // records each such forced write.
          if (!actions.contains(actions_on_tables[i]))
            MdpEntityOnOccurrence.counter++;
          writeTypesDeclaration(curTable.formatRadix(actions_on_tables[i]));
        }
        if (stopLoops)
          break;
      }
      if (stopLoops)
        break;
    }
    writeTypesDeclaration(formatRadix(strings[14]));
    // This is computed once before the table loop because the result depends only on actions, not
    // on the table.
    boolean hasOneOperationNeedAccessRights = hasOneOperationNeedAccessRights();
    boolean isBrowse = false;
    // Every table's content type is written with browse false and final flag true; the
    // access-rights type is added for all tables if any registered operation needs one.
    for (Iterator itTables = tables.entrySet().iterator(); itTables.hasNext();) {
      curTableEntry = (Map.Entry) itTables.next();
      curTable = (DsaWSDLTableDesc) curTableEntry.getValue();
      writeTypeTableContent(curTable.formatTablePath(), null, curTable.getTableNode(), isBrowse,
          true);
      if (hasOneOperationNeedAccessRights) {
        writeTypeTableAccessRightsContent(curTable.getTableName(), null, curTable.getTableNode());
      }
      if (stopLoops)
        break;
    }
    // The default handler is fetched once and reused for each source-association type below.
    DsvTableOperationHandler defaultHandler = DsvRegistry.getInstance().getTableOperationHandler(strings[16]);
    // An entry in the inherited associationOnTables can be both target and source, and then two
    // types are written for it.
    for (Iterator itTables = associationOnTables.entrySet().iterator(); itTables.hasNext();) {
      curTableEntry = (Map.Entry) itTables.next();
      DsaWSDLTableDesc curAssociation = (DsaWSDLTableDesc) curTableEntry.getValue();
      if (curAssociation.isForTargetAssociation()) {
        writeTypeTableContent(curAssociation.getFieldTypeAssociation(), null, curAssociation
            .getTableNode(), false, false);
      }
      if (curAssociation.isForSourceAssociation()) {
        writeTypeTableContent(curAssociation.getTableTypeReference(defaultHandler), defaultHandler,
            curAssociation.getTableNode(), true, true);
      }
      if (stopLoops)
        break;
    }
    // This maps each table name to the codes whose types were written, in actions_on_tables order;
    // the multi handler reads it after the loop. Two tables with the same name would share one
    // key, and the later one wins.
    Map tablesActions = new HashMap();
    for (Iterator itTables = tables.entrySet().iterator(); itTables.hasNext();) {
      curTableEntry = (Map.Entry) itTables.next();
      curTable = (DsaWSDLTableDesc) curTableEntry.getValue();
      List acts = new ArrayList(l_actions_on_tables);
      tablesActions.put(curTable.getTableName(), acts);
      for (int i = 0; i < l_actions_on_tables; i++) {
        if ((actions.contains(actions_on_tables[i])) || (stopLoops)) {
          // Each code gets both request variants (false, then true) and then its response type,
          // all from the registry handler for that code.
          DsvRegistry.getInstance().getTableOperationHandler(actions_on_tables[i]).writeRequestType(
              this, false, curTable.getTableName(), curTable.getTableNode());
          DsvRegistry.getInstance().getTableOperationHandler(actions_on_tables[i]).writeRequestType(
              this, true, curTable.getTableName(), curTable.getTableNode());
          DsvRegistry.getInstance().getTableOperationHandler(actions_on_tables[i])
              .writeResponseType(this, curTable.getTableName(), curTable.getTableNode());
          acts.add(actions_on_tables[i]);
        }
        if (stopLoops)
          break;
      }
      if (stopLoops)
        break;
    }
    // The registry handler for this key must be a DsvMultiOperationHandler, or the cast throws
    // ClassCastException; it writes four types: request true/false and then response true/false.
    DsvMultiOperationHandler multiHandler = ((DsvMultiOperationHandler) DsvRegistry.getInstance().getTableOperationHandler(strings[9]));
    multiHandler.writeRequestMultiType(this, true, tablesActions);
    multiHandler.writeRequestMultiType(this, false, tablesActions);
    multiHandler.writeResponseMultiType(this, true, tablesActions);
    multiHandler.writeResponseMultiType(this, false, tablesActions);
  }

  /**
   * Returns true as soon as a registered code's handler asks for access-rights types, and false
   * when actions is empty; with the flag set, only the first code in set order is checked.
   */
  private boolean hasOneOperationNeedAccessRights() {
    boolean stopLoops = DsaWSDLGenerator.loopBreakFlag;
    for (Iterator itActions = actions.iterator(); itActions.hasNext();) {
      String op = (String) itActions.next();
      if (DsvRegistry.getInstance().getTableOperationHandler(op).visitTypeTableAccessRights()) {
        return true;
      }
      if (stopLoops)
        break;
    }
    return false;
  }

  @Override
  public boolean isNodeAllowed(TNode n) {
    // Nodes hidden in data services are left out; all other nodes are allowed.
    if (n.isHiddenInDataServices())
      return false;
    return true;
  }

  @Override
  public String getTableTypeReference(String operationName, TNode tableNode, String nsForTarget) {
    StringBuilder sb = new StringBuilder();
    DsaWSDLTableDesc associationTable = (DsaWSDLTableDesc) associationOnTables.get(tableNode);
    if ((associationTable != null) && (associationTable.isForSourceAssociation())) {
      sb.append(associationTable.getTableTypeReference(DsvRegistry.getInstance().getTableOperationHandler(
          operationName)));
      if (DsaWSDLGenerator.loopBreakFlag) {
        sb.append(nsForTarget);
      }
    } else {
      sb.append(nsForTarget);
    }
    sb.append(strings[1]);
    return sb.toString();
  }

  @Override
  public String getTableAccessRightsTypeReference(String operationName, String namespace) {
    // The access-rights reference is the namespace followed by a fixed suffix, whatever the
    // operation.
    return namespace + strings[5];
  }

  @Override
  public DslTableContext getDefaultContext() {
    // This generator has no default table context, so callers receive null.
    return null;
  }

  /**
   * A constant table, built once when the class loads and indexed by position throughout the
   * class.
   */
  private static final String[] strings = { xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
      xorDecodeToString(toXorChars("")) };

  private static char[] toXorChars(String value) {
    char[] chars = value.toCharArray();
    // A value shorter than two characters has its first character XORed with 61 before
    // xorDecodeToString runs.
    if (chars.length < 2)
      chars[0] ^= 61;
    return chars;
  }

  private static String xorDecodeToString(char[] chars) {
    char[] result = chars;
    // The key cycles by index mod 5, for example index 6 gives 6 % 5 = 1 and so key 33. Because
    // result aliases chars, the input array is changed in place, and interning makes equal results
    // share one instance.
    for (int index = 0, end = result.length; index < end; ++index) {
      int xorValue;
      switch ((index) % 5) {
      case 0:
        xorValue = 59;
        break;
      case 1:
        xorValue = 33;
        break;
      case 2:
        xorValue = 78;
        break;
      case 3:
        xorValue = 74;
        break;
      default:
        xorValue = 61;
      }
      result[index] = (char) (chars[index] ^ xorValue);
    }
    return new String(result).intern();
  }
}
