package com.daldador.base.persistence;

/**
 * This exception is thrown when a mapper class can be found neither by the class loader nor in the registry.
 */
public class UnknownMapperAtReadException extends LoadingException {

    public UnknownMapperAtReadException(String message) {
        super(message);
    }
}
