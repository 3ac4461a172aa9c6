/*
 * Wraps a single flag that turns data set inheritance on or off. copy produces a new bean with the
 * same flag. The equality check returns false for null and otherwise compares the flags, so two
 * beans with the same flag value compare equal.
 */
package com.valbenia.dma.beans;

public final class SchemaInheritanceBean
{

    private boolean dataSetInheritanceEnabled;

    public boolean isDataSetInheritance()
    {
		return dataSetInheritanceEnabled;
    }

    public void setDataSetInheritance(boolean dataSetInheritance)
    {
		this.dataSetInheritanceEnabled = dataSetInheritance;
    }

    public boolean equalsToSchemaInheritance(SchemaInheritanceBean inheritance)
    {
        if (inheritance == null)
        {
            return false;
        }

        return this.dataSetInheritanceEnabled == inheritance.dataSetInheritanceEnabled;
    }

	public SchemaInheritanceBean copy() {
		SchemaInheritanceBean copyBean = new SchemaInheritanceBean();
		copyBean.dataSetInheritanceEnabled = this.dataSetInheritanceEnabled;
		return copyBean;
	}
}
