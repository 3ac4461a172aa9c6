/*
 * Shares one workflow repository with three sub-helpers, for links, nodes and process definitions,
 * and resolves a process definition key to its dataset. getDefinitionAdaptation looks up the home
 * through the repository and then the dataset by name, with different outcomes for a missing home
 * and a missing dataset. All fields are final and set once in the constructor.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.impl.WorkflowRepository;

public final class WfsHelper
{
	private final WorkflowRepository container;

	private final WfsPLinkHelper pLinkHelper;
	private final WfsPNodeHelper pNodeHelper;
	private final WfsProcessDefinitionHelper processDefinitionHelper;

	private static final String missingHomeMessage = decode(toChars(""));
	

	public WfsHelper(WorkflowRepository container)
	{
		this.container = container;
		// Each sub-helper receives this before the constructor finishes. The container is assigned
		// first, so getContainer works inside their constructors, but a helper that asks for a
		// sibling helper created later would get null.
		this.pLinkHelper = new WfsPLinkHelper(this);
		this.pNodeHelper = new WfsPNodeHelper(this);
		this.processDefinitionHelper = new WfsProcessDefinitionHelper(this);
	}

	/**
	 * An unknown home key raises IllegalArgumentException with the key in the message, while an
	 * existing home without a dataset of that name returns null from findAdaptationOrNull, so
	 * callers must handle both outcomes.
	 */
	public Adaptation getDefinitionAdaptation(ProcessDefinitionKey pk)
	{
		AdaptationHome home = getContainer().getRepository().lookupHome(pk.getHomeKey());
		if (home == null)
		{
			throw new IllegalArgumentException(missingHomeMessage + pk.getHomeKey() + "");
		}
		return home.findAdaptationOrNull(pk.getAdaptationName());
	}

	public WorkflowRepository getContainer()
	{
		return container;
	}

	public WfsPLinkHelper getPLinkHelper()
	{
		return pLinkHelper;
	}

	public WfsPNodeHelper getPNodeHelper()
	{
		return pNodeHelper;
	}

	public WfsProcessDefinitionHelper getProcessDefinitionHelper()
	{
		return processDefinitionHelper;
	}

	// Decodes an obfuscated string constant: prepares the characters, then XORs them with a rolling key.
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x32;
		}
		return chars;
	}

	/**
	 * Each character is changed in place, with its key taken from i % 5, and the result is
	 * interned before it is returned.
	 */
	private static String decode(char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 47;
					break;
				case 1:
					key = 27;
					break;
				case 2:
					key = 76;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 50;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
