package com.daldador.base.schema.definition;

import com.valbenia.schema.Path;

/**
 * A facet whose bound is either a constant or the value of another node, given by a path.
 */
public abstract class FacetDynamic extends Facet
{
  protected Path path;

  /** The path to the node that holds the bound, as declared; null when the bound is a constant. */
  public Path getValuePathOriginal()
  {
    return this.path;
  }

  /** A bound read from another node is an extension of XML Schema. */
  @Override
  public boolean isOSDExtension()
  {
    return this.path != null;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    // The cast below relies on super.equals having returned true for this object.
    if (!super.equals(obj))
    {
      return false;
    }
    FacetDynamic other = (FacetDynamic) obj;
    // Compares the paths by value, and two constant bounds (both paths null) are equal.
    return this.path == null ? other.path == null : this.path.equals(other.path);
  }
}
