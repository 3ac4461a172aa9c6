package com.valbenia.d3.slave;

/**
 * Description of the master node that a slave has subscribed to, as given by its subscription
 * response: the build of the master and the identifier and label of its repository.
 */
public final class MasterDesc
{
  private final String build;
  private final String repositoryId;
  private final String repositoryLabel;

  /**
   * Fields are set only here and only read afterwards. Null values are kept as given.
   */
  public MasterDesc(final String build, final String repositoryId, final String repositoryLabel)
  {
    this.build = build;
    this.repositoryId = repositoryId;
    this.repositoryLabel = repositoryLabel;
  }

  public String getBuild()
  {
    return this.build;
  }

  public String getRepositoryId()
  {
    return this.repositoryId;
  }

  public String getRepositoryLabel()
  {
    return this.repositoryLabel;
  }
}
