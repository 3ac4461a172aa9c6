/*
 * Declares, as abstract methods only, what a table permissions context supplies: the table with
 * its key paths and a key-node test, the root TNode, the session permission resolution, and the
 * selected node category with a per-category filter test.
 */
package com.valbenia.permissions;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionPermissionsImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.util.List;

public abstract class SPRAbstractTablePermissionsContext
{

    /**
     * Returns a raw List, so the element type is not fixed by this contract.
     */
    public abstract List
    getKeyPaths()
    ;

    public abstract AdaptationTable
    getTable()
    ;

    public abstract boolean
    isKeyNode(Path path)
    ;

    public abstract TNode
    getRootTNode()
    ;

    public abstract SessionPermissionsImpl
    getSessionPermissionResolution()
    ;

    public abstract String
    getSelectedNodeCategory()
    ;

    public abstract boolean
    isSpecificFiltered(String nodeCategory)
    ;

}
