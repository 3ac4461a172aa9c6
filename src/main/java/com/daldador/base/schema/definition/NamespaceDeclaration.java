package com.daldador.base.schema.definition;

/**
 * A namespace that a schema declares: its prefix and its URI.
 */
final class NamespaceDeclaration
{
  /**
   * The pair is stored as given; neither value is checked or normalized here.
   */
  private final String prefix;
  private final String uri;

  protected NamespaceDeclaration(final String prefix, final String uri)
  {
    this.prefix = prefix;
    this.uri = uri;
  }

  protected String getPrefix()
  {
    return this.prefix;
  }

  protected String getUniqueURI()
  {
    return this.uri;
  }
}
