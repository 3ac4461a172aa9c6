/*
 * An immutable record of a schema node found on only one side of a comparison, holding its path,
 * value and side. isOnLeft is the negation of the stored flag, so exactly one of isOnLeft and
 * isOnRight is true.
 */
package com.daldador.adaptation;

import com.valbenia.schema.Path;
import com.valbenia.service.comparison.ExtraSchemaNode;

final class ExtraSchemaNodeImpl implements ExtraSchemaNode
{
    private final boolean onRight;
    private final Path path;
    private final Object value;

    protected ExtraSchemaNodeImpl(final boolean onRight, final Path path, final Object value)
    {
        super();
        this.onRight = onRight;
        this.path = path;
        this.value = value;
    }

    public final Path getExtraNodePath()
    {
        return this.path;
    }

    public final Object getExtraNodeValue()
    {
        return  this.value;
    }

    public boolean isOnLeft()
    {
        return !this.onRight;
    }

    public boolean isOnRight()
    {
        return this.onRight;
    }
}
