package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;

public class AccessRightOnValueSpecific {

    private String valuesAccessSpecific;
    private String nodePath;

    /**
     * @return the valuesAccessSpecific
     */
    public String getValuesAccessSpecific()
    {
        return valuesAccessSpecific;
    }

    /**
     * @param toSet the valuesAccessSpecific to set
     */
    public void setValuesAccessSpecific(String toSet)
    {
        this.valuesAccessSpecific = toSet;
    }

    /**
     * @return the nodePath
     */
    public String getNodePath()
    {
        return nodePath;
    }

    /**
     * @param node the nodePath to set
     */
    public void setNodePath(Path node)
    {
        this.nodePath = (node == null) ? null : node.format();
    }

    /**
     * @param toSet the nodePath to set
     */
    public void setNodePath(String toSet)
    {
        this.nodePath = toSet;
    }

    @Override
    public String toString()
    {
        return new OToString(this)
            .appendItem(valuesAccessSpecific)
            .appendItem(nodePath)
            .finishWithHashCode();
    }
}
