/*
 * Attaches access rules to header nodes by their HeaderSchemaDefinition paths: some nodes are
 * fixed as hidden or read-only, others get rule objects that decide per dataset and session. Each
 * rule returns hidden, read-only or read-write from checks made in a fixed order, so the first
 * check that matches decides the result.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.CfHead;
import com.daldador.adaptation.SessionImpl;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.SchemaExtensions;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.ui.perspective.PpvHomeSpec;

/**
 * Sets the access rules on the nodes of the dataset header.
 */
public final class HeaderSchemaDefinitionExtensions implements SchemaExtensions
{

	public void defineExtensions(final SchemaExtensionsContext context)
	{
		
		context.setAccessRuleOnNode(HeaderSchemaDefinition._uuidPath, AccessRule.ALWAYS_HIDDEN);
		context.setAccessRuleOnNode(HeaderSchemaDefinition._parentReferencePath, AccessRule.ALWAYS_HIDDEN);
		context.setAccessRuleOnNode(HeaderSchemaDefinition._lastUserPath, AccessRule.ALWAYS_HIDDEN);
		
		// Applies the schema location rule to the schema group and all of its descendants, so
		// every location field shares one visibility.
		context.setAccessRuleOnNodeAndAllDescendants(HeaderSchemaDefinition._schemaPath, true, new SchemaLocationAccessRule());
		context.setAccessRuleOnNode(HeaderSchemaDefinition._referencePath, AccessRule.ALWAYS_READ_ONLY);
		context.setAccessRuleOnNode(HeaderSchemaDefinition._ownerPath, new OwnerAccessRule());
		context.setAccessRuleOnNode(HeaderSchemaDefinition._documentationPath, new DocumentationAccessRule());
		context.setAccessRuleOnNode(HeaderSchemaDefinition._activatedPath, new ActivationAccessRule());
	}

	private final static class SchemaLocationAccessRule implements AccessRule
	{

		@Override
		public AccessPermission getPermission(Adaptation adaptation, final Session session, SchemaNode node)
		{
			// Assumes the dataset's schema location is a SchemaName. It is hidden for builder
			// schemas and core-module schemas, and read-only everywhere else, so it is never
			// editable.
			SchemaName schemaName = (SchemaName)adaptation.getSchemaLocation();
			if(schemaName.isSchemaOnBuilder())
				return AccessPermission.getHidden();
			if(schemaName.isPackagedInModule())
			{
				SchemaInModuleName schemaInModuleName = (SchemaInModuleName)schemaName;
				if(schemaInModuleName.getModuleNameObject(null).isCoreModule())
					return AccessPermission.getHidden();
			}
			return AccessPermission.getReadOnly();
		}
	}

	/**
	 * Gives read-write access to administrators and to the owner of the dataset head, and
	 * read-only to everyone else. This class is not final because DocumentationAccessRule extends
	 * it.
	 */
	private static class OwnerAccessRule implements AccessRule {
		@Override
		public AccessPermission getPermission(Adaptation adaptation, final Session session, SchemaNode node)
		{
			boolean isAdministrator  = session.isUserInRole(Profile.ADMINISTRATOR);
			if(isAdministrator)
				return AccessPermission.getReadWrite();
			CfHead head = AdaptationBridge.getHead(adaptation);
			boolean isUserOwner = ((SessionImpl)session).isUserOwner(head);
			if (isUserOwner)
				return AccessPermission.getReadWrite();
			else
				return AccessPermission.getReadOnly();
		}
	}

	private final static class DocumentationAccessRule extends OwnerAccessRule
	{
		/**
		 * Hidden when the schema already provides documentation for this dataset's reference.
		 * Otherwise it repeats the administrator and owner checks of OwnerAccessRule inline
		 * instead of calling super.
		 */
		@Override
		public AccessPermission getPermission(Adaptation adaptation, final Session session, SchemaNode node)
		{
			CfHead head = AdaptationBridge.getHead(adaptation);
			if(head.getSchema().getDataSetDocumentation(head.getReference()) != null)
			{
				return AccessPermission.getHidden();
			}
			if(session.isUserInRole(Profile.ADMINISTRATOR))
				return AccessPermission.getReadWrite();
			if(((SessionImpl)session).isUserOwner(head))
				return AccessPermission.getReadWrite();
			return AccessPermission.getReadOnly();
		}
	}
	
	private final static class ActivationAccessRule implements AccessRule
	{

		@Override
		public AccessPermission getPermission(Adaptation adaptation, final Session session, SchemaNode node)
		{
			// The order decides conflicts. A perspective instance whose activate permission is
			// disabled gets read-only, because the disabled check returns before the perspective
			// check is reached.
			SchemaName schemaName = (SchemaName)adaptation.getSchemaLocation();
			if(RepositoryConstants.isDMASchema(schemaName))
				return AccessPermission.getHidden();
			if(RepositoryConstants.isWorkflowConfigurationSchema(schemaName))
				return AccessPermission.getHidden();
			 ActionPermission instanceActionPermissionToActivateInstance = session.getPermissions().getInstanceActionPermissionToActivateInstance(adaptation);
			if(instanceActionPermissionToActivateInstance.isHidden())
				return AccessPermission.getHidden();
			if(instanceActionPermissionToActivateInstance.isDisabled())
				return AccessPermission.getReadOnly();
			if(PpvHomeSpec.isPerspectiveInstance(adaptation))
				return AccessPermission.getHidden();
			return AccessPermission.getReadWrite();
		}
	}
}
