/*
 * Immutable pairing of a namespace prefix with a namespace URI, compared by both values, with
 * nulls allowed in either.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;

final class PrefixedNamespace
{
  private final String prefix;
  private final String uniqueURI;

  protected PrefixedNamespace(final String prefix,
                              final String uniqueURI)
  {
    this.prefix = prefix;
    this.uniqueURI = uniqueURI;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (obj == this)
    {
      return true;
    }

    if (!(obj instanceof PrefixedNamespace))
    {
      return false;
    }

    final PrefixedNamespace other = (PrefixedNamespace)obj;

    return (prefix == null ? other.prefix == null : prefix.equals(other.prefix)) && (uniqueURI == null ? other.uniqueURI == null : uniqueURI.equals(other.uniqueURI));
  }

  public String getPrefix()
  {
    return prefix;
  }

  public String getUniqueURI()
  {
    return uniqueURI;
  }

  @Override
  public int hashCode()
  {
    // Only the URI is hashed. This stays consistent with equals, since equal objects share a URI.
    // Two prefixes bound to one URI land in the same bucket.
    return uniqueURI == null ? 0 : uniqueURI.hashCode();
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(prefix + ":" + uniqueURI).finishWithHashCode();
  }
}
