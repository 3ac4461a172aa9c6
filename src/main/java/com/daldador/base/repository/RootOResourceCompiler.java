/*
 * Compiles a single OResource within a module, as the root object of a thread-safe compilation.
 * The constructor fixes the locales to use: a copy of those already recorded on the resource's
 * file when there are any, otherwise the module's locales. Compiling then consists of handing the
 * resource to setupResource, and the logging hooks describe it through toStringForLog.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.RootThreadSafeCompiler;

import java.util.ArrayList;
import java.util.List;

public class RootOResourceCompiler extends RootThreadSafeCompiler {
   protected final Module module;
   protected List localesUsed;
   protected final OResource resource;
   /**
    * Built once at class load by passing the literal through scramble and then unscramble. It
    * prefixes the resource description in log output.
    */
   private static final String logPrefix = unscramble(scramble(""));

   public RootOResourceCompiler(OResource _aResource, Module _aModule) {
      this.resource = _aResource;
      this.module = _aModule;
      // The copy keeps later changes to the resource file's list from altering this compiler's
      // locales. The module's list, by contrast, is kept exactly as returned.
      if (this.resource._getResourceFile()._getLocalesUsed().size() > 0) {
         this.localesUsed = new ArrayList(this.resource._getResourceFile()._getLocalesUsed());
         if (!ModuleName.alternateFlag) {
            return;
         }
      }

      this.localesUsed = this.module.getLocales();
   }

   /**
    * Compiling consists only of passing the resource to setupResource, which is inherited from
    * RootThreadSafeCompiler.
    */
   protected void basicCompile() throws Throwable {
      this.setupResource(this.resource);
   }

   public OResource getCurrentResource() {
      return this.resource;
   }

   public List getLocalesUsed() {
      return this.localesUsed;
   }

   public CompilableObject getRootObject() {
      return this.resource;
   }

   protected String getCompiledObjectStringForLog() {
      return logPrefix + this.resource.toStringForLog() + "";
   }

   /**
    * Always returns true, so validation results for a single resource are logged at debug level.
    */
   public boolean isValidationResultDebugLogLevel() {
      return true;
   }

   public void toStringDetail(OToString _aToStringObject) {
      _aToStringObject.appendItem(this.module);
      _aToStringObject.appendItem(this.resource);
   }

   public Module getModule() {
      return this.module;
   }

   /**
    * Converts the literal to a char array for unscramble. Only a one-char array gets its single
    * char changed here.
    */
   private static char[] scramble(String _strDecode) {
      char[] _charDecode = _strDecode.toCharArray();
      if (_charDecode.length < 2) {
         _charDecode[0] = (char)(_charDecode[0] ^ 28);
      }

      return _charDecode;
   }

   /**
    * Rewrites the array in place, XOR-ing each char with one of five keys chosen by its index
    * modulo 5, and interns the result.
    */
   private static String unscramble(char[] _charDecode) {
      char[] _aResult = _charDecode;
      int _anI = _charDecode.length;

      for(int i = 0; _anI > i; ++i) {
         char current = _aResult[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 116;
            break;
         case 1:
            key = 52;
            break;
         case 2:
            key = 45;
            break;
         case 3:
            key = 73;
            break;
         default:
            key = 28;
         }

         _aResult[i] = (char)(current ^ key);
      }

      return (new String(_aResult)).intern();
   }
}
