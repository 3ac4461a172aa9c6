/*
 * A do-nothing HomeSpec: every accessor returns null and every permission or strategy check
 * returns false, so callers can hold a spec object instead of handling a null spec. The private
 * constructor makes the shared INSTANCE the only object of the class.
 */
package com.valbenia.instance;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * Home spec without any option: every method returns null or false.
 *
 */
final class NullHomeSpec extends HomeSpec
{
  protected static final HomeSpec INSTANCE = new NullHomeSpec();

  private NullHomeSpec()
  {
  }

  public HomeKey getHomeKey()
  {
    return null;
  }

  public UserMessage getHomeLabel()
  {
    return null;
  }

  public UserMessage getHomeDescription()
  {
    return null;
  }

  @Override
  protected FunctionalCategory getFunctionalCategory()
  {
    return null;
  }

  @Override
  public boolean isLoadingStrategyToPreloadAndValidate()
  {
    return false;
  }

  @Override
  public boolean isForbiddenToCloseDataspace()
  {
    return false;
  }

  @Override
  public boolean isForbiddenToCreateDataSet(SchemaName schemaName, AdaptationName name)
  {
    // Returns false whatever schema name and dataset name are passed, including null ones.
    return false;
  }

}
