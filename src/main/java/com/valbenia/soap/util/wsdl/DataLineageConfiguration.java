/*
 * Mutable bean pairing a table path string with a list of actions; the list is stored and returned
 * by reference.
 */
package com.valbenia.soap.util.wsdl;

import java.util.List;

public class DataLineageConfiguration {

    private String tablePath;
    private List actions;

    public String getTablePath() {
        return tablePath;
    }

    public void setTablePath(String tablePath) {
        this.tablePath = tablePath;
    }

    public List getActions() {
        return actions;
    }

    public void setActions(List actions) {
        this.actions = actions;
    }

}
