/*
 * Splits module service types into exactly two fixed groups, one holding BRANCH and VERSION and
 * one holding INSTANCE, TABLE and RECORDS. The static block builds both, and each private
 * constructor call registers itself in the shared groups map. findGroup then returns the group
 * whose list contains a given type, so two types belong together when it returns the same object
 * for both.
 */
package com.daldador.base.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ServiceTypeGroup
{
    private static final List versionTypes = new ArrayList();
    private static final List instanceTypes = new ArrayList();
    /**
     * Keys are group objects, compared by identity since no equals is defined; values are their
     * type lists.
     */
    private static final Map groups = new HashMap();

    static
    {
        versionTypes.add(ModuleServiceType.BRANCH);
        versionTypes.add(ModuleServiceType.VERSION);

        instanceTypes.add(ModuleServiceType.INSTANCE);
        instanceTypes.add(ModuleServiceType.TABLE);
        instanceTypes.add(ModuleServiceType.RECORDS);

        new ServiceTypeGroup(versionTypes);
        new ServiceTypeGroup(instanceTypes);
    }

    private ServiceTypeGroup(List types)
    {
        groups.put(this, types);
    }

    /**
     * Returns null for a type in neither list. With ModuleName.alternateFlag set, only the first
     * map entry is checked, and HashMap iteration order is not fixed.
     */
    protected static ServiceTypeGroup findGroup(ModuleServiceType type)
    {
        boolean isI18nArchi = ModuleName.alternateFlag;

        // find First Key for the service
        Set entrySet = groups.entrySet();

        for (Iterator it = entrySet.iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            List value = (List) entry.getValue();
            if (value.contains(type))
            {
                return (ServiceTypeGroup) entry.getKey();
            }

            if (isI18nArchi)
            {
                break;
            }
        }
        return null;
    }
}
