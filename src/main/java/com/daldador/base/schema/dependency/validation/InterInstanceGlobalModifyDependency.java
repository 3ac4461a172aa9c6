/*
 * Represents a dependency between nodes of two different instances that reacts to a global
 * modification of its source node. Its kind is fixed: it reports global modify as true, and
 * insert/delete and insert-adding-no-error as false. The constructor passes source, destination,
 * reference, home key and holder unchanged to the SdpDependencyInterInstance base, and the class
 * adds no state of its own.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

/* **************************************************************************
 *                        Inter Instance Dependencies                        *
 * ************************************************************************ */

final class InterInstanceGlobalModifyDependency extends SdpDependencyInterInstance
{

    protected InterInstanceGlobalModifyDependency(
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
    }

    /** The path of the modified node in a record of the table of the container instance. */
    protected Path getSourceNodePathInContainer()
    {
        // The path is read from the source node kept by the base class, using its position in the
        // adaptation, with no per-record input.
        return getSourceNode().getPathInAdaptation();
    }

    // redefined Methodes ...
    @Override
    public boolean isDependencyToGlobalModify()
    {
        return true;
    }

    @Override
    public boolean isDependencyToInsertDelete()
    {
        return false;
    }

    @Override
    public boolean isInsertAddingNoError()
    {
        return false;
    }

    @Override
    public boolean isSameKindOfDependency(SdpDependencyLink dependency)
    {
        if (dependency == null)
            return false;
        // Only the kind is compared, not the nodes: any other link that reports both global modify
        // and inter-instance counts as the same kind, whatever its source or destination.
        return (dependency.isDependencyToGlobalModify() && dependency.isInterInstanceDependency());
    }

}
