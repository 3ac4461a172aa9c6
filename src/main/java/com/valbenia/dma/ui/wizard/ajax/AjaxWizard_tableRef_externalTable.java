package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard.WizardParameterName;
import com.valbenia.ui.UIInputTextWizard.WizardParametersMap;

import java.util.ArrayList;
import java.util.List;

public final class AjaxWizard_tableRef_externalTable extends AjaxWizardAbstractComponent
{
	
	
	
	public AjaxWizard_tableRef_externalTable()
	{
		super();
	}
	
	
	
	/**
	 * Component name. *  */
	public static final String AjaxComponentName = unscrambleString(scrambleChars(""));
	
	
	
	private static final String decodedStrings[]=new String[]{//
		unscrambleString(scrambleChars("")),
		unscrambleString(scrambleChars("")),
		unscrambleString(scrambleChars("")),
		unscrambleString(scrambleChars("")),
		unscrambleString(scrambleChars("")),
};
	
	
	
	
	
	@Override
	protected void displayWizard(final UIAjaxContext context,
			final UIBuilder builder,
			final String wizardId)
	{
		// How to choose
		final String viewForExternalTablePath = builder.getOptionalRequestParameterValue(decodedStrings[4]);
		
		final List<String> beanFqns= new ArrayList<String>();		
		final WizardParametersMap map = new WizardParametersMap();
		
		if (decodedStrings[0].equals(viewForExternalTablePath))
		{
			beanFqns.add(UIInputTextWizard_datasetsInRepository_tables.class.getName());
			
			final String dataSetId=builder.getOptionalRequestParameterValue(decodedStrings[1]);
			final Iterable<?> schemasUsedByDataSet = getCandidateSchemasUsedByDataset(dataSetId, context);
			map.setParameterValue(WizardParameterName.DATASET, dataSetId);
			map.setParameterValue(WizardParameterName.SCHEMAS_DATASETS,schemasUsedByDataSet);
			
			map.setParameterValue(WizardParameterName.DISPLAY_ICON,Boolean.TRUE);
			map.setParameterValue(WizardParameterName.DISPLAY_UDA_CATALOG,Boolean.TRUE);
		}
		else
		{
		final String dataSpaceId=builder.getOptionalRequestParameterValue(decodedStrings[2]);
		final String dataSetId=builder.getOptionalRequestParameterValue(decodedStrings[3]);
		beanFqns.add(UIInputTextWizard_dataSetTables.class.getName());
		map.setParameterValue(WizardParameterName.DATASPACE, dataSpaceId);
		map.setParameterValue(WizardParameterName.DATASET, dataSetId);
		
		map.setParameterValue(WizardParameterName.DISPLAY_ICON,Boolean.TRUE);
		map.setParameterValue(WizardParameterName.DISPLAY_UDA_CATALOG,Boolean.TRUE);
		}
		map.setParameterValue(WizardParameterName.BUILDER, builder);
		map.setParameterValue(WizardParameterName.REPOSITORY, context.getCurrentHome().getRepository());
		map.setParameterValue(WizardParameterName.DISPLAY_POLICY, builder.getSession().getDisplayPolicy());
		
		AjaxWizardHelper.displayAjaxWizards(builder, beanFqns, map, wizardId);
	}
	
	
	// Decodes an obfuscated string constant
	private static String unscrambleString(final char[] arrayOfChars)
	{
		
		final int length=arrayOfChars.length;
		for(int index=0;index<length;index++)
		{
			char current=arrayOfChars[index];
			final int position=index%5;
			char key='\u0000';
			switch(position)

			{
				case 0:			
					key=(char)15;
					break;
				case 1:			
					key=(char)116;
					break;
				case 2:			
					key=(char)59;
					break;
				case 3:			
					key=(char)107;
					break;
				default:			
					key=(char)64;
					break;
			}
			arrayOfChars[index]=(char)(current^key);
		}
		return new String(arrayOfChars).intern();
	}
	
	private static char[] scrambleChars(final String string)
	{
		char[] chars=string.toCharArray();final int minLength=2;if(chars.length<minLength)
			chars[0]^=0x40;
		return chars;
	}
	
}
