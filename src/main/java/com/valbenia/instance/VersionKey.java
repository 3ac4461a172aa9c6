package com.valbenia.instance;

/**
 * Key of a version in the Repository.
 *
 */
public final class VersionKey extends HomeKey
{

  protected VersionKey(String name)
  {
    super(name);
  }

  @Override
  public boolean isBranch()
  {
    return false;
  }

}
