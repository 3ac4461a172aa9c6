/*
 * Abstract description of a service: name, labels, permission rules, activation rules, menu
 * placement and an optional confirmation. The service key and local name both derive from getName.
 * disableConfirmation replaces any current confirmation with one whose raw value is a fixed
 * constant.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.ServicePermissionOnHome;

public abstract class AbstractTServiceSpecification {
   public static final int SELECTION_OF_ONE_TO_N = -1;
   public static final int SELECTION_DISABLED = 0;
   private static final String disabledConfirmation = decode(unmask(""));
   /**
    * Null until setConfirmation or disableConfirmation assigns it.
    */
   private TServiceConfirmation confirmation;

   public abstract ServicePermissionOnHome getPermissionRuleOnHome();

   public boolean isDisabledIfPermissionNotDefined() {
      return false;
   }

   public abstract String getName();

   public abstract String getResourcePath();

   public abstract UserMessage getLabel();

   public abstract UserMessage getDescription();

   /**
    * Derived from getName on every call, so it follows any override of getName.
    */
   public ServiceKey getServiceKey() {
      return ServiceKey.forName(this.getName());
   }

   /**
    * Defaults to the full name; subclasses may narrow it.
    */
   public String getLocalName() {
      return this.getName();
   }

   public abstract boolean isModuleService();

   public abstract ServicePermission getPermissionRule();

   public final void setConfirmation(TServiceConfirmation conf) {
      this.confirmation = conf;
   }

   public final TServiceConfirmation getConfirmation() {
      return this.confirmation;
   }

   /**
    * Subclasses turn the raw confirmation text into confirmation settings.
    */
   protected abstract void applyConfirmation(TServiceConfirmation conf, SchemaCompiler compiler);

   public abstract int getIsActivatedForNumber(TNode node);

   public abstract boolean isActivatedForHierarchy();

   public abstract boolean isActivatedForOccurrences(TNode node);

   /**
    * Default menu order of zero for services that do not override it.
    */
   public int getOrderInMenu() {
      return 0;
   }

   public abstract boolean isDisplayInMenu();

   /**
    * Builds a new confirmation on each call, so settings on the previous object are discarded.
    */
   public final void disableConfirmation() {
      TServiceConfirmation conf = new TServiceConfirmation();
      conf.setRawConfirmation(disabledConfirmation);
      this.confirmation = conf;
   }

   // Prepares a masked string constant for decoding.
   private static char[] unmask(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x35;
      }
      return chars;
   }

   // Decodes a masked string constant with a repeating five-value XOR key.
   private static String decode(char[] chars) {
      // Each char is XORed in place with a key picked by its index modulo 5; the returned string
      // is interned.
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 42;
               break;
            case 1:
               key = 111;
               break;
            case 2:
               key = 101;
               break;
            case 3:
               key = 23;
               break;
            default:
               key = 53;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
