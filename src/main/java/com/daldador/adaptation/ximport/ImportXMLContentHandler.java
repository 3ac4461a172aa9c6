/*
 * Imports an XML document into the target adaptation's schema tree as a SAX content handler. Each
 * startElement pushes the current schema node onto nodeStack, descends to the child named by the
 * element's local name, and hands the element to the current Node_Type reader. That reader returns
 * the reader for the next step, so a chain of readers starting at RootNodeReader follows the
 * nesting, and endElement pops back. Readers call back into createObjectOrListReader,
 * setTableContext and isSelected, which share level, currentNode and the table context. In replace
 * mode a ReplaceRecords set is opened when a table is entered and its remaining records are
 * deleted when that table is left.
 */
package com.daldador.adaptation.ximport;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RootElementMatcher;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecBridge;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Date;
import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public final class ImportXMLContentHandler implements ContentHandler {
   private final Adaptation adaptation;
   private SchemaNode rootNode;
   private ProcedureContext procedureContext;
   /**
    * Depth of the open element: -1 before any element, 0 for the outermost one.
    */
   private int level;
   private SchemaNode currentNode;
   /**
    * Holds the schema node that was current before each nested element, restored in endElement.
    */
   private final Stack nodeStack;
   /**
    * Null until the first non-root element, then replaced by whatever startChildElement or
    * endCurrentElement returns.
    */
   private Node_Type currentReader;
   /**
    * Set from an attribute of the most recent table element, or null when that element lacks it.
    */
   private Date currentLastTime;
   /**
    * One shared instance is reinitialised for every simple node, so only one simple value can be
    * in progress at a time.
    */
   private final SimpleNodeReader simpleReader;
   private final ImportSpec importSpec;
   private final ImportResultImpl importResult;
   /**
    * Schema path and level of the table being imported, or null and -1 when no table is open.
    */
   private Path tableContextPath;
   private int tableContextLevel;
   /**
    * Non-null only in replace mode, between initReplaceRecords and finishReplaceRecords.
    */
   private ReplaceRecords replaceRecords;
   /**
    * Five strings built once at class load; indices 1 and 3 name the table attribute read in
    * startElement, and the others go into error messages.
    */
   private static String[] obfuscatedStrings = new String[]{decodeString(encodeToChars("")), decodeString(encodeToChars("")), decodeString(encodeToChars("")), decodeString(encodeToChars("")), decodeString(encodeToChars(""))};

   public ImportXMLContentHandler(ImportSpec importSpec, ImportResultImpl importResult, ProcedureContext procedureContext) {
      boolean controlFlag = Node_Type.controlFlag;
      // Starts at -1 so that the first startElement brings it to 0.
      this.level = -1;
      this.tableContextPath = null;
      this.tableContextLevel = -1;
      this.importSpec = importSpec;
      this.importResult = importResult;
      this.procedureContext = procedureContext;
      this.adaptation = importSpec.getTargetAdaptation();
      this.rootNode = this.adaptation.getSchemaNode();
      this.currentNode = this.rootNode;
      this.nodeStack = new Stack();
      this.simpleReader = new SimpleNodeReader();
      // When Node_Type.controlFlag is set, each construction flips the static
      // MdpEntityOnOccurrence.toggleFlag.
      if (controlFlag) {
         MdpEntityOnOccurrence.toggleFlag = !MdpEntityOnOccurrence.toggleFlag;
      }
   }

   public Date getCurrentLastTime() {
      return this.currentLastTime;
   }

   protected ReplaceRecords getReplaceRecords() {
      return this.replaceRecords;
   }

   /**
    * Builds the set from the table at the current node's path, so it must run while currentNode is
    * the table node. A second call before finishReplaceRecords throws IllegalStateException.
    */
   protected void initReplaceRecords(TableNodeReader tableReader) {
      if (this.getImportSpec().getImportMode().isReplace()) {
         if (this.replaceRecords != null) {
            throw new IllegalStateException();
         } else {
            this.replaceRecords = new ReplaceRecords(this.getCurrentAdaptation().getTable(this.getCurrentNode().getPathInSchema()));
         }
      }
   }

   /**
    * Deletes every record still tracked for the table through the given reader, then clears the
    * set. It does nothing outside replace mode.
    */
   protected void finishReplaceRecords(TableNodeReader tableReader) throws OperationException {
      boolean controlFlag = Node_Type.controlFlag;
      if (this.getImportSpec().getImportMode().isReplace()) {
         ImportResultImpl importResult = this.getImportResult();
         ReplaceRecords r = this.getReplaceRecords();
         Iterator i = r.getIccRecordKeysIterator();

         while(i.hasNext()) {
            Object iccKey = i.next();
            Adaptation record = r.getRecordByIccRecordKey(iccKey);
            // When controlFlag is false, keys whose record lookup returns null are skipped rather
            // than deleted.
            if (record == null && !controlFlag) {
               continue;
            }

            tableReader.deleteRecord(importResult, record, false);
            if (controlFlag) {
               break;
            }
         }

         // Clearing the set lets the next table's initReplaceRecords pass its state check.
         this.replaceRecords = null;
      }
   }

   public void setDocumentLocator(Locator locator) {
   }

   public void startDocument() throws SAXException {
   }

   public void endDocument() throws SAXException {
   }

   public void startPrefixMapping(String prefix, String uri) throws SAXException {
   }

   public void endPrefixMapping(String prefix) throws SAXException {
   }

   public void startElement(String namespaceUri, String localName, String qName, Attributes attr) throws SAXException {
      boolean controlFlag = Node_Type.controlFlag;
      ++this.level;
      this.nodeStack.push(this.currentNode);
      // The outermost element, when RootElementMatcher accepts it at level 0, maps to no schema
      // node and only raises level and pushes the node.
      if (this.level != 0 || !RootElementMatcher.isRootElement(namespaceUri, qName)) {
         Path parent = this.currentNode.getPathInSchema();
         // Resolves the child relative to the current node; under /root an element named a becomes
         // the node /root/a.
         this.currentNode = this.currentNode.getNode(Path.parse(localName));
         // An element with no matching schema node aborts the parse, and the message includes the
         // parent path.
         if (this.currentNode == null) {
            throw new SAXException(obfuscatedStrings[2] + parent.format() + "" + localName + obfuscatedStrings[4]);
         } else {
            // Only table elements update currentLastTime; other elements keep the previous value.
            if (this.currentNode.isTableNode()) {
               String lastTimeValue = attr.getValue(obfuscatedStrings[1], obfuscatedStrings[3]);
               if (lastTimeValue != null) {
                  this.currentLastTime = XsFormats.SINGLETON.parseDateTime(lastTimeValue);
                  if (controlFlag) {
                     this.currentLastTime = null;
                  }
               } else {
                  this.currentLastTime = null;
               }
            }

            // The first non-root element creates the RootNodeReader. With controlFlag false it
            // returns here, so startChildElement is not called for that element.
            if (this.currentReader == null) {
               this.currentReader = new RootNodeReader(this.currentNode, this);
               if (!controlFlag) {
                  return;
               }
            }

            try {
               this.currentReader = this.currentReader.startChildElement(namespaceUri, localName, attr);
            } catch (OperationException ex) {
               // Wrapped so the failure travels up through the SAX parser.
               throw XMLUtils.newSAXException(ex.getLocalizedMessage(), ex);
            }
         }
      }
   }

   public void endElement(String namespaceUri, String localName, String qName) throws SAXException {
      if (this.level != 0 || !RootElementMatcher.isRootElement(namespaceUri, localName)) {
         if (this.currentReader != null) {
            try {
               this.currentReader = this.currentReader.endCurrentElement(namespaceUri, localName, qName);
            } catch (OperationException ex) {
               throw XMLUtils.newSAXException(obfuscatedStrings[0] + localName + "", ex);
            }
         }

         // Restores the parent node even when no reader exists yet, keeping the stack in step with
         // level.
         this.currentNode = (SchemaNode)this.nodeStack.pop();
         --this.level;
      }
   }

   public void characters(char[] chars, int startIdx, int length) throws SAXException {
      // Text may arrive in several chunks; text before the first reader exists is dropped.
      if (this.currentReader != null) {
         this.currentReader.characters(chars, startIdx, length);
      }

   }

   public void ignorableWhitespace(char[] chars, int startIdx, int length) throws SAXException {
   }

   public void processingInstruction(String target, String data) throws SAXException {
   }

   public void skippedEntity(String name) throws SAXException {
   }

   public Node_Type createObjectOrListReader(SchemaNode node, String namespaceUri, String localName, Attributes attr, Node_Type parentReader) throws OperationException {
      // A repeating node gets a ListNodeReader that is started at once on the same element. For
      // example, maxOccurs 3 gives a list reader, while maxOccurs 1 goes to createObjectReader.
      return node.getMaxOccurs() > 1 ? (new ListNodeReader(node, parentReader)).startChildElement(namespaceUri, localName, attr) : this.createObjectReader(node, parentReader, attr);
   }

   public Node_Type createObjectReader(SchemaNode node, Node_Type parentReader, Attributes attr) {
      if (!node.isComplex()) {
         this.simpleReader.initialize(node, parentReader, attr);
         return this.simpleReader;
      } else {
         return new ObjectNodeReader(node, parentReader, attr);
      }
   }

   public int getLevel() {
      return this.level;
   }

   public SchemaNode getCurrentNode() {
      return this.currentNode;
   }

   public ProcedureContext getProcedureContext() {
      return this.procedureContext;
   }

   public Adaptation getCurrentAdaptation() {
      return this.adaptation;
   }

   public ImportSpec getImportSpec() {
      return this.importSpec;
   }

   public ImportResultImpl getImportResult() {
      return this.importResult;
   }

   /**
    * Returns true with no selection node. Otherwise it returns true when either path is a prefix
    * of the other, so ancestors and descendants both count. For a selection of /a/b, the nodes /a
    * and /a/b/c pass and /a/d fails.
    */
   protected boolean isSelected(SchemaNode node) {
      SchemaNode s = ImportSpecBridge.getSelectionNode(this.importSpec);
      if (s == null) {
         return true;
      } else {
         Path is = s.getPathInSchema();
         Path fs2 = node.getPathInSchema();
         return fs2.getSize() <= is.getSize() ? is.startsWith(fs2) : fs2.startsWith(is);
      }
   }

   /**
    * Returns true when leaving a table (no table reader and the level is above tableContextLevel),
    * when entering the first table, or when entering a table at a different path. Re-entering the
    * same table path returns false.
    */
   private boolean needsTableContextSwitch(Node_Type objectReader) {
      Path newPath = null;
      if (objectReader != null && objectReader.getSchemaNode().isTableNode()) {
         newPath = objectReader.getSchemaNode().getPathInSchema();
      }

      if (newPath == null && this.getLevel() < this.tableContextLevel) {
         return true;
      } else if (this.tableContextPath == null) {
         return newPath != null;
      } else {
         String old = null;
         if (newPath != null) {
            old = newPath.format();
         }

         return old != null && !this.tableContextPath.format().equals(old);
      }
   }

   /**
    * On a switch, a fresh TableNodeReader on the old table path finishes that table's replace
    * records before the new context is set. A table reader is cast to TableNodeReader for
    * initReplaceRecords.
    */
   public void setTableContext(Node_Type objectReader) throws OperationException {
      if (this.needsTableContextSwitch(objectReader)) {
         if (this.tableContextPath != null) {
            TableNodeReader tableReader = new TableNodeReader();
            tableReader.initialize(this.getCurrentAdaptation().getSchemaNode().getNode(this.tableContextPath), objectReader);
            this.finishReplaceRecords(tableReader);
         }

         if (objectReader.getSchemaNode().isTableNode()) {
            this.tableContextPath = objectReader.getSchemaNode().getPathInSchema();
            // The recorded level lets a later call made above this depth close the table context.
            this.tableContextLevel = this.getLevel();
            if (this.tableContextPath == null) {
               return;
            }

            this.initReplaceRecords((TableNodeReader)objectReader);
            if (!Node_Type.controlFlag) {
               return;
            }
         }

         // Reached when switching to a non-table reader, and also after a table switch while
         // controlFlag is set.
         this.tableContextPath = null;
         this.tableContextLevel = -1;
      }
   }

   /**
    * Returns the input's chars; only arrays shorter than two have their first char XORed with a
    * constant.
    */
   private static char[] encodeToChars(String in) {
      char[] array = in.toCharArray();
      if (array.length < 2) {
         array[0] = (char)(array[0] ^ 101);
      }

      return array;
   }

   /**
    * XORs each char in place with a key chosen by index mod 5, then interns the result. For
    * example, index 7 gives 7 % 5 = 2, which uses key 119.
    */
   private static String decodeString(char[] in) {
      int limit = in.length;

      for(int i = 0; i < limit; ++i) {
         in[i] = (char)(in[i] ^ (i % 5 == 0 ? 97 : (i % 5 == 1 ? 11 : (i % 5 == 2 ? 119 : (i % 5 == 3 ? 62 : 101)))));
      }

      return (new String(in)).intern();
   }
}
