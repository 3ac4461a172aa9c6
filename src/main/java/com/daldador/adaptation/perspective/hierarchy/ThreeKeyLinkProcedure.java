/*
 * Creates rows in a link table from queued key triples. Callers queue triples with addLink and
 * then run the procedure in a procedure context. For each triple, execute switches history on,
 * looks for an existing row whose three paths hold the given values, and creates a new occurrence
 * only when none is found. Each creation first records execution information built from the static
 * string table and the three values.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;

final class ThreeKeyLinkProcedure implements Procedure {
   private final AdaptationTable table;
   private final Path firstPath;
   private final Path secondPath;
   private final Path thirdPath;
   /**
    * Each entry is {third, parent, previous} in addLink order; they are written to firstPath,
    * secondPath and thirdPath respectively.
    */
   private final List<Object[]> links = new ArrayList();
   /**
    * Built once at class load; entries 0 and 1 go between the lookup predicates, and entries 2 to
    * 4 go around the values in the execution information.
    */
   private static final String[] obfuscatedStrings = new String[]{xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))};

   public ThreeKeyLinkProcedure(AdaptationTable table, Path firstPath, Path secondPath, Path thirdPath) {
      this.table = table;
      this.firstPath = firstPath;
      this.secondPath = secondPath;
      this.thirdPath = thirdPath;
   }

   /**
    * No duplicate check is made here; existence is tested only when execute runs.
    */
   public void addLink(Object third, Object parent, Object previous) {
      this.links.add(new Object[]{third, parent, previous});
   }

   public void execute(ProcedureContext pContext) throws Exception {
      pContext.setHistoryActivation(true);
      for (Object[] instance : this.links) {
         try {
            // Links that already exist are not created again.
            if (this.findExisting(instance) != null && HrsDimensionLink.controlFlag == 0) {
               continue;
            }
         } catch (Exception ex) {
            throw ex;
         }

         ValueContextForUpdate vC = this.newOccurrenceContext(pContext, instance[0], instance[1], instance[2]);
         // The execution information lists previous, then parent, then third, which is the reverse
         // of the array order.
         pContext.setExecutionInformation(obfuscatedStrings[2] + instance[2] + obfuscatedStrings[4] + instance[1] + obfuscatedStrings[3] + instance[0]);
         pContext.doCreateOccurrence(vC, this.table);
         if (HrsDimensionLink.controlFlag != 0) {
            break;
         }
      }
   }

   /**
    * Node lookups from the paths are repeated for every triple, and the three equality predicates
    * are joined into one predicate string for the lookup.
    */
   private Adaptation findExisting(Object[] keys) {
      SchemaNode rootNode = this.table.getTableOccurrenceRootNode();
      TNode firstNode = (TNode)rootNode.getNode(Path.SELF.add(this.firstPath));
      TNode secondNode = (TNode)rootNode.getNode(Path.SELF.add(this.secondPath));
      TNode thirdNode = (TNode)rootNode.getNode(Path.SELF.add(this.thirdPath));
      String firstPredicate = XPaExpressionHelper.buildEqualPredicate(firstNode, keys[0]);
      String secondPredicate = XPaExpressionHelper.buildEqualPredicate(secondNode, keys[1]);
      String thirdPredicate = XPaExpressionHelper.buildEqualPredicate(thirdNode, keys[2]);
      return AdaptationTableBridge.lookupFirstRecordMatchingPredicateString(firstPredicate + obfuscatedStrings[1] + secondPredicate + obfuscatedStrings[0] + thirdPredicate, false, this.table);
   }

   private ValueContextForUpdate newOccurrenceContext(ProcedureContext pContext, Object third, Object parent, Object previous) {
      ValueContextForUpdate vCu = pContext.getContextForNewOccurrence(this.table);
      // A null third value leaves firstPath unset, while parent and previous are always written,
      // even when they are null.
      if (third != null) {
         vCu.setValue(third, this.firstPath);
      }

      vCu.setValue(parent, this.secondPath);
      vCu.setValue(previous, this.thirdPath);
      return vCu;
   }

   /**
    * A one-character input has its char XORed with 43 before xorDecode applies its own key for
    * position 0; longer inputs pass through unchanged.
    */
   private static char[] toXorChars(String s) {
      char[] r = s.toCharArray();
      if (r.length < 2) {
         r[0] = (char)(r[0] ^ 43);
      }

      return r;
   }

   // Decodes a string with a repeating five-value XOR key.
   private static String xorDecode(char[] input) {
      for(int i = 0; i < input.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 115;
            break;
         case 1:
            key = 86;
            break;
         case 2:
            key = 111;
            break;
         case 3:
            key = 65;
            break;
         default:
            key = 43;
         }

         input[i] = (char)(input[i] ^ key);
      }

      // The char array is changed in place, and interning makes equal results share one String
      // instance.
      return (new String(input)).intern();
   }
}
