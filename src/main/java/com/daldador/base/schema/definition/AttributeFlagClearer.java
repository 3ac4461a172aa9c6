/*
 * Attribute declaration variant whose setIsAttributeDeclaration hook always marks the given type
 * as not being an attribute declaration.
 */
package com.daldador.base.schema.definition;

final class AttributeFlagClearer extends AttributeDeclarationBase
{
  public AttributeFlagClearer(final Type type,
	             final SchemaFileLoader loader)
  {
    super(type,
          loader);
  }

  @Override
  public void setIsAttributeDeclaration(final Type type)
  {
    type.setIsAttributeDeclaration(false);
  }
}
