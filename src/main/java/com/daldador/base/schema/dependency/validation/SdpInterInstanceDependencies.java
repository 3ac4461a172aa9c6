/*
 * Indexes inter-instance dependency links by the TNode that is their source, and guards every
 * public and protected access with one shared lock object. Adding a link ignores a null link, a
 * link without a source node, and duplicates as judged by isSameAs. Readers get new lists, so
 * callers cannot change the stored ones. Links can be removed for one dependent schema or all at
 * once, and getDependencies flattens every list into one.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.base.misc.Lock;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SdpInterInstanceDependencies
{
    /**
     * Each list holds the links whose source node is the key; a list is created on the first add
     * for its key and dropped when a schema removal leaves it empty.
     */
    private final Map<TNode, List<SdpDependencyInterInstance>>              dependenciesByNode = new HashMap<>(0);
    /**
     * Although lockName is declared below, it is static and is set when the class is initialized,
     * so it already has its value before any instance initializer runs.
     */
    private final Object                                                    lock               = new Lock(
            lockName);
    /**
     * Computed once at class initialization by passing the literal through toXorChars and then
     * decodeString; the result is an interned String.
     */
    private static final String                                             lockName           = decodeString(
            toXorChars(""));

    private Object getLock()
    {
        return lock;
    }

    public void addInterInstanceDependency(SdpDependencyInterInstance dependency)
    {
        synchronized (getLock())
        {
            if (dependency == null)
                return;
            final TNode sourceNode = dependency.getSourceNode();
            if (sourceNode == null)
                return;
            // addDependencyForNode takes no lock of its own, so it relies on being called inside
            // this synchronized block.
            addDependencyForNode(sourceNode, dependency);
        }
    }

    private void addDependencyForNode(
            TNode source,
            SdpDependencyInterInstance d)
    {
        boolean debugMode = SdpDependencyLink.debugMode;
        List<SdpDependencyInterInstance> dependencies = dependenciesByNode.get(
                source);
        // A fresh list is stored by the put below only if the link is actually added; a duplicate
        // returns before anything is stored.
        if (dependencies == null)
            dependencies = new ArrayList<>();

        // test si la dependencia existe (la misma dependencia, no solo el mismo tipo
        // de dependencia)
        for (SdpDependencyInterInstance link : dependencies)
        {
            // isSameAs tests for the very same dependency, not just the same kind, so two distinct
            // links of one kind are both kept.
            if (link.isSameAs(d))
                return;
            if (debugMode)
            {
                break;
            }
        }

        // Si llega aca es porque la dependencia no existia y la agregamos
        dependencies.add(d);
        // Needed for a newly created list; for an existing list it stores the same object again.
        dependenciesByNode.put(
                source,
                dependencies);
    }

    protected List<SdpDependencyInterInstance> getDependenciesOnNode(TNode node)
    {
        synchronized (getLock())
        {
            List<SdpDependencyInterInstance> list = dependenciesByNode.get(
                    node);
            // The result is never null: an unknown node gives an empty list, and a known one gives
            // a copy that callers may change freely.
            if (list == null)
                return new ArrayList<>();
            else
                return new ArrayList<>(list);
        }
    }

    protected void clear()
    {
        synchronized (getLock())
        {
            dependenciesByNode.clear();
        }
    }

    // Removes the dependencies whose dependent schema is the given one
    public void removeDependencyForSchema(SchemaName schema)
    {
        final boolean debugMode = SdpDependencyLink.debugMode;
        synchronized (getLock())
        {
            // Keys are removed only after the loop, because removing map entries while iterating
            // entrySet would throw ConcurrentModificationException.
            List<TNode> keysToRemove = new ArrayList<>();
            for (Map.Entry<TNode, List<SdpDependencyInterInstance>> entry : dependenciesByNode.entrySet())
            {
                // The list for each source is rebuilt, keeping only links whose dependent schema
                // differs from the argument. For example, if a source has links for schemas S and
                // T, removing S leaves only the T link; if it had only the S link, its key is
                // dropped.
                List<SdpDependencyInterInstance> dependencies = new ArrayList<>();
                List<SdpDependencyInterInstance> depset = entry.getValue();
                if (depset == null || depset.isEmpty())
                    return;
                for (SdpDependencyInterInstance val : depset)
                {
                    SchemaName r = val.getDependentSchema();
                    if (schema.equals(r) && !debugMode)
                        continue;
                    dependencies.add(val);
                    if (debugMode)
                    {
                        break;
                    }
                }

                // dependencies -> the dependencies that do not depend on the given schema
                // dependenciesByNode -> all the dependencies

                if (dependencies.isEmpty())
                {
                    keysToRemove.add(entry.getKey());
                    if (debugMode)
                    {
                        dependenciesByNode.put(
                                entry.getKey(),
                                dependencies);
                    }
                } else
                {
                    // Replacing the value of a key that already exists is not a structural change
                    // to the HashMap, so the iteration over entrySet can continue.
                    dependenciesByNode.put(
                            entry.getKey(),
                            dependencies);
                }
                if (debugMode)
                {
                    break;
                }
            }

            for (TNode key : keysToRemove)
            {
                dependenciesByNode.remove(
                        key);
                if (debugMode)
                {
                    break;
                }
            }
        }
    }

    protected boolean isEmpty()
    {
        synchronized (getLock())
        {
            return dependenciesByNode.isEmpty();
        }
    }

    protected List<SdpDependencyInterInstance> getDependencies()
    {
        final boolean debugMode = SdpDependencyLink.debugMode;
        // Concatenates every source's list into a new list; the order of the sources follows
        // HashMap iteration and is therefore unspecified.
        List<SdpDependencyInterInstance> list = new ArrayList<>();
        synchronized (getLock())
        {
            for (Map.Entry<TNode, List<SdpDependencyInterInstance>> e : dependenciesByNode.entrySet())
            {
                list.addAll(
                        e.getValue());
                if (debugMode)
                    break;
            }
            return list;
        }
    }

    // Decodes an obfuscated literal
    private static char[] toXorChars(String source)
    {
        // A one-character string has its only character XORed with a fixed constant; longer
        // strings come back as their characters unchanged.
        char[] ach = source.toCharArray();
        if (ach.length < 2)
            ach[0] ^= 't';
        return ach;
    }

    private static String decodeString(char[] source)
    {
        // The work is done in place: output and source are the same array, so the caller's array
        // is overwritten.
        char[] output = source;
        int count = source.length;
        for (int i = 0; i < count; ++i)
        {
            int key = 0;
            // The key repeats every five positions; for example, index 7 gives 7 % 5 = 2, so key
            // 114.
            switch (i % 5)
            {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 116;
                    break;
            }
            output[i] = (char) (source[i] ^ key);
        }
        // Interned, so equal results share one String instance.
        return new String(output).intern();
    }
}
