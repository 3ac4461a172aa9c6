/*
 * Single-method interface that returns information as a string.
 */
package com.valbenia.schema.info;

public interface SchemaNodeInformation
{
	public String getInformation();
}
