package com.daldador.core.ui;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.OResource;
import com.daldador.base.validation.ComponentHeaderModelCompiler;
import com.daldador.base.validation.OCompilationError;
import com.valbenia.i18n.CompilationMessages;

public abstract class ComponentResourceModel
  extends
    ActiveComponentModel
{
  protected OResource resource;

  /**
   * Constructeur public unique.
   *
   * @param resourceParam
   *        ressource du composant.
   */
  public ComponentResourceModel(
    OResource resourceParam)
  {
    this.resource = resourceParam;
  }

  @Override
  public void doResponse(
    UIBuilder builder)
  {
    if (resource.isInternal())
    {
      doResponseInclude(builder);
      // Si dispatchTraceEnabled, la référence est aussi traitée
      if (!UIBuilder.dispatchTraceEnabled)
      {
        return;
      }
    }

    doResponseReference(builder);
  }

  /**
   * Réponse pour une ressource interne.
   *
   * @param builder
   *        constructeur de l'interface.
   */
  public abstract void doResponseInclude(
    UIBuilder builder);

  /**
   * Réponse pour une ressource référencée.
   *
   * @param builder
   *        constructeur de l'interface.
   */
  public abstract void doResponseReference(
    UIBuilder builder);

  public OResource getResource()
  {
    return resource;
  }

  public void setup(
    ComponentHeaderModelCompiler compiler)
  {
    try
    {
      compiler.setupResource(this.resource);
    }
    catch (OCompilationError oce)
    {
      compiler.addMessage(CompilationMessages.get_Compilation_Failure(oce));
    }
  }

  /**
   * @see Object#toString()
   */
  public String toStringForLog()
  {
    return toString();
  }

  /**
   * @see Object#toString()
   */
  @Override
  public String toString()
  {
    OToString st = new OToString(this);
    st.appendItem(this.resource);
    return st.finish();
  }
}
