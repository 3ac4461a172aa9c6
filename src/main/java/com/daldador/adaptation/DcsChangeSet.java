package com.daldador.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenHomes;

/**
 * Holds the difference between two adaptation homes, the right home being read from an archive.
 */
public final class DcsChangeSet
{
  private AdaptationHome rightHome;
  private AdaptationHomesDifference dcsDiffHome = new AdaptationHomesDifference();

  /**
   * Load the difference data from an existing archive.
   */
  protected void loadFromArchive(final ArchiveExtractor arch) throws Exception
  {
    this.rightHome = arch.getSourceHomeInArchive();
    this.dcsDiffHome = DcsHelper.buildDcsDiffHomeFromDirectory(arch.getTempDirectory());
  }

  public DifferenceBetweenHomes getDifferences()
  {
    return getDcsDiffHome();
  }

  /**
   * Returns the difference between the homes, creating it if needed and making sure its right
   * home is set.
   */
  public AdaptationHomesDifference getDcsDiffHome()
  {
    if (this.dcsDiffHome == null)
    {
      this.dcsDiffHome = new AdaptationHomesDifference();
      this.dcsDiffHome.setRightHome(getRightHome());
      if (!ValueContextInternal.refreshDisabled)
        return this.dcsDiffHome;
    }

    if (this.dcsDiffHome.getHomeOnRight() == null)
      this.dcsDiffHome.setRightHome(getRightHome());

    return this.dcsDiffHome;

  }

  /**
   * Returns the source home read from the archive.
   */
  public AdaptationHome getRightHome()
  {
    return this.rightHome;
  }

  public void release()
  {
    final AdaptationStore repo = AdaptationHomeBridge
        .getCfRepository(this.rightHome);
    if (repo.isReleasable())
      repo.release();
  }

  public void setLeftHome(final AdaptationHome left)
  {
    getDcsDiffHome().setLeftHome(left);
  }
}
