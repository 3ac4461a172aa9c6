/*
 * Builds one WSDL description that covers several tables at once. Callers register each table with
 * its schema node through addTable and the enabled action names through addAction, and both must
 * be in place before any generate* method runs, since every pass reads both collections. Each pass
 * crosses the registered tables with the inherited actions_on_tables list and emits an operation,
 * port type, message or type named by the action followed by the table, for each action found in
 * the enabled set. It then writes one extra combined entry under the strings[1] key. In legacy
 * mode every action counts as enabled, but only the first action of the first table is emitted.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.soap.handlers.OperationHandlerFactory;
import com.valbenia.soap.handlers.tables.MultiOperationHandler;
import com.valbenia.soap.handlers.tables.TableContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;

/**
  * The <i>WSDLGlobalTableGenerator</i> class is a specialized {@link org.xml.sax.XMLReader}
  * that generates the WSDL description for a set of repository tables.
  *
  * @see WSDLGenerator
  * @see WSDLTableGenerator
  */
public class WSDLGlobalTableGenerator extends WSDLTableGenerator {

  /**
   * Table name to schema node; a later addTable with the same name replaces the node, and emission
   * order follows the HashMap's iteration order.
   */
  private Map tables = new HashMap();
  /**
   * Outside legacy mode, an entry of actions_on_tables is emitted only if it appears here;
   * duplicate names collapse.
   */
  private Set actions = new HashSet();

  public WSDLGlobalTableGenerator() {
  }

  public void addTable(String pxTable, TNode pxLocalNode) {
    tables.put(pxTable,pxLocalNode);
  }

  public void addAction(String pxAction) {
    actions.add(pxAction);
  }

  protected void generateOperations() throws SAXException {
    boolean bLegacy = WSDLGenerator.legacyMode;
    Iterator xIter = tables.keySet().iterator();
    while (xIter.hasNext()) {
      String pxTable = (String)xIter.next();
      // The operation name is the action followed by the table, e.g. action "read" and table
      // "Item" give "readItem".
      for (int i = 0; i < l_actions_on_tables; i++) {
        if (actions.contains(actions_on_tables[i]) || bLegacy) {
          String pxOperation = actions_on_tables[i]+""+pxTable;
          writeOperation(actions_on_tables[i],pxOperation,false);
        }
        // In legacy mode the inner loop stops after the first action and the outer loop after the
        // first table, so only one per-table operation is written.
        if (bLegacy) break;
      }
      if (bLegacy)
        break;
    }
    // The closing operation uses strings[1], the same key generateTypes uses to fetch the
    // MultiOperationHandler, and is the only call made with the flag true.
    writeOperation(strings[1],strings[0],true);
  }

  protected void generatePortType() throws SAXException {
    boolean bLegacy = WSDLGenerator.legacyMode;
    Iterator xIter = tables.keySet().iterator();
    while (xIter.hasNext()) {
      String pxTable = (String)xIter.next();
      for (int i = 0; i < l_actions_on_tables; i++) {
        String pxOperation = actions_on_tables[i];
        if (actions.contains(pxOperation) || bLegacy) {
          pxOperation = pxOperation+""+pxTable;
          // The table name is passed along here, while the closing call below passes null.
          writePortType(pxTable,actions_on_tables[i],pxOperation,false);
        }
        if (bLegacy) break;
      }
      if (bLegacy)
        break;
    }
    writePortType(null,strings[1],strings[0],true);
  }

  protected void generateMessages() throws SAXException {
    boolean bLegacy = WSDLGenerator.legacyMode;
    Iterator xIter = tables.keySet().iterator();
    while (xIter.hasNext()) {
      String pxTable = (String)xIter.next();
      for (int i = 0; i < l_actions_on_tables; i++) {
        if (actions.contains(actions_on_tables[i]) || bLegacy) {
          String pxOperation = actions_on_tables[i]+""+pxTable;
          writeMessages(pxOperation);
        }
        if (bLegacy) break;
      }
      if (bLegacy)
        break;
    }
    writeMessages(strings[0]);
  }

