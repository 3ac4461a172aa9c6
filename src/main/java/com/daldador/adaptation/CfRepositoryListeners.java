/*
 * Keeps one shared list of repository listeners and starts or shuts them down around a
 * repository's lifetime. The constructor queues the built-in listeners; startAll records the
 * repository, notifies the data services registry and starts each listener in order; addListener
 * starts a listener at once when a repository is already recorded. For module listeners, the start
 * step also runs dependency initializers between modules, using the pending map and the
 * started-module list. Errors raised by a listener are logged, not rethrown, and all public
 * methods lock on the singleton.
 */
package com.daldador.adaptation;

import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.dataservices.impl.DscRegistry;
import com.valbenia.instance.DependencyInitializer;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The singleton that starts the registered listeners.
 * <p>
 * Public methods of this class are synchronized.
 */
public final class CfRepositoryListeners
{
    /**
     * Created eagerly when the class loads, so the built-in listeners are queued before any
     * repository exists.
     */
    public static final CfRepositoryListeners SINGLETON = new CfRepositoryListeners();

    /**
     * Runs while repository is still null, so each addListener call only queues its listener; this
     * order is the order startAll starts them in.
     */
    private CfRepositoryListeners()
    {
        // the built-in listeners: history, distribution, workflow, interactions, add-ons, data lineage, publications
        addListener(new com.valbenia.history.repository.HvmHistoryEngineListener());
        addListener(new com.valbenia.d3.D3RepositoryListener());
        addListener(new com.valbenia.workflow.impl.WorkflowRepositoryListener());
        addListener(new com.valbenia.interactions.InteractionRepositoryListener());
        addListener(new com.valbenia.addon.AddonCatalogListener());
        addListener(new com.valbenia.dataservices.util.wsdl.DslEngineListener());
        addListener(new com.valbenia.models.publication.DmvPublicationsListener());
    };

    /** Add a new listener; it is started at once if a repository has already been started. */
    public synchronized void addListener(RepositoryListener listener)
    {
        this.listeners.add(listener);
        // Before startAll has run, the listener is only queued and startAll starts it later.
        if (repository == null)
        {
            return;
        }
        // The repository field is never reset by handleRepositoryShutdown, so a listener added
        // after a shutdown is started against the last repository.
        startListener(listener, repository);
    }

    /** Starts all the listeners. */
    protected synchronized void startAll(AdaptationStore repository)
    {
        // When this flag is set, only the first listener in the list is started.
        boolean forFailoverTest = ValueContextInternal.refreshDisabled;
        // Recorded first, so that addListener calls made from now on start their listener straight
        // away.
        this.repository = repository;
        DscRegistry.getInstance().setRepository(repository);
        DscRegistry.getInstance().handleRepositoryStart(repository);

        // Each listener's failure is caught inside startListener, so one failing listener does not
        // stop the rest.
        for (RepositoryListener listener : this.listeners)
        {
            startListener(listener, repository);
            if (forFailoverTest)
            {
                break;
            }
        }
    }

    public synchronized void handleRepositoryShutdown()
    {
        // When this flag is set, only the first listener is shut down, though the whole list is
        // still cleared.
        boolean forFailoverTest = ValueContextInternal.refreshDisabled;

        DscRegistry.getInstance().handleRepositoryStop();

        for (RepositoryListener listener : this.listeners)
        {
            shutdownListener(listener);
            if (forFailoverTest)
            {
                break;
            }
        }
        // The built-in listeners are queued only by the constructor, which runs once, so after
        // this a new startAll has no listeners unless addListener is called again.
        this.listeners.clear();
    }

    private void startListener(RepositoryListener listener, AdaptationStore repository)
    {
        VM.log.kernelInfo(stringTable[11] + listener + stringTable[10]);
        try
        {
            // The returned dependencies map each module this listener depends on to an
            // initializer; the result may be null or empty.
            RepositoryListenerDependencies dependenteciesInitializers = listener.handleRepositoryStart(repository);
            if (listener.isModule()) // Dependency initialized may be declared for module
                                     // listeners only
            {
                ModuleName moduleName = listener.getModuleName();
                // Runs dependency handling if this listener declared dependencies, or if other
                // modules left initializers waiting for this module. For example, if module A
                // declared {B: x} before B started, then x waits under B, and B's start reaches
                // initDependencies even when B declares nothing.
                if ((dependenteciesInitializers != null && !dependenteciesInitializers.isEmpty())
                        || dependencyInitializers.containsKey(moduleName))
                {
                    initDependencies(listener, dependenteciesInitializers);
                }
                // Added only after initDependencies, so the loop over started modules never passes
                // a module to its own initializers.
                startedModules.add(moduleName);
            }
        }
        catch (Throwable e)
        {
            // Catches Throwable, so Errors from a listener are logged too and do not stop the
            // caller.
            VM.log.kernelError(stringTable[9] + listener, e);
        }
    }

