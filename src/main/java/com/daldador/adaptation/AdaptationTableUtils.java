/*
 * Decides whether two adaptation tables can share one underlying table, and reads a table's
 * replication refresh policy. canReuseTable runs a chain of checks on the runtime mode, the
 * containers, the root nodes and the refresh policies, and any failed check returns false. When
 * inherited fields are excluded it also calls isSameInstance, which compares references and
 * content types and then calls areHomesRelated to compare the homes. isRefreshOnCommit and
 * hasReplication both read the replication info through getReplication2. The class holds only
 * static helpers and cannot be instantiated.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.replication.RefreshPolicy;

final class AdaptationTableUtils {
   /**
    * Message for the exception thrown by the constructor, computed once when the class is
    * initialized.
    */
   private static final String errorMessage = decodeString(decodeChars(""));

   /**
    * Throws unconditionally, so no instance can ever exist and the members are reached only
    * statically.
    */
   private AdaptationTableUtils() {
      throw new ShouldNotBeCalledException(errorMessage);
   }

   /**
    * Tables that are not both in root containers are never reusable. With includeInherited true,
    * and neither root node including inherited fields, only refresh policy matters: the tables are
    * reusable unless either refreshes on commit. Otherwise they need the very same root node
    * object and matching instances.
    */
   protected static boolean canReuseTable(AdaptationTable table, AdaptationTable otherTable, boolean includeInherited) {
      if (VM.getMode().isServerless_TestInternal()) {
         return false;
      } else {
         CfInstance instance = table.getContainer2();
         CfInstance otherInstance = otherTable.getContainer2();
         if (!instance.isRoot()) {
            return false;
         } else if (!otherInstance.isRoot()) {
            return false;
         } else {
            TNodeRootForOccurrence rootNode = table.getRootTNode2();
            TNodeRootForOccurrence otherRootNode = otherTable.getRootTNode2();
            // The flag is passed straight through, so the inherited-field test depends on the mode
            // being checked.
            if (rootNode.isIncludingAnyInheritedField(includeInherited)) {
               return false;
            } else if (otherRootNode.isIncludingAnyInheritedField(includeInherited)) {
               return false;
            } else if (includeInherited) {
               // only the refresh policies decide in this mode
               return !isRefreshOnCommit(otherTable) && !isRefreshOnCommit(table);
            } else if (rootNode != otherRootNode) {
               return false;
            } else {
               // Yields exactly the result of isSameInstance.
               return !isSameInstance(instance, otherInstance) ? false : true;
            }
         }
      }
   }

   /**
    * All three conditions must hold: equal references, equal content types, and related homes. Any
    * mismatch returns false before the homes are examined.
    */
   protected static boolean isSameInstance(CfInstance instance, CfInstance otherInstance) {
      if (!instance.getReference().equals(otherInstance.getReference())) {
         return false;
      } else {
         if (!instance.getContentType().equals(otherInstance.getContentType())) {
            return false;
         } else {
            return areHomesRelated(instance.getHome(), otherInstance.getHome());
         }
      }
   }

   /**
    * Compares homes by identity only. Two distinct branches are never related. Two versions are
    * related if they share a parent, or if either one's grandparent is the other. A version and a
    * branch are related if the version's parent is the branch, or if the branch's parent is the
    * version; for example, version V under branch B with B passed as the other home gives true.
    */
   private static boolean areHomesRelated(AdaptationHome home, AdaptationHome otherHome) {
      if (home == otherHome) {
         return true;
      } else if (home.isBranch() && otherHome.isBranch()) {
         return false;
      } else if (home.isVersion() && otherHome.isVersion()) {
         if (home.getParent() == otherHome.getParent()) {
            return true;
         } else {
            AdaptationHome grandParent = home.getParent().getParent();
            if (grandParent == otherHome) {
               return true;
            } else {
               AdaptationHome otherGrandParent = otherHome.getParent().getParent();
               return otherGrandParent == home;
            }
         }
      } else if (home.isVersion() && otherHome.isBranch()) {
         if (home.getParent() == otherHome) {
            return true;
         } else {
            AdaptationHome otherParent = otherHome.getParent();
            return otherParent == home;
         }
      } else if (home.isBranch() && otherHome.isVersion()) {
         if (home == otherHome.getParent()) {
            return true;
         } else {
            AdaptationHome parent = home.getParent();
            return parent == otherHome;
         }
      } else {
         // Any other pairing, such as a home that is neither a branch nor a version, is treated as
         // unrelated.
         return false;
      }
   }

   /**
    * True only when the table has a database delegate whose externalization spec reports
    * replication info.
    */
   protected static boolean hasReplication(AdaptationTable table) {
      return getReplication2(table) != null;
   }

   /**
    * Returns null for tables without a database delegate, so callers treat those tables as not
    * replicated.
    */
   private static TableReplicationInfo getReplication2(AdaptationTable table) {
      ExternalizedTableDelegate databaseDelegate = AdaptationTableBridge.getTableImpl(table).getDatabaseDelegate();
      return databaseDelegate == null ? null : databaseDelegate.getExternalizationSpec().getReplication();
   }

   /**
    * A table without replication never counts as refreshing on commit. Only the ON_COMMIT policy
    * returns true.
    */
   protected static boolean isRefreshOnCommit(AdaptationTable table) {
      TableReplicationInfo replication = getReplication2(table);
      if (null == replication) {
         return false;
      } else {
         return RefreshPolicy.ON_COMMIT == replication.getRefreshPolicy();
      }
   }

    private static char[] decodeChars(String keyword) {
      char[] charArray = keyword.toCharArray();
      if (charArray.length < 2)
         charArray[0] ^= '\f';
      return charArray;
   }

    /**
     * XORs each character in place with a key chosen by its position modulo 5 and returns the
     * interned string. The array it is given is modified.
     */
    private static String decodeString(char[] keyword) {
      int length = keyword.length;
      char[] cArray = keyword;
      int i = 0;
      while (length > i) {
         cArray = cArray;
         i =i;
         char currentChar = cArray[i];
         int key;
         switch (i % 5) {
            case 0:
               key = 86;
               break;
            case 1:
               key = 22;
               break;
            case 2:
               key = 90;
               break;
            case 3:
               key = 25;
               break;
            default:
               key = 12;
               break;
         }
         cArray[i] = (char) (currentChar ^ key);
         i++;
      }
      return (new String(cArray)).intern();
   }
}
