/*
 * Declares schema extensions for the lineage dataset: its label, a dependency on a reserved home,
 * exclusion from incremental validation, and access rules. Every history record is read-only. The
 * WSDL text and WSDL configuration fields are hidden on schema instances and read-only elsewhere.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class DataLineageExtensions extends SchemaExtensionsForAdvancedIntegration {
    public UserMessage getDataSetLabel(AdaptationReference dataServiceSupport) {
        return CoreMessages.get_DataSet_DataLineage_Label();
    }

    @Override
    public boolean isDependentOnReservedHome() {
        return true;
    }

    @Override
    public boolean isNotConcernedByIncrementalValidation() {
        return true;
    }

    @Override
    public void defineExtensions(SchemaExtensionsContext context) {
        //Read-Only dataSet
        context.setAccessRuleOnOccurrence(DataLineage_1_0._Lineage_History.getPathInSchema(),new AccessRule() {
            // Returns read-only for every record, whatever the session or node.
            public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode) {
                return AccessPermission.getReadOnly();
            }
        });

        // The node path is the history table path extended by the Wsdl field, so this rule targets
        // only that field.
        context.setAccessRuleOnNode(DataLineage_1_0._Lineage_History.getPathInSchema().add(DataLineage_1_0._Lineage_History._Wsdl),new AccessRule() {
            public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode) {
                // Hidden when the adaptation is a schema instance and read-only otherwise, so this
                // rule never makes the field writable.
                return adaptation.isSchemaInstance() ? AccessPermission.getHidden() : AccessPermission.getReadOnly();
            }
        });

        // Same rule applied to the stored table configuration list.
        context.setAccessRuleOnNode(DataLineage_1_0._Lineage_History.getPathInSchema().add(DataLineage_1_0._Lineage_History._WsdlConfiguration),new AccessRule() {
            public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode) {
                return adaptation.isSchemaInstance() ? AccessPermission.getHidden() : AccessPermission.getReadOnly();
            }
        });
    }
}
