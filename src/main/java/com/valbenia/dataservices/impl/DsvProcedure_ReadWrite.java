/*
 * Read-write counterpart of the read-only procedure. It passes the operation contexts and filtered
 * homes to the abstract parent and, unlike that class, does not implement ReadOnlyProcedure.
 */
package com.valbenia.dataservices.impl;

import com.daldador.adaptation.AdaptationHome;

import java.util.Collection;
import java.util.List;

/**
 * 
 * DSV procedure for read-write operations.
 * 
 *
 */
final class DsvProcedure_ReadWrite extends DsvProcedure_Abstract
{
    /**
     * Constructor.
     *
     */
    protected DsvProcedure_ReadWrite(
        final List<DsvHandlerOperationContext> contexts,
        final Collection<AdaptationHome> filteredHomes)
    {
        super(contexts, filteredHomes);
    }
}
