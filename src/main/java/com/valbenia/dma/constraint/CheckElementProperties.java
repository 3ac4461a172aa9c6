/*
 * Declares, for a constraint on a table, which nodes of the table occurrence root it depends on
 * for inserts, deletes and modifications. All the work is in setup, which resolves each node
 * through a MetaModel_All._Root_NodeRef path on the context's schema node and registers it with
 * the context one call at a time.
 */
package com.valbenia.dma.constraint;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.SchemaNode;

public final class CheckElementProperties extends CheckEntityProperties 
{
	  @Override
	  public void setup(ConstraintContextOnTable aContext) 
	  {
	    // Every path is resolved from the table occurrence root rather than from the current
	    // schema node, so the dependencies cover root-level fields of each record.
	    SchemaNode constraintsAdvanced = aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdResource);
	    SchemaNode propertiesAdvanced = aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath);
	    SchemaNode nodeName = aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._NodeId);
	    SchemaNode type = aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._ExternalType);
	    aContext.addDependencyToInsertDeleteAndModify(nodeName);
	    aContext.addDependencyToInsertDeleteAndModify(constraintsAdvanced);
	    aContext.addDependencyToInsertDeleteAndModify(propertiesAdvanced);
	    aContext.addDependencyToInsertDeleteAndModify(type);
	    // The remaining dependencies cover the default value, function, computation rule, max
	    // occurrences, auto-increment, access, table and unique settings, each resolved inline
	    // without a local.
	    aContext.addDependencyToInsertDeleteAndModify(aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._XsDefaultValue));
	    aContext.addDependencyToInsertDeleteAndModify(aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction));
	    aContext.addDependencyToInsertDeleteAndModify(aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._ComputationRule));
	    aContext.addDependencyToInsertDeleteAndModify(aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._MaxOccurs));
	    aContext.addDependencyToInsertDeleteAndModify(aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAutoIncrement));
		aContext.addDependencyToInsertDeleteAndModify(aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAccess));
	    aContext.addDependencyToInsertDeleteAndModify(aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable));
	    aContext.addDependencyToInsertDeleteAndModify(aContext.getSchemaNode().getTableOccurrenceRootNode().getNode(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique));
	  }
}
