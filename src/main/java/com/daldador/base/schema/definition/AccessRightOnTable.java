package com.daldador.base.schema.definition;

import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

public class AccessRightOnTable {

    private AccessRightOnTableDetail tableDefaultActions = new AccessRightOnTableDetail();
    private List tableSpecificsActions = new ArrayList();


    /**
     * @return the tableDefaultActions
     */
    public AccessRightOnTableDetail getTableDefaultActions()
    {
        return tableDefaultActions;
    }

    /**
     * @param tableDefaultActions the tableDefaultActions to set
     */
    public void setTableDefaultActions(AccessRightOnTableDetail tableDefaultActions)
    {
        this.tableDefaultActions = tableDefaultActions;
    }

    /**
     * @return the tableSpecificsActions
     */
    public List getTableSpecificsActions()
    {
        return tableSpecificsActions;
    }

    /**
     * @param tableSpecificsActions the tableSpecificsActions to set
     */
    public void setTableSpecificsActions(List tableSpecificsActions)
    {
        this.tableSpecificsActions = tableSpecificsActions;
    }


    /**
     * Copy the current action right on table
     */
    public AccessRightOnTable copy()
    {
        AccessRightOnTable result = new AccessRightOnTable();
        result.tableDefaultActions = this.tableDefaultActions.copy();
        result.tableSpecificsActions = new ArrayList(this.tableSpecificsActions.size());
        for (int i = 0; i < tableSpecificsActions.size(); i++)
        {
            AccessRightOnTableSpecific action = (AccessRightOnTableSpecific) tableSpecificsActions.get(i);
            result.tableSpecificsActions.add(action.copy());
        }
        return result;
    }

    /**
     * Get the permission to apply to a path
     * @param node Path to check
     * @return the permission to apply on the path. Warning: returns null if not found.
     */
    public AccessRightOnTableSpecific getTablePermission(Path node)
    {
        for (int i = 0; i < tableSpecificsActions.size(); i++)
        {
            AccessRightOnTableSpecific specific = (AccessRightOnTableSpecific) tableSpecificsActions.get(i);
            if (specific.getNodePath().equals(node == null ? null : node.format()))
            {
                return specific;
            }
        }
        return null;
    }

}
