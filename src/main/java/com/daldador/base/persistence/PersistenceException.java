package com.daldador.base.persistence;

import com.daldador.base.misc.EbxDeclaredException;
import com.daldador.boot.VM;

/**
 * Declared exception of the persistence subsystem.
 */
public class PersistenceException extends EbxDeclaredException
{
  public static boolean loopGuard;
  public PersistenceException( String text)
  {
    super( text);

  } // constructor( String)

  public PersistenceException( String text, Throwable cause)
  {
    super( text, cause);

  } // constructor( String, Throwable)

  public PersistenceException( Throwable cause)
  {
    super( cause);

  } // constructor( Throwable)

  /**
   * Log this exception with its full stack as a persistence error.
   */
  public final void logErrorFullStack()
  {
    VM.log.persistenceError( this);
  }

  /**
   * See logErrorFullStack();
   *
   * @param message
   *          the additionnal message to pass the logErrorFullStack.
   */
  public final void logErrorFullStack( String message)
  {

    VM.log.persistenceError( message, this);

  } // logErrorFullStack(String)

  public static boolean enabled = false;

} // PersistenceException
