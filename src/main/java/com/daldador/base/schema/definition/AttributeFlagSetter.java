/*
 * Attribute declaration variant whose setIsAttributeDeclaration hook always marks the given type
 * as being an attribute declaration.
 */
package com.daldador.base.schema.definition;

final class AttributeFlagSetter extends AttributeDeclarationBase
{
  public AttributeFlagSetter(final Type type,
	             final SchemaFileLoader loader)
  {
    super(type,
          loader);
  }

  @Override
  public void setIsAttributeDeclaration(final Type type)
  {
    type.setIsAttributeDeclaration(true);
  }
}
