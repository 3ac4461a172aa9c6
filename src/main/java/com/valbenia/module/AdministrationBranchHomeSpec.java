/*
 * Adapts an AdministrationBranch to the AdministrationHomeSpec type so that RepositoryStartContext
 * can register it with HomeSpecs; every override forwards to the wrapped branch, so the branch
 * alone decides the key, texts, loading strategy and creation rule.
 */
package com.valbenia.module;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.HomeKey;

final class AdministrationBranchHomeSpec extends AdministrationHomeSpec {
  /**
   * Set once in the constructor and never checked for null, so a null branch fails with a
   * NullPointerException on the first forwarded call.
   */
  private final AdministrationBranch branch;

  protected AdministrationBranchHomeSpec(AdministrationBranch branch) {
    this.branch = branch;
  }

  @Override
  public HomeKey getHomeKey() {
    return this.branch.getHomeKey();
  }

  @Override
  public UserMessage getHomeLabel() {
    return this.branch.getHomeLabel();
  }

  @Override
  public UserMessage getHomeDescription() {
    return this.branch.getHomeDescription();
  }

  @Override
  public boolean isLoadingStrategyToPreloadAndValidate() {
    return this.branch.isLoadingStrategyToPreloadAndValidate();
  }

  @Override
  public boolean isForbiddenToCreateDataSet(SchemaName tablePath, AdaptationName adaptationName) {
    return this.branch.isForbiddenToCreateDataSet(tablePath, adaptationName);
  }
}
