/*
 * Drives the compilation of a type tree inside a SchemaCompiler. Each instance keeps the schema,
 * the root type and the type it is currently working on. getChildCompiler creates a compiler for a
 * nested type that keeps the same root and has this compiler as its parent. getPath returns the
 * compiled path of the current type, so that is where problems are located.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.validation.ChildCompiler;
import com.valbenia.schema.Path;

public class TypeCompiler extends ChildCompiler {
   protected final Schema schema;
   protected final Type rootType;
   private final Type currentType;

   protected TypeCompiler(SchemaCompiler compiler, Type rootType) {
      super(compiler);
      this.schema = compiler.getSchema();
      this.rootType = rootType;
      this.currentType = rootType;
   }

   protected TypeCompiler(TypeCompiler compiler, boolean flag, Type rootType, Type currentType) {
      super(compiler);
      this.schema = compiler.getSchema();
      this.rootType = rootType;
      this.currentType = currentType;
   }

   public Schema getSchema() {
      return this.schema;
   }

   /**
    * The compiler is reached through the schema, not through the parent compiler chain.
    */
   public SchemaCompiler getSchemaCompiler() {
      return this.schema.getSchemaCompiler();
   }

   public Type getCurrentType() {
      return this.currentType;
   }

   @Override
   protected Path getPath() {
      return this.currentType.getCompiledTypePath();
   }

   public TypeCompiler getChildCompiler(Type type) {
      return new TypeCompiler(this, false, this.rootType, type);
   }

   /**
    * Hands this compiler to the current type so it can set itself up as a root.
    */
   public void setupTypeRoot() {
      this.currentType.setupRoot(this);
   }

   @Override
   public void toStringDetail(OToString string) {
      string.appendItem(this.currentType);
   }
}
