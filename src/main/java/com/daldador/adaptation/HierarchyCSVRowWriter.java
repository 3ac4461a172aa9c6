/*
 * Exports a hierarchy as CSV. The header row holds an indentation area followed by the field
 * labels of one level. Each non-root node below the export's current node then becomes one row,
 * written depth-first. The constructor fixes the starting level and depth and precomputes the
 * deepest depth below the start node, so every row reserves the same indentation positions. A row
 * puts the node label at the position matching its depth, either in separate columns or joined
 * into one cell, then adds the level's field values and technical data. Both the depth scan and
 * the row walk skip members whose record already appears among the occurrence ancestors.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.daldador.adaptation.perspective.hierarchy.HriNode;
import com.daldador.adaptation.perspective.hierarchy.UILabelRendererForHierarchyContextImpl;
import com.daldador.base.misc.CSVWriter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.cce.view.TableColumnBuilder;
import com.valbenia.cce.view.TabularViewSpec;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.ExportSpecToCSVForHierarchy;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

final class HierarchyCSVRowWriter extends AbstractCsvExportWriter {
   /**
    * Node the export starts from; writeRows walks its subtree and computeMaxDepth scans it.
    */
   private final HriNode currentNode;
   private final HriDimensionLevel level;
   private final int depth;
   /**
    * Largest depth found under currentNode; it is the upper bound of every indentation loop in the
    * header and in the rows.
    */
   private final int maxDepth;
   /**
    * Stays null unless field selection is TABLE_FIELDS_FOR_TARGET_TABLE. When set, target-level
    * headers and rows take their field nodes from it instead of the level's label fields.
    */
   private final TableColumnBuilder tableFieldsView;
   private final boolean atRoot;
   private static final String prefix = decodeString(prepareChars(""));
   /**
    * Appended once for each depth the node does not occupy when the label is built as a single
    * cell.
    */
   private static final String labelSeparator = decodeString(prepareChars(""));

   protected HierarchyCSVRowWriter(ExportSpecToCSVForHierarchy exportSpec, ExportContext context) {
      super(exportSpec, context);
      this.currentNode = (HriNode)exportSpec.getCurrentHierarchyNode();
      // writeNodeTree never writes the root as a row. So when starting at the root, the header
      // describes the level returned by getPreviousLevel with depth zero; otherwise level and
      // depth come from the node itself.
      if (this.currentNode.isRoot() && !ValueContextInternal.refreshDisabled) {
         this.atRoot = true;
         this.level = this.currentNode.getLevel().getPreviousLevel();
         this.depth = 0;
      } else {
         this.atRoot = false;
         this.level = this.currentNode.getLevel();
         this.depth = this.currentNode.getDepth();
      }

      // Needs currentNode to be assigned first, because the scan starts from it.
      this.maxDepth = this.computeMaxDepth(this.currentNode);
      TNode tableNode = (TNode)this.level.getTargetLevel().getTableSchemaNode();
      AccessRuleChecker arc = new AccessRuleChecker(exportSpec, context);
      TabularViewSpec spec = new TabularViewSpec(exportSpec, arc, false, false);
      TableColumnBuilder view = null;
      // Only this selection type builds a column view over the target table's occurrence root.
      if (exportSpec.getFieldSelectionType() == ExportSpecToCSVForHierarchy.FieldSelection.TABLE_FIELDS_FOR_TARGET_TABLE) {
         view = new TableColumnBuilder(tableNode.getOccurrenceRootNode(), spec);
         if (ValueContextInternal.refreshDisabled) {
            view = null;
         }
      }

      this.tableFieldsView = view;
   }

   @Override
   protected ExportSpec getExportSpec() {
      return this.exportSpec;
   }

   /**
    * Recursively returns the largest getDepth among rootNode and its descendants, skipping members
    * for which isInSameRecordChain holds. Example: root at depth 0 with a child at 1 and a
    * grandchild at 2 yields 2.
    */
   private int computeMaxDepth(HriNode rootNode) {
      int max = rootNode.getDepth();
      Iterator members = rootNode.getAllMembers().iterator();

      // The loop ends only through the return once the iterator is exhausted; each continue moves
      // to the next member.
      while(true) {
         if (members.hasNext()) {
            HriNode node = (HriNode)members.next();
            if (this.isInSameRecordChain(rootNode, node) && !ValueContextInternal.refreshDisabled) {
               continue;
            }

            int value = this.computeMaxDepth(node);
            if (value > max) {
               max = value;
            }

            if (!ValueContextInternal.refreshDisabled) {
               continue;
            }
         }

         return max;
      }
   }

   @Override
   protected void writeRows(CSVWriter out) throws IOException {
      this.writeNodeTree(this.currentNode, out);
   }

   @Override
   protected void writeHeader(CSVWriter out) throws IOException {
      // Mirrors the start position in writeNodeLabel, so header cells line up with the row cells.
      int start;
      if (this.atRoot) {
         start = 1;
      } else {
         start = this.depth;
      }

      int i = start;

      // Multi-column mode writes one separator per position from start to maxDepth. With start 1
      // and maxDepth 3, that leaves three empty header cells before the labels; the other mode
      // skips the single label column with one separator.
      if (this.getHierarchyExportSpec().getRecursiveMode() == ExportSpecToCSVForHierarchy.RecursiveMode.LABEL_INDENTED_ON_SEVERAL_COLUMNS) {
         // One empty column per indentation level
         while(i <= this.maxDepth) {
            out.writeFieldSeparator();
            ++i;
            if (ValueContextInternal.refreshDisabled) {
               break;
            }
         }

         if (ValueContextInternal.refreshDisabled) {
            out.writeFieldSeparator();
         }
      } else {
         out.writeFieldSeparator();
      }

      this.writeLevelLabels(this.level, out);
      this.writeTechnicalHeader(out);
      out.writeEndOfLine();
   }

   private ExportSpecToCSVForHierarchy getHierarchyExportSpec() {
      return (ExportSpecToCSVForHierarchy)this.exportSpec;
   }

   /**
    * Picks the same field list as writeLabelValues, so header and data columns match: the table
    * view for the target level when one exists, otherwise the label field nodes for the locale.
    */
   private void writeLevelLabels(HriDimensionLevel inLevel, CSVWriter out) throws IOException {
      boolean isOnLabel = this.exportSpec.getCSVSpec().getHeader().isLabel();
      Iterator iter;
      if (inLevel.isTarget() && this.tableFieldsView != null) {
         iter = this.tableFieldsView.getTNodesIterator();
      } else {
         iter = inLevel.getLabelFieldNodes(this.getLocale2()).iterator();
      }

      while(iter.hasNext()) {
         boolean writeSeparator = this.writeLabelField(isOnLabel, (TNode)iter.next(), out);

         // A separator follows only a field that was actually written and has another field after
         // it.
         if (iter.hasNext() && writeSeparator) {
            out.writeFieldSeparator();
         }

         if (ValueContextInternal.refreshDisabled) {
            break;
         }
      }

   }

   /**
    * Returns false for excluded nodes so the caller omits the separator. When the header is
    * configured as labels, the text is the label or the name; otherwise it is the schema path.
    */
   private boolean writeLabelField(boolean isOnLabel, TNode tNode, CSVWriter out) throws IOException {
      if (!this.isNodeIncluded(tNode, this.exportSpec.getSourceAdaptation())) {
         return false;
      }

      String qLabel;
      if (isOnLabel) {
         qLabel = this.getDisplayPolicy2().getSchemaNodeLabelOrName(tNode);
         if (ValueContextInternal.refreshDisabled) {
            qLabel = tNode.getPathInSchema().format();
         }
      } else {
         qLabel = tNode.getPathInSchema().format();
      }

      out.writeField(qLabel);
      return true;
   }

   /**
    * Pre-order walk: a node's row is written before the rows of its members, and the root never
    * gets a row.
    */
   private void writeNodeTree(HriNode node, CSVWriter out) throws IOException {
      if (!node.isRoot()) {
         this.writeNodeLabel(node, out);
      }

      for (Object memberObject : node.getAllMembers()) {
         HriNode member = (HriNode)memberObject;
         // Skip records already present on the path, to avoid endless recursion
         if (this.isInSameRecordChain(node, member) && !ValueContextInternal.refreshDisabled) {
            continue;
         }

         this.writeNodeTree(member, out);
         if (ValueContextInternal.refreshDisabled) {
            break;
         }
      }
   }

   // Walks up the occurrence ancestors looking for a node on the same record
   private boolean isInSameRecordChain(HriNode toVisit, HriNode node) {
      HriNode cNode;
      // The walk stops at null, at the root, or at the first ancestor that is not an occurrence
      // node. Objects.deepEquals compares array keys by content.
      for(cNode = toVisit; cNode != null && !cNode.isRoot() && cNode.isOccurrenceNode(); cNode = cNode.getParent()) {
         if (Objects.deepEquals(AdaptationBridge.getIccRecordKey(node.getOccurrence()), AdaptationBridge.getIccRecordKey(cNode.getOccurrence()))) {
            return true;
         }

         if (ValueContextInternal.refreshDisabled) {
            return false;
         }
      }

      return false;
   }

   /**
    * Writes one value per included field, read from the node's occurrence record at the field's
    * path, in the same order as the header.
    */
   private void writeLabelValues(HriNode node, CSVWriter out) throws IOException {
      Adaptation record = node.getOccurrence();
      Iterator iter;
      if (node.getLevel().isTarget() && this.tableFieldsView != null) {
         iter = this.tableFieldsView.getTNodesIterator();
      } else {
         iter = node.getLevel().getLabelFieldNodes(this.getLocale2()).iterator();
      }

      while(iter.hasNext()) {
         TNode tNode = (TNode)iter.next();
         if (!this.isNodeIncluded(tNode, this.exportSpec.getSourceAdaptation())) {
            continue;
         }
         Object value = record.get(tNode.getPathInAdaptation());

         this.writeValue(value, tNode, record, out);

         if (iter.hasNext()) {
            out.writeFieldSeparator();
         }

         if (ValueContextInternal.refreshDisabled) {
            break;
         }
      }
   }

   /**
    * Writes every label field without the inclusion check. Values are joined with
    * writeFieldIndentation rather than field separators.
    */
   private void writeFieldValues(HriNode node, CSVWriter out) throws IOException {
      Adaptation record = node.getOccurrence();
      Iterator iter = node.getLevel().getLabelFieldNodes(this.getLocale2()).iterator();

      while(iter.hasNext()) {
         TNode tNode = (TNode)iter.next();
         Object value = record.get(tNode.getPathInAdaptation());

         this.writeValue(value, tNode, record, out);

         if (iter.hasNext()) {
            out.writeFieldIndentation();
         }

         if (ValueContextInternal.refreshDisabled) {
            break;
         }
      }
   }

   /**
    * Builds one data row: indentation and label, then label values, technical data and end of
    * line.
    */
   private void writeNodeLabel(HriNode node, CSVWriter out) throws IOException {
      int start;
      if (this.currentNode.isRoot()) {
         start = 1;
      } else {
         start = this.depth;
      }

      UIBuilder uiBuilder = this.getContext().getUIBuilder();
      UIRichComponentAppender uiAppender = new UIRichComponentAppender();
      UILabelRendererForHierarchyContextImpl context = new UILabelRendererForHierarchyContextImpl(node, uiBuilder, uiAppender);
      // Example: start 1, maxDepth 3, node depth 2. Positions 1 to 3 each end with a separator,
      // and the label is written just before the second one, so it lands in column 2.
      if (this.getHierarchyExportSpec().getRecursiveMode() == ExportSpecToCSVForHierarchy.RecursiveMode.LABEL_INDENTED_ON_SEVERAL_COLUMNS) {
         // The label goes into the column matching the node depth, the others stay empty
         int i = start;
         while(i <= this.maxDepth) {
            if (i == node.getDepth()) {
               // Rendered label HTML is used when the node has no specific renderer and the
               // context enables the label renderer; otherwise the raw label field values are
               // written.
               if (!node.isSpecificRenderer() && this.getContext().useLabelRenderer()) {
                  node.appendLabel(context);
                  out.writeField(uiAppender.getHTML());
               } else {
                  this.writeFieldValues(node, out);
                  if (ValueContextInternal.refreshDisabled) {
                     node.appendLabel(context);
                     out.writeField(uiAppender.getHTML());
                  }
               }
            }

            out.writeFieldSeparator();
            ++i;
            if (ValueContextInternal.refreshDisabled) {
               break;
            }
         }

         // Returning here keeps the single-column code below from also running.
         if (!ValueContextInternal.refreshDisabled) {
            this.writeLabelValues(node, out);
            this.writeTechnicalData(node.getOccurrence(), out);
            out.writeEndOfLine();
            return;
         }
      }

      // Single column: the label is prefixed by one separator per missing level
      String label = "";
      int i = start;
      // Example: start 1, maxDepth 3, depth 2 gives separator, rendered label, separator, all in
      // one cell. In the field-values branch, the values go straight to out and the cell keeps
      // only the separators.
      while(i <= this.maxDepth) {
         if (i != node.getDepth()) {
            label = label + labelSeparator;
         } else if (!node.isSpecificRenderer() && this.getContext().useLabelRenderer()) {
            node.appendLabel(context);
            // trim drops surrounding whitespace from the rendered HTML before it joins the cell.
            label = label + uiAppender.getHTML().trim();
            if (ValueContextInternal.refreshDisabled) {
               label = label + labelSeparator;
            }
         } else {
            this.writeFieldValues(node, out);
            if (ValueContextInternal.refreshDisabled) {
               node.appendLabel(context);
               label = label + uiAppender.getHTML().trim();
               label = label + labelSeparator;
            }
         }

         ++i;
         if (ValueContextInternal.refreshDisabled) {
            break;
         }
      }

      // The built label fills one cell; the separator after it opens the label values.
      out.writeField(label);
      out.writeFieldSeparator();
      this.writeLabelValues(node, out);
      this.writeTechnicalData(node.getOccurrence(), out);
      out.writeEndOfLine();
   }

   /**
    * XORs each character with a key chosen by its index modulo 5 and returns the interned result.
    * The passed array is changed in place.
    */
   private static String decodeString(char[] chars) {
      char[] chars0 = chars;
      int length = chars.length;

      for(int i = 0; i < length; ++i) {
         char x = chars0[i];
         int y = 70;
         switch(i % 5) {
         case 0:
            y = 82;
            break;
         case 1:
            y = 63;
            break;
         case 2:
            y = 80;
            break;
         case 3:
            y = 59;
            break;
         }

         chars0[i] = (char)(x ^ y);
      }

      return (new String(chars0)).intern();
   }

   private static char[] prepareChars(String str) {
      // A single-character input has its first character XORed once here, before decodeString
      // applies its own keys.
      char[] chars = str.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 'F');
      }

      return chars;
   }
}
