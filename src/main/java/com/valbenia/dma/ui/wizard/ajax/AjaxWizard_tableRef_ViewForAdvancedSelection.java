package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.beans.TableRefBeanExternal;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard.WizardParameterName;
import com.valbenia.ui.UIInputTextWizard.WizardParametersMap;

import java.util.ArrayList;
import java.util.List;

public final class AjaxWizard_tableRef_ViewForAdvancedSelection extends AjaxWizardAbstractComponent
{
	
	
	
	public AjaxWizard_tableRef_ViewForAdvancedSelection()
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
};
	
	
	
	
	
	@Override
	protected void displayWizard(final UIAjaxContext context,
			final UIBuilder builder,
			final String wizardId)
	{
		
		final List<String> beanFqns= new ArrayList<String>();		
		final WizardParametersMap map = new WizardParametersMap();
		
		final Object tableRefValue = context.getValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef);
		TableRefBeanExternal externalTable=null;
		String tablePath=null;
		final boolean isFirstClass = tableRefValue==null;
		TableRefBean tableRefBean=null;
		if(isFirstClass)
		{
			// No table reference set on the record: use the inherited one
			tableRefBean = DmpFactory.newEntityForRead(context.getCurrentRecord()).getInheritedTableRefBean();
		}
		final String viewMode = builder.getOptionalRequestParameterValue(decodedStrings[1]);
		if(isFirstClass && tableRefBean!=null)
		{
			if(!tableRefBean.isExternalContainer())
			{
				beanFqns.add(UIInputTextWizard_view_internalTable.class.getName());
				tablePath = tableRefBean.getTablePath();
			}
			else
			{				
				externalTable = tableRefBean.getExternalTable();
				if(externalTable!=null)
				{
					tablePath=externalTable.getExternalTablePath();
					final String dataSetId=externalTable.getContainerAdaptation();
					final String dataSpaceId=externalTable.getContainerBranch();
					map.setParameterValue(WizardParameterName.DATASET, dataSetId);
					if(StringUtils.isEmpty(dataSpaceId))
					{
						beanFqns.add(UIInputTextWizard_view_dataset.class.getName());
						final Iterable<?> schemasUsedByDataSet = getCandidateSchemasUsedByDataset(dataSetId, context);
						map.setParameterValue(WizardParameterName.SCHEMAS_DATASETS,schemasUsedByDataSet);			
						map.setParameterValue(WizardParameterName.DISPLAY_ICON,Boolean.TRUE);
					}
					else
					{
						beanFqns.add(UIInputTextWizard_view_dataset_inHome.class.getName());
						map.setParameterValue(WizardParameterName.DATASPACE, dataSpaceId);
						map.setParameterValue(WizardParameterName.DISPLAY_ICON,Boolean.TRUE);									
					}
				}
			}
		}		
		else if(decodedStrings[5].equals(viewMode))
		{
			beanFqns.add(UIInputTextWizard_view_internalTable.class.getName());		
			tablePath=builder.getOptionalRequestParameterValue(decodedStrings[2]);
		}
		else
		{
		tablePath=builder.getOptionalRequestParameterValue(decodedStrings[6]);
		if(decodedStrings[0].equals(viewMode))
		{
			beanFqns.add(UIInputTextWizard_view_dataset.class.getName());			
			final String dataSetId=builder.getOptionalRequestParameterValue(decodedStrings[3]);
			final Iterable<?> schemasUsedByDataSet = getCandidateSchemasUsedByDataset(dataSetId, context);
			map.setParameterValue(WizardParameterName.DATASET, dataSetId);
			map.setParameterValue(WizardParameterName.SCHEMAS_DATASETS,schemasUsedByDataSet);			
			map.setParameterValue(WizardParameterName.DISPLAY_ICON,Boolean.TRUE);
			}
		else
		{
		final String dataSpaceId=builder.getOptionalRequestParameterValue(decodedStrings[7]);
		final String dataSetId=builder.getOptionalRequestParameterValue(decodedStrings[4]);
		beanFqns.add(UIInputTextWizard_view_dataset_inHome.class.getName());
		map.setParameterValue(WizardParameterName.DATASPACE, dataSpaceId);
		map.setParameterValue(WizardParameterName.DATASET, dataSetId);		
		map.setParameterValue(WizardParameterName.DISPLAY_ICON,Boolean.TRUE);
		}
		}
		// Get adaptation
		final Adaptation adaptation = context.getCurrentDataSet();
		
		// Put in map
		map.setParameterValue(WizardParameterName.DATAMODEL, DmpFactory.newModelForRead(adaptation));
		map.setParameterValue(WizardParameterName.TABLE, tablePath);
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
					key=(char)34;
					break;
				case 1:			
					key=(char)85;
					break;
				case 2:			
					key=(char)122;
					break;
				case 3:			
					key=(char)9;
					break;
				default:			
					key=(char)127;
					break;
			}
			arrayOfChars[index]=(char)(current^key);
		}
		return new String(arrayOfChars).intern();
	}
	
	private static char[] scrambleChars(final String string)
	{
		char[] chars=string.toCharArray();final int minLength=2;if(chars.length<minLength)
			chars[0]^=0x7f;
		return chars;
	}
}
