/*
 * Abstract callback with one method for each kind of schema node (table, complex and simple), each
 * returning a boolean.
 */
package com.daldador.base.schema.definition;

import com.valbenia.schema.SchemaNode;

public abstract class TNodeVisitor {

    public abstract boolean visitTableNode(SchemaNode node);

    public abstract boolean visitComplexNode(SchemaNode node);

    public abstract boolean visitSimpleNode(SchemaNode node);

}
