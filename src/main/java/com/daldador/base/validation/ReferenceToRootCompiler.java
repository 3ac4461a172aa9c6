/*
 * Adds to its own context one summary message about another root compiler's result. It reads that
 * compiler's error, warning and info counts and adds at most one message, chosen by the most
 * severe count above zero. RootCompiler.addReferenceToRootCompiler creates it and calls the
 * summary method at once. toStringDetail shows the referenced compiler under a fixed key.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;

public class ReferenceToRootCompiler extends ChildCompiler {

   /**
    * Compiler being summarized; the message goes through this object's own addMessage, not into
    * the referenced compiler.
    */
   protected final RootCompiler referenceCompiler;

   public ReferenceToRootCompiler(RootCompiler aContext, RootCompiler aReferenceOnCompiler) {
      super(aContext);
      this.referenceCompiler = aReferenceOnCompiler;
   }

   /**
    * Errors take precedence over warnings, and warnings over infos. For example, 0 errors, 3
    * warnings and 5 infos yield the warning message carrying 3 and 5. When all three counts are
    * zero, nothing is added. The less severe counts travel with the chosen message.
    */
   public void addCompilationSummaryMessage() {
      int nbErrors = this.referenceCompiler.countErrors();
      int nbWarnings = this.referenceCompiler.countWarnings();
      int nbInfos = this.referenceCompiler.countInfos();
      if (nbErrors > 0) {
         this.addMessage(CompilationMessages.get_ReferenceToRootCompiler_Compilation_Error(Severity.ERROR, this.referenceCompiler
            .getRootObject(), new Integer(nbErrors), new Integer(nbWarnings), new Integer(nbInfos)));
      } else if (nbWarnings > 0) {
         this.addMessage(CompilationMessages.get_ReferenceToRootCompiler_Compilation_Warning(Severity.WARNING, this.referenceCompiler
            .getRootObject(), new Integer(nbWarnings), new Integer(nbInfos)));
      } else if (nbInfos > 0) {
         this.addMessage(CompilationMessages.get_ReferenceToRootCompiler_Compilation_Info(Severity.INFO, this.referenceCompiler
            .getRootObject(), new Integer(nbInfos)));
      }

   }

   public void toStringDetail(OToString oToString) {
      oToString.appendKeyValue(compilerKey, this.referenceCompiler);
   }

   public RootCompiler getReferenceCompiler() {
      return this.referenceCompiler;
   }

   /**
    * Label used by toStringDetail, built once in the static block below.
    */
   private static final String compilerKey;

   static {
      String localString = "";
      char[] scrambledText = scramble(localString);
      compilerKey = unscramble(scrambledText);
   }

   /**
    * A one-character input also gets an extra XOR on that character; longer input is returned as a
    * plain char array.
    */
   private static char[] scramble(String myString) {
      char[] localcharacterarray = myString.toCharArray();
      if (localcharacterarray.length < 2) {
         localcharacterarray[0] ^= 9;
      }

      return localcharacterarray;
   }

   // Decodes a string constant by XOR-ing each character with a repeating five-value key
   private static String unscramble(char[] localcharacterarray) {
      char[] cryptoarray$ = localcharacterarray;
      int clength$ = localcharacterarray.length;

      // The key slot is the index modulo 5; for example, index 6 uses slot 1 (83).
      for (int temp$ = 0; (clength$ = clength$) > temp$; ++temp$) {
         char currentChar = cryptoarray$[temp$];
         int length = 5;

         byte obfuscationcharacter;
         switch (temp$ % length) {
            case 0:
               obfuscationcharacter = 80;
               break;
            case 1:
               obfuscationcharacter = 83;
               break;
            case 2:
               obfuscationcharacter = 62;
               break;
            case 3:
               obfuscationcharacter = 89;
               break;
            default:
               obfuscationcharacter = 9;
         }

         currentChar = (char) (currentChar ^ obfuscationcharacter);
         cryptoarray$[temp$] = currentChar;
      }

      // Interned, so equal results share one pooled String.
      String unscrambledText = (new String(cryptoarray$)).intern();
      return unscrambledText;
   }

}
