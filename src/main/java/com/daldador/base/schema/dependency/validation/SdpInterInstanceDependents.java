package com.daldador.base.schema.dependency.validation;

import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.List;

public final class SdpInterInstanceDependents
{
    private final SdpInterInstanceDependencies firstDependencies;
    private final SdpInterInstanceDependencies secondDependencies;

    public SdpInterInstanceDependents(
            SdpInterInstanceDependencies firstDependencies,
            SdpInterInstanceDependencies secondDependencies)
    {
        this.firstDependencies = firstDependencies;
        this.secondDependencies = secondDependencies;
    }

    public boolean isEmpty()
    {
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
