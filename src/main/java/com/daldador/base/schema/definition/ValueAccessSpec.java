package com.daldador.base.schema.definition;

/**
 * The access that the schema grants to the value of a node (osd:access): "RW" read and write,
 * "R-" read only, "--" not in the data set, "CC" only in the context where the schema is used.
 * A node without the attribute takes the access of its parent.
 */
public final class ValueAccessSpec
{
  /**
   * READ_WRITE is the only access writable in the data set. CUT grants nothing anywhere, and
   * CONTEXT grants read and write only in context.
   */
  public static final ValueAccessSpec READ_WRITE = new ValueAccessSpec(true, true, true, true);
  public static final ValueAccessSpec READ_ONLY = new ValueAccessSpec(true, false, true, false);
  public static final ValueAccessSpec CUT = new ValueAccessSpec(false, false, false, false);
  public static final ValueAccessSpec CONTEXT = new ValueAccessSpec(false, false, true, true);

  private final boolean adaptationRead;
  private final boolean adaptationWrite;
  private final boolean contextRead;
  private final boolean contextWrite;

  private ValueAccessSpec(boolean adaptationRead, boolean adaptationWrite, boolean contextRead, boolean contextWrite)
  {
    this.adaptationRead = adaptationRead;
    this.adaptationWrite = adaptationWrite;
    this.contextRead = contextRead;
    this.contextWrite = contextWrite;
  }

  /** Returns the access named by the string, or null when the string names none. */
  public static ValueAccessSpec parse(String spec)
  {
    if (spec == null)
    {
      return null;
    }
    if (spec.equals("RW"))
    {
      return READ_WRITE;
    }
    if (spec.equals("R-"))
    {
      return READ_ONLY;
    }
    if (spec.equals("--"))
    {
      return CUT;
    }
    if (spec.equals("CC"))
    {
      return CONTEXT;
    }
    // An unknown string gives null, like a missing attribute, so forNode then falls back to the
    // parent's access.
    return null;
  }

  protected static ValueAccessSpec forNode(Type type, ValueAccessSpec parentSpec)
  {
    ValueAccessSpec own = parse(type.getValueAccessSpecString());
    if (own != null)
    {
      return own;
    }
    // A node's own attribute wins. Without one it inherits the parent's access, and a node with no
    // parent gets READ_WRITE.
    return parentSpec == null ? READ_WRITE : parentSpec;
  }

  public boolean isAdaptationRead()
  {
    return this.adaptationRead;
  }

  public boolean isAdaptationWrite()
  {
    return this.adaptationWrite;
  }

  /**
   * CONTEXT is also cut here, since neither of its data set flags is set.
   */
  public boolean isAdaptationCut()
  {
    return !this.adaptationRead && !this.adaptationWrite;
  }

  public boolean isContextRead()
  {
    return this.contextRead;
  }

  public boolean isContextWrite()
  {
    return this.contextWrite;
  }
}
