/*
 * Checked exception that holds only the message given to its constructor.
 */
package com.daldador.base.schema.definition;

public class InvalidCSVException extends Exception
{
    public InvalidCSVException(String message)
    {
        super(message);
    }
}
