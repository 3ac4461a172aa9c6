/*
 * Procedure that rewrites the manager's tool status. execute gets an update context for the
 * adaptation, sets the availability flag to the inverse of close, sets the close message only when
 * one is given, and saves the result with doModifyContent.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.core.session.AbstractManagerConstants;

class ToolStatusUpdater implements Procedure {

	ToolStatusUpdater(Adaptation adaptation, boolean close, String closeMessageOrNull) throws OperationException {
		this.adaptation = adaptation;
		this.close = close;
		this.closeMessageOrNull = closeMessageOrNull;
	}

	public void execute(ProcedureContext procedureContext) throws Exception {
		ValueContextForUpdate vcu = procedureContext.getContext(adaptation.getAdaptationName());
		try {
			vcu.setValue(Boolean.valueOf(!close),
					AbstractManagerConstants._toolStatusAvailabilityPath);

			// A null or empty message leaves the stored close message unchanged; openUserInterface
			// passes null, so reopening keeps the old message.
			if (!StringUtils.isEmpty(closeMessageOrNull))
				vcu.setValue(closeMessageOrNull, AbstractManagerConstants._toolStatusCloseMessagePath);
		} catch (Exception e) {
			throw e;
		}
		procedureContext.doModifyContent(adaptation, vcu);
	}

	final Adaptation adaptation;
	final boolean close;
	final String closeMessageOrNull;
}