    /*
     * Initialize dependencies on other modules: the given dependencies are first initialized on the
     * modules already started, then the initializers registered for this module are run, and the
     * given dependencies are registered for the modules they depend on.
     */
    private void initDependencies(RepositoryListener listener, RepositoryListenerDependencies dependenteciesInitializers)
    {
        // When set, each of the three loops below stops after its first item.
        boolean forFailoverTest = ValueContextInternal.refreshDisabled;
        ModuleName moduleName = listener.getModuleName();

        if (dependenteciesInitializers != null)
        {
            // Dependencies on modules that have already started are initialized now, one call per
            // started module.
            for (ModuleName startedModule : startedModules)
            {
                VM.log.kernelDebug(stringTable[0] + moduleName.getStringName() + stringTable[5]
                        + startedModule.getStringName());
                dependenteciesInitializers.init(startedModule);
                if (forFailoverTest)
                {
                    break;
                }
            }
        }
        // These initializers were left by modules that started earlier and depend on this module.
        List dep = dependencyInitializers.get(moduleName);
        if (dep != null && !dep.isEmpty())
        {
            for (Iterator iter = dep.iterator(); iter.hasNext();)
            {
                DependencyInitializer element = (DependencyInitializer) iter.next();
                try
                {
                    VM.log.kernelDebug(stringTable[4] + element.getClass().getName() + stringTable[2]
                            + moduleName.getStringName());
                    // Each initializer has its own try block, so a failure is logged and the next
                    // one still runs.
                    element.init();
                }
                catch (Throwable e)
                {
                    VM.log
                            .kernelError(stringTable[1] + dep + stringTable[3] + moduleName.getStringName() + "",
                                    e);
                }
                if (forFailoverTest)
                {
                    break;
                }
            }
            dependencyInitializers.remove(moduleName);
        }

        if (dependenteciesInitializers != null)
        {
            // Every declared entry is stored under the module it names, whether or not that module
            // has started.
            for (Iterator iter = dependenteciesInitializers.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry entry = (Map.Entry) iter.next();
                ModuleName key = (ModuleName) entry.getKey();
                DependencyInitializer value = (DependencyInitializer) entry.getValue();
                // Initializers for the same target module build up in one list, one entry per
                // declaring module.
                if (dependencyInitializers.containsKey(key))
                {
                    List listInit = dependencyInitializers.get(key);
                    listInit.add(value);
                }
                else
                {
                    List listInit = new ArrayList();
                    listInit.add(value);
                    dependencyInitializers.put(key, listInit);
                }
                if (forFailoverTest)
                {
                    break;
                }
            }
        }
    }

    /**
     * Called for each listener by handleRepositoryShutdown; a failure is logged so that the
     * remaining listeners still shut down.
     */
    private void shutdownListener(RepositoryListener listener)
    {
        VM.log.kernelInfo(stringTable[8] + listener
                + stringTable[7]);

        try
        {
            listener.handleRepositoryShutdown();
        }
        catch (Throwable e)
        {
            VM.log.kernelError(stringTable[6] + listener,
                    e);
        }
    }

    /* ATTRIBUTES */

    /** listener added by public API */
    private final List<RepositoryListener> listeners = new ArrayList<RepositoryListener>();

    /**
     * Dependencies initializers by dependant module name
     */
    private final Map<ModuleName, List<DependencyInitializer>> dependencyInitializers = new HashMap<ModuleName, List<DependencyInitializer>>();

    /** List of started modules */
    private final List<ModuleName> startedModules = new ArrayList<ModuleName>();

    /** Last repository used */
    private AdaptationStore repository;

    private static final String[] stringTable;
    static
    {
        stringTable = new String[]
        { decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")),
                decode(toChars("")), decode(toChars("")), decode(toChars("")) };
    }

    private static char[] toChars(String s)
    {
        char[] code = s.toCharArray();
        if (code.length < 2)
        {
            code[0] = (char) (code[0] ^ 121);
        }
        return code;
    }

    private static String decode(char[] code)
    {
        char[] decoded = code;
        int i = 0;
        for (int length = decoded.length; i < length; ++i)
        {
            int j = i % 5;
            switch (j)
            {
                case 0:
                    decoded[i] = (char) (decoded[i] ^ 96);
                    break;
                case 1:
                    decoded[i] = (char) (decoded[i] ^ 98);
                    break;
                case 2:
                    decoded[i] = (char) (decoded[i] ^ 104);
                    break;
                case 3:
                    decoded[i] = (char) (decoded[i] ^ 126);
                    break;
                default:
                    decoded[i] = (char) (decoded[i] ^ 121);
            }
        }
        return new String(decoded).intern();
    }
}