  protected void generateTypes() throws SAXException {
    boolean bLegacy = WSDLGenerator.legacyMode;
    Iterator xIter = tables.keySet().iterator();
    while (xIter.hasNext()) {
      String pxTable = (String)xIter.next();
      for (int i = 0; i < l_actions_on_tables; i++) {
        if (actions.contains(actions_on_tables[i]) || bLegacy) {
          String pxOperation = actions_on_tables[i]+""+pxTable;
          // Same table-by-action crossing as the other passes, so each declaration here matches a
          // message and an operation of the same name.
          writeTypesDeclaration(pxOperation);
        }
        if (bLegacy) break;
      }
      if (bLegacy)
        break;
    }
    writeTypesDeclaration(strings[0]);
    xIter = tables.keySet().iterator();
    while (xIter.hasNext()) {
      String pxTable = (String)xIter.next();
      TNode xNode = (TNode)tables.get(pxTable);
      // Content and access-rights types are written once per table whatever its actions are; in
      // legacy mode only for the first table.
      writeTypeTableContent(pxTable,xNode);
      writeTypeTableAccessRightsContent(pxTable, xNode);
      if (bLegacy) break;
    }

    // Third pass: records for each table the actions whose request and response types were
    // written, and a table with no enabled action still maps to an empty list.
    Map xMesgs = new HashMap();
    xIter = tables.keySet().iterator();
    while (xIter.hasNext()) {
      String pxTable = (String)xIter.next();
      TNode xNode = (TNode)tables.get(pxTable);

      List xLst = new ArrayList(l_actions_on_tables);
      xMesgs.put(pxTable,xLst);

      for (int i = 0; i < l_actions_on_tables; i++) {
        if (actions.contains(actions_on_tables[i]) || bLegacy) {
          // The request type is written for both values of the boolean flag, then the response
          // type follows.
          OperationHandlerFactory.getInstance().getTableOperationHandler(actions_on_tables[i]).writeRequestType(this,false, pxTable,xNode);
          OperationHandlerFactory.getInstance().getTableOperationHandler(actions_on_tables[i]).writeRequestType(this,true, pxTable,xNode);
          OperationHandlerFactory.getInstance().getTableOperationHandler(actions_on_tables[i]).writeResponseType(this, pxTable,xNode);
          xLst.add(actions_on_tables[i]);
        }
        if (bLegacy) break;
      }
      if (bLegacy)
        break;
    }

    // The cast needs the handler registered under strings[1] to be a MultiOperationHandler, or a
    // ClassCastException is thrown; it receives the table-to-actions map for four combined types.
    MultiOperationHandler h = (MultiOperationHandler)OperationHandlerFactory.getInstance().getTableOperationHandler(strings[1]);
    h.writeRequestMultiType(this,true,xMesgs);
    h.writeRequestMultiType(this,false,xMesgs);
    h.writeResponseMultiType(this,true,xMesgs);
    h.writeResponseMultiType(this,false,xMesgs);
  }

  /**
    * @see WSDLSchemaDependantGenerator#isNodeAllowed(SchemaNode)
    */
  public boolean isNodeAllowed(SchemaNode pxNode) {
    // Accepts every schema node.
    return true;
  }

  public String getTableTypeReference(String pxTableNode,String pxTableType) {
    // The table node argument is unused, so every table with the same type name gets the same
    // reference, the type name plus a fixed suffix.
    return pxTableType+strings[2];
  }
  public String getTableAccessRightsTypeReference(String pxTableNode,String pxTableType) {
    return pxTableType+strings[3];
  }

  /**
    * @see WSDLTableGenerator#getDefaultContext
    */
  public TableContext getDefaultContext() {
    // No default table context is supplied; callers get null.
    return null;
  }

  // PRIVATE Variables Definitions
  // The string constants are stored XOR-encoded and decoded at class load.
  private static final char[] prepareChars(String pxString) {
    char[] xResult = pxString.toCharArray();
    if (xResult.length < 2)
      xResult[0] = (char)(xResult[0] ^ ((char)m_value));
    return xResult;
  }

  private static final String decodeChars(char[] pxToDecode) {
    for (int i = 0; i < pxToDecode.length; i++) {
      // Each char is XORed in place with cr_chars, which repeats every five positions, and the
      // result is interned.
      pxToDecode[i] = (char)(pxToDecode[i] ^ cr_chars[i%cr_chars.length]);
    }
    return new String(pxToDecode).intern();
  }

  private static final int m_value = 40;
  private static final int cr_chars[] = new int[] {52, 67, 31, 84, 40};
  private static String[] strings = new String[] {decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars(""))};
}
