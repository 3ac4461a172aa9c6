/*
 * Adds event-broker specific behaviour to a schema: access rules, the data set's label and
 * description, and a documentation link. defineExtensions makes the topic, subscriber and link
 * subtrees read-only, and gives the identifier node of topics and of subscribers its own rule,
 * which depends on whether the data set is the schema instance. Paths come from the nested classes
 * in EvbPaths, joining each absolute root with its relative child path.
 */
package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class EvbSchemaExtension extends SchemaExtensionsForAdvancedIntegration
{
	@Override
	public final void defineExtensions(final SchemaExtensionsContext context)
	{
		final Path root = EvbPaths._Root_EvbTopic.getPathInSchema();
		// Boolean.TRUE is passed alongside the rule for the whole subtree under the topic root.
		context.setAccessRuleOnNodeAndAllDescendants(root, Boolean.TRUE, AccessRule.ALWAYS_READ_ONLY);
		// The _Id path is relative, so it is joined to the topic root to name the node that gets
		// the instance-dependent rule.
		context.setAccessRuleOnNode(root.add(EvbPaths._Root_EvbTopic._Id), new SchemaInstanceAccessRule());
		final Path path = EvbPaths._Root_EvbSubscriber.getPathInSchema();
		context.setAccessRuleOnNodeAndAllDescendants(path, Boolean.TRUE, AccessRule.ALWAYS_READ_ONLY);
		// Same arrangement as for topics: the whole subtree is read-only and the identifier node
		// gets its own rule.
		context.setAccessRuleOnNode(path.add(EvbPaths._Root_EvbSubscriber._Id), new SchemaInstanceAccessRule());
		// Link records get only the subtree-wide read-only rule, with no special rule on any node.
		context.setAccessRuleOnNodeAndAllDescendants(EvbPaths._Root_EvbLink.getPathInSchema(), Boolean.TRUE, AccessRule.ALWAYS_READ_ONLY);
	}

	@Override
	public final UserMessage getDataSetLabel(final AdaptationReference reference)
	{
		// The label and description are fixed messages and do not depend on the reference passed
		// in.
		return CoreMessages.get_EventBroker_Instance_Label();
	}

	@Override
	public final UserMessage getDataSetDescription(final AdaptationReference reference)
	{
		return CoreMessages.get_EventBroker_Instance_Description();
	}

	@Override
	public boolean isSchemaToCompileInOneShot()
	{
		return Boolean.TRUE;
	}

	@Override
	public final boolean isDependentOnReservedHome()
	{
		return Boolean.TRUE;
	}

	@Override
	public final LinkToDocumentation getLinkToDocumentation(final LinkToDocumentationContext context)
	{
		return LinksToDocumentationAdvanced.ENGINE.ADMIN_FRONTEND_EVENTBROKER;
	}

	/** Hides the node on the schema instance itself, read-only elsewhere. */
	private final class SchemaInstanceAccessRule implements AccessRule
	{
		/**
		 * Only the adaptation decides the result; the session and the node asking are not
		 * consulted.
		 */
		@Override
		public AccessPermission getPermission(final Adaptation adaptation, final Session session, final SchemaNode nodeFrom)
		{
			if (adaptation.isSchemaInstance())
			{
				return AccessPermission.getHidden();
			}
			return AccessPermission.getReadOnly();
		}
	}
}
