package com.valbenia.dataservices.repository;

/**
 * Mode of the repository operations exposed by a WSDL.
 */
public final class DsvWSDLRepositoryMode
{

  /** Access to all operations of the repository */
  public static final DsvWSDLRepositoryMode ALL = new DsvWSDLRepositoryMode();
  /** Access to the operations of the repository that apply to a data space */
  public static final DsvWSDLRepositoryMode DATASPACE = new DsvWSDLRepositoryMode();
  /** Access to the operations of the repository that apply to the user interface */
  public static final DsvWSDLRepositoryMode USER_INTERFACE = new DsvWSDLRepositoryMode();
  /** Access to the operations of the repository that apply to workflows */
  public static final DsvWSDLRepositoryMode WORKFLOW = new DsvWSDLRepositoryMode();

  private DsvWSDLRepositoryMode()
  {
  }

  /**
   * Returns <code>true</code> if this instance is {@link #ALL}
   */
  public boolean isAll()
  {
    return this == ALL;
  }

  /**
   * Returns <code>true</code> if this instance is {@link #DATASPACE}
   */
  public boolean isDataSpace()
  {
    return this == DATASPACE;
  }

  /**
   * Returns <code>true</code> if this instance is {@link #USER_INTERFACE}
   */
  public boolean isUserInterface()
  {
    return this == USER_INTERFACE;
  }

  /**
   * Returns <code>true</code> if this instance is {@link #WORKFLOW}
   */
  public boolean isWorkflow()
  {
    return this == WORKFLOW;
  }

}
