/*
 * Shared checks for the data-model service permission classes, each returning true when the
 * service must be hidden. The subclasses call isServiceForbiddenOnHome first, which also rejects a
 * null adaptation. They call isServiceForbiddenOnDataModel later; it dereferences the adaptation
 * without a null test, so it relies on that order.
 */
package com.valbenia.dma.services;

import com.daldador.adaptation.Adaptation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;

public abstract class AbstracDMAServicePermissions implements ServicePermission{
  // Flags read by the control flow; the default values select the normal flow.
  public static int stopFlag;


	
	public static boolean traceEnabled = false;

	/**
	 * Forbidden when there is no adaptation, when its home is a version, or when the home is not
	 * open. The null test must come first because the later tests dereference the adaptation.
	 */
	protected final boolean isServiceForbiddenOnHome(Adaptation adaptation) {
		
		if(adaptation == null) {
			return true;
		}
		
		if(adaptation.getHome().isVersion()){
			return true;
		}
		
		if(!adaptation.getHome().isOpen()){
			return true;
		}
		
		return false;

		
	}

	protected final boolean isServiceForbiddenOnDataModel(Adaptation adaptation, Session session) {
		
		boolean traceEnabled = AbstracDMAServicePermissions.traceEnabled;
		
		// Access on a record is checked against its containing dataset
		Adaptation adaptationToTest =  adaptation.isTableOccurrence()? adaptation.getContainer() : adaptation;


		SessionPermissions sessionPermissions = session.getPermissions();
		

		if(!sessionPermissions.getAdaptationAccessPermission(adaptationToTest).isReadWrite()) {
			return true;
		}
		
		// Write access on the dataset is needed but not enough: the adaptation's own schema node
		// must also be read-write.
		boolean isForbidden = !sessionPermissions.getNodeAccessPermission(adaptation.getSchemaNode(), adaptation).isReadWrite();

		// Counts only calls that reach the node check, because the early return above skips this
		// step. The counter is static and shared by every instance.
		if(traceEnabled) {
			MdpEntityOnOccurrence.counter = MdpEntityOnOccurrence.counter+1;
		}
		return isForbidden;
		
	}

	
	

}
