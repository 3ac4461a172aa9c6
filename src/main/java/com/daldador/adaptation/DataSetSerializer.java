/*
 * Writes an InstanceDifferenceSet as a stream of SAX events rather than reading the InputSource it
 * is given. parse opens one root element and fills it with the home names, then the data set
 * names, then one element per table. Each table element holds its record paths and then one
 * element per record filter, and each filter lists right records, left differences with their
 * paths, and left records in that order. When an export context is supplied, record keys of tables
 * whose primary key fields carry node data transformers are rewritten as XPath predicates, and the
 * per-table answer is cached for the serializer's lifetime.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

final class DataSetSerializer
extends SAXSerializer
{
  /**
   * The difference set whose names, tables and records are emitted; it is read only through its
   * iterators and getHome.
   */
  private final InstanceDifferenceSet source;
  /**
   * Defaults to true; when false, neither table nor record elements get a timestamp attribute. It
   * must be set before parse runs to have any effect.
   */
  private boolean includeTimestamps = true;
  
  /**
   * May be null, in which case no transformer context exists and primary keys are always written
   * as the wrapper names.
   */
  private final ArchiveExportContext dataSetPath;
  
  private final ArchiveGenerator_NodeDataTransformerContext transformerContext;
  
  /**
   * Maps a table Path to a Boolean saying whether any of its primary key nodes has a node data
   * transformer, so the key nodes are scanned once per table.
   */
  private final Map primaryKeyCache = new HashMap();
  
  protected DataSetSerializer(InstanceDifferenceSet source, ArchiveExportContext dataSetPath) {
    this.source = source;
    this.dataSetPath = dataSetPath;
    if (this.dataSetPath == null) {
      this.transformerContext = null;
    } else {
      // Built once from the source's home and the export context, and shared by every key
      // predicate this serializer builds.
      this.transformerContext = new ArchiveGenerator_NodeDataTransformerContext(this.source.getHome(), this.dataSetPath);
    } 
  }

  
  @Override
  public boolean isContentIndented() {
    // Output is emitted without indentation whitespace.
    return false;
  }

  
  public boolean isIncludeTimestamps() {
    return this.includeTimestamps;
  }

  
  public void setIncludeTimestamps(boolean include) {
    this.includeTimestamps = include;
  }

  
  /**
   * The input argument is ignored; content comes only from the source set. The writes follow
   * document order, so reordering these calls changes the produced XML structure.
   */
  public void parse(InputSource input) throws IOException, SAXException {
    getContentHandler().startDocument();
    writeStart(STRINGS[1], "");
    writeHomeNames();
    writeDataSetNames();
    writeTables();
    writeEnd(STRINGS[0], "");
    getContentHandler().endDocument();
  }
  
  /**
   * Emits one empty element per home name, carrying the name as an attribute. Throughout this
   * class addAttribute is called before the writeStart of the element the attribute belongs to.
   */
  private void writeHomeNames() throws SAXException {
    boolean bool = ValueContextInternal.refreshDisabled;
    Iterator iter = this.source.getHomeNames();
    while (iter.hasNext()) {
      AdaptationName dataSpace = (AdaptationName)iter.next();
      addAttribute(STRINGS[5], STRINGS[2], dataSpace
          .getStringName());
      writeStart(STRINGS[4], "");
      writeEnd(STRINGS[3], "");
      if (bool) break; 
    } 
  }
  
  /**
   * Same shape as writeHomeNames, but for data set names and with their own element and attribute
   * names.
   */
  private void writeDataSetNames() throws SAXException {
    boolean bool = ValueContextInternal.refreshDisabled;
    Iterator iter = this.source.getDataSetNames();
    while (iter.hasNext()) {
      AdaptationName dataSet = (AdaptationName)iter.next();
      addAttribute(STRINGS[23], STRINGS[22], dataSet
          .getStringName());
      writeStart(STRINGS[21], "");
      writeEnd(STRINGS[20], "");
      if (bool) break; 
    } 
  }
  
  /**
   * Any exception raised while writing a table, including the IllegalStateException from
   * writeRecord, is wrapped, so parse surfaces it as a SAXException.
   */
  private void writeTables() throws SAXException {
    boolean bool = ValueContextInternal.refreshDisabled;
    try {
      Iterator iter = this.source.getTables();
      while (iter.hasNext()) {
        ContentDataSource table = (ContentDataSource)iter.next();
        writeTableEntry(table);
        if (bool) break; 
      } 
    } catch (Exception exception) {
      throw new SAXException(exception);
    } 
  }
  
  /**
   * Returns false straight away when there is no transformer context. Otherwise it answers from
   * the cache or scans the table's primary key nodes; for example, with keys id and code where
   * only code has a transformer, the result is TRUE and is stored under the table path.
   */
  private boolean hasPrimaryKeyTransformers(AdaptationTable table) {
    boolean bool = ValueContextInternal.refreshDisabled;
    if (this.transformerContext == null) return false; 
    Path tablePath = table.getTablePath();
    Boolean result = (Boolean)this.primaryKeyCache.get(tablePath);
    if (result == null) {
      TNode[] keyNodes = AdaptationTableBridge.getTableFunction(table)
        .getPrimaryKeyNodes();
      result = Boolean.FALSE;
      int index = 0;
      while (index < keyNodes.length) {
        TNode node = keyNodes[index];
        if (node.getNodeDataTransformer() != null || bool) {
          result = Boolean.TRUE;
          if (!bool) break; 
        } 
        index++;
        if (bool) break; 
      } 
      this.primaryKeyCache.put(tablePath, result);
    } 
    return result.booleanValue();
  }
  
  /**
   * Adds the key and optional timestamp attributes for one record but does not open an element;
   * every caller must call writeStart right after so the attributes land on the record element.
   */
  private void writeRecord(AdaptationWrapper wrapper, AdaptationTable table) {
    String primaryKey = wrapper.getName();
    if (hasPrimaryKeyTransformers(table)) {
      // The record is fetched only when a key transformer exists, because the predicate is built
      // from the record's occurrence rather than from the raw name.
      Adaptation rec = wrapper.getAdaptation(table, true);
      if (rec == null) {
        // A missing record cannot produce a transformed key, so the export fails here with the raw
        // key and the table's public reference in the message.
        throw new IllegalStateException(STRINGS[13] + primaryKey + STRINGS[11] + table
            .toPublicReference());
      }
      primaryKey = XPathUtils.buildPrimaryKeyPredicate(this.transformerContext, 
          AdaptationBridge.toCfOccurrence(rec));
    } 
    addAttribute(STRINGS[9], STRINGS[8], primaryKey);
    
    if (this.includeTimestamps) {
      // The timestamp is written as epoch milliseconds from Date.getTime.
      addAttribute(STRINGS[12], STRINGS[10], Long.toString(wrapper
            .getTimestamp().getTime()));
    }
  }
  /**
   * Writes each wrapper as an empty element named nodeName, keyed against the given table.
   */
  private void writeRecords(Iterator iter, String nodeName, AdaptationTable table) throws SAXException {
    boolean bool = ValueContextInternal.refreshDisabled;
    while (iter.hasNext()) {
      AdaptationWrapper wrapper = (AdaptationWrapper)iter.next();
      writeRecord(wrapper, table);
      writeStart(nodeName, "");
      writeEnd(nodeName, "");
      if (bool)
        break;  }
  
  }
  /**
   * Each Path is formatted into an attribute of its own child element.
   */
  private void writeRecordPaths(Iterator iter) throws SAXException {
    boolean bool = ValueContextInternal.refreshDisabled;
    while (iter.hasNext()) {
      Path path = (Path)iter.next();
      addAttribute(STRINGS[7], STRINGS[6], path.format());
      writeStart("", "");
      writeEnd("", "");
      if (bool)
        break; 
    } 
  }
  /**
   * Unlike writeRecords, the record element stays open while its changed paths are written inside
   * it, so a difference carries its paths as children.
   */
  private void writeRecordRelation(AdaptationOccurrenceDifference rel, String recordNodeName, AdaptationTable table) throws SAXException {
    AdaptationWrapper wrapper = rel.getLeftWrapper();
    writeRecord(wrapper, table);
    writeStart(recordNodeName, "");
    writeRecordPaths(rel.iteratePaths());
    writeEnd(recordNodeName, "");
  }
  /**
   * Opens a filter element keyed by the left path and writes right records against the right
   * table, then the left differences, then the left records, each against the left table.
   */
  private void writeLink(RecordFilter link) throws SAXException {
    boolean bool = ValueContextInternal.refreshDisabled;
    addAttribute(STRINGS[26], STRINGS[30], link.getPathOnLeft()
        .format());
    writeStart(STRINGS[29], "");
    writeRecords(link.getRightRelation(), STRINGS[24], link
        .getRight());
    Iterator iter = link.getLeftRelations();
    while (iter.hasNext()) {
      AdaptationOccurrenceDifference rel = (AdaptationOccurrenceDifference)iter.next();
      writeRecordRelation(rel, STRINGS[28], link
          .getLeft());
      if (bool) break; 
    } 
    writeRecords(link.getLeftRelation(), STRINGS[25], link
        .getLeft());
    writeEnd(STRINGS[27], "");
  }
  /**
   * The data set name is the first attribute; the timestamp comes from the table, not from its
   * records. Record paths are written before any filter elements.
   */
  private void writeTableEntry(ContentDataSource table) throws SAXException {
    boolean bool = ValueContextInternal.refreshDisabled;
    addAttribute(STRINGS[16], STRINGS[17], table
        .getDataSetName().getStringName());
    if (this.includeTimestamps) {
      addAttribute(STRINGS[18], STRINGS[14], Long.toString(table
            .getTimestamp().getTime()));
    }
    writeStart(STRINGS[15], "");
    
    Iterator iter = table.getRecordPaths();
    writeRecordPaths(iter);
    
    iter = table.getRecordFilters();
    while (iter.hasNext()) {
      RecordFilter link = (RecordFilter)iter.next();
      writeLink(link);
      if (bool)
        break; 
    } 
    writeEnd(STRINGS[19], "");
  }

  
  /**
   * Element, attribute and message text used by the methods above, filled once when the class
   * loads.
   */
  private static final String[] STRINGS = new String[31];
  
  static {
    STRINGS[0] = decodeString(decodeChars("".toCharArray()));
    STRINGS[1] = decodeString(decodeChars("".toCharArray()));
    STRINGS[2] = decodeString(decodeChars("".toCharArray()));
    STRINGS[3] = decodeString(decodeChars("".toCharArray()));
    STRINGS[4] = decodeString(decodeChars("".toCharArray()));
    STRINGS[5] = decodeString(decodeChars("".toCharArray()));
    STRINGS[6] = decodeString(decodeChars("".toCharArray()));
    STRINGS[7] = decodeString(decodeChars("".toCharArray()));
    STRINGS[8] = decodeString(decodeChars("".toCharArray()));
    STRINGS[9] = decodeString(decodeChars("".toCharArray()));
    STRINGS[10] = decodeString(decodeChars("".toCharArray()));
    STRINGS[11] = decodeString(decodeChars("".toCharArray()));
    STRINGS[12] = decodeString(decodeChars("".toCharArray()));
    STRINGS[13] = decodeString(decodeChars("".toCharArray()));
    STRINGS[14] = decodeString(decodeChars("".toCharArray()));
    STRINGS[15] = decodeString(decodeChars("".toCharArray()));
    STRINGS[16] = decodeString(decodeChars("".toCharArray()));
    STRINGS[17] = decodeString(decodeChars("".toCharArray()));
    STRINGS[18] = decodeString(decodeChars("".toCharArray()));
    STRINGS[19] = decodeString(decodeChars("".toCharArray()));
    STRINGS[20] = decodeString(decodeChars("".toCharArray()));
    STRINGS[21] = decodeString(decodeChars("".toCharArray()));
    STRINGS[22] = decodeString(decodeChars("".toCharArray()));
    STRINGS[23] = decodeString(decodeChars("".toCharArray()));
    STRINGS[24] = decodeString(decodeChars("".toCharArray()));
    STRINGS[25] = decodeString(decodeChars("".toCharArray()));
    STRINGS[26] = decodeString(decodeChars("".toCharArray()));
    STRINGS[27] = decodeString(decodeChars("".toCharArray()));
    STRINGS[28] = decodeString(decodeChars("".toCharArray()));
    STRINGS[29] = decodeString(decodeChars("".toCharArray()));
    STRINGS[30] = decodeString(decodeChars("".toCharArray()));
  }

  
  /**
   * Changes the array only when it has fewer than two characters, by XORing its first character
   * with a fixed key, and returns the same array.
   */
  private static char[] decodeChars(char[] c) {
    if (c.length < 2) {
      c[0] = (char)(c[0] ^ 0x23);
    } 
    return c;
  }
  
  // Decodes an encoded string constant.
  private static String decodeString(char[] c) {
    for (int index = 0; index < c.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 115;
          break;
        case 1:
          key = 123;
          break;
        case 2:
          key = 127;
          break;
        case 3:
          key = 113;
          break;
        default:
          key = 35;
          break;
      }
      c[index] = (char)(c[index] ^ key);
    }
    return new String(c).intern();
  }
}
