/*
 * Registers access rules on nodes of the access-rights schema, so parts of that form are shown or
 * hidden depending on the adaptation being edited. defineExtensions builds three AccessRule
 * objects and binds each one to paths from AccessRightsSchemaDefinition. The first shows table
 * actions only when the schema of the looked-up adaptation manages tables. The second hides
 * create-child, occult and overwrite options when the dataset inheritance mode is none. The third
 * hides settings for workflow definition schemas and, in a DMA home, keeps only the services
 * permissions node visible. Every rule returns either read-write or hidden.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHead;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensions;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public class AccessRightSchemaExtensions implements SchemaExtensions {

    public void defineExtensions(SchemaExtensionsContext context)
    {

        //Access rule on table actions: visible only when the schema of the dataset manages tables.
        AccessRule accessTable = new AccessRule()
        {
            public AccessPermission getPermission(Adaptation currentTable,
                    Session session, SchemaNode currentSchemaNode)
            {

                // The adaptation is looked up again by name in this home further down.
                final AdaptationHome currentHome = currentTable.getHome();
                AdaptationName nameOfCurrentAdaptation;
                // For a table occurrence, the name normally comes from its container, so the
                // lookup targets the adaptation that holds the record.
                if (currentTable.isTableOccurrence())
                {
                    nameOfCurrentAdaptation = currentTable
                            .getContainer().getAdaptationName();
                    if (TNode.T != 0)
                    {
                        nameOfCurrentAdaptation = currentTable.getAdaptationName();
                    }
                } else
                {
                    nameOfCurrentAdaptation = currentTable.getAdaptationName();
                }
                // If no adaptation is found under that name, the node is hidden instead of failing
                // further on.
                final Adaptation head = currentHome.findAdaptationOrNull(nameOfCurrentAdaptation);
                    if (head == null)
                    {
                        return AccessPermission.getHidden();
                    }
                    // Read-write only when the root node of the found adaptation's schema reports
                    // that it manages tables; in every other case the node is hidden.
                    if(((TNode) head.getSchemaNode()).getSchema().getRootTNode().isManagingTables()){
                        return AccessPermission.getReadWrite();
                    }
                return AccessPermission.getHidden();
            }
        };
        // Bound to the table actions node alone; the call at 784 also binds the DMA-home rule to
        // this node and all its descendants.
        context.setAccessRuleOnNode(AccessRightsSchemaDefinition._tableActionsPathInSchema, accessTable);


        //Hidden when the dataset inheritance mode is none.
        AccessRule canInheritTableActions = new AccessRule()
        {
            public AccessPermission getPermission(Adaptation currentTable,
                    Session session, SchemaNode currentSchemaNode)
            {

                Adaptation targetTable = currentTable;
                // An occurrence is replaced by its container, so the head read next belongs to the
                // adaptation that holds the record.
                if (currentTable.isTableOccurrence())
                {
                    targetTable = currentTable.getContainer();
                }
                CfHead head = AdaptationBridge.getHead(targetTable);

                // The inheritance mode comes from the schema of the head's VALUES instance; a mode
                // of none hides the node, and any other mode leaves it read-write.
                if ( head.getInstance(CfContentType.VALUES).getSchema().getInheritanceHolder().getDataSetInheritanceMode().isNone())
                {
                    return AccessPermission.getHidden();
                }
                else
                {
                    return AccessPermission.getReadWrite();
                }
            }
        };


        // The same rule is bound to five nodes: the instance create-child option, plus occult and
        // overwrite under both the default and the specific table actions.
        context.setAccessRuleOnNode(
                AccessRightsSchemaDefinition._accessRightTablePath.add(AccessRightsSchemaDefinition._instanceCreateChildPath),
                canInheritTableActions);
        context.setAccessRuleOnNode(
                AccessRightsSchemaDefinition._tableActionsPathInSchema
                .add(AccessRightsSchemaDefinition._tableDefaultActionsKey)
                .add(AccessRightsSchemaDefinition._occultKey),
                canInheritTableActions);
        context
                .setAccessRuleOnNode(
                        AccessRightsSchemaDefinition._tableActionsPathInSchema
                        .add(AccessRightsSchemaDefinition._tableDefaultActionsKey)
                        .add(
                                AccessRightsSchemaDefinition._overwriteKey),
                        canInheritTableActions);
        context
                .setAccessRuleOnNode(
                        AccessRightsSchemaDefinition._tableActionsPathInSchema
                        .add(AccessRightsSchemaDefinition._tableSpecificsActionsKey)
                        .add(
                                AccessRightsSchemaDefinition._tableSpecificsAccessRightKey)
                        .add(
                                AccessRightsSchemaDefinition._occultKey),
                        canInheritTableActions);
        context
                .setAccessRuleOnNode(
                        AccessRightsSchemaDefinition._tableActionsPathInSchema
                        .add(AccessRightsSchemaDefinition._tableSpecificsActionsKey)
                        .add(
                                AccessRightsSchemaDefinition._tableSpecificsAccessRightKey)
                        .add(
                                AccessRightsSchemaDefinition._overwriteKey),
                        canInheritTableActions);

        //Hidden for workflow definition schemas; in a DMA home only the services permissions stay visible.
        final AccessRule hideSettingsOutOfDMAHome = new AccessRule()
        {
            public AccessPermission getPermission(Adaptation adaptation,
                    Session session, SchemaNode schemaNode)
            {
                // A schema instance is used as is, and anything else is replaced by its container,
                // so the home checked below belongs to the dataset.
                final Adaptation proposedAdaptation;
                if (adaptation.isSchemaInstance())
                {
                    proposedAdaptation = adaptation;
                } else
                {
                    proposedAdaptation = adaptation.getContainer();
                }
                // Workflow definition schemas get every bound setting hidden, whatever home they
                // are in.
                if (RepositoryConstants.isWorkflowDefinitionSchema((SchemaName) adaptation.getSchemaLocation()))
                {
                    return AccessPermission.getHidden();
                }
                final AdaptationHome proposedHome = proposedAdaptation.getHome();
                if (DmaHomeSpec.isDMAHome(proposedHome))
                {
                    // In a DMA home, only the node whose path in the adaptation equals ROOT plus
                    // _listServicesPermissionsPath stays read-write; every other node the rule is
                    // bound to is hidden.
                    final Path path = schemaNode.getPathInAdaptation();

                    Path listServices = Path.ROOT.add(AccessRightsSchemaDefinition._listServicesPermissionsPath);
                    if (listServices.equals(path))
                    {
                        return AccessPermission.getReadWrite();
                    }
                    return AccessPermission.getHidden();
                }
                //then return ReadWrite
                return AccessPermission.getReadWrite();
            }
        };

        // This and the four bindings below pass true and cover each node with all its descendants.
        // Only the last step of the create-perspective and activate paths is appended under the
        // instance actions key.
        context.setAccessRuleOnNodeAndAllDescendants(
                AccessRightsSchemaDefinition._accessRightTablePath
                        .add(AccessRightsSchemaDefinition._instanceActionsKey)
                        .add(AccessRightsSchemaDefinition._instanceCreatePerspectivePath.getLastStep()),
                true, hideSettingsOutOfDMAHome);

        context.setAccessRuleOnNodeAndAllDescendants(
                AccessRightsSchemaDefinition._accessRightTablePath
                        .add(AccessRightsSchemaDefinition._instanceActionsKey)
                        .add(AccessRightsSchemaDefinition._instanceActivatePath.getLastStep()),
                true, hideSettingsOutOfDMAHome);

        context.setAccessRuleOnNodeAndAllDescendants(
                AccessRightsSchemaDefinition._tableActionsPathInSchema,
                true, hideSettingsOutOfDMAHome);

        // Value access is restricted only on its specifics branch, so the default value access
        // node is not bound to this rule.
        context.setAccessRuleOnNodeAndAllDescendants(
                AccessRightsSchemaDefinition._accessRightTablePath
                        .add(AccessRightsSchemaDefinition._valuesAccessKey)
                        .add(AccessRightsSchemaDefinition._valuesAccessSpecificsKey),
                true, hideSettingsOutOfDMAHome);

        context.setAccessRuleOnNodeAndAllDescendants(
                AccessRightsSchemaDefinition._accessRightTablePath
                        .add(AccessRightsSchemaDefinition._listServicesAccessKey),
                true,
                hideSettingsOutOfDMAHome);
    }

}
