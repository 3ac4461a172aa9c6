/*
 * Collects the service types a module declares and answers which ones it has. registerDeclaredType
 * turns a declared value into one or two ModuleServiceType constants and passes each to addType,
 * which skips nulls and repeats and calls checkCompatible before storing. checkCompatible looks up
 * each type's ServiceTypeGroup and rejects a new grouped type whose group differs from that of an
 * already stored grouped type. The isWorkflow and isEnabledFor methods then report whether single
 * constants are in the shared set.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ModuleServiceTypes {
   /**
    * Holds the ModuleServiceType constants themselves. ModuleServiceType shows no equals or
    * hashCode override, so membership is by identity. That works because its private constructor
    * leaves the static constants as its only instances.
    */
   private final Set types = new HashSet();
   private static final String messageKeyB = unscrambleToString(toScrambledChars(""));
   private static final String[] messages = new String[]{unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars(""))};

   /**
    * One special declared value expands into both BRANCH and VERSION when enterprise is true. When
    * enterprise is false, that value is rejected with a ModuleDefinitionException naming the
    * module, the service and the value. Any other value must match a constant through fromValue,
    * or the same kind of exception is thrown. Example: the special value on an enterprise module
    * adds BRANCH, then VERSION. Each passes its own compatibility check, so the second can fail
    * after the first is already stored.
    */
   protected void registerDeclaredType(boolean enterprise, String value, String name, ModuleName moduleArtifact) {
      if (messages[8].equals(value)) {
         if (!enterprise) {
            throw new ModuleDefinitionException(messages[12] + moduleArtifact.getStringName() + messages[11] + name + messages[4] + value + messages[5]);
         }

         this.addType(ModuleServiceType.BRANCH, name, moduleArtifact);
         this.addType(ModuleServiceType.VERSION, name, moduleArtifact);
      } else {
         ModuleServiceType type = ModuleServiceType.fromValue(value);
         if (type == null) {
            throw new ModuleDefinitionException(messages[6] + moduleArtifact.getStringName() + messages[7] + name + messages[10] + value + messages[9]);
         }

         this.addType(type, name, moduleArtifact);
      }

   }

   /**
    * A null type is ignored, and a type already present returns at once without a second
    * compatibility check. A new type is added only if checkCompatible returns without throwing.
    * The module name is passed as checkCompatible's instance, and the service name as its
    * moduleArtifact.
    */
   protected void addType(ModuleServiceType type, String name, ModuleName moduleArtifact) {
      if (type != null) {
         if (!this.types.contains(type)) {
            this.checkCompatible(type, moduleArtifact, name);
            this.types.add(type);
         }

      }
   }

   /**
    * These queries read the set filled by registerDeclaredType and addType, so each reports false
    * until registration has added its type.
    */
   public boolean isWorkflow() {
      return this.types.contains(ModuleServiceType.WORKFLOW);
   }

   public boolean isEnabledForBranch() {
      return this.types.contains(ModuleServiceType.BRANCH);
   }

   public boolean isEnabledForVersion() {
      return this.types.contains(ModuleServiceType.VERSION);
   }

   public boolean isEnabledForTable() {
      return this.types.contains(ModuleServiceType.TABLE);
   }

   public boolean isEnabledForTableRecordsSelection() {
      return this.types.contains(ModuleServiceType.RECORDS);
   }

   public boolean isEnabledForInstance() {
      return this.types.contains(ModuleServiceType.INSTANCE);
   }

   public boolean isEnabledForPerspective() {
      return this.types.contains(ModuleServiceType.PERSPECTIVE);
   }

   @Override
   public String toString() {
      return (new OToString(this)).appendItem(this.types).finish();
   }

   /**
    * Does nothing when the set is empty or when the new type has no group, so an ungrouped type is
    * never rejected here.
    */
   public void checkCompatible(ModuleServiceType type, ModuleName instance, String moduleArtifact) {
      boolean alternateFlag = ModuleName.alternateFlag;
      if (this.types.size() != 0) {
         ServiceTypeGroup group = ServiceTypeGroup.findGroup(type);
         if (group != null) {
            Iterator i = this.types.iterator();

            // Every already declared type that belongs to a group must be in the same group.
            while (i.hasNext()) {
               ModuleServiceType existingType = (ModuleServiceType)i.next();
               ServiceTypeGroup existingGroup = ServiceTypeGroup.findGroup(existingType);
               // With alternateFlag off, existing types without a group are skipped and every
               // grouped one is compared. With it on, only the first existing type is compared,
               // and then the loop stops.
               if (existingGroup != null || alternateFlag) {
                  if (!existingGroup.equals(group)) {
                     // The message names the module, the service, the new type's value and the
                     // conflicting existing type's value.
                     throw new ModuleDefinitionException(messages[2] + instance.getStringName() + messages[3] + moduleArtifact + messages[1] + type.format() + messages[0] + existingType.format() + "");
                  }

                  if (alternateFlag) {
                     break;
                  }
               }
            }

         }
      }
   }

   private static char[] toScrambledChars(String phrase) {
      char[] result = phrase.toCharArray();
      if (result.length < 2) {
         result[0] = (char)(result[0] ^ 79);
      }

      return result;
   }

   // Decodes a string XOR-ed with a repeating five-character key.
   private static String unscrambleToString(char[] scrambled) {
      char key = 0;
      int length = scrambled.length;

      for(int i = 0; length > i; ++i) {
         switch(i % 5) {
         case 0:
            key = ' ';
            break;
         case 1:
            key = 6;
            break;
         case 2:
            key = '$';
            break;
         case 3:
            key = 'I';
            break;
         default:
            key = 'O';
         }

         scrambled[i] = (char)(scrambled[i] ^ key);
      }

      return (new String(scrambled)).intern();
   }
}
