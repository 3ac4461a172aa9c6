/*
 * Represents a dependency link inside a single instance that reacts to record inserts and deletes.
 * It keeps one insertAddingNoError flag, fixed at construction, and passes source, destination and
 * holder to SdpDependencyIntraInstance. Its kind answers true only to insert/delete. Matching of
 * kinds requires an intra-instance insert/delete link whose flag equals this one.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.TNode;

/* **************************************************************************
 *                       IntraInstance Dependencies                          *
 * ************************************************************************ */

final class IntraInstanceInsertDeleteDependency extends SdpDependencyIntraInstance
{

    /**
     * Final per-link flag; it is the only state beyond the base class and is part of what
     * isSameKindOfDependency compares.
     */
    private final boolean insertAddingNoError;

    protected IntraInstanceInsertDeleteDependency(
            boolean insertAddingNoError,
            TNode source,
            TNode destination,
            ConstraintHolder holder)
    {
        super(
                source,
                destination,
                holder);
        this.insertAddingNoError = insertAddingNoError;
    }

    // redefined Methodes ...
    @Override
    public boolean isDependencyToLocalModify()
    {
        return false;
    }

    @Override
    public boolean isDependencyToInsertDelete()
    {
        return true;
    }

    @Override
    public boolean isDependencyToGlobalModify()
    {
        return false;
    }

    @Override
    public boolean isInsertAddingNoError()
    {
        return insertAddingNoError;
    }

    @Override
    public boolean isSameKindOfDependency(SdpDependencyLink dependency)
    {
        if (dependency == null)
            return false;
        // Requires both flags to be equal: a link with the flag set never matches one without it,
        // even when both are insert/delete links.
        if (isInsertAddingNoError())
        {
            if (!dependency.isInsertAddingNoError())
                return false;
        } else
        {
            if (dependency.isInsertAddingNoError())
                return false;
        }
        // The negated test excludes inter-instance insert/delete links, which are matched by the
        // inter-instance class instead.
        return (dependency.isDependencyToInsertDelete() && !dependency.isInterInstanceDependency());
    }

}
