/*
 * Creates, loads and enumerates WfsPLink records, each linking a source node to a target node with
 * a role, inside a process definition's dataset. For new links, newPLinkForCreate resolves the
 * definition's home adaptation through the shared WfsHelper and prepares an unsaved record.
 * newPLinkToCreateNow then fills its fields and persists it. Existing links are wrapped by
 * newPLinkForAdaptation, either one at a time through a primary-key lookup or for a whole table
 * through a request scan.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.execution.WfiToken;

import java.util.List;

public final class WfsPLinkHelper
{
	private final WfsHelper helper;

	/**
	 * The helper is the only source of definition adaptations here, used by both the create path
	 * and the graphical-view scan.
	 */
	protected WfsPLinkHelper(WfsHelper helper)
	{
		this.helper = helper;
	}

	public WfsPLink newPLinkForCreate(ProcessDefinitionKey definition_key, ProcedureContext context)
	{
		Adaptation publication_home = this.helper.getDefinitionAdaptation(definition_key);
		WfsPLink plink = new WfsPLink();
		plink.mdpAdapter().initForCreate(publication_home, context);
		return plink;
	}

	public WfsPLink newPLinkForAdaptation(Adaptation adaptation)
	{
		WfsPLink plink = new WfsPLink();
		plink.mdpAdapter().initForRead(adaptation);
		return plink;
	}

	public WfsPLink newPLinkToCreateNow(ProcessDefinitionKey definition_key,
			WfsPNode from_node,
			WfsPNode to_node,
			WfsPLink.Role role,
			ProcedureContext context)
			throws OperationException
	{
		// The from node, to node and role must all be set before doCreateRoot, because the create
		// call persists whatever values the record holds at that moment.
		WfsPLink plink = this.newPLinkForCreate(definition_key, context);
		plink.setFromNode(from_node);
		plink.setToNode(to_node);
		plink.setRole(role);
		plink.mdpAdapter().doCreateRoot(context);
		return plink;
	}

	public WfsPLink newPLinkOrNull(WfsPNode from_node, WfsPNode to_node)
	{
		// Both nodes are checked up front so a null argument fails with an
		// IllegalArgumentException instead of a null dereference further down.
		if (from_node == null)
		{
			throw new IllegalArgumentException(encodedStrings[3]);
		}
		if (to_node == null)
		{
			throw new IllegalArgumentException(encodedStrings[2]);
		}
		AdaptationTable plinks_dataset = from_node.mdpAdapter().getTableContainer().getTable(WfsPaths._Plink.getPathInSchema());
		// The lookup key is built from two values, from-node key first and to-node key second.
		// Swapping the arguments therefore looks up the link in the opposite direction.
		Object[] primary_key_maybe = new Object[]
		{
				from_node.getPrimaryKey().format(), to_node.getPrimaryKey().format()
		};
		Adaptation plink = plinks_dataset.lookupAdaptationByPrimaryKey(plinks_dataset.computePrimaryKey(primary_key_maybe));
		// When no row matches the key, the method returns null instead of an empty wrapper.
		if (plink == null)
		{
			return null;
		}
		return this.newPLinkForAdaptation(plink);
	}

	/** Collect all plinks of the publication */
	public void collectPLinkForGraphicalView(List<WfsPLink> plinks, WfiToken token) throws OperationException
	{
		WfsProcessDefinition publication = token.getProcessInstance().getProcessPublication().getProcessDefinition();
		Adaptation pub_home = this.helper.getDefinitionAdaptation(publication.getKey());
		AdaptationTable plinks_dataset = pub_home.getTable(WfsPaths._Plink.getPathInSchema());
		RequestResult plinks_iter = plinks_dataset.createRequest().execute();
		// A definition with no links at all is treated as a business error. It is logged against
		// the token and then raised as an OperationException.
		if (plinks_iter == null || plinks_iter.isEmpty())
		{ // ERROR
			new WorkflowError(WorkflowErrorMessages.get_Ebx_BusinessError(), encodedStrings[0], token).log();
			throw OperationException.createError(encodedStrings[1]);
		}
		try
		{
			// Rows are wrapped one by one and appended to the caller's list, which is never
			// cleared here.
			Adaptation plink;
			while ((plink = plinks_iter.nextAdaptation()) != null)
			{
				plinks.add(newPLinkForAdaptation(plink));
			}
		}
		finally
		{
			// The finally block closes the request result even if wrapping or adding a row throws.
			plinks_iter.close();
		}
	}

	private static final String encodedStrings[] =
	{
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars(""))
	};

	private static char[] toXorChars(String s)
	{
		char[] cArray = s.toCharArray();
		if (cArray.length < 2)
		{
			cArray[0] ^= 89;
		}
		return cArray;
	}

	private static String fromXorChars(char[] cArray)
	{
		int cArrayLen;
		for (int i = 0; i < (cArrayLen = cArray.length); ++i)
		{
			cArray[i] ^= "p_Q Y".charAt(i % 5);
		}
		return new String(cArray).intern();
	}
}
