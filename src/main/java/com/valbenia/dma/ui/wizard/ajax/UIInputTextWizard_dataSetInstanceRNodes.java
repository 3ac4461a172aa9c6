/*
 * Offers a pick list of data sets taken from the instance rNodes in a repository's cache, each
 * item showing the data set name and its data model, and the chosen value replaces the input text.
 * init must run first, since it stores the display policy and repository that getNomenclature
 * relies on. getNomenclature first makes sure every home has its instances loaded, then reads the
 * raw rNodes and skips reserved models, models whose schema failed to compile and models that
 * depend on a reserved home. Each remaining instance revision becomes one item, and the items are
 * sorted by label.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.CfCacheBridge;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.AdaptationInstance;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.ui.UIInputTextWizard;

import java.util.List;

/**
 * Lists the data sets of the repository rNodes, displayed as a {@link UIInputTextWizard.DisplayMode DisplayMode.LIST}.<br>
 * Reserved data models, data models with compilation errors and data models depending on a reserved home are skipped.<br>
 */
public final class UIInputTextWizard_dataSetInstanceRNodes extends UIInputTextWizard
{

	/**
	 * Set by init, which rejects null, so getNomenclature can use it without checks.
	 */
	private AdaptationStore repository;
	private DisplayPolicy displayPolicy;
	static
	{
		// Filled once at class load and read by index: 0 and 1 are label separators, 2 and 3 are
		// init error messages, and 4 is the list JavaScript action.
		strings = new String[]
		                     {
		    	decodeXorString(toXorChars("") ),     //0
		    	decodeXorString(toXorChars("") ),    //1
		    	decodeXorString(toXorChars("") ),    //2
		    	decodeXorString(toXorChars("") ),    //3
		    	decodeXorString(toXorChars("") )     //4
		    	                                     };
	}

	@SuppressWarnings("unchecked")
	@Override
	public void init(WizardParametersMap wizardParameters)
	{
		// Both parameters are required, and the display policy is checked before the repository. A
		// missing one throws before any later field is set.
		this.displayPolicy = (DisplayPolicy) wizardParameters.getParameterValue(WizardParameterName.DISPLAY_POLICY);
		if (displayPolicy == null)
		{
			throw new java.lang.IllegalArgumentException(strings[2]);
		}

		this.repository = (AdaptationStore) wizardParameters.getParameterValue(WizardParameterName.REPOSITORY);
		if (repository == null)
		{
			throw new java.lang.IllegalArgumentException(strings[3]);
		}
	}

	@Override
	public DisplayMode getDisplayMode()
	{
		return DisplayMode.LIST;
	}

	@Override
	public InsertionMode getInsertionMode()
	{
		return InsertionMode.REPLACE;
	}

	@Override
	public UserMessage getLabel()
	{
		return CoreMessages.get_Wizard_DataSet_Label();
	}


	@Override
	public Nomenclature getNomenclature()
	{
		
		repository.getHomes(true);
		
		//to be sure homes are loaded

		for (CfHome myHome : repository.getHomes(true))
		{

			// Calling getAllInstances on an unloaded home loads its instances before the cache
			// rNodes are read below.
			if (!myHome.isHomeLoaded())
			{
				myHome.getAllInstances();
			}
		}
		
		List<CfInstanceRNode> rNodes = CfCacheBridge.getRawInstanceRNodes(repository.getCache());

		// With no rNodes the method returns null, not an empty nomenclature.
		if ((rNodes == null) || rNodes.isEmpty())
		{
			return null;
		}

		Nomenclature nom = new Nomenclature();
		for (CfInstanceRNode rNode : rNodes)
		{
			// Unlike the compile-error and reserved-home checks below, this test needs no schema
			// lookup.
			if (rNode.getSchemaName().isReserved())
			{
				continue;
			}
			Schema schemaNode = rNode.getSchema(CfContentType.VALUES);
			if (schemaNode.getSchemaCompiler().hasErrors())
			{
				/*
				 * Schema compilation error
				 */
				continue;
			}
			SchemaExtensionsForAdvancedIntegration advExt = schemaNode.getExtensionsForBuiltInDataModel();
			if (advExt != null && advExt.isDependentOnReservedHome())
			{
				/*
				 * Over Reserved dataspace
				 */
				continue;
			}
			List<AdaptationInstance> allInstancesForRNode = rNode.getInstanceRevisions();
			// An rNode with no revisions adds no items.
			if (allInstancesForRNode.isEmpty())
			{
				continue;
			}

			for (AdaptationInstance instance : allInstancesForRNode)
			{
				// The item label starts as the data set name, then separator 1, then the model's
				// canonical name.
				StringBuffer sb = new StringBuffer().append(instance.getReference().getStringName()).append(strings[1]);
				sb.append(schemaNode.getCanonicalUniqueName()).append("");
				// When documentation gives a label that stays non-empty after formatting, it is
				// put in front of the name.
				LabelDescription bl = instance.getMetadata().resolveDocumentation(repository, instance.getReference());
				if (bl != null)
				{
					UserMessage paramName = bl.getLabelAsUserMessage();
					if (paramName != null)
					{
						String tmp = displayPolicy.formatUserMessage(paramName);
						if (!com.daldador.base.misc.StringUtils.isEmpty(tmp))
						{
							// Both inserts go to index 0, so tmp ends up before strings[0]. For a
							// label "Sales" on set "ds1" of model "m", the result is "Sales",
							// separator 0, "ds1", separator 1, "m".
							sb.insert(0, strings[0]).insert(0, tmp);
						}
					}
				}

				// The stored value is always the bare data set name, whatever label was built.
				nom.addItemValue(instance.getReference().getStringName(), sb.toString());
			}

		}
		nom.sortByLabel();

		return nom;
	}

	Repository getRepository()
	{
		return repository;
	}

	DisplayPolicy getDisplayPolicy()
	{
		return displayPolicy;
	}


	@Override
	public String getAdditionalJSActionForList()
	{

		StringBuffer sb = new StringBuffer();
		// The action text is the fixed string at index 4.
		sb.append(strings[4]);

		return sb.toString();
	}
	private static char[] toXorChars(String myString){
		char[] tmpKeys = new char[] {102 ,75 ,83 ,110 ,126};
		char[] chars = myString.toCharArray();
		// Strings shorter than two chars get their first char masked with the last key
		if( chars.length < 2)
		{
			chars[0] = (char) ( chars[0] ^ tmpKeys[4] );
		}
		return chars;
	}
	/**
	 * Changes the given array in place, XORing each char with the key at index i % 5, and returns
	 * the interned result.
	 */
	private static String decodeXorString(char[] chars){
		// Decode XOR Char * 5 
		char[] tmpNewChars = chars;
		char[] tmpKeys = new char[] {102 ,75 ,83 ,110 ,126};
		for(int i = 0, length   ; i < (length = tmpNewChars.length) ; i++){
			tmpNewChars[i] = (char) ( tmpNewChars[i] ^ tmpKeys[i%5] );
		}
		return new String(tmpNewChars).intern();
	}
	
	private static String[] strings ;

}
