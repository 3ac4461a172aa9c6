/*
 * Lists files found under a module directory as list-mode values that replace the field's content.
 * init reads an Adaptation from the wizard parameters, and getNomenclature needs it there, so init
 * must run first. getNomenclature gets the module path from a DmpFactory read model and walks that
 * directory recursively. Files whose names end with servicePathParts[1] are collected as paths
 * relative to the module directory, with servicePathParts[0] replaced by "/". A blank module path
 * or no matching file yields null instead of a nomenclature.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.UIInputTextWizard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * permet de renseigner la ressource d'un service
 */
public final class JSPWizard extends UIInputTextWizard
{

	/**
	 * Null until init runs; getNomenclature passes it to DmpFactory.newModelForRead.
	 */
	private Adaptation dmaAdaptation;

	/**
	 * Index 0 is used as a regular expression by replaceAll; index 1 is the file-name suffix
	 * filter.
	 */
	private static final String[] servicePathParts;

	static
	{
		servicePathParts = new String[]
		{ decodeString(prepareChars("")), //$NON-NLS-1$
				decodeString(prepareChars("")) }; //$NON-NLS-1$
	}

	public JSPWizard()
	{
		
	}

	@Override
	public UIInputTextWizard.DisplayMode getDisplayMode()
	{
		return UIInputTextWizard.DisplayMode.LIST;
	}

	@Override
	public UIInputTextWizard.InsertionMode getInsertionMode()
	{
		return UIInputTextWizard.InsertionMode.REPLACE;
	}

	@Override
	public UserMessage getLabel()
	{
		return DMAMessages.get_Dma_Uibean_ServiceRessourcePath_Wizard_Title();
	}

	@Override
	public void init(UIInputTextWizard.WizardParametersMap parameters)
	{
		dmaAdaptation = (Adaptation) parameters.getParameterValue(AjaxWizard_ServiceResourcePath.ADAPTATION_PARAMETER);
	}

	@Override
	public Nomenclature getNomenclature()
	{
		// Le module
		String modulePath = DmpFactory.newModelForRead(dmaAdaptation).getModulePath();

		// A null or whitespace-only module path yields null, so no list is offered.
		if (modulePath == null || modulePath.trim().equals("") ) //$NON-NLS-1$
		{
			return null;
		}

		// Récupération des services

		List<String> services = displayServices(modulePath);

		// An empty result also yields null rather than an empty nomenclature.
		if (services == null || services.isEmpty())
		{
			return null;
		}

		Nomenclature nomenclature = new Nomenclature();

		for (String service : services)
		{
			// The relative path serves as both the stored value and the displayed label.
			nomenclature.addItemValue(service, service);
		}

		return nomenclature;

	}

	private List<String> displayServices(String modulePath)
	{
		// On récupère la liste des services qui se trouvent dans le répertoire du module
		List<String> result = new ArrayList<>();

		File srcMain = new File(modulePath);

		// A missing path or a plain file gives an empty list, which getNomenclature turns into
		// null.
		if (!srcMain.isDirectory())
		{
			return result;
		}

		// The top directory's own path is passed down unchanged, so every collected path is cut
		// relative to it.
		getServices(srcMain, result, srcMain.getPath());

		return result;

	}

	private void getServices(File srcMain, List<String> result, String srcMainPath)
	{

		if (srcMain.isDirectory())
		{

			File[] files = srcMain.listFiles();

			// Depth-first recursion, in the order listFiles returns entries, with no sorting.
			for (int i = 0; i < files.length; i++)
			{
				getServices(files[i], result, srcMainPath);
			}
		}
		else
		{
			if (srcMain.getName().endsWith(servicePathParts[1]))
			{
				String path = srcMain.getPath();
	
				// Example: with base "/mod" and file "/mod/a/f", lastIndexOf gives 0 and the
				// substring from index 4 is "/a/f". Matches of servicePathParts[0] in that string
				// are then replaced with "/".
				result.add(path.substring(path.lastIndexOf(srcMainPath) + srcMainPath.length()).replaceAll(servicePathParts[0], "/")); //$NON-NLS-1$
			}
		}

	}

	// Préparation d'une chaîne constante encodée
	private static char[] prepareChars(String s)
	{
		char[] b = s.toCharArray();
		if (b.length < 2)
		{
			b[0] = (char) (b[0] ^ 12);
		}
		return b;
	}

	// Décodage d'une chaîne constante par XOR cyclique
	private static String decodeString(char[] b)
	{
		char[] c = b;
		for (int i = 0, l = c.length; i < l; i++)
		{
			switch (i % 5)
			{
				case 0:
					c[i] = (char) (c[i] ^ 61);
					break;
				case 1:
					c[i] = (char) (c[i] ^ 20);
					break;
				case 2:
					c[i] = (char) (c[i] ^ 14);
					break;
				case 3:
					c[i] = (char) (c[i] ^ 40);
					break;
				default:
					c[i] = (char) (c[i] ^ 12);
					break;
			}
		}
		return new String(c).intern();
	}
}
