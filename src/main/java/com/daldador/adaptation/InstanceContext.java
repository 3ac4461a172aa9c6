package com.daldador.adaptation;

/**
 * Identifies a revision of a dataset within its instance node: the revision (or image) identifier
 * allocated by the store.
 */
public final class InstanceContext
{
  private final int revisionOrImageId;

  public InstanceContext(int revisionOrImageId)
  {
    this.revisionOrImageId = revisionOrImageId;
  }

  public int getRevisionOrImageId()
  {
    return this.revisionOrImageId;
  }

  @Override
  public boolean equals(Object other)
  {
    // Equal when the identifiers are equal; the hash is the identifier itself, which keeps it
    // consistent with equals.
    return other instanceof InstanceContext && ((InstanceContext) other).revisionOrImageId == this.revisionOrImageId;
  }

  @Override
  public int hashCode()
  {
    return this.revisionOrImageId;
  }

  @Override
  public String toString()
  {
    return String.valueOf(this.revisionOrImageId);
  }
}
