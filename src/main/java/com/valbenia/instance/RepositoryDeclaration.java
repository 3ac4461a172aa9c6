/*
 * Holds the identity of a repository: its RepositoryId, a normalised label, a namespace URI and a
 * format id, plus one mutable minimal-archive flag. Objects are built through the protected
 * constructor, so code outside the package creates them via RepositoryDeclarationBridge. The
 * constructor only normalises the label; the other values are stored as given, null included.
 * toString renders the id through its 12-digit hex form, followed by the label and the format id.
 */
package com.valbenia.instance;

import com.daldador.base.misc.OToString;

/**
 * Repository declaration.
 * <p>
 * Each {@link Repository} has an identifier (a numeric id written with 12 hex digits), a label and a namespace URI.
 */
public final class RepositoryDeclaration
{
  /**
   * Default repository label.
   */
  public static final String DEFAULT_REPOSITORY_LABEL = fromXorChars(toXorChars(""));

  private final String repositoryLabel;

  private final RepositoryId repositoryId;

  private final String namespaceURI;

  private final String formatId;

  /**
   * The only non-final field; it starts false, changes only through setMinimalArchive, and is not
   * part of toString.
   */
  private boolean minimalArchive;

  /**
   * Label examples: null becomes "", "  abc  " becomes "abc", and a label that is 70 characters
   * after trimming keeps only its first 64.
   */
  protected RepositoryDeclaration(String formatId, RepositoryId repositoryId, String repositoryLabel, String namespaceURI)
  {
    this.formatId = formatId;
    this.repositoryId = repositoryId;
    // The label is trimmed and cut to at most 64 characters
    if ( repositoryLabel == null )
    {
      repositoryLabel = "";
    }
    else if ( repositoryLabel.trim().length() > 64 )
    {
      repositoryLabel = repositoryLabel.trim().substring(0, 64);
    }
    else
    {
      repositoryLabel = repositoryLabel.trim();
    }

    this.repositoryLabel = repositoryLabel;
    this.namespaceURI = namespaceURI;
  }

  /**
   * Gets the id of the current repository.
   */
  public RepositoryId getRepositoryId()
  {
    return this.repositoryId;
  }

  /**
   * Gets the label of the current repository.
   */
  public String getRepositoryLabel()
  {
    return this.repositoryLabel;
  }

  /**
   * Protected, so code outside the package reads it through
   * RepositoryDeclarationBridge.getNamespaceURI.
   */
  protected String getNamespaceURI()
  {
    return this.namespaceURI;
  }

  public String getFormatId()
  {
    return this.formatId;
  }

  @Override
  public String toString()
  {
    OToString s = new OToString(this);
    // The id is not reformatted here, because RepositoryId computes its hex string once when it is
    // built.
    s.appendKeyValue(_strings[2], this.repositoryId.formatToHexString());
    s.appendKeyValue(_strings[1], this.repositoryLabel);
    s.appendKeyValue(_strings[0], this.formatId);
    return s.finishWithHashCode();
  }

  protected boolean isMinimalArchive()
  {
    return this.minimalArchive;
  }

  protected void setMinimalArchive(boolean minimalArchive)
  {
    this.minimalArchive = minimalArchive;
  }

  private static final String _strings[] = new String[]
  {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars(""))
  };
  static private char[] toXorChars(String source)
  {
    char[] table =
    {
      0x75,
      0x46,
      0x1a,
      0x48,
      0x15
    };
    char[] s = source.toCharArray();
    if (s.length < 2)
      s[0] = (char) (s[0] ^ table[4]);
    return s;
  }
  static private String fromXorChars(char[] xchars)
  {
    char[] table =
    {
      0x75,
      0x46,
      0x1a,
      0x48,
      0x15
    };
    for (int i = 0; i < xchars.length; i++)
      xchars[i] = (char) (xchars[i] ^ table[i % 5]);
    return new String(xchars).intern();
  }
}
