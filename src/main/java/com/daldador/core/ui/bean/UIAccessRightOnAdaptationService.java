package com.daldador.core.ui.bean;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.TServiceSpec_ExportTable_CSV;
import com.daldador.adaptation.TServiceSpec_ExportTable_XML;
import com.daldador.adaptation.TServiceSpec_ImportTable_CSV;
import com.daldador.adaptation.TServiceSpec_ImportTable_XML;
import com.daldador.adaptation.TServiceSpec_Replication;
import com.daldador.adaptation.TServiceSpec_TreeOptimizeAndRefactor;
import com.daldador.adaptation.TServiceSpec_Validation;
import com.daldador.base.repository.ModuleServiceHelper;
import com.daldador.base.schema.definition.AccessRightOnAllServices;
import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.extensions.ReplicationUnitBridge;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.ArrayList;
import java.util.List;

public final class UIAccessRightOnAdaptationService extends UIAbstractAccessRightOnService {

    /**
     * Services are recovered contextually:
     * - in data modeling, only the services declared in the data model are listed.
     * - otherwise, the data-set services (import, export, module services...) are added.
     */
    @Override
    protected List getServices(UIContext uiContext) {
        if (services != null) return services;
    
        FunctionalCategory fc = UIContextBridge.getBuilder(uiContext).getManagerContext().getSelectedFunctionalCategory(); 
        boolean isDataModeling = fc != null && fc.isModeling(); //isDataModeling means functional category is data-model.
    
		ValueContext vc = UIContextBridge.getBuilder(uiContext).getValueWrapper(AccessRightOnAllServices._serviceAccessPath).getValidationContext();
		AdaptationTable embeddedTable = (AdaptationTable) vc.getValue(((TNode) vc.getNode()).getTNodeRoot().getPathInSchema());
        
        /* Recovering unitary services from data model
         */
		CfHead head = AdaptationBridge.getHead(embeddedTable.getContainerAdaptation());
		
		List allServices = head.getInstance().getSchema().getAllServices();

        services = new ArrayList();
        services.addAll(allServices);
            
        /**
         * Enables "TreeOptimize and Refactor" Service or not, according to feature activation
         */
        if (VM.getFeaturesActivation().getDataSet_OptimizeService ().isEnabled()) {
	        if(!isDataModeling) services.add(TServiceSpec_TreeOptimizeAndRefactor.SINGLETON);
		}
        
        /*
         * Manual adding of some services.
         */
        if(!isDataModeling) services.add(TServiceSpec_ExportTable_XML.SINGLETON);
        if(!isDataModeling) services.add(TServiceSpec_ExportTable_CSV.SINGLETON);
        if(!isDataModeling) services.add(TServiceSpec_ImportTable_XML.SINGLETON);
        if(!isDataModeling) services.add(TServiceSpec_ImportTable_CSV.SINGLETON);
        
        /*
         * Adding module services
         */
        if(!isDataModeling) ModuleServiceHelper.SINGLETON.collectModuleServicesForDataSetPermissions(services, UIContextBridge.getBuilder(uiContext).getRepository());
        /*
         * Adding validation Service
         */
        services.add(TServiceSpec_Validation.SINGLETON);
        
        /*
         * Adding replication Service when some replication units are refreshed on demand
         */
        if(!ReplicationUnitBridge.getReplicationUnitNamesForRefreshOnDemand(head.getInstance(CfContentType.VALUES)).isEmpty()) services.add(TServiceSpec_Replication.SINGLETON);
    
        return services;
    }

}
