/*
 * Holds, as final references, the declaration map and the bean, service, secondary service and
 * Ajax component declarations given to the constructor. The references are stored as given, so the
 * holder always points at the same objects, though their contents can still change. The getters
 * are protected and final, so only code in this package or in subclasses can read these values,
 * and none can redefine how they are returned.
 */
package com.daldador.base.repository;

import com.valbenia.schema.extensions.JBSAjaxComponentDeclarations;
import com.valbenia.schema.extensions.JBSBeanDeclarations;
import com.valbenia.schema.extensions.JBSServiceDeclarations;

import java.util.Map;

public final class ModuleCompilerInitialization
{
    /**
     * Raw Map with no type parameters, so callers must cast the keys and values they read from it.
     */
    private final Map declarationMap;
    private final JBSBeanDeclarations beanDeclarations;
    private final JBSServiceDeclarations serviceDeclarations;
    private final JBSServiceDeclarations secondaryServiceDeclarations;
    private final JBSAjaxComponentDeclarations ajaxComponentDeclarations;
    
    protected final Map getDeclarationMap() {
        return this.declarationMap;
    }
    
    protected final JBSBeanDeclarations getBeanDeclarations() {
        return this.beanDeclarations;
    }
    
    protected final JBSServiceDeclarations getServiceDeclarations() {
        return this.serviceDeclarations;
    }
    
    protected final JBSServiceDeclarations getSecondaryServiceDeclarations() {
        return this.secondaryServiceDeclarations;
    }
    
    protected final JBSAjaxComponentDeclarations getAjaxComponentDeclarations() {
        return this.ajaxComponentDeclarations;
    }
    
    protected ModuleCompilerInitialization(final Map declarationMap, final JBSBeanDeclarations beanDeclarations, final JBSServiceDeclarations serviceDeclarations, final JBSServiceDeclarations secondaryServiceDeclarations, final JBSAjaxComponentDeclarations ajaxComponentDeclarations) {
        super();
        this.declarationMap = declarationMap;
        this.beanDeclarations = beanDeclarations;
        this.serviceDeclarations = serviceDeclarations;
        this.secondaryServiceDeclarations = secondaryServiceDeclarations;
        this.ajaxComponentDeclarations = ajaxComponentDeclarations;
    }
}
