package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

/**
 * Exception levée lors d'une erreur de hiérarchie.
 */
public final class HierarchyException extends RuntimeException
{
  private final UserMessage userMessage;

  /**
   * Construit une erreur de hiérarchie avec un message utilisateur, formaté dans la locale par défaut.
   * @param userMessage Le message d'exception (message utilisateur).
   */
  public HierarchyException( UserMessage userMessage )
  {
    super( userMessage.formatMessage( VM.getLocalization().getDefaultLocale() ));
    this.userMessage=userMessage;
  }

  /**
   * Construit une erreur de hiérarchie avec un message (technique).
   * @param message Le message d'exception.
   */
  public HierarchyException( String message )
  {
    super( message );
    this.userMessage=null;
  }

  /**
   * Obtient le message utilisateur associé.
   * @return Le message ou <code>null</code> s'il n'y en pas.
   */
  public UserMessage getUserMessage()
  {
    return this.userMessage;
  }
}
