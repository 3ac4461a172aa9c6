/*
 * Base for persistence services that holds a cache map and the module and tree node currently in
 * use. Each setter simply replaces its field, and nothing here resets them.
 */
package com.daldador.base.persistence;

import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.TNode;

import java.util.HashMap;
import java.util.Map;

public class AbstractPersistenceService
implements PersistenceConstants {
    protected Map cache = new HashMap();
    protected Module currentModule;
    protected TNode currentNode;

    public AbstractPersistenceService() {
    }

    public Module getCurrentModule() {
        return this.currentModule;
    }

    public TNode getCurrentNode() {
        return this.currentNode;
    }

    public void setCurrentModule(Module module) {
        this.currentModule = module;
    }

    public void setCurrentNode(TNode tnode) {
        this.currentNode = tnode;
    }
}
