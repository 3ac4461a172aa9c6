/*
 * Holds one record position in a table, together with the content computed for it, and bases
 * identity only on the table's ordinal and that position. forOccurrence evaluates the table
 * function on a record and passes the result to create, which picks the required or the
 * not-required subclass from the record's selection state. equals, hashCode, isCompatibleWith and
 * COMPARATOR all use those same two keys. Instances therefore act as map keys and sort by table,
 * then by position, whatever their content or subclass.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.AdapterFactory;

import java.util.Comparator;

public abstract class OccurrenceCache implements RecordSource {
   /**
    * Orders by table ordinal, then by index, with null placed after any instance. For example,
    * with the same ordinal, index 3 against index 7 gives -4, so 3 sorts first.
    */
   public static final Comparator COMPARATOR = new Comparator() {
      private static final String message = decodeString(toXorChars(""));

      public int compare(Object x, Object y) {
         if(x == y) {
            return 0;
         } else if(null == x) {
            return 1;
         } else if(null == y) {
            return -1;
         } else {
            if(x instanceof OccurrenceCache && y instanceof OccurrenceCache) {
               OccurrenceCache hx = (OccurrenceCache)x;
               OccurrenceCache hy = (OccurrenceCache)y;
               int tx = hx.tableBloc.getOrdinal();
               int ty = hy.tableBloc.getOrdinal();
               if(tx == ty) {
                  return hx.index - hy.index;
               } else {
                  return tx - ty;
               }
            } else {
               // Any argument that is not an OccurrenceCache is rejected rather than ordered.
               throw new IllegalStateException(message + this.getClass().getName());
            }
         }
      }
      private static char[] toXorChars(String msg) {
         char[] chars = msg.toCharArray();
         if(chars.length < 2) chars[0] ^= 17;
         return chars;
      }
      private static String decodeString(char[] chars) {
         int i = 0;
         for(int len = chars.length; i < len; ++i) chars[i] ^= (char) (i % 5 != 0?(i % 5 != 1?(i % 5 != 2?(i % 5 != 3?17:30):7):119):85);
         return (new String(chars)).intern();
      }
   };
   /**
    * Supplies the ordinal, the label and the record lookup; together with index it forms the
    * identity.
    */
   private final TableBlocHolder tableBloc;
   private final int index;
   /**
    * Used by getContent and toString only; it plays no part in equality, hashing or ordering.
    */
   private final Object value;
   private static final String[] encodedStrings = new String[]{decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};

   protected static OccurrenceCache forOccurrence(ContentOccurrence ho) {
      TableBlocHolder schema = ho.getEdition();
      // The content comes from evaluating the table's function against the occurrence itself.
      Object content = schema.getTableRNode().getTableFunction().evaluate(ho);
      return create(ho.getIndex(), ho.isSelected(), content, schema);
   }

   protected static OccurrenceCache create(int index, boolean required, Object constraint, TableBlocHolder schema) {
      // A required flag of true yields RequiredConstraint; false yields NotRequiredConstraint.
      return required?new RequiredConstraint(index, constraint, schema):new NotRequiredConstraint(index, constraint, schema);
   }

   protected OccurrenceCache(int index, Object value, TableBlocHolder tableBloc) {
      this.tableBloc = tableBloc;
      this.index = index;
      this.value = value;
   }

   public abstract boolean isRequired();

   public final Object getContent() {
      return this.value;
   }

   public final boolean isAccessible() {
      // Returns false for every instance.
      return false;
   }

   public final boolean isCompatibleWith(OccurrenceCache other) {
      if(other.index != this.index) {
         return false;
      } else if(other.tableBloc.getOrdinal() != this.tableBloc.getOrdinal()) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(obj == null) {
         return false;
      } else if(!OccurrenceCache.class.isInstance(obj)) {
         return false;
      } else {
         OccurrenceCache that = (OccurrenceCache)obj;
         return this.isCompatibleWith(that);
      }
   }

   @Override
   public final int hashCode() {
      final int prime = 31;
      int result = 1;
      // For ordinal 2 and index 5 the hash is 31 * (31 + 2) + 5 = 1028. It uses the same keys as
      // equals, so equal instances hash alike.
      result = prime * result + this.tableBloc.getOrdinal();
      result = prime * result + this.index;
      return result;
   }

   public final CfOccurrence createOccurrence(ContentOccurrence ho, CfTableCache tree) {
      // Builds a RevisionOccurrence from the arguments alone; none of this instance's fields are
      // used.
      return new RevisionOccurrence(ho, tree);
   }

   public final Object getNodeContent(boolean finalConstraintApplies, TNode node, ContentOccurrence ho, CfTableCache table) {
      // The lookup is delegated to the node's content getter, which receives all the arguments.
      return node.getNodeContentGetter().getFromRevision(finalConstraintApplies, ho, table, node);
   }

   @Override
   public final String toString() {
      OToString os = new OToString(this);
      os.appendItem(this.getName2());
      os.appendKeyValue(encodedStrings[2], AdapterFactory.toString(this.value));
      return os.finishWithHashCode();
   }

   public final String getName2() {
      // Joins fixed prefix text, the position, separator text and the table label.
      return encodedStrings[0] + this.getPosition() + encodedStrings[1] + this.tableBloc.getLabel();
   }

   public final TableBlocHolder getSchema() {
      return this.tableBloc;
   }

   public final int getPosition() {
      return this.index;
   }

   public final ContentOccurrence getRecord(boolean temporaryOnly) {
      // Fetches the record at this position from the table holder, passing temporaryOnly through.
      return this.tableBloc.getRecord(this.getPosition(), temporaryOnly);
   }

   private static char[] toXorChars(String msg) {
      char[] chars = msg.toCharArray();
      if(chars.length < 2) chars[0] ^= 122;
      return chars;
   }
   private static String decodeString(char[] chars) {
      int i = 0;
      for(int len = chars.length; i < len; ++i) chars[i] ^= (char) (i % 5 != 0?(i % 5 != 1?(i % 5 != 2?(i % 5 != 3?122:123):62):120):17);
      return (new String(chars)).intern();
   }
}
