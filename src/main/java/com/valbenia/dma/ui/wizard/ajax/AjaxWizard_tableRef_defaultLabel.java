package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForDMATableContent;
import com.valbenia.dma.ui.wizard.UIWizardDMAForTableField;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard.WizardParameterName;
import com.valbenia.ui.UIInputTextWizard.WizardParametersMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_tableRef_defaultLabel extends AjaxWizardAbstractComponent
{
	
	
	
	public AjaxWizard_tableRef_defaultLabel()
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
		unscrambleString(scrambleChars("")),
		unscrambleString(scrambleChars("")),
		unscrambleString(scrambleChars("")),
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
		
		final String viewForDefaultLabel = builder.getOptionalRequestParameterValue(decodedStrings[8]);
		
		final List<String> beanFqns= new ArrayList<String>();		
		final WizardParametersMap map = new WizardParametersMap();
		
		// Label in DMA Table field
		final Map<String, Object> helperSpecs = new HashMap<String, Object>();
		
		if (decodedStrings[2].equals(viewForDefaultLabel))
		{
			
			final String tablePathStr=builder.getOptionalRequestParameterValue(decodedStrings[10]);
			final Path tablePath=Path.parse(tablePathStr);
			
			final DntEntity dnt = DntHelper.getRecordEntity(context.getCurrentRecord());
			DntEntity dntTable = null;
			
			if (dnt != null)
				dntTable = dnt.getEntity(tablePath);
			
			final TreePathHelper treePathHelper = TreePathHelperForDMATableContent.createHelper(dntTable);
			final TreePathHelperSpec helperSpec = new TreePathHelperSpec(wizardId, treePathHelper);
			helperSpec.setPrefixValue(decodedStrings[6]);
			helperSpec.setSuffixValue("");
			beanFqns.add(UIWizardDMAForTableField.class.getName());
			helperSpecs.put(UIWizardDMAForTableField.class.getName(), helperSpec);
		}
		if (decodedStrings[1].equals(viewForDefaultLabel))
		{
			
			final String dataSetId=builder.getOptionalRequestParameterValue(decodedStrings[3]);
			final String tablePath=builder.getOptionalRequestParameterValue(decodedStrings[9]);
			
			beanFqns.add(UIInputTextWizard_dataset_table_fields.class.getName());
			final Iterable<?> schemasUsedByDataSet = getCandidateSchemasUsedByDataset(dataSetId, context);
			map.setParameterValue(WizardParameterName.DATASET, dataSetId);
			map.setParameterValue(WizardParameterName.SCHEMAS_DATASETS,schemasUsedByDataSet);
			map.setParameterValue(WizardParameterName.TABLE, tablePath);
			// prefix/suffix
			map.setParameterValue(WizardParameterName.PREFIX,decodedStrings[0]);
			map.setParameterValue(WizardParameterName.SUFFIX,"");
			
			map.setParameterValue(WizardParameterName.DISPLAY_ICON,Boolean.TRUE);
		}
		
		if (decodedStrings[4].equals(viewForDefaultLabel))
		{
			final String dataSpaceId=builder.getOptionalRequestParameterValue(decodedStrings[7]);
			final String dataSetId=builder.getOptionalRequestParameterValue(decodedStrings[12]);
			final String tablePath=builder.getOptionalRequestParameterValue(decodedStrings[11]);
			
			beanFqns.add(UIInputTextWizard_dataSetTableFields.class.getName());
			
			map.setParameterValue(WizardParameterName.DATASPACE, dataSpaceId);
			map.setParameterValue(WizardParameterName.DATASET, dataSetId);
			map.setParameterValue(WizardParameterName.TABLE, tablePath);
			// prefix/suffix
			map.setParameterValue(WizardParameterName.PREFIX,decodedStrings[5]);
			map.setParameterValue(WizardParameterName.SUFFIX,"");
			
			map.setParameterValue(WizardParameterName.DISPLAY_ICON,Boolean.TRUE);
		}
		map.setParameterValue(WizardParameterName.HELPER_SPECS, helperSpecs);
		
		map.setParameterValue(WizardParameterName.BUILDER, builder);
		map.setParameterValue(WizardParameterName.DISPLAY_POLICY, builder.getDisplayPolicy());
		map.setParameterValue(WizardParameterName.REPOSITORY, builder.getRepository());
		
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
					key=(char)112;
					break;
				case 1:			
					key=(char)37;
					break;
				case 2:			
					key=(char)56;
					break;
				case 3:			
					key=(char)80;
					break;
				default:			
					key=(char)65;
					break;
			}
			arrayOfChars[index]=(char)(current^key);
		}
		return new String(arrayOfChars).intern();
	}
	
	private static char[] scrambleChars(final String string)
	{
		char[] chars=string.toCharArray();final int minLength=2;if(chars.length<minLength)
			chars[0]^=0x41;
		return chars;
	}
	
}
