/*
 * Represents a dependency link inside a single instance whose kind is local modify: it is the only
 * one of the three intra-instance kinds shown that answers true to isDependencyToLocalModify, and
 * it answers false to every other kind query. The constructor forwards its three arguments to
 * SdpDependencyIntraInstance unchanged.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.TNode;

/* **************************************************************************
 *                       IntraInstance Dependencies                          *
 * ************************************************************************ */

final class IntraInstanceLocalModifyDependency extends SdpDependencyIntraInstance
{

    protected IntraInstanceLocalModifyDependency(
            TNode source,
            TNode destination,
            ConstraintHolder holder)
    {
        super(
                source,
                destination,
                holder);
    }

    // redefined Methodes ...
    @Override
    public boolean isDependencyToLocalModify()
    {
        return true;
    }

    @Override
    public boolean isDependencyToInsertDelete()
    {
        return false;
    }

    @Override
    public boolean isDependencyToGlobalModify()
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
        // The match needs both local modify and not inter-instance; the nodes of the two links are
        // not compared.
        return (dependency.isDependencyToLocalModify() && !dependency.isInterInstanceDependency());
    }
}
