package com.daldador.base.schema.path;

/**
 * Used to store a XPath predicate.
 * <p>
 * The date equality rewriter is applied at creation.
 */
public final class XPathPredicate
{
  private final String value;

  public XPathPredicate(String value)
  {
    super();
    this.value = XPathDateEqualRewriter.INSTANCE.rewriteDateEqual(value);
  }

  public String getValue()
  {
    return value;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if ( ! (o instanceof XPathPredicate))
    {
      return false;
    }
    XPathPredicate s = (XPathPredicate) o;

    return getValue().equals(s.getValue());
  }

  @Override
  public int hashCode()
  {
    return getValue().hashCode();
  }

}
