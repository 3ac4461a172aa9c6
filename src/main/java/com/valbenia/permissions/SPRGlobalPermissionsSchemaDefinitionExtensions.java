/*
 * Extends the schema of the global permissions dataset: it supplies the dataset label, answers
 * true to the three compilation and validation flags, and in defineExtensions attaches access
 * rules to nodes of the global permissions table. The restriction policy field gets the cloud
 * feature rule, and the whole data permissions group is always hidden. The administration group is
 * made read-only on records whose profile is the administrator profile.
 */
package com.valbenia.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.FeaturesActivation;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

public final class SPRGlobalPermissionsSchemaDefinitionExtensions extends SchemaExtensionsForAdvancedIntegration
{
	@Override
  public UserMessage getDataSetLabel(AdaptationReference ref)
	{
		return CoreMessages.get_DataSet_GlobalPermissions_Label();
	}

	@Override
	public boolean isDependentOnReservedHome()
	{
		return true;
	}

	@Override
	public boolean isSchemaToCompileInOneShot()
	{
		return true;
	}

	@Override
	public boolean isNotConcernedByIncrementalValidation()
	{
		return true;
	}

	@Override
	public void defineExtensions(SchemaExtensionsContext context)
	{
		// Prefixing the absolute table path to a relative self path gives the full node path the
		// context expects.
		Path isRestrictionPolicyPath = GlobalPermissionsSchemaPaths._globalPermissionsTablePath.add(GlobalPermissionsSchemaPaths._isRestrictionPolicyPath);
		VM.getFeaturesActivation();
		context.setAccessRuleOnNode(isRestrictionPolicyPath, FeaturesActivation.HIDDEN_ON_CLOUD);

		context.setAccessRuleOnNodeAndAllDescendants(GlobalPermissionsSchemaPaths._globalPermissionsTablePath.add(GlobalPermissionsSchemaPaths._dataPermissionsPath), true, AccessRule.ALWAYS_HIDDEN);

		context.setAccessRuleOnNodeAndAllDescendants(GlobalPermissionsSchemaPaths._globalPermissionsTablePath.add(GlobalPermissionsSchemaPaths._adminPermissionsPath), true, new AccessRule()
		{
			@Override
			public AccessPermission getPermission(Adaptation record, Session session, SchemaNode node)
			{
				// An adaptation that is the schema instance rather than a table record gets
				// read-write without the profile field being read.
				if (record.isSchemaInstance())
				{
					return AccessPermission.getReadWrite();
				}
				String profileValue = record.getString(GlobalPermissionsSchemaPaths._profilePath);
				// A record with no profile set stays editable; only an exact match with the
				// formatted administrator profile locks the group.
				if (profileValue == null)
				{
					return AccessPermission.getReadWrite();
				}
				// Node is read-only if profile is Administrator
				else if (Profile.ADMINISTRATOR.format().equals(profileValue))
				{
					return AccessPermission.getReadOnly();
				}
				return AccessPermission.getReadWrite();
			}
		});
	}
}
