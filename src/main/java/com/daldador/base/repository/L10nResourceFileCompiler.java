package com.daldador.base.repository;

import com.daldador.base.misc.OToString;

/**
 * This class accumulates compilation results for a resource of type localization resource file.
 *
 */
public class L10nResourceFileCompiler extends I18nResourceFileCompiler
{

  protected final L10nResourceFile resourceFile2;

  /**
   * Constructor.
   *
   * @param otherCompiler
   *          another compiler to which the messages should be forwarded.
   * @param resourceFile2
   *          the compiled resource file.
   */
  public L10nResourceFileCompiler(
    I18nResourceFileCompiler otherCompiler,
    L10nResourceFile resourceFile2)
  {
    super(otherCompiler, otherCompiler.resourceFile);
    this.resourceFile2 = resourceFile2;
  }

  @Override
  public void toStringDetail(OToString toString)
  {
  }

}
