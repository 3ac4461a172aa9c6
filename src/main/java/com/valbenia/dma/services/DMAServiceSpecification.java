/*
 * Describes one data-model service. Subclasses supply its schema specification, key, event name,
 * label and whether confirmation is skipped. The permission object passed at construction is fixed
 * and returned as is by getServicePermission.
 */
package com.valbenia.dma.services;

import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermission;

public abstract class DMAServiceSpecification{
	
	private final ServicePermission servicePermission;
	
	/**
	 * Stores the permission as given; null is not rejected here.
	 */
	public DMAServiceSpecification(ServicePermission pServicePermission) {
		servicePermission = pServicePermission;
	}

	public abstract TSchemaServiceSpecification getServiceSpecification();

	public abstract ServiceKey getServiceKey();

	public final ServicePermission getServicePermission() {
		return this.servicePermission;
	}

	public abstract EventName getEventName();


	public abstract UserMessage getLabel();

	public abstract boolean isConfirmationDisabled(); 

}
