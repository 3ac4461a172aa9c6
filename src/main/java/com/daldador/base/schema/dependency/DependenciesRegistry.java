package com.daldador.base.schema.dependency;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.base.schema.dependency.model.TNodeLinkInterInstanceBuilder;
import com.daldador.base.schema.dependency.validation.SdpInterInstanceDependenciesBuilder;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Set;

/**
 * <p>
 * The {@link DependenciesRegistry} is responsible for maintaining model links (dependencies) so that the coherence of models and occurrences is maintained. 
 * </p>
 * <p>
 * It delegates the building, rebuilding and removal of inter-instance dependencies to
 * {@link TNodeLinkInterInstanceBuilder} and {@link SdpInterInstanceDependenciesBuilder}.
 * </p>
 */

public final class DependenciesRegistry {

    public final static DependenciesRegistry SINGLETON = new DependenciesRegistry();

    public static boolean toggled;

    private DependenciesRegistry() {
    }

    /**
     * Clear internal links and rebuild a graph of inter-instances dependencies from scratch.
     * 
     * @param cfHome
     *            an home for which rebuild dependencies
     */
    public void rebuildDependencies(CfHome cfHome) {
        TNodeLinkInterInstanceBuilder.getSingleton().rebuildDependencies(cfHome);
        SdpInterInstanceDependenciesBuilder.getSingleton().rebuildDependencies(cfHome);
    }

    /**
     * Rebuild a graph of inter-instances dependencies.
     * 
     * @param cfHome
     *            an home for which rebuild dependencies
     * @param wholeRepository rebuild dependencies on whole repository
     */
    public void rebuildDependencies(CfHome cfHome, boolean wholeRepository) {
        boolean toggleDiff = DependenciesRegistry.toggled;
        TNodeLinkInterInstanceBuilder.getSingleton().rebuildDependencies(cfHome, wholeRepository);
        SdpInterInstanceDependenciesBuilder.getSingleton().rebuildDependencies(cfHome, wholeRepository);
        if (MdpEntityOnOccurrence.toggled) {
            DependenciesRegistry.toggled = !toggleDiff;
        }
    }

    /**
     * Removes dependencies from an home.
     * 
     * @param cfHome
     *            an home for which removes dependencies
     */
    public void removeInterInstanceDependencies(CfHome cfHome) {
        TNodeLinkInterInstanceBuilder.getSingleton().removeInterInstanceDependencies(cfHome);
        SdpInterInstanceDependenciesBuilder.getSingleton().removeInterInstanceDependencies(cfHome);
    }

    /**
     * Removes inter-instances dependencies from an instance.
     * 
     * @param cfInstance
     *            an instance for which removes dependencies
     */
    public void removeInterInstanceDependencies(CfInstance cfInstance, Set linkedHomes) {
        boolean toggleDiff = DependenciesRegistry.toggled;
        TNodeLinkInterInstanceBuilder.getSingleton().removeInterInstanceDependencies(cfInstance, linkedHomes);
        SdpInterInstanceDependenciesBuilder.getSingleton().removeInterInstanceDependencies(cfInstance, linkedHomes);
        if(toggleDiff){
            MdpEntityOnOccurrence.toggled = !MdpEntityOnOccurrence.toggled;
        }
    }

    /**
     * Build a graph of inter-instances dependencies for the occurrences of a home.
     */
    public void buildDependencies(CfHome cfHome) {
        TNodeLinkInterInstanceBuilder.getSingleton().buildDependencies(cfHome);
        SdpInterInstanceDependenciesBuilder.getSingleton().buildDependencies(cfHome);
    }

}
