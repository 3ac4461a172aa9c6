/*
 * Describes one sort criterion on a table, made of a node, a direction and an optional locale, and
 * turns it into a comparator. A locale means sorting on label: createComparator first tries a
 * label comparator, built from a data-model order relation or from labels of a referenced table.
 * It falls back to a plain node comparator when the label path gives nothing or a table is over
 * its size limit. When the label lies in a referenced table's primary key, comparison is handed to
 * comparators on that table's key nodes.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.boot.VM;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.cce.validation.constraint.SortOnLabelHelper;

import java.util.Locale;
import java.util.Map;

public final class OrderingSpec {
   /**
    * Must belong to the table's root node tree; the public constructor checks this by identity.
    */
   private final TNode node;
   private final boolean ascending;
   /**
    * Null means no label sorting; buildLabelComparator and getSpecificOrderRelation then return
    * null.
    */
   private final Locale locale;
   private final TableImpl table;

   private static final String[] messages;

   static {
      messages = new String[] { unmaskChars(toMaskedChars("")), unmaskChars(toMaskedChars("")), unmaskChars(toMaskedChars("")), unmaskChars(toMaskedChars("")), unmaskChars(toMaskedChars("")) };
   }

   public OrderingSpec(boolean ascending, TNode node, Locale locale, TableImpl table) {
      // Node and table are both required; a null for either throws IllegalArgumentException with
      // no message.
      if (node != null && table != null) {
         TNodeRoot rt1 = node.getTNodeRoot();
         TNodeRootForOccurrence rt2 = table.getRootTNode();
         // Roots are compared by identity, so a node from another table's tree is rejected.
         if (rt1 != rt2) {
            throw new IllegalArgumentException(messages[4] + node + messages[3] + rt2);
         } else {
            this.node = node;
            this.ascending = ascending;
            this.table = table;
            this.locale = locale;
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   protected OrderingSpec(RequestSortCriterion criterion, Locale locale, TableImpl table) {
      this.table = table;
      this.ascending = criterion.isAscendant();
      TNodeRootForOccurrence rt = table.getRootTNode();
      this.node = rt.getTNode(criterion.getPath(), false, true);
      // The locale is kept only for label sorting, which is what later routes createComparator to
      // the label path.
      if (criterion.isSortOnLabel()) {
         this.locale = locale;
      } else {
         this.locale = null;
      }
   }

   public final TNode getNode() {
      return this.node;
   }

   public final boolean isAscending() {
      return this.ascending;
   }

   public Locale getLocale() {
      return this.locale;
   }

   public TableImpl getTable() {
      return this.table;
   }

   protected IccComparator createComparator() {
      // The label comparator takes priority; null from it means the plain comparator for this node
      // and direction is used.
      IccComparator result = this.buildLabelComparator();
      if (result != null) {
         return result;
      }
      SortNodeSpec nodeSpec = this.createNodeSpec();
      return ComparatorFactory.create(nodeSpec);
   }

   protected SortNodeSpec createNodeSpec() {
      return new SortNodeSpec(this.ascending, this.node);
   }

   public IccComparator buildLabelComparator() {
      if (this.locale == null) {
         return null;
      }
      // Label sorting is dropped for tables above the configured data-view size, leaving plain
      // node order.
      int threshold = VM.getSettingsForDataViews().getSortOnLabel_disableIfTableSizeGreaterThan();
      if (this.table.isSizeAbove(threshold)) {
         return null;
      }
      // A data-model order relation for the node wins over referenced-table labels.
      MapOrderComparator c = this.buildMapOrderComparator();
      if (c != null) {
         return c;
      }
      return this.buildTableRefComparator();
   }

   private MapOrderComparator buildMapOrderComparator() {
      Map orderMap = SchemaFacetUtils.getSpecificOrderRelationOnDataModel(true, this.locale, this.getNode());
      if (orderMap == null) {
         return null;
      }
      return new MapOrderComparator(this, orderMap);
   }

   public Map getSpecificOrderRelation() {
      if (this.locale == null) {
         return null;
      }
      return SchemaFacetUtils.getSpecificOrderRelationOnDataModel(this.ascending, this.locale, this.getNode());
   }

   private IccComparator buildTableRefComparator() {
      // Without a helper this returns null, and createComparator falls back to the node
      // comparator.
      SortOnLabelHelper helper = SortOnLabelHelper.getHelperForSortOnLabelOrNull(this);
      if (helper == null) {
         return null;
      }
      TableImpl targetTable = helper.getTargetTable();
      // When the label comes from the target table's primary key and holds no further table
      // reference, comparing those key fields directly avoids building an index.
      if (helper.isIncludedInPrimaryKey() && !helper.containsATableRef()) {
         return this.buildOrderingSpecsComparator(helper, targetTable);
      }
      // A separate size limit applies to the referenced table before its label index is built.
      int threshold = VM.getSettingsForDataViews().getSortOnLabel_disableForTableRefIfTargetTableSizeGreaterThan();
      if (targetTable.isSizeAbove(threshold)) {
         return null;
      }

      TNode[] labelNodes = SortOnLabelHelper.getTableRefLabelNodesOrNull(this.locale, helper.getTableRef());
      // The index is keyed by locale and label nodes; a table cache is asked for one through
      // getOrCreateAddonIndex, while any other table builds a fresh index on each call.
      AddonIndexKey indexKey = new AddonIndexKey(this.locale, labelNodes);
      SortedRecordIndex index;
      if (targetTable instanceof CfTableCache) {
         index = ((CfTableCache)targetTable).getIndexes().getOrCreateAddonIndex(indexKey);
         if (ValueContextInternal.refreshDisabled) index = indexKey.createIndex(targetTable);
      } else {
         index = indexKey.createIndex(targetTable);
      }
      // The positions of the index become the order map of the comparator.
      return new MapOrderComparator(this, index.getPositions());
   }

   private IccComparator buildOrderingSpecsComparator(SortOnLabelHelper helper, TableImpl targetTable) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      OrderingSpec[] primaryKeySpecs = helper.getOrderingSpecsInLabel();
      IccComparator[] comparators = new IccComparator[primaryKeySpecs.length];
      int[] positions = new int[primaryKeySpecs.length];
      for(int i = 0; i < primaryKeySpecs.length; i++) {
         OrderingSpec subSpec = primaryKeySpecs[i];
         // Each label field is re-specified on the target table, ascending, with this spec's
         // locale, so its own comparator may itself sort on label.
         OrderingSpec spec = new OrderingSpec(true, subSpec.getNode(), this.locale, targetTable);
         comparators[i] = spec.createComparator();
         int position = subSpec.getPrimaryKeyPosition();
         // A label field outside the target table's primary key has no position to map to, so this
         // fails with IllegalStateException.
         if (position < 0) {
            throw new IllegalStateException(messages[2]);
         }
         positions[i] = position;
         if (rdRefresh) { break; }
      }
      // A single-field primary key needs no position mapping, so ForwardComparator wraps only
      // comparators[0]; otherwise IndexedArrayComparator receives both the comparators and their
      // key positions.
      if (targetTable.getPrimaryKeySpec().getTNodes().length == 1) {
         return new ForwardComparator(this, comparators[0]);
      }
      return new IndexedArrayComparator(this, comparators, positions);
   }

   // ---------------------------------- Utility methods ----------------------------------

   public int getPrimaryKeyPosition() {
      // Finds this node among its table function's primary-key nodes by identity: with key nodes
      // [id, code], the code node gives 1 and a non-key node gives -1.
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      TNode n = this.getNode();
      TNode[] pk = n.getTableFunction().getPrimaryKeyNodes();
      for(int i = 0; i < pk.length; i++) {
         if (pk[i] == n) {
            return i;
         }
         if (rdRefresh) { break; }
      }
      return -1;
   }

   // ---------------------------------- Object methods ----------------------------------

   @Override
   public String toString() {
      OToString out = new OToString(this);
      String s = this.getPathDescription();
      out.appendItem(s);
      return out.finishWithHashCode();
   }

   /**
    * Formats the node path, adding one fixed message in front when a locale is set and another at
    * the end when the order is descending.
    */
   protected String getPathDescription() {
      String s = this.node.getPathInAdaptation().format();
      if (this.locale != null) {
         s = messages[1] + s + "";
      }
      if (!this.ascending) {
         s = s + messages[0];
      }
      return s;
   }

   // ---------------------------------- Message decoding ----------------------------------

   private static char[] toMaskedChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 0x4E);
      }
      return chars;
   }

   // XORs each character with a key chosen by its position modulo 5
   private static String unmaskChars(char[] chars) {
      for(int i = 0, length = chars.length; i < length; i++) {
         int mask = 0;
         switch(i % 5) {
            case 0: mask = 127; break;
            case 1: mask = 58; break;
            case 2: mask = 77; break;
            case 3: mask = 123; break;
            default: mask = 78; break;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }
}
