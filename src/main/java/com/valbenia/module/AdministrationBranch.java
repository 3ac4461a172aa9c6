package com.valbenia.module;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaLocation;

/**
 * Description of a branch of the <i>Administration</i> data space.
 */
public abstract class AdministrationBranch {
  /**
   * Returns the key of the branch inside the <i>Administration</i> data space.
   */
  public abstract HomeKey getHomeKey();

  /**
   * Returns the label of the branch.
   */
  public abstract UserMessage getHomeLabel();

  /**
   * Returns the description of the branch.
   */
  public abstract UserMessage getHomeDescription();

  /**
   * Indicates whether the preload and validation loading strategy must be used to load data.
   *
   * @return <i>true</i> if the preload and validation strategy must be used to load data,
   *         <i>false</i> otherwise.
   */
  public abstract boolean isLoadingStrategyToPreloadAndValidate();
  
  /**
   * Indicates if it is forbidden to create a data set in this branch of the <i>Administration</i>
   * data space.
   *
   * @param tablePath
   *            the schema location of the data set for which creation is requested.
   * @param adaptationName
   *            the name of the data set for which creation is requested.
   * @return <code>true</code> if it is forbidden to create the specified data set,
   *         <code>false</code> otherwise.
   */
  public abstract boolean isForbiddenToCreateDataSet(SchemaLocation tablePath,
      AdaptationName adaptationName);
}
