/*
 * RootCompiler subtype that carries only a text label for logging. It has no root object or
 * module, adds nothing to detail output, and takes its locales from the VM localization.
 */
package com.daldador.base.misc;

import com.daldador.base.repository.Module;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.RootCompiler;
import com.daldador.boot.VM;

import java.util.List;

public class JavaBeanCompiler
  extends RootCompiler
{
  private final String compiledObject;

  public JavaBeanCompiler(String compiledObject) {
    this.compiledObject = compiledObject;
  }


  @Override
  public void toStringDetail(OToString output) {}


  @Override
  protected String getCompiledObjectStringForLog() {
    return this.compiledObject;
  }



  /**
   * There is no root object, and getModule likewise returns null, so callers must handle null from
   * both.
   */
  @Override
  public CompilableObject getRootObject() {
    return null;
  }



  @Override
  public List getLocalesUsed() {
    return VM.getLocalization().getLocales();
  }



  @Override
  public Module getModule() {
    return null;
  }
}
