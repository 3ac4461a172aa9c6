/*
 * Compiler context for one i18n resource file. setupResource sets the current locale first and
 * then lets the resource file set itself up against this compiler, so the file sees that locale.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;
import com.daldador.base.validation.ChildCompiler;
import com.daldador.base.validation.CompilationContext;

import java.util.Locale;

/** Internal processing. */
public class I18nResourceFileCompiler extends ChildCompiler
{
  /** The resource file. */
  protected final I18nResourceFile resourceFile;

  public I18nResourceFileCompiler(CompilationContext baseContext, I18nResourceFile resourceFile)
  {
    super(baseContext);
    this.resourceFile=resourceFile;
  }

  /** Local setting during compilation. */
  public void setupResource(Locale locale)
  {
    setCurrentLocale(locale);
    resourceFile.setupI18n(this);
  }

  /**
   * Appends detailed description of the object.
   */
  @Override
  public void toStringDetail(OToString si)
  {
    // The detail shows only the module taken from the inherited compilation context.
    si.appendItem(getModule());
  }
}
