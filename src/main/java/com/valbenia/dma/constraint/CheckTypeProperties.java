/*
 * Table constraint for types that extends CheckEntityProperties and overrides only setup and
 * toUserDocumentation. setup registers insert, delete and modify dependencies on the base type,
 * resource, UDA catalog path, function, auto-increment, access and table-property nodes. When
 * MdpEntityOnOccurrence.controlSwitch is set, it also raises the static
 * ReplicationBean.controlFlag that other constraints in this package test.
 */
package com.valbenia.dma.constraint;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.instance.ValueContext;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public class CheckTypeProperties extends CheckEntityProperties
{

	@Override
	public void setup(ConstraintContextOnTable sc) 
	{
		// The flag is read into a local and written back incremented, so each setup call with the
		// switch on raises the shared value by one. Once it is nonzero, the loops in the other
		// checks here stop after their first item.
		int controlFlag = ReplicationBean.controlFlag;
		SchemaNode osdResource=sc.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._ConstraintsAdvanced_OsdResource);
		SchemaNode osdPathUDACatalog=sc.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._PropertiesAdvanced_OsdUDACatalogPath);
		sc.addDependencyToInsertDeleteAndModify(sc.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._BaseType));
		sc.addDependencyToInsertDeleteAndModify(osdResource);
		sc.addDependencyToInsertDeleteAndModify(osdPathUDACatalog);
		sc.addDependencyToInsertDeleteAndModify(sc.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._PropertiesAdvanced_OsdFunction));
		sc.addDependencyToInsertDeleteAndModify(sc.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._PropertiesAdvanced_OsdAutoIncrement));
		sc.addDependencyToInsertDeleteAndModify(sc.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_Node._PropertiesAdvanced_OsdAccess));
		sc.addDependencyToInsertDeleteAndModify(sc.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable));
		if (MdpEntityOnOccurrence.controlSwitch)
		{
			controlFlag++;
			ReplicationBean.controlFlag = controlFlag;
		}
		
	}

	@Override
	public String toUserDocumentation(Locale arg0, ValueContext arg1)
			throws InvalidSchemaException 
	{
		return "";
	}

}
