/*
 * Represents a dependency between nodes of two instances that reacts to record inserts and
 * deletes. It carries one flag, insertAddingNoError, set once at construction and reported
 * unchanged. The remaining constructor arguments go straight to the SdpDependencyInterInstance
 * base. Its kind is fixed: insert/delete is true and global modify is false. Two links are of the
 * same kind only when both are inter-instance insert/delete links with equal flags.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;

/* **************************************************************************
 *                        Inter Instance Dependencies                        *
 * ************************************************************************ */

final class InterInstanceInsertDeleteDependency extends SdpDependencyInterInstance
{

    /**
     * Final, so the value chosen at construction never changes; it is the only state this class
     * adds to the base, and isSameKindOfDependency compares it.
     */
    private final boolean insertAddingNoError;

    protected InterInstanceInsertDeleteDependency(
            boolean insertAddingNoError,
            TNode source,
            TNode destination,
            AdaptationReference reference,
            HomeKey homeKey,
            ConstraintHolder holder)
    {
        super(
                source,
                destination,
                reference,
                homeKey,
                holder);
        this.insertAddingNoError = insertAddingNoError;
    }

    // redefined Methodes ...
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
        // Together the two branches require equal flags, true with true or false with false; any
        // mismatch returns false before the kind is checked.
        if (isInsertAddingNoError())
        {
            if (!dependency.isInsertAddingNoError())
                return false;
        } else
        {
            if (dependency.isInsertAddingNoError())
                return false;
        }
        return (dependency.isDependencyToInsertDelete() && dependency.isInterInstanceDependency());
    }
}
