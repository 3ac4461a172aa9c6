/*
 * Represents one segment of a hierarchy path, identified only by its normalized string value;
 * equals and hashCode both use that value. The constructor rewrites '.' and ':' through fixed
 * regex replacements and caches the hash. Static factories build the root step, an orphan-parent
 * step numbered by depth, an occurrence step from a record's formatted primary key, and an
 * enumeration step from a value formatted by its schema node. The subclasses differ only in how
 * their value is formed, except RecursiveStep, which is equal only to another RecursiveStep.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;

import java.util.regex.Pattern;

public class HriStep {
   protected final String value;
   /**
    * The value never changes after construction, so its hash is computed once; hashCode is final
    * so subclasses keep it.
    */
   protected final int hash;
   private static final String[] escapeStrings = new String[]{
           xorString(xorChars("")),
           xorString(xorChars("")),
           xorString(xorChars(""))};

   public HriStep(final String v) {
      super();
      this.value = this.normalizeValue(v);
      this.hash = this.value.hashCode();
   }

   /**
    * Each pattern is compiled only when its character is present. escapeStrings[0] is regex
    * syntax, and entries 1 and 2 are replacement strings, in which Matcher gives '$' and '\'
    * special meaning.
    */
   String normalizeValue(String v) {
      if (v.indexOf(".") != -1) {
         v = Pattern.compile(HriStep.escapeStrings[0]).matcher(v).replaceAll(HriStep.escapeStrings[1]);
      }
      if (v.indexOf(":") != -1) {
         v = Pattern.compile(":").matcher(v).replaceAll(HriStep.escapeStrings[2]);
      }
      return v;
   }

   @Override
   public boolean equals(final Object aThat) {
      if (aThat == null) {
         return false;
      }
      // Any HriStep subclass passes this test, so for example an OccurrenceStep and an
      // EnumerationStep with the same value are equal here.
      if (!(aThat instanceof HriStep)) {
         return false;
      }
      final HriStep that = (HriStep)aThat;
      return that.value.equals(this.value);
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }

   public String getValue() {
      return this.value;
   }

   @Override
   public final String toString() {
      return this.value;
   }

   public static final HriStep buildRootStep() {
      return new HriStep.RootStep();
   }

   /**
    * Steps built for different depths carry different values, so they never compare equal.
    */
   public static final HriStep buildOrphansParentStep(final int depth) {
      return new HriStep.OrphanStep(depth);
   }

   public static final HriStep buildOccurrenceStep(final Adaptation occurrence) {
      return new HriStep.OccurrenceStep(occurrence);
   }

   /**
    * The node is used only to format the value as an XS string; the step keeps just that string.
    */
   public static final HriStep buildEnumerationStep(final Object value, final TNode xpathNode) {
      final String xsvalue = xpathNode.formatToXsString(value);
      return new HriStep.EnumerationStep(xsvalue, xpathNode);
   }

   private static char[] xorChars(String string) {
      char[] temp = string.toCharArray();
      if (temp.length < 2) {
         temp[0] ^= 0x54;
      }
      return temp;
   }

   private static String xorString(char[] temp) {
      char[] chars = temp;
      for (int i = 0, len = chars.length; i < len; i++) {
         switch (i % 5) {
            case 0:
               chars[i] ^= 0x41;
               break;
            case 1:
               chars[i] ^= 0x49;
               break;
            case 2:
               chars[i] ^= 0x68;
               break;
            case 3:
               chars[i] ^= 0x6c;
               break;
            case 4:
               chars[i] ^= 0x54;
               break;
            default:
               break;
         }
      }
      return new String(chars).intern();
   }

   public static final class EnumerationStep
           extends HriStep {
      public EnumerationStep(final String v, final TNode xpathNode) {
         super(v);
      }
   }

   public static class OccurrenceStep
           extends HriStep {
      public OccurrenceStep(final String v) {
         super(v);
      }

      public OccurrenceStep(final Adaptation occurrence) {
         // Two occurrences whose primary keys format alike produce equal steps.
         super(occurrence.getOccurrencePrimaryKey().format());
      }
   }

   public static final class RecursiveStep
           extends HriStep.OccurrenceStep {
      public RecursiveStep(final String v) {
         super(v);
      }

      public RecursiveStep(final Adaptation occurrence) {
         super(occurrence);
      }

      /**
       * Only another RecursiveStep with the same value compares equal.
       */
      @Override
	  public final boolean equals(final Object aThat) {
         if (aThat == null) {
            return false;
         }
         if (!(aThat instanceof HriStep.RecursiveStep)) {
            return false;
         }
         final HriStep that = (HriStep.RecursiveStep)aThat;
         return that.value.equals(this.value);
      }
   }

   public static final class RootStep
           extends HriStep {
      public RootStep() {
         super("");
      }
   }

   public static final class OrphanStep
           extends HriStep {
      public OrphanStep(final int depth) {
         // The value is prefix, then the decimal depth, then "]". Example: depth 2 gives prefix
         // followed by "2]".
         super(OrphanStep.prefix + depth + "]");
      }

      private static final String prefix = xorString(xorChars(""));
      
      private static char[] xorChars(String string) {
        char[] temp = string.toCharArray();
        if (temp.length < 2) {
           temp[0] ^= 0x2e;
        }
        return temp;
     }

     /**
      * Each char is XORed with one of five masks chosen by its index modulo 5, and the result is
      * interned.
      */
     private static String xorString(char[] temp) {
        char[] chars = temp;
        for (int i = 0, len = chars.length; i < len; i++) {
           switch (i % 5) {
              case 0:
                 chars[i] ^= 0x13;
                 break;
              case 1:
                 chars[i] ^= 0x32;
                 break;
              case 2:
                 chars[i] ^= 0xb;
                 break;
              case 3:
                 chars[i] ^= 0x25;
                 break;
              case 4:
                 chars[i] ^= 0x2e;
                 break;
              default:
                 break;
           }
        }
        return new String(chars).intern();
     }
   }
}
