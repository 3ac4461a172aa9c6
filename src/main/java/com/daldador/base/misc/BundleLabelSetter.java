/*
 * Applies a resource-bundle message, identified by text, to one element found while compiling a
 * schema, and records the same name/text pair on a property bean. matches builds a single
 * INFO-level message reference from text and the bundle holder, then gets the schema from the
 * compilation context. It picks a branch by the candidate's runtime type and accepts only if
 * getName() equals the table entry tied to that type. On success it stores the label, pattern or
 * message and returns true; otherwise it adds a compilation error that embeds text and returns
 * false.
 */
package com.daldador.base.misc;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaResourceBundleHolder;
import com.daldador.base.schema.scripting.ScriptConstraintGeneric;
import com.daldador.base.schema.view.DefaultTableViewProperties;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.UserMessageRefXML;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.TestCompiler;
import com.valbenia.cce.validation.constraint.TableRefDisplayImpl;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.ui.UITableFilter;

import java.util.Iterator;
import java.util.Locale;

class BundleLabelSetter extends PropertyMatcher {
   /**
    * Bundle key for the message; applyTo also writes it as the parameter value, and equality
    * compares it.
    */
   private final String text;
   /**
    * Supplies the bundle base name and class loader; it is not compared in equals or hashCode, so
    * setters differing only here are equal.
    */
   private final SchemaResourceBundleHolder bundleHolder;
   private static final String[] encodedStrings;

   protected BundleLabelSetter(String name, String text, SchemaResourceBundleHolder bundleHolder) {
      super(name);
      this.text = text;
      this.bundleHolder = bundleHolder;
   }

