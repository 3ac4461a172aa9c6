/*
 * Immutable holder of the inputs for associating a service with an element: the element, the
 * service name, an optional record count kept as text, and the one-or-more flag. No value is
 * checked here; AssociateServiceProcedure interprets them.
 */
package com.valbenia.dma.procedure;

import com.valbenia.dma.persistence.DmpElement;

public final class AssociateServiceSpec {

	private final DmpElement selectedElement;
	private final String serviceName;
	private final String nbRecords;
	private final boolean isOneOrMore;
	
	public AssociateServiceSpec(DmpElement selectedElement, String serviceName, String nbRecords, boolean isOneOrMore)
	{
		this.selectedElement = selectedElement;
		this.serviceName = serviceName;
		this.nbRecords = nbRecords;
		this.isOneOrMore = isOneOrMore;
	}

	public boolean isOneOrMore() {
		return isOneOrMore;
	}

	public String getNbRecords() {
		return nbRecords;
	}

	public String getServiceName() {
		return serviceName;
	}

	public DmpElement getSelectedElement() {
		return selectedElement;
	}

}
