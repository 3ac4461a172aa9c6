/*
 * Checked exception that holds only the message given to its constructor.
 */
package com.daldador.base.schema.definition;

public class InvalidXMLException extends Exception
{
    public InvalidXMLException(String message)
    {
        super(message);
    }
}
