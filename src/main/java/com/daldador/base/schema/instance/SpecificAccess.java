/*
 * Reads and writes an object's values by AspectKey; both operations may throw
 * BasicAccessException.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;

public interface SpecificAccess
{
    public Object metaGet( AspectKey aspectKey ) throws BasicAccessException;

    public void metaSet( AspectKey aspectKey, Object value ) throws BasicAccessException;
}
