package com.valbenia.instance;

/**
 * Unchecked exception for repository access failures, offering the four usual Throwable
 * constructor forms, so callers need not declare it.
 */
public class RepositoryAccessException extends RuntimeException {
    public RepositoryAccessException() {
        super();
    }

    public RepositoryAccessException(String message, Throwable cause) {
        super(message, cause);
    }

    public RepositoryAccessException(String message) {
        super(message);
    }

    public RepositoryAccessException(Throwable cause) {
        super(cause);
    }
}
