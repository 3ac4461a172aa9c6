/*
 * Adds link-table details to an association link: the link table, found for a given record, plus
 * the paths to that table and to its source and target fields.
 */
package com.valbenia.schema.info;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.schema.Path;

public interface AssociationLinkByLinkTable extends AssociationLink
{
	public AdaptationTable getLinkTable(Adaptation recordOfAssociationTable);
	
	public Path getLinkTablePath();
	
	public Path getFieldToSourcePath();
	
	public Path getFieldToTargetPath();
}
