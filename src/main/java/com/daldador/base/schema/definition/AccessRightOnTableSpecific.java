package com.daldador.base.schema.definition;

import com.valbenia.schema.Path;

public class AccessRightOnTableSpecific {

    private String nodePath;
    private AccessRightOnTableDetail accessRightTableAction = new AccessRightOnTableDetail();

    /**
     * @return the accessRightTableAction
     */
    public AccessRightOnTableDetail getAccessRightTableAction()
    {
        return accessRightTableAction;
    }
    /**
     * @param accessRightTableAction the accessRightTableAction to set
     */
    public void setAccessRightTableAction(AccessRightOnTableDetail accessRightTableAction)
    {
        this.accessRightTableAction = accessRightTableAction;
    }
    /**
     * @return the nodePath
     */
    public String getNodePath()
    {
        return nodePath;
    }

    /**
     * @param nodePath the nodePath to set
     */
    public void setNodePath(String nodePath)
    {
        this.nodePath = nodePath;
    }

    public void setNodePath(Path node)
    {
        this.nodePath = (node == null) ? null : node.format();
    }

    /**
     * Copy the current values of action right on table
     */
    public AccessRightOnTableSpecific copy()
    {
        AccessRightOnTableSpecific copy = new AccessRightOnTableSpecific();
        copy.nodePath = this.nodePath;
        copy.accessRightTableAction = this.accessRightTableAction.copy();

        return copy;
    }

}
