package com.daldador.adaptation;

/**
 * Base class of the unchecked errors of the adaptation API.
 */
public abstract class AdaptationError extends RuntimeException{

/**
 * Creates an error with the given message.
 * 
 * @param message the cause of the error.
 */
protected AdaptationError(String message) {
  super(message);
}

}
