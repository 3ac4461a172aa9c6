/*
 * Adds one path, the field-to-source path, to an association link.
 */
package com.valbenia.schema.info;

import com.valbenia.schema.Path;

public interface AssociationLinkByTableRefInverse extends AssociationLink
{
	public Path getFieldToSourcePath();
}
