/*
 * Loads text-input wizard classes by name, creates and initializes instances, and writes the
 * markup and script that show them beside an input field. displayWizardsButton runs the whole
 * chain from class names to output. displayInputTextWithWizardsPane renders wizards that are
 * already built, and first writes the input field through InputTextProperties. renderWizards
 * writes a toggle button, a list of wizard labels and then each wizard's own response, all keyed
 * by ids derived from one component id. When UIBeanEditor.unitOfWork is true, loading and both
 * render loops stop after their first item.
 */
package com.valbenia.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UIInputTextWizardHelper {
   /**
    * Suffixes appended to the component id to build element ids; each is computed once when the
    * class loads.
    */
   private static final String labelSuffix = fromKeyedChars(toKeyedChars(""));
   private static final String wizardSuffix = fromKeyedChars(toKeyedChars(""));
   private static final String buttonSuffix = fromKeyedChars(toKeyedChars(""));
   private static final String bodySuffix = fromKeyedChars(toKeyedChars(""));
   private static final String toggleSuffix = fromKeyedChars(toKeyedChars(""));
   /**
    * Cached wizard type used in the assignability check; it is resolved on first use from
    * stringTable[2].
    */
   static Class wizardClass;
   /**
    * Shared markup and message fragments, filled by the static block when the class loads, before
    * any method can use them.
    */
   private static String[] stringTable;

   /**
    * Returns silently when either list is null. Each class name is loaded, checked against the
    * wizard type, instantiated, initialized with the parameters and appended to wizards; an
    * exception for one name is logged and the loop moves on to the next.
    */
   public static void instantiateAndInitializeWizards(
      final List classNames, final ClassLoader loader, final UIInputTextWizard.WizardParametersMap parameters, final List wizards
   ) {
      if (wizards == null) {
         return;
      } else if (classNames == null) {
         return;
      } else {
         Iterator iterator = classNames.iterator();

         while(iterator.hasNext()) {
            String className = (String)iterator.next();

            try {
               Class loadedClass = loader.loadClass(className);
               // Resolves and caches wizardClass on first use; a loaded class that is not a
               // subtype makes this throw, and the catch below turns that into a log entry.
               if (!(wizardClass == null ? (wizardClass = classForName(stringTable[2])) : wizardClass).isAssignableFrom(loadedClass)) {
                  throw new IllegalStateException(stringTable[1] + className + stringTable[0] + (wizardClass == null ? (wizardClass = classForName(stringTable[2])) : wizardClass).getName() + "");
               }

               // Class.newInstance needs an accessible no-argument constructor; any failure here
               // lands in the same catch.
               UIInputTextWizard wizard = (UIInputTextWizard)loadedClass.newInstance();
               wizard.init(parameters);
               wizards.add(wizard);
            } catch (Exception exception) {
               VM.log.kernelError(stringTable[3] + className, exception);
            }

            // Checked after every name, whether it loaded or not, so with the flag set at most one
            // class is tried.
            if (UIBeanEditor.unitOfWork) {
               break;
            }
         }

      }
   }

   public static void displayInputTextWithWizardsPane(UIBuilder builder, List wizards, UIInputTextWizardHelper.InputTextProperties properties) {
      renderWizards(builder, wizards, properties, true);
   }

   /**
    * Uses the module class loader and an InputTextProperties whose id and title are both the
    * component id; passing false skips writing the input field itself.
    */
   public static void displayWizardsButton(UIBuilder builder, List classNames, UIInputTextWizard.WizardParametersMap parameters, String componentId) {
      ArrayList wizards = new ArrayList();
      instantiateAndInitializeWizards(classNames, VM.moduleHome.getModuleRoot().getModuleClassLoader(), parameters, wizards);
      renderWizards(builder, wizards, new UIInputTextWizardHelper.InputTextProperties(componentId, componentId, (String)null, (String)null, (Integer)null), false);
   }

   private static void renderWizards(UIBuilder builder, List wizards, UIInputTextWizardHelper.InputTextProperties properties, boolean displayInputText) {
      // Read once, so every loop in this call sees the same value even if the flag changes
      // meanwhile.
      boolean stopEarly = UIBeanEditor.unitOfWork;
      if (properties == null) {
         return;
      } else {
         if (displayInputText) {
            // Must run before getComponentId below, because display replaces an empty id with a
            // fresh unique one, and every id built afterwards depends on it.
            properties.display(builder);
         }

         // An empty or null wizard list ends the call here, after the input field has already been
         // written when displayInputText is true.
         if (wizards != null && !wizards.isEmpty()) {
            String componentId = properties.getComponentId();
            UIButtonSpecJSActionToggle toggleButton = new UIButtonSpecJSActionToggle(
               UserMessage.createInfo(""), stringTable[20] + componentId + stringTable[13], stringTable[10]
            );
            // Toggle, pane, wizard and button ids all derive from the same componentId, so
            // changing a suffix changes every id built from it.
            toggleButton.setId(toggleId(componentId));
            toggleButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
            toggleButton.setCssClass(stringTable[18]);
            toggleButton.setExcludedFromTabFocus(true);
            builder.addButton(toggleButton);
            builder.add(stringTable[9]).add(wizardButtonId(componentId)).add_cr(stringTable[6]);
            builder.add_cr(stringTable[16]);

            // First pass writes one labelled entry per wizard, in list order.
            for(int index = 0; index < wizards.size(); ++index) {
               UIInputTextWizard wizard = (UIInputTextWizard)wizards.get(index);
               String wizardId = wizardId(componentId, index);
               builder.add(stringTable[19]);
               builder.add(stringTable[11]);
               builder.add(stringTable[24]);
               builder.add(stringTable[4]).add(paneId(componentId)).add("");
               builder.add(stringTable[8]).add(wizardId).add("");
               // Only the entry at index 0 gets the fragment at stringTable[12].
               if (index == 0) {
                  builder.add(stringTable[12]);
               }

               // Each entry embeds the component id and the loop index; for example, the third
               // wizard gets index 2.
               builder.add(stringTable[7]).add(componentId).add(stringTable[17]).add(index).add(stringTable[5]);
               builder.add(stringTable[14]).add(wizardId).add(stringTable[15]);
               builder.add(builder.getDisplayPolicy().formatUserMessage(wizard.getLabel())).add_cr("");
               builder.add(stringTable[25]);
               if (stopEarly) {
                  break;
               }
            }

            builder.add_cr(stringTable[22]);

            // Second pass lets each wizard write its own body; the second argument is false only
            // for index 0 and true for every later wizard.
            for(int index = 0; index < wizards.size(); ++index) {
               ((UIInputTextWizard)wizards.get(index)).doResponse(builder, index > 0, componentId, index);
               if (stopEarly) {
                  break;
               }
            }

            builder.add_cr(stringTable[22]);
            // The closing script call is assembled from two fragments placed around the component
            // id.
            builder.addJS(stringTable[23]).addJS(componentId).addJS(stringTable[21]);
         } else {
            return;
         }
      }
   }

   private static String toggleId(String componentId) {
      return componentId + toggleSuffix;
   }

   private static String paneId(String componentId) {
      return componentId + bodySuffix;
   }

   /**
    * paneId and wizardId share bodySuffix, so a wizard id is the pane id followed by the index;
    * the first wizard's id is the pane id plus 0.
    */
   private static String wizardId(String componentId, int index) {
      return componentId + bodySuffix + index;
   }

   private static String wizardButtonId(String componentId) {
      return componentId + buttonSuffix;
   }

   /**
    * Builds per-wizard body ids as component id, wizard suffix and index; wizardLabelId below
    * follows the same pattern with the label suffix.
    */
   protected static String wizardBodyId(String componentId, int index) {
      return componentId + wizardSuffix + index;
   }

   protected static String wizardLabelId(String componentId, int index) {
      return componentId + labelSuffix + index;
   }

   /**
    * Wraps a ClassNotFoundException in a NoClassDefFoundError that keeps the original as its
    * cause, so callers need no checked-exception handling.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException exception) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(exception);
      }
   }

   /**
    * Converts the text to a char array, XORing only the first character with 124 when the array
    * holds fewer than two characters.
    */
   private static char[] toKeyedChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 124);
      }

      return chars;
   }

   // Reverses the five-value XOR mask applied to encoded string constants.
   private static String fromKeyedChars(char[] chars) {
      int length = chars.length;

      for (int index = 0; index < length; index++) {
         int key;
         // The key cycles with the index modulo 5 through 69, 59, 78, 123 and 124; for example,
         // index 5 wraps back to 0 and uses 69.
         switch (index % 5) {
            case 0:
               key = 69;
               break;
            case 1:
               key = 59;
               break;
            case 2:
               key = 78;
               break;
            case 3:
               key = 123;
               break;
            default:
               key = 124;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }

      return (new String(chars)).intern();
   }

   static {
      // Fills all 26 slots before assigning the array to stringTable.
      String[] strings = new String[26];
      strings[0] = fromKeyedChars(toKeyedChars(""));
      strings[1] = fromKeyedChars(toKeyedChars(""));
      strings[2] = fromKeyedChars(toKeyedChars(""));
      strings[3] = fromKeyedChars(toKeyedChars(""));
      strings[4] = fromKeyedChars(toKeyedChars(""));
      strings[5] = fromKeyedChars(toKeyedChars(""));
      strings[6] = fromKeyedChars(toKeyedChars(""));
      strings[7] = fromKeyedChars(toKeyedChars(""));
      strings[8] = fromKeyedChars(toKeyedChars(""));
      strings[9] = fromKeyedChars(toKeyedChars(""));
      strings[10] = fromKeyedChars(toKeyedChars(""));
      strings[11] = fromKeyedChars(toKeyedChars(""));
      strings[12] = fromKeyedChars(toKeyedChars(""));
      strings[13] = fromKeyedChars(toKeyedChars(""));
      strings[14] = fromKeyedChars(toKeyedChars(""));
      strings[15] = fromKeyedChars(toKeyedChars(""));
      strings[16] = fromKeyedChars(toKeyedChars(""));
      strings[17] = fromKeyedChars(toKeyedChars(""));
      strings[18] = fromKeyedChars(toKeyedChars(""));
      strings[19] = fromKeyedChars(toKeyedChars(""));
      strings[20] = fromKeyedChars(toKeyedChars(""));
      strings[21] = fromKeyedChars(toKeyedChars(""));
      strings[22] = fromKeyedChars(toKeyedChars(""));
      strings[23] = fromKeyedChars(toKeyedChars(""));
      strings[24] = fromKeyedChars(toKeyedChars(""));
      strings[25] = fromKeyedChars(toKeyedChars(""));
      stringTable = strings;
   }

   /**
    * Holds the attributes of one input field and writes its markup; only componentId can change
    * after construction.
    */
   public static class InputTextProperties {
      private String componentId;
      private final String title;
      private final String tooltip;
      private final Integer maxLength;
      private final String placeholder;
      /**
       * A separate fragment table for this nested class, built with its own key cycle below.
       */
      private static String[] stringTable = new String[]{
         fromKeyedChars(toKeyedChars("")),
         fromKeyedChars(toKeyedChars("")),
         fromKeyedChars(toKeyedChars("")),
         fromKeyedChars(toKeyedChars("")),
         fromKeyedChars(toKeyedChars("")),
         fromKeyedChars(toKeyedChars("")),
         fromKeyedChars(toKeyedChars("")),
         fromKeyedChars(toKeyedChars(""))
      };

      public InputTextProperties(
         String componentId, String title, String placeholder, String tooltip, Integer maxLength
      ) {
         this.componentId = componentId;
         this.title = title;
         this.placeholder = placeholder;
         this.tooltip = tooltip;
         this.maxLength = maxLength;
      }

      private String getComponentId() {
         return this.componentId;
      }

      private void setComponentId(String componentId) {
         this.componentId = componentId;
      }

      /**
       * Writes the opening fragment and the id, then each optional attribute only when it is set;
       * empty strings count as absent. For example, with only a title set, just the id and title
       * pieces appear before the closing fragment.
       */
      private void display(UIBuilder builder) {
         builder.add(stringTable[7]);
         // Replacing an empty id here means later calls to getComponentId return the builder's new
         // unique id.
         if (StringUtils.isEmpty(this.componentId)) {
            this.setComponentId(builder.getNewUniqueId());
         }

         builder.add(stringTable[2]).add(this.componentId).add(stringTable[5]);
         if (!StringUtils.isEmpty(this.title)) {
            builder.add(stringTable[4]).add(this.title).add(stringTable[5]);
         }

         if (!StringUtils.isEmpty(this.placeholder)) {
            builder.add(stringTable[6]).add(this.placeholder).add(stringTable[5]);
         }

         if (!StringUtils.isEmpty(this.tooltip)) {
            builder.add(stringTable[0]).add(this.tooltip).add(stringTable[5]);
         }

         if (this.maxLength != null) {
            builder.add(stringTable[3]).add(this.maxLength.toString()).add(stringTable[5]);
         }

         builder.add_cr(stringTable[1]);
      }

      /**
       * Converts the text to a char array, XORing only the first character with 124 when the array
       * holds fewer than two characters.
       */
      private static char[] toKeyedChars(String text) {
         char[] chars = text.toCharArray();
         if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 124);
         }

         return chars;
      }

      // Reverses the five-value XOR mask applied to encoded string constants.
      private static String fromKeyedChars(char[] chars) {
         int length = chars.length;

         for (int index = 0; index < length; index++) {
            int key;
            // The key cycles with the index modulo 5 through 36, 4, 88, 82 and 124; for example,
            // index 3 uses 82.
            switch (index % 5) {
               case 0:
                  key = 36;
                  break;
               case 1:
                  key = 4;
                  break;
               case 2:
                  key = 88;
                  break;
               case 3:
                  key = 82;
                  break;
               default:
                  key = 124;
                  break;
            }
            chars[index] = (char)(chars[index] ^ key);
         }

         return (new String(chars)).intern();
      }
   }
}
