/*
 * Read-only procedure built from a list of operation contexts and the filtered homes. It declares
 * no members of its own, so anything ReadOnlyProcedure requires comes from the abstract parent.
 */
package com.valbenia.dataservices.impl;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.ReadOnlyProcedure;

import java.util.Collection;
import java.util.List;

/**
 * 
 * DSV procedure for read-only operations.
 * 
 *
 */
final class DsvProcedure_ReadOnly extends DsvProcedure_Abstract implements ReadOnlyProcedure
{
    /**
     * Constructor.
     *
     */
    protected DsvProcedure_ReadOnly(
        final List<DsvHandlerOperationContext> contexts,
        final Collection<AdaptationHome> filteredHomes)
    {
        super(contexts, filteredHomes);
    }
}
