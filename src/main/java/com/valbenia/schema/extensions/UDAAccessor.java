/*
 * Gives read access to an attribute's name and its value.
 */
package com.valbenia.schema.extensions;

public interface UDAAccessor
{
	String getAttributeName();
	Object getAttributeValue();
    
}
