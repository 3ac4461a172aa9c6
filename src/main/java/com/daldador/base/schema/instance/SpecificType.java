/*
 * An object that reports its own TNode, which lets SimpleContext.readObject use it as a root.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.schema.definition.TNode;

public interface SpecificType
{
    public TNode metaInfo();
}
