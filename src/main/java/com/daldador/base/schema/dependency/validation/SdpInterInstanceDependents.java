/*
 * Groups up to two SdpInterInstanceDependencies stores behind one interface; either store may be
 * null, and a null store is skipped. Additions go only to the first store. Removal, clearing, the
 * emptiness check and reads cover both stores, and reads list the first store's links before the
 * second's. The no-argument constructor creates a new first store and no second one.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.List;

public final class SdpInterInstanceDependents
{
    /**
     * Receives every addDependent call; when it is null, additions are silently dropped.
     */
    private final SdpInterInstanceDependencies firstDependencies;
    /**
     * This class reads, removes from and clears this store but never adds to it.
     */
    private final SdpInterInstanceDependencies secondDependencies;

    /** The dependents that an instance records on itself. */
    public SdpInterInstanceDependents()
    {
        this(new SdpInterInstanceDependencies(), null);
    }

    public SdpInterInstanceDependents(
            SdpInterInstanceDependencies firstDependencies,
            SdpInterInstanceDependencies secondDependencies)
    {
        this.firstDependencies = firstDependencies;
        this.secondDependencies = secondDependencies;
    }

    /** Records, on the instance that holds its source, a dependency of another instance. */
    public void addDependent(TNode node, SdpInterInstanceDependency dependency)
    {
        if (firstDependencies != null)
        {
            // The link is indexed under its own source node, taken from getDependencyLink.
            firstDependencies.addInterInstanceDependency(dependency.getDependencyLink());
        }
    }

    /** Drops the dependencies that the schema of the dependent instance declares. */
    public void removeDependent(TNode node, SdpInterInstanceDependency dependency)
    {
        // The schema is taken from the link, so every link in either store whose dependent schema
        // equals it is removed, not only this one dependency.
        SchemaName schema = dependency.getDependencyLink().getDependentSchema();
        if (firstDependencies != null)
        {
            firstDependencies.removeDependencyForSchema(schema);
        }
        if (secondDependencies != null)
        {
            secondDependencies.removeDependencyForSchema(schema);
        }
    }

    public void removeAllDependents()
    {
        if (firstDependencies != null)
        {
            firstDependencies.clear();
        }
        if (secondDependencies != null)
        {
            secondDependencies.clear();
        }
    }

    public boolean isEmpty()
    {
        // Returns true only when each non-null store is empty; if both stores are null it returns
        // true.
        if (firstDependencies != null)
        {
            if (!firstDependencies.isEmpty())
                return false;
        }
        if (secondDependencies != null)
        {
            if (!secondDependencies.isEmpty())
                return false;
        }
        return true;
    }

    public List<SdpDependencyInterInstance> getDependentsOnNode(TNode node)
    {
        // A new list is built from copies of both stores, so a node missing from both gives an
        // empty list, not null.
        List<SdpDependencyInterInstance> list = new ArrayList<>();
        if (firstDependencies != null)
        {
            list.addAll(
                    firstDependencies.getDependenciesOnNode(
                            node));
        }
        if (secondDependencies != null)
        {
            list.addAll(
                    secondDependencies.getDependenciesOnNode(
                            node));
        }
        return list;
    }

    public List<SdpDependencyInterInstance> getDependents()
    {
        // Each store already returns a new list, and this list concatenates them, first store
        // before second.
        List<SdpDependencyInterInstance> list = new ArrayList<>();
        if (firstDependencies != null)
        {
            list.addAll(
                    firstDependencies.getDependencies());
        }
        if (secondDependencies != null)
        {
            list.addAll(
                    secondDependencies.getDependencies());
        }
        return list;
    }
}
