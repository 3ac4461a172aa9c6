/*
 * Setup context for SchemaDocumentation; it adds nothing to SchemaNodeContext.
 */
package com.valbenia.schema;

public interface SchemaDocumentationSetupContext
    extends SchemaNodeContext
{
}
