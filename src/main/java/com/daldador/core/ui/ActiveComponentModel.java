package com.daldador.core.ui;

import com.daldador.base.validation.CompilableObject;

public abstract class ActiveComponentModel
  implements
    CompilableObject
{

  /**
   * Production de la réponse.
   *
   * @param builder
   *        constructeur de l'interface.
   */
  public abstract void doResponse(
    UIBuilder builder);

}
