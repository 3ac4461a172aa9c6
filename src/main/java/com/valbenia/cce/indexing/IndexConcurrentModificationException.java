package com.valbenia.cce.indexing;

import java.util.ConcurrentModificationException;

/**
 * Signals a concurrent modification detected while working with an index.
 */
public class IndexConcurrentModificationException extends ConcurrentModificationException
{
    /**
     * Constructs an IndexConcurrentModificationException without detail message.
     */
    public IndexConcurrentModificationException()
    {
        super();
    }

    /**
     * Constructs an IndexConcurrentModificationException with the specified detail message.
     */
    public IndexConcurrentModificationException(String message)
    {
        super(message);
    }
}
