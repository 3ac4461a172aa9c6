/*
 * Static facade over RepositoryDeclaration, whose constructor and namespace and minimal-archive
 * members are protected. Each create method builds a new declaration. The string variants trim the
 * id before RepositoryId.parseHexString, so surrounding blanks are ignored but the trimmed text
 * must still be exactly 12 characters.
 */
package com.valbenia.instance;

import com.daldador.adaptation.ArchiveHeader;

public class RepositoryDeclarationBridge
{
  public static RepositoryDeclaration createRandomly(String repositoryLabel)
  {
    // Uses a random id, leaves the format id null, and takes the namespace URI that ArchiveHeader
    // reports at call time.
    return new RepositoryDeclaration(null, RepositoryId.createRandomly(), repositoryLabel,
      ArchiveHeader.getCurrentNamespaceURI());
  }

  public static RepositoryDeclaration createFromStrings(String formatId, String repositoryId, String repositoryLabel, String namespaceURI)
  {
    RepositoryId id = RepositoryId.parseHexString(repositoryId.trim());
    return create(formatId, id, repositoryLabel, namespaceURI);
  }

  public static RepositoryDeclaration createFromStrings(String repositoryId, String repositoryLabel)
  {
    RepositoryId id = RepositoryId.parseHexString(repositoryId.trim());
    // Unlike the four-argument variant, this leaves the format id and namespace URI null and
    // bypasses create, so no format id is trimmed.
    return new RepositoryDeclaration(null, id, repositoryLabel, null);
  }

  public static RepositoryDeclaration create(String formatId, RepositoryId id, String repositoryLabel, String namespaceURI)
  {
    // The format id is trimmed before it is stored, so a null format id throws
    // NullPointerException here.
    return new RepositoryDeclaration(formatId.trim(), id, repositoryLabel, namespaceURI);
  }

  public static String getNamespaceURI(RepositoryDeclaration repositoryDeclaration)
  {
    return repositoryDeclaration.getNamespaceURI();
  }

  public static RepositoryDeclaration createByCopy(String formatId, RepositoryDeclaration repositoryDeclarationToCopy)
  {
    // Keeps the source's id, label and namespace but replaces its format id. The label passes
    // through normalisation again, which leaves an already trimmed label of 64 characters or fewer
    // unchanged.
    return create(formatId, repositoryDeclarationToCopy.getRepositoryId(), repositoryDeclarationToCopy.getRepositoryLabel(),
      repositoryDeclarationToCopy.getNamespaceURI());
  }

  public static boolean isMinimalArchive(RepositoryDeclaration dec)
  {
    return dec.isMinimalArchive();
  }

  public static void setMinimalArchive(RepositoryDeclaration dec, boolean minimalArchive)
  {
    dec.setMinimalArchive(minimalArchive);
  }
}
