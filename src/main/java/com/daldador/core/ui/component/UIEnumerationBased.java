/*
 * Shared base for value-changing components whose value comes from an enumeration. Each
 * constructor runs a root compilation of the new component right after the parent constructor, and
 * setup adds a check that reports a missing enumeration unless the widget brings its own
 * nomenclature or the type is enumerated or boolean; subclasses tune that report through
 * getTypeEnumerationNotSpecifiedSeverity. Occurrences are read through a fresh display cursor
 * built from the builder's format, validation context and display policy plus the widget's
 * nomenclature.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIComponentCompiler;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.ui.form.internal.MdwAtomicWithEnumeration;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.widget.UIAtomicWithEnumeration;

public abstract class UIEnumerationBased extends UIComponentChangingValue {
   protected static final String CODE_FOR_NULL;
   private boolean handleNullVersusEmpty = true;
   private static final String codeForNullValue;

   public UIEnumerationBased(ParameterName fieldName, Context ctx, MdwWidget widget, String label) {
      super(fieldName, ctx, widget, label);
      // Runs inside the constructor, so the compilation is done before the caller receives the
      // object.
      this.runRootCompilation(ctx);
   }

   public UIEnumerationBased(ParameterName fieldName, Context ctx, MdwWidget widget) {
      super(fieldName, ctx, widget);
      this.runRootCompilation(ctx);
   }

   public DisplayCursor cursor(UIBuilder uiHTMLDocument) {
      OFormat f = this.lookupFormat(uiHTMLDocument);
      ValidationContext vctx = uiHTMLDocument.getValidationContext();
      // A new cursor is made on each call; the nomenclature argument is null when the widget has
      // none.
      DisplayCursor result = this.getAssociatedTNode().getLayout_NewCursor(f, vctx, uiHTMLDocument.getDisplayPolicy(), this.getSpecificNomenclature());
      return result;
   }

   /**
    * Each call builds its own cursor and moves it to pos, so calls share no position; this returns
    * the display form, while formatOccurrenceAt returns the formatted form.
    */
   public String displayOccurrenceAt(int pos, UIBuilder uiHTMLDocument) {
      DisplayCursor dc = this.cursor(uiHTMLDocument);
      dc.positionTo(pos);
      return dc.displayCurrentValue();
   }

   public String formatOccurrenceAt(int pos, UIBuilder uiHTMLDocument) {
      DisplayCursor dc = this.cursor(uiHTMLDocument);
      dc.positionTo(pos);
      return dc.formatCurrentValue();
   }

   public Nomenclature getSpecificNomenclature() {
      // Only enumeration widgets can carry a nomenclature; for any other widget the result is
      // null.
      if (MdwAtomicWithEnumeration.class.isInstance(this.getWidget())) {
         return ((UIAtomicWithEnumeration)this.getWidget()).getSpecificNomenclature();
      }

      return null;
   }

   public boolean hasSpecificNomenclature() {
      if (MdwAtomicWithEnumeration.class.isInstance(this.getWidget())) {
         UIAtomicWithEnumeration uiAtomicWithEnumeration = (UIAtomicWithEnumeration)this.getWidget();

         boolean hasNomenclature;
         try {
            hasNomenclature = uiAtomicWithEnumeration.getSpecificNomenclature() != null;
         } catch (OCompilationError e) {
            throw e;
         }

         return hasNomenclature;
      } else {
         return false;
      }
   }

   private final void runRootCompilation(Context ctx) {
      (new RootUIEnumerationBasedCompiler(ctx, this)).ensureCompilationDone();
   }

   protected void setupInternal(UIComponentCompiler compiler) throws OCompilationError {
      super.setupInternal(compiler);
      this.setupNomenclature(compiler);
   }

   protected void setupNomenclature(CompilationContext compiler) {
      Severity severity;
      try {
         // A widget nomenclature takes precedence, and an enumerated or boolean type needs no
         // message either; only the remaining case asks the subclass hook for a severity, and a
         // null severity means nothing is reported.
         if (this.hasSpecificNomenclature()) {
            return;
         }

         if (!this.getAssociatedTNode().getType().hasEnumeration() && !this.getAssociatedTNode().getType().isSimpleType_Boolean()) {
            severity = this.getTypeEnumerationNotSpecifiedSeverity();
         } else {
            return;
         }
      } catch (OCompilationError e) {
         throw e;
      }

      if (severity != null) {
         compiler.addMessage(CompilationMessages.get_Type_Enumeration_NotSpecified(severity, this.getAssociatedTNode().getType()));
      }
   }

   /**
    * Default severity; the drop-down subclasses return WARNING in development mode or null
    * otherwise.
    */
   protected Severity getTypeEnumerationNotSpecifiedSeverity() {
      return Severity.ERROR;
   }

   protected boolean isHandlingNullVersusEmptyString() {
      return this.handleNullVersusEmpty;
   }

   /**
    * Besides returning the static code, this sets the flag read by isHandlingNullVersusEmptyString
    * to true.
    */
   public String getCodeForNull() {
      this.handleNullVersusEmpty = true;
      return codeForNullValue;
   }

   static {
      // Both strings are computed once, when the class loads, by the two helpers below.
      codeForNullValue = decodeString(decodeChars(""));
      CODE_FOR_NULL = decodeString(decodeChars(""));
   }

   private static final char[] decodeChars(String encodedString) {
      char[] chars = encodedString.toCharArray();
      if (chars.length < 2) {
         int first = 0;
         chars[first] ^= 56;
      }

      return chars;
   }

   /**
    * Each character is XORed with a key chosen by its index modulo 5, so the key cycle repeats
    * every five characters; the result is interned, so equal results share one instance.
    */
   private static final String decodeString(char[] encodedChars) {
      char[] chars = encodedChars;
      int length = encodedChars.length;
      int next = 0;

      while(next < length) {
         int i = next++;
         char current = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 15;
            break;
         case 1:
            key = 55;
            break;
         case 2:
            key = 6;
            break;
         case 3:
            key = 118;
            break;
         default:
            key = 56;
         }

         chars[i] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }
}
