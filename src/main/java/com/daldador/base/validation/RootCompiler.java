/*
 * Base for top-level compilers. It owns the ValidationResult that collects messages and a current
 * locale, and it answers queries about other root compilers it depends on. Facet, path and
 * current-resource lookups throw ShouldNotBeCalledException, so callers must not ask a root for
 * them. getRootCompilersUsedTransitively expands the direct list from getRootCompilersUsed
 * depth-first and removes duplicates. Subclasses supply that list and the log text.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.repository.OResource;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class RootCompiler extends CompilationContext {

   /**
    * Created with the instance. Subclasses can override getResult, as RootThreadSafeCompiler does,
    * to guard access to it.
    */
   private ValidationResult result = new ValidationResult();
   private Locale currentLocale;

   /**
    * The child is not kept. Its only effect is the summary message it adds with this compiler as
    * its context.
    */
   public final void addReferenceToRootCompiler(RootCompiler aReferenceOnCompiler) {
      ReferenceToRootCompiler referenceToRootCompiler = new ReferenceToRootCompiler(this, aReferenceOnCompiler);
      referenceToRootCompiler.addCompilationSummaryMessage();
   }

   /**
    * Collects every message of INFO severity or higher. It goes through getResult, so a subclass
    * override there may trigger compilation first.
    */
   public final String formatMessages() {
      StringBuilder messages = new StringBuilder();
      Severity minimumSeverity = Severity.INFO;
      this.getResult().formatMessages(minimumSeverity, messages);
      return messages.toString();
   }

   @Override
   protected Facet getFacet() {
      throw new ShouldNotBeCalledException(strings[2]);
   }

   public final Locale getCurrentLocale() {
      return this.currentLocale;
   }

   public OResource getCurrentResource() {
      throw new ShouldNotBeCalledException(strings[0]);
   }

   @Override
   protected Path getPath() {
      throw new ShouldNotBeCalledException(strings[1]);
   }

   public ValidationResult getResult() {
      return this.result;
   }

   public final RootCompiler getRootCompiler() {
      return this;
   }

   /**
    * Returns a new empty list by default. Overrides must return only RootCompiler elements,
    * because the transitive walk casts each one.
    */
   public List getRootCompilersUsed() {
      return new ArrayList();
   }

   /**
    * Visits depth-first, adding each direct dependency and then its own transitive list. Example:
    * A uses B and C, and B uses C, so olist1 is [B, C, C] and unique becomes [B, C]. contains
    * keeps the first occurrence of each dependency.
    */
   public final List getRootCompilersUsedTransitively() {
      // When stopAtFirstItem is set, only the first dependency is expanded and only the first
      // collected entry is kept.
      boolean debug = stopAtFirstItem;
      List olist1 = new ArrayList();
      List olist2 = this.getRootCompilersUsed();
      Iterator iterator = olist2.iterator();

      while (iterator.hasNext()) {
         RootCompiler referene = (RootCompiler) iterator.next();
         olist1.add(referene);
         olist1.addAll(referene.getRootCompilersUsedTransitively());
         if (debug) {
            break;
         }
      }

      List unique = new ArrayList();
      Iterator uniqueIterator = olist1.iterator();

      // The outer loop runs once; it returns right after the inner loop ends.
      while (true) {
         while (uniqueIterator.hasNext()) {
            RootCompiler referene1 = (RootCompiler) uniqueIterator.next();
            if (!unique.contains(referene1)) {
               unique.add(referene1);
            }

            if (debug) {
               break;
            }
         }

         return unique;
      }
   }

   /**
    * Needs getModule to return a module; the path is resolved against that module's default root
    * node.
    */
   public TNode getTNode(Path nodePath) {
      return this.getModule().getDefaultRootTNode().getTNode(nodePath);
   }

   public final void setCurrentLocale(Locale newCurrentLocale) {
      this.currentLocale = newCurrentLocale;
   }

   public final void terminateContextSetup() {
   }

   /**
    * Text used in logs and also returned by getResultTitle.
    */
   protected abstract String getCompiledObjectStringForLog();

   /**
    * Goes through getResult, so any guard an override adds there also applies here.
    */
   public final ValidationItemsIterator getValidationItemsIterator() {
      return this.getResult().getValidationItemsIterator();
   }

   public final String getResultTitle() {
      return this.getCompiledObjectStringForLog();
   }

   /**
    * Messages for the three ShouldNotBeCalledException throws above, at indexes 0 to 2.
    */
   private static final String[] strings;

   private static char[] scramble(String myString) {
      char[] localcharacterarray = myString.toCharArray();
      if (localcharacterarray.length < 2) {
         localcharacterarray[0] ^= 0x10;
      }

      return localcharacterarray;
   }

   // Decodes a string constant by XOR-ing each character with a repeating five-value key
   private static String unscramble(char[] localcharacterarray) {
      char[] cryptoarray$ = localcharacterarray;
      int clength$ = localcharacterarray.length;

      for (int temp$ = 0; (clength$ = clength$) > temp$; ++temp$) {
         char currentChar = cryptoarray$[temp$];
         int length = 5;

         byte obfuscationcharacter;
         switch (temp$ % length) {
            case 0:
               obfuscationcharacter = 54;
               break;
            case 1:
               obfuscationcharacter = 10;
               break;
            case 2:
               obfuscationcharacter = 89;
               break;
            case 3:
               obfuscationcharacter = 115;
               break;
            default:
               obfuscationcharacter = 16;
         }

         currentChar = (char) (currentChar ^ obfuscationcharacter);
         cryptoarray$[temp$] = currentChar;
      }

      String unscrambledText = (new String(cryptoarray$)).intern();
      return unscrambledText;
   }

   static {
      String[] temp = new String[]{
         unscramble(scramble("")),
         unscramble(scramble("")),
         unscramble(scramble(""))
      };
      strings = temp;
   }

}
