/*
 * Holds the ordering and label settings for one hierarchy level that is bound to a schema node. At
 * construction it keeps the result of copyUILabelRenderers on that node's label renderer. It can
 * then resolve the renderer's expression paths against the node to list label field nodes, and it
 * derives request sort criteria from the level's own ordering or, failing that, from those label
 * fields. Sort criteria, predicate spec and renderer can be replaced through setters, and sort
 * criteria that were set explicitly win over anything computed. One OrderingBuilder for the same
 * node and level is created up front and returned by getOrderingBuilder.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.RequestSortCriteriaBridge;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.ui.UILabelRenderers;
import com.valbenia.ui.UILabelRenderersHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class DimensionOrderingPaths {
   private final TNode node;
   private final HriDimensionLevel level;
   private XPsPredicateSpec predicateSpec;
   private RequestSortCriteria sortCriteria;
   private UILabelRenderers labelRenderer;
   /**
    * Built at class initialization by running toChars and then decode on a literal and parsing the
    * result as a Path, so any failure there stops the class from loading.
    */
   public static final Path ORDER_PATH_DMA = Path.parse(decode(toChars("")));
   private final OrderingBuilder orderingBuilder;

   /**
    * A null schema node leaves the label renderer null, so getLabelFieldNodes returns null and
    * getSortCriteria falls back to null unless the level has its own ordering. The OrderingBuilder
    * is still created, receiving the null node.
    */
   public DimensionOrderingPaths(HriDimensionLevel level, TNode schemaNodeOfTheLevel) {
      this.node = schemaNodeOfTheLevel;
      this.level = level;
      if (this.node != null) {
         // Keeps the result of copyUILabelRenderers rather than the instance handed back by the
         // helper.
         UILabelRenderers labrend = UILabelRenderersHelper.getInstance().getLabelRenderer(this.node);
         this.labelRenderer = labrend.copyUILabelRenderers();
      }

      this.orderingBuilder = new OrderingBuilder(this.node, level);
   }

   public OrderingBuilder getOrderingBuilder() {
      return this.orderingBuilder;
   }

   /**
    * Resolves each expression path of the label renderer for the given locale against the level's
    * node, keeping the path order. Paths that resolve to no node are skipped, so the list can be
    * shorter than the path list or empty. Returns null when no node is bound.
    */
   public List<TNode> getLabelFieldNodes(Locale locale) {
      int controlFlag = HrsDimensionLink.controlFlag;
      if (this.node == null) {
         return null;
      } else {
         List<TNode> list = new ArrayList<TNode>();
         Path[] paths = this.getLabelRenderer().getExpressionPathsOrDefault(locale).toArray(new Path[0]);
         int count = paths.length;

         for(int i = 0; i < count; ++i) {
            Path p = paths[i];
            TNode cn = (TNode)this.node.getNode(p);
            // When HrsDimensionLink.controlFlag is nonzero, the first path's result is added even
            // if it is null, and the loop stops there.
            if (cn != null || controlFlag != 0) {
               list.add(cn);
               if (controlFlag != 0) {
                  break;
               }
            }
         }

         return list;
      }
   }

   public XPsPredicateSpec getPredicateSpec() {
      return this.predicateSpec;
   }

   public void setPredicateSpec(XPsPredicateSpec predicateSpec) {
      this.predicateSpec = predicateSpec;
   }

   /**
    * Picks its result in a fixed order. First come criteria set through setSortCriteria, returned
    * as they are. Next, if the level has ordering set, a new criteria object holding the level's
    * ordering field path is returned. If join ordering is set or there is no label renderer, the
    * result is null. Otherwise one entry per label field node is added in renderer order. Computed
    * criteria are never stored, so each call builds a new object.
    */
   public RequestSortCriteria getSortCriteria(Locale locale) {
      int controlFlag = HrsDimensionLink.controlFlag;
      if (this.sortCriteria != null) {
         return this.sortCriteria;
      } else {
         RequestSortCriteria sortCriteria = new RequestSortCriteria();
         if (this.level.isOrderingSet()) {
            sortCriteria.add(this.level.getOrderingFieldPath());
            return sortCriteria;
         } else if (this.level.isJoinOrderingSet()) {
            // Join ordering gives null here instead of falling back to label fields.
            return null;
         } else if (this.getLabelRenderer() == null) {
            return null;
         } else {
            Path[] paths = this.getLabelRenderer().getExpressionPathsOrDefault(locale).toArray(new Path[0]);
            int count = paths.length;

            for(int i = 0; i < count; ++i) {
               Path p = paths[i];
               TNode cn = (TNode)this.node.getNode(p);
               // The raw lookup result is passed in even when a path resolved to null;
               // addFieldNodeIfValid decides whether it becomes a sort entry.
               RequestSortCriteriaBridge.addFieldNodeIfValid(cn, sortCriteria);
               if (controlFlag != 0) {
                  break;
               }
            }

            return sortCriteria;
         }
      }
   }

   public void setSortCriteria(RequestSortCriteria sortCriteria) {
      this.sortCriteria = sortCriteria;
   }

   public UILabelRenderers getLabelRenderer() {
      return this.labelRenderer;
   }

   public void setLabelRenderer(UILabelRenderers labelRenderer) {
      this.labelRenderer = labelRenderer;
   }

   // First step of restoring an encoded string constant.
   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x2f;
      }

      return chars;
   }

   // Second step: XORs every char with a rotating key.
   private static String decode(char[] chars) {
      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 40;
            break;
         case 1:
            key = 3;
            break;
         case 2:
            key = 87;
            break;
         case 3:
            key = 89;
            break;
         default:
            key = 47;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
