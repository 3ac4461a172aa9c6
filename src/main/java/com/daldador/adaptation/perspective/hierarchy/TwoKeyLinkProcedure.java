/*
 * Creates rows in a two-column link table from queued key pairs. Callers queue pairs with addLink
 * and then run the procedure in a procedure context. For each pair, execute switches history on,
 * looks for a row whose two paths already hold the values, and creates an occurrence only when
 * none is found. Before each creation it records execution information built from the static
 * string table and the pair.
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

final class TwoKeyLinkProcedure implements Procedure {
   private final AdaptationTable table;
   private final Path firstPath;
   private final Path secondPath;
   /**
    * Each entry is {first, second} in addLink order; first is written to firstPath and second to
    * secondPath.
    */
   private final List<Object[]> links = new ArrayList();
   /**
    * Built once at class load; entry 0 joins the two lookup predicates, and entries 1 and 2
    * surround the values in the execution information.
    */
   private static final String[] obfuscatedStrings = new String[]{xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))};

   public TwoKeyLinkProcedure(AdaptationTable table, Path firstPath, Path secondPath) {
      this.table = table;
      this.firstPath = firstPath;
      this.secondPath = secondPath;
   }

   public void addLink(Object first, Object second) {
      this.links.add(new Object[]{first, second});
   }

   /**
    * A lookup failure is rethrown unchanged, and a creation failure propagates out of the loop, so
    * later pairs are not processed.
    */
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

         ValueContextForUpdate vC = this.newOccurrenceContext(pContext, instance[0], instance[1]);
         // The execution information names the second value before the first.
         pContext.setExecutionInformation(obfuscatedStrings[2] + instance[1] + obfuscatedStrings[1] + instance[0]);
         pContext.doCreateOccurrence(vC, this.table);
         if (HrsDimensionLink.controlFlag != 0) {
            break;
         }
      }
   }

   /**
    * The two path nodes are resolved again for every pair, then the two equality predicates are
    * joined into one predicate string.
    */
   private Adaptation findExisting(Object[] keys) {
      SchemaNode rootNode = this.table.getTableOccurrenceRootNode();
      TNode firstNode = (TNode)rootNode.getNode(Path.SELF.add(this.firstPath));
      TNode secondNode = (TNode)rootNode.getNode(Path.SELF.add(this.secondPath));
      String firstPredicate = XPaExpressionHelper.buildEqualPredicate(firstNode, keys[0]);
      String secondPredicate = XPaExpressionHelper.buildEqualPredicate(secondNode, keys[1]);
      return AdaptationTableBridge.lookupFirstRecordMatchingPredicateString(firstPredicate + obfuscatedStrings[0] + secondPredicate, false, this.table);
   }

   /**
    * Unlike the three-key procedure, both values are always written, including nulls.
    */
   private ValueContextForUpdate newOccurrenceContext(ProcedureContext pContext, Object first, Object second) {
      ValueContextForUpdate vCu = pContext.getContextForNewOccurrence(this.table);
      vCu.setValue(first, this.firstPath);
      vCu.setValue(second, this.secondPath);
      return vCu;
   }

   /**
    * A one-character input has its char XORed with 57 before xorDecode applies its own key for
    * position 0; longer inputs pass through unchanged.
    */
   private static char[] toXorChars(String s) {
      char[] r = s.toCharArray();
      if (r.length < 2) {
         r[0] = (char)(r[0] ^ 57);
      }

      return r;
   }

   // Decodes a string with a repeating five-value XOR key.
   private static String xorDecode(char[] input) {
      for(int i = 0; i < input.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 52;
            break;
         case 1:
            key = 60;
            break;
         case 2:
            key = 59;
            break;
         case 3:
            key = 56;
            break;
         default:
            key = 57;
         }

         input[i] = (char)(input[i] ^ key);
      }

      // The input array is modified in place, and interning makes equal results share one String
      // instance.
      return (new String(input)).intern();
   }
}
