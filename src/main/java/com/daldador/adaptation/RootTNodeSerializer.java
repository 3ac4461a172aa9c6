/*
 * Exports a single table block through the AbstractContentExporter machinery, starting from the
 * table's root TNode. writeContent writes the root attributes, opens a wrapping element, lets
 * exportTable walk the root node, then closes the element. The record-level hook
 * exportTableRecords is never expected on this path and fails if reached.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;

import org.xml.sax.SAXException;

final class RootTNodeSerializer
  extends AbstractContentExporter
{
  private final TableBloc table;
  
  public RootTNodeSerializer(TableBloc table) {
    // Only the content type comes from the table; the data source and export context passed to the
    // base exporter are null.
    super(table.getTableRNode().getContentType(), null, null);
    this.table = table;
  }

  
  @Override
  protected void writeContent(ExportWriterContext writer) throws SAXException {
    writeRootAttributes();
    writeStart(STRINGS[0], "");
    TNodeRootForOccurrence tnode = this.table.getTableRNode().getRootTNode();
    // The walk over the root node is done by the inherited exportTable; this class only supplies
    // the surrounding element.
    exportTable(this.table, tnode, writer);
    writeEnd(STRINGS[1], "");
  }

  
  @Override
  protected boolean isMinimalUse() {
    return true;
  }

  
  @Override
  protected void exportTableRecords(TNode node, ExportWriterContext writer) throws Exception {
    // The message names the node and the table description so an unexpected call can be traced to
    // its table.
    throw new ShouldNotBeCalledException(STRINGS[3] + node
        .toStringId() + STRINGS[2] + this.table
        .getDescription() + STRINGS[4]);
  }

  
  private static final String[] STRINGS = new String[5];
  
  static {
    STRINGS[0] = decodeString(decodeChars("".toCharArray()));
    STRINGS[1] = decodeString(decodeChars("".toCharArray()));
    STRINGS[2] = decodeString(decodeChars("".toCharArray()));
    STRINGS[3] = decodeString(decodeChars("".toCharArray()));
    STRINGS[4] = decodeString(decodeChars("".toCharArray()));
  }
  
  /**
   * Changes the array only when it has fewer than two characters, by XORing its first character
   * with a fixed key.
   */
  private static char[] decodeChars(char[] c) {
    if (c.length < 2) {
      c[0] = (char)(c[0] ^ 0x7a);
    }
    return c;
  }
  
  // Decodes an encoded string constant.
  private static String decodeString(char[] c) {
    for (int index = 0; index < c.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 55;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 62;
          break;
        case 3:
          key = 100;
          break;
        default:
          key = 122;
          break;
      }
      c[index] = (char)(c[index] ^ key);
    }
    return new String(c).intern();
  }
}
