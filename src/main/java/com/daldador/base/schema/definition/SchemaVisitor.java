/*
 * Visitor over schema types, with one callback each for complex types, simple types and type
 * references.
 */
package com.daldador.base.schema.definition;

public abstract class SchemaVisitor
{
  public abstract void visitComplexType(ComplexType paramComplexType);

  public abstract void visitSimpleType(SimpleType paramSimpleType);

  public abstract void visitTypeReference(TypeReference paramTypeReference);
}
