/*
 * Exports one TableImpl's content through AbstractContentExporter using qualified element names.
 * writeContent writes the root attributes, opens a qualified wrapper element, and hands control to
 * the table's loadTableContent, which gets this exporter and the writer so it can call back into
 * it while loading records. The record-level hook exportTableRecords is not expected on this path
 * and fails if called.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;

final class TableSerializer extends AbstractContentExporter {
  private final TableImpl table;
  
  public TableSerializer(TableImpl table, ContentDataSource source, ArchiveExportContext ctxt) {
    // The content type comes from the table's container, and the data source and export context
    // are passed on to the base exporter unchanged.
    super(table.getContainer().getContentType(), source, ctxt);
    this.table = table;
  }

  
  @Override
  protected boolean isMinimalUse() {
    return true;
  }

  
  @Override
  protected void writeContent(ExportWriterContext writer) throws Exception {
    writeRootAttributes();
    writeStartQualified(STRINGS[4], STRINGS[5], 
        "");
    // Passing this serializer lets the table drive the export from its root TNode, so element
    // content comes from the table's loading code rather than from this class.
    this.table.loadTableContent(this, this.table.getRootTNode(), writer);
    writeEndQualified(STRINGS[3], STRINGS[6], 
        "");
  }

  
  @Override
  protected void exportTableRecords(TNode node, ExportWriterContext writer) throws Exception {
    // The message includes both the node id and the table id so an unexpected call can be traced.
    throw new ShouldNotBeCalledException(STRINGS[1] + node
        .toStringId() + STRINGS[0] + this.table
        .toStringId() + STRINGS[2]);
  }

  
  private static final String[] STRINGS = new String[7];
  
  static {
    STRINGS[0] = decodeString(decodeChars("".toCharArray()));
    STRINGS[1] = decodeString(decodeChars("".toCharArray()));
    STRINGS[2] = decodeString(decodeChars("".toCharArray()));
    STRINGS[3] = decodeString(decodeChars("".toCharArray()));
    STRINGS[4] = decodeString(decodeChars("".toCharArray()));
    STRINGS[5] = decodeString(decodeChars("".toCharArray()));
    STRINGS[6] = decodeString(decodeChars("".toCharArray()));
  }
  
  /**
   * Changes the array only when it has fewer than two characters, by XORing its first character
   * with a fixed key.
   */
  private static char[] decodeChars(char[] c) {
    if (c.length < 2) {
      c[0] = (char)(c[0] ^ 0x47);
    }
    return c;
  }
  
  // Decodes an encoded string constant.
  private static String decodeString(char[] c) {
    for (int index = 0; index < c.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 110;
          break;
        case 1:
          key = 48;
          break;
        case 2:
          key = 117;
          break;
        case 3:
          key = 69;
          break;
        default:
          key = 71;
          break;
      }
      c[index] = (char)(c[index] ^ key);
    }
    return new String(c).intern();
  }
}
