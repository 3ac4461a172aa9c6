/*
 * Gives outside callers public static entry points that forward registering and unregistering a
 * module with a repository to ModulesRegister.
 */
package com.daldador.base.repository;

import com.valbenia.instance.Repository;

public final class ModuleBridge
{
    public static void unregisterModule(final Module module, final Repository repository) {
        ModulesRegister.unregisterModule(module, repository);
    }
    
    public static void registerModule(final Module module, final Repository repository) {
        ModulesRegister.registerModule(module, repository);
    }
}
