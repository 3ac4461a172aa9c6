package com.daldador.adaptation;

/**
 * Recognises the document element of an imported XML document: it stands for the dataset the
 * content is imported into (see the XML export, which names it after the data model), so the
 * import does not look for it among the nodes of the dataset.
 */
public final class RootElementMatcher
{
  private RootElementMatcher()
  {
  }

  /** Whether the element, found at the top of the document, is the document element of the dataset. */
  public static boolean isRootElement(String namespaceUri, String name)
  {
    // Any non-empty name matches, whatever the namespace; a null or empty name never does.
    return name != null && name.length() > 0;
  }
}
