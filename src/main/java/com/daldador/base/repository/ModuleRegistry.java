/*
 * Keeps the registry of loaded modules keyed by ModuleName, plus the set of names that were
 * unregistered or given up on. Registering shuts down any module already held under the same name
 * before replacing it, and unregistering shuts the module down, drops its web services,
 * unsubscribes its events and disables it. Lookups can block: getOrWaitForModule polls the map
 * while a servlet container is starting modules, and the polling window is measured from
 * registrationTime. Every method that touches shared state is synchronized on the registry, except
 * the waiting loop, which sleeps without the lock so registration can go on meanwhile.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.Logger;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;
import com.valbenia.dataservices.impl.DscRegistry;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ModuleRegistry
{
    /**
     * Maps each ModuleName to its Module; at most one module per name, since a new registration
     * replaces the old entry.
     */
    private final Map modules = new HashMap();
    /**
     * Names that callers should stop waiting for; getOrWaitForModule returns null for them at once
     * instead of polling.
     */
    private final Set<ModuleName> unregisteredModules = new HashSet<ModuleName>();
    /**
     * Start of the current polling window; set by the first registration after a reset and cleared
     * by every unregistration.
     */
    private Date registrationTime;

    private static final String[] encodedStrings = new String[]
                                                 {
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")) };

    protected ModuleRegistry()
    {
    }

    /**
     * The old module is shut down before its web services are unregistered, and it is removed from
     * the map only after it is disabled. The name is marked unregistered even when no module was
     * held, so later waiters return null at once.
     */
    protected synchronized void unregisterModule(Module module, Logger log)
    {
        ModuleName name = module.getModuleName();
        Module existingModule = getModule(name);
        if (existingModule != null)
        {
            existingModule.shutdown(log);
        }
        DscRegistry.getInstance().unregisterWebServicesForModule(name);

        if (existingModule != null)
        {
            existingModule.unregisterAllEventSubscribers();
            existingModule.setDisabledState();

            modules.remove(name);
        }
        unregisteredModules.add(name);
        registrationTime = null;

        if (existingModule != null)
        {
            log.addLogMessage(
                    encodedStrings[9] + name.getStringName() + encodedStrings[8]);
        }
    }

    /**
     * The new module replaces any module of the same name, which is shut down first, and the name
     * is taken out of the unregistered set so it can be found and waited for again. Manifest
     * attributes are set last, once the module is already in the map.
     */
    protected synchronized void registerModule(Module moduleToRegister,
            Logger log)
    {
        moduleToRegister.checkForRegisterModule();
        ModuleName moduleName = moduleToRegister.getModuleName();
        Module existingModule = getModule(moduleName);
        if (existingModule != null)
        {
            existingModule.shutdown(log);
        }

        if (unregisteredModules.contains(moduleName))
        {
            unregisteredModules.remove(moduleName);
        }

        modules.put(moduleName, moduleToRegister);
        // Only the first registration since the last reset starts the window, so later
        // registrations do not extend how long waiters poll.
        if (registrationTime == null)
        {
            registrationTime = new Date();
        }

        // A new name and a replacement log different messages; with ModuleName.alternateFlag set,
        // the replacement message is logged for new names too.
        if (existingModule == null)
        {
            log.addLogMessage(
                    encodedStrings[5]
                            + moduleName.getStringName() + encodedStrings[3]);
        }
        if (existingModule != null || ModuleName.alternateFlag)
        {
            log.addLogMessage(
                    encodedStrings[4]
                            + moduleName.getStringName() + encodedStrings[2]);
        }
        if (moduleToRegister.isRootModule())
        {
            log.addLogMessage(
                    encodedStrings[0] + moduleName.getStringName() + encodedStrings[1]);
        }
        moduleToRegister.setManifestAttributes();
    }

    /**
     * Returns a copy, so callers can iterate it without holding the registry lock while modules
     * are registered or removed.
     */
    protected synchronized List getAllModules()
    {
        return new ArrayList(modules.values());
    }

    /**
     * With ModuleName.alternateFlag set, the loop stops after the first module, so at most one
     * module is checked.
     */
    protected synchronized List<Module> getModulesInState(Module.State state)
    {
        boolean isI18nArchi = ModuleName.alternateFlag;
        List<Module> result = new ArrayList<Module>();
        Collection<Module> values = modules.values();
        for (Module module : values)
        {
            if (module.getState() == state)
            {
                result.add(module);
            }
            if (isI18nArchi)
            {
                break;
            }
        }
        return result;
    }

    protected synchronized Module getModule(ModuleName moduleName)
    {
        return (Module) modules.get(moduleName);
    }

    /**
     * The first lookup takes the lock only briefly; the wait itself runs outside any lock so
     * registerModule can add the module meanwhile. Null means the module was unregistered, never
     * appeared in time, or VM is not in servlet container mode.
     */
    protected Module getOrWaitForModule(ModuleName moduleName)
            throws ModuleNotFoundException
    {
        Module module = getModule(moduleName);
        if (module != null)
        {
            return module;
        }

        synchronized (this)
        {
            if (unregisteredModules.contains(moduleName))
            {
                return null;
            }
        }

        module = waitForModule(moduleName);
        if (module != null)
        {
            return module;
        }

        // Marking the name unregistered makes every later call return null at once instead of
        // polling again.
        synchronized (this)
        {
            unregisteredModules.add(moduleName); // prevent infinite wait
        }
        VM.log
                .kernelError(encodedStrings[6]
                        + moduleName.getStringName() + encodedStrings[7]
                        + TextUtils.LINE_SEPARATOR + getClass().getClassLoader());
        return null;
    }

    /**
     * Outside servlet container mode this returns null at once. Otherwise it sleeps 500 ms before
     * each lookup and logs a warning after each miss; only the last warning leaves out the retry
     * hint.
     */
    private Module waitForModule(ModuleName moduleName)
    {
        if (!VM.getMode().isServletContainer())
        {
            return null;
        }
        int sleepGain = 500;
        int attempts = calculateWaitAttempts(sleepGain);
        for (int currentTry = 1; currentTry <= attempts; currentTry++)
        {
            ThreadUtils.sleepCatchingInterrupt(sleepGain);
            Module module = getModule(moduleName);
            if (module != null)
            {
                return module;
            }
            String message = encodedStrings[11]
                    + moduleName.getStringName() + encodedStrings[10] + currentTry
                    + "" + attempts;
            String moduleHint;
            if (currentTry == attempts)
            {
                moduleHint = "";
            } else
            {
                moduleHint = encodedStrings[13] + sleepGain
                        + encodedStrings[12];
            }
            message += moduleHint;
            VM.log.kernelWarn(message);
        }
        return null;
    }

    /**
     * Example: a 30 second setting with registrationTime 10 seconds ago leaves 20000 ms, so 20000
     * / 500 gives 40 attempts. Once the window has passed, it falls back to 2000 / 500, which is 4
     * attempts.
     */
    private int calculateWaitAttempts(int sleepGain)
    {
        int configWaitTime = VM.getTechnicalSettings()
                .getTimeInSecondsForModuleRegistration();
        // A waiter that arrives before any registration starts the window itself, so the full
        // configured time is counted from now.
        if (registrationTime == null)
        {
            registrationTime = new Date();
        }
        long waitEndTime = registrationTime.getTime() + configWaitTime * 1000;
        long now = System.currentTimeMillis();
        if (now < waitEndTime)
        {
            return (int) (waitEndTime - now) / sleepGain;
        }
        return 2000 / sleepGain;
    }

    // BEGIN Encryption FW
    private static char[] toChars(String paramString)
    {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length < 2)
            arrayOfChar[0] ^= 0x7;
        return arrayOfChar;
    }

    /**
     * Works on the array in place: each character is XORed with a key picked by its position
     * modulo five, and the resulting string is interned.
     */
    private static String decode(char[] paramArrayOfChar)
    {
        int i = paramArrayOfChar.length;
        for (int j = 0; j < i; j++)
        {
            char c1 = paramArrayOfChar[j];
            int k;
            switch (j % 5)
            {
                case 0:
                    k = 0x50;
                    break;
                case 1:
                    k = 0x47;
                    break;
                case 2:
                    k = 0x76;
                    break;
                case 3:
                    k = 0x13;
                    break;
                default:
                    k = 0x7;
            }
            paramArrayOfChar[j] = (char) (c1 ^ k);
        }
        return new String(paramArrayOfChar).intern();
    }
    // END Encryption FW
}
