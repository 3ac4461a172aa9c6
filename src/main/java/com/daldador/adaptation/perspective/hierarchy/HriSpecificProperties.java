/*
 * Reports per-table hierarchy-building switches read from JVM system properties. Every switch
 * except no-automatic-join falls back to the VM technical settings when its property is unset. A
 * value equal, ignoring case, to one fixed keyword turns the feature off everywhere, and another
 * turns it on everywhere. Any other value is read as tokens that are matched against the table's
 * public reference. The property names and keywords live in settingValues, filled by the static
 * block when the class is initialized, before any check can run.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfInstance;
import com.daldador.boot.VM;
import com.valbenia.instance.RepositoryConstants;

import java.util.StringTokenizer;

public final class HriSpecificProperties {
   public static final String EBX_HIERARCHY_DIMENSION_INCOMPLETE_TERNARY_JOIN_LINK_ALLOWED =
           xorString(xorChars(""));
   public static final String EBX_HIERARCHY_RECURSIVE_DISPLAY_CHILDREN_OF_FILTERED_LEAVES =
           xorString(xorChars(""));
   public static final String EBX_HIERARCHY_PRUNE_RECURSIVE_ORPHAN_LEAVES =
           xorString(xorChars(""));
   public static final String EBX_HIERARCHY_CYCLE_DETECTION =
           xorString(xorChars(""));
   public static final String EBX_HIERARCHY_NO_AUTOMATIC_JOIN =
           xorString(xorChars(""));
   /**
    * Index roles as read by the checks: 0 to 2 are prune on, off and name; 3 to 5 are recursive
    * display off, on and name; 6 and 7 are ternary-link name and off; 8 to 10 are cycle name, on
    * and off; 11 to 13 are no-join on, name and off.
    */
   private static final String[] settingValues = new String[14];

   /**
    * Reads the system property only, with no technical-settings fallback. If it is unset the
    * result is false. Once it is set, a record with no join table gives true before the keywords
    * are checked. Tokens here match when they occur anywhere in the reference (contains), whereas
    * the other checks need the whole reference to equal a token ignoring case.
    */
   public static boolean isNoAutomaticJoinActivatedForTable(final HrsDimensionLinkByJoinTable dl, final Adaptation record) {
      final String property = System.getProperty(HriSpecificProperties.settingValues[12]);
      if (property == null) {
         return false;
      }
      final AdaptationTable joinTable = dl.getJoinTable(dl.getJoinTableInstance(record));
      if (joinTable == null) {
         return true;
      }
      if (property.equalsIgnoreCase(HriSpecificProperties.settingValues[13])) {
         return false;
      }
      if (property.equalsIgnoreCase(HriSpecificProperties.settingValues[11])) {
         return true;
      }
      final StringTokenizer tokenizer = new StringTokenizer(property, "");
      final String ref = joinTable.toPublicReference();
      while (tokenizer.hasMoreTokens()) {
         if (ref.contains(tokenizer.nextToken())) {
            return true;
         }
         // With a nonzero flowFlag only the first token is tried.
         if (HrsDimensionLink.flowFlag != 0) {
            break;
         }
      }
      return false;
   }

   /**
    * Any value present other than the off keyword allows the link. A missing value in both sources
    * forbids it.
    */
   public static boolean isUseOfIncompleteTernaryJoinLinkInADimensionAllowed() {
      String property;
      if ((property = System.getProperty(HriSpecificProperties.settingValues[6])) == null) {
         property = VM.getTechnicalSettings().getHierarchyUseOfIncompleteTernaryJoinLinkInADimensionAllowedProperty();
      }
      return property != null && !property.equalsIgnoreCase(HriSpecificProperties.settingValues[7]);
   }

   /**
    * Order of checks: unset gives false, the off keyword gives false, the on keyword gives true,
    * then an exact case-insensitive match of the level's table reference against each token.
    */
   public static boolean isRecursiveDisplayChildrenOfFilteredLeavesActivated(final HriDimensionLevel dimensionLevel) {
      String property;
      if ((property = System.getProperty(HriSpecificProperties.settingValues[5])) == null) {
         property = VM.getTechnicalSettings().getHierarchyRecursiveDisplayChildrenOfFilteredLeavesActivatedProperty();
      }
      if (property == null) {
         return false;
      }
      if (property.equalsIgnoreCase(HriSpecificProperties.settingValues[3])) {
         return false;
      }
      if (property.equalsIgnoreCase(HriSpecificProperties.settingValues[4])) {
         return true;
      }
      final StringTokenizer tokenizer = new StringTokenizer(property, "");
      final String ref = dimensionLevel.getTable().toPublicReference();
      while (tokenizer.hasMoreTokens()) {
         if (ref.equalsIgnoreCase(tokenizer.nextToken())) {
            return true;
         }
         if (HrsDimensionLink.flowFlag != 0) {
            break;
         }
      }
      return false;
   }

   /**
    * Same sequence as the recursive-display check, using the prune name and keywords. The null
    * test and the off-keyword test are merged into one condition.
    */
   public static boolean isPruneRecursiveOrphanLeavesActivated(final HriDimensionLevel dimensionLevel) {
      String property = System.getProperty(HriSpecificProperties.settingValues[2]);
      if (property == null) {
         property = VM.getTechnicalSettings().getHierarchyPruneRecursiveOrphanLeavesDetectionProperty();
      }
      if (property == null || property.equalsIgnoreCase(HriSpecificProperties.settingValues[1])) {
         return false;
      }
      if (property.equalsIgnoreCase(HriSpecificProperties.settingValues[0])) {
         return true;
      }
      final StringTokenizer tokenizer = new StringTokenizer(property, "");
      final String ref = dimensionLevel.getTable().toPublicReference();
      while (tokenizer.hasMoreTokens()) {
         if (ref.equalsIgnoreCase(tokenizer.nextToken())) {
            return true;
         }
         if (HrsDimensionLink.flowFlag != 0) {
            break;
         }
      }
      return false;
   }

   /**
    * Workflow definition schemas always get cycle detection, whatever the settings say. The
    * level's instance must be a CfInstance, or the cast fails.
    */
   public static boolean isCycleDetectionActivated(final HriDimensionLevel dimensionLevel) {
      if (RepositoryConstants.isWorkflowDefinitionSchema(((CfInstance)dimensionLevel.getInstance()).getSchemaName())) {
         return true;
      }
      String property = System.getProperty(HriSpecificProperties.settingValues[8]);
      if (property == null) {
         property = VM.getTechnicalSettings().getHierarchyCycleDetectionProperty();
      }
      if (property == null || property.equalsIgnoreCase(HriSpecificProperties.settingValues[10])) {
         return false;
      }
      if (property.equalsIgnoreCase(HriSpecificProperties.settingValues[9])) {
         return true;
      }
      final StringTokenizer tokenizer = new StringTokenizer(property, "");
      final String ref = dimensionLevel.getTable().toPublicReference();
      while (tokenizer.hasMoreTokens()) {
         if (ref.equalsIgnoreCase(tokenizer.nextToken())) {
            return true;
         }
         if (HrsDimensionLink.flowFlag != 0) {
            break;
         }
      }
      return false;
   }
   
   
   private static char[] xorChars(String string) {
       char[] temp = string.toCharArray();
       if(temp.length<2){
           temp[0] ^= 0x30;
       }
       return temp;
   }

   /**
    * Each char is XORed with one of five masks chosen by its index modulo 5, and the result is
    * interned.
    */
   private static String xorString(char[] temp){
       char[] chars= temp;
       for(int i=0,len=chars.length; i<len; i++){
           switch(i%5){
              case 0:
                  chars[i] ^= 0x48;
                  break;
              case 1:
                  chars[i] ^= 0x7f;
                  break;
              case 2:
                  chars[i] ^= 0x3b;
                  break;
              case 3:
                  chars[i] ^= 0x21;
                  break;
              case 4:
                  chars[i] ^= 0x30;
                  break;
              default:
                  break;
           }
       }
       return new String(chars).intern();
   }
   
   
   
   static {
       // The entries are assigned in index order during class initialization, after the public
       // static name fields above.
       settingValues[0]=xorString(xorChars(""));
       settingValues[1]=xorString(xorChars(""));
       settingValues[2]=xorString(xorChars(""));
       settingValues[3]=xorString(xorChars(""));
       settingValues[4]=xorString(xorChars(""));
       settingValues[5]=xorString(xorChars(""));
       settingValues[6]=xorString(xorChars(""));
       settingValues[7]=xorString(xorChars(""));
       settingValues[8]=xorString(xorChars(""));
       settingValues[9]=xorString(xorChars(""));
       settingValues[10]=xorString(xorChars(""));
       settingValues[11]=xorString(xorChars(""));
       settingValues[12]=xorString(xorChars(""));
       settingValues[13]=xorString(xorChars(""));
   }


}
