/*
 * Renders the page header. The builder's finite state machine writes the header first. Then, only
 * in a manager session context, a link or script tag is written for each stylesheet and script
 * resource that a module in VM.moduleHome declares and whose condition admits it. The constructor
 * keeps nothing from its tag parser. Only the ActiveComponentModel rendering path works, because
 * the configurator path throws.
 */
package com.daldador.core.ui.component;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.repository.Module;
import com.daldador.boot.VM;
import com.daldador.core.ui.ActiveComponentModel;
import com.daldador.core.ui.TagParser;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.module.ModuleResource;
import com.valbenia.module.ResourceConditionContext;
import com.valbenia.module.ResourceConditionContextImpl;

import java.util.Iterator;

/**
 * cette classe est un marqueur.
 */
public class UIHeaderComponent extends UIComponent{


	

	/**
	 * The tag parser is ignored, so instances carry no state.
	 */
	public UIHeaderComponent(TagParser src)
	{}

	
	/**
	 * fait le rendu HTML de l'en-tête
	 */
	@Override
	public void doResponse(UIBuilder aB,ActiveComponentModel acm)
	{
		aB.getFiniteStateMachine().doResponseHeader(aB);
		// Outside the manager context only the header is written.
		if (aB.getSessionContext().isManagerContext())
		{
			doResponseModuleResources(aB);
		}
	}

	/**
	 * écrit les feuilles de style et les scripts que les modules enregistrés ajoutent aux pages
	 * du manager, chacun si sa condition l'admet
	 */
	private static void doResponseModuleResources(UIBuilder aB)
	{
		// One condition context, built from the builder, is shared by every resource of every
		// module in this pass.
		ResourceConditionContext context = new ResourceConditionContextImpl(aB);
		for (Iterator it = VM.moduleHome.findAllModulesIterator(); it.hasNext();)
		{
			Module module = (Module) it.next();
			// Within a module, all its stylesheets come before all its scripts, and each tag
			// starts on a new line through add_cr.
			for (Iterator r = module.getStyleSheetResources().iterator(); r.hasNext();)
			{
				ModuleResource resource = (ModuleResource) r.next();
				if (isIncluded(resource, context))
				{
					aB.add_cr().add("<link rel=\"stylesheet\" type=\"text/css\" href=\"")
						.add(aB.getURLForNotLocalizedResource(module, resource.getResourceName())).add("\"/>");
				}
			}
			for (Iterator r = module.getJScriptResources().iterator(); r.hasNext();)
			{
				ModuleResource resource = (ModuleResource) r.next();
				if (isIncluded(resource, context))
				{
					aB.add_cr().add("<script type=\"text/javascript\" src=\"")
						.add(aB.getURLForNotLocalizedResource(module, resource.getResourceName())).add("\"></script>");
				}
			}
		}
	}

	/**
	 * A resource with no condition is always included; otherwise its condition decides against the
	 * shared context.
	 */
	private static boolean isIncluded(ModuleResource resource, ResourceConditionContext context)
	{
		return resource.getCondition() == null || resource.getCondition().shouldBeIncluded(context);
	}
	
	
	@Override
	public void doResponse(UIBuilder aB,UIConfigurator aUIC)
	{
		// Reaching this rendering path raises an exception whose message is prepared once at class
		// load.
		throw new ShouldNotBeCalledException(shouldNotBeCalledMessage);
	}
	
	
	// détection de bogue
	private static final String shouldNotBeCalledMessage = xorDecodeString(xorMaskChars(""));

private static char[] xorMaskChars(String aS)
{
	char[] r = aS.toCharArray();
	if (r.length < 2)
	{
		r[0] = (char) (r[0] ^ '`');
	}
	return r;
}

/**
 * Each char is XORed with one of five keys chosen by i % 5; for example, index 7 gives 7 % 5 = 2
 * and uses '\002'. The result is interned.
 */
private static String xorDecodeString(char[] ca)
{
	int caLen = ca.length;
	for (int i = 0; i < caLen; i++)
	{
		switch (i % 5)
		{
			case 0:
			{
				ca[i] = (char) (ca[i] ^ 'c');
				break;
			}

			case 1:
			{
				ca[i] = (char) (ca[i] ^ '\016');
				break;
			}
			case 2:
			{
				ca[i] = (char) (ca[i] ^ '\002');
				break;
			}
			case 3:
			{
				ca[i] = (char) (ca[i] ^ 'A');
				break;
			}
			default:
			{
				ca[i] = (char) (ca[i] ^ '`');
			}
		}
	}

	return new String(ca).intern();
}
	
}
