/*
 * Keeps the registered services, each wrapped in a ServiceContainer keyed by its ServiceName, and
 * records which operations each rule declares it uses. Rules are tracked by rule name and
 * operations by their full string, so two OperationName objects with the same full string count as
 * one operation. setup builds one configuration context, passes it to each container's configure
 * step, and then sets the container up with the compiler, turning failures into compiler messages.
 */
package com.daldador.base.service;

import com.daldador.base.rule.Rule;
import com.daldador.core.fsm.FSMCompiler;
import com.valbenia.i18n.CompilationMessages;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServicesLibrary {

    /**
     * Maps ServiceName to ServiceContainer; adding the same name twice replaces the earlier
     * container.
     */
    protected Map services;

    /**
     * Maps rule name to an inner map from operation full string to OperationName; the inner map is
     * created when a rule's first operation is declared.
     */
    protected Map rulesUsingOperations;

    public ServicesLibrary() {
        this.services = new HashMap();
        this.rulesUsingOperations = new HashMap();
    }

    public void addDeclarationOfRuleUsingOperation(Rule rule, OperationName operation) {
        Map operations = (Map) this.rulesUsingOperations.get(rule.getRuleName());
        if (operations == null) {
            operations = new HashMap();
            this.rulesUsingOperations.put(rule.getRuleName(), operations);
        }
        operations.put(operation.getFullString(), operation);
    }

    public void addService(ServiceName serviceName, Service service) {
        this.services.put(serviceName, new ServiceContainer(serviceName, service));
    }

    /**
     * A rule with no declared operations yields false rather than failing.
     */
    public boolean doesRuleUseOperation(Rule rule, OperationName opName) {
        Map operations = (Map) this.rulesUsingOperations.get(rule.getRuleName());
        if (operations == null) return false;
        return operations.get(opName.getFullString()) != null;
    }

    /**
     * Expects a name that was added: an unknown name yields a null container, and the field access
     * then throws NullPointerException.
     */
    public Service getService(ServiceName serviceName) {
        return ((ServiceContainer) this.services.get(serviceName)).service;
    }

    public ServiceContainer getServiceContainer(ServiceName serviceName) {
        return (ServiceContainer) this.services.get(serviceName);
    }

    public Iterator getServiceNameIterator() {
        return this.services.keySet().iterator();
    }

    public int getServiceQuantity() {
        return this.services.size();
    }

    /**
     * An operation whose service is not registered is reported as undefined; otherwise the
     * container decides.
     */
    public boolean isOperationDefined(OperationName opName) {
        ServiceContainer service = this.getServiceContainer(opName.getServiceName());
        if (service == null) return false;

        return service.isOperationDefined(opName);
    }

    public void setup(FSMCompiler compiler) {
        boolean bLoopBreak = MailManager.loopBreakEnabled;

        // One context is built and shared by every container configured in this pass.
        ServiceConfigurationContext ctx = new ServiceConfigurationContext(compiler);

        for (ServiceContainer curService : (Collection<ServiceContainer>) this.services.values()) {
            // A failure in either configure or setupServiceContainer, errors included, is caught
            // and recorded as a compiler message naming the service, so setup does not throw for
            // it; the order of services follows the HashMap and is not fixed.
            try {
                curService.configure(ctx);
                curService.setupServiceContainer(compiler);
            } catch (Throwable e) {
                compiler
                        .addMessage(CompilationMessages.get_Service_Failure(
                                e, curService.service, curService.getName()));
            }
            if (bLoopBreak) break;
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + '(' + services + ')';
    }
}