   @Override
   public boolean equals(Object o) {
      if (o == null) {
         return false;
      } else if (!super.equals(o)) {
         return false;
      } else if (!(o instanceof BundleLabelSetter)) {
         return false;
      } else {
         BundleLabelSetter ls = (BundleLabelSetter)o;
         if (this.text != null) {
            if (!this.text.equals(ls.text)) {
               return false;
            }
         } else if (ls.text != null) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // A null text adds zero, which keeps two equal setters with null text on the same hash.
      int result = super.hashCode();
      if (this.text != null) {
         result += this.text.hashCode();
      }

      return result;
   }

   protected String getText() {
      return this.text;
   }

   @Override
   protected boolean matches(Object candidate, CompilationContext ctx) throws Exception {
      // Read once; when true, each per-locale loop below stops after its first locale.
      boolean breakLoops = EbxRuntimeException.breakLoops;
      // Shared by every branch; formatMessage(l) resolves it separately for each locale.
      UserMessageRefXML msg = new UserMessageRefXML(Severity.INFO, this.getText(), this.bundleHolder.getBundleBaseName(), null, this.bundleHolder.getClassLoader());
      Schema schema = null;
      // Only these two context kinds yield a schema; any other context leaves it null and takes
      // the error path.
      if (ctx instanceof SchemaCompiler) {
         schema = ((SchemaCompiler)ctx).getSchema();
      } else if (ctx instanceof TestCompiler) {
         schema = ((TestCompiler)ctx).getSchemaOrNull();
      }

      if (schema == null) {
         // Error message is a table entry, then text, then a second entry; the other failures
         // below follow the same layout.
         ctx.addSpecificCompilationError(encodedStrings[21] + this.getText() + encodedStrings[15]);
         return false;
      } else {
         Iterator localeIt;
         Locale l;
         // Unlike the later branches, this one hands over the unformatted reference with the
         // module's locales and does not mark the schema for reload.
         if (candidate instanceof CfTableFunction) {
            if (encodedStrings[23].equals(this.getName())) {
               ((CfTableFunction)candidate).setDefaultLabel(msg, schema.getModule().getLocales());
               return true;
            }

            ctx.addSpecificCompilationError(encodedStrings[3] + this.getText() + encodedStrings[6]);
         }

         // The filter gets the reference itself rather than per-locale strings, so no reload mark
         // is set here.
         if (candidate instanceof UITableFilter) {
            if (encodedStrings[9].equals(this.getName())) {
               ((UITableFilter)candidate).setLabel(msg);
               return true;
            }

            ctx.addSpecificCompilationError(encodedStrings[12] + this.getText() + encodedStrings[16]);
            return false;
         }

         if (candidate instanceof TableRefDisplayImpl) {
            if (encodedStrings[13].equals(this.getName())) {
               // Copies a formatted string per locale in use; with no locales nothing is stored,
               // yet the reload mark below is still set.
               localeIt = ctx.getLocalesUsed().iterator();

               while(localeIt.hasNext()) {
                  l = (Locale)localeIt.next();
                  ((TableRefDisplayImpl)candidate).setPattern(l, msg.formatMessage(l));
                  if (breakLoops) {
                     break;
                  }
               }

               // Marks the schema because message text has now been copied into the element.
               schema.setReloadNeededForMessages();
               return true;
            }

            ctx.addSpecificCompilationError(encodedStrings[14] + this.getText() + encodedStrings[22]);
            return false;
         }

         // Two different names are accepted for this type, and both set the per-locale label the
         // same way.
         if (candidate instanceof ScriptConstraintGeneric) {
            if (encodedStrings[1].equals(this.getName())) {
               localeIt = ctx.getLocalesUsed().iterator();

               while(localeIt.hasNext()) {
                  l = (Locale)localeIt.next();
                  ((ScriptConstraintGeneric)candidate).setLabel(l, msg.formatMessage(l));
                  if (breakLoops) {
                     break;
                  }
               }

               schema.setReloadNeededForMessages();
               return true;
            }

            // Second accepted name; handled exactly like the first.
            if (encodedStrings[7].equals(this.getName())) {
               localeIt = ctx.getLocalesUsed().iterator();

               while(localeIt.hasNext()) {
                  l = (Locale)localeIt.next();
                  ((ScriptConstraintGeneric)candidate).setLabel(l, msg.formatMessage(l));
                  if (breakLoops) {
                     break;
                  }
               }

               schema.setReloadNeededForMessages();
               return true;
            }

            ctx.addSpecificCompilationError(encodedStrings[10] + this.getText() + encodedStrings[11]);
            return false;
         }

         // Same pattern: one formatted message per locale, then the reload mark.
         if (candidate instanceof UserMessageLocalized) {
            if (encodedStrings[19].equals(this.getName())) {
               localeIt = ctx.getLocalesUsed().iterator();

               while(localeIt.hasNext()) {
                  l = (Locale)localeIt.next();
                  ((UserMessageLocalized)candidate).setMessage(l, msg.formatMessage(l));
                  if (breakLoops) {
                     break;
                  }
               }

               schema.setReloadNeededForMessages();
               return true;
            }

            ctx.addSpecificCompilationError(encodedStrings[5] + this.getText() + encodedStrings[8]);
            return false;
         }

         // Stores the formatted text as the main tab label for each locale.
         if (candidate instanceof DefaultTableViewProperties) {
            if (encodedStrings[4].equals(this.getName())) {
               localeIt = ctx.getLocalesUsed().iterator();

               while(localeIt.hasNext()) {
                  l = (Locale)localeIt.next();
                  ((DefaultTableViewProperties)candidate).setMainTabLabel(l, msg.formatMessage(l));
                  if (breakLoops) {
                     break;
                  }
               }

               schema.setReloadNeededForMessages();
               return true;
            }

            ctx.addSpecificCompilationError(encodedStrings[20] + this.getText() + encodedStrings[2]);
            return false;
         }

         // Reached only when no type above applies; the error also names the candidate's class.
         ctx.addSpecificCompilationError(encodedStrings[0] + this.getText() + encodedStrings[18] + candidate.getClass().getName() + encodedStrings[17]);
         return false;
      }
   }

   @Override
   protected void applyTo(JBSPropertyBean property) {
      property.setParamName(this.getName());
      property.setParamValue(this.getText());
   }

   private static char[] toXorChars(String s) {
      char[] result = s.toCharArray();
      // Only one-character entries get this extra XOR before decrypt; longer ones pass through
      // unchanged.
      if (result.length < 2) {
         result[0] ^= 62;
      }

      return result;
   }

   // Decodes an entry of the obfuscated string table with a repeating 5-character XOR key.
   private static String decrypt(char[] chars) {
      // Works in place: each character is XORed with a key picked by its index modulo 5, e.g.
      // index 7 gives 7 % 5 = 2 and uses the third case.
      int i = 0;

      for(int length = chars.length; i < length; ++i) {
         char c = chars[i];
         switch(i % 5) {
         case 0:
            c ^= 12;
            break;
         case 1:
            c ^= 14;
            break;
         case 2:
            c ^= 106;
            break;
         case 3:
            c ^= 102;
            break;
         default:
            c ^= 62;
         }

         chars[i] = c;
      }

      // Interning lets identical decoded entries share one instance.
      return (new String(chars)).intern();
   }

   static {
      // Filled once at class load; matches reads entries by fixed index as names to compare and as
      // error-message prefixes and suffixes.
      encodedStrings = new String[]{decrypt(toXorChars("")), decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")), decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")), decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")), decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")), decrypt(toXorChars("")), decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars("")),
            decrypt(toXorChars(""))};
   }
}
