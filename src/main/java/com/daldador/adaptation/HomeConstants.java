package com.daldador.adaptation;

/**
 * The states of a home in the repository cache.
 */
public final class HomeConstants
{
  /**
   * The constructor is private, so these five are the only states and they can be compared by
   * identity. Created, open and closed homes are valid and not deleted; deleted and purged homes
   * are the reverse.
   */
  public static final HomeConstants CREATED = new HomeConstants("created", true, false);
  public static final HomeConstants OPEN = new HomeConstants("open", true, false);
  public static final HomeConstants CLOSED = new HomeConstants("closed", true, false);
  public static final HomeConstants DELETED = new HomeConstants("deleted", false, true);
  public static final HomeConstants PURGED = new HomeConstants("purged", false, true);

  private final String description;
  private final boolean valid;
  private final boolean deleted;

  private HomeConstants(String description, boolean valid, boolean deleted)
  {
    this.description = description;
    this.valid = valid;
    this.deleted = deleted;
  }

  public String getDescription()
  {
    return this.description;
  }

  /** Whether the home can be used, for instance as the parent of a new home. */
  public boolean isValid()
  {
    return this.valid;
  }

  public boolean isDeleted()
  {
    return this.deleted;
  }

  @Override
  public String toString()
  {
    return this.description;
  }
}
