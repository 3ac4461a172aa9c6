/*
 * Renders a stored home key read-only: the raw string is parsed into a HomeKey and shown as a
 * localized version or branch label, or shown verbatim when it cannot be parsed.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

public class DataLineageHomeEditor extends UIBeanEditor
{

	public void addForDisplay(UIResponseContext context)
	{
		String homeKeyAsString = (String) context.getValue();
		HomeKey homeKey = null;
		// Any parse failure is swallowed, so homeKey stays null and the raw text is shown instead
		// of raising an error.
		try
		{
			homeKey = HomeKey.parse(homeKeyAsString);
		} catch (Exception e)
		{
			// Empty
		}
		if (homeKey == null)
		{
			context.add(homeKeyAsString);
		} else
		{
			DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(context);
			if (homeKey.isVersion())
			{
				context.add(displayPolicy.formatUserMessage(EbxMessages.get_Basic_Home_Version(homeKey.getName())));
			} else
			{
				context.add(displayPolicy.formatUserMessage(EbxMessages.get_Basic_Home_Branch(homeKey.getName())));
			}
		}
	}

	public void addForEdit(UIResponseContext context)
	{
		// Editing is refused outright, and addForEditInTable reaches this too, so the value can
		// only be displayed.
		throw new ShouldNotBeCalledException("");
	}

	public void addForDisplayInTable(UIResponseContext context)
	{
		addForDisplay(context);
	}

	@Override
	public void addForEditInTable(UIResponseContext context)
	{
		addForEdit(context);
	}

}
