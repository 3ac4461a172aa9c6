package com.valbenia.dataservices.tables;

import com.daldador.adaptation.AdaptationName;
import com.valbenia.instance.HomeKey;

/**
 * Context for table operations.
 * 
 * <p>
 * Dls context :
 * </p>
 * <ul>
 * <li>Branch</li>
 * <li>Version</li>
 * <li>Instance</li>
 * </ul>
 * 
 * @see DsvTableOperationHandler
 * @see DsvTableAtomicOperationHandler
 */
public final class DslTableContext
{
  private final String branch;
  private final String version;
  private final String instance;
 
  /**
   * Initialization with current context.
   * 
   * @param currentSnapshot Not <i>null</i>.
   * @param currentRepository Not <i>null</i>.
   */
  public DslTableContext(HomeKey currentSnapshot,AdaptationName currentRepository)
  {
    if (currentSnapshot.isBranch())
    {
      this.branch = currentSnapshot.getName();
      this.version = null;
    }
    else
    {
      this.branch = null;
      this.version = currentSnapshot.getName();
    }
    this.instance = currentRepository.getStringName();
  }
  
  /** 
   * @return the current branch if snapshot is branch or null if snapshot is version.
   */
  public String getBranch()
  {
    return this.branch;
  }
  
  /** 
   * @return the current version if snapshot is version or null if snapshot is branch.
   */
  public String getVersion()
  {
    return this.version;
  }
  
  /** 
   * @return the current instance.
   */
  public String getInstance()
  {
    return this.instance;
  }
}
