package com.daldador.base.repository;

import com.daldador.base.persistence.LoadingException;

/**
 * Represents an exception, with a message, involving a module.
 */
public class ModuleException extends LoadingException
{

    /**
     * Constructor for ModuleException.
     */
    public ModuleException(String p_message)
    {
        super(p_message);
    }

    /**
     * Constructor for ModuleException.
     */
    public ModuleException(String p_message, Throwable p_cause)
    {
        super(p_message, p_cause);
    }

    /**
     * Constructor for ModuleException.
     */
    public ModuleException(Throwable p_cause)
    {
        super(p_cause);
    }

}
