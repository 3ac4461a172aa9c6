package com.daldador.base.schema.definition;

/**
 * The access context of an element while the schema compiles: the access it declares, or
 * else the one of its enclosing element.
 */
public final class ElementContext
{
  private final ElementContext parent;
  private final Type type;
  private final ValueAccessSpec accessSpec;

  private ElementContext(ElementContext parent, Type type, ValueAccessSpec accessSpec)
  {
    this.parent = parent;
    this.type = type;
    this.accessSpec = accessSpec;
  }

  /**
   * A null parent marks the top element, whose access comes from its own type alone.
   */
  public static ElementContext createOnElement(ElementContext parent, Type type, SchemaCompiler compiler)
  {
    // Any other element derives its access from its type and from the spec of its enclosing
    // context.
    ValueAccessSpec parentSpec = parent == null ? null : parent.accessSpec;
    return new ElementContext(parent, type, ValueAccessSpec.forNode(type, parentSpec));
  }

  public ElementContext getParent()
  {
    return this.parent;
  }

  public Type getType()
  {
    return this.type;
  }

  public boolean isAdaptationCut()
  {
    return this.accessSpec.isAdaptationCut();
  }

  public boolean isContextRead()
  {
    return this.accessSpec.isContextRead();
  }

  public boolean isContextWrite()
  {
    return this.accessSpec.isContextWrite();
  }
}
