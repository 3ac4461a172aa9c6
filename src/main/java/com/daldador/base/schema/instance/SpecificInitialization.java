/*
 * Hook that lets an instance set itself up from its TNode, as GenericComplexObject does.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.schema.definition.TNode;

public interface SpecificInitialization
{
    public void _initialize( TNode vn );
}
