package com.daldador.adaptation;

/**
 * The status of a home at a given date: open, closed or not yet existing.
 */
public final class HomeStatus
{
  /**
   * The constructor is private, so these three are the only instances and isOpen and isClosed can
   * compare them with ==.
   */
  public static final HomeStatus OPEN = new HomeStatus("open");
  public static final HomeStatus CLOSED = new HomeStatus("closed");
  public static final HomeStatus NOT_EXISTING = new HomeStatus("not existing");

  private final String name;

  private HomeStatus(String name)
  {
    this.name = name;
  }

  public boolean isOpen()
  {
    return this == OPEN;
  }

  public boolean isClosed()
  {
    return this == CLOSED;
  }

  @Override
  public String toString()
  {
    return this.name;
  }
}
