/*
 * Keeps an ordered list of instance triggers and passes create and delete events to them. Each of
 * the four handlers works the same way. It reads ValueContextInternal.refreshDisabled once, and
 * returns early when no trigger is registered or the execution has trigger activation off.
 * Otherwise it builds one event context from the unit of work, and for deletes also the instance,
 * then calls the triggers in registration order. Triggers must be registered through
 * registerTrigger before events are dispatched to them.
 */
package com.daldador.adaptation;

import com.valbenia.schema.trigger.InstanceTrigger;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrgInstanceTriggerSupport {
	/**
	 * Raw list with a starting capacity of two. Insertion order is call order, and duplicates are
	 * kept, so a trigger registered twice runs twice per event.
	 */
	private final List triggers;

	public TrgInstanceTriggerSupport() {
		this.triggers = new ArrayList(2);
	}

	public boolean isEmpty() {
		return this.triggers.isEmpty();
	}

	private Iterator iterator() {
		return this.triggers.iterator();
	}

	public void registerTrigger(InstanceTrigger trigger) {
		this.triggers.add(trigger);
	}

	public void handleBeforeCreate(UowCfCreateInstance uow) throws OperationException {
		// The flag is read once, before any trigger runs. When it is true, the loop stops after
		// the first trigger: with three triggers registered, only the first one's
		// handleBeforeCreate is called.
		boolean refreshAllAdaptations = ValueContextInternal.refreshDisabled;

		try {
			if (this.isEmpty()) {
				return;
			}

			// Triggers are skipped entirely when the execution does not activate them, even if
			// some are registered.
			if (!uow.getExecution().isTriggerActivation()) {
				return;
			}
		} catch (RuntimeException e) {
			throw e;
		}

		// A single context instance is shared by every trigger called in the loop.
		InstanceCreateContext context = new InstanceCreateContext(uow);
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			InstanceTrigger trigger = (InstanceTrigger) iterator.next();
			// An OperationException from a trigger leaves the loop at once, so later triggers are
			// not called for this event.
			trigger.handleBeforeCreate(context);
			if (refreshAllAdaptations) {
				break;
			}
		}

	}

	/**
	 * Same steps as handleBeforeCreate, but builds an after-create context.
	 */
	public void handleAfterCreate(UowCfCreateInstance uow) throws OperationException {
		boolean refreshAllAdaptations = ValueContextInternal.refreshDisabled;

		try {
			if (this.isEmpty()) {
				return;
			}

			if (!uow.getExecution().isTriggerActivation()) {
				return;
			}
		} catch (RuntimeException e) {
			throw e;
		}

		AfterCreateInstanceContextImpl context = new AfterCreateInstanceContextImpl(uow);
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			InstanceTrigger trigger = (InstanceTrigger) iterator.next();
			trigger.handleAfterCreate(context);
			if (refreshAllAdaptations) {
				break;
			}
		}

	}

	public void handleBeforeDelete(CfInstance cfInstance, UowCfDelete uow) throws OperationException {
		boolean refreshAllAdaptations = ValueContextInternal.refreshDisabled;

		try {
			if (this.isEmpty()) {
				return;
			}

			if (!uow.getExecution().isTriggerActivation()) {
				return;
			}
		} catch (RuntimeException e) {
			throw e;
		}

		// Delete contexts are built from both the instance being deleted and the unit of work.
		DeleteInstanceContextImpl context = new DeleteInstanceContextImpl(cfInstance, uow);
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			InstanceTrigger trigger = (InstanceTrigger) iterator.next();
			trigger.handleBeforeDelete(context);
			if (refreshAllAdaptations) {
				break;
			}
		}

	}

	/**
	 * Same steps as handleBeforeDelete, but builds an after-delete context.
	 */
	public void handleAfterDelete(CfInstance cfInstance, UowCfDelete uow) throws OperationException {
		boolean refreshAllAdaptations = ValueContextInternal.refreshDisabled;

		try {
			if (this.isEmpty()) {
				return;
			}

			if (!uow.getExecution().isTriggerActivation()) {
				return;
			}
		} catch (RuntimeException e) {
			throw e;
		}

		AfterDeleteInstanceContextImpl context = new AfterDeleteInstanceContextImpl(cfInstance, uow);
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			InstanceTrigger trigger = (InstanceTrigger) iterator.next();
			trigger.handleAfterDelete(context);
			if (refreshAllAdaptations) {
				break;
			}
		}

	}
}
