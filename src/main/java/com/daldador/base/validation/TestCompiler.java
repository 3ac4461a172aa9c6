/*
 * A root compiler with no module and no root object. It is built from an optional schema and a
 * fixed log text, and its locales come from the VM's localization. Because getModule returns null,
 * the inherited getTNode has no module to resolve against.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Schema;
import com.daldador.boot.VM;

import java.util.List;

public class TestCompiler extends RootCompiler {

   private final Schema schema;
   private final String compiledObjectString;

   public TestCompiler(String aCompiledObjectStringForLog) {
      // Passes a null schema, so getSchemaOrNull returns null.
      this((Schema)null, aCompiledObjectStringForLog);
   }

   public TestCompiler(Schema aSchema, String aCompiledObjectStringForLog) {
      this.schema = aSchema;
      this.compiledObjectString = aCompiledObjectStringForLog;
   }

   public List getLocalesUsed() {
      return VM.getLocalization().getLocales();
   }

   public Module getModule() {
      return null;
   }

   public Schema getSchemaOrNull() {
      return this.schema;
   }

   public void toStringDetail(OToString oToString) {
   }

   public CompilableObject getRootObject() {
      return null;
   }

   protected String getCompiledObjectStringForLog() {
      return this.compiledObjectString;
   }
}
